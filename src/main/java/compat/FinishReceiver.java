/*
 * A broadcast receiver tied to one settings screen that finishes that screen when a broadcast asks
 * for it. The mode argument is not kept.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selbevio.smss.ui.activity.SettingActivity;

import logging.ErrorLogger;

/**
 * Closes the settings screen when the app's finish broadcast carries INTENT_ACTION_FINISH true
 * (session expiry, leaving trial mode).
 */
public final class FinishReceiver extends BroadcastReceiver {
    public final SettingActivity activity;

    public FinishReceiver(SettingActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception from the extra or from finishing is logged, so it never propagates out of
        // onReceive.
        try {
            // A broadcast without the extra reads as false and leaves the screen open.
            if (intent.getBooleanExtra("INTENT_ACTION_FINISH", false)) {
                activity.finishSafely();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
