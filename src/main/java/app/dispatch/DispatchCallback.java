package app.dispatch;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.os.Trace;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.firebase.FirebaseCommonRegistrar;
import com.selbevio.smss.data.model.Customer;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.HomeActivity;
import com.selbevio.smss.ui.activity.SplashActivity;

import app.ui.adapter.CustomerAdapter;
import base.BasePresenter;
import app.dispatch.a_2;
import app.dispatch.d_2;
import filter.CustomerFilter;
import app.base.DialogCancelListener;
import app.base.DismissClickListener;
import prefs.Preferences;
import app.customer.CustomerImporter;
import presenter.SplashPresenter;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.StringResources;
import app.res.StyleResources;
import app.prefs.AppSettings;
import util.StringUtils2;
import view.HomeView;

import d1.u_2;
import d1.v_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import k2.y_2;

import kf.b0_2;
import kf.g0_2;
import kf.o1_2;
import kf.s0_2;
import kf.w_2;

import oh.f0_2;
import oh.j1_2;
import oh.m1_2;
import oh.n1_2;
import oh.o0_2;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.BooleanConsumer;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBooleanSupplier;
import org.apache.commons.lang3.function.FailableDoubleConsumer;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.FailableIntConsumer;
import org.apache.commons.lang3.function.FailableIntFunction;
import org.apache.commons.lang3.function.FailableLongConsumer;
import org.apache.commons.lang3.function.FailablePredicate;
import org.apache.commons.lang3.function.TriConsumer;
import org.apache.commons.lang3.function.TriFunction;

import p6.h5_2;

import r1.j0_2;
import r1.k0;

/**
 * Shared callback implementation; the {@code kind} discriminator selects the behavior
 * where several cases share one interface method.
 */
public final class DispatchCallback implements ca.a_2,
        v.j_2,
        j5.b_2,
        d_2,
        qd.b_2,
        qd.a_2,
        FailableIntFunction,
        FailableBooleanSupplier,
        Functions.FailableSupplier,
        Functions.FailableRunnable,
        i5.f_2,
        y6.c_2,
        y6.a_2,
        BooleanConsumer,
        FailableDoubleConsumer,
        FailableIntConsumer,
        FailableLongConsumer,
        TriConsumer,
        TriFunction,
        q0.b_2,
        y6.g_2 {

    /**
     * The selector for the methods that switch on it: 14 for d, 1 for f, 3 for g, 10 for
     * getAsBoolean, 5 for i, 7 for run and 6 for accept(Object). Any other value takes the default
     * branch of each switch.
     */
    public final int kind;
    /**
     * The types of first and second depend on which interface method the instance was built for. A
     * call through a different method fails with ClassCastException at the cast.
     */
    public final Object first;
    public final Object second;

    /**
     * The arguments run first, second, kind, with the selector last.
     */
    public DispatchCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Runs when the remote config fetch task completes. A failed task, or any exception while
     * reading or storing values, ends in onConfigFailed() and nothing after it runs.
     */
    private void applySettings(y6.o_2 result) {
        SplashActivity instance = (SplashActivity) this.first;
        ya.b_2 config = (ya.b_2) this.second;
        int i = SplashActivity.INITIAL_STATE;
        ArrayList arrayList = instance.pendingItems;

        // All integer keys below are parsed before anything is written, so a non-numeric value
        // throws before any preference or GlobalInfo field changes. Keep the parsing ahead of the
        // first write to preserve that.
        if (result.j()) {
            try {
                // A flag is true only when the trimmed value parses to exactly 1. For example " 1
                // " gives true, while "0" or "2" give false, and "yes" throws
                // NumberFormatException into the outer catch.
                boolean isAlwaysSync = Integer.parseInt(config.f("always_sync_data").trim()) == 1;
                boolean isCheckUpdate = Integer.parseInt(config.f("check_update").trim()) == 1;
                boolean isCheckNotification = Integer.parseInt(config.f("check_notification").trim()) == 1;
                boolean isEnableFileUpload = Integer.parseInt(config.f("enable_file_upload").trim()) == 1;
                int hourSynData = Integer.parseInt(config.f("hour_sync_data").trim());
                boolean isEnableAppTrial = Integer.parseInt(config.f("enable_app_trial").trim()) == 1;
                boolean isEnableAppReferer = Integer.parseInt(config.f("enable_app_referer").trim()) == 1;
                int appTrialDate = Integer.parseInt(config.f("app_trial_date").trim());
                int sessionHours = Integer.parseInt(config.f("session_hour").trim());

                int expireDateExtension = Integer.parseInt(config.f("expire_date_extension").trim());
                // These two come from config.e rather than config.f and are narrowed with an int
                // cast, not parsed from text.
                int default_delay = (int) config.e("default_delay");
                int default_message_fail = (int) config.e("message_fail");

                String serverUrl = config.f("server_host_address").trim();
                // An empty remote value falls back to the built-in default, so the stored URL is
                // never empty.
                if (StringUtils2.isEmpty(serverUrl))
                    serverUrl = "http://api-primary.example:8802/api/";

                String backupServerUrl = config.f("backup_server_host_address").trim();
                if (StringUtils2.isEmpty(backupServerUrl))
                    backupServerUrl = "https://api-backup.example/api/";

                String trialLicenseKey = config.f("trial_license_key").trim();
                if (StringUtils2.isEmpty(trialLicenseKey))
                    trialLicenseKey = "YOUR_TRIAL_LICENSE_KEY";

                String forceUpdateHostUrl = config.f("force_update_host_address").trim();
                if (StringUtils2.isEmpty(forceUpdateHostUrl))
                    forceUpdateHostUrl = "http://files.example/files/app-release.apk";

                String smsHostUrl = config.f("sms_host_address").trim();
                if (StringUtils2.isEmpty(smsHostUrl))
                    smsHostUrl = "http://files.example/files/sms.txt";

                String excelHostUrl = config.f("excel_host_address").trim();
                if (StringUtils2.isEmpty(excelHostUrl))
                    excelHostUrl = "http://files.example/files/excel.xlsx";

                // The NTP host is chosen in order: the remote value, then the value already kept
                // in sync settings, then pool.ntp.org. It is only used in the branch that does not
                // sync at once.
                String ntpHostUrl = config.f("ntp_server_host").trim();
                if (StringUtils2.isEmpty(ntpHostUrl)) {
                    if (StringUtils2.isEmpty(AppSettings.getInstance().getSyncData().getNtpServerUrl())) {
                        ntpHostUrl = "pool.ntp.org";
                    } else {
                        ntpHostUrl = AppSettings.getInstance().getSyncData().getNtpServerUrl();
                    }
                }

                String homePageUrl = config.f("home_page_url").trim();
                // This key is parsed later than its neighbours but still before any write, so a
                // bad value here also leaves stored settings unchanged.
                boolean enableSettingLimit = Integer.parseInt(config.f("enable_setting_limit").trim()) == 1;
                if (StringUtils2.isEmpty(homePageUrl))
                    homePageUrl = "http://files.example";

                // Unlike the values above, these strings are not trimmed and have no fallback, so
                // they are stored exactly as the config returns them.
                boolean isEnableSpecialZeroPrefix = config.c("enable_special_zero_prefix");
                boolean isEnableZeroPrefix = config.c("enable_zero_prefix");
                boolean isEnableQrPay = config.c("enable_qrpay");
                String zaloSupportAccount = config.f("zalo_support_account");
                String zalopayPaymentAccount = config.f("zalopay_payment_account");
                String vtmoneyPaymentAccount = config.f("vtmoney_payment_account");
                String momoPaymentAccount = config.f("momo_payment_account");
                String bankingPaymentAccount = config.f("banking_payment_account");
                String adminPhoneNumber = config.f("admin_phone_number");
                String k = config.f("key_hash");

                // The in-memory URLs are set first, so the current session uses them even before
                // the asynchronous preference writes reach disk.
                GlobalInfo.getInstance().serverUrl = serverUrl;
                GlobalInfo.getInstance().backupServerUrl = backupServerUrl;

                AppSettings g = AppSettings.getInstance();
                // the key hash is stored reversed
                String reversed = new StringBuilder(k).reverse().toString();
                Preferences preferences = (Preferences) g.prefs;
                preferences.getClass();
                // Every value goes through Preferences.encodeKey and encodeValue, so a reader must
                // use the same Preferences helpers, not raw SharedPreferences lookups. Each block
                // uses its own editor and apply(), so each write is queued on its own.
                SharedPreferences.Editor edit = preferences.sharedPreferences.edit();
                edit.putString(Preferences.encodeKey("k"), Preferences.encodeValue(preferences, reversed));
                edit.apply();

                Preferences preferences2 = (Preferences) AppSettings.getInstance().prefs;
                preferences2.getClass();
                SharedPreferences.Editor edit2 = preferences2.sharedPreferences.edit();
                edit2.putString(Preferences.encodeKey("zaloSupportAccount"), Preferences.encodeValue(preferences2, zaloSupportAccount));
                edit2.apply();

                Preferences preferences3 = (Preferences) AppSettings.getInstance().prefs;
                preferences3.getClass();
                SharedPreferences.Editor edit3 = preferences3.sharedPreferences.edit();
                edit3.putString(Preferences.encodeKey("bankingPaymentAccount"), Preferences.encodeValue(preferences3, bankingPaymentAccount));
                edit3.apply();

                Preferences preferences4 = (Preferences) AppSettings.getInstance().prefs;
                preferences4.getClass();
                SharedPreferences.Editor edit4 = preferences4.sharedPreferences.edit();
                edit4.putString(Preferences.encodeKey("zalopayPaymentAccount"), Preferences.encodeValue(preferences4, zalopayPaymentAccount));
                edit4.apply();

                Preferences preferences5 = (Preferences) AppSettings.getInstance().prefs;
                preferences5.getClass();
                SharedPreferences.Editor edit5 = preferences5.sharedPreferences.edit();
                edit5.putString(Preferences.encodeKey("vtmoneyPaymentAccount"), Preferences.encodeValue(preferences5, vtmoneyPaymentAccount));
                edit5.apply();

                Preferences preferences6 = (Preferences) AppSettings.getInstance().prefs;
                preferences6.getClass();
                SharedPreferences.Editor edit6 = preferences6.sharedPreferences.edit();
                edit6.putString(Preferences.encodeKey("momoPaymentAccount"), Preferences.encodeValue(preferences6, momoPaymentAccount));
                edit6.apply();

                Preferences preferences7 = (Preferences) AppSettings.getInstance().prefs;
                preferences7.getClass();
                SharedPreferences.Editor edit7 = preferences7.sharedPreferences.edit();
                edit7.putString(Preferences.encodeKey("adminPhoneNumber"), Preferences.encodeValue(preferences7, adminPhoneNumber));
                edit7.apply();

                Preferences preferences8 = (Preferences) AppSettings.getInstance().prefs;
                preferences8.getClass();
                SharedPreferences.Editor edit8 = preferences8.sharedPreferences.edit();
                // Flags are stored as the strings "true" or "false", and numbers as decimal text.
                // For example, an hour value of 6 is stored as "6".
                edit8.putString(Preferences.encodeKey("isAlwaysSyncData"), Preferences.encodeValue(preferences8, Boolean.toString(isAlwaysSync)));
                edit8.apply();

                Preferences preferences9 = (Preferences) AppSettings.getInstance().prefs;
                preferences9.getClass();
                SharedPreferences.Editor edit9 = preferences9.sharedPreferences.edit();
                edit9.putString(Preferences.encodeKey("isEnableSettingLimit"), Preferences.encodeValue(preferences9, Boolean.toString(enableSettingLimit)));
                edit9.apply();

                Preferences preferences10 = (Preferences) AppSettings.getInstance().prefs;
                preferences10.getClass();
                SharedPreferences.Editor edit10 = preferences10.sharedPreferences.edit();
                edit10.putString(Preferences.encodeKey("isEnableSpecialZeroPrefix"), Preferences.encodeValue(preferences10, Boolean.toString(isEnableSpecialZeroPrefix)));
                edit10.apply();

                Preferences preferences11 = (Preferences) AppSettings.getInstance().prefs;
                preferences11.getClass();
                SharedPreferences.Editor edit11 = preferences11.sharedPreferences.edit();
                edit11.putString(Preferences.encodeKey("isEnableZeroPrefix"), Preferences.encodeValue(preferences11, Boolean.toString(isEnableZeroPrefix)));
                edit11.apply();

                Preferences preferences12 = (Preferences) AppSettings.getInstance().prefs;
                preferences12.getClass();
                SharedPreferences.Editor edit12 = preferences12.sharedPreferences.edit();
                edit12.putString(Preferences.encodeKey("isEnableFileUpload"), Preferences.encodeValue(preferences12, Boolean.toString(isEnableFileUpload)));
                edit12.apply();

                Preferences preferences13 = (Preferences) AppSettings.getInstance().prefs;
                preferences13.getClass();
                SharedPreferences.Editor edit13 = preferences13.sharedPreferences.edit();
                edit13.putString(Preferences.encodeKey("isCheckNotification"), Preferences.encodeValue(preferences13, Boolean.toString(isCheckNotification)));
                edit13.apply();

                Preferences preferences14 = (Preferences) AppSettings.getInstance().prefs;
                preferences14.getClass();
                SharedPreferences.Editor edit14 = preferences14.sharedPreferences.edit();
                edit14.putString(Preferences.encodeKey("isCheckUpdate"), Preferences.encodeValue(preferences14, Boolean.toString(isCheckUpdate)));
                edit14.apply();

                Preferences preferences15 = (Preferences) AppSettings.getInstance().prefs;
                preferences15.getClass();
                SharedPreferences.Editor edit15 = preferences15.sharedPreferences.edit();
                edit15.putString(Preferences.encodeKey("hourSyncData"), Preferences.encodeValue(preferences15, Integer.toString(hourSynData)));
                edit15.apply();

                Preferences preferences16 = (Preferences) AppSettings.getInstance().prefs;
                preferences16.getClass();
                SharedPreferences.Editor edit16 = preferences16.sharedPreferences.edit();
                edit16.putString(Preferences.encodeKey("isEnableAppTrial"), Preferences.encodeValue(preferences16, Boolean.toString(isEnableAppTrial)));
                edit16.apply();

                Preferences preferences17 = (Preferences) AppSettings.getInstance().prefs;
                preferences17.getClass();
                SharedPreferences.Editor edit17 = preferences17.sharedPreferences.edit();
                edit17.putString(Preferences.encodeKey("isEnableAppReferer"), Preferences.encodeValue(preferences17, Boolean.toString(isEnableAppReferer)));
                edit17.apply();

                Preferences preferences18 = (Preferences) AppSettings.getInstance().prefs;
                preferences18.getClass();
                SharedPreferences.Editor edit18 = preferences18.sharedPreferences.edit();
                edit18.putString(Preferences.encodeKey("appTrialDate"), Preferences.encodeValue(preferences18, Integer.toString(appTrialDate)));
                edit18.apply();

                Preferences preferences19 = (Preferences) AppSettings.getInstance().prefs;
                preferences19.getClass();
                SharedPreferences.Editor edit19 = preferences19.sharedPreferences.edit();
                edit19.putString(Preferences.encodeKey("sessionHour"), Preferences.encodeValue(preferences19, Integer.toString(sessionHours)));
                edit19.apply();

                Preferences preferences20 = (Preferences) AppSettings.getInstance().prefs;
                preferences20.getClass();
                SharedPreferences.Editor edit20 = preferences20.sharedPreferences.edit();
                edit20.putString(Preferences.encodeKey("expireDateExtension"), Preferences.encodeValue(preferences20, Integer.toString(expireDateExtension)));
                edit20.apply();

                Preferences preferences21 = (Preferences) AppSettings.getInstance().prefs;
                preferences21.getClass();
                SharedPreferences.Editor edit21 = preferences21.sharedPreferences.edit();
                edit21.putString(Preferences.encodeKey("serverUrl"), Preferences.encodeValue(preferences21, serverUrl));
                edit21.apply();

                Preferences preferences22 = (Preferences) AppSettings.getInstance().prefs;
                preferences22.getClass();
                SharedPreferences.Editor edit22 = preferences22.sharedPreferences.edit();
                edit22.putString(Preferences.encodeKey("backupServerUrl"), Preferences.encodeValue(preferences22, backupServerUrl));
                edit22.apply();

                Preferences preferences23 = (Preferences) AppSettings.getInstance().prefs;
                preferences23.getClass();
                SharedPreferences.Editor edit23 = preferences23.sharedPreferences.edit();
                edit23.putString(Preferences.encodeKey("trialLicenseKey"), Preferences.encodeValue(preferences23, trialLicenseKey));
                edit23.apply();

                Preferences preferences24 = (Preferences) AppSettings.getInstance().prefs;
                preferences24.getClass();
                SharedPreferences.Editor edit24 = preferences24.sharedPreferences.edit();
                edit24.putString(Preferences.encodeKey("forceUpdateHostUrl"), Preferences.encodeValue(preferences24, forceUpdateHostUrl));
                edit24.apply();

                Preferences preferences25 = (Preferences) AppSettings.getInstance().prefs;
                preferences25.getClass();
                SharedPreferences.Editor edit25 = preferences25.sharedPreferences.edit();
                edit25.putString(Preferences.encodeKey("smsHostUrl"), Preferences.encodeValue(preferences25, smsHostUrl));
                edit25.apply();

                Preferences preferences26 = (Preferences) AppSettings.getInstance().prefs;
                preferences26.getClass();
                SharedPreferences.Editor edit26 = preferences26.sharedPreferences.edit();
                edit26.putString(Preferences.encodeKey("excelHostUrl"), Preferences.encodeValue(preferences26, excelHostUrl));
                edit26.apply();

                Preferences preferences27 = (Preferences) AppSettings.getInstance().prefs;
                preferences27.getClass();
                SharedPreferences.Editor edit27 = preferences27.sharedPreferences.edit();
                edit27.putString(Preferences.encodeKey("homePageUrl"), Preferences.encodeValue(preferences27, homePageUrl));
                edit27.apply();

                Preferences preferences28 = (Preferences) AppSettings.getInstance().prefs;
                preferences28.getClass();
                SharedPreferences.Editor edit28 = preferences28.sharedPreferences.edit();
                edit28.putString(Preferences.encodeKey("qrPay"), Preferences.encodeValue(preferences28, Boolean.toString(isEnableQrPay)));
                edit28.apply();

                Preferences preferences29 = (Preferences) AppSettings.getInstance().prefs;
                preferences29.getClass();
                SharedPreferences.Editor edit29 = preferences29.sharedPreferences.edit();
                edit29.putString(Preferences.encodeKey("defaultDelay"), Preferences.encodeValue(preferences29, Integer.toString(default_delay)));
                edit29.apply();

                Preferences preferences30 = (Preferences) AppSettings.getInstance().prefs;
                preferences30.getClass();
                SharedPreferences.Editor edit30 = preferences30.sharedPreferences.edit();
                edit30.putString(Preferences.encodeKey("defaultMessageFail"), Preferences.encodeValue(preferences30, Integer.toString(default_message_fail)));
                edit30.apply();

                // onConfigApplied() always runs once every value is stored, before the
                // pending-item check.
                instance.onConfigApplied();
                // With pending items, only handlePendingItems runs, and both the data sync and the
                // NTP request are skipped.
                if (!arrayList.isEmpty()) {
                    instance.handlePendingItems(arrayList);
                    return;
                }

                g = AppSettings.getInstance();
                g.getClass();
                // If the flag cannot be read, the default of true is used and the exception is
                // only recorded. The read uses the same key written just above.
                boolean isAlwaysSyncData1 = true;
                try {
                    isAlwaysSyncData1 = ((Preferences) g.prefs).getBoolean("isAlwaysSyncData", true);
                } catch (Exception e) {
                    GlobalInfo.getInstance().getClass();
                    GlobalInfo.recordException(e);
                }

                if (isAlwaysSyncData1) {
                    instance.syncData();
                } else {
                    SplashPresenter splashPresenter = (SplashPresenter) instance.presenter;
                    Executor executor = instance.executor;
                    splashPresenter.getClass();
                    // Without always-sync, the presenter task is handed the NTP host chosen above
                    // and runs on the activity's executor, not on this thread.
                    executor.execute(new c.d_2(splashPresenter, ntpHostUrl, 10));
                }
            } catch (Exception e2) {
                // A parse or storage failure is reported twice, through ji.a_2 and GlobalInfo,
                // before the activity is told the config failed.
                ji.a_2.a(e2);
                GlobalInfo.getInstance().getClass();
                GlobalInfo.recordException(e2);
                instance.onConfigFailed();
            }
        } else {
            instance.onConfigFailed();
        }
    }

    @Override
    public void a(ca.b_2 event) {
        // The event is passed to first and then to second, in that order. If first throws, second
        // is not called.
        ca.a_2 first = (ca.a_2) this.first;
        ca.a_2 second = (ca.a_2) this.second;
        first.a(event);
        second.a(event);
    }

    @Override
    public void accept(double value) {
        // first and second must both be FailableDoubleConsumer, or the cast fails at call time.
        oh.t_2.b((FailableDoubleConsumer) first, (FailableDoubleConsumer) second, value);
    }

    @Override
    public BooleanConsumer andThen(BooleanConsumer consumer) {
        return oh.a_2.a(this, consumer);
    }

    @Override
    public Object apply(int arg) {
        // first must be a FailableFunction and second an Object array.
        return ArrayUtils.i((FailableFunction) first, (Object[]) second, arg);
    }

    public void subscribeAndRun(vd.b_2 subscriber) {
        pe.j_2 source = (pe.j_2) first;
        y_2 other = (y_2) second;
        // The default scheduler is added only when the combined context is not already it and has
        // no element under pe.f_2.i, so a value supplied in source is kept.
        pe.j_2 combined = kf.y_2.g(pe.k_2.i, source, true);
        sf.e_2 scheduler = g0_2.a;
        pe.j_2 effectiveCtx = combined;
        if (combined != scheduler && combined.K(pe.f_2.i) == null) {
            effectiveCtx = combined.F(scheduler);
        }

        // This method and subscribeAndSchedule differ only in the last constructor argument, 0
        // here and 1 there.
        kf.a_2 coroutine = new rf.b_2(effectiveCtx, subscriber, 0);
        rf.a_2 flowAdapter = new rf.a_2(coroutine);
        // The subscriber is given the adapter before the coroutine is started, so it holds the
        // handle before the block can run.
        rd.b_2.e(subscriber, new rd.a_2(flowAdapter));
        coroutine.e0(w_2.DEFAULT, coroutine, other);
    }

    @Override
    public void d(y6.o_2 task) {
        // Kind 14 only forwards the Intent held in second. Every other kind treats the task as the
        // config fetch result.
        switch (kind) {
            case 14:
                ((ia.g_2) first).a((Intent) second);
                break;
            default:
                applySettings(task);
                break;
        }
    }

    @Override
    public y6.o_2 e(Object obj) {
        za.c_2 macawClient = (za.c_2) this.first;
        za.d_2 localAuth = (za.d_2) this.second;
        // The task argument is ignored apart from this cast.
        Void v = (Void) obj;
        // The field is set while holding the client's own lock. The value returned is a second
        // result of h5_2.r, not the object stored in the field.
        synchronized (macawClient) {
            macawClient.c = h5_2.r(localAuth);
        }
        return h5_2.r(localAuth);
    }

    @Override
    public Object f(v.i completer) {
        // Both branches follow the same pattern. A shared flag is created, a status callback is
        // registered on completer.c when one is present, and the work is queued on the executor.
        // The mode argument, 0 or 1, must be the same for f3.p_2 and f3.q_2 within a branch.
        switch (kind) {
            case 1:
                Executor executor = (Executor) this.first;
                o3.m_2 listener = (o3.m_2) this.second;
                
                AtomicBoolean completed = new AtomicBoolean(false);
                f3.p_2 callback = new f3.p_2(completed, 0);
                
                v.h_2 cancellable = completer.c;
                // completer.c may be null, and in that case no status callback is registered.
                if (cancellable != null) {
                    cancellable.f(callback, f3.l_2.INSTANCE);
                }
                executor.execute(new f3.q_2(0, completed, completer, listener));
                // Kind 1 returns this fixed string, while the other kinds return le.r_2.a.
                return "setForegroundAsync";
            default:
                Executor workExecutor = (Executor) this.first;
                ze.a_2 workTransform = (ze.a_2) this.second;
                
                AtomicBoolean isCanceled = new AtomicBoolean(false);
                f3.p_2 statusCallback = new f3.p_2(isCanceled, 1);
                
                v.h_2 cancellationToken = completer.c;
                if (cancellationToken != null) {
                    cancellationToken.f(statusCallback, f3.l_2.INSTANCE);
                }
                workExecutor.execute(new f3.q_2(1, isCanceled, completer, workTransform));
                return le.r_2.a;
        }
    }

    @Override
    public Object g() {
        switch (kind) {
            case 3:
                a5.s_2 source = (a5.s_2) this.first;
                Iterable iterable = (Iterable) this.second;
                i5.h_2 store = (i5.h_2) ((i5.d_2) source.c);
                store.getClass();
                // With an empty iterable, no DELETE statement is compiled or run.
                if (iterable.iterator().hasNext()) {
                    store.a().compileStatement("DELETE FROM events WHERE _id in " + i5.h_2.F(iterable)).execute();
                }
                return null;
            default:
                a5.s_2 source2 = (a5.s_2) this.first;
                HashMap hashMap = (HashMap) this.second;
                // Each map entry is recorded with e5.c_2.INVALID_PAYLOD: the key as the string
                // argument and the integer value as the count.
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    i5.c_2 eventStore = (i5.c_2) source2.i;
                    ((i5.h_2) eventStore).o(((Integer) entry.getValue()).intValue(), e5.c_2.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public Object get() {
        return Functions.c((Functions.FailableFunction) this.first, this.second);
    }

    @Override
    public boolean getAsBoolean() {
        // Kind 10 evaluates through Functions, and every other kind through Failable, with the
        // same first and second fields.
        switch (kind) {
            case 10:
                return Functions.k((Functions.FailablePredicate) this.first, this.second);
            default:
                return Failable.q((FailablePredicate) this.first, this.second);
        }
    }

    public void scheduleSubscription(wd.e_2 subscriber) {
        pe.j_2 source = (pe.j_2) this.first;
        u_2 callback = (u_2) this.second;
        o1_2 io = g0_2.b;
        io.getClass();
        pe.j_2 ioDispatcher = f3.g0_2.B(io, source);
        v_2 block = new v_2(callback, subscriber, null, 12);

        // The block is started with w_2.ATOMIC on the dispatcher made from g0_2.b and source.
        b0_2 deferred = kf.y_2.n(s0_2.i, ioDispatcher, w_2.ATOMIC, block);
        rf.a_2 flowToPublisher = new rf.a_2(deferred);
        rd.b_2.e(subscriber, new rd.a_2(flowToPublisher));
    }

    @Override
    public Object i(b5.v_2 container) {
        switch (kind) {
            case 5:
                String str = (String) this.first;
                a_2 component = (a_2) this.second;
                try {
                    // endSection sits in finally, so the trace section is closed even when the
                    // component throws. Android requires begin and end to pair on the same thread.
                    Trace.beginSection(str);
                    return component.f.i(container);
                } finally {
                    Trace.endSection();
                }
            default:
                String name = (String) this.first;
                j1_2 config = (j1_2) this.second;
                Context context = (Context) container.a(Context.class);
                // The value stays "" whenever a case finds nothing, so the returned pair never has
                // a null value.
                String value = "";
                ApplicationInfo appInfo;
                String str2;
                switch (config.i) {
                    case 9:
                        appInfo = context.getApplicationInfo();
                        if (appInfo != null) {
                            value = String.valueOf(appInfo.targetSdkVersion);
                        }
                        break;
                    case 10:
                        appInfo = context.getApplicationInfo();
                        // ApplicationInfo.minSdkVersion exists only from API 24, so on older
                        // releases the value stays empty.
                        if (appInfo != null && Build.VERSION.SDK_INT >= 24) {
                            value = String.valueOf(appInfo.minSdkVersion);
                        }
                        break;
                    case 11:
                        // Feature checks run in a fixed order, and the first match wins. A device
                        // reporting both television and watch is reported as "tv".
                        int sdk = Build.VERSION.SDK_INT;
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        }
                        // The embedded feature is checked only from API 26. A device matching none
                        // of these features gets "".
                        if (sdk >= 26
                                && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                            break;
                        }
                        break;
                    default:
                        // The installer name is null when it is not known, for example after a
                        // sideload, and then the value stays empty.
                        str2 = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (str2 != null) {
                            value = FirebaseCommonRegistrar.a(str2);
                        }
                        break;
                }
                return new xa.a_2(name, value);
        }
    }

    public void subscribeAndSchedule(xd.a_2 subscriber) {
        pe.j_2 source = (pe.j_2) this.first;
        y_2 other = (y_2) this.second;
        pe.j_2 combined = kf.y_2.g(pe.k_2.i, source, true);
        sf.e_2 scheduler = g0_2.a;
        pe.j_2 effectiveCtx = combined;
        if (combined != scheduler && combined.K(pe.f_2.i) == null) {
            effectiveCtx = combined.F(scheduler);
        }

        kf.a_2 coroutine = new rf.b_2(effectiveCtx, subscriber, 1);
        rf.a_2 flowAdapter = new rf.a_2(coroutine);
        rd.b_2.e(subscriber, new rd.a_2(flowAdapter));
        coroutine.e0(w_2.DEFAULT, coroutine, other);
    }

    @Override
    public Object k(y6.o_2 task) {
        ia.i i = (ia.i) this.first;
        String str = (String) this.second;
        // The entry is removed while holding the lock on i. The task is returned unchanged so
        // later steps receive the same result.
        synchronized (i) {
            ((t.e_2) i.b).remove(str);
        }
        return task;
    }

    @Override
    public void onCancel() {
        Animator animator = (Animator) this.first;
        j0_2 operation = (j0_2) this.second;
        af.j_2.e(operation, "$operation");
        // Ending the animator runs its end state now, rather than leaving it partly played.
        animator.end();
        if (androidx.fragment.app.d_2.F(2)) {
            operation.toString();
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                BasePresenter customerImporter = (CustomerImporter) this.first;
                String path = (String) this.second;
                customerImporter.getClass();
                StringBuilder sb = new StringBuilder("Đã sao lưu tệp tin danh sách khách hàng tại đường dẫn <font color='#3DAAFE'>");
                sb.append(Environment.DIRECTORY_DOWNLOADS);
                String separator = File.separator;
                // The message shows the saved file under Downloads/SMSS with an .xls suffix,
                // inside a coloured font tag.
                he.g_2.y(sb, separator, "SMSS", separator, path);
                String l = a5.v_2.l(sb, ".xls", "</font>");
                HomeActivity homeActivity = (HomeActivity) ((HomeView) (ContextWrapper) customerImporter.view);
                homeActivity.hideLoading();
                Dialog dialog = homeActivity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    homeActivity.progressDialog.dismiss();
                }
                // The dialog is built once and then reused. Later calls only update its title and
                // message.
                if (homeActivity.infoDialog == null) {
                    bg.m_2 dialogBuilder = new bg.m_2(homeActivity, StyleResources.AppCompatAlertDialogStyle);
                    h.b_2 alertDialogParams = (h.b_2) dialogBuilder.v;
                    alertDialogParams.e = "Thông báo";
                    alertDialogParams.g = l;
                    alertDialogParams.l = false;
                    alertDialogParams.m = new DialogCancelListener();
                    dialogBuilder.l(StringUtils2.getString(StringResources.text_close), new DismissClickListener(4));
                    homeActivity.infoDialog = dialogBuilder.a();
                }
                homeActivity.infoDialog.setTitle("Thông báo");
                // The dialog is shown only when it is not already visible and the activity is
                // neither destroyed nor finishing, because showing a window for a dead activity
                // throws.
                if (!homeActivity.infoDialog.isShowing() && !homeActivity.isDestroyed() && !homeActivity.isFinishing()) {
                    // Text is parsed as HTML only when it holds one of these closing tags. This
                    // message always ends in "</font>", so it always takes the HTML path.
                    if (l.contains("</p>") || l.contains("</li>") || l.contains("<br>") || l.contains("</a>")
                            || l.contains("</font>") || l.contains("</span>") || l.contains("</strong>")) {
                        homeActivity.infoDialog.i(Html.fromHtml(l));
                    } else {
                        homeActivity.infoDialog.i(l);
                    }
                    homeActivity.infoDialog.show();
                    // Styling is applied after show(), because the message view is looked up in
                    // the shown dialog. A failure here is logged and leaves the dialog showing.
                    try {
                        TextView textView = (TextView) homeActivity.infoDialog.findViewById(android.R.id.message);
                        if (textView != null) {
                            textView.setTextIsSelectable(true);
                            // Mask 1 is Linkify.WEB_URLS, so only web addresses become links.
                            textView.setAutoLinkMask(1);
                            textView.setLinkTextColor(homeActivity.getColor(ColorRes.colorActive));
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        // Leaving the switch here skips the catch handler on success.
                        break;
                    } catch (Exception e) {
                        a5.v_2.s(e);
                    }
                }
                break;
            default:
                // Any kind other than 7 passes second to the consumer held in first.
                Functions.g((Functions.FailableConsumer) this.first, this.second);
                break;
        }
    }

    @Override
    public void accept(int value) {
        f0_2.b((FailableIntConsumer) first, (FailableIntConsumer) second, value);
    }

    @Override
    public FailableDoubleConsumer andThen(FailableDoubleConsumer consumer) {
        return oh.t_2.a(this, consumer);
    }

    @Override
    public Object apply(Object t, Object u, Object v) {
        return n1_2.b((TriFunction) first, (Function) second, t, u, v);
    }

    @Override
    public void accept(long value) {
        o0_2.b((FailableLongConsumer) first, (FailableLongConsumer) second, value);
    }

    @Override
    public FailableIntConsumer andThen(FailableIntConsumer consumer) {
        return f0_2.a(this, consumer);
    }

    @Override
    public Object apply(Object obj) {
        i5.h_2 local = (i5.h_2) first;
        b5.k_2 filterFn = (b5.k_2) second;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        i5.a_2 helper = local.w;

        // Events matching filterFn's own priority are loaded first, up to the helper.b limit.
        ArrayList all = local.j(db, filterFn, helper.b);
        y4.d_2[] values = y4.d_2.values();
        // The remaining slots are then filled from the other priorities, in y4.d_2 order. For
        // example, with a limit of 100 and 70 loaded first, the next priority may add up to 30.
        // When that fills the list, the loop stops.
        for (y4.d_2 priority : values) {
            if (priority != filterFn.c) {
                int remaining = helper.b - all.size();
                if (remaining <= 0) break;
                all.addAll(local.j(db, filterFn.b(priority), remaining));
            }
        }

        HashMap metaMap = new HashMap();
        // This builds a comma-separated id list. For example, ids 4, 7 and 9 give "event_id IN
        // (4,7,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < all.size(); i++) {
            sb.append(((i5.b_2) all.get(i)).a);
            if (i < all.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor cursor = db.query(
                "event_metadata",
                new String[]{"event_id", "name", "value"},
                sb.toString(),
                null,
                null,
                null,
                null);
        // The cursor is closed in finally, so an exception while reading rows does not leak it.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Metadata rows are grouped into one set per event id, created the first time that
                // id appears.
                Set attachSet = (Set) metaMap.get(Long.valueOf(eventId));
                if (attachSet == null) {
                    attachSet = new HashSet();
                    metaMap.put(Long.valueOf(eventId), attachSet);
                }
                attachSet.add(new i5.g_2(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }

        // attach the loaded metadata to each event that has any
        ListIterator iter = all.listIterator();
        while (iter.hasNext()) {
            i5.b_2 event = (i5.b_2) iter.next();
            long id = event.a;
            // Events without metadata keep their original object.
            if (!metaMap.containsKey(Long.valueOf(id))) {
                continue;
            }

            b5.h_2 builder = event.c.c();
            for (i5.g_2 pair : (Set<i5.g_2>) metaMap.get(Long.valueOf(id))) {
                builder.a(pair.a, pair.b);
            }

            b5.k_2 targetNumber = event.b;
            b5.i newEvent = builder.b();
            // The event is replaced at the same position with the same id and b, so order and size
            // of the list are unchanged.
            iter.set(new i5.b_2(id, targetNumber, newEvent));
        }
        return all;
    }

    @Override
    public void accept(Object t, Object u, Object v) {
        m1_2.b((TriConsumer) first, (TriConsumer) second, t, u, v);
    }

    @Override
    public FailableLongConsumer andThen(FailableLongConsumer consumer) {
        return o0_2.a(this, consumer);
    }

    @Override
    public void accept(boolean value) {
        oh.a_2.b((BooleanConsumer) first, (BooleanConsumer) second, value);
    }

    @Override
    public TriConsumer andThen(TriConsumer consumer) {
        return m1_2.a(this, consumer);
    }

    @Override
    public void accept(Object obj) {
        int i = this.kind;
        Object second = this.second;
        // Both kinds expect a CustomerImporter in first and a view that is a HomeActivity.
        BasePresenter customerImporter = (CustomerImporter) this.first;
        switch (i) {
            case 6:
                List list = (List) second;
                List list2 = (List) obj;
                // i2 first works as the loop index and then holds the number of found customers.
                // i3 holds the index of the first found customer, or -1 if there is none. For
                // example, find flags [false, true, false, true] give a count of 2 and a first
                // index of 1. An empty list gives a count of 0 and -1.
                int i2 = 0;
                int i3 = -1;
                if (!list.isEmpty()) {
                    int i4 = 0;
                    while (true) {
                        if (i2 >= list.size()) {
                            i2 = i4;
                            break;
                        }
                        if (((Customer) list.get(i2)).isFind) {
                            if (i3 == -1) {
                                i3 = i2;
                            }
                            i4++;
                        }
                        i2++;
                    }
                }
                HomeActivity homeActivity = (HomeActivity) ((HomeView) (ContextWrapper) customerImporter.view);
                ((CustomerImporter) homeActivity.presenter).finishTask();

                // Highlighting is switched to found items and the adapter refreshed before the
                // loading view is hidden.
                CustomerAdapter adapter = homeActivity.customerAdapter;
                adapter.invalidHighlight = false;
                adapter.highlightFound = true;
                adapter.d();
                homeActivity.hideLoading();

                // A null or empty result and a list with no found flag both show the same
                // not-found message.
                if (list2 == null || list2.isEmpty()) {
                    k8.j_2 snackbar = k8.j_2.i(homeActivity.rootLayout, "Không tìm thấy khách hàng", 0);
                    snackbar.e(IdRes.snackBarAnchor);
                    snackbar.k();
                } else if (i2 < 1) {
                    k8.j_2 snackbar = k8.j_2.i(homeActivity.rootLayout, "Không tìm thấy khách hàng", 0);
                    snackbar.e(IdRes.snackBarAnchor);
                    snackbar.k();
                } else {
                    // The list scrolls only when a first index exists. The message then reports
                    // the count from i2.
                    if (i3 > -1 && i3 <= homeActivity.customerAdapter.customers.size()) {
                        homeActivity.customerList.d0(i3);
                    }
                    k8.j_2 snackbar = k8.j_2.i(homeActivity.rootLayout, String.format(Locale.getDefault(), "Đã tìm thấy %d khách hàng", Integer.valueOf(i2)), 0);
                    snackbar.e(IdRes.snackBarAnchor);
                    snackbar.k();
                }
                break;
            default:
                CustomerFilter filter = (CustomerFilter) second;
                List list3 = (List) obj;
                HomeActivity homeActivity2 = (HomeActivity) ((HomeView) (ContextWrapper) customerImporter.view);
                homeActivity2.hideLoading();
                ((CustomerImporter) homeActivity2.presenter).finishTask();

                MaterialRadioButton radioButton = null;
                // Branches follow the enum ordinal, so reordering CustomerFilter constants changes
                // which radio button and list each filter updates. Ordinals 2 to 11 are
                // single-provider filters, and any other ordinal shows all customers.
                switch (filter.ordinal()) {
                    case 2:
                        // Provider filters replace only providerCustomers and leave allCustomers
                        // as they were.
                        homeActivity2.providerCustomers = list3;
                        homeActivity2.customerAdapter.refreshCustomers(list3);
                        // An empty result shows the empty layout (0 is View.VISIBLE), clears
                        // select-all and restores the plain label. Otherwise the layout is hidden
                        // (8 is View.GONE), select-all is checked and the label gets a count in
                        // red. For example, a label "X" with 3 customers becomes "X(3)".
                        if (homeActivity2.providerCustomers.isEmpty()) {
                            homeActivity2.selectAllCheckBox.setChecked(false);
                            homeActivity2.emptyLayout.setVisibility(0);
                            ((AppCompatTextView) homeActivity2.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils2.getString(StringResources.text_no_data));
                            homeActivity2.viettelRadio.setText(homeActivity2.getResources().getString(StringResources.text_viettel));
                        } else {
                            homeActivity2.emptyLayout.setVisibility(8);
                            homeActivity2.selectAllCheckBox.setChecked(true);
                            MaterialRadioButton radioButton2 = homeActivity2.viettelRadio;
                            k0.r(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{homeActivity2.getResources().getString(StringResources.text_viettel), Integer.valueOf(homeActivity2.providerCustomers.size())}, radioButton2);
                        }
                        radioButton = homeActivity2.viettelRadio;
                        break;
                    case 3:
                        homeActivity2.providerCustomers = list3;
                        homeActivity2.customerAdapter.refreshCustomers(list3);
                        if (homeActivity2.providerCustomers.isEmpty()) {
                            homeActivity2.selectAllCheckBox.setChecked(false);
                            homeActivity2.emptyLayout.setVisibility(0);
                            ((AppCompatTextView) homeActivity2.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils2.getString(StringResources.text_no_data));
                            homeActivity2.mobifoneRadio.setText(homeActivity2.getResources().getString(StringResources.text_mobifone));
                        } else {
                            homeActivity2.emptyLayout.setVisibility(8);
                            homeActivity2.selectAllCheckBox.setChecked(true);
                            MaterialRadioButton radioButton3 = homeActivity2.mobifoneRadio;
                            k0.r(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{homeActivity2.getResources().getString(StringResources.text_mobifone), Integer.valueOf(homeActivity2.providerCustomers.size())}, radioButton3);
                        }
                        radioButton = homeActivity2.mobifoneRadio;
                        break;
                    case 4:
                        homeActivity2.providerCustomers = list3;
                        homeActivity2.customerAdapter.refreshCustomers(list3);
                        if (homeActivity2.providerCustomers.isEmpty()) {
                            homeActivity2.selectAllCheckBox.setChecked(false);
                            homeActivity2.emptyLayout.setVisibility(0);
                            ((AppCompatTextView) homeActivity2.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils2.getString(StringResources.text_no_data));
                            homeActivity2.vinaphoneRadio.setText(homeActivity2.getResources().getString(StringResources.text_vinaphone));
                        } else {
                            homeActivity2.emptyLayout.setVisibility(8);
                            homeActivity2.selectAllCheckBox.setChecked(true);
                            MaterialRadioButton radioButton4 = homeActivity2.vinaphoneRadio;
                            k0.r(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{homeActivity2.getResources().getString(StringResources.text_vinaphone), Integer.valueOf(homeActivity2.providerCustomers.size())}, radioButton4);
                        }
                        radioButton = homeActivity2.vinaphoneRadio;
                        break;
                    case 5:
                        homeActivity2.providerCustomers = list3;
                        homeActivity2.customerAdapter.refreshCustomers(list3);
                        if (homeActivity2.providerCustomers.isEmpty()) {
                            homeActivity2.selectAllCheckBox.setChecked(false);
                            homeActivity2.emptyLayout.setVisibility(0);
                            ((AppCompatTextView) homeActivity2.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils2.getString(StringResources.text_no_data));
                            homeActivity2.vietnamobileRadio.setText(homeActivity2.getResources().getString(StringResources.text_vietnamobile));
                        } else {
                            homeActivity2.selectAllCheckBox.setChecked(true);
                            homeActivity2.emptyLayout.setVisibility(8);
                            MaterialRadioButton radioButton5 = homeActivity2.vietnamobileRadio;
                            k0.r(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{homeActivity2.getResources().getString(StringResources.text_vietnamobile), Integer.valueOf(homeActivity2.providerCustomers.size())}, radioButton5);
                        }
                        radioButton = homeActivity2.vietnamobileRadio;
                        break;
                    case 6:
                        homeActivity2.providerCustomers = list3;
                        homeActivity2.customerAdapter.refreshCustomers(list3);
                        if (homeActivity2.providerCustomers.isEmpty()) {
                            homeActivity2.selectAllCheckBox.setChecked(false);
                            homeActivity2.emptyLayout.setVisibility(0);
                            ((AppCompatTextView) homeActivity2.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils2.getString(StringResources.text_no_data));
                            homeActivity2.gmobileRadio.setText(homeActivity2.getResources().getString(StringResources.text_gmobile));
                        } else {
                            homeActivity2.emptyLayout.setVisibility(8);
                            homeActivity2.selectAllCheckBox.setChecked(true);
                            MaterialRadioButton radioButton6 = homeActivity2.gmobileRadio;
                            k0.r(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{homeActivity2.getResources().getString(StringResources.text_gmobile), Integer.valueOf(homeActivity2.providerCustomers.size())}, radioButton6);
                        }
                        radioButton = homeActivity2.gmobileRadio;
                        break;
                    case 7:
                        homeActivity2.providerCustomers = list3;
                        homeActivity2.customerAdapter.refreshCustomers(list3);
                        if (homeActivity2.providerCustomers.isEmpty()) {
                            homeActivity2.selectAllCheckBox.setChecked(false);
                            homeActivity2.emptyLayout.setVisibility(0);
                            ((AppCompatTextView) homeActivity2.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils2.getString(StringResources.text_no_data));
                            homeActivity2.itelRadio.setText(homeActivity2.getResources().getString(StringResources.text_itel));
                        } else {
                            homeActivity2.emptyLayout.setVisibility(8);
                            homeActivity2.selectAllCheckBox.setChecked(true);
                            MaterialRadioButton radioButton7 = homeActivity2.itelRadio;
                            k0.r(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{homeActivity2.getResources().getString(StringResources.text_itel), Integer.valueOf(homeActivity2.providerCustomers.size())}, radioButton7);
                        }
                        radioButton = homeActivity2.itelRadio;
                        break;
                    case 8:
                        homeActivity2.providerCustomers = list3;
                        homeActivity2.customerAdapter.refreshCustomers(list3);
                        if (homeActivity2.providerCustomers.isEmpty()) {
                            homeActivity2.selectAllCheckBox.setChecked(false);
                            homeActivity2.emptyLayout.setVisibility(0);
                            ((AppCompatTextView) homeActivity2.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils2.getString(StringResources.text_no_data));
                            homeActivity2.localRadio.setText(homeActivity2.getResources().getString(StringResources.text_local));
                        } else {
                            homeActivity2.emptyLayout.setVisibility(8);
                            homeActivity2.selectAllCheckBox.setChecked(true);
                            MaterialRadioButton radioButton8 = homeActivity2.localRadio;
                            k0.r(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{homeActivity2.getResources().getString(StringResources.text_local), Integer.valueOf(homeActivity2.providerCustomers.size())}, radioButton8);
                        }
                        radioButton = homeActivity2.localRadio;
                        break;
                    case 9:
                        homeActivity2.providerCustomers = list3;
                        homeActivity2.customerAdapter.refreshCustomers(list3);
                        if (homeActivity2.providerCustomers.isEmpty()) {
                            homeActivity2.selectAllCheckBox.setChecked(false);
                            homeActivity2.emptyLayout.setVisibility(0);
                            ((AppCompatTextView) homeActivity2.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils2.getString(StringResources.text_no_data));
                            homeActivity2.saymeeRadio.setText(homeActivity2.getResources().getString(StringResources.text_saymee));
                        } else {
                            homeActivity2.emptyLayout.setVisibility(8);
                            homeActivity2.selectAllCheckBox.setChecked(true);
                            MaterialRadioButton radioButton9 = homeActivity2.saymeeRadio;
                            k0.r(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{homeActivity2.getResources().getString(StringResources.text_saymee), Integer.valueOf(homeActivity2.providerCustomers.size())}, radioButton9);
                        }
                        radioButton = homeActivity2.saymeeRadio;
                        break;
                    case 10:
                        homeActivity2.providerCustomers = list3;
                        homeActivity2.customerAdapter.refreshCustomers(list3);
                        if (homeActivity2.providerCustomers.isEmpty()) {
                            homeActivity2.selectAllCheckBox.setChecked(false);
                            homeActivity2.emptyLayout.setVisibility(0);
                            ((AppCompatTextView) homeActivity2.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils2.getString(StringResources.text_no_data));
                            homeActivity2.wintelRadio.setText(homeActivity2.getResources().getString(StringResources.text_wintel));
                        } else {
                            homeActivity2.emptyLayout.setVisibility(8);
                            homeActivity2.selectAllCheckBox.setChecked(true);
                            MaterialRadioButton radioButton10 = homeActivity2.wintelRadio;
                            k0.r(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{homeActivity2.getResources().getString(StringResources.text_wintel), Integer.valueOf(homeActivity2.providerCustomers.size())}, radioButton10);
                        }
                        radioButton = homeActivity2.wintelRadio;
                        break;
                    case 11:
                        homeActivity2.providerCustomers = list3;
                        homeActivity2.customerAdapter.refreshCustomers(list3);
                        if (homeActivity2.providerCustomers.isEmpty()) {
                            homeActivity2.selectAllCheckBox.setChecked(false);
                            homeActivity2.emptyLayout.setVisibility(0);
                            ((AppCompatTextView) homeActivity2.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils2.getString(StringResources.text_no_data));
                            homeActivity2.otherRadio.setText(homeActivity2.getResources().getString(StringResources.text_other));
                        } else {
                            homeActivity2.emptyLayout.setVisibility(8);
                            homeActivity2.selectAllCheckBox.setChecked(true);
                            MaterialRadioButton radioButton11 = homeActivity2.otherRadio;
                            k0.r(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{homeActivity2.getResources().getString(StringResources.text_other), Integer.valueOf(homeActivity2.providerCustomers.size())}, radioButton11);
                        }
                        radioButton = homeActivity2.otherRadio;
                        break;
                    default:
                        // The all-customers branch also sets showingAll and replaces allCustomers.
                        // Unlike the provider branches, it leaves select-all checked even when the
                        // list is empty.
                        homeActivity2.showingAll = true;
                        homeActivity2.allCustomers = list3;
                        homeActivity2.customerAdapter.refreshCustomers(list3);
                        homeActivity2.emptyLayout.setVisibility(8);
                        homeActivity2.selectAllCheckBox.setChecked(true);
                        if (homeActivity2.allCustomers.isEmpty()) {
                            homeActivity2.emptyLayout.setVisibility(0);
                            ((AppCompatTextView) homeActivity2.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils2.getString(StringResources.text_no_data));
                            homeActivity2.allRadio.setText(homeActivity2.getResources().getString(StringResources.text_all));
                        } else {
                            homeActivity2.emptyLayout.setVisibility(8);
                            MaterialRadioButton radioButton12 = homeActivity2.allRadio;
                            k0.r(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{homeActivity2.getResources().getString(StringResources.text_all), Integer.valueOf(homeActivity2.allCustomers.size())}, radioButton12);
                        }
                        radioButton = homeActivity2.allRadio;
                        break;
                }
                // Runs after every branch with the button just updated, so the other radio labels
                // are reset relative to the current selection.
                homeActivity2.resetOtherRadioLabels(radioButton);
                break;
        }
    }

    @Override
    public TriFunction andThen(Function function) {
        return n1_2.a(this, function);
    }
}
