/*
 * Forwards a licence key pushed over FCM to one licence screen, which verifies it the same way as
 * a key found at start.
 */
package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selbevio.smss.data.api.FCMLicenseKey;
import com.selbevio.smss.ui.activity.LicenseActivity;

/**
 * Receives the licence key that FCMService has just stored from a push ("sdk") and has the open
 * licence screen verify it with the server, as it does for a key found at start.
 */
public final class LicenseKeyReceiver extends BroadcastReceiver {
    public final LicenseActivity activity;

    public LicenseKeyReceiver(LicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        FCMLicenseKey key = intent.getParcelableExtra("INTENT_DATA");
        // A broadcast without the parcel, or one that arrives while the screen is finishing or
        // destroyed, is dropped, so no verification starts on a dead activity.
        if (key == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Email, phone and key come straight from the parcel, and true is passed as given.
        activity.verifyLicenseKey(key.getEmail(), key.getPhoneNumber(), key.getLicenseKey(), true);
    }
}
