/*
 * Shows and edits the message-sending settings: delay, customer limit, failure counter, sound,
 * vibration, update, multi-message and network-filter toggles. It also shows license details, the
 * referral code, a QR payment dialog, a sent-history entry and a delete-today action. Field values
 * are read from AppSettings when the activity is constructed, and bindViews builds the screen from
 * them. Each toggle's update*Ui method repaints its label and writes the flag back through the
 * Preferences editor with encoded keys and values. onResult(int, Object) handles numeric action
 * codes, and onResult(Object) handles the return from the do-not-disturb access screen. onCreate
 * registers a finish receiver that onDestroy unregisters, and onResume rechecks policy access and
 * how old the session is.
 */
package com.selbevio.smss.ui.activity;

import binding.ClickBinder;

import logging.Logger;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.InputFilter;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import app.core.ActionHolder;

import app.dialog.HistoryDialog;
import app.dialog.LicenseInfoDialog;
import app.dialog.ResultCallback;
import app.dialog.SearchAppDialog;

import app.base.BaseActivity;
import app.base.DismissClickListener;
import app.base.QrPayDialogCloseListener;
import app.base.QrResultCallback;
import app.base.ReferralClickListener;
import app.base.SeparatorStripWatcher;
import app.base.SettingCheckListener;
import app.base.SettingInputDialogListener;
import app.base.SettingTipClickListener;

import app.customer.DeleteHistoryConsumer;
import app.customer.SettingPresenter;

import app.prefs.AppSettings;

import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleResources;

import app.ui.adapter.DividerItemDecoration;
import app.ui.adapter.SimAppAdapter;

import app.ui.chip.TaggedWrapper;

import io.reactivex.Single;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import callbacks.ApiCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.selbevio.smss.data.api.AppVersion;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.api.OtherApp;
import com.selbevio.smss.data.api.SyncData;
import com.selbevio.smss.data.entities.History;
import com.selbevio.smss.data.model.Payment;
import com.selbevio.smss.global.GlobalInfo;

import common.AppSession;
import util.StringUtils;

import compat.FinishReceiver;

import dao.HistoryDao;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import logging.ErrorLogger;

import id.DndPermissionHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import network.ApiRequest;
import network.ApiCall;

import org.json.JSONException;
import org.json.JSONObject;

import storage.Preferences;

import util.IntentUtils;

/**
 * Settings screen that acts as the click listener for most rows, the do-not-disturb access
 * handler, and the result callback for its dialogs, confirmations and listeners. The rows and
 * dialogs report back through numeric action codes.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, DndPermissionHandler, ResultCallback {

    /**
     * View references assigned in bindViews. They are null until bindViews runs, and onResume,
     * checkDndAccess and the update*Ui methods all dereference them.
     */
    public AppCompatTextView limitView, timerText, messageFailView, historyView, soundView, vibrateView, updateView, multiMessageText, networkFilterText;
    /**
     * Delay, limit and failure counts are read once when the instance is created. This file only
     * reads them, as the starting text of the number dialogs and of the timer and failure labels.
     */
    public int timerSeconds = AppSettings.getSecureInstance().getDelay();
    public int limitCount = AppSettings.getSecureInstance().getLimitQuantity();
    public int messageFailCount = AppSettings.getSecureInstance().getMessageFail();
    public static final int defaultValue = 0;
    public LinearLayout limitLayout, vibrateLayout, dndLayout, soundLayout;
    public AppCompatButton deleteHistoryButton;
    public RecyclerView historyList;
    public SwitchMaterial soundSwitch, vibrateSwitch, updateSwitch, multiMessageSwitch, networkFilterSwitch;
    /**
     * Set in the constructor from the stored "updated" flag. Tapping the update row inverts it,
     * and updateUpdateUi writes it back through setUpdated.
     */
    public boolean updateEnabled;
    /**
     * Toggle states read at construction. Row clicks invert them, and the matching update*Ui
     * method persists the current value each time it runs.
     */
    public boolean limitEnabled = AppSettings.getSecureInstance().isLimitEnabled();
    public boolean soundEnabled = AppSettings.getSecureInstance().isSoundEnabled();
    public boolean vibrateEnabled = AppSettings.getSecureInstance().isVibrationEnabled();
    /**
     * License snapshot taken at construction; it can be null. bindViews reads it inside a try
     * block, so a null license or a null expiry hides the license and referral rows. onClick
     * checks it for null before opening the license or referral dialogs.
     */
    public final License license = AppSettings.getSecureInstance().getLicense();
    public HistoryDialog historyDialog;
    public LicenseInfoDialog licenseDialog;

    /**
     * Elapsed-realtime stamp of the last click that onClick accepted. It starts at 0, so the first
     * click passes once the device has been up for 800 ms.
     */
    public long lastClickTime = 0;

    public boolean multiMessageEnabled = AppSettings.getSecureInstance().isMultiMessage();
    public boolean networkFilterEnabled = AppSettings.getSecureInstance().isNetWorkFilter();
    /**
     * QR payment dialog from action 43. It is replaced each time that action arrives, and its
     * buttons get QrPayDialogCloseListener handlers after it is shown.
     */
    public AlertDialog qrPayDialog;

    /**
     * Receiver for the shared finish action. It is created in onCreate, and onDestroy unregisters
     * it only when it is not null, because creation sits inside a try block.
     */
    public FinishReceiver finishReceiver;

    /**
     * Referral dialog and its input and enter button. All three are reassigned each time the
     * referral row opens the dialog.
     */
    public AlertDialog refererDialog;
    public AppCompatTextView enterRefButton;
    public AppCompatEditText refererCodeInput;

    /**
     * Reads the stored "updated" flag with a default of true. Any exception, including a failed
     * cast of settings.preferences to Preferences, is logged and leaves the value true.
     */
    public SettingActivity() {
        AppSettings settings = AppSettings.getSecureInstance();
        boolean updated = true;
        try {
            updated = ((Preferences) settings.preferences).getBoolean("updated", true);
        } catch (Exception ex) {
            Logger.e(ex);
        }
        updateEnabled = updated;
    }

    /**
     * Creates the SettingPresenter held in helper. bindViews and action 48 later cast helper back
     * to SettingPresenter, so helper must hold that type when they run.
     */
    @Override
    public final void initViews() {

        helper = new SettingPresenter(4, false);
    }

    /**
     * Looks up every view, fills it from the fields read at construction and attaches click, touch
     * and checked-change listeners. It also decides which rows are visible from the stored flags,
     * then asks the presenter to load once all views are assigned.
     */
    @Override
    public final void bindViews() {
        License license = this.license;

        this.dndLayout = (LinearLayout) this.findViewById(IdRes.llDND);
        // The do-not-disturb row gets a ReferralClickListener with code 2 rather than this
        // activity's onClick, so its tap is not debounced or id-dispatched here.
        ClickBinder.bind(this.dndLayout, new ReferralClickListener(this, 2));

        LinearLayout llAppInfo = (LinearLayout) this.findViewById(IdRes.llAppInfo);
        ClickBinder.bind(llAppInfo, this);

        timerText = findViewById(IdRes.tvTimer);
        messageFailView = findViewById(IdRes.tvMessageFail);
        deleteHistoryButton = findViewById(IdRes.btDeleteHistory);
        historyList = findViewById(IdRes.rcHistory);

        historyView = findViewById(IdRes.tvHistory);
        historyView.setVisibility(View.VISIBLE);
        historyView.setSelected(true);
        // Placeholder text built from ActionHolder's weekday label and current date string. It
        // stays in historyView unless other code replaces it.
        String messageNoData = "Không có dữ liệu hôm nay " + ActionHolder.weekdayLabel() + ", " + ActionHolder.currentDateString();
        historyView.setText(messageNoData);

        AppCompatTextView tvLimitTitle = findViewById(IdRes.tvLimitTitle);
        // The limit title and value are clickable only when the limit feature is allowed in
        // settings. Otherwise null is passed as the listener. onClick checks the same flag again,
        // together with isLimitEnabled.
        ClickBinder.bind(tvLimitTitle, AppSettings.getSecureInstance().isSettingLimitEnabled() ? SettingActivity.this : null);

        limitView = findViewById(IdRes.tvLimit);
        ClickBinder.bind(limitView, AppSettings.getSecureInstance().isSettingLimitEnabled() ? SettingActivity.this : null);

        soundView = findViewById(IdRes.tvSound);
        vibrateView = findViewById(IdRes.tvVibrate);
        updateView = findViewById(IdRes.tvUpdate);

        AppCompatTextView tvCopyright = findViewById(IdRes.tvCopyright);
        RelativeLayout rlVersion = findViewById(IdRes.rlVersion);

        LinearLayout llHistory = findViewById(IdRes.llHistory);
        LinearLayout llLicense = findViewById(IdRes.llLicense);

        LinearLayout llUpdate = findViewById(IdRes.llUpdate);
        limitLayout = (LinearLayout) this.findViewById(IdRes.llLimit);
        soundLayout = (LinearLayout) this.findViewById(IdRes.llSound);
        vibrateLayout = (LinearLayout) this.findViewById(IdRes.llVibrate);
        LinearLayout llOtherApp = (LinearLayout) this.findViewById(IdRes.llOtherApp);
        ClickBinder.bind(llOtherApp, this);
        LinearLayout llReferer = (LinearLayout) this.findViewById(IdRes.llReferer);
        // Reads "isEnableAppReferer" with a default of false. A read failure is logged and counts
        // as false, so the referral row gets no click handler.
        boolean refererAllowed;
        try {
            refererAllowed = ((Preferences) AppSettings.getSecureInstance().preferences).getBoolean("isEnableAppReferer", false);
        } catch (Exception ex) {
            Logger.e(ex);
            refererAllowed = false;
        }
        ClickBinder.bind(llReferer, refererAllowed ? SettingActivity.this : null);
        AppCompatTextView tvReferer = (AppCompatTextView) this.findViewById(IdRes.tvReferer);
        AppCompatImageView ivNewVersion = findViewById(IdRes.ivNewVersion);

        // A version is available when GlobalInfo holds an appVersion. The icon then spins 0 to 360
        // degrees around its own center every 3000 ms with linear speed, repeating without end.
        if (GlobalInfo.getInstance().appVersion != null) {
            ivNewVersion.setVisibility(View.VISIBLE);
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(3000);
            rotate.setRepeatCount(Animation.INFINITE);
            LinearInterpolator lin = new LinearInterpolator();
            rotate.setInterpolator(lin);
            ivNewVersion.setAnimation(rotate);
        } else {
            ivNewVersion.setVisibility(View.INVISIBLE);
        }

        // The click is bound only while a version is known. onClick also checks that the version
        // URL is not empty before opening it.
        ClickBinder.bind(ivNewVersion, GlobalInfo.getInstance().appVersion != null ? SettingActivity.this : null);

        updateSwitch = findViewById(IdRes.swUpdate);
        updateSwitch.setChecked(updateEnabled);
        // The listener is attached after setChecked, so the initial state does not trigger it. The
        // limit switch below does the reverse: its listener is attached first, so setChecked fires
        // it whenever limitEnabled differs from the layout's state.
        updateSwitch.setOnCheckedChangeListener(new SettingCheckListener(this, 4));

        SwitchMaterial limitSwitch = findViewById(IdRes.swLimit);
        limitSwitch.setOnCheckedChangeListener(new SettingCheckListener(this, 5));
        limitSwitch.setChecked(limitEnabled);

        soundSwitch = findViewById(IdRes.swSound);
        vibrateSwitch = findViewById(IdRes.swVibrate);

        // Shows the delay with a seconds suffix; for example, a delay of 5 gives "5 giây".
        timerText.setText(String.format(Locale.getDefault(), "%d giây", timerSeconds));

        // A failure count of zero or less shows the not-set text. For example, 3 shows "3 khách
        // hàng".
        if (messageFailCount <= 0) {
            messageFailView.setText(StringResources.text_not_set);

        } else {
            messageFailView.setText(String.format(Locale.getDefault(), "%d khách hàng", messageFailCount));
        }

        // Any exception in this block hides the referral text, the referral row and the license
        // row. That covers a null license, a null expire_date or a parse failure.
        try {
            tvCopyright.setSelected(true);
            // The stored expiry has a "T" between date and time. It becomes a space so the string
            // matches the shared ActionHolder date format.
            String dateFormat = license.expire_date.replace("T", " ");
            Calendar calendar = ActionHolder.parseCalendarWithFormat(dateFormat, (SimpleDateFormat) ActionHolder.getInstance().dateFormat);
            // The parsed expiry is moved forward seven hours before display. For example, 20:00
            // parsed shows as 03:00 on the next day.
            calendar.add(Calendar.HOUR, 7);
            String dateText = "Hết hạn ngày " + ActionHolder.formatDateTime(calendar);
            // A non-trial license shows the referral text with the license key highlighted. The
            // text and row are visible only when "isEnableAppReferer" reads true. Trial licenses
            // always hide them and use the trial-expiry wording.
            if (!license.is_trial) {
                tvReferer.setText(Html.fromHtml("Mã giới thiệu của bạn là <font color = '#FE642E'>" + license.license_key + "</font>"));
                boolean refererEnabled;
                try {
                    refererEnabled = ((Preferences) AppSettings.getSecureInstance().preferences).getBoolean("isEnableAppReferer", false);
                } catch (Exception ex) {
                    GlobalInfo.getInstance().recordException(ex);
                    refererEnabled = false;
                }
                if (refererEnabled) {
                    tvReferer.setVisibility(View.VISIBLE);
                    llReferer.setVisibility(View.VISIBLE);
                } else {
                    tvReferer.setVisibility(View.GONE);
                    llReferer.setVisibility(View.GONE);
                }
            } else {
                tvReferer.setVisibility(View.GONE);
                llReferer.setVisibility(View.GONE);
                dateText = "Hết hạn dùng thử ngày " + ActionHolder.formatDateTime(calendar);
            }

            tvCopyright.setText(dateText);
        } catch (Exception ignore) {
            tvReferer.setVisibility(View.GONE);
            llReferer.setVisibility(View.GONE);
            llLicense.setVisibility(View.GONE);
        }

        // Both calls also write their current flag back to storage, so opening the screen re-saves
        // the update and limit values.
        updateUpdateUi();
        updateLimitUi();

        // Reads "disturb" with a default of true, and a read failure also counts as true. Sound
        // and vibration rows appear only when both this flag and isNotifyEnabled are on. In every
        // other case the switches are disabled, their listeners cleared and the rows hidden.
        boolean disturbEnabled;
        try {
            disturbEnabled = ((Preferences) AppSettings.getSecureInstance().preferences).getBoolean("disturb", true);
        } catch (Exception ex) {
            Logger.e(ex);
            disturbEnabled = true;
        }
        if (disturbEnabled) {

            if (AppSettings.getSecureInstance().isNotifyEnabled()) {
                vibrateSwitch.setEnabled(true);
                soundSwitch.setEnabled(true);
                soundSwitch.setChecked(soundEnabled);
                vibrateLayout.setVisibility(View.VISIBLE);
                soundLayout.setVisibility(View.VISIBLE);

                // Both calls end in checkDndAccess, which can hide these rows again and turn
                // notify off when notification policy access is missing.
                updateSoundUi();
                updateVibrationUi();

                // Each switch gets its state before its listener, so setting the stored state here
                // does not trigger codes 6 or 7.
                soundSwitch.setOnCheckedChangeListener(new SettingCheckListener(this, 6));
                vibrateSwitch.setChecked(vibrateEnabled);
                vibrateSwitch.setOnCheckedChangeListener(new SettingCheckListener(this, 7));

            } else {
                vibrateSwitch.setEnabled(false);
                soundSwitch.setEnabled(false);
                vibrateSwitch.setOnCheckedChangeListener(null);
                soundSwitch.setOnCheckedChangeListener(null);
                vibrateLayout.setVisibility(View.GONE);
                soundLayout.setVisibility(View.GONE);

            }

        } else {
            vibrateSwitch.setEnabled(false);
            soundSwitch.setEnabled(false);
            vibrateSwitch.setOnCheckedChangeListener(null);
            soundSwitch.setOnCheckedChangeListener(null);
            vibrateLayout.setVisibility(View.GONE);
            soundLayout.setVisibility(View.GONE);
        }


        AppCompatTextView tvVersion = (AppCompatTextView) this.findViewById(IdRes.tvVersion);
        tvVersion.setText("v8.4.9PROD phát hành ngày 07-12-2025");
        tvVersion.setSelected(true);
        View llTimer = this.findViewById(IdRes.llTimer);
        ClickBinder.bind(llTimer, this);
        View llMessageFail = this.findViewById(IdRes.llMessageFail);
        ClickBinder.bind(llMessageFail, this);
        ClickBinder.bind(rlVersion, this);
        ClickBinder.bind(llLicense, this);
        ClickBinder.bind(soundLayout, this);
        ClickBinder.bind(vibrateLayout, this);
        ClickBinder.bind(llUpdate, this);
        ClickBinder.bind(llHistory, this);
        ClickBinder.bind(limitLayout, this);
        // The delete button uses setOnClickListener directly instead of ClickBinder. Like the
        // rows, it arrives at onClick and goes through the same 800 ms check.
        deleteHistoryButton.setOnClickListener(this);

        ((SettingPresenter) helper).load();
        // The tip icons and their containers respond to touches through SettingTipClickListener
        // codes 1 to 4, not through onClick.
        this.findViewById(IdRes.ivTimerQA).setOnTouchListener(new SettingTipClickListener(this, 1));
        this.findViewById(IdRes.rlTimerQA).setOnTouchListener(new SettingTipClickListener(this, 2));
        this.findViewById(IdRes.ivMessageFailQA).setOnTouchListener(new SettingTipClickListener(this, 3));
        this.findViewById(IdRes.rlMessageFailQA).setOnTouchListener(new SettingTipClickListener(this, 4));
        LinearLayout llMultiMessage = this.findViewById(IdRes.llMultiMessage);
        multiMessageText = this.findViewById(IdRes.tvMultiMessage);
        ClickBinder.bind(llMultiMessage, this);
        multiMessageSwitch = findViewById(IdRes.swMultiMessage);
        multiMessageSwitch.setChecked(multiMessageEnabled);
        // The stored value is applied before listener code 0 is attached, and updateMultiMessageUi
        // then writes the same value back.
        multiMessageSwitch.setOnCheckedChangeListener(new SettingCheckListener(this, 0));
        updateMultiMessageUi();


        LinearLayout llNetworkFilter = this.findViewById(IdRes.llNetworkFilter);
        networkFilterText = this.findViewById(IdRes.tvNetworkFilter);
        ClickBinder.bind(llNetworkFilter, this);
        networkFilterSwitch = findViewById(IdRes.swNetworkFilter);
        networkFilterSwitch.setChecked(networkFilterEnabled);
        // Same pattern as the multi-message row, with listener code 1 and the "netWorkFilter" key.
        networkFilterSwitch.setOnCheckedChangeListener(new SettingCheckListener(this, 1));
        updateNetworkFilterUi();
    }

    /**
     * Shows the limit row only when the limit feature is allowed. When it is not allowed, the row
     * is hidden and nothing is written. When shown, the label reads the stored quantity, not the
     * limitCount field. A quantity of 0 or less shows the not-set text, and the label turns grey
     * with the off text when limiting is off.
     */
    public final void updateLimitUi() {

        if (AppSettings.getSecureInstance().isSettingLimitEnabled()) {
            limitLayout.setVisibility(View.VISIBLE);
            if (limitEnabled) {
                if (AppSettings.getSecureInstance().getLimitQuantity() <= 0) {
                    limitView.setText(StringResources.text_not_set);
                } else {
                    limitView.setText(String.format(Locale.getDefault(), "%d khách hàng", AppSettings.getSecureInstance().getLimitQuantity()));
                }
                limitView.setTextColor(getColor(ColorRes.colorPrimaryLight));
            } else {
                limitView.setText("Tắt");
                limitView.setTextColor(getColor(ColorRes.colorGrey));
            }
            AppSettings settings = AppSettings.getSecureInstance();
            boolean limitEnabled = this.limitEnabled;
            Preferences prefs = (Preferences) settings.preferences;
            // Writes straight through the underlying SharedPreferences editor. The key goes
            // through encodeKey and the text "true" or "false" through encodeValue. apply saves
            // asynchronously, so a read right after may still see the old value.
            SharedPreferences.Editor editor = prefs.delegate.edit();
            editor.putString(Preferences.encodeKey("limit"), Preferences.encodeValue(prefs, Boolean.toString(limitEnabled)));
            editor.apply();
        } else {
            limitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Repaints the multi-message label as on or off with matching color, then stores the flag
     * under the encoded "multiMessage" key.
     */
    public final void updateMultiMessageUi() {

        if (multiMessageEnabled) {
            this.multiMessageText.setText("Bật");
            this.multiMessageText.setTextColor(getColor(ColorRes.colorPrimaryLight));
        } else {
            this.multiMessageText.setText("Tắt");
            this.multiMessageText.setTextColor(getColor(ColorRes.colorGrey));
        }
        AppSettings settings = AppSettings.getSecureInstance();
        boolean multiMessageEnabled = this.multiMessageEnabled;
        Preferences prefs = (Preferences) settings.preferences;
        SharedPreferences.Editor editor = prefs.delegate.edit();
        editor.putString(Preferences.encodeKey("multiMessage"), Preferences.encodeValue(prefs, Boolean.toString(multiMessageEnabled)));
        editor.apply();
    }

    /**
     * Repaints the network-filter label and stores the flag under the encoded "netWorkFilter" key,
     * using the same encoding as the other toggles.
     */
    public final void updateNetworkFilterUi() {

        if (networkFilterEnabled) {
            this.networkFilterText.setText("Bật");
            this.networkFilterText.setTextColor(getColor(ColorRes.colorPrimaryLight));
        } else {
            this.networkFilterText.setText("Tắt");
            this.networkFilterText.setTextColor(getColor(ColorRes.colorGrey));
        }
        AppSettings settings = AppSettings.getSecureInstance();
        boolean networkFilterEnabled = this.networkFilterEnabled;
        Preferences prefs = (Preferences) settings.preferences;
        SharedPreferences.Editor editor = prefs.delegate.edit();
        editor.putString(Preferences.encodeKey("netWorkFilter"), Preferences.encodeValue(prefs, Boolean.toString(networkFilterEnabled)));
        editor.apply();
    }

    /**
     * Repaints the sound label and stores the flag under the encoded "sound" key. It then calls
     * checkDndAccess, so each sound change also rechecks notification policy access.
     */
    public final void updateSoundUi() {
        if (soundEnabled) {
            this.soundView.setText("Bật");
            this.soundView.setTextColor(getColor(ColorRes.colorPrimaryLight));
        } else {
            this.soundView.setText("Tắt");
            this.soundView.setTextColor(getColor(ColorRes.colorGrey));
        }

        AppSettings settings = AppSettings.getSecureInstance();
        boolean soundEnabled = this.soundEnabled;
        Preferences prefs = (Preferences) settings.preferences;
        SharedPreferences.Editor editor = prefs.delegate.edit();
        editor.putString(Preferences.encodeKey("sound"), Preferences.encodeValue(prefs, Boolean.toString(soundEnabled)));
        editor.apply();
        checkDndAccess();
    }

    /**
     * Unlike the other toggles, the update flag is saved through AppSettings.setUpdated rather
     * than a direct encoded write.
     */
    public final void updateUpdateUi() {
        if (updateEnabled) {
            this.updateView.setText("Bật");
            this.updateView.setTextColor(getColor(ColorRes.colorPrimaryLight));
        } else {
            this.updateView.setText("Tắt");
            this.updateView.setTextColor(getColor(ColorRes.colorGrey));
        }

        AppSettings.getSecureInstance().setUpdated(updateEnabled);
    }

    /**
     * Dispatches results by action code. The license button sends 17, account copy 19, a history
     * item 23, a plain message 46, and the delete confirmation 48. Opening app info is 42, QR
     * payment 43, and referral code entry 44. Unknown codes are ignored.
     */
    @Override
    public final void onResult(int action, Object obj) {
        switch (action) {
            case 17:
                // obj is the tag set on the license dialog button: "TRIAL" in the trial branch,
                // "LICENSE" otherwise. Any value other than "TRIAL" takes the extension-request
                // path.
                String result = (String) obj;
                if (result.equals("TRIAL")) {
                    Preferences prefs = (Preferences) AppSettings.getSecureInstance().preferences;
                    SharedPreferences.Editor editor = prefs.delegate.edit();
                    // Removing the stored license before opening LicenseActivity means the next
                    // start finds no license.
                    editor.remove(Preferences.encodeKey("license"));
                    editor.apply();
                    Intent changeIntent = new Intent(this, LicenseActivity.class);
                    startActivity(changeIntent);
                    // The broadcast goes to every receiver registered for the finish action,
                    // including this activity's own. finishSafely then closes this screen directly
                    // as well.
                    sendFinishBroadcast();
                    finishSafely();
                } else {
                    License licensePayment = AppSettings.getSecureInstance().getLicense();
                    // Without a connection, only a message with the support contact account is
                    // shown and no request is sent.
                    if (!GlobalInfo.getInstance().isNetworkConnected()) {
                        String message = "Không có kết nối internet vui lòng kiểm tra lại WIFI|3G|4G|5G hoặc liên hệ Zalo " + AppSettings.getSecureInstance().getZaloSupportAccount() + " để được hỗ trợ.";
                        showMessage(message);
                    } else {

                        showLoading();

                        // A JSONException is recorded and logged, and the request still goes out
                        // with whatever fields were added before the failure.
                        JSONObject extensionParams = new JSONObject();
                        try {
                            extensionParams.put("id", licensePayment.id);
                            extensionParams.put("deviceId", GlobalInfo.getInstance().getDeviceUniqueId());
                            extensionParams.put("licenseKey", licensePayment.license_key);
                            extensionParams.put("email", licensePayment.email);
                            extensionParams.put("phoneNumber", licensePayment.phone_number);
                            extensionParams.put("appVersion", "v8.4.9PROD.07122025");
                            extensionParams.put("applicationId", "com.example.smss");
                            extensionParams.put("firebaseToken", AppSettings.getSecureInstance().getFirebaseToken());
                        } catch (JSONException e) {
                            GlobalInfo.getInstance().recordException(e);
                            ErrorLogger.log(e);
                        }

                        String urlExtension = Logger.licenseUrl();
                        ApiRequest requestExtension = new ApiRequest(urlExtension);
                        requestExtension.setParams(extensionParams);
                        requestExtension.method = 2;
                        // The response goes to ApiCallback with code 21. The loading indicator
                        // shown above is left for that path to handle.
                        new ApiCall(requestExtension).execute(new ApiCallback(this, 21));
                    }
                }
                break;

            case 19:
                String accountNumber = (String) obj;
                // The account text is passed with a quoted-text pattern to StringUtils.extract,
                // and quotes are stripped from what it returns. The pattern looks for a quoted run
                // of two or three space-separated word groups, optionally followed by underscores
                // and an address-like part. Text like "\"ABC 123 XYZ\"" fits that shape. The
                // result is copied only if it is not empty, and a toast reports success or
                // failure.
                if (!StringUtils.isNullOrEmpty(accountNumber)) {
                    String replaceAccountNumber = StringUtils.extract("\"(\\w+)\\s+(\\w+)\\s+(\\w*)(_)*(\\w*(@)*\\w*(\\.[a-z0-9]*){1,2})*\"", accountNumber).replaceAll("\"", "").replace("'", "");
                    if (!StringUtils.isNullOrEmpty(replaceAccountNumber)) {
                        if (IntentUtils.copyToClipboard(replaceAccountNumber)) {
                            Toast.makeText(this, "Đã sao chép \"" + replaceAccountNumber + "\"", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(this, "Có lỗi xảy ra", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;

            case 23:
                History history = (History) obj;
                // The history dialog is created once and reused, so each tap on an item rewrites
                // the same views.
                if (historyDialog == null) {
                    historyDialog = new HistoryDialog(this);
                }
                TextView message = historyDialog.messageView;
                TextView time = historyDialog.timeSentView;
                AppCompatTextView file = historyDialog.filePathView;

                // An empty file path and an exception while setting it both show the
                // file-not-available text.
                String filePath = history.getFilePath();
                if (!StringUtils.isNullOrEmpty(filePath)) {
                    try {
                        file.setText("Tệp tin: " + filePath);
                        file.setSelected(true);
                    } catch (Exception exception) {
                        file.setText(StringResources.TEXT_FILE_NA);
                    }
                } else {
                    file.setText(StringResources.TEXT_FILE_NA);
                }
                historyDialog.sentCountView.setText(String.format(Locale.getDefault(), "Đã gửi: %d khách hàng", history.getSentCount()));
                try {
                    // The stored send time is parsed and reformatted with the same shared format.
                    // A value that fails to parse shows the time-not-available text, and the
                    // exception is recorded.
                    String sentTime = ((SimpleDateFormat) ActionHolder.getInstance().dateFormat).format(ActionHolder.parseCalendarWithFormat(history.getTimeSent(), (SimpleDateFormat) ActionHolder.getInstance().dateFormat).getTime());
                    time.setText("Thời gian: " + sentTime);
                } catch (Exception ex) {
                    time.setText(StringResources.TEXT_TIME_NA);
                    GlobalInfo.getInstance().recordException(ex);
                }
                historyDialog.templateView.setText("Mẫu tin: " + history.getTemplateId());
                // A template id with a comma lists several templates, so the mixed-template text
                // replaces the message body. For example, "3,7" shows the mixed text and "3" shows
                // the stored message.
                if (history.getTemplateId().contains(",")) {
                    message.setText(Html.fromHtml("Nội dung: " + StringUtils.getStringRes(StringResources.text_mix_multi_template)));
                } else {
                    message.setText(Html.fromHtml("Nội dung: " + history.getMessage()));
                }

                Dialog historyDialogWindow = historyDialog.dialog;
                // show is called only when the dialog exists and is not already on screen, so
                // repeated taps do not stack it.
                if (historyDialogWindow != null && !historyDialogWindow.isShowing()) {
                    historyDialogWindow.show();
                }
                break;

            case 46:
                showMessage((String) obj);
                break;

            case 48:
                // Today's date is formatted with SettingPresenter.DAY, the pattern the stored
                // history is queried by.
                DateFormat df = new SimpleDateFormat(SettingPresenter.DAY, Locale.getDefault());
                Date date = new Date();
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                String dateStr = df.format(cal.getTime());
                SettingPresenter presenter = (SettingPresenter) helper;
                CompositeDisposable disposables = presenter.disposables;
                // Today's date (SettingPresenter.DAY) is passed to the
                // history query. The query runs on the io scheduler and delivers on the main
                // thread.
                Single<Integer> task = Single.fromCallable(() -> GlobalInfo.getInstance().database.historyDao().deleteByDay(dateStr))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // DeleteHistoryConsumer codes 0 and 1 take success and failure. The subscription
                // goes into the presenter's CompositeDisposable, so the presenter holds it for
                // disposal.
                DeleteHistoryConsumer onSuccess = new DeleteHistoryConsumer(presenter, 0);
                DeleteHistoryConsumer onError = new DeleteHistoryConsumer(presenter, 1);
                Disposable observer = task.subscribe(onSuccess, onError);
                disposables.add(observer);
                break;

            case 42:
                // obj is the message handed to openAppInfo; the same call from the app-info row
                // passes an error text. This screen finishes right after.
                IntentUtils.openAppInfo(this, getPackageName(), (String) obj);
                finishSafely();
                break;

            // Builds and shows the payment dialog first, so its inner views and buttons exist
            // before they are filled. Payment details come from SyncData when present. Otherwise
            // they are parsed from the stored payment accounts.
            case 43:
                Payment qrpay = (Payment) obj;
                LayoutInflater inflaterQrPay = LayoutInflater.from(this);
                View qrpayDialogView = inflaterQrPay.inflate(LayoutRes.dialog_qrpay, null);
                AlertDialog.Builder builderQrPay = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
                builderQrPay.setView(qrpayDialogView);
                builderQrPay.setCancelable(false);

                builderQrPay.setPositiveButton(StringResources.text_close, null);
                builderQrPay.setNegativeButton("Đã thanh toán", null);
                qrPayDialog = builderQrPay.create();
                qrPayDialog.show();

                AppCompatImageView ivQRCode = qrpayDialogView.findViewById(IdRes.ivQRCode);
                LinearLayout lnNoData = qrpayDialogView.findViewById(IdRes.lnNoData);
                LinearLayout llLoading = qrpayDialogView.findViewById(IdRes.llLoading);
                AppCompatTextView tvNoData = qrpayDialogView.findViewById(IdRes.tvNoData);
                MaterialTextView tvQrLoading = qrpayDialogView.findViewById(IdRes.tvLoading);
                tvQrLoading.setText(StringResources.text_loading_qrcode);
                tvQrLoading.setVisibility(View.VISIBLE);
                SyncData data = AppSettings.getSecureInstance().getSyncData();

                // Without SyncData, the bank name is parsed from getVtmoneyPaymentAccount, while
                // the number and holder name are parsed from getBankingPaymentAccount.
                String bankName = data != null ? data.getQrpayBankName() : StringUtils.getBankName(AppSettings.getSecureInstance().getVtmoneyPaymentAccount());
                String bankNumber = data != null ? data.getQrpayBankNumber() : StringUtils.getBankNumber(AppSettings.getSecureInstance().getBankingPaymentAccount());
                String bankAccountName = data != null ? data.getQrpayBankAccountName() : StringUtils.getAccountName(AppSettings.getSecureInstance().getBankingPaymentAccount());

                AppCompatTextView tvBankName = qrpayDialogView.findViewById(IdRes.tvBankName);
                // Each bank field is hidden when empty. Otherwise it is shown with its label, and
                // its text is selectable for copying.
                if (StringUtils.isNullOrEmpty(bankName)) {
                    tvBankName.setVisibility(View.GONE);
                } else {
                    tvBankName.setVisibility(View.VISIBLE);
                    tvBankName.setText("Ngân hàng: " + bankName);
                    tvBankName.setTextIsSelectable(true);
                    tvBankName.setSelected(true);
                }

                AppCompatTextView tvAccountCode = qrpayDialogView.findViewById(IdRes.tvAccountCode);
                if (StringUtils.isNullOrEmpty(bankNumber)) {
                    tvAccountCode.setVisibility(View.GONE);
                } else {
                    tvAccountCode.setVisibility(View.VISIBLE);
                    tvAccountCode.setText("STK: " + bankNumber);
                    tvAccountCode.setTextIsSelectable(true);
                    tvAccountCode.setSelected(true);
                }

                AppCompatTextView tvAccountName = qrpayDialogView.findViewById(IdRes.tvAccountName);
                if (StringUtils.isNullOrEmpty(bankAccountName)) {
                    tvAccountName.setVisibility(View.GONE);
                } else {
                    tvAccountName.setVisibility(View.VISIBLE);
                    tvAccountName.setText("CTK: " + bankAccountName);
                    tvAccountName.setTextIsSelectable(true);
                    tvAccountName.setSelected(true);
                }

                AppCompatTextView tvMoney = qrpayDialogView.findViewById(IdRes.tvMoney);
                tvMoney.setVisibility(View.VISIBLE);
                // The currency unit comes from SyncData when it is non-empty. Otherwise the
                // default "đ" is used.
                String currencyUnit = AppSettings.getSecureInstance().getSyncData() != null &&
                        !StringUtils.isNullOrEmpty(AppSettings.getSecureInstance().getSyncData().getCurrencyUnit()) ? AppSettings.getSecureInstance().getSyncData().getCurrencyUnit() : "đ";
                tvMoney.setText("Số tiền: " + StringUtils.formatMoney(Long.valueOf(qrpay.money)) + currencyUnit);
                tvMoney.setTextIsSelectable(true);
                tvMoney.setSelected(true);

                LinearLayout lnPaymentSyntax = qrpayDialogView.findViewById(IdRes.lnPaymentSyntax);
                AppCompatTextView tvPaymentSyntax = qrpayDialogView.findViewById(IdRes.tvPaymentSyntax);
                // An empty payment syntax hides the syntax row. Otherwise quotes are removed
                // before display, so "\"NAP ABC\"" shows as NAP ABC.
                if (StringUtils.isNullOrEmpty(qrpay.syntax)) {
                    lnPaymentSyntax.setVisibility(View.GONE);
                    tvPaymentSyntax.setSelected(false);
                } else {
                    lnPaymentSyntax.setVisibility(View.VISIBLE);
                    tvPaymentSyntax.setTextIsSelectable(true);
                    tvPaymentSyntax.setSelected(true);
                    tvPaymentSyntax.setText("Nội dung: " + qrpay.syntax.replaceAll("\"", ""));
                }

                // The QR image URL comes from the SyncData template by replacing {var1} with the
                // amount and {var2} with the raw syntax. For example, amount 150000 and syntax ABC
                // turn ".../{var1}/{var2}" into ".../150000/ABC". Unlike the fields above, this
                // line uses getSyncData without a null fallback.
                String url = AppSettings.getSecureInstance().getSyncData().getQrpayTemplate()
                        .replace("{var1}", String.format(Locale.getDefault(), "%d", qrpay.money))
                        .replace("{var2}", qrpay.syntax);

                RequestManager requestManager = Glide.with(this);
                // Glide loads the image at high priority with no view target. QrResultCallback
                // gets the loading, no-data and image views with code 1 to show the outcome.
                final RequestBuilder<Drawable> builder = requestManager.asDrawable()
                        .load(url)
                        .priority(Priority.HIGH)
                        .listener(new QrResultCallback(this,
                        lnNoData, tvNoData, llLoading, ivQRCode, 1));
                // submit starts the load and returns a FutureTarget. That target is handed to both
                // close listeners.
                FutureTarget<Drawable> target = builder.submit();
                // Buttons are fetched only after show(). The builder passed null handlers, and
                // these QrPayDialogCloseListener instances replace them.
                qrPayDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new QrPayDialogCloseListener(this, target, 0));
                qrPayDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new QrPayDialogCloseListener(this, target, 1));
                break;

            case 44:
                // obj is the referral code typed by the user. Without a connection, only a message
                // is shown and the switch is left early.
                String refCode = (String) obj;
                License license = this.license;
                if (!GlobalInfo.getInstance().isNetworkConnected()) {
                    String noNetworkMessage = "Không có kết nối internet vui lòng kiểm tra lại WIFI|3G|4G|5G hoặc liên hệ Zalo " + AppSettings.getSecureInstance().getZaloSupportAccount() + " để được hỗ trợ.";
                    showMessage(noNetworkMessage);
                    break;
                }

                showLoading();
                JSONObject refParams = new JSONObject();
                try {
                    refParams.put("refererCode", refCode);
                    refParams.put("deviceId", GlobalInfo.getInstance().getDeviceUniqueId());
                    refParams.put("licenseKey", license.license_key);
                    refParams.put("email", license.email);
                    refParams.put("phoneNumber", license.phone_number);
                    refParams.put("applicationId", "com.example.smss");
                } catch (JSONException e) {
                    GlobalInfo.getInstance().recordException(e);
                    ErrorLogger.log(e);
                }
                // The endpoint is "enterRefCode" appended to the backup server URL when
                // useBackupServer is set, otherwise to the main server URL.
                String urlEnterRef = Logger.concat(new StringBuilder(),
                        GlobalInfo.getInstance().useBackupServer ? GlobalInfo.getInstance().backupServerUrl : GlobalInfo.getInstance().serverUrl, "enterRefCode");
                ApiRequest requestEnterRef = new ApiRequest(urlEnterRef);
                requestEnterRef.setParams(refParams);
                requestEnterRef.method = 2;
                // Unlike action 17, the response is routed through TaggedWrapper with code 22, not
                // ApiCallback.
                new ApiCall(requestEnterRef).execute(new TaggedWrapper(this, 22));
                break;

            default:
                break;
        }
    }

    /**
     * Repaints the vibration label, stores the flag under the encoded "vibration" key, and
     * rechecks notification policy access.
     */
    public final void updateVibrationUi() {
        if (vibrateEnabled) {
            this.vibrateView.setText("Bật");
            this.vibrateView.setTextColor(getColor(ColorRes.colorPrimaryLight));
        } else {
            this.vibrateView.setText("Tắt");
            this.vibrateView.setTextColor(getColor(ColorRes.colorGrey));
        }

        AppSettings settings = AppSettings.getSecureInstance();
        boolean vibrateEnabled = this.vibrateEnabled;
        Preferences prefs = (Preferences) settings.preferences;
        SharedPreferences.Editor editor = prefs.delegate.edit();
        editor.putString(Preferences.encodeKey("vibration"), Preferences.encodeValue(prefs, Boolean.toString(vibrateEnabled)));
        editor.apply();

        checkDndAccess();
    }

    /**
     * Applies the current policy access state to the screen. With access, the stored vibration
     * flag is passed to setSoundMode and the sound and vibration rows replace the access row.
     * Without access, a toast asks for it, both switches are disabled and their listeners removed,
     * and the access row appears. Notify is also turned off in storage, so bindViews hides these
     * rows on the next start.
     */
    public final void checkDndAccess() {
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null && notificationManager.isNotificationPolicyAccessGranted()) {
            // Passes the vibration flag read from AppSettings, which the update*Ui write just
            // before this call has set.
            GlobalInfo.getInstance().setSoundMode(AppSettings.getSecureInstance().isVibrationEnabled());

            vibrateLayout.setVisibility(View.VISIBLE);
            soundLayout.setVisibility(View.VISIBLE);
            dndLayout.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, getString(StringResources.text_require_access_dnd), Toast.LENGTH_LONG).show();
            vibrateSwitch.setEnabled(false);
            soundSwitch.setEnabled(false);
            vibrateSwitch.setOnCheckedChangeListener(null);
            soundSwitch.setOnCheckedChangeListener(null);
            vibrateLayout.setVisibility(View.GONE);
            soundLayout.setVisibility(View.GONE);
            dndLayout.setVisibility(View.VISIBLE);
            AppSettings.getSecureInstance().setNotifyEnabled(false);
        }
    }

    /**
     * result is an ActivityResult. RESULT_OK turns notifications and do-not-disturb on and rechecks
     * access; any other code without access turns both off.
     */
    @Override
    public final void onResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // The access page answers RESULT_CANCELED even after access was granted, so granted
        // access counts as OK too, as the start screen checks it.
        if (activityResult.getResultCode() == RESULT_OK || ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted()) {
            // Both flags are stored before checkDndAccess runs, because that check may set notify
            // back to off.
            AppSettings.getSecureInstance().setNotifyEnabled(true);
            AppSettings.getSecureInstance().setDisturb(true);
            checkDndAccess();
        } else {
            AppSettings.getSecureInstance().setNotifyEnabled(false);
            AppSettings.getSecureInstance().setDisturb(false);
        }
    }

    @Override
    public void onClick(View v) {
        // ignore clicks that come within 800 ms of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();


        // Dispatches on the id of the clicked view. Ids that match no branch do nothing beyond
        // updating the click stamp.
        int id = v.getId();
        if (id == IdRes.llTimer) {
            AlertDialog.Builder timerBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
            View dialogView = this.getLayoutInflater().inflate(LayoutRes.dialog_number, null);
            AppCompatTextView timerTitle = (AppCompatTextView) dialogView.findViewById(IdRes.tvTitle);
            timerTitle.setText(StringResources.timer_title);
            timerTitle.setSelected(true);

            AppCompatEditText timerInput = (AppCompatEditText) dialogView.findViewById(IdRes.etValue);
            // The delay accepts at most four characters, so at most 9999. Watcher mode 0 and
            // listener mode 0 mark this as the delay input.
            timerInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            timerInput.setHint(StringResources.text_hint_timer);
            SeparatorStripWatcher timerWatcher = new SeparatorStripWatcher(timerInput, 0);
            timerInput.addTextChangedListener(timerWatcher);

            timerBuilder.setView(dialogView);

            SettingInputDialogListener timerListener = new SettingInputDialogListener(this, timerInput, 0);
            timerBuilder.setPositiveButton(StringResources.ok, timerListener);
            Dialog timerDialog = timerBuilder.create();
            timerDialog.setCanceledOnTouchOutside(false);
            timerDialog.show();
            // attach runs after show, because an AlertDialog's buttons exist only once it is
            // shown.
            timerListener.attach((AlertDialog) timerDialog);
            // The starting value is set after the watcher is added, so it passes through the
            // watcher as well.
            timerInput.setText(String.valueOf(timerSeconds));
            timerInput.requestFocus();
        } else if (id == IdRes.tvLimit || id == IdRes.tvLimitTitle) {
            // Reads both limit flags from AppSettings again rather than from limitEnabled. A tap
            // while either flag is off does nothing.
            if (AppSettings.getSecureInstance().isLimitEnabled() && AppSettings.getSecureInstance().isSettingLimitEnabled()) {
                AlertDialog.Builder limitBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
                View dialogView = this.getLayoutInflater().inflate(LayoutRes.dialog_number, null);
                AppCompatTextView limitTitle = (AppCompatTextView) dialogView.findViewById(IdRes.tvTitle);
                limitTitle.setText(StringResources.text_limit_title);
                limitTitle.setSelected(true);
                AppCompatEditText limitInput = (AppCompatEditText) dialogView.findViewById(IdRes.etValue);
                // Limit input also allows up to four characters, with watcher and listener mode 1.
                limitInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                limitInput.setHint(StringResources.text_hint_limit);

                SeparatorStripWatcher limitWatcher = new SeparatorStripWatcher(limitInput, 1);
                limitInput.addTextChangedListener(limitWatcher);

                limitBuilder.setView(dialogView);
                SettingInputDialogListener limitListener = new SettingInputDialogListener(this, limitInput, 1);
                limitBuilder.setPositiveButton(StringResources.ok, limitListener);
                Dialog limitDialog = limitBuilder.create();
                limitDialog.setCanceledOnTouchOutside(false);
                limitDialog.show();
                limitListener.attach((AlertDialog) limitDialog);
                limitInput.setText(String.valueOf(limitCount));
                limitInput.requestFocus();
            }
        } else if (id == IdRes.llMessageFail) {
            AlertDialog.Builder messageFailBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
            View dialogView = this.getLayoutInflater().inflate(LayoutRes.dialog_number, null);
            AppCompatTextView messageFailTitle = (AppCompatTextView) dialogView.findViewById(IdRes.tvTitle);
            messageFailTitle.setText(StringResources.message_fail_title);
            messageFailTitle.setSelected(true);
            AppCompatEditText messageFailInput = (AppCompatEditText) dialogView.findViewById(IdRes.etValue);
            messageFailInput.setHint(StringResources.text_hint_fail_counter);

            SeparatorStripWatcher messageWatcher = new SeparatorStripWatcher(messageFailInput, 2);
            messageFailInput.addTextChangedListener(messageWatcher);
            // The failure counter allows two characters, so values up to 99, with watcher and
            // listener mode 2.
            messageFailInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

            messageFailBuilder.setView(dialogView);
            SettingInputDialogListener messageFailListener = new SettingInputDialogListener(this, messageFailInput, 2);
            messageFailBuilder.setPositiveButton(StringResources.ok, messageFailListener);
            Dialog messageFailDialog = messageFailBuilder.create();
            messageFailDialog.setCanceledOnTouchOutside(false);
            messageFailDialog.show();
            messageFailListener.attach((AlertDialog) messageFailDialog);
            messageFailInput.setText(String.valueOf(messageFailCount));
            messageFailInput.requestFocus();
        } else if (id == IdRes.llUpdate) {
            // Each toggle row flips its field first and then sets the switch, so any
            // checked-change listener already sees the new value. If the switch's listener was
            // removed earlier, as happens without policy access, only the switch state changes.
            updateEnabled = !updateEnabled;
            updateSwitch.setChecked(updateEnabled);
        } else if (id == IdRes.llSound) {
            soundEnabled = !soundEnabled;
            soundSwitch.setChecked(soundEnabled);
        } else if (id == IdRes.llVibrate) {
            vibrateEnabled = !vibrateEnabled;
            vibrateSwitch.setChecked(vibrateEnabled);
        } else if (id == IdRes.llMultiMessage) {
            multiMessageEnabled = !multiMessageEnabled;
            multiMessageSwitch.setChecked(multiMessageEnabled);
        } else if (id == IdRes.llNetworkFilter) {
            networkFilterEnabled = !networkFilterEnabled;
            networkFilterSwitch.setChecked(networkFilterEnabled);
        } else if (id == IdRes.llLicense) {
            // The license dialog is created once and refilled on each tap. Nothing happens when no
            // license was stored.
            if (license != null) {
                String dateFormat;
                Calendar calendar;
                if (licenseDialog == null) {
                    licenseDialog = new LicenseInfoDialog(this, this);
                }
                TextView deviceName = licenseDialog.deviceNameView;
                AppCompatTextView updateDate = licenseDialog.updateDateView;
                AppCompatTextView expireMonth = licenseDialog.expireMonthView;
                AppCompatTextView licenseKey = licenseDialog.licenseKeyView;
                AppCompatTextView noteTextView = licenseDialog.noteView;
                AppCompatButton licenseButton = licenseDialog.buyExtensionButton;
                boolean isBoughtLicense;
                try {
                    // Reads "buy_extension" with a default of false, but a read failure counts as
                    // bought. In that case the button is dimmed and shows the bought text.
                    isBoughtLicense = ((Preferences) AppSettings.getSecureInstance().preferences).getBoolean("buy_extension", false);
                } catch (Exception ex) {
                    Logger.e(ex);
                    isBoughtLicense = true;
                }
                String licenseKeyText = license.license_key;

                // The key is shown in bold, with a red trial marker for trial licenses. The row is
                // hidden when the key is null or empty.
                if (licenseKeyText != null && !StringUtils.isNullOrEmpty(licenseKeyText)) {
                    licenseKey.setText(Html.fromHtml("Mã kích hoạt: <strong>" + license.license_key + "</strong>" + (license.is_trial ? " <font color='#FF353C'>(dùng thử)</font>" : "")));
                    licenseKey.setTextIsSelectable(true);
                    licenseKey.setSelected(true);
                    licenseKey.setVisibility(View.VISIBLE);
                } else {
                    licenseKey.setVisibility(View.GONE);
                    licenseKey.setTextIsSelectable(false);
                    licenseKey.setSelected(false);
                }
                if (isBoughtLicense) {
                    licenseButton.setAlpha(0.5f);
                    licenseButton.setText(StringResources.TEXT_BOUGHT_LICENSE);
                    // Once bought, the stored extension message is shown as HTML and kept in the
                    // view tag. The license dialog handles taps on it, and an empty message hides
                    // the note.
                    String extensionMessage = ((Preferences) AppSettings.getSecureInstance().preferences).getString("extension_message", "");
                    if (StringUtils.isNullOrEmpty(extensionMessage)) {
                        noteTextView.setVisibility(View.GONE);
                    } else {
                        noteTextView.setVisibility(View.VISIBLE);
                        noteTextView.setText(Html.fromHtml(extensionMessage));
                        noteTextView.setTag(extensionMessage);
                        noteTextView.setOnClickListener(licenseDialog);
                    }
                } else {
                    noteTextView.setVisibility(View.VISIBLE);
                    int extensionDays;
                    try {
                        // Not bought: the note states how many days before expiry an extension may
                        // be bought. It reads "expireDateExtension" and falls back to 1.
                        extensionDays = ((Preferences) AppSettings.getSecureInstance().preferences).getInt("expireDateExtension", 1);
                    } catch (Exception ex) {
                        Logger.e(ex);
                        extensionDays = 1;
                    }
                    noteTextView.setText(String.format(Locale.getDefault(), "Bạn có thể gian hạn mã kích hoạt trước khi hết hạn %d ngày", extensionDays));
                    noteTextView.setOnClickListener(null);
                    licenseButton.setAlpha(1f);
                    licenseButton.setText(StringResources.TEXT_BUY_LICENSE);
                }

                if (!StringUtils.isNullOrEmpty(license.expire_date)) {
                    String dateFormatLicense;
                    if (!license.is_trial) {
                        dateFormatLicense = license.expire_date.replace("T", " ");
                        Calendar calendarLicense = ActionHolder.parseCalendar(dateFormatLicense);
                        // A non-trial license tags the button "LICENSE", which onResult action 17
                        // receives. "Now" is GlobalInfo's current calendar when available,
                        // otherwise the device clock.
                        licenseButton.setTag("LICENSE");
                        Calendar calendarLicenseNow = Calendar.getInstance();
                        Calendar startCalendar = GlobalInfo.getInstance().getCurrentCalendar();
                        if (startCalendar != null) {
                            calendarLicenseNow.setTime(startCalendar.getTime());
                        }
                        licenseButton.setVisibility(View.VISIBLE);

                        if (license.expire_month > 0) {
                            expireMonth.setVisibility(View.VISIBLE);
                            expireMonth.setText("Gói kích hoạt: " + license.expire_month + " tháng");
                        } else {
                            expireMonth.setVisibility(View.GONE);
                        }

                        if (calendarLicense != null) {
                            int extensionDays;
                            try {
                                extensionDays = ((Preferences) AppSettings.getSecureInstance().preferences).getInt("expireDateExtension", 1);
                            } catch (Exception ex) {
                                Logger.e(ex);
                                extensionDays = 1;
                            }
                            // The button is enabled only when now plus the extension window passes
                            // the expiry and nothing was bought yet. With a 3-day window, an
                            // expiry 5 days away keeps it disabled, while one 2 days away enables
                            // it. A missing expiry date disables it too.
                            calendarLicenseNow.add(Calendar.DATE, extensionDays);
                            if (calendarLicenseNow.getTimeInMillis() > calendarLicense.getTimeInMillis()) {
                                if (isBoughtLicense) {
                                    licenseButton.setEnabled(false);
                                    licenseButton.setAlpha(0.5f);
                                    ClickBinder.bind(licenseButton, null);
                                } else {
                                    licenseButton.setEnabled(true);
                                    licenseButton.setAlpha(1f);
                                    ClickBinder.bind(licenseButton, licenseDialog);
                                }

                            } else {
                                licenseButton.setEnabled(false);
                                licenseButton.setAlpha(0.5f);
                            }

                        } else {
                            licenseButton.setEnabled(false);
                            licenseButton.setAlpha(0.5f);
                        }
                    } else {

                        // A trial license shows the trial note and the leave-trial text. It tags
                        // the button "TRIAL", so action 17 clears the license and opens
                        // LicenseActivity.
                        noteTextView.setVisibility(View.VISIBLE);
                        noteTextView.setText(Html.fromHtml(StringUtils.getStringRes(StringResources.TEXT_TRIAL_NOTED)));
                        noteTextView.setOnClickListener(null);
                        licenseButton.setText(StringResources.TEXT_LOGOUT_TRIAL_MODE);
                        licenseButton.setVisibility(View.VISIBLE);
                        licenseButton.setEnabled(true);
                        licenseButton.setAlpha(1f);
                        expireMonth.setVisibility(View.GONE);
                        licenseButton.setTag("TRIAL");
                        ClickBinder.bind(licenseButton, licenseDialog);
                    }

                    dateFormat = license.expire_date.replace("T", " ");
                    calendar = ActionHolder.parseCalendarWithFormat(dateFormat, (SimpleDateFormat) ActionHolder.getInstance().dateFormat);
                    calendar.add(Calendar.HOUR, 7);

                    licenseDialog.expireDateView.setText(Html.fromHtml("Ngày hết hạn: <font color = '#FF353C'>" + ActionHolder.formatDateTime(calendar) + "</font>"));
                } else {
                    licenseButton.setEnabled(false);
                    licenseButton.setAlpha(0.5f);
                }

                // The creation date is always parsed and shown with the same seven-hour shift. The
                // update date is shown only when present, and its row is hidden otherwise.
                dateFormat = license.create_date.replace("T", " ");
                calendar = ActionHolder.parseCalendarWithFormat(dateFormat, (SimpleDateFormat) ActionHolder.getInstance().dateFormat);
                calendar.add(Calendar.HOUR, 7);

                licenseDialog.createDateView.setText("Ngày đăng ký: " + ActionHolder.formatDateTime(calendar));

                if (StringUtils.isNullOrEmpty(license.update_date)) {
                    updateDate.setVisibility(View.GONE);
                } else {
                    updateDate.setVisibility(View.VISIBLE);

                    dateFormat = license.update_date.replace("T", " ");
                    calendar = ActionHolder.parseCalendarWithFormat(dateFormat, (SimpleDateFormat) ActionHolder.getInstance().dateFormat);
                    calendar.add(Calendar.HOUR, 7);

                    updateDate.setText("Ngày cập nhật: " + ActionHolder.formatDateTime(calendar));
                }


                // Uses the device name stored with the license. When that is null or empty, it
                // falls back to GlobalInfo's device info.
                String deviceNameText = license.device_name;
                if (deviceNameText != null && !StringUtils.isNullOrEmpty(deviceNameText)) {
                    deviceName.setText("Thiết bị: " + license.device_name);
                } else {
                    deviceName.setText("Thiết bị: " + GlobalInfo.getInstance().getDeviceInfo());
                }

                Dialog licenseDialogWindow = licenseDialog.dialog;
                if (licenseDialogWindow != null && !licenseDialogWindow.isShowing()) {
                    licenseDialogWindow.show();
                }
            }
        } else if (id == IdRes.btDeleteHistory) {
            // Asks for confirmation with action 48. Confirming leads to onResult deleting the
            // history rows for today's date.
            showConfirmDialog(48, this, StringUtils.getStringRes(StringResources.ok), "Bạn có muốn xóa lịch sử nhắn tin ngày " + ActionHolder.currentDateString() + " không?");
        } else if (id == IdRes.ivNewVersion || id == IdRes.rlVersion) {

            // The new-version icon and the version row both open the known update URL. They do
            // nothing when no version or URL is held.
            AppVersion appVersion = GlobalInfo.getInstance().appVersion;
            if (appVersion != null && !StringUtils.isNullOrEmpty(appVersion.url)) {
                IntentUtils.openUrl(this, appVersion.url);
            }
        } else if (id == IdRes.llReferer) {
            // The referral dialog opens only for non-trial licenses. A referral code already
            // stored under "refCode" is shown locked, and the enter button is hidden. A read
            // failure leaves the code empty.
            if (license != null) {
                if (!license.is_trial) {
                    LayoutInflater inflaterRef = LayoutInflater.from(this);
                    View refDialogView = inflaterRef.inflate(LayoutRes.dialog_ref, null);
                    AlertDialog.Builder refBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
                    refBuilder.setView(refDialogView);
                    refBuilder.setCancelable(true);
                    refBuilder.setNegativeButton(StringResources.text_close, null);
                    refBuilder.setPositiveButton("Giới thiệu ngay", new DismissClickListener(12));
                    refererDialog = refBuilder.create();
                    refererDialog.setCanceledOnTouchOutside(true);
                    refererDialog.show();

                    String refCode = "";
                    try {
                        refCode = ((Preferences) AppSettings.getSecureInstance().preferences).getString("refCode", "");
                    } catch (Exception ex) {
                        Logger.e(ex);
                    }

                    refererCodeInput = refDialogView.findViewById(IdRes.etRefererCode);
                    enterRefButton = refDialogView.findViewById(IdRes.btEnterRef);
                    if (!StringUtils.isNullOrEmpty(refCode)) {
                        enterRefButton.setVisibility(View.GONE);
                        refererCodeInput.setEnabled(false);
                        refererCodeInput.setText(refCode);
                    }

                    AppCompatTextView tvTitleReferer = refDialogView.findViewById(IdRes.tvTitle);
                    tvTitleReferer.setText(StringResources.text_ref_app);

                    // HTML text with the user's license key highlighted and a link to the home
                    // page URL. LinkMovementMethod below makes the link tappable.
                    String refererMessage = "Mã giới thiệu của bạn là <font color = '#FE642E'>" + license.license_key + "</font>." +
                            "\nGiới thiệu bạn bè sử dụng ứng dụng bạn sẽ nhận được những ưu đãi đặc biệt từ Lumora Studio." +
                            " Chi tiết các ưu đãi và chương trình khuyến mãi xem tại <a href = '" + AppSettings.getSecureInstance().getHomePageUrl() + "'>" + AppSettings.getSecureInstance().getHomePageUrl() + "</a>";

                    AppCompatTextView refererTextView = refDialogView.findViewById(IdRes.tvMessage);
                    refererTextView.setTextIsSelectable(true);
                    refererTextView.setAutoLinkMask(Linkify.ALL);
                    refererTextView.setLinkTextColor(getColor(ColorRes.colorActive));
                    refererTextView.setText(Html.fromHtml(refererMessage));
                    refererTextView.setMovementMethod(LinkMovementMethod.getInstance());

                    // The positive button's handler is replaced after show, so tapping it runs
                    // ReferralClickListener code 0 instead of the builder's DismissClickListener.
                    // Replacing a button's listener this way also stops the dialog from closing on
                    // its own.
                    refererDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ReferralClickListener(SettingActivity.this, 0));
                    ClickBinder.bind(enterRefButton, new ReferralClickListener(SettingActivity.this, 1));
                }
            }
        } else if (id == IdRes.llOtherApp) {
            SearchAppDialog searchDialog = new SearchAppDialog(this);
            // The other-apps list comes from SyncData. When SyncData is null or the list is empty,
            // the recycler is hidden and the view held in searchDialog.activity is shown instead.
            List<OtherApp> apps = AppSettings.getSecureInstance().getSyncData() == null ? null : AppSettings.getSecureInstance().getSyncData().getOtherApps();
            LinearLayout noAppLayout = ((LinearLayout) searchDialog.activity);
            RecyclerView appListView = (RecyclerView) searchDialog.contentView;
            if (apps != null && !apps.isEmpty()) {
                appListView.setVisibility(View.VISIBLE);
                noAppLayout.setVisibility(View.GONE);

                SimAppAdapter adapter = new SimAppAdapter(this, apps);
                // A new SearchAppDialog is built for each tap, so the layout manager, adapter and
                // divider are added to a fresh recycler each time.
                appListView.setLayoutManager(new LinearLayoutManager(this));
                appListView.setHasFixedSize(true);
                appListView.setAdapter(adapter);
                appListView.addItemDecoration(new DividerItemDecoration(this));

            } else {
                appListView.setVisibility(View.GONE);
                noAppLayout.setVisibility(View.VISIBLE);
            }

            Dialog searchDialogWindow = searchDialog.dialog;
            if (searchDialogWindow != null && !searchDialogWindow.isShowing()) {
                searchDialogWindow.show();
            }
        } else if (id == IdRes.llAppInfo) {
            // Opens this app's system info page and passes the error text for when it cannot open.
            IntentUtils.openAppInfo(this, getPackageName(), "Không thể mở cài đặt ứng dụng");
        }
    }

    @Override
    public final void initData() {
        // Points the base class's host at this activity.
        host = this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_setting);

        // Sets the title bar text and selects it, which lets the marquee of a single-line title
        // run.
        MaterialTextView titleBar = (MaterialTextView) this.findViewById(IdRes.titleBar);
        titleBar.setText(StringResources.text_settings);
        titleBar.setSelected(true);

        AppCompatImageView ivClose = (AppCompatImageView) this.findViewById(IdRes.ivClose);
        // The close icon uses SettingTipClickListener code 0 on touch, not a click handler.
        ivClose.setOnTouchListener(new SettingTipClickListener(this, 0));
        // Registers for the shared finish action that sendFinishBroadcast sends. On N and later
        // the receiver goes through LocalBroadcastManager, otherwise through registerReceiver.
        // onDestroy must unregister through the same branch.
        try {
            finishReceiver = new FinishReceiver(this, 5);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.example.smss.global.receiver.finish");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);
            } else {
                registerReceiver(finishReceiver, filter);
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    /**
     * Unregisters through the same SDK branch used in onCreate before calling super. A receiver
     * that failed to be created is skipped.
     */
    @Override
    public final void onDestroy() {
        FinishReceiver finishReceiver = this.finishReceiver;
        if (finishReceiver != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(this.finishReceiver);
            } else {
                unregisterReceiver(finishReceiver);
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each return to the screen sets timeRefreshed and reapplies policy access. With access,
        // the sound and vibration listeners are codes 2 and 3 rather than bindViews' 6 and 7.
        GlobalInfo.getInstance().timeRefreshed = true;
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null && notificationManager.isNotificationPolicyAccessGranted()) {
            AppSettings.getSecureInstance().setDisturb(true);
            dndLayout.setVisibility(View.GONE);
            vibrateSwitch.setEnabled(true);
            soundSwitch.setEnabled(true);
            soundSwitch.setChecked(soundEnabled);
            vibrateLayout.setVisibility(View.VISIBLE);
            soundLayout.setVisibility(View.VISIBLE);

            // Both calls end in checkDndAccess. Here access was just confirmed, so that check
            // keeps the rows visible.
            updateSoundUi();
            updateVibrationUi();

            soundSwitch.setOnCheckedChangeListener(new SettingCheckListener(this, 2));
            vibrateSwitch.setChecked(vibrateEnabled);
            vibrateSwitch.setOnCheckedChangeListener(new SettingCheckListener(this, 3));
        } else {
            AppSettings.getSecureInstance().setDisturb(false);
            dndLayout.setVisibility(View.VISIBLE);
            vibrateSwitch.setEnabled(false);
            soundSwitch.setEnabled(false);
            vibrateSwitch.setOnCheckedChangeListener(null);
            soundSwitch.setOnCheckedChangeListener(null);
            vibrateLayout.setVisibility(View.GONE);
            soundLayout.setVisibility(View.GONE);
        }
        try {
            // Ends the session once it has lasted sessionHour hours since GlobalInfo's start
            // calendar. With 8 hours the cutoff is 8 × 3600 × 1000 = 28,800,000 ms. A null start
            // calendar throws inside the try block, which also ends the session.
            Calendar now = Calendar.getInstance();
            Calendar startCalendar = GlobalInfo.getInstance().startCalendar;
            long elapsedTime = now.getTimeInMillis() - startCalendar.getTimeInMillis();
            if (elapsedTime >= AppSettings.getSecureInstance().getSessionHour() * 3600 * 1000L) {
                onSessionExpired();
            }
        } catch (Exception ex) {
            GlobalInfo.getInstance().recordException(ex);
            onSessionExpired();
        }
    }

    /**
     * Builds the expiry message with the session length in hours, marks the session expired with
     * code 19 and shows the expiry notification and a toast. It then broadcasts finish and closes
     * this screen.
     */
    public final void onSessionExpired() {
        String messageSession = "Phiên làm việc đã hết hạn vui lòng đăng nhập lại";
        String message = String.format(Locale.getDefault(), "%s (%d giờ trước)", messageSession, AppSettings.getSecureInstance().getSessionHour());
        AppSession.expire(19);
        GlobalInfo.getInstance().showSessionExpiredNotification();
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        sendFinishBroadcast();
        finishSafely();
    }

    /**
     * The setting tips (SettingTipClickListener) show their note in the feature description dialog.
     */
    public final void showNote(String note) {
        showFeatureDescription(note);
    }

    /**
     * Sends the finish action with the "INTENT_ACTION_FINISH" extra set to true. It goes through
     * LocalBroadcastManager on N and later and a normal broadcast before that, matching how
     * onCreate registers. Failures are logged, not thrown.
     */
    public final void sendFinishBroadcast() {
        try {
            Intent finishIntent = new Intent();
            finishIntent.setAction("com.example.smss.global.receiver.finish");
            finishIntent.putExtra("INTENT_ACTION_FINISH", true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(finishIntent);
            } else {
                this.sendBroadcast(finishIntent);
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }
}
