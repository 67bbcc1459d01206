/*
 * Library code that R8 had inlined into GlobalInfo, cut out of it unchanged when each block
 * collapsed to the public call it stands for. Not compiled (library internals); no app code
 * reaches it.
 */
package com.selbevio.smss.global;

final class GlobalInfoLeftover { // the original class is GlobalInfo
    // cut out of attachBaseContext(): MultiDex.install(this) (androidx.multidex internals):
        // Installation runs only while this flag is unset. A RuntimeException from
        // getApplicationInfo is swallowed and skips installation, while any other failure is
        // rethrown as a RuntimeException carrying its message.
        if (!b2.a_2.b) {
            ApplicationInfo applicationInfo = null;
            try {
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException ignored) {
                }
                // Both directories come from the same ApplicationInfo, so a null result skips the
                // call entirely instead of passing only one of the paths.
                if (applicationInfo != null) {
                    b2.a_2.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                }
            } catch (Exception e) {
                // The new exception carries the original's message text but not the original as
                // its cause; a failure with no message reads "(null)" inside the parentheses,
                // since string concatenation turns null into "null".
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }

    // cut out of onCreate(): AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO) (appcompat internals):
        // set default night mode 1 and reapply it on every live delegate
        if (n_2.u != 1) {
            // The value is written only when it differs from 1, so a repeated call skips the lock
            // and the walk entirely.
            n_2.u = 1;
            synchronized (n_2.A) {
                t.f_2 delegates = n_2.z;
                t.a_2 iterator = new t.a_2(delegates);
                while (iterator.hasNext()) {
                    // Entries are held through WeakReference, so an entry whose target is gone
                    // yields null and is passed over while staying in the collection.
                    n_2 delegate = (n_2) ((WeakReference) iterator.next()).get();
                    if (delegate != null) {
                        ((z_2) delegate).j(true, true);
                    }
                }
            }
        }

    // cut out of logToCrashlytics(): FirebaseCrashlytics.log (crashlytics internals):
            q_2 core = crashlytics.a;
            /**
             * Milliseconds since the instant stored in core.d, by the wall clock; for example, a
             * core.d of 10,000 and a current time of 12,500 give 2,500.
             */
            long elapsedMillis = System.currentTimeMillis() - core.d;
            core.o.a.a(new o_2(core, elapsedMillis, log, 0));

    // cut out of recordException(): FirebaseCrashlytics.recordException (crashlytics internals):
        q_2 core = crashlytics.a;
        Map emptyMap = Collections.EMPTY_MAP;
        core.o.a.a(new f3.q_2(core, throwable));

    // cut out of onCreate(): FirebaseRemoteConfigSettings.Builder.build() and setConfigSettingsAsync (remote config internals):
        // A separate copy carries the two values into the settings call.
        b2.e_2 configSettingsBuilt = new b2.e_2();
        /**
         * The fields are copied one by one, so reassigning a field of configSettings afterwards
         * does not change what is passed on.
         */
        configSettingsBuilt.a = configSettings.a;
        configSettingsBuilt.b = configSettings.b;
        /**
         * remoteConfig is read once, so config.b and the object built from config refer to the
         * same instance.
         */
        b_2 config = remoteConfig;
        h5_2.h(config.b, new c0_2(config, configSettingsBuilt, 4));
}
