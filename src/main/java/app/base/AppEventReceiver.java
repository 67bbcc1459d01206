/*
 * Receives the home screen's broadcasts and acts on the HomeActivity according to the mode given
 * when the receiver is created. Mode 0 handles a trial-block message: it stops the running
 * service, syncs the stored licence validity and shows a dialog when the trial is invalid. Mode 1
 * closes the screen on request. Mode 2 decides whether to show a server notification. Mode 3 warns
 * once about battery saver after the service stops. Mode 4 reloads SIM subscriptions. Any other
 * mode handles an app-version result. Modes 0, 1, 2 and the default catch every exception and log
 * it, so a missing or malformed extra ends the handling instead of crashing the receiver.
 */
package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.prefs.AppSettings;
import app.res.StringResources;

import storage.Preferences;
import com.selbevio.smss.data.api.AppVersion;
import com.selbevio.smss.data.api.FCMBlockTrial;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.api.Notify;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.global.service.RunningService;
import com.selbevio.smss.ui.activity.HomeActivity;
import app.text.TextFieldUtils;
import util.StringUtils;

public final class AppEventReceiver extends BroadcastReceiver {
    /**
     * Fixed per instance, so each registered receiver handles a single kind of broadcast.
     */
    public final int mode;
    public final HomeActivity activity;

    public AppEventReceiver(HomeActivity anActivity, int mode) {
        super();
        this.mode = mode;
        activity = anActivity;
    }

    @Override
    public final void onReceive(Context aContext, Intent aIntent) {
        switch (mode) {
            case 0: {
                    try {
                        RunningService aService = activity.runningService;
                        // The service is stopped before the licence check runs, so it halts even
                        // if a later step throws.
                        if (aService != null && aService.running) {
                            aService.stopRunning();
                        }

                        FCMBlockTrial aBlockTrial = aIntent.getParcelableExtra("INTENT_DATA");
                        License aLicense = AppSettings.getSecureInstance().getLicense();
                        // is_valid is rewritten only for a trial licence with the same trial id,
                        // and only when the value differs, so a repeated broadcast does not save
                        // again. A null License or a missing extra throws here and is logged by
                        // the catch.
                        if (aLicense.is_trial && aLicense.trial_id == aBlockTrial.getId()
                                && aLicense.is_valid != aBlockTrial.getIsValid()) {
                            aLicense.is_valid = aBlockTrial.getIsValid();
                            AppSettings.getSecureInstance().setLicense(aLicense);
                        }

                        // The dialog depends only on the broadcast's validity being 0; it appears
                        // even when the trial id did not match the stored licence.
                        if (aBlockTrial.getIsValid() == 0) {
                            activity.showMessageDialog(
                                    45,
                                    activity,
                                    "Thông báo",
                                    aBlockTrial.getMessage());
                        }
                    } catch (Exception aEx) {
                        TextFieldUtils.logError(aEx, aEx);
                    }

                    break;
                }
            case 1: {
                    try {
                        boolean isFinish =
                                aIntent.getBooleanExtra("INTENT_ACTION_FINISH", false);
                        if (isFinish) {
                            activity.finishSafely();
                        }
                    } catch (Exception aEx) {
                        TextFieldUtils.logError(aEx, aEx);
                    }

                    break;
                }
            case 2: {
                    try {
                        Notify aNotify =
                                aIntent.getParcelableExtra("INTENT_APP_NOTIFICATION");
                        if (aNotify != null) {
                            // When the incoming id is newer, or nothing is stored, the counter is
                            // reset before the times check below. Example: stored id 3 with a
                            // count of 5, incoming id 4 with times 2: the count becomes 0, and
                            // since 2 > 0 the dialog shows.
                            if (AppSettings.getSecureInstance().getNotification() == null
                                    || aNotify.id
                                            > AppSettings.getSecureInstance().getNotification().id) {
                                // a newer notification restarts the shown-times counter
                                Preferences aPreferences = (Preferences) AppSettings.getSecureInstance().preferences;
                                SharedPreferences.Editor aEditor = aPreferences.sharedPreferences.edit();
                                // Key and value both pass through the Preferences encoders before
                                // the raw editor stores them; apply() writes in the background.
                                aEditor.putString(Preferences.encodeKey("notification_times"),
                                        Preferences.encodeValue(aPreferences, Integer.toString(0)));
                                aEditor.apply();
                            }

                            // An empty deviceIdList targets every device. Otherwise contains does
                            // a substring test of this device's unique id against the list text.
                            // In both cases times must exceed the count already stored.
                            if (StringUtils.isEmpty(aNotify.deviceIdList)) {
                                if (aNotify.times > AppSettings.getSecureInstance().getNotificationTimes()) {
                                    activity.showNotifyDialog(
                                            activity, aNotify.title, aNotify.description, aNotify);
                                }
                            } else if (aNotify.deviceIdList.contains(
                                            GlobalInfo.getInstance().getDeviceUniqueId())
                                    && aNotify.times > AppSettings.getSecureInstance().getNotificationTimes()) {
                                activity.showNotifyDialog(
                                        activity, aNotify.title, aNotify.description, aNotify);
                            }
                        }
                    } catch (Exception aEx) {
                        TextFieldUtils.logError(aEx, aEx);
                    }

                    break;
                }
            case 3: {
                    RunningService aService = activity.runningService;
                    // Only a stopped service triggers the warning, and closeWarningShown limits it
                    // to once per activity instance while power saving is on.
                    if (aService != null && !aService.running) {
                        if (GlobalInfo.getInstance().isPowerSaveEnabled() && !activity.closeWarningShown) {
                            activity.closeWarningShown = true;
                            activity.showBatterySaverWarning(
                                    activity, StringUtils.getString(StringResources.text_close));
                        }
                    }
                    break;
                }
            case 4: {
                    activity.loadSimSubscriptions();
                    break;
                }
            default: {
                    try {
                        AppVersion aVersion =
                                aIntent.getParcelableExtra("INTENT_APP_VERSION");
                        // 849 is the version code of this build
                        if (aVersion != null && aVersion.version_code > 849) {
                            GlobalInfo.getInstance().appVersion = aVersion;
                            if (!"PROD"
                                    .toUpperCase()
                                    .equals("PROD".toUpperCase())) {
                                AppSettings.getSecureInstance().setNotifyUpdated(0);
                                activity.showForceUpdateDialog(
                                        activity, aVersion.description, aVersion);
                            } else {
                                // force_version lists the version codes, comma separated, that must update
                                boolean isForceVersion = false;
                                // force_version is consulted only when force_update is not 1.
                                // Example: "845,849" splits into 845 and 849, and 849 matches, so
                                // the update is forced. A single value such as "849" is compared
                                // whole.
                                if (aVersion.force_update != 1
                                        && !StringUtils.isEmpty(aVersion.force_version)) {
                                    String currentVersion = String.valueOf(849);
                                    if (aVersion.force_version.contains(",")) {
                                        for (String aItem : aVersion.force_version.split(",")) {
                                            if (aItem.equals(currentVersion)) {
                                                isForceVersion = true;
                                                break;
                                            }
                                        }
                                    } else {
                                        isForceVersion = aVersion.force_version.equals(currentVersion);
                                    }
                                }

                                if (aVersion.force_update == 1 || isForceVersion) {
                                    AppSettings.getSecureInstance().setNotifyUpdated(0);
                                    activity.showForceUpdateDialog(
                                            activity, aVersion.description, aVersion);
                                } else {
                                    // Stays true if the flag is absent or reading it throws, and
                                    // true leads to the update-later dialog.
                                    boolean isUpdated = true;
                                    try {
                                        isUpdated = ((Preferences) AppSettings.getSecureInstance().preferences)
                                                .getBoolean("updated", true);
                                    } catch (Exception aEx) {
                                        GlobalInfo.getInstance().recordException(aEx);
                                    }

                                    // With updated false no dialog appears; the notification work
                                    // is scheduled only if notification checking is on.
                                    if (isUpdated) {
                                        AppSettings.getSecureInstance().setNotifyUpdated(0);
                                        activity.showUpdateLaterDialog(
                                                activity, aVersion.description, aVersion);
                                    } else {
                                        if (AppSettings.getSecureInstance().isCheckNotification()) {
                                            HomeActivity.scheduleNotificationWork();
                                        }
                                    }
                                }
                            }

                            // Runs for every newer version, whichever dialog path was taken above.
                            HomeActivity.showUpdateBanner(activity, aVersion);
                        } else {
                            if (AppSettings.getSecureInstance().isCheckNotification()) {
                                HomeActivity.scheduleNotificationWork();
                            }
                        }
                    } catch (Exception aEx) {
                        TextFieldUtils.logError(aEx, aEx);
                    }

                    break;
                }
        }
    }
}
