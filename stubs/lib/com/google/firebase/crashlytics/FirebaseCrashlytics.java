/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here).
 * Crash reporting is a Google service that is not rebuilt: this keeps the members the app calls
 * and writes what it is given to the Android log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void recordException(Throwable throwable) {
        // Only logged locally; real Crashlytics uploads it as a non-fatal report.
        Log.w(TAG, "recorded exception", throwable);
    }
}
