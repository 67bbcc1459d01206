/*
 * Drives the license screen: from the stored license, a pending FCM key and a few preference flags
 * it decides whether to prompt for activation, offer a trial, re-verify a paid key silently or
 * show an expiry dialog, and it posts JSON requests to the license server. Taps arrive through
 * onClick. Dialog outcomes come back through onResult as integer codes that chain into one
 * another: 40 asks for confirmation as 17, 17 sends the extension, 39 opens the purchase dialog
 * and 30 requests a trial. Server responses go to callback objects built with this activity. Each
 * request picks the backup or primary base URL, and shared state lives in the AppSettings and
 * GlobalInfo singletons plus the first, fcmVerified and notification_times preferences.
 */
package com.selbevio.smss.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.ui.adapter.TabPagerAdapter;

import app.base.ActionClickListener;
import app.base.BaseActivity;
import app.base.ImageDialogCloseListener;
import app.base.LicenseKeyReceiver;
import base.LicenseCheckCallback;
import app.base.LicenseExtendCallback;
import app.base.MainTabSelectListener;
import app.base.QrResultCallback;

import binding.ClickBinder;

import app.wrapper.MultiTypeWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textview.MaterialTextView;
import com.selbevio.smss.data.api.FCMLicenseKey;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.api.SyncData;
import com.selbevio.smss.data.model.Payment;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.global.worker.HistoryWorker;

import app.core.ActionHolder;

import app.dialog.ExportDialog;
import dialog.ImageTouchListener;
import app.dialog.LicenseDialog;
import app.dialog.LicenseEntryDialog;
import app.dialog.LicenseNotificationResponseHandler;
import app.dialog.ResultCallback;

import logging.ErrorLogger;

import payment.fragments.BankTransferFragment;
import payment.fragments.MomoFragment;
import payment.fragments.ViettelMoneyFragment;
import payment.fragments.ZaloPayFragment;

import id.DndPermissionHandler;

import logging.Logger;

import network.ApiCall;
import network.ApiRequest;

import storage.Preferences;

import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleResources;

import app.prefs.AppSettings;

import tabs.TabConfigurator;

import app.customer.DefaultPresenter;

import util.IntentUtils;
import util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResultCallback so that dialogs and confirmations created with this activity as their
 * callback report to onResult by code, and OnClickListener for the views bound through
 * ClickBinder.
 */
public class LicenseActivity extends BaseActivity implements ResultCallback, View.OnClickListener, DndPermissionHandler {


    /**
     * Created in bindViews; checkCurrentFragment reads its selectedPosition and fragments array,
     * so that method must not run before bindViews.
     */
    public TabPagerAdapter pagerAdapter;
    /**
     * Purchase dialog, created lazily on the first buy tap or on result code 39 and reused
     * afterwards; both callers treat a null inner dialog as nothing to show.
     */
    public LicenseDialog buyDialog;
    /**
     * Holds the QR payment dialog built by result code 43; each run of that case replaces it with
     * a new instance.
     */
    public AlertDialog imageDialog;
    /**
     * Created lazily on the first verify tap and reused, so the entered fields persist between
     * openings.
     */
    public LicenseEntryDialog verifyDialog;
    /**
     * Created lazily by showLicenseInfo and reused by every later call.
     */
    public ExportDialog notifyDialog2;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in onCreate before registration is attempted; onDestroy unregisters it only when it
     * is non-null.
     */
    public LicenseKeyReceiver fcmReceiver;

    public AppCompatButton buyExtensionButton;
    public AppCompatButton trialNowButton;
    public AppCompatTextView trialNowTextView;
    /**
     * SystemClock.elapsedRealtime of the last accepted click; onClick drops any click within 800
     * ms of it.
     */
    public long lastClickTime = 0;
    /**
     * These colors are resolved from the GlobalInfo singleton while the activity object is
     * constructed, before onCreate, so that singleton must already be usable by then.
     */
    public final int greenColor = GlobalInfo.getInstance().getColor(ColorRes.colorGreen);
    public final int momoColor = GlobalInfo.getInstance().getColor(ColorRes.colorMomo);
    public final int zaloColor = GlobalInfo.getInstance().getColor(ColorRes.colorZalo);
    public final int vtMoneyColor = GlobalInfo.getInstance().getColor(ColorRes.colorVTMoney);
    public final int blackColor = GlobalInfo.getInstance().getColor(ColorRes.colorBlack);


    @Override
    public final void initData() {
        host = this;
    }

    @Override
    public final void initViews() {
        helper = new DefaultPresenter(4,false);
    }

    @Override
    public final void bindViews() {


        // The label, a space and the homepage URL form one string, and only the URL part is
        // styled. Example: a 10-character label plus the space puts the URL at offset 11, so for a
        // 20-character URL both spans cover indices 11 to 31.
        AppCompatTextView tvHomepage = findViewById(IdRes.tvHomepage);
        String textHomepage = StringUtils.getString(StringResources.text_home_page) + " ";
        String rawText = textHomepage + AppSettings.getInstance().getHomePageUrl();
        SpannableString cs = new SpannableString(rawText);
        cs.setSpan(new UnderlineSpan(), textHomepage.length(), rawText.length(), 0);
        cs.setSpan(new ForegroundColorSpan(zaloColor), textHomepage.length(), rawText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHomepage.setText(cs);
        ClickBinder.bind(tvHomepage, this);


        // Same label-plus-value layout as the homepage line, but the value is only colored, not
        // underlined; the tap goes to onClick, which opens the support chat link.
        AppCompatTextView tvSupportZalo = findViewById(IdRes.tvSupportZalo);
        ClickBinder.bind(tvSupportZalo, this);
        String supportZalo = StringUtils.getString(StringResources.TEXT_SUPPORT) + " ";
        String textSupportZalo = supportZalo + AppSettings.getInstance().getZaloSupportAccount();
        SpannableString ds = new SpannableString(textSupportZalo);
        ds.setSpan(new ForegroundColorSpan(zaloColor), supportZalo.length(), textSupportZalo.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSupportZalo.setText(ds);


        AppCompatTextView tvVersion = findViewById(IdRes.tvVersion);
        tvVersion.setText("Phiên bản v8.4.9PROD.07122025");
        // Marks the view selected, which a marquee-ellipsized TextView needs before it scrolls;
        // the same call is used on the QR dialog fields below.
        tvVersion.setSelected(true);
        tvVersion.setVisibility(View.VISIBLE);


        AppCompatTextView tvByExtendLabel = findViewById(IdRes.tvByExtendLabel);
        buyExtensionButton = findViewById(IdRes.btBuyExtension);

        AppCompatButton buyNowButton = findViewById(IdRes.btBuyNow);

        AppCompatButton verifyButton = findViewById(IdRes.btVerify);
        AppCompatImageView ivAppLogo = findViewById(IdRes.ivAppLogo);
        ivAppLogo.setOnTouchListener(new ImageTouchListener(3));
        AppCompatImageView ivNotifyActive = findViewById(IdRes.ivNotifyActive);
        ivNotifyActive.setOnClickListener(new ActionClickListener(this, 4));
        trialNowButton = findViewById(IdRes.btTrialNow);
        trialNowTextView = findViewById(IdRes.tvTrialNow);


        ClickBinder.bind(buyNowButton, this);
        ClickBinder.bind(verifyButton, this);


        // Optional message from the launching intent; on a first launch with no license it
        // replaces the default prompt.
        final String intentMessage = getIntent().getStringExtra("INTENT_MESSAGE");
        // Snapshot taken once; every branch below decides from this value, even though callbacks
        // started here may store a new license later.
        final License license = AppSettings.getInstance().getLicense();

        // Built on this activity's fragment manager and lifecycle; checkCurrentFragment later
        // indexes its fragments by selectedPosition.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getLifecycle());

        ViewPager2 pager = findViewById(IdRes.pager);
        pager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(IdRes.tabLayout);

        tabLayout.setTabMode(TabLayout.MODE_AUTO);

        TabLayout.Tab tabItem1 = tabLayout.newTab();
        tabItem1.setText("BANKING");
        // The second argument is true only while there is no tab yet. Because it is re-read on
        // each call, only the first addTab gets true.
        tabLayout.addTab(tabItem1, tabLayout.getTabCount() == 0);

        TabLayout.Tab tabItem2 = tabLayout.newTab();
        tabItem2.setText("MOMO");
        tabLayout.addTab(tabItem2, tabLayout.getTabCount() == 0);


        TabLayout.Tab tabItem3 = tabLayout.newTab();
        tabItem3.setText("ZALOPAY");
        tabLayout.addTab(tabItem3, tabLayout.getTabCount() == 0);


        TabLayout.Tab tabItem4 = tabLayout.newTab();
        tabItem4.setText("VTMONEY");
        tabLayout.addTab(tabItem4, tabLayout.getTabCount() == 0);


        MainTabSelectListener tabSelectListener = new MainTabSelectListener(this, pager, tabLayout);
        // TabLayout keeps a listener only once, so a tab change is not handled twice.
        tabLayout.addOnTabSelectedListener(tabSelectListener);

        // link the tabs to the pager and keep both in sync with the adapter; the adapter must
        // already be set on the pager, which happens above
        new TabLayoutMediator(tabLayout, pager, new TabConfigurator(26)).attach();

        // Moves the indicator to the pager's current page with no offset and updates the selected
        // tab, so indicator and page agree right after attaching.
        tabLayout.setScrollPosition(pager.getCurrentItem(), 0.0F, true, true);

        // gia hạn 30 ngày
        if (license == null || license.is_trial) {
            // With no license, or only a trial license, there is nothing to extend: the button and
            // its label are hidden, faded and unbound. A paid license shows and binds them, and
            // the tap then asks for confirmation as code 17.
            buyExtensionButton.setEnabled(false);
            buyExtensionButton.setAlpha(0.3F);
            buyExtensionButton.setVisibility(View.GONE);
            tvByExtendLabel.setVisibility(View.GONE);
            ClickBinder.bind(buyExtensionButton, null);
        } else {
            buyExtensionButton.setEnabled(true);
            buyExtensionButton.setAlpha(1F);
            buyExtensionButton.setVisibility(View.VISIBLE);
            tvByExtendLabel.setVisibility(View.VISIBLE);
            ClickBinder.bind(buyExtensionButton, this);
        }

        // With no stored license, a pending FCM key is verified first; otherwise the screen shows
        // the trial controls and, on a first launch, a prompt.
        if (license == null) {
            FCMLicenseKey fcmLicenseKey = AppSettings.getInstance().getFcmLicenseKey();
            // Read only when a pending key exists; a failing read counts as not yet verified, so
            // verification is attempted.
            boolean fcmVerified = false;
            if (fcmLicenseKey != null) {
                AppSettings settings = AppSettings.getInstance();
                try {
                    fcmVerified = ((Preferences) settings.preferences).getBoolean("fcmVerified", false);
                } catch (Exception e) {
                    Logger.log(e);
                    fcmVerified = false;
                }
            }
            if (fcmLicenseKey != null && !fcmVerified) {
                // Passing true makes verifyLicenseKey store fcmVerified=true and clear the pending
                // key once it has network, so this automatic path sends each received key once.
                verifyLicenseKey(fcmLicenseKey.getEmail(), fcmLicenseKey.getPhoneNumber(), fcmLicenseKey.getLicenseKey(), true);
            } else {
                // The trial button becomes clickable only when the trial feature is enabled in
                // settings.
                updateTrialButtons(AppSettings.getInstance().isAppTrialEnabled());
                boolean first = true;
                AppSettings settings = AppSettings.getInstance();
                try {
                    // A missing flag and a failed read both leave first true; the end of bindViews
                    // writes false, so the prompt appears on the first visit only.
                    first = ((Preferences) settings.preferences).getBoolean("first", true);
                } catch (Exception e) {
                    Logger.log(e);
                }
                if (first) {
                    if (!StringUtils.isEmpty(intentMessage)) {
                        showMessage(intentMessage);
                    } else {
                        final SyncData syncData = AppSettings.getInstance().getSyncData();
                        String msg = "Nhập mã kích hoạt để tiếp tục sử dụng ứng dụng, nếu chưa có mã kích hoạt vui lòng đăng ký mã kích hoạt hoặc dùng thử ứng dụng miễn phí bằng cách nhấn vào <font color='#FF4081'>\"Dùng thử miễn phí\"</font>.";
                        // Non-empty trial terms from the synced server data replace the built-in
                        // prompt.
                        if (syncData != null && !StringUtils.isEmpty(syncData.getTrialTermsOfUse())) {
                            msg = syncData.getTrialTermsOfUse();
                        }
                        showMessage(msg);
                    }
                }
            }
        } else {
            // Any stored license disables the trial button.
            updateTrialButtons(false);
            // A stored trial license reaching this screen is treated as expired, and the dialog
            // leads to purchase through code 39.
            if (license.is_trial) {
                final String message = "Đã hết hạn dùng thử, bạn hãy đăng ký mã kích hoạt để tiếp tục sử dụng ứng dụng hoặc liên hệ Zalo "
                        + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.";
                showTrialExpiredDialog(message);
            } else if (!GlobalInfo.getInstance().isNetworkConnected()) {
                final String message = "Không có kết nối internet vui lòng kiểm tra lại WIFI|3G|4G|5G hoặc liên hệ Zalo "
                        + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.";
                showMessage(message);
            } else {
                // A paid license with network is re-checked against verifyExtensionLicense, with a
                // progress message shown meanwhile.
                showProgress(StringUtils.getString(StringResources.TEXT_CHECKING_LICENSE));
                JSONObject object = new JSONObject();
                try {
                    object.put("id", license.id);
                    object.put("deviceId", GlobalInfo.getInstance().getDeviceUniqueId());
                    object.put("licenseKey", license.license_key);
                    object.put("email", license.email);
                    object.put("phoneNumber", license.phone_number);
                    object.put("applicationId", "com.example.smss");
                } catch (JSONException e) {
                    GlobalInfo.getInstance().recordException(e);

                    ErrorLogger.log(e);
                }
                // Clearing the pending FCM key keeps onResume from verifying it as well while this
                // check is in flight.
                AppSettings.getInstance().setFcmLicenseKey(null);
                // The base URL is backupServerUrl while useBackupServer is true, otherwise
                // serverUrl. The endpoint name is appended with no separator, so the base URL has
                // to carry its own trailing one.
                ApiRequest request = new ApiRequest((GlobalInfo.getInstance().useBackupServer
                        ? GlobalInfo.getInstance().backupServerUrl : GlobalInfo.getInstance().serverUrl) + "verifyExtensionLicense");
                request.setBody(object);
                request.method = 2;
                ApiCall apiCall = new ApiCall(request);
                // LicenseExtendCallback gets mode 0 from this automatic check and mode 1 from the
                // confirmed extension in result code 17.
                apiCall.enqueue(new LicenseExtendCallback(this, license, 0));
            }
        }


        // Apart from the branches above, a trial license that the synced server timestamp shows
        // still in date (expiry at or after the timestamp) but that is flagged is_valid 0 is
        // re-checked against the trial endpoint.
        final SyncData syncData = AppSettings.getInstance().getSyncData();
        if (syncData != null && license != null && license.is_trial) {
            // Both timestamps have their T separator replaced by a space before parsing; an expiry
            // that is null, empty or unparsable skips the check.
            final Calendar cal1 = ActionHolder.parseCalendar(syncData.getTimestamp().replace("T", " "));
            final String expireDate = license.expire_date == null ? "" : license.expire_date.replace("T", " ");
            if (cal1 != null && !StringUtils.isEmpty(expireDate)) {
                final Calendar cal2 = ActionHolder.parseCalendar(expireDate);
                if (cal2 != null && cal2.getTimeInMillis() >= cal1.getTimeInMillis() && license.is_valid == 0) {
                    try {

                        // The license is read again from settings for the payload, rather than
                        // from the snapshot above.
                        final License trialLicense = AppSettings.getInstance().getLicense();
                        JSONObject object = new JSONObject();
                        object.put("trialId", trialLicense.trial_id);
                        object.put("deviceId", GlobalInfo.getInstance().getDeviceUniqueId());
                        object.put("licenseKey", trialLicense.license_key);
                        object.put("appVersion", "v8.4.9PROD.07122025");
                        object.put("deviceName", trialLicense.device_name);
                        object.put("platform", "1");
                        object.put("applicationId", "com.example.smss");

                        ApiRequest request = new ApiRequest(Logger.trialCheckUrl());
                        request.setBody(object);
                        request.method = 3;
                        ApiCall apiCall = new ApiCall(request);
                        // LicenseCheckCallback receives the sync data and mode 1 here, versus the
                        // license key and mode 0 in verifyLicenseKey.
                        apiCall.enqueue(new LicenseCheckCallback(this, syncData, 1));
                    } catch (JSONException e) {
                        // Unlike the other payload builders, which log and continue, a JSON
                        // failure here is rethrown as a RuntimeException.
                        throw new RuntimeException(e);
                    }
                }
            }
        }


        // the first-launch message is shown only once
        Preferences preferences = (Preferences) AppSettings.getInstance().preferences;
        // Written straight to the underlying SharedPreferences with an encoded key and the encoded
        // string false; apply updates memory at once and writes to disk in the background.
        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
        editor.putString(Preferences.encodeKey("first"), Preferences.encodeValue(preferences, Boolean.toString(false)));
        editor.apply();
    }


    /**
     * Offers renewal of an expired paid key; code 40 matches the onResult case that asks for
     * confirmation as code 17, which then sends the extension request.
     */
    public static void showRenewDialog(final LicenseActivity la, final License license) {
        final String message = "Mã kích hoạt " + license.license_key + " đã hết hạn, bạn hãy gia hạn mã kích hoạt để tiếp tục sử dụng ứng dụng.";
        la.showMessageDialog(40, la, "Gia hạn ngay", message);
    }


    /**
     * Decides from the server timestamp in syncData whether a trial license is still usable. Only
     * an expiry at or after that timestamp together with is_valid 1 opens HomeActivity and
     * finishes this screen. A null license, an empty or unparsable expiry, an earlier expiry or
     * any other is_valid all end in the trial-expired dialog. Example: an expiry one minute after
     * the timestamp passes with is_valid 1 but shows the dialog with is_valid 0.
     */
    public static void checkTrialExpiry(final LicenseActivity la, final SyncData syncData, final License license) {
        final Calendar cal1 = ActionHolder.parseCalendar(syncData.getTimestamp().replace("T", " "));
        // An unparsable timestamp returns with nothing changed, not even the trial buttons.
        if (cal1 == null) {
            return;
        }
        // Set only after the timestamp has parsed, so a bad timestamp leaves the previous refresh
        // state untouched.
        GlobalInfo.getInstance().timeRefreshed = false;
        GlobalInfo.getInstance().lastRefreshCalendar = cal1;

        if (license == null) {
            la.updateTrialButtons(false);
            final String message = "Đã hết hạn dùng thử, bạn hãy đăng ký mã kích hoạt để tiếp tục sử dụng ứng dụng hoặc liên hệ Zalo "
                    + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.";
            la.showTrialExpiredDialog(message);
            return;
        }

        // The license is stored before its expiry is checked, so an expired trial still replaces
        // the saved license.
        AppSettings.getInstance().setLicense(license);
        final String expireDate = license.expire_date == null ? "" : license.expire_date.replace("T", " ");
        if (StringUtils.isEmpty(expireDate)) {
            la.updateTrialButtons(false);
            final String message = "Đã hết hạn dùng thử, bạn hãy đăng ký mã kích hoạt để tiếp tục sử dụng ứng dụng hoặc liên hệ Zalo "
                    + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.";
            la.showTrialExpiredDialog(message);
            return;
        }
        final Calendar cal2 = ActionHolder.parseCalendar(expireDate);
        if (cal2 == null) {
            la.updateTrialButtons(false);
            final String message = "Đã hết hạn dùng thử, bạn hãy đăng ký mã kích hoạt để tiếp tục sử dụng ứng dụng hoặc liên hệ Zalo "
                    + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.";
            la.showTrialExpiredDialog(message);
            return;
        }

        // The comparison is in milliseconds and equality counts as valid, so an expiry equal to
        // the server timestamp still passes.
        if (cal2.getTimeInMillis() >= cal1.getTimeInMillis() && license.is_valid == 1) {
            la.checkCurrentFragment();
            la.startActivity(new Intent(la, HomeActivity.class));
            la.finishSafely();
        } else {
            la.updateTrialButtons(false);
            final String message = "Đã hết hạn dùng thử, bạn hãy đăng ký mã kích hoạt để tiếp tục sử dụng ứng dụng hoặc liên hệ Zalo "
                    + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.";
            la.showTrialExpiredDialog(message);
        }
    }

    /**
     * Looks up the fragment for the adapter's selected tab. A position of -1, or one at or past
     * the end of the fragments array, yields null rather than an index error. Example: with an
     * array of length 4, positions 0 to 3 are looked up and 4 gives null.
     */
    public final void checkCurrentFragment() {
        Fragment fragment = pagerAdapter.selectedPosition == -1 || pagerAdapter.selectedPosition >= pagerAdapter.fragments.length
                ? null : pagerAdapter.fragments[pagerAdapter.selectedPosition];
        if (fragment != null) {
            if (fragment instanceof BankTransferFragment) {
                final BankTransferFragment tabFragment = (BankTransferFragment) fragment;
            } else if (fragment instanceof MomoFragment) {
                final MomoFragment tabFragment = (MomoFragment) fragment;
            } else if (fragment instanceof ZaloPayFragment) {
                final ZaloPayFragment tabFragment = (ZaloPayFragment) fragment;
            } else if (fragment instanceof ViettelMoneyFragment) {
                final ViettelMoneyFragment tabFragment = (ViettelMoneyFragment) fragment;
            }
        }
    }

    /**
     * Code 39 matches the onResult case that opens the purchase dialog, so confirming leads
     * straight to buying a key.
     */
    public final void showTrialExpiredDialog(final String message) {
        showMessageDialog(39, this, "Đăng ký ngay", message);
    }

    /**
     * enable sets only clickability and opacity, 1 or 0.3. Visibility is set separately: both
     * trial views follow isAppTrialEnabled and are hidden whenever a non-trial license is stored.
     * Example: trial enabled, no license, enable false gives a visible but faded, unbound button.
     */
    public final void updateTrialButtons(boolean enable) {
        ClickBinder.bind(trialNowButton, enable ? this : null);
        trialNowButton.setEnabled(enable);
        trialNowButton.setAlpha(enable ? 1F : 0.3F);

        trialNowButton.setVisibility(AppSettings.getInstance().isAppTrialEnabled() ? View.VISIBLE : View.GONE);
        trialNowTextView.setVisibility(AppSettings.getInstance().isAppTrialEnabled() ? View.VISIBLE : View.GONE);

        if (AppSettings.getInstance().getLicense() != null && !AppSettings.getInstance().getLicense().is_trial) {
            trialNowTextView.setVisibility(View.GONE);
            trialNowButton.setVisibility(View.GONE);
        }
    }

    /**
     * Debounces every click on this listener. Example: a second tap 500 ms after an accepted one
     * is dropped and lastClickTime is left unchanged; a tap at 900 ms is accepted.
     */
    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (view.getId() == IdRes.btVerify) {

            // Built on first use, with this activity as both context and result callback, so the
            // entered email, phone and key come back as code 11.
            if (verifyDialog == null) {
                verifyDialog = new LicenseEntryDialog(this, this);
            }

            Dialog dialog = verifyDialog.dialog;
            // A null dialog, or one already showing, is left alone, so a fast second path cannot
            // stack two copies.
            if (dialog == null || dialog.isShowing()) {
                return;
            }

            // Focus is requested before show so the phone field is active when the dialog appears.
            verifyDialog.phoneField.requestFocus();

            dialog.show();
        } else if (view.getId() == IdRes.btBuyNow) {

            if (buyDialog == null) {
                // Its result comes back as code 12 with email, phone and month in a map.
                buyDialog = new LicenseDialog(this, this);
            }

            Dialog dialog = buyDialog.dialog;
            if (dialog == null || dialog.isShowing()) {
                return;
            }
            dialog.show();
        } else if (view.getId() == IdRes.btBuyExtension) {

            // The button is bound only when bindViews saw a non-trial license, so a license is
            // expected here; the confirmation reports as code 17.
            License license = AppSettings.getInstance().getLicense();
            String message = "Bạn có muốn gia hạn mã kích hoạt " + license.license_key + " thêm 30 ngày sử dụng không?";
            showConfirmDialog(17, this, StringUtils.getString(StringResources.ok), message);
        } else if (view.getId() == trialNowButton.getId()) {

            AppSettings settings = AppSettings.getInstance();
            // Defaults to 1 day when the preference is missing or unreadable. Example: a stored 7
            // puts 7 into the question.
            int trialDate = 1;
            try {
                trialDate = ((Preferences) settings.preferences).getInt("appTrialDate", 1);
            } catch (Exception e) {
                Logger.log(e);
            }
            String message = "Bạn có muốn dùng thử ứng dụng trong " + trialDate
                    + " ngày không, sau khi hết hạn dùng thử bạn hãy đăng ký mã kích hoạt để tiếp tục sử dụng?";
            // Confirming reports code 30, which sends the trial request.
            showConfirmDialog(30, this, StringUtils.getString(StringResources.ok), message);
        } else if (view.getId() == IdRes.tvHomepage) {
            IntentUtils.openUrl(this, AppSettings.getInstance().getHomePageUrl());
        } else if (view.getId() == IdRes.tvSupportZalo) {
            try {
                // The support chat link is built from the configured id; if starting the view
                // intent throws, the same link goes to IntentUtils.openUrl instead.
                final String url = "https://zalo.me/" + AppSettings.getInstance().getZaloId();
                // If no activity handles the view intent, the same Zalo link goes to
                // IntentUtils.openUrl instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                GlobalInfo.getInstance().recordException(e);
                IntentUtils.openUrl(this, "https://zalo.me/" + AppSettings.getInstance().getZaloId());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set right after super.onCreate; the view lookups in bindViews and in the
        // dialogs need it in place.
        setContentView(LayoutRes.activity_license);

        try {
            // On API 24 and above the receiver is registered locally, and onDestroy must
            // unregister it the same way. A registration failure is logged and the screen
            // continues.
            fcmReceiver = new LicenseKeyReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.example.smss.global.receiver.FCM");
            if (Build.VERSION.SDK_INT >= 24) {
                LocalBroadcastManager.getInstance(this).registerReceiver(fcmReceiver, filter);
            } else {
                registerReceiver(fcmReceiver, filter);
            }
        } catch (final Exception e) {
            Logger.log(e);
        }


        // Each creation resets the notification_times counter to 0, sets the notify-updated
        // counter to 0 and marks the settings as updated.
        Preferences preferences = (Preferences) AppSettings.getInstance().preferences;
        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
        editor.putString(Preferences.encodeKey("notification_times"), Preferences.encodeValue(preferences, Integer.toString(0)));
        editor.apply();
        AppSettings.getInstance().setNotifyUpdated(0);
        AppSettings.getInstance().setUpdated(true);

        // one-time job that clears the history once the network is connected
        Data inputData = new Data.Builder().putInt("INTENT_ACTION", 2).build();
        // The work waits for a connected network; plain enqueue does not deduplicate, so each
        // onCreate adds another request with the same tag.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(HistoryWorker.class)
                .addTag("DeleteHistoryWorker").setInputData(inputData).setConstraints(constraints).build();
        WorkManager.getInstance(GlobalInfo.getInstance()).enqueue(workRequest);
    }

    @Override
    public final void onDestroy() {
        // Uses the same mechanism onCreate chose for this SDK level, and does so before
        // super.onDestroy.
        if (fcmReceiver != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(fcmReceiver);
            } else {
                unregisterReceiver(fcmReceiver);
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // On every resume, a pending FCM key is verified only when fcmVerified is already true;
        // bindViews covers the not-yet-verified case when no license is stored. verifyLicenseKey
        // clears the key once it has network, so a key is not re-sent on later resumes.
        FCMLicenseKey fcmLicenseKey = AppSettings.getInstance().getFcmLicenseKey();
        if (fcmLicenseKey != null) {
            AppSettings settings = AppSettings.getInstance();
            boolean fcmVerified = false;
            try {
                // A failed read counts as not verified, so nothing is sent from here.
                fcmVerified = ((Preferences) settings.preferences).getBoolean("fcmVerified", false);
            } catch (Exception e) {
                Logger.log(e);
            }
            if (fcmVerified) {
                verifyLicenseKey(fcmLicenseKey.getEmail(), fcmLicenseKey.getPhoneNumber(), fcmLicenseKey.getLicenseKey(), true);
            }
        }

        super.onResume();
    }

    @Override
    public final void onResult(int resultCode, Object value) {
        final String message;
        switch (resultCode) {
            case 39:
                if (buyDialog == null) {
                    buyDialog = new LicenseDialog(this, this);
                }

                Dialog dialog = buyDialog.dialog;
                if (dialog == null || dialog.isShowing()) {
                    // This returns from onResult altogether; it ends the same way as the break
                    // below.
                    return;
                }
                dialog.show();
                break;
            case 30:
                // With no network only a message is shown and no request is sent; 12, 17 and
                // verifyLicenseKey check the same way.
                if (!GlobalInfo.getInstance().isNetworkConnected()) {
                    final String msg = "Không có kết nối internet vui lòng kiểm tra lại WIFI|3G|4G|5G hoặc liên hệ Zalo "
                            + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.";
                    showMessage(msg);
                    break;
                }

                showLoading();

                JSONObject data = new JSONObject();
                try {
                    data.put("deviceId", GlobalInfo.getInstance().getDeviceUniqueId());
                    AppSettings keySettings = AppSettings.getInstance();
                    // Falls back to the built-in default key when the preference is missing or
                    // unreadable.
                    String trialLicenseKey = "APPTRIAL01";
                    try {
                        trialLicenseKey = ((Preferences) keySettings.preferences).getString("trialLicenseKey", "APPTRIAL01");
                    } catch (Exception e) {
                        GlobalInfo.getInstance().recordException(e);
                    }
                    data.put("licenseKey", trialLicenseKey);
                    data.put("appVersion", "v8.4.9PROD.07122025");
                    data.put("deviceName", GlobalInfo.getInstance().getDeviceInfo());
                    data.put("platform", "1");
                    data.put("applicationId", "com.example.smss");
                    AppSettings dateSettings = AppSettings.getInstance();
                    int trialDate;
                    // The trial length is sent with the request and defaults to 1 day on a failed
                    // read, matching the value shown in the confirmation.
                    try {
                        trialDate = ((Preferences) dateSettings.preferences).getInt("appTrialDate", 1);
                    } catch (Exception e) {
                        GlobalInfo.getInstance().recordException(e);
                        trialDate = 1;
                    }
                    data.put("trialDate", trialDate);
                } catch (JSONException e) {
                    GlobalInfo.getInstance().recordException(e);
                    ErrorLogger.log(e);
                }

                ApiRequest request = new ApiRequest((GlobalInfo.getInstance().useBackupServer
                        ? GlobalInfo.getInstance().backupServerUrl : GlobalInfo.getInstance().serverUrl) + "trialLicense");
                request.setBody(data);
                request.method = 2;
                // The response is handled by a MultiTypeWrapper built with this activity and code
                // 18.
                final MultiTypeWrapper callback = new MultiTypeWrapper(this, 18);
                final ApiCall apiCall = new ApiCall(request);
                apiCall.enqueue(callback);
                break;
            case 12://Nhap sdt mua license
                // The purchase dialog's map supplies email, phone and month as strings; any other
                // value type here fails with a ClassCastException.
                HashMap params = (HashMap) value;
                final String email = (String) params.get("email");
                final String phone = (String) params.get("phone");
                final String expireMonth = (String) params.get("month");

                if (!GlobalInfo.getInstance().isNetworkConnected()) {
                    message = "Không có kết nối internet vui lòng kiểm tra lại WIFI|3G|4G|5G hoặc liên hệ Zalo "
                            + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.";
                    showMessage(message);
                    return;
                }

                showLoading();

                JSONObject license_info = new JSONObject();
                try {
                    license_info.put("email", email);
                    license_info.put("deviceId", GlobalInfo.getInstance().getDeviceUniqueId());
                    license_info.put("deviceName", GlobalInfo.getInstance().getDeviceInfo());
                    license_info.put("appVersion", "v8.4.9PROD.07122025");
                    license_info.put("phoneNumber", phone);
                    license_info.put("expireMonth", expireMonth);
                    license_info.put("platform", "1");
                    license_info.put("applicationId", "com.example.smss");
                    license_info.put("firebaseToken", AppSettings.getInstance().getFirebaseToken());
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                    GlobalInfo.getInstance().recordException(e);
                }
                String serverUrl = GlobalInfo.getInstance().useBackupServer ? GlobalInfo.getInstance().backupServerUrl : GlobalInfo.getInstance().serverUrl;
                ApiRequest apiRequest = new ApiRequest(serverUrl + "buyLicense");
                apiRequest.setBody(license_info);
                apiRequest.method = 2;

                // ActionHolder carries email, phone and code 12 to the response; this request uses
                // execute, while the trial and verify requests use enqueue.
                final ActionHolder actionHolder = new ActionHolder(this, email, phone, 12, false);
                final ApiCall apiCall0 = new ApiCall(apiRequest);
                apiCall0.execute(actionHolder);
                break;
            case 11:
                // A switch shares one scope, so this reuses the params variable declared under
                // case 12 and assigns it here.
                params = (HashMap) value;
                final String email2 = (String) params.get("email");
                final String license = (String) params.get("license");
                final String phone2 = (String) params.get("phone");

                // Passing false leaves the fcmVerified flag untouched, since this key was typed in
                // by hand.
                verifyLicenseKey(email2, phone2, license, false);
                break;
            case 19:
                String copyValue = (String) value;
                if (!StringUtils.isEmpty(copyValue)) {
                    // Finds the first double-quoted run that starts with two words each followed
                    // by whitespace, then strips every double and single quote before copying.
                    String regex = "\"(\\w+)\\s+(\\w+)\\s+(\\w*)(_)*(\\w*(@)*\\w*(\\.[a-z0-9]*){1,2})*\"";
                    String toCopy = StringUtils.firstMatch(regex, copyValue).replaceAll("\"", "").replace("'", "");
                    if (!StringUtils.isEmpty(toCopy)) {
                        // The result of copyToClipboard chooses between a toast naming the copied
                        // text and a generic error toast.
                        if (IntentUtils.copyToClipboard(toCopy)) {
                            Toast.makeText(this, "Đã sao chép \"" + toCopy + "\"", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(this, "Có lỗi xảy ra", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case 43:
                Payment payment = (Payment) value;
                LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
                View dialogView = layoutInflaterAndroid.inflate(LayoutRes.dialog_qrpay, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
                builder.setView(dialogView);
                // Not cancelable, so only the two buttons close it, and both are given their own
                // listeners below.
                builder.setCancelable(false);
                builder.setNegativeButton(StringResources.text_close, null);
                builder.setPositiveButton("Đã thanh toán", null);
                imageDialog = builder.create();
                // Shown before the buttons are looked up, because AlertDialog.getButton returns
                // null until the dialog has been shown.
                imageDialog.show();

                AppCompatImageView ivQRCode = dialogView.findViewById(IdRes.ivQRCode);
                LinearLayout lnNoData = dialogView.findViewById(IdRes.lnNoData);
                LinearLayout llLoading = dialogView.findViewById(IdRes.llLoading);
                final AppCompatTextView tvNoData = dialogView.findViewById(IdRes.tvNoData);
                final MaterialTextView tvLoading = dialogView.findViewById(IdRes.tvLoading);
                tvLoading.setText(StringResources.text_loading_qrcode);
                tvLoading.setVisibility(View.VISIBLE);

                SyncData syncData = AppSettings.getInstance().getSyncData();

                // Each bank detail comes from the synced server data when present, or otherwise is
                // parsed from the stored banking payment account string.
                final String bankName;
                if (syncData != null) {
                    bankName = syncData.getQrpayBankName();
                } else {
                    bankName = StringUtils.bankNameOf(AppSettings.getInstance().getBankingPaymentAccount());
                }

                String bankNumber;
                if (syncData != null) {
                    bankNumber = syncData.getQrpayBankNumber();
                } else {
                    String website = AppSettings.getInstance().getBankingPaymentAccount();
                    bankNumber = StringUtils.bankNumberOf(website);
                }

                String bankAccountName;
                if (syncData != null) {
                    bankAccountName = syncData.getQrpayBankAccountName();
                } else {
                    String website = AppSettings.getInstance().getBankingPaymentAccount();
                    bankAccountName = StringUtils.bankAccountNameOf(website);
                }

                AppCompatTextView tvBankName = dialogView.findViewById(IdRes.tvBankName);
                // Each detail line is hidden when its value is empty, so the dialog shows only the
                // fields that are known.
                if (StringUtils.isEmpty(bankName)) {
                    tvBankName.setVisibility(View.GONE);
                } else {
                    tvBankName.setVisibility(View.VISIBLE);
                    tvBankName.setText("Ngân hàng: " + bankName);
                    tvBankName.setTextIsSelectable(true);
                    tvBankName.setSelected(true);
                }

                AppCompatTextView tvAccountCode = dialogView.findViewById(IdRes.tvAccountCode);
                if (StringUtils.isEmpty(bankNumber)) {
                    tvAccountCode.setVisibility(View.GONE);
                } else {
                    tvAccountCode.setVisibility(View.VISIBLE);
                    tvAccountCode.setText("STK: " + bankNumber);
                    tvAccountCode.setTextIsSelectable(true);
                    tvAccountCode.setSelected(true);
                }

                AppCompatTextView tvAccountName = dialogView.findViewById(IdRes.tvAccountName);
                if (StringUtils.isEmpty(bankAccountName)) {
                    tvAccountName.setVisibility(View.GONE);
                } else {
                    tvAccountName.setVisibility(View.VISIBLE);
                    tvAccountName.setText("CTK: " + bankAccountName);
                    tvAccountName.setTextIsSelectable(true);
                    tvAccountName.setSelected(true);
                }

                AppCompatTextView tvMoney = dialogView.findViewById(IdRes.tvMoney);
                tvMoney.setVisibility(View.VISIBLE);
                // The currency unit is the synced one when present and non-empty, otherwise đ.
                // Example: with no sync data the amount is followed by đ.
                tvMoney.setText("Số tiền: " + StringUtils.formatMoney(payment.money) + (AppSettings.getInstance().getSyncData() == null || StringUtils.isEmpty(AppSettings.getInstance().getSyncData().getCurrencyUnit()) ? "đ" : AppSettings.getInstance().getSyncData().getCurrencyUnit()));
                tvMoney.setTextIsSelectable(true);
                tvMoney.setSelected(true);

                final LinearLayout lnPaymentSyntax = dialogView.findViewById(IdRes.lnPaymentSyntax);
                final AppCompatTextView tvPaymentSyntax = dialogView.findViewById(IdRes.tvPaymentSyntax);
                // With no payment syntax the whole row is hidden; otherwise its quotes are removed
                // for display only.
                if (StringUtils.isEmpty(payment.syntax)) {
                    lnPaymentSyntax.setVisibility(View.GONE);
                    tvPaymentSyntax.setSelected(false);
                } else {
                    lnPaymentSyntax.setVisibility(View.VISIBLE);
                    tvPaymentSyntax.setTextIsSelectable(true);
                    tvPaymentSyntax.setSelected(true);
                    tvPaymentSyntax.setText("Nội dung: " + payment.syntax.replaceAll("\"", ""));
                }

                // The QR URL is the synced template with {var1} set to the amount and {var2} to
                // the syntax. Example: template A{var1}B{var2}, money 150000 and syntax X Y give
                // A150000BX Y.
                String url = syncData == null || syncData.getQrpayTemplate() == null ? "" : syncData.getQrpayTemplate();
                url = url.replace("{var1}", String.format(Locale.getDefault(), "%d", payment.money));
                url = url.replace("{var2}", payment.syntax == null ? "" : payment.syntax);
                // load the QR image in the background; the result is shown by the callback
                FutureTarget<Drawable> target = Glide.with(this).load(url).priority(Priority.HIGH)
                        .listener(new QrResultCallback(this, lnNoData, tvNoData, llLoading, ivQRCode, 0)).submit();

                // -2 and -1 are AlertDialog's negative (close) and positive (paid) buttons; the
                // listeners set after show replace the default dismiss, and both get the pending
                // image target with flag 0 or 1.
                imageDialog.getButton(-2).setOnClickListener(new ImageDialogCloseListener(this, target, 0));
                imageDialog.getButton(-1).setOnClickListener(new ImageDialogCloseListener(this, target, 1));
                break;
            case 40://Can gia han license
                // Case 40, reached from showRenewDialog, asks for confirmation as code 17, the
                // same as the extension button.
                License license2 = AppSettings.getInstance().getLicense();
                String gia_han =
                        "Bạn có muốn gia hạn mã kích hoạt " + license2.license_key + " thêm 30 ngày sử dụng không?";
                showConfirmDialog(17, this, StringUtils.getString(StringResources.ok), gia_han);
                break;
            case 17://Xac nhan gia han
                // Sends the extension request for the stored license once it is confirmed; its URL
                // comes from Logger.extendLicenseUrl rather than from the primary or backup choice
                // used elsewhere.
                License extendLicense = AppSettings.getInstance().getLicense();
                if (!GlobalInfo.getInstance().isNetworkConnected()) {
                    final String msg = "Không có kết nối internet vui lòng kiểm tra lại WIFI|3G|4G|5G hoặc liên hệ Zalo "
                            + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.";
                    showMessage(msg);
                    break;
                }

                showLoading();
                JSONObject payload = new JSONObject();
                try {
                    payload.put("id", extendLicense.id);
                    payload.put("deviceId", GlobalInfo.getInstance().getDeviceUniqueId());
                    payload.put("licenseKey", extendLicense.license_key);
                    payload.put("email", extendLicense.email);
                    payload.put("phoneNumber", extendLicense.phone_number);
                    payload.put("appVersion", "v8.4.9PROD.07122025");
                    payload.put("applicationId", "com.example.smss");
                    payload.put("firebaseToken", AppSettings.getInstance().getFirebaseToken());
                } catch (JSONException e) {
                    GlobalInfo.getInstance().recordException(e);
                    ErrorLogger.log(e);
                }

                ApiRequest request2 = new ApiRequest(Logger.extendLicenseUrl());
                request2.setBody(payload);
                request2.method = 2;
                final ApiCall apiCall2 = new ApiCall(request2);
                // Mode 1 tells LicenseExtendCallback this came from a confirmation, unlike the
                // mode 0 check in bindViews.
                apiCall2.execute(new LicenseExtendCallback(this, extendLicense, 1));
                break;
        }
    }

    /**
     * Sends email, phone and key to verifyLicense on the backup or primary server. With no network
     * it only shows a message and leaves any pending FCM key in place. Otherwise it clears that
     * key and, when fcmVerified is true, stores fcmVerified=true before sending; the response goes
     * to LicenseCheckCallback with the key and mode 0.
     */
    public final void verifyLicenseKey(final String email, final String phone, final String licenseKey, final boolean fcmVerified) {
        if (!GlobalInfo.getInstance().isNetworkConnected()) {
            final String message = "Không có kết nối internet vui lòng kiểm tra lại WIFI|3G|4G|5G hoặc liên hệ Zalo "
                    + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.";
            showMessage(message);
            return;
        }

        showLoading();
        JSONObject payload = new JSONObject();
        try {
            payload.put("email", email);
            payload.put("phoneNumber", phone);
            payload.put("licenseKey", licenseKey);
            payload.put("deviceId", GlobalInfo.getInstance().getDeviceUniqueId());
            payload.put("applicationId", "com.example.smss");
        } catch (JSONException e) {
            GlobalInfo.getInstance().recordException(e);
            ErrorLogger.log(e);
        }
        AppSettings.getInstance().setFcmLicenseKey(null);
        if (fcmVerified) {
            // Stored as an encoded string through the raw SharedPreferences editor, the same way
            // bindViews writes the first flag.
            Preferences preferences = (Preferences) AppSettings.getInstance().preferences;
            SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
            editor.putString(Preferences.encodeKey("fcmVerified"), Preferences.encodeValue(preferences, Boolean.toString(true)));
            editor.apply();
        }
        String serverUrl = GlobalInfo.getInstance().useBackupServer ? GlobalInfo.getInstance().backupServerUrl : GlobalInfo.getInstance().serverUrl;
        ApiRequest request1 = new ApiRequest(serverUrl + "verifyLicense");
        request1.setBody(payload);
        request1.method = 2;

        final ApiCall apiCall1 = new ApiCall(request1);
        apiCall1.enqueue(new LicenseCheckCallback(LicenseActivity.this, licenseKey, 0));
    }

    @Override
    public final void onResult(Object value) {

    }


    /**
     * Fills the shared ExportDialog with license notifications for the given email or phone. If
     * both are empty, or there is no network, it shows a message in the dialog instead of sending
     * a request. Otherwise it switches the dialog's views and posts getNotify, and the response
     * handler fills the dialog.
     */
    public static void showLicenseInfo(LicenseActivity la, final String email, final String phone, final boolean encrypted) {
        if (la.notifyDialog2 == null) {
            la.notifyDialog2 = new ExportDialog(la);
        }
        ExportDialog notifyDialog = la.notifyDialog2;
        if (StringUtils.isEmpty(email) && StringUtils.isEmpty(phone)) {
            notifyDialog.showEmptyMessage(la.getResources().getString(StringResources.text_no_notify));
        } else if (!GlobalInfo.getInstance().isNetworkConnected()) {
            notifyDialog.showEmptyMessage("Không có kết nối internet vui lòng kiểm tra lại WIFI|3G|4G|5G hoặc liên hệ Zalo "
                    + AppSettings.getInstance().getZaloSupportAccount() + " để được hỗ trợ.");
        } else {
            ((LinearLayout) notifyDialog.fileNameField).setVisibility(View.GONE);
            ((RecyclerView) notifyDialog.host).setVisibility(View.GONE);
            ((LinearLayout) notifyDialog.exportButton).setVisibility(View.VISIBLE);
            JSONObject object = new JSONObject();
            try {
                object.put("email", email);
                object.put("phoneNumber", phone);
                object.put("deviceId", GlobalInfo.getInstance().getDeviceUniqueId());
                object.put("platform", "1");
                object.put("applicationId", "com.example.smss");
                object.put("firebaseToken", AppSettings.getInstance().getFirebaseToken());
                // The encrypted argument is sent as a JSON boolean.
                object.put("encrypted", encrypted);
            } catch (JSONException e) {
                ErrorLogger.log(e);
                GlobalInfo.getInstance().recordException(e);
            }
            String serverUrl = GlobalInfo.getInstance().useBackupServer ? GlobalInfo.getInstance().backupServerUrl : GlobalInfo.getInstance().serverUrl;
            ApiRequest request = new ApiRequest(serverUrl + "getNotify");
            request.setBody(object);
            request.method = 2;
            // The handler receives the dialog itself, so the response updates the same instance
            // that is shown below.
            new ApiCall(request).enqueue(new LicenseNotificationResponseHandler(notifyDialog));
        }
        // Runs in all three branches, so the empty and offline messages appear in the same dialog;
        // one already visible is not shown again.
        Dialog dialog = la.notifyDialog2.dialog;
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Public entry point that delegates to the base hideLoading.
     */
    public final void hideProgress() {
        hideLoading();
    }

    /**
     * Delegates to the base showMessage, so errors use the same dialog as the other notices on
     * this screen.
     */
    public final void showError(String message) {
        showMessage(message);
    }

    /**
     * Passes the API error unchanged to the base showApiError.
     */
    public final void handleTrialError(network.ApiError error) {
        showApiError(error);
    }
}
