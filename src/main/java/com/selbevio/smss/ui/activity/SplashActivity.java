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
import androidx.fragment.app.d_2;

import app.base.BaseActivity;

import callbacks.ActivityResultCallback;

import com.google.firebase.messaging.FirebaseMessaging;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.api.SyncData;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.global.worker.HistoryWorker;

import config.RemoteConfig;

import customer.CustomerHelper;

import dialog.ResultCallback;

import errors.ErrorLogger;

import events.ActivityEvent;

import f3.g0_2;
import f3.w_2;
import f3.x_2;
import f3.y_2;

import gi.k_2;

import intents.IntentUtils;

import j0.c_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listeners.ResultListener;

import logging.Logger;

import me.j_2;
import me.r_2;

import network.HttpCall;
import network.HttpRequest;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.PermissionHelper;

import app.prefs.AppSettings;

import r1.a_2;

import app.res.StringResources;

import storage.Preferences;

import tasks.TaskListener;

import text.TextFormatter;

import time.DateUtils;

import util.StringUtils2;

import v8.f_2;

import app.wrapper.MultiTypeWrapper;

import y6.h_2;
import y6.l_2;
import y6.o_2;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity implements ResultCallback, ActivityResultCallback {

    public static final int INITIAL_STATE = 0;

    public ExecutorService executor;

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
                // falls through: both types open the Zalo support chat
            case 35:
                try {
                    Intent zaloIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://zalo.me/" + AppSettings.getSecureInstance().getAdminPhoneNumber()));
                    startActivity(zaloIntent);
                } catch (Exception e) {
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
                IntentUtils.openPackageLink(this, getPackageName(), (String) object);
                finishSafely();
                break;
            case 24:
                openDndSettings();
                break;
        }
    }

    @Override
    public final void onResult(Object callback) {
        ActivityResult result = (ActivityResult) callback;
        if (result.getResultCode() == Activity.RESULT_OK) {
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
        helper = new CustomerHelper(GlobalInfo.getInstance().mainHandler);
    }

    @Override
    public final void bindViews() {

    }

    @Override
    public final void initData() {
        host = this;
    }

    @k_2(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityEvent event) {
        AppSettings.getSecureInstance().setNotifyEnabled(false);
        startLicenseFlow();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (!gi.d_2.b().f(this)) {
            gi.d_2.b().l(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (gi.d_2.b().f(this)) {
            gi.d_2.b().n(this);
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
        requestedPermissions.clear();
        if (c_2.a(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            addRequestedPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (c_2.a(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                addRequestedPermissions(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    public final void applySyncData(SyncData syncData) {
        Calendar startCalendar = DateUtils.parseCalendar(syncData.getTimestamp().replace("T", " "));
        if (startCalendar != null) {
            GlobalInfo.getInstance().startCalendar = startCalendar;
            GlobalInfo.getInstance().timeRefreshed = false;
            GlobalInfo.getInstance().lastRefreshCalendar = startCalendar;
            License license = AppSettings.getSecureInstance().getLicense();
            if (license != null) {
                String licenseKey = license.license_key;
                String expireDate = license.expire_date.replace("T", " ");
                if (StringUtils2.isEmpty(expireDate)) {
                    String message = "Mã kích hoạt " + licenseKey + " không hợp lệ hoặc đã hết hạn, vui lòng đăng ký mã kích hoạt để tiếp tục sử dụng ứng dụng.";
                    Intent refreshIntent = new Intent(this, LicenseActivity.class);
                    refreshIntent.putExtra("INTENT_MESSAGE", message);
                    startActivity(refreshIntent);
                } else {
                    Calendar calendar = DateUtils.parseCalendar(expireDate);
                    if (calendar != null) {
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
                if (AppSettings.getSecureInstance().getSyncData() != null && !StringUtils2.isEmpty(AppSettings.getSecureInstance().getSyncData().getTrialTermsOfUse())) {
                    message = AppSettings.getSecureInstance().getSyncData().getTrialTermsOfUse();
                }
                Intent refreshIntent = new Intent(this, LicenseActivity.class);
                refreshIntent.putExtra("INTENT_MESSAGE", message);
                startActivity(refreshIntent);
            }
            finishSafely();
        } else {
            String msg = TextFormatter.concat("Không thể đồng bộ thời gian với máy chủ vui lòng thử lại sau ít phút hoặc liên hệ Zalo ",
                    AppSettings.getSecureInstance().getZaloSupportAccount(), " để được hỗ trợ.");
            showInfoDialog(14, this, StringUtils2.getString(StringResources.text_close), msg);
        }
    }

    public final void startLicenseFlow() {
        if (!GlobalInfo.getInstance().isNetworkConnected()) {
            String zaloAccount = AppSettings.getSecureInstance().getZaloSupportAccount();
            String exitMessage = TextFormatter.concat("Không có kết nối internet vui lòng kiểm tra lại WIFI|3G|4G|5G hoặc liên hệ Zalo ",
                    zaloAccount, " để được hỗ trợ.");
            showInfoDialog(14, this, StringUtils2.getString(StringResources.text_close), exitMessage);
        } else {
            if (AppSettings.getSecureInstance().getSyncData() == null || AppSettings.getSecureInstance().getSyncData().isEnableFirebaseConfig()) {
                RemoteConfig remoteConfig = GlobalInfo.getInstance().remoteConfig;
                o_2 fetchTask = remoteConfig.fetch();
                TaskListener taskListener = new TaskListener(this, remoteConfig, 28);
                l_2 completionListener = new l_2(y6.i.a, taskListener);
                fetchTask.b.d(completionListener);
                // Binds the listener to this activity's lifecycle through a retained fragment
                WeakHashMap initialFragmentRefs = t5.s_2.w0;
                d_2 fragmentManager = r();
                WeakHashMap fragmentRefs = t5.s_2.w0;
                Reference reference = (WeakReference) fragmentRefs.get(this);
                t5.s_2 lifecycleFragment;
                if (reference == null || (lifecycleFragment = (t5.s_2) reference.get()) == null) {
                    try {
                        lifecycleFragment = (t5.s_2) fragmentManager.B("SLifecycleFragmentImpl");
                    } catch (ClassCastException e) {
                        throw new IllegalStateException("Fragment with tag SLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                                e);
                    }
                    if (lifecycleFragment == null || lifecycleFragment.H) {
                        lifecycleFragment = new t5.s_2();
                        a_2 transaction = new a_2(fragmentManager);
                        transaction.f(0, lifecycleFragment, "SLifecycleFragmentImpl", 1);
                        transaction.d(true);
                    }
                    fragmentRefs.put(this, new WeakReference<>(lifecycleFragment));
                }
                y6.n_2 stopCallback;
                synchronized (lifecycleFragment) {
                    stopCallback = y6.n_2.class.cast(((Map) lifecycleFragment.v0.b).get("TaskOnStopCallback"));
                    if (stopCallback == null) {
                        stopCallback = new y6.n_2(lifecycleFragment);
                    }
                    t5.s_2 lockedFragment = lifecycleFragment;
                }
                stopCallback.h(completionListener);
                fetchTask.q();
            } else {
                checkPermissionsAndProceed();
            }
        }
    }

    public final void checkNotificationPolicyAccess() {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null && notificationManager.isNotificationPolicyAccessGranted()) {
            GlobalInfo.getInstance().setSoundMode(AppSettings.getSecureInstance().isVibrationEnabled());
            startLicenseFlow();
        } else {
            showInfoDialog(24, this, (StringUtils2.getString(StringResources.ok)),
                    "Bạn cần cho phép ứng dụng truy cập chế độ không làm phiền trên thiết bị để thiết lập cài đặt âm báo tin nhắn.");
        }
    }

    public final void fetchSyncData() {
        if (!GlobalInfo.getInstance().isNetworkConnected()) {
            String zaloAccount = AppSettings.getSecureInstance().getZaloSupportAccount();
            String exitMessage = TextFormatter.concat("Không có kết nối internet vui lòng kiểm tra lại WIFI|3G|4G|5G hoặc liên hệ Zalo ",
                    zaloAccount, " để được hỗ trợ.");
            showInfoDialog(14, this, StringUtils2.getString(StringResources.text_close), exitMessage);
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
        if (GlobalInfo.getInstance().initialized) {
            serverUrl = GlobalInfo.getInstance().backupServerUrl;
        } else {
            serverUrl = GlobalInfo.getInstance().serverUrl;
        }

        HttpRequest httpRequest = new HttpRequest(serverUrl + "syncData");
        httpRequest.setBody(jsonObject);
        httpRequest.method = 3;
        new HttpCall(httpRequest).execute(new MultiTypeWrapper(SplashActivity.this, 19));
    }

    public PermissionHelper permissionHelper;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        executor = Executors.newFixedThreadPool(2);
        boolean disturb = true;
        permissionHelper = new PermissionHelper(this, 1);
        GlobalInfo.getInstance().initialized = false;
        // Enqueues the history clean-up worker, constrained to a connected network
        int networkRequestFlag = o3.e_2.b;
        LinkedHashSet triggers = new LinkedHashSet<>();
        w_2 networkType = w_2.CONNECTED;
        o3.e_2 networkRequest = new o3.e_2(null);
        LinkedHashMap inputValues = new LinkedHashMap<>();
        inputValues.put("INTENT_ACTION", 3);
        x_2 requestBuilder = new x_2(HistoryWorker.class);
        requestBuilder.c.add("DeleteHistoryWorker");
        f3.i inputData = new f3.i(inputValues);
        k2.v_2.t(inputData);
        requestBuilder.b.e = inputData;
        Set contentTriggers = Build.VERSION.SDK_INT >= 24 ? j_2.p0(triggers) : r_2.i;
        f3.e_2 constraints = new f3.e_2(networkRequest, networkType, false, false, false, false, -1L, -1L, contentTriggers);
        requestBuilder.b.j = constraints;
        y_2 workRequest = (y_2) requestBuilder.a();
        g0_2.t(GlobalInfo.getInstance()).m(workRequest);
        PermissionHelper messagingStore = FirebaseMessaging.k;
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(f_2.c());
        }
        h_2 tokenSource = new h_2();
        messaging.f.execute(new c.d_2(messaging, tokenSource, 14));
        o_2 tokenTask = tokenSource.a;
        ResultListener tokenListener = new ResultListener(27);
        b5.s_2 mainExecutor = y6.i.a;
        l_2 tokenCompletion = new l_2(mainExecutor, tokenListener);
        tokenTask.b.d(tokenCompletion);
        tokenTask.q();
        AppSettings settings = AppSettings.getSecureInstance();
        boolean firstLaunch;
        try {
            firstLaunch = ((Preferences) settings.preferences).getBoolean("first", true);
        } catch (Exception e) {
            Logger.log(e);
            firstLaunch = true;
        }
        if (firstLaunch && AppSettings.getSecureInstance().isNotifyEnabled()) {
            AppSettings.getSecureInstance().setDisturb(true);
        }
        AppSettings disturbSettings = AppSettings.getSecureInstance();
        try {
            disturb = ((Preferences) disturbSettings.preferences).getBoolean("disturb", true);
        } catch (Exception e) {
            Logger.log(e);
        }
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
