/*
 * Routes network callbacks back to the screen or worker that made the request, chosen by an
 * integer type fixed at construction. The sync-data path for the splash screen parses the answer,
 * stores it and an app config derived from it in encoded preferences, runs device checks and then
 * hands the data on. On most failures it switches once to a backup server and refetches before
 * showing an error. The trial path turns a trial answer into a trial license and passes it to the
 * expiry check, while the message-worker path clears the worker's sending flag on both success and
 * error.
 */
package app.wrapper;

import android.content.SharedPreferences;

import com.selbevio.smss.data.api.AppConfig;
import com.selbevio.smss.data.api.Blocked;
import com.selbevio.smss.data.api.ErrorData;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.api.SyncData;
import com.selbevio.smss.data.api.Trial;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.global.worker.MessageWorker;
import com.selbevio.smss.ui.activity.LicenseActivity;
import com.selbevio.smss.ui.activity.SplashActivity;

import app.res.StringResources;

import com.google.gson.JsonParseException;

import java.util.Calendar;

import app.prefs.AppSettings;

import network.ApiError;

import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

import network.JsonResponseCallback;
import network.JsonObjectCallback;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import storage.Preferences;

import app.core.ActionHolder;

import util.StringUtils;

/**
 * Shared callback and wrapper object; {@link #type} selects what {@link #value} holds
 * and how the callbacks behave. The app's types are 19 (and any type without its own case: the
 * syncData answer at start), 18 (the trial answer) and 16 (the message worker's report); the
 * library code that R8 merged into this class is kept apart in MultiTypeWrapperLeftover.java.
 */
public class MultiTypeWrapper implements JsonResponseCallback, JsonObjectCallback {

    /**
     * Fixed at construction; each callback branches on it and casts value to the matching class,
     * so a wrong pairing fails with a ClassCastException at the first callback.
     */
    public final int type;
    /**
     * Receiver of the callback results: a SplashActivity for the default type, a LicenseActivity
     * for 18 and a MessageWorker for 16.
     */
    public Object value;

    @Override
    public void onApiError(ApiError result) {
        switch (type) {
            default: {
                SplashActivity wrapObj = (SplashActivity) value;
                // A 500 and any code other than 429 both get one retry on the backup server; 429
                // never retries and goes straight to a notice.
                if (result.code == 500) {
                    // The enabled flag makes the fallback happen at most once: the first failure
                    // clears it and refetches, so a second failure lands in the else branch and
                    // shows an error.
                    if (wrapObj.enabled) {
                        GlobalInfo.getInstance().useBackupServer = true;
                        wrapObj.enabled = false;
                        // With enabled just cleared, this persists true, so the choice of backup
                        // server is remembered in settings.
                        AppSettings.getInstance().setBackupServer(!wrapObj.enabled);
                        int maxCount = SplashActivity.MAX_COUNT;
                        wrapObj.fetchSyncData();
                    } else {
                        try {
                            // The error body may carry a server message; a null result or an empty
                            // message falls back to the generic notice, and an unparsable body
                            // does the same through the catch.
                            ErrorData errorData = GlobalInfo.getInstance().gson.fromJson(result.body, TypeToken.get(ErrorData.class));
                            if (errorData == null || StringUtils.isEmpty(errorData.message)) {
                                wrapObj.showNotice(14, wrapObj, "Thông báo",
                                        "Có lỗi xảy ra vui lòng thử lại sau hoặc liên hệ Zalo " + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                            } else {
                                wrapObj.showNotice(14, wrapObj, "Thông báo",
                                        errorData.message);
                            }
                        } catch (JsonParseException e) {
                            wrapObj.showNotice(14, wrapObj, "Thông báo",
                                    "Có lỗi xảy ra vui lòng thử lại sau hoặc liên hệ Zalo " + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                        }
                    }
                } else if (result.code == 429) {
                    wrapObj.showNotice(14, wrapObj, "Thông báo",
                            "Máy chủ đang quá tải vui lòng thử lại sau ít phút hoặc liên hệ Zalo " + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                } else {
                    if (wrapObj.enabled) {
                        GlobalInfo.getInstance().useBackupServer = true;
                        wrapObj.enabled = false;
                        AppSettings.getInstance().setBackupServer(!wrapObj.enabled);
                        int maxCount = SplashActivity.MAX_COUNT;
                        wrapObj.fetchSyncData();
                    } else {
                        wrapObj.showTwoButtonDialog(wrapObj, 14, StringUtils.getString(StringResources.text_close),
                                "Hỗ trợ", 41,
                                "Không thể kết nối đến máy chủ vui lòng kiểm tra kết nối Internet(WIFI|3G|4G|5G) hoặc liên hệ Zalo " + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                    }
                }
                // Reached by every default-type error branch, including the ones that retry.
                GlobalInfo.recordException(result);
                break;
            }
            case 16: {
                MessageWorker wrapObj = (MessageWorker) value;
                // Reset on error as well as on success (see onResponse(JSONObject)), so the flag
                // never stays set after a finished request.
                wrapObj.sending = false;
                GlobalInfo.recordException(result);
                break;
            }
            case 18: {
                LicenseActivity wrapObj = (LicenseActivity) value;
                // The trial screen does its own error handling.
                wrapObj.handleTrialError(result);
                break;
            }
        }
    }

    @Override
    public void onResponse(String jsonResponse) {
        switch (type) {
            default: {
                SplashActivity wrapObj = (SplashActivity) value;

                try {
                    // Gson returns null here for an empty answer, which leads to the failure
                    // dialog further down; malformed JSON instead throws into the catch below.
                    SyncData syncData = (SyncData) GlobalInfo.getInstance().gson.fromJson(jsonResponse, TypeToken.get(SyncData.class));
                    if (syncData != null) {
                        // The timestamp's 'T' separator between date and time is replaced by a
                        // space before parsing; the same calendar becomes both the start and the
                        // last-refresh time.
                        Calendar cal = ActionHolder.parseCalendar(syncData.getTimestamp().replace("T", " "));
                        GlobalInfo.getInstance().startCalendar = cal;
                        GlobalInfo info = GlobalInfo.getInstance();
                        info.timeRefreshed = false;
                        info.lastRefreshCalendar = cal;
                        Preferences syncStore = (Preferences) AppSettings.getInstance().prefs;
                        SharedPreferences.Editor syncEditor = syncStore.sharedPreferences.edit();
                        String syncJson = GlobalInfo.getInstance().gson.toJson(syncData);
                        // Both key and value are encoded before storing; apply writes
                        // asynchronously.
                        syncEditor.putString(Preferences.encodeKey("sync_data"), Preferences.encodeValue(syncStore, syncJson));
                        syncEditor.apply();
                        AppConfig appConfig = new AppConfig();
                        appConfig.setServicePacks(syncData.getServicePacks());
                        // Non-positive sizes fall back to defaults: an upload size of 0 becomes
                        // 100, while 250 stays 250; the import size defaults to 512 the same way.
                        appConfig.setUploadFileSize(syncData.getUploadSize() > 0 ? syncData.getUploadSize() : 100);
                        appConfig.setImportFileSize(syncData.getImportSize() > 0 ? syncData.getImportSize() : 512);
                        Preferences configStore = (Preferences) AppSettings.getInstance().prefs;
                        SharedPreferences.Editor configEditor = configStore.sharedPreferences.edit();
                        String configJson = GlobalInfo.getInstance().gson.toJson(appConfig);
                        configEditor.putString(Preferences.encodeKey("app_config"), Preferences.encodeValue(configStore, configJson));
                        configEditor.apply();
                        GlobalInfo servicesContext = GlobalInfo.getInstance();
                        // 0 means Google Play Services are available
                        boolean servicesAvailable = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(servicesContext, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0;
                        // Checks run in a fixed order and the first one that fails stops the flow:
                        // missing Play Services, then a rooted device, then a block entry; each
                        // can be waived by a flag from the server.
                        if (!servicesAvailable && !syncData.isAcceptGoogle()) {
                            wrapObj.showInfoDialogSimple(14, wrapObj, StringUtils.getString(StringResources.text_close), "Dịch vụ Google Play Services không có sẵn hoặc đã quá lỗi thời trên thiết bị của bạn, vui lòng cài đặt hoặc cập nhật phiên bản mới nhất của Google Play Services để tiếp tục sử dụng ứng dụng.");
                        } else if (wrapObj.permissionHelper.isRooted() && !syncData.isAcceptRooted()) {
                            wrapObj.showChoiceDialog(wrapObj, "Cảnh báo", StringUtils.getString(StringResources.text_close), 14, "Hỗ trợ", 35, "Thiết bị của bạn đã bị Root, bạn hãy gỡ bõ toàn bộ Root và khôi phục lại cài đặt của nhà sản xuất để tiếp tục sử dụng ứng dụng.");
                        } else if (syncData.getBlockedList() != null && !syncData.getBlockedList().isEmpty()) {
                            // Only the first entry of the blocked list is looked at; status 1
                            // shows its title and reason, and any other status lets the app
                            // continue as if unblocked.
                            Blocked blocked = (Blocked) syncData.getBlockedList().get(0);
                            if (blocked.getStatus() == 1) {
                                wrapObj.showNotice(14, wrapObj, blocked.getTitle(), blocked.getReason());
                            } else {
                                // Persists whether the backup server was used for this sync before
                                // the data is applied.
                                AppSettings.getInstance().setBackupServer(!wrapObj.enabled);
                                wrapObj.applySyncData(syncData);
                            }
                        } else {
                            AppSettings.getInstance().setBackupServer(!wrapObj.enabled);
                            wrapObj.applySyncData(syncData);
                        }
                    } else {
                        wrapObj.showTwoButtonDialog(wrapObj, 14, StringUtils.getString(StringResources.text_close), "Hỗ trợ", 13, "Cập nhật dữ liệu thất bại vui lòng thử lại sau ít phút hoặc liên hệ Zalo " + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                    }
                } catch (JsonParseException e) {
                    // A body that is not sync data is retried as an error object; statusCode 0
                    // shows the server's own message, and any other code shows the generic text.
                    try {
                        ErrorData errorData = GlobalInfo.getInstance().gson.fromJson(jsonResponse, TypeToken.get(ErrorData.class));
                        if (errorData.statusCode == 0) {
                            wrapObj.showNotice(14, wrapObj, "Thông báo", errorData.message);
                        } else {
                            wrapObj.showNotice(14, wrapObj, "Thông báo", "Có lỗi xảy ra vui lòng thử lại sau hoặc liên hệ Zalo " + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                        }
                    } catch (JsonParseException ee) {
                        // If the body is neither sync data nor an error object, the same one-time
                        // backup-server fallback as in onApiError applies.
                        if (wrapObj.enabled) {
                            GlobalInfo.getInstance().useBackupServer = true;
                            wrapObj.enabled = false;
                            AppSettings.getInstance().setBackupServer(!wrapObj.enabled);
                            int maxCount = SplashActivity.MAX_COUNT;
                            wrapObj.fetchSyncData();
                        } else {
                            wrapObj.showNotice(14, wrapObj, "Thông báo", "Có lỗi xảy ra vui lòng thử lại sau hoặc liên hệ Zalo " + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                        }
                    }
                    GlobalInfo.getInstance().getClass();
                    // The original sync parse exception is recorded, whatever the nested handling
                    // showed.
                    GlobalInfo.recordException(e);
                }
                break;
            }
            case 18: {
                LicenseActivity wrapObj = (LicenseActivity) value;
                // Hidden before parsing, so the progress indicator goes away on both the success
                // and the failure path.
                wrapObj.hideProgress();
                try {
                    // Any exception here, including a null trial from an empty answer, is caught
                    // below and shown as the generic error.
                    Trial trial = (Trial) GlobalInfo.getInstance().gson.fromJson(jsonResponse, TypeToken.get(Trial.class));
                    License license = new License();
                    // The trial answer is copied into a license with id 0 and is_trial set, so the
                    // expiry check treats it as a trial license.
                    license.id = 0;
                    license.trial_id = trial.id;
                    license.license_key = trial.license_key;
                    license.create_date = trial.create_date;
                    license.device_name = trial.device_name;
                    license.expire_date = trial.expire_date;
                    license.is_valid = trial.is_valid;
                    license.is_trial = true;
                    wrapObj.updateTrialButtons(false);
                    SyncData syncData = AppSettings.getInstance().getSyncData();
                    GlobalInfo info = GlobalInfo.getInstance();
                    GlobalInfo.getInstance().getClass();
                    info.getClass();
                    GlobalInfo.logToCrashlytics(GlobalInfo.getDeviceInfo() + " đã gửi yêu cầu dùng thử");
                    // Uses the sync data saved by the splash path; if none was stored, whatever
                    // getSyncData returns is passed on.
                    LicenseActivity.checkTrialExpiry(wrapObj, syncData, license);
                } catch (Exception e) {
                    GlobalInfo.getInstance().getClass();
                    GlobalInfo.recordException(e);
                    wrapObj.showError("Có lỗi xảy ra vui lòng thử lại sau hoặc liên hệ Zalo " + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                }
                break;
            }
        }
    }

    @Override
    public void onResponse(JSONObject json) {
        // Casts without checking type, so only wrappers built with a MessageWorker may be used as
        // a JSONObject callback.
        MessageWorker wrapObj = (MessageWorker) value;
        wrapObj.sending = false;
    }

    /**
     * The argument order is value, then type; see the type field for which value class each type
     * needs.
     */
    public MultiTypeWrapper(Object value, int type) {
        this.type = type;
        this.value = value;
    }
}
