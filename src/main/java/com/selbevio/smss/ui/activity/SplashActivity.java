/*
 * Decides where the app goes at launch. It settles do-not-disturb access, loads Remote Config,
 * asks for the phone-state permission (and notification permission on Android 13 and later), then
 * sends a sync request and opens the home or licence screen. Control moves by callbacks, not
 * return values: onCreate picks the first step, every permission or settings result re-enters
 * startLicenseFlow, and dialog choices return through onResult(int, Object). Launch flags live in
 * the shared AppSettings instance, and applySyncData writes the server clock fields into
 * GlobalInfo before leaving this screen. Every dialog shown here either retries the flow or ends
 * the activity.
 */
package com.selbevio.smss.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import app.base.BaseActivity;

import id.DndPermissionHandler;

import com.google.firebase.messaging.FirebaseMessaging;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.api.SyncData;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.global.worker.HistoryWorker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import presenter.SplashPresenter;

import app.dialog.ResultCallback;

import logging.ErrorLogger;

import event.DndSettingsEvent;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import util.IntentUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger;

import network.ApiCall;
import network.ApiRequest;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.PermissionHelper;

import app.prefs.AppSettings;

import app.res.StringResources;

import storage.Preferences;

import app.dispatch.DispatchCallback;

import app.core.ActionHolder;

import util.StringUtils;

import app.wrapper.MultiTypeWrapper;

/**
 * Launch screen that also takes dialog results (ResultCallback) and do-not-disturb settings
 * results (DndPermissionHandler). The annotation silences the lint check for custom splash
 * activities.
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity implements ResultCallback, DndPermissionHandler {

    public static final int INITIAL_STATE = 0;

    /**
     * Pool of two threads created in onCreate, so the field is null before then.
     */
    public ExecutorService executor;

    /**
     * How many times the sync data request falls back to the backup server.
     */
    public static final int MAX_COUNT = 1;

    @Override
    public final void onResult(int type, Object object) {
        switch (type) {
            case 13:
                Intent intent = new Intent(this, SupportActivity.class);
                intent.putExtra("ARG_TYPE", 0);
                startActivity(intent);
                finishSafely();
                break;
            case 14:
                finishSafely();
                break;
            case 35:
                try {
                    Intent zaloIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://zalo.me/" + AppSettings.getSecureInstance().getAdminPhoneNumber()));
                    startActivity(zaloIntent);
                } catch (Exception e) {
                    // If no app can open the link, the error is only logged, and the screen still
                    // closes below.
                    Logger.log(e);
                }
                finishSafely();
                break;
            case 41:
                Intent supportIntent = new Intent(this, SupportActivity.class);
                supportIntent.putExtra("ARG_TYPE", 1);
                startActivity(supportIntent);
                finishSafely();
                break;
            case 42:
                // object must be a String here, or the cast throws ClassCastException.
                IntentUtils.openPackageLink(this, getPackageName(), (String) object);
                finishSafely();
                break;
            case 24:
                openDndSettings();
                break;
        }
    }

    @Override
    public final void onResult(Object result) {
        // The cast assumes this callback only ever carries an ActivityResult.
        ActivityResult activityResult = (ActivityResult) result;
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            AppSettings.getSecureInstance().setNotifyEnabled(true);
            AppSettings.getSecureInstance().setDisturb(true);
            checkNotificationPolicyAccess();
        } else {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null && notificationManager.isNotificationPolicyAccessGranted()) {
                AppSettings.getSecureInstance().setNotifyEnabled(true);
                AppSettings.getSecureInstance().setDisturb(true);
                GlobalInfo.getInstance().setSoundMode(AppSettings.getSecureInstance().isVibrationEnabled());
            } else {
                AppSettings.getSecureInstance().setNotifyEnabled(false);
                AppSettings.getSecureInstance().setDisturb(false);
            }
            startLicenseFlow();
        }
    }

    @Override
    public final void initViews() {
        helper = new SplashPresenter(GlobalInfo.getInstance().mainHandler);
    }

    @Override
    public final void bindViews() {

    }

    @Override
    public final void initData() {
        host = this;
    }

    /**
     * Delivered on the main thread, and only while started. Notifications are switched off and the
     * launch goes on without do-not-disturb access.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DndSettingsEvent event) {
        AppSettings.getSecureInstance().setNotifyEnabled(false);
        startLicenseFlow();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The guard stops a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void logPermission(boolean granted) {
        super.logPermission(granted);
        if (granted) {
            startLicenseFlow();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                showPermissionDialog(SplashActivity.this,
                        getResources().getString(StringResources.permission_rationale_phone_call_rejected_13),
                        getResources().getString(StringResources.permission_rationale_phone_call_rejected_13));
            } else {
                showPermissionDialog(SplashActivity.this,
                        getResources().getString(StringResources.permission_rationale_phone_call_rejected),
                        getResources().getString(StringResources.permission_rationale_phone_call_rejected));
            }
        }
    }

    /**
     * Either requests the missing permissions or, when none are missing, sends the sync request.
     * The answer to a request comes back through logPermission.
     */
    public final void checkPermissionsAndProceed() {
        collectMissingPermissions();
        ArrayList<String> perms = requestedPermissions;
        if (!perms.isEmpty()) {
            requestPermissionList(perms);
        } else {
            fetchSyncData();
        }
    }

    public final void collectMissingPermissions() {
        // Cleared first, so repeated calls never list a permission twice or keep one that has
        // since been granted.
        requestedPermissions.clear();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            addRequestedPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU) on, so
        // earlier versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                addRequestedPermissions(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Routes by the server's clock, not the device's; both the server timestamp and the licence
     * expiry have their "T" replaced by a space before parsing. The home screen opens only when
     * the expiry parses, is not earlier than the server time, and is_valid equals 1. Equal times
     * pass, because the test is strictly less than. A missing licence, an empty or unparsable
     * expiry, an earlier expiry or another is_valid opens LicenseActivity with a message naming
     * the key. If the server time fails to parse, nothing is stored and a close-only dialog
     * appears.
     */
    public final void applySyncData(SyncData syncData) {
        Calendar startCalendar = ActionHolder.parseCalendar(syncData.getTimestamp().replace("T", " "));
        if (startCalendar != null) {
            // The server time becomes both the start and the last-refresh reference, and
            // timeRefreshed is cleared for this sync.
            GlobalInfo.getInstance().startCalendar = startCalendar;
            GlobalInfo.getInstance().timeRefreshed = false;
            GlobalInfo.getInstance().lastRefreshCalendar = startCalendar;
            License license = AppSettings.getSecureInstance().getLicense();
            if (license != null) {
                String licenseKey = license.license_key;
                String expireDate = license.expire_date.replace("T", " ");
                if (StringUtils.isEmpty(expireDate)) {
                    String message = "Mã kích hoạt " + licenseKey + " không hợp lệ hoặc đã hết hạn, vui lòng đăng ký mã kích hoạt để tiếp tục sử dụng ứng dụng.";
                    Intent refreshIntent = new Intent(this, LicenseActivity.class);
                    refreshIntent.putExtra("INTENT_MESSAGE", message);
                    startActivity(refreshIntent);
                } else {
                    Calendar calendar = ActionHolder.parseCalendar(expireDate);
                    if (calendar != null) {
                        // An expiry one day before the server time fails this test, and so does
                        // is_valid 0 with a future expiry.
                        if (calendar.getTimeInMillis() < startCalendar.getTimeInMillis() || license.is_valid != 1) {
                            String message = "Mã kích hoạt " + licenseKey + " không hợp lệ hoặc đã hết hạn, vui lòng đăng ký mã kích hoạt để tiếp tục sử dụng ứng dụng.";
                            Intent homeIntent = new Intent(this, LicenseActivity.class);
                            homeIntent.putExtra("INTENT_MESSAGE", message);
                            startActivity(homeIntent);
                        } else {
                            Intent homeIntent = new Intent(this, HomeActivity.class);
                            startActivity(homeIntent);
                        }
                    } else {
                        String message = "Mã kích hoạt " + licenseKey + " không hợp lệ hoặc đã hết hạn, vui lòng đăng ký mã kích hoạt để tiếp tục sử dụng ứng dụng.";
                        Intent refreshIntent = new Intent(this, LicenseActivity.class);
                        refreshIntent.putExtra("INTENT_MESSAGE", message);
                        startActivity(refreshIntent);
                    }
                }
            } else {
                String message = "Nhập mã kích hoạt để tiếp tục sử dụng ứng dụng, nếu chưa có mã kích hoạt vui lòng đăng ký mã kích hoạt hoặc dùng thử ứng dụng miễn phí bằng cách nhấn vào <font color='#FF4081'>\"Dùng thử miễn phí\"</font>.";
                // When the stored sync data holds non-empty trial terms, they replace the default
                // prompt.
                if (AppSettings.getSecureInstance().getSyncData() != null && !StringUtils.isEmpty(AppSettings.getSecureInstance().getSyncData().getTrialTermsOfUse())) {
                    message = AppSettings.getSecureInstance().getSyncData().getTrialTermsOfUse();
                }
                Intent refreshIntent = new Intent(this, LicenseActivity.class);
                refreshIntent.putExtra("INTENT_MESSAGE", message);
                startActivity(refreshIntent);
            }
            // Reached after every routing branch, so the splash closes once the next screen has
            // been started.
            finishSafely();
        } else {
            String msg = Logger.concat("Không thể đồng bộ thời gian với máy chủ vui lòng thử lại sau ít phút hoặc liên hệ Zalo ",
                    AppSettings.getSecureInstance().getZaloSupportAccount(), " để được hỗ trợ.");
            showInfoDialogSimple(14, this, StringUtils.getString(StringResources.text_close), msg);
        }
    }

    /**
     * Re-entry point for the whole launch. With no network it shows a close-only dialog. When no
     * sync data is stored, or the stored data enables it, Remote Config is fetched first;
     * otherwise it is skipped and the permission check runs directly.
     */
    public final void startLicenseFlow() {
        if (!GlobalInfo.getInstance().isNetworkConnected()) {
            String zaloAccount = AppSettings.getSecureInstance().getZaloSupportAccount();
            String exitMessage = Logger.concat("Không có kết nối internet vui lòng kiểm tra lại WIFI|3G|4G|5G hoặc liên hệ Zalo ",
                    zaloAccount, " để được hỗ trợ.");
            showInfoDialogSimple(14, this, StringUtils.getString(StringResources.text_close), exitMessage);
        } else {
            // Null sync data means no earlier start stored any, so Remote Config is always fetched
            // in that case.
            if (AppSettings.getSecureInstance().getSyncData() == null || AppSettings.getSecureInstance().getSyncData().isEnableFirebaseConfig()) {
                FirebaseRemoteConfig remoteConfig = GlobalInfo.getInstance().remoteConfig;
                DispatchCallback taskListener = new DispatchCallback(this, remoteConfig, 28);
                // The console's values are fetched and made active, then applied while this screen
                // is started (DispatchCallback kind 28).
                remoteConfig.fetchAndActivate().addOnCompleteListener(this, taskListener);
            } else {
                checkPermissionsAndProceed();
            }
        }
    }

    /**
     * If policy access is already granted, the vibration preference is applied as the sound mode
     * and the launch goes on. Otherwise a dialog reporting code 24 is shown, and its button opens
     * the settings through onResult.
     */
    public final void checkNotificationPolicyAccess() {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null && notificationManager.isNotificationPolicyAccessGranted()) {
            GlobalInfo.getInstance().setSoundMode(AppSettings.getSecureInstance().isVibrationEnabled());
            startLicenseFlow();
        } else {
            showInfoDialogSimple(24, this, (StringUtils.getString(StringResources.ok)),
                    "Bạn cần cho phép ứng dụng truy cập chế độ không làm phiền trên thiết bị để thiết lập cài đặt âm báo tin nhắn.");
        }
    }

    /**
     * The network is checked again because time may pass while permissions are asked. The body
     * carries the device id and a fixed application id. A JSONException is recorded and logged,
     * and the request still goes out with whatever fields were put. The base URL is the backup one
     * only when useBackupServer is set, and the response is handled by MultiTypeWrapper kind 19.
     */
    public final void fetchSyncData() {
        if (!GlobalInfo.getInstance().isNetworkConnected()) {
            String zaloAccount = AppSettings.getSecureInstance().getZaloSupportAccount();
            String exitMessage = Logger.concat("Không có kết nối internet vui lòng kiểm tra lại WIFI|3G|4G|5G hoặc liên hệ Zalo ",
                    zaloAccount, " để được hỗ trợ.");
            showInfoDialogSimple(14, this, StringUtils.getString(StringResources.text_close), exitMessage);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", GlobalInfo.getInstance().getDeviceUniqueId());
            jsonObject.put("applicationId", "com.example.smss");
        } catch (JSONException e) {
            GlobalInfo.getInstance().recordException(e);
            ErrorLogger.log(e);
        }

        String serverUrl;
        if (GlobalInfo.getInstance().useBackupServer) {
            serverUrl = GlobalInfo.getInstance().backupServerUrl;
        } else {
            serverUrl = GlobalInfo.getInstance().serverUrl;
        }

        // The endpoint name is appended directly, so the base URL must end with a slash for the
        // path to join.
        ApiRequest httpRequest = new ApiRequest(serverUrl + "syncData");
        httpRequest.setBody(jsonObject);
        httpRequest.method = 3;
        new ApiCall(httpRequest).enqueue(new MultiTypeWrapper(SplashActivity.this, 19));
    }

    /**
     * The Remote Config values could not be fetched or read: the start goes on with the values
     * stored by an earlier start.
     */
    public final void onConfigFailed() {
        checkPermissionsAndProceed();
    }

    /**
     * A notice with a title and one close button, which reports code to resultCallback.
     */
    public final void showNotice(int code, ResultCallback resultCallback, String title, String message) {
        showInfoDialog(code, resultCallback, title, message);
    }

    public PermissionHelper permissionHelper;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        executor = Executors.newFixedThreadPool(2);
        boolean disturb = true;
        permissionHelper = new PermissionHelper(this, 1);
        // Each launch starts against the main server URL.
        GlobalInfo.getInstance().useBackupServer = false;
        // Enqueues the history clean-up worker, constrained to a connected network
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(HistoryWorker.class)
                .addTag("DeleteHistoryWorker")
                .setInputData(new Data.Builder().putInt("INTENT_ACTION", 3).build())
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        WorkManager.getInstance(GlobalInfo.getInstance()).enqueue(workRequest);
        // Asks for the messaging token, which the licence requests send along
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(tokenTask -> {
            // A failed token task is ignored, so any token stored earlier stays in place.
            if (tokenTask.isSuccessful()) {
                // Key and value both go through Preferences encoding before the write, and apply()
                // saves without blocking.
                Preferences tokenStore = (Preferences) AppSettings.getSecureInstance().prefs;
                tokenStore.sharedPreferences.edit().putString(Preferences.encodeKey("firebaseToken"),
                        Preferences.encodeValue(tokenStore, tokenTask.getResult())).apply();
            }
        });
        AppSettings settings = AppSettings.getSecureInstance();
        boolean firstLaunch;
        // A failed read counts as a first launch.
        try {
            firstLaunch = ((Preferences) settings.preferences).getBoolean("first", true);
        } catch (Exception e) {
            Logger.log(e);
            firstLaunch = true;
        }
        // On a first launch with notifications enabled, the disturb flag is turned on so the
        // access check below runs.
        if (firstLaunch && AppSettings.getSecureInstance().isNotifyEnabled()) {
            AppSettings.getSecureInstance().setDisturb(true);
        }
        AppSettings disturbSettings = AppSettings.getSecureInstance();
        try {
            // A missing or unreadable "disturb" entry counts as true.
            disturb = ((Preferences) disturbSettings.preferences).getBoolean("disturb", true);
        } catch (Exception e) {
            Logger.log(e);
        }
        // Do-not-disturb access is checked first only when both the disturb flag and notifications
        // are on. Every other combination goes straight to startLicenseFlow.
        if (disturb) {
            if (AppSettings.getSecureInstance().isNotifyEnabled()) {
                checkNotificationPolicyAccess();
            } else {
                startLicenseFlow();
            }
        } else {
            startLicenseFlow();
        }
    }

}
