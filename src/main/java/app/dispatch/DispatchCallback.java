/*
 * One callback object serves three roles, and the kind value together with the runtime types of
 * first and second decides what each entry point does. When a remote config fetch completes, the
 * fetched values are parsed, given built-in fallbacks, copied into GlobalInfo and written one by
 * one through the encoded Preferences store. Startup then either asks for missing permissions,
 * syncs data or queues an NTP task. As an Action, kind 7 reports a saved customer backup file in a
 * dialog; as a Consumer, kind 6 reports search hits and other kinds apply a provider filter result
 * to the home screen.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selbevio.smss.data.model.Customer;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.HomeActivity;
import com.selbevio.smss.ui.activity.SplashActivity;

import app.activity.TaskDispatcher;
import app.base.BaseActivity;
import app.ui.adapter.CustomerAdapter;
import presenter.BasePresenter;
import enums.Operator;
import app.base.DialogCancelListener;
import app.base.DismissClickListener;
import storage.Preferences;
import app.customer.CustomerImporter;
import presenter.SplashPresenter;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.StringResources;
import app.res.StyleResources;
import app.prefs.AppSettings;
import util.StringUtils;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import logging.Logger;
import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

/**
 * Shared callback implementation; the {@code kind} discriminator selects the behavior
 * where several cases share one interface method.
 * The library code that R8 merged into this class is kept apart in DispatchCallbackLeftover.java.
 */
public final class DispatchCallback implements OnCompleteListener, Consumer, Action {

    /**
     * The selector for the methods that switch on it: 7 for run and 6 for accept(Object). Any
     * other value takes the default branch of each switch.
     */
    public final int kind;
    /**
     * Context object whose type depends on the entry point: onComplete casts it to SplashActivity,
     * while run and accept cast it to CustomerImporter. A mismatch only shows up as a
     * ClassCastException when the callback fires.
     */
    public final Object first;
    /**
     * Payload whose type also depends on the entry point: a FirebaseRemoteConfig for onComplete, a
     * file name String for run, a List of Customer for accept with kind 6, and an Operator for
     * accept with any other kind.
     */
    public final Object second;

    /**
     * Stores the three values without checks, so a wrong type or a null is only detected later, at
     * the cast or first use inside the callback that reads it.
     */
    public DispatchCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Turns a finished remote config fetch into stored settings and then moves the splash screen
     * on. Every integer and flag is parsed before anything is written, so a bad number aborts the
     * whole update through the catch below before GlobalInfo or any preference changes.
     */
    private void applySettings(Task result) {
        SplashActivity instance = (SplashActivity) this.first;
        FirebaseRemoteConfig config = (FirebaseRemoteConfig) this.second;
        int i = SplashActivity.INITIAL_STATE;
        // The permission list reference is read here, before collectMissingPermissions runs
        // further down; the emptiness check after that call reads this same reference.
        ArrayList arrayList = instance.requestedPermissions;

        // A failed fetch skips all parsing and storage, so values saved by an earlier run stay in
        // place and the activity is only told through onConfigFailed.
        if (result.isSuccessful()) {
            try {
                // Each flag is a string that is trimmed and parsed as an integer, and is true only
                // for exactly 1. For example, " 1 " gives true and "2" gives false, while "" or
                // "yes" throws NumberFormatException, which the outer catch turns into
                // onConfigFailed.
                boolean isAlwaysSync = Integer.parseInt(config.getString("always_sync_data").trim()) == 1;
                boolean isCheckUpdate = Integer.parseInt(config.getString("check_update").trim()) == 1;
                boolean isCheckNotification = Integer.parseInt(config.getString("check_notification").trim()) == 1;
                boolean isEnableFileUpload = Integer.parseInt(config.getString("enable_file_upload").trim()) == 1;
                // The sync hour, trial date, session hours and expire extension are parsed the
                // same way but kept as plain integers; no range check is made, so zero or negative
                // values are stored as they come.
                int hourSynData = Integer.parseInt(config.getString("hour_sync_data").trim());
                boolean isEnableAppTrial = Integer.parseInt(config.getString("enable_app_trial").trim()) == 1;
                boolean isEnableAppReferer = Integer.parseInt(config.getString("enable_app_referer").trim()) == 1;
                int appTrialDate = Integer.parseInt(config.getString("app_trial_date").trim());
                int sessionHours = Integer.parseInt(config.getString("session_hour").trim());

                int expireDateExtension = Integer.parseInt(config.getString("expire_date_extension").trim());
                // These two come from getLong and are narrowed to int, which keeps only the low 32
                // bits; for example 4294967297 becomes 1.
                int default_delay = (int) config.getLong("default_delay");
                int default_message_fail = (int) config.getLong("message_fail");

                // String settings are trimmed and, when StringUtils.isEmpty reports them empty,
                // replaced by a built-in fallback, so the stored value is never the empty remote
                // value for these keys.
                String serverUrl = config.getString("server_host_address").trim();
                if (StringUtils.isEmpty(serverUrl))
                    serverUrl = "http://api-primary.example:8802/api/";

                String backupServerUrl = config.getString("backup_server_host_address").trim();
                if (StringUtils.isEmpty(backupServerUrl))
                    backupServerUrl = "https://api-backup.example/api/";

                String trialLicenseKey = config.getString("trial_license_key").trim();
                if (StringUtils.isEmpty(trialLicenseKey))
                    trialLicenseKey = "YOUR_TRIAL_LICENSE_KEY";

                String forceUpdateHostUrl = config.getString("force_update_host_address").trim();
                if (StringUtils.isEmpty(forceUpdateHostUrl))
                    forceUpdateHostUrl = "http://files.example/files/app-release.apk";

                String smsHostUrl = config.getString("sms_host_address").trim();
                if (StringUtils.isEmpty(smsHostUrl))
                    smsHostUrl = "http://files.example/files/sms.txt";

                String excelHostUrl = config.getString("excel_host_address").trim();
                if (StringUtils.isEmpty(excelHostUrl))
                    excelHostUrl = "http://files.example/files/excel.xlsx";

                // The NTP host is chosen in three steps: the remote value if present, otherwise
                // the NTP URL already held in the sync data settings, otherwise pool.ntp.org. It
                // is not persisted here and is used only by the NTP task queued further down.
                String ntpHostUrl = config.getString("ntp_server_host").trim();
                if (StringUtils.isEmpty(ntpHostUrl)) {
                    if (StringUtils.isEmpty(AppSettings.getInstance().getSyncData().getNtpServerUrl())) {
                        ntpHostUrl = "pool.ntp.org";
                    } else {
                        ntpHostUrl = AppSettings.getInstance().getSyncData().getNtpServerUrl();
                    }
                }

                // The home page URL is read before the setting-limit flag is parsed, but its
                // fallback is applied only afterwards; a parse failure of that flag therefore
                // aborts before any value is kept.
                String homePageUrl = config.getString("home_page_url").trim();
                boolean enableSettingLimit = Integer.parseInt(config.getString("enable_setting_limit").trim()) == 1;
                if (StringUtils.isEmpty(homePageUrl))
                    homePageUrl = "http://files.example";

                // These three flags come straight from getBoolean with no trimming or integer
                // parsing, unlike the flags above.
                boolean isEnableSpecialZeroPrefix = config.getBoolean("enable_special_zero_prefix");
                boolean isEnableZeroPrefix = config.getBoolean("enable_zero_prefix");
                boolean isEnableQrPay = config.getBoolean("enable_qrpay");
                // Support, payment and admin strings are taken as returned, without trimming or
                // fallbacks, and are stored as they are.
                String zaloSupportAccount = config.getString("zalo_support_account");
                String zalopayPaymentAccount = config.getString("zalopay_payment_account");
                String vtmoneyPaymentAccount = config.getString("vtmoney_payment_account");
                String momoPaymentAccount = config.getString("momo_payment_account");
                String bankingPaymentAccount = config.getString("banking_payment_account");
                String adminPhoneNumber = config.getString("admin_phone_number");
                String k = config.getString("key_hash");

                // The in-memory server URLs are set before anything is persisted, so code reading
                // GlobalInfo sees the new hosts for the rest of this process even if a later write
                // throws.
                GlobalInfo.getInstance().serverUrl = serverUrl;
                GlobalInfo.getInstance().backupServerUrl = backupServerUrl;

                AppSettings g = AppSettings.getInstance();
                // the key hash is stored reversed
                String reversed = new StringBuilder(k).reverse().toString();
                // Each setting is written with its own editor and apply; the key goes through
                // encodeKey and the value through encodeValue, so readers must decode through
                // Preferences rather than read raw SharedPreferences entries.
                Preferences preferences = (Preferences) g.prefs;
                // getClass on a null prefs throws NullPointerException, which the outer catch
                // turns into onConfigFailed; the same holds for each repeated write below.
                preferences.getClass();
                SharedPreferences.Editor edit = preferences.sharedPreferences.edit();
                // The key hash is stored under the short key "k", holding the reversed string
                // produced just above.
                edit.putString(Preferences.encodeKey("k"), Preferences.encodeValue(preferences, reversed));
                edit.apply();

                Preferences preferences2 = (Preferences) AppSettings.getInstance().prefs;
                preferences2.getClass();
                SharedPreferences.Editor edit2 = preferences2.sharedPreferences.edit();
                // The support account is stored under the same name as its camel-case key; the
                // payment accounts that follow use the same pattern.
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
                // Booleans are stored as the text "true" or "false" from Boolean.toString before
                // encoding, so the value read back must be decoded and parsed as text.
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
                // Integer settings are stored as decimal text from Integer.toString; for example
                // an hour_sync_data of " 12 " is stored as "12".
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
                // The server URLs stored here are the values after fallback, so a missing remote
                // value persists the built-in default rather than leaving the old stored value.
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
                // The remote key enable_qrpay is stored under the different name qrPay.
                edit28.putString(Preferences.encodeKey("qrPay"), Preferences.encodeValue(preferences28, Boolean.toString(isEnableQrPay)));
                edit28.apply();

                Preferences preferences29 = (Preferences) AppSettings.getInstance().prefs;
                preferences29.getClass();
                SharedPreferences.Editor edit29 = preferences29.sharedPreferences.edit();
                // The delay stored is the value already narrowed to int, not the raw long from the
                // config.
                edit29.putString(Preferences.encodeKey("defaultDelay"), Preferences.encodeValue(preferences29, Integer.toString(default_delay)));
                edit29.apply();

                Preferences preferences30 = (Preferences) AppSettings.getInstance().prefs;
                preferences30.getClass();
                SharedPreferences.Editor edit30 = preferences30.sharedPreferences.edit();
                edit30.putString(Preferences.encodeKey("defaultMessageFail"), Preferences.encodeValue(preferences30, Integer.toString(default_message_fail)));
                edit30.apply();

                // Permissions are checked only after all settings are saved. If any are missing,
                // the request is made and the method returns, so neither the data sync nor the NTP
                // task starts from this callback.
                instance.collectMissingPermissions();
                if (!arrayList.isEmpty()) {
                    instance.requestPermissionList(arrayList);
                    return;
                }

                g = AppSettings.getInstance();
                g.getClass();
                boolean isAlwaysSyncData1 = true;
                try {
                    // The sync flag is read back through Preferences rather than taken from
                    // isAlwaysSync. A failure while reading is recorded and leaves the default
                    // true, which selects the full data sync.
                    isAlwaysSyncData1 = ((Preferences) g.prefs).getBoolean("isAlwaysSyncData", true);
                } catch (Exception e) {
                    GlobalInfo.getInstance().getClass();
                    GlobalInfo.recordException(e);
                }

                if (isAlwaysSyncData1) {
                    // With always-sync on, the activity's own sync path runs and the NTP host
                    // chosen above goes unused.
                    instance.fetchSyncData();
                } else {
                    SplashPresenter splashPresenter = (SplashPresenter) instance.helper;
                    Executor executor = instance.executor;
                    splashPresenter.getClass();
                    // Otherwise a TaskDispatcher with kind 10 is built from the splash presenter
                    // and the chosen NTP host and handed to the activity's executor, so the work
                    // runs wherever that executor schedules it.
                    executor.execute(new TaskDispatcher(splashPresenter, ntpHostUrl, 10));
                }
            } catch (Exception e2) {
                // A parse or storage failure is reported twice, through Timber and GlobalInfo,
                // before the activity is told the config failed.
                Timber.e(e2);
                GlobalInfo.getInstance().getClass();
                GlobalInfo.recordException(e2);
                instance.onConfigFailed();
            }
        } else {
            // The task did not succeed, so nothing is parsed or stored before the activity is
            // told.
            instance.onConfigFailed();
        }
    }

    /**
     * Every kind reaches applySettings through the default branch, so first must be a
     * SplashActivity and second a FirebaseRemoteConfig whenever this listener is attached to a
     * task.
     */
    @Override
    public void onComplete(Task task) {
        // Every kind treats the task as the config fetch result.
        switch (kind) {
            default:
                applySettings(task);
                break;
        }
    }

    @Override
    public void run() {
        // Only kind 7 does anything; any other kind returns without effect.
        switch (kind) {
            case 7:
                BasePresenter customerImporter = (CustomerImporter) this.first;
                String path = (String) this.second;
                // Builds an HTML message with the Downloads directory name, an SMSS folder and the
                // given name plus .xls inside a colored font tag. For example, a name "kh_01" with
                // "/" as separator gives "...Download/SMSS/kh_01.xls</font>", a relative folder
                // path rather than an absolute one.
                StringBuilder sb = new StringBuilder("Đã sao lưu tệp tin danh sách khách hàng tại đường dẫn <font color='#3DAAFE'>");
                sb.append(Environment.DIRECTORY_DOWNLOADS);
                String separator = File.separator;
                sb.append(separator).append("SMSS").append(separator).append(path);
                String l = sb.append(".xls").append("</font>").toString();
                // Typed BaseActivity: the dialogs used here are BaseActivity's (HomeActivity has
                // fields of the same names for its own sending and about dialogs).
                BaseActivity homeActivity = customerImporter.activity;
                // Loading and any open progress dialog are cleared first, so the result dialog is
                // not shown behind them.
                homeActivity.hideLoading();
                Dialog dialog = homeActivity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    homeActivity.progressDialog.dismiss();
                }
                // The info dialog is built once and kept on the activity, so its builder settings
                // apply only the first time. The title and message are set again below on every
                // call, and the dialog cannot be cancelled; its only exit is the close button.
                if (homeActivity.infoDialog == null) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(homeActivity, StyleResources.AppCompatAlertDialogStyle);
                    dialogBuilder.setTitle("Thông báo");
                    dialogBuilder.setMessage(l);
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setOnCancelListener(new DialogCancelListener());
                    dialogBuilder.setPositiveButton(StringUtils.getString(StringResources.text_close), new DismissClickListener(4));
                    homeActivity.infoDialog = dialogBuilder.create();
                }
                homeActivity.infoDialog.setTitle("Thông báo");
                // The dialog is shown only when it is not already showing and the activity is
                // neither destroyed nor finishing. An info dialog that is already open keeps its
                // earlier message and this report is dropped.
                if (!homeActivity.infoDialog.isShowing() && !homeActivity.isDestroyed() && !homeActivity.isFinishing()) {
                    // HTML is detected by looking for closing tags. The message built above always
                    // ends with "</font>", so here it is always rendered through Html.fromHtml.
                    if (l.contains("</p>") || l.contains("</li>") || l.contains("<br>") || l.contains("</a>")
                            || l.contains("</font>") || l.contains("</span>") || l.contains("</strong>")) {
                        homeActivity.infoDialog.setMessage(Html.fromHtml(l));
                    } else {
                        homeActivity.infoDialog.setMessage(l);
                    }
                    homeActivity.infoDialog.show();
                    try {
                        // The message view is looked up after show(), once the dialog has created
                        // its content, and styling is skipped if it is absent.
                        TextView textView = (TextView) homeActivity.infoDialog.findViewById(android.R.id.message);
                        if (textView != null) {
                            textView.setTextIsSelectable(true);
                            textView.setAutoLinkMask(Linkify.WEB_URLS);
                            textView.setLinkTextColor(homeActivity.getColor(ColorRes.colorActive));
                            // LinkMovementMethod makes the links added by the web URL auto-link
                            // mask clickable, while the text stays selectable.
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        // This break leaves the switch on success; when styling throws, the error
                        // is logged, the dialog stays shown and the break after the catch ends the
                        // case.
                        break;
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
                break;
        }
    }

    @Override
    public void accept(Object obj) {
        // first is cast to CustomerImporter before the switch, so every kind needs it to be one,
        // even the branches that only use its activity.
        BasePresenter customerImporter = (CustomerImporter) this.first;
        switch (kind) {
            case 6:
                // second is the customer list already held, whose isFind flags mark the matches;
                // obj is the search result list, used only to tell whether the search returned
                // anything.
                List list = (List) second;
                List list2 = (List) obj;
                // i2 first walks the list, then takes the match count from i4, and i3 keeps the
                // first match index. For example, flags false, true, false, true give i3 = 1 and
                // i2 = 2; an empty list leaves i2 = 0 and i3 = -1.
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
                // The helper's task is finished and loading hidden before any message, so the
                // screen is released whether or not anything matched.
                HomeActivity homeActivity = (HomeActivity) customerImporter.activity;
                ((CustomerImporter) homeActivity.helper).finishTask();

                CustomerAdapter adapter = homeActivity.customerAdapter;
                // The adapter is switched to found-highlight mode before the refresh, so
                // notifyDataSetChanged redraws every row with the new flags.
                adapter.invalidHighlight = false;
                adapter.highlightFound = true;
                adapter.notifyDataSetChanged();
                homeActivity.hideLoading();

                // Two cases give the same not-found message: a null or empty search result, or a
                // result while no customer in the held list is flagged.
                if (list2 == null || list2.isEmpty()) {
                    Snackbar snackbar = Snackbar.make(homeActivity.rootLayout, "Không tìm thấy khách hàng", Snackbar.LENGTH_LONG);
                    snackbar.setAnchorView(IdRes.snackBarAnchor);
                    snackbar.show();
                } else if (i2 < 1) {
                    Snackbar snackbar = Snackbar.make(homeActivity.rootLayout, "Không tìm thấy khách hàng", Snackbar.LENGTH_LONG);
                    snackbar.setAnchorView(IdRes.snackBarAnchor);
                    snackbar.show();
                } else {
                    // The list scrolls to the first match only when its index is known and no
                    // larger than the adapter's customer count; the count is then shown formatted
                    // for the default locale.
                    if (i3 > -1 && i3 <= homeActivity.customerAdapter.customers.size()) {
                        homeActivity.customerList.scrollToPosition(i3);
                    }
                    Snackbar snackbar = Snackbar.make(homeActivity.rootLayout, String.format(Locale.getDefault(), "Đã tìm thấy %d khách hàng", Integer.valueOf(i2)), Snackbar.LENGTH_LONG);
                    snackbar.setAnchorView(IdRes.snackBarAnchor);
                    snackbar.show();
                }
                break;
            default:
                // Any kind other than 6 treats second as the chosen Operator and obj as the
                // filtered customers; a null Operator throws at the ordinal call.
                Operator filter = (Operator) second;
                List filtered = (List) obj;
                HomeActivity activity = (HomeActivity) customerImporter.activity;
                activity.hideLoading();
                ((CustomerImporter) activity.helper).finishTask();

                // Every branch below assigns a button, so the value passed on after the switch is
                // never null.
                MaterialRadioButton radioButton = null;
                // Branches follow the enum ordinal, so reordering Operator constants changes
                // which radio button and list each filter updates. Ordinals 2 to 11 are
                // single-provider filters, and any other ordinal shows all customers.
                switch (filter.ordinal()) {
                    case 2:
                        // The filtered list becomes both the provider list and the adapter's data,
                        // and the emptiness check reads it back through providerCustomers.
                        activity.providerCustomers = filtered;
                        activity.customerAdapter.refreshCustomers(filtered);
                        // An empty result shows the empty layout, clears
                        // select-all and restores the plain label. Otherwise the layout is hidden,
                        // select-all is checked and the label gets a count in
                        // red. For example, a label "X" with 3 customers becomes "X(3)".
                        if (activity.providerCustomers.isEmpty()) {
                            activity.selectAllCheckBox.setChecked(false);
                            activity.emptyLayout.setVisibility(View.VISIBLE);
                            ((AppCompatTextView) activity.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils.getString(StringResources.text_no_data));
                            activity.viettelRadio.setText(activity.getResources().getString(StringResources.text_viettel));
                        } else {
                            activity.emptyLayout.setVisibility(View.GONE);
                            activity.selectAllCheckBox.setChecked(true);
                            activity.viettelRadio.setText(Html.fromHtml(String.format(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{activity.getResources().getString(StringResources.text_viettel), Integer.valueOf(activity.providerCustomers.size())})));
                        }
                        radioButton = activity.viettelRadio;
                        break;
                    case 3:
                        activity.providerCustomers = filtered;
                        activity.customerAdapter.refreshCustomers(filtered);
                        if (activity.providerCustomers.isEmpty()) {
                            activity.selectAllCheckBox.setChecked(false);
                            activity.emptyLayout.setVisibility(View.VISIBLE);
                            ((AppCompatTextView) activity.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils.getString(StringResources.text_no_data));
                            activity.mobifoneRadio.setText(activity.getResources().getString(StringResources.text_mobifone));
                        } else {
                            activity.emptyLayout.setVisibility(View.GONE);
                            activity.selectAllCheckBox.setChecked(true);
                            activity.mobifoneRadio.setText(Html.fromHtml(String.format(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{activity.getResources().getString(StringResources.text_mobifone), Integer.valueOf(activity.providerCustomers.size())})));
                        }
                        radioButton = activity.mobifoneRadio;
                        break;
                    case 4:
                        activity.providerCustomers = filtered;
                        activity.customerAdapter.refreshCustomers(filtered);
                        if (activity.providerCustomers.isEmpty()) {
                            activity.selectAllCheckBox.setChecked(false);
                            activity.emptyLayout.setVisibility(View.VISIBLE);
                            ((AppCompatTextView) activity.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils.getString(StringResources.text_no_data));
                            activity.vinaphoneRadio.setText(activity.getResources().getString(StringResources.text_vinaphone));
                        } else {
                            activity.emptyLayout.setVisibility(View.GONE);
                            activity.selectAllCheckBox.setChecked(true);
                            activity.vinaphoneRadio.setText(Html.fromHtml(String.format(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{activity.getResources().getString(StringResources.text_vinaphone), Integer.valueOf(activity.providerCustomers.size())})));
                        }
                        radioButton = activity.vinaphoneRadio;
                        break;
                    case 5:
                        activity.providerCustomers = filtered;
                        activity.customerAdapter.refreshCustomers(filtered);
                        if (activity.providerCustomers.isEmpty()) {
                            activity.selectAllCheckBox.setChecked(false);
                            activity.emptyLayout.setVisibility(View.VISIBLE);
                            ((AppCompatTextView) activity.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils.getString(StringResources.text_no_data));
                            activity.vietnamobileRadio.setText(activity.getResources().getString(StringResources.text_vietnamobile));
                        } else {
                            // Here select-all is set before the empty layout is hidden, unlike the
                            // other provider branches; both settle in the same final state.
                            activity.selectAllCheckBox.setChecked(true);
                            activity.emptyLayout.setVisibility(View.GONE);
                            activity.vietnamobileRadio.setText(Html.fromHtml(String.format(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{activity.getResources().getString(StringResources.text_vietnamobile), Integer.valueOf(activity.providerCustomers.size())})));
                        }
                        radioButton = activity.vietnamobileRadio;
                        break;
                    case 6:
                        activity.providerCustomers = filtered;
                        activity.customerAdapter.refreshCustomers(filtered);
                        if (activity.providerCustomers.isEmpty()) {
                            activity.selectAllCheckBox.setChecked(false);
                            activity.emptyLayout.setVisibility(View.VISIBLE);
                            ((AppCompatTextView) activity.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils.getString(StringResources.text_no_data));
                            activity.gmobileRadio.setText(activity.getResources().getString(StringResources.text_gmobile));
                        } else {
                            activity.emptyLayout.setVisibility(View.GONE);
                            activity.selectAllCheckBox.setChecked(true);
                            activity.gmobileRadio.setText(Html.fromHtml(String.format(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{activity.getResources().getString(StringResources.text_gmobile), Integer.valueOf(activity.providerCustomers.size())})));
                        }
                        radioButton = activity.gmobileRadio;
                        break;
                    case 7:
                        activity.providerCustomers = filtered;
                        activity.customerAdapter.refreshCustomers(filtered);
                        if (activity.providerCustomers.isEmpty()) {
                            activity.selectAllCheckBox.setChecked(false);
                            activity.emptyLayout.setVisibility(View.VISIBLE);
                            ((AppCompatTextView) activity.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils.getString(StringResources.text_no_data));
                            activity.itelRadio.setText(activity.getResources().getString(StringResources.text_itel));
                        } else {
                            activity.emptyLayout.setVisibility(View.GONE);
                            activity.selectAllCheckBox.setChecked(true);
                            activity.itelRadio.setText(Html.fromHtml(String.format(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{activity.getResources().getString(StringResources.text_itel), Integer.valueOf(activity.providerCustomers.size())})));
                        }
                        radioButton = activity.itelRadio;
                        break;
                    case 8:
                        activity.providerCustomers = filtered;
                        activity.customerAdapter.refreshCustomers(filtered);
                        if (activity.providerCustomers.isEmpty()) {
                            activity.selectAllCheckBox.setChecked(false);
                            activity.emptyLayout.setVisibility(View.VISIBLE);
                            ((AppCompatTextView) activity.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils.getString(StringResources.text_no_data));
                            activity.localRadio.setText(activity.getResources().getString(StringResources.text_local));
                        } else {
                            activity.emptyLayout.setVisibility(View.GONE);
                            activity.selectAllCheckBox.setChecked(true);
                            activity.localRadio.setText(Html.fromHtml(String.format(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{activity.getResources().getString(StringResources.text_local), Integer.valueOf(activity.providerCustomers.size())})));
                        }
                        radioButton = activity.localRadio;
                        break;
                    case 9:
                        activity.providerCustomers = filtered;
                        activity.customerAdapter.refreshCustomers(filtered);
                        if (activity.providerCustomers.isEmpty()) {
                            activity.selectAllCheckBox.setChecked(false);
                            activity.emptyLayout.setVisibility(View.VISIBLE);
                            ((AppCompatTextView) activity.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils.getString(StringResources.text_no_data));
                            activity.saymeeRadio.setText(activity.getResources().getString(StringResources.text_saymee));
                        } else {
                            activity.emptyLayout.setVisibility(View.GONE);
                            activity.selectAllCheckBox.setChecked(true);
                            activity.saymeeRadio.setText(Html.fromHtml(String.format(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{activity.getResources().getString(StringResources.text_saymee), Integer.valueOf(activity.providerCustomers.size())})));
                        }
                        radioButton = activity.saymeeRadio;
                        break;
                    case 10:
                        activity.providerCustomers = filtered;
                        activity.customerAdapter.refreshCustomers(filtered);
                        if (activity.providerCustomers.isEmpty()) {
                            activity.selectAllCheckBox.setChecked(false);
                            activity.emptyLayout.setVisibility(View.VISIBLE);
                            ((AppCompatTextView) activity.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils.getString(StringResources.text_no_data));
                            activity.wintelRadio.setText(activity.getResources().getString(StringResources.text_wintel));
                        } else {
                            activity.emptyLayout.setVisibility(View.GONE);
                            activity.selectAllCheckBox.setChecked(true);
                            activity.wintelRadio.setText(Html.fromHtml(String.format(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{activity.getResources().getString(StringResources.text_wintel), Integer.valueOf(activity.providerCustomers.size())})));
                        }
                        radioButton = activity.wintelRadio;
                        break;
                    case 11:
                        activity.providerCustomers = filtered;
                        activity.customerAdapter.refreshCustomers(filtered);
                        if (activity.providerCustomers.isEmpty()) {
                            activity.selectAllCheckBox.setChecked(false);
                            activity.emptyLayout.setVisibility(View.VISIBLE);
                            ((AppCompatTextView) activity.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils.getString(StringResources.text_no_data));
                            activity.otherRadio.setText(activity.getResources().getString(StringResources.text_other));
                        } else {
                            activity.emptyLayout.setVisibility(View.GONE);
                            activity.selectAllCheckBox.setChecked(true);
                            activity.otherRadio.setText(Html.fromHtml(String.format(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{activity.getResources().getString(StringResources.text_other), Integer.valueOf(activity.providerCustomers.size())})));
                        }
                        radioButton = activity.otherRadio;
                        break;
                    default:
                        // The show-all branch stores the list in allCustomers and sets showingAll,
                        // which the provider branches leave unchanged. Select-all stays checked
                        // even when the list is empty, and the empty layout is hidden first and
                        // shown again only for an empty list.
                        activity.showingAll = true;
                        activity.allCustomers = filtered;
                        activity.customerAdapter.refreshCustomers(filtered);
                        activity.emptyLayout.setVisibility(View.GONE);
                        activity.selectAllCheckBox.setChecked(true);
                        if (activity.allCustomers.isEmpty()) {
                            activity.emptyLayout.setVisibility(View.VISIBLE);
                            ((AppCompatTextView) activity.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils.getString(StringResources.text_no_data));
                            activity.allRadio.setText(activity.getResources().getString(StringResources.text_all));
                        } else {
                            activity.emptyLayout.setVisibility(View.GONE);
                            activity.allRadio.setText(Html.fromHtml(String.format(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>", new Object[]{activity.getResources().getString(StringResources.text_all), Integer.valueOf(activity.allCustomers.size())})));
                        }
                        radioButton = activity.allRadio;
                        break;
                }
                // Called after the switch with the button whose label was just updated, so the
                // other buttons' labels can be reset by the activity while this one keeps its
                // count.
                activity.resetOtherRadioLabels(radioButton);
                break;
        }
    }
}
