package app.wrapper;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;

import com.google.android.material.dockedtoolbar.DockedToolbarLayout;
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

import accessibility.NodeInfo;
import accessibility.NodeProviderApi26;
import accessibility.NodeProviderBase;

import app.res.StringResources;

import app.ui.chip.TaggedWrapper;

import coroutines.TaskContinuation;

import fonts.FontListener;

import graphics.EdgeInsets;

import json.JsonParseException;

import java.util.Calendar;
import java.util.EnumMap;
import java.util.Objects;

import manager.DataManager;

import network.PaymentResult;

import org.json.JSONObject;

import parsing.GsonTypeToken;

import results.ResultFactory;

import app.dialog.JsonResponseCallback;
import app.dialog.PaymentResultCallback;

import playservices.ApiCall;

import storage.SecurePreferences;

import viewcompat.ContentInfoAccess;
import viewcompat.ControllerWrapper;
import viewcompat.WindowInsetsWrapper;

import app.core.AnalyticsController;
import app.core.EventLogger;
import app.core.ActionHolder;
import app.core.AnalyticsHolder;
import app.core.Logger;
import app.core.ConsentType;
import app.core.SessionState;
import app.core.AnalyticsService;
import app.core.ConsentStatus;

import util.StringUtils2;

import widget.ResultCallback;
import widget.InsetsPadding;
import widget.TextHelper;

import tasks.TaskListener;
import tasks.TaskResult;

/**
 * Shared callback and wrapper object; {@link #type} selects what {@link #value} holds
 * and how the callbacks behave.
 */
public class MultiTypeWrapper implements ResultCallback, ContentInfoAccess, TaskListener, FontListener, PaymentResultCallback,
        JsonResponseCallback {

    /**
     * Chosen by the constructor and never changed; each callback casts value to the class its type
     * implies, so a mismatched type throws ClassCastException.
     */
    public final int type;
    public Object value;

    /**
     * Leaves value null; the caller must assign it before any callback that casts it runs.
     */
    public MultiTypeWrapper(int type, boolean b) {
        this.type = type;
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) value;
    }

    /**
     * Any type other than 16 or 18 lands in the default branch and expects a SplashActivity.
     */
    @Override
    public void handleError(PaymentResult result) {
        switch (type) {
            default: {
                SplashActivity wrapObj = (SplashActivity) value;
                if (result.code == 500) {
                    // The first failure while enabled is true clears the flag, switches to the
                    // backup server and fetches again. A second failure finds the flag false and
                    // shows a dialog, so each failure path retries at most once.
                    if (wrapObj.enabled) {
                        GlobalInfo.getInstance().initialized = true;
                        wrapObj.enabled = false;
                        // Must follow the flag change: passing !enabled here turns the backup
                        // server on.
                        DataManager.getInstance().setBackupServer(!wrapObj.enabled);
                        int maxCount = SplashActivity.MAX_COUNT;
                        wrapObj.fetchSyncData();
                    } else {
                        try {
                            ErrorData errorData = (ErrorData) GlobalInfo.getInstance().gson.b(result.body, new GsonTypeToken<>(ErrorData.class));
                            // A null result or empty server message falls back to the generic
                            // support notice.
                            if (errorData == null || StringUtils2.isEmpty(errorData.message)) {
                                wrapObj.showNotice(14, wrapObj, "Thông báo",
                                        "Có lỗi xảy ra vui lòng thử lại sau hoặc liên hệ Zalo " + DataManager.getInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                            } else {
                                wrapObj.showNotice(14, wrapObj, "Thông báo",
                                        errorData.message);
                            }
                        } catch (JsonParseException e) {
                            wrapObj.showNotice(14, wrapObj, "Thông báo",
                                    "Có lỗi xảy ra vui lòng thử lại sau hoặc liên hệ Zalo " + DataManager.getInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                        }
                    }
                } else if (result.code == 429) {
                    wrapObj.showNotice(14, wrapObj, "Thông báo",
                            "Máy chủ đang quá tải vui lòng thử lại sau ít phút hoặc liên hệ Zalo " + DataManager.getInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                } else {
                    if (wrapObj.enabled) {
                        GlobalInfo.getInstance().initialized = true;
                        wrapObj.enabled = false;
                        DataManager.getInstance().setBackupServer(!wrapObj.enabled);
                        int maxCount = SplashActivity.MAX_COUNT;
                        wrapObj.fetchSyncData();
                    } else {
                        wrapObj.showSupportDialog(wrapObj, 14, StringUtils2.getString(StringResources.text_close),
                                "Hỗ trợ", 41,
                                "Không thể kết nối đến máy chủ vui lòng kiểm tra kết nối Internet(WIFI|3G|4G|5G) hoặc liên hệ Zalo " + DataManager.getInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                    }
                }
                // Runs after every status branch, including the one that retries.
                GlobalInfo.getInstance().getClass();
                GlobalInfo.recordException(result);
                break;
            }
            case 16: {
                MessageWorker wrapObj = (MessageWorker) value;
                // Cleared on failure so the worker is not left marked as sending.
                wrapObj.sending = false;
                GlobalInfo.getInstance().getClass();
                GlobalInfo.recordException(result);
                break;
            }
            case 18: {
                LicenseActivity wrapObj = (LicenseActivity) value;
                wrapObj.handleTrialError(result);
                break;
            }
        }
    }

    /**
     * The default branch expects a SplashActivity, like handleError.
     */
    @Override
    public void handleResponse(String jsonResponse) {
        switch (type) {
            default: {
                SplashActivity wrapObj = (SplashActivity) value;

                try {
                    SyncData syncData = (SyncData) GlobalInfo.getInstance().gson.b(jsonResponse, new GsonTypeToken<>(SyncData.class));
                    if (syncData != null) {
                        // Swaps the 'T' separator for a space, so yyyy-MM-ddTHH:mm:ss is parsed as
                        // yyyy-MM-dd HH:mm:ss.
                        Calendar cal = ActionHolder.parseCalendar(syncData.getTimestamp().replace("T", " "));
                        GlobalInfo.getInstance().startCalendar = cal;
                        GlobalInfo info = GlobalInfo.getInstance();
                        info.timeRefreshed = false;
                        info.lastRefreshCalendar = cal;
                        // The sync data is saved before the gate checks below, so it is stored
                        // even when the app is then blocked.
                        SecurePreferences syncStore = (SecurePreferences) DataManager.getInstance().preferenceStore;
                        SharedPreferences.Editor syncEditor = syncStore.sharedPreferences.edit();
                        String syncJson = GlobalInfo.getInstance().gson.f(syncData);
                        syncEditor.putString(SecurePreferences.encodeKey("sync_data"), SecurePreferences.encodeValue(syncStore, syncJson));
                        syncEditor.apply();
                        AppConfig appConfig = new AppConfig();
                        appConfig.setServicePacks(syncData.getServicePacks());
                        // Zero or negative sizes from the server fall back to defaults of 100 for
                        // upload and 512 for import.
                        appConfig.setUploadFileSize(syncData.getUploadSize() > 0 ? syncData.getUploadSize() : 100);
                        appConfig.setImportFileSize(syncData.getImportSize() > 0 ? syncData.getImportSize() : 512);
                        SecurePreferences configStore = (SecurePreferences) DataManager.getInstance().preferenceStore;
                        SharedPreferences.Editor configEditor = configStore.sharedPreferences.edit();
                        String configJson = GlobalInfo.getInstance().gson.f(appConfig);
                        configEditor.putString(SecurePreferences.encodeKey("app_config"), SecurePreferences.encodeValue(configStore, configJson));
                        configEditor.apply();
                        GlobalInfo servicesContext = GlobalInfo.getInstance();
                        // 0 means Google Play Services are available
                        boolean servicesAvailable = ApiCall.INSTANCE.getAvailability(servicesContext, ApiCall.VERSION_CODE) == 0;
                        // Gates apply in order: Play Services, then root, then the block list.
                        // Only the first failing gate shows its dialog.
                        if (!servicesAvailable && !syncData.isAcceptGoogle()) {
                            wrapObj.showCloseDialog(14, wrapObj, StringUtils2.getString(StringResources.text_close), "Dịch vụ Google Play Services không có sẵn hoặc đã quá lỗi thời trên thiết bị của bạn, vui lòng cài đặt hoặc cập nhật phiên bản mới nhất của Google Play Services để tiếp tục sử dụng ứng dụng.");
                        } else if (wrapObj.permissionHelper.isRooted() && !syncData.isAcceptRooted()) {
                            wrapObj.showWarningDialog(wrapObj, "Cảnh báo", StringUtils2.getString(StringResources.text_close), 14, "Hỗ trợ", 35, "Thiết bị của bạn đã bị Root, bạn hãy gỡ bõ toàn bộ Root và khôi phục lại cài đặt của nhà sản xuất để tiếp tục sử dụng ứng dụng.");
                        } else if (syncData.getBlockedList() != null && !syncData.getBlockedList().isEmpty()) {
                            // Only the first entry of the block list is consulted. Status 1 stops
                            // startup, and any other status continues as if unblocked.
                            Blocked blocked = (Blocked) syncData.getBlockedList().get(0);
                            if (blocked.getStatus() == 1) {
                                wrapObj.showNotice(14, wrapObj, blocked.getTitle(), blocked.getReason());
                            } else {
                                // !enabled is true only after an earlier fallback, so the store
                                // records which server answered.
                                DataManager.getInstance().setBackupServer(!wrapObj.enabled);
                                wrapObj.applySyncData(syncData);
                            }
                        } else {
                            DataManager.getInstance().setBackupServer(!wrapObj.enabled);
                            wrapObj.applySyncData(syncData);
                        }
                    } else {
                        // Reached when parsing gives null rather than throwing.
                        wrapObj.showSupportDialog(wrapObj, 14, StringUtils2.getString(StringResources.text_close), "Hỗ trợ", 13, "Cập nhật dữ liệu thất bại vui lòng thử lại sau ít phút hoặc liên hệ Zalo " + DataManager.getInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                    }
                } catch (JsonParseException e) {
                    // A body that is not SyncData is retried as ErrorData. Only statusCode 0 shows
                    // the server's own message.
                    try {
                        ErrorData errorData = (ErrorData) GlobalInfo.getInstance().gson.b(jsonResponse, new GsonTypeToken<>(ErrorData.class));
                        if (errorData.statusCode == 0) {
                            wrapObj.showNotice(14, wrapObj, "Thông báo", errorData.message);
                        } else {
                            wrapObj.showNotice(14, wrapObj, "Thông báo", "Có lỗi xảy ra vui lòng thử lại sau hoặc liên hệ Zalo " + DataManager.getInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                        }
                    } catch (JsonParseException ee) {
                        // A body that parses as neither type gets the same one-time fallback as a
                        // failed request.
                        if (wrapObj.enabled) {
                            GlobalInfo.getInstance().initialized = true;
                            wrapObj.enabled = false;
                            DataManager.getInstance().setBackupServer(!wrapObj.enabled);
                            int maxCount = SplashActivity.MAX_COUNT;
                            wrapObj.fetchSyncData();
                        } else {
                            wrapObj.showNotice(14, wrapObj, "Thông báo", "Có lỗi xảy ra vui lòng thử lại sau hoặc liên hệ Zalo " + DataManager.getInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                        }
                    }
                    // Only the parse-failure path records an exception; the gate dialogs above do
                    // not.
                    GlobalInfo.getInstance().getClass();
                    GlobalInfo.recordException(e);
                }
                break;
            }
            case 18: {
                LicenseActivity wrapObj = (LicenseActivity) value;
                // Hidden before parsing so the progress indicator clears on both the success and
                // the error path.
                wrapObj.hideProgress();
                try {
                    // The catch covers every exception here, including a null trial, and shows the
                    // generic error.
                    Trial trial = (Trial) GlobalInfo.getInstance().gson.b(jsonResponse, new GsonTypeToken<>(Trial.class));
                    // The trial is copied into a License with id 0 and is_trial set, so
                    // checkTrialExpiry treats it as a trial license.
                    License license = new License();
                    license.id = 0;
                    license.trial_id = trial.id;
                    license.license_key = trial.license_key;
                    license.create_date = trial.create_date;
                    license.device_name = trial.device_name;
                    license.expire_date = trial.expire_date;
                    license.is_valid = trial.is_valid;
                    license.is_trial = true;
                    wrapObj.updateTrialButtons(false);
                    SyncData syncData = DataManager.getInstance().getSyncData();
                    GlobalInfo info = GlobalInfo.getInstance();
                    GlobalInfo.getInstance().getClass();
                    info.getClass();
                    GlobalInfo.logToCrashlytics(GlobalInfo.getDeviceInfo() + " đã gửi yêu cầu dùng thử");
                    LicenseActivity.checkTrialExpiry(wrapObj, syncData, license);
                } catch (Exception e) {
                    GlobalInfo.getInstance().getClass();
                    GlobalInfo.recordException(e);
                    wrapObj.showError("Có lỗi xảy ra vui lòng thử lại sau hoặc liên hệ Zalo " + DataManager.getInstance().getZaloSupportAccount() + " để được hỗ trợ.");
                }
                break;
            }
        }
    }

    @Override
    public void onTaskComplete(TaskResult task) {
        Exception exception = task.getException();
        // An exception takes precedence over the canceled flag. A failure resumes with a failure
        // result, and only an exception-free canceled task calls cancel.
        if (exception == null) {
            if (task.canceled) {
                ((TaskContinuation) value).cancel(null);
            } else {
                ((TaskContinuation) value).resume(task.getResult());
            }
        } else {
            ((TaskContinuation) value).resume(ResultFactory.failure(exception));
        }
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        TextHelper wrapObj = (TextHelper) value;
        // Layout is recalculated only when setTypefaceInternal returns true.
        if (wrapObj.setTypefaceInternal(typeface)) {
            wrapObj.recalculate(false);
        }
    }

    public NodeInfo getFontCallback(int style) {
        return null;
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets, InsetsPadding initialPadding) {
        DockedToolbarLayout wrapObj = (DockedToolbarLayout) value;
        Boolean handleBottom = wrapObj.u;
        Boolean handleTop = wrapObj.i;
        // Only when both edges are explicitly false are the insets passed through untouched. Null
        // means no explicit setting.
        if (handleTop != null && handleBottom != null && !handleTop && !handleBottom) {
            return insets;
        }
        EdgeInsets systemInsets = insets.impl.getInsets(655);
        int bottomInset = systemInsets.bottom;
        int topInset = systemInsets.top;
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Without an explicit setting, insets apply only on the docked edge of a fitting layout
        int defaultTop = DockedToolbarLayout.a(wrapObj, layoutParams, 48) && handleTop == null && wrapObj.getFitsSystemWindows() ? topInset : 0;
        int defaultBottom = DockedToolbarLayout.a(wrapObj, layoutParams, 80) && handleBottom == null && wrapObj.getFitsSystemWindows() ? bottomInset : 0;
        // An explicit setting wins over the default. Example: handleBottom is null, the bottom
        // check passes, the layout fits system windows and bottomInset is 48, so bottomPadding
        // becomes 48.
        int bottomPadding = handleBottom != null ? (handleBottom ? bottomInset : 0) : defaultBottom;
        int topPadding = handleTop != null ? (handleTop ? topInset : 0) : defaultTop;
        // Adds to initialPadding in place, so the object passed in holds the new padding
        // afterwards. Example: top 8 plus topInset 24 gives 32.
        int paddingTop = initialPadding.top += topPadding;
        int paddingBottom = initialPadding.bottom += bottomPadding;
        v.setPaddingRelative(initialPadding.start, paddingTop, initialPadding.end, paddingBottom);
        return insets;
    }

    @Override
    public ClipData getClip() {
        // Valid only for type 7, where value is a ContentInfo.
        return ((ContentInfo) value).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) value).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) value).getSource();
    }

    public NodeInfo getFontCallbackFor(int cookie) {
        return null;
    }

    public boolean performAction(int pos, int length, Bundle bundle) {
        return false;
    }

    /**
     * Acts only when the session has expired. It always marks a new session as pending, but begins
     * one only if this process is at foreground importance. Otherwise the flag stays set for a
     * later startSession.
     */
    public void checkForeground() {
        AnalyticsHolder wrapObj = (AnalyticsHolder) value;
        wrapObj.checkOnWorkerThread();
        AnalyticsController wrapInstance = (AnalyticsController) wrapObj.controller;
        SessionState sessionState = wrapInstance.storage;
        AnalyticsController.checkStorage(sessionState);
        if (sessionState.isSessionExpired(System.currentTimeMillis())) {
            sessionState = wrapInstance.storage;
            AnalyticsController.checkStorage(sessionState);
            sessionState.startNewSession.set(true);

            final ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(appProcessInfo);
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Logger logger = wrapInstance.logger;
                AnalyticsController.checkLogger(logger);
                logger.verbose.log("Detected application was in foreground");

                beginSession(System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onJsonReceived(JSONObject json) {
        MessageWorker wrapObj = (MessageWorker) value;
        wrapObj.sending = false;
    }

    public boolean isDebugLogging() {
        AnalyticsController wrapObj = (AnalyticsController) value;
        Logger logger = wrapObj.logger;
        AnalyticsController.checkLogger(logger);
        return Log.isLoggable(logger.getTag(), Log.DEBUG);
    }

    /**
     * Expiry marks a new session and resets the tracker. The activity time is updated before the
     * flag is read, so a session left pending by checkForeground also starts here.
     */
    public void startSession(long timestampMillis) {
        AnalyticsHolder wrapObj = (AnalyticsHolder) value;
        wrapObj.checkOnWorkerThread();
        wrapObj.checkInitialized();
        AnalyticsController wrapInstance = (AnalyticsController) wrapObj.controller;
        SessionState sessionState = wrapInstance.storage;
        AnalyticsController.checkStorage(sessionState);
        if (sessionState.isSessionExpired(timestampMillis)) {
            AnalyticsController.checkStorage(sessionState);
            sessionState.startNewSession.set(true);
            wrapInstance.getSessionTracker().reset();
        }
        AnalyticsController.checkStorage(sessionState);
        sessionState.lastActivityTime.set(timestampMillis);
        if (sessionState.startNewSession.get()) {
            beginSession(timestampMillis);
        }
    }

    public void setConsentStatus(ConsentType consentType, int code) {
        // -20 and 0 both map to API. Any code not listed becomes UNSET.
        ConsentStatus consentStatus = switch (code) {
            case -30 -> ConsentStatus.TCF;
            case -20, 0 -> ConsentStatus.API;
            case -10 -> ConsentStatus.MANIFEST;
            case 30 -> ConsentStatus.INITIALIZATION;
            default -> ConsentStatus.UNSET;
        };
        ((EnumMap) value).put(consentType, consentStatus);
    }

    /**
     * Does nothing while the controller is disabled, so a pending new-session flag stays set.
     */
    public void beginSession(long timestampMillis) {
        AnalyticsHolder wrapObj = (AnalyticsHolder) value;
        wrapObj.checkOnWorkerThread();
        AnalyticsController wrapInstance = (AnalyticsController) wrapObj.controller;
        if (wrapInstance.isEnabled()) {
            SessionState sessionState = wrapInstance.storage;
            AnalyticsController.checkStorage(sessionState);
            sessionState.lastActivityTime.set(timestampMillis);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Logger logger = wrapInstance.logger;
            AnalyticsController.checkLogger(logger);
            logger.verbose.log(elapsedRealtime, "Session started, time");
            // The session id is in whole seconds. Example: 1700000123456 ms gives 1700000123.
            long sessionId = timestampMillis / 1000L;
            Long sessionIdValue = sessionId;
            EventLogger eventLogger = wrapInstance.eventLogger;
            AnalyticsController.checkComponent(eventLogger);
            // The _sid property is set before the _s event is logged, and the pending flag is
            // cleared only after both.
            eventLogger.setUserProperty("auto", timestampMillis, sessionIdValue, "_sid");
            AnalyticsController.checkStorage(sessionState);
            sessionState.sessionId.set(sessionId);
            sessionState.startNewSession.set(false);
            Bundle params = new Bundle();
            params.putLong("_sid", sessionId);
            AnalyticsController.checkComponent(eventLogger);
            eventLogger.logEvent(timestampMillis, params, "auto", "_s");
            String firstOpenSource = sessionState.firstOpenReferrer.get();
            // The _ssr event is sent only when a first-open referrer was stored.
            if (!TextUtils.isEmpty(firstOpenSource)) {
                Bundle sourceParams = new Bundle();
                sourceParams.putString("_ffr", firstOpenSource);
                AnalyticsController.checkComponent(eventLogger);
                eventLogger.logEvent(timestampMillis, sourceParams, "auto", "_ssr");
            }
        }
    }

    public void putConsentState(ConsentType key, ConsentStatus status) {
        ((EnumMap) value).put(key, status);
    }

    /*
     * For the consent state, each consent type in declaration order contributes its status code,
     * after a leading "1".
     */
    @Override
    public String toString() {
        // Type 7 shows the wrapped ContentInfo. Type 9 builds the consent string, and other types
        // use the default form.
        return switch (this.type) {
            case 7 -> "ContentInfoCompat{" + (ContentInfo) value + "}";
            case 9 -> {
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consent : ConsentType.values()) {
                    ConsentStatus status = (ConsentStatus) ((EnumMap) value).get(consent);
                    // Consent types missing from the map count as UNSET, so the string always has
                    // one code per type.
                    if (status == null) status = ConsentStatus.UNSET;
                    sb.append(status.code);
                }
                yield sb.toString();
            }
            default -> super.toString();
        };
    }

    public MultiTypeWrapper(Object obj, int type) {
        this.type = type;
        value = obj;
    }

    /**
     * Stores only the controller, which isDebugLogging casts value back to.
     */
    public MultiTypeWrapper(AnalyticsService service, AnalyticsController controller) {
        type = 11;
        this.value = controller;
    }

    /**
     * Copies into a new map so later puts here do not change mapToCopy. A null map throws from
     * putAll.
     */
    public MultiTypeWrapper(EnumMap mapToCopy) {
        type = 9;
        value = new EnumMap<ConsentType, ConsentStatus>(ConsentType.class);
        ((EnumMap<ConsentType, ConsentStatus>) value).putAll((EnumMap<ConsentType, ConsentStatus>) mapToCopy);
    }

    public MultiTypeWrapper(View view) {
        type = 8;
        // From API 30 a ControllerWrapper holds the view. Earlier versions use TaggedWrapper.
        if (Build.VERSION.SDK_INT >= 30) {
            ControllerWrapper controllerWrapper = new ControllerWrapper(view, 11);
            controllerWrapper.view = view;
            value = controllerWrapper;
        } else {
            value = new TaggedWrapper(view, 11);
        }
    }

    public MultiTypeWrapper(WindowInsetsController insetsController) {
        type = 8;
        // Wraps the given controller directly, with no view.
        ControllerWrapper controllerWrapper = new ControllerWrapper(null, 11);
        controllerWrapper.controller = insetsController;
        value = controllerWrapper;
    }

    public MultiTypeWrapper(int type) {
        this.type = type;
        // Type 9 starts with an empty consent map. Type 14 gets a node provider chosen by API
        // level and bound to this wrapper. Every other type starts with null.
        switch (type) {
            case 9:
                value = new EnumMap<ConsentType, ConsentStatus>(ConsentType.class);
                break;
            case 14:
                if (Build.VERSION.SDK_INT >= 26) {
                    value = new NodeProviderApi26(this);
                } else {
                    value = new NodeProviderBase(this);
                }
                break;
            default:
                value = null;
                break;
        }
    }


    public MultiTypeWrapper(ContentInfo contentInfo) {
        type = 7;
        // Rejects null at construction, so the ContentInfo getters never see a null value.
        value = (ContentInfo) Objects.requireNonNull(contentInfo);
    }

}
