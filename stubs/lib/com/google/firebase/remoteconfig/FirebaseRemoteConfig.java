/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here).
 * The "console" is the properties file remote_config.properties beside this class (on the class
 * path), with the edits in consoleEdits over it: fetchAndActivate() reads it again and makes its
 * values what getString/getLong/getBoolean return.
 * Tasks are the real play-services Tasks.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class FirebaseRemoteConfig {
    /** The console's file, a class-path resource. */
    public static String consoleResource = "remote_config.properties";
    /** Values changed in the console over the file's (as its operator would); fetchAndActivate() reads them too. */
    public static final Properties consoleEdits = new Properties();

    private static FirebaseRemoteConfig instance;
    private final Properties values = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Settings are ignored here; the real method applies fetch interval and timeouts.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        try (InputStream in = FirebaseRemoteConfig.class.getClassLoader().getResourceAsStream(consoleResource)) {
            if (in == null) {
                throw new IOException("Remote Config console file not found: " + consoleResource);
            }
            Properties loaded = new Properties();
            loaded.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            loaded.putAll(consoleEdits);
            synchronized (values) {
                values.clear();
                values.putAll(loaded);
            }
            // Always true here, while the real call gives false when the fetched values were
            // already active.
            return Tasks.forResult(true);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public String getString(String key) {
        synchronized (values) {
            return values.getProperty(key, "");
        }
    }

    /** A value that is not a number reads as 0, as an unset one does. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** "1", "true", "t", "yes", "y" and "on" read as true, anything else as false. */
    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("1") || value.equals("true") || value.equals("t") || value.equals("yes")
                || value.equals("y") || value.equals("on");
    }
}
