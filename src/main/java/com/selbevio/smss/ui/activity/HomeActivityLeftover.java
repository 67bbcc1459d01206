/*
 * Library code that R8 inlined into com.selbevio.smss.ui.activity.HomeActivity (WorkManager's
 * request building, RxJava's operator and subscribe internals, NotificationChannel outlines,
 * OnBackPressedDispatcher.addCallback, CountdownView.start and the file chooser's ChooserDialog),
 * cut out of it unchanged when each block collapsed to the public call it stands for. Not
 * compiled (library internals); no app code reaches it.
 */
package com.selbevio.smss.ui.activity;

import app.activity.f0_2;
import chooser.ChooserKeyListener;
import chooser.FileChooser;
import countdown.CountdownTimer;
import filter.ExtensionFilter;

final class HomeActivityLeftover { // the original class is HomeActivity
    // cut out of scheduleUpdateMessageWork() (WorkManager request internals):
        int requestFlags = o3.e_2.b;
        /**
         * A new o3.e_2 is made for each request, so no two requests share one.
         */
        o3.e_2 networkRequest = new o3.e_2(null);
        /**
         * The value k2.v_2.t returns is dropped, so only its effect counts.
         */
        k2.v_2.t(inputData);
        /**
         * Below API 24 the triggers are not read at all and me.r_2.i is used instead; from 24 on
         * they go through me.j_2.p0.
         */
        Set contentTriggers = Build.VERSION.SDK_INT >= 24 ? me.j_2.p0(triggers) : me.r_2.i;
        Object defaultConstraints = f3.e_2.j;

    // cut out of scheduleNotificationWork() (WorkManager request internals):
        int requestFlags = o3.e_2.b;
        o3.e_2 networkRequest = new o3.e_2(null);
        /**
         * The same choice as in the request above: the triggers count only from API 24.
         */
        Set contentTriggers = Build.VERSION.SDK_INT >= 24 ? me.j_2.p0(triggers) : me.r_2.i;
        Object defaultConstraints = f3.e_2.j;

    // cut out of onMessageSent(), now onCustomerEvent() (notification channel outlines; t and u
    // are written there as enableLights(true) and setShowBadge(true), as in BaseActivity):
            v8.j_2.j();
            v8.j_2.t(channel);
            v8.j_2.u(channel);
            v8.j_2.r(channel);

    // cut out of onMessageSent(), now onCustomerEvent() (WorkManager request internals):
            Set emptySet = me.r_2.i;
                                int requestFlags = o3.e_2.b;
                                o3.e_2 networkRequest = new o3.e_2(null);
                                k2.v_2.t(inputData);
                                Set contentTriggers = Build.VERSION.SDK_INT >= 24 ? me.j_2.p0(triggers) : emptySet;
                                Object defaultConstraints = f3.e_2.j;
                /**
                 * The second request repeats the first one's steps with a new o3.e_2.
                 */
                o3.e_2 networkRequest = new o3.e_2(null);
                k2.v_2.t(inputData);
                Set contentTriggers = Build.VERSION.SDK_INT >= 24 ? me.j_2.p0(triggers) : emptySet;
                Object defaultConstraints = f3.e_2.j;

    // cut out of onDialogResult(), now onResult(), cases 21 and 38 (RxJava subscribe internals):
                    sd.a_2.a(scheduler, "scheduler is null");
                    observed.f(subscriber);
                    scheduled.q(observer);

    // cut out of initFileChooser() (the file chooser's constructor and builder internals):
            chooser.rootDir = null;
            chooser.currentDir = null;
            chooser.dirOnly = false;
            chooser.entries = new ArrayList<>();
            chooser.selectListener = null;
            chooser.titleRes = -1;
            chooser.cancelRes = -1;
            chooser.okRes = -1;
            chooser.iconRes = -1;
            chooser.layoutRes = -1;
            chooser.enableOptions = true;
            chooser.displayPath = true;
            chooser.selectedIndex = 0;
            /**
             * This activity serves as the context, the select listener and the cancel listener at
             * once.
             */
            chooser.context = this;
            /**
             * Built after the chooser exists, because the listener is given the chooser itself.
             */
            chooser.keyListener = new ChooserKeyListener(chooser);
            ExtensionFilter extensionFilter = new ExtensionFilter();
            /**
             * The filter holds the extensions array by reference, so later changes to that array
             * reach the filter.
             */
            extensionFilter.extensions = extensions;
            chooser.fileFilter = extensionFilter;
            chooser.selectListener = this;
            chooser.titleRes = titleRes;
            chooser.cancelRes = cancelRes;
            chooser.cancelListener = this;

    // cut out of onClick() (the file chooser's show internals):
                    // The chooser is rebuilt when its dialog or list adapter is missing, since
                    // show() needs both.
                    if (chooser.dialog == null || chooser.listAdapter == null) {
                        chooser.build();
                    }
                    /**
                     * getWindow() can return null; the gravity is then left as it is, and the
                     * dialog is still shown.
                     */
                    Window window = chooser.dialog.getWindow();
                    if (window != null) {
                        TypedArray array = chooser.context.obtainStyledAttributes(R.styleable.FileChooser);
                        // 17 is Gravity.CENTER, the fallback when the style sets no gravity.
                        window.setGravity(array.getInt(R.styleable.FileChooser_fileChooserDialogGravity, 17));
                        // Recycled once the gravity is read, as arrays from obtainStyledAttributes
                        // require; it must not be read after this.
                        array.recycle();
                    }
                    chooser.dialog.show();

    // cut out of onCreate() (OnBackPressedDispatcher.addCallback internals):
        c.g0_2 cancellable = new c.g0_2(backCallback, null);
        /**
         * callbackCancellable wraps backCallback and the cancellable built above, and the same
         * object is then added to backCallback.a and passed to ia.s_2.d.
         */
        f0_2 callbackCancellable = new f0_2(backCallback, cancellable);
        backCallback.a.add(callbackCancellable);
        ia.s_2.d(dispatcher.b, callbackCancellable);

    // cut out of onCreate() (RxJava interval internals):
        sd.a_2.a(unit, "unit is null");
        sd.a_2.a(scheduler, "scheduler is null");
        s.a_2 emptyAction = sd.a_2.c;

    // cut out of onCreate() (WorkManager request internals):
        Set emptySet = me.r_2.i;
            /**
             * Each of the three requests gets its own flags, o3.e_2 and trigger set; only the
             * trigger set depends on the API level.
             */
            int updateRequestFlags = o3.e_2.b;
            o3.e_2 updateNetworkRequest = new o3.e_2(null);
            Set updateContentTriggers = Build.VERSION.SDK_INT >= 24 ? me.j_2.p0(updateTriggers) : emptySet;
        int requestFlags = o3.e_2.b;
        o3.e_2 networkRequest = new o3.e_2(null);
        /**
         * This request and the trial request test currentSdk, while the update request reads
         * Build.VERSION.SDK_INT directly.
         */
        Set contentTriggers = currentSdk >= 24 ? me.j_2.p0(triggers) : emptySet;
            int trialRequestFlags = o3.e_2.b;
            o3.e_2 trialNetworkRequest = new o3.e_2(null);
            Set trialContentTriggers = currentSdk >= 24 ? me.j_2.p0(trialTriggers) : emptySet;

    // cut out of startSending() (CountdownView.start internals):
            CountdownTimer timer = countdownView.timer;
            if (timer != null) {
                timer.stop();
                countdownView.timer = null;
            }
            // When the countdown shows milliseconds, it ticks every 10 ms instead of every 1000
            // ms. Any previous timer is stopped first, so two timers never drive the same view.
            if (countdownView.config.showMillisecond) {
                countdownView.updateShow(duration);
                // For example, a 60,000 ms countdown then ticks 6,000 times instead of 60.
                interval = 10L;
            }
            CountdownTimer newTimer = new CountdownTimer(countdownView, duration, interval);
            /**
             * The view holds the new timer before it starts, so the check at the top of a later
             * start finds it and stops it.
             */
            countdownView.timer = newTimer;
            synchronized (newTimer) {
                // start is given the timer's own millisInFuture, read while the timer's lock is
                // held.
                newTimer.start(newTimer.millisInFuture);
            }

    // cut out of startSending() (RxJava subscribe internals):
            chain.q(observer);
        sd.a_2.a(scheduler, "scheduler is null");
        /**
         * The same order as in onResult: the subscriber goes to observed.f after the scheduler
         * check.
         */
        observed.f(subscriber);
}
