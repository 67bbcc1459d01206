/*
 * Gives the app's screens a shared base. At construction it registers three activity-result
 * launchers. In onCreate it forces a fixed font scale and sets up the window, then runs the
 * subclass hooks initViews and initData, and it runs bindViews after each setContentView. Most of
 * the code builds AlertDialogs the same way: build the dialog, store it in a field, set the
 * message as plain text or HTML, show it, then make the message view selectable with tappable
 * links. infoDialog and notifyDialog are built once and reused, while alertDialog is rebuilt on
 * each call. On every resume it checks the device's automatic time setting and, when that setting
 * is off, shows a warning dialog and posts a notification.
 */
package app.base;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.selbevio.smss.data.api.AppVersion;
import com.selbevio.smss.data.api.ErrorData;
import com.selbevio.smss.data.api.Notify;
import com.selbevio.smss.data.model.Payment;
import com.selbevio.smss.global.GlobalInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import util.IntentUtils;
import app.dialog.ResultCallback;
import event.DndSettingsEvent;
import presenter.BasePresenter;
import logging.Logger;
import network.ApiError;
import permission.PermissionContract;
import app.prefs.AppContext;
import app.prefs.AppSettings;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.StringResources;
import app.res.StyleResources;
import text.ColoredTextBuilder;
import common.AppSession;
import util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Built on the first showProgress call and set back to null in onDestroy. showApiError,
     * showInfoDialog, showMessage, showFeatureDescription and showNotifyDialog dismiss it when it
     * is showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Built lazily by showLoading and then reused. hideLoading closes it, and showApiError,
     * showMessage and showFeatureDescription close it through that method.
     */
    public KProgressHUD loadingHud;
    /**
     * One dialog shared by showInfoDialog, showMessage and showFeatureDescription. Whichever call
     * builds it first fixes its builder setup, and later calls overwrite the title, the message
     * and the positive button.
     */
    public AlertDialog infoDialog;
    /**
     * Built once per activity instance, the first time onResume finds automatic time turned off.
     */
    public AlertDialog timeWarningDialog;
    /**
     * Holds the latest dialog from the methods that build a new dialog on each call. Assigning
     * here drops only the reference; these methods never dismiss the dialog that was stored
     * before.
     */
    public AlertDialog alertDialog;
    /**
     * Reused only by showNotifyDialog. It is separate from infoDialog, so a notice and a message
     * are two different dialog objects.
     */
    public AlertDialog notifyDialog;
    /**
     * Presenter for this screen. onCreate hands it host, and onDestroy releases it when it is set.
     */
    public BasePresenter helper;
    public BaseActivity host;
    public boolean enabled = true;
    /**
     * Launched by openDndSettings with an Intent. Its result goes to a ResultDispatcher built with
     * this activity.
     */
    public final ActivityResultLauncher settingsLauncher;
    /**
     * Registered with the StartActivityForResult contract, so it is launched with an Intent. Its
     * result handler is a PermissionContract.
     */
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Registered with the RequestMultiplePermissions contract, so it takes a String array of
     * permission names. requestPermissionList launches it, and its results go to a
     * ResultDispatcher for this activity.
     */
    public final ActivityResultLauncher multiplePermissionsLauncher;
    /**
     * Permission names collected by addRequestedPermissions, in the order they were first added,
     * with no repeats.
     */
    public final ArrayList requestedPermissions;
    /**
     * Called first from onCreate, after super.onCreate and after the window flags and bar colors
     * are set.
     */
    public abstract void initViews();
    /**
     * Called right after either setContentView overload hands the layout to the superclass, so the
     * views of that layout can already be looked up.
     */
    public abstract void bindViews();
    /**
     * Called from onCreate after initViews and just before helper.activity is assigned, so helper
     * has to be non-null once this returns.
     */
    public abstract void initData();

    /**
     * Registration happens in the constructor because AndroidX requires registerForActivityResult
     * to be called before the activity reaches STARTED. Registering later, for example in
     * onResume, throws an IllegalStateException.
     */
    public BaseActivity() {
        settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ResultDispatcher(this, 0)
        );
        
        permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new PermissionContract(25)
        );
        
        multiplePermissionsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ResultDispatcher(this, 1)
        );
        
        requestedPermissions = new ArrayList();
    }

    /**
     * On API 29 exactly it uses finishAfterTransition, which plays any return transition before
     * finishing. On every other API level it calls finish directly.
     */
    public final void finishSafely() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            finishAfterTransition();
            return;
        }
        finish();
    }

    /**
     * Turns a failed API call into a message on screen. Both busy indicators are closed first so
     * the message is not hidden behind them. Codes 404 and 429 get fixed texts with the contact
     * from AppSettings appended. Otherwise a non-empty exception message is shown as it is, and an
     * empty one makes the method read e.body as JSON.
     */
    public final void showApiError(ApiError e) {
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        hideLoading();
        int code = e.code;
        // The status code is checked before the message, so a 404 that carries its own text still
        // shows the fixed 404 text.
        if (code == 404) {
            showMessage("Tính năng đang tạm khóa để tiến hành bảo trì vui lòng thử lại sau hoặc liên hệ Zalo "
                    + AppSettings.getInstance().getZaloContact() + " để được hỗ trợ.");
        } else if (code == 429) {
            showMessage("Máy chủ đang quá tải vui lòng thử lại sau ít phút hoặc liên hệ Zalo "
                    + AppSettings.getInstance().getZaloContact() + " để được hỗ trợ.");
        } else if (StringUtils.isEmpty(e.getMessage())) {
            // Without a message, try to read the server's error body
            try {
                // Gson returns null for a null or empty body instead of throwing, which is why the
                // null check follows. Malformed JSON throws and lands in the catch, which shows
                // the same fallback text.
                Gson gson = GlobalInfo.getInstance().gson;
                ErrorData data = gson.fromJson(e.body, TypeToken.get(ErrorData.class));
                if (data == null) {
                    showMessage("Không thể kết nối đến máy chủ SMSS vui lòng kiểm tra kết nối Internet(WIFI|3G|4G) hoặc liên hệ Zalo "
                            + AppSettings.getInstance().getZaloContact() + " để được hỗ trợ.");
                } else {
                    // Shows the message field that Gson filled from the body.
                    showMessage(data.message);
                }
            } catch (Exception parseError) {
                showMessage("Không thể kết nối đến máy chủ SMSS vui lòng kiểm tra kết nối Internet(WIFI|3G|4G) hoặc liên hệ Zalo "
                        + AppSettings.getInstance().getZaloContact() + " để được hỗ trợ.");
            }
        } else {
            showMessage(e.getMessage());
        }
        // Runs on every path after the message is queued, including the 404 and 429 cases.
        GlobalInfo.recordException(e);
    }

    /**
     * Dismisses the HUD only if it exists and is showing. It skips the dismiss while this activity
     * is finishing.
     */
    public final void hideLoading() {
        // When showLoading was never called, loadingHud is null and this returns without any
        // effect.
        KProgressHUD hud = this.loadingHud;
        if (hud != null) {
            if (hud.isShowing()) {
                KProgressHUD currentHud = this.loadingHud;
                if (isFinishing()) {
                    return;
                }
                if (currentHud.isShowing()) {
                    currentHud.dismiss();
                }
            }
        }
    }
    
    /**
     * Logs the grant result through Timber at debug level; Boolean.valueOf boxes it for the %s
     * argument.
     */
    public void logPermission(boolean granted) {
        Timber.d("Permission: %s", Boolean.valueOf(granted));
    }

    /**
     * Opens the system screen for Do Not Disturb access through settingsLauncher, so the return
     * from that screen lands in the launcher's result handler.
     */
    public final void openDndSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            this.settingsLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed activity handles the settings action. The exception is
            // passed to GlobalInfo.recordException, and a DndSettingsEvent is sent in place of
            // opening the settings screen.
            GlobalInfo.recordException(e);
            getString(StringResources.text_require_access_dnd);
            DndSettingsEvent event = new DndSettingsEvent();
            // The post happens only when some subscriber is registered for DndSettingsEvent; with
            // none, the event is simply dropped.
            if (EventBus.getDefault().hasSubscriberForEvent(DndSettingsEvent.class)) {
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Launches registryLauncher with only the permissions whose check result is non-zero, keeping
     * the given order. Duplicates in permissions are passed on as given.
     */
    public final void requestPermissions(ActivityResultLauncher registryLauncher, String... permissions) {
        List asList = Arrays.asList(permissions);
        ArrayList missing = new ArrayList();
        Iterator it = asList.iterator();
        while (it.hasNext()) {
            String permission = (String) it.next();
            // Both branches lead to the same result: on API 33 and above, POST_NOTIFICATIONS
            // reaches the else branch only when it is not granted, and every other case adds the
            // permission only when it is not granted. For CAMERA granted and READ_SMS denied,
            // missing becomes [READ_SMS].
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || !TextUtils.equals(permission, Manifest.permission.POST_NOTIFICATIONS) || ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            } else {
                missing.add(permission);
            }
        }
        // When nothing is missing, the launcher is not called, so no result callback fires for
        // that request.
        if (!missing.isEmpty()) {
            registryLauncher.launch(missing.toArray(new String[0]));
        }
    }
    
    /**
     * Uses the same filter as requestPermissions but reads a list and always launches
     * multiplePermissionsLauncher. That launcher's contract takes the String array built here.
     */
    public final void requestPermissionList(ArrayList permissions) {
        ArrayList missing = new ArrayList();
        Iterator it = permissions.iterator();
        while (it.hasNext()) {
            String permission = (String) it.next();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || !TextUtils.equals(permission, Manifest.permission.POST_NOTIFICATIONS) || ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            } else {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            this.multiplePermissionsLauncher.launch(missing.toArray(new String[0]));
        }
    }

    /**
     * The cancel button closes through DismissClickListener, and the labelled positive button
     * hands resultCallback and code to ConfirmClickListener. setCancelable(false) blocks the back
     * key and outside taps, so only a button closes the dialog.
     */
    public final void showConfirmDialog(int code, ResultCallback resultCallback, String label, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Thông báo");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setOnCancelListener(new DialogCancelListener());
        alertDialogBuilder.setNegativeButton(StringResources.cancel, new DismissClickListener(0));
        alertDialogBuilder.setPositiveButton(label, new ConfirmClickListener(resultCallback, code, 2));
        AlertDialog dialog = alertDialogBuilder.create();
        this.alertDialog = dialog;
        // A dialog returned by create() has not been shown yet, so the method normally continues
        // to the message setup.
        if (dialog.isShowing()) {
            return;
        }
        // Messages containing markup are rendered as HTML
        if (!message.contains("</p>") && !message.contains("</li>") && !message.contains("<br>") && !message.contains("</a>") && !message.contains("</font>") && !message.contains("</span>") && !message.contains("</strong>")) {
            // Markup is detected only by these seven closing tags. "<b>Hi</b>" contains none of
            // them, so it is shown as plain text with the tags visible, while "A<br>B" goes
            // through Html.fromHtml.
            this.alertDialog.setMessage(message);
        } else {
            this.alertDialog.setMessage(Html.fromHtml(message));
        }
        // show() comes before findViewById because the AlertDialog builds its content views when
        // it is first shown. Looked up earlier, the message view would be null.
        this.alertDialog.show();
        try {
            TextView textView = (TextView) this.alertDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextIsSelectable(true);
                // LinkMovementMethod below makes the resulting links clickable, and selection
                // stays enabled.
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setLinkTextColor(getColor(ColorRes.colorActive));
                // For HTML messages, anchor tags become URL spans that LinkMovementMethod lets the
                // user tap.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            // A failure while styling the message view is only logged. The dialog is already on
            // screen with its text.
            Logger.log(e);
        }
    }
    
    /**
     * firstLabel and firstCode go on the negative button, and secondLabel and secondCode on the
     * positive button. Each button's ConfirmClickListener holds the same resultCallback and that
     * button's code. The title is fixed.
     */
    public final void showTwoButtonDialog(ResultCallback resultCallback, int firstCode, String firstLabel, String secondLabel, int secondCode, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Thông báo");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setOnCancelListener(new DialogCancelListener());
        alertDialogBuilder.setNegativeButton(firstLabel, new ConfirmClickListener(resultCallback, firstCode, 4));
        alertDialogBuilder.setPositiveButton(secondLabel, new ConfirmClickListener(resultCallback, secondCode, 5));
        AlertDialog dialog = alertDialogBuilder.create();
        this.alertDialog = dialog;
        if (dialog.isShowing()) {
            return;
        }
        if (!message.contains("</p>") && !message.contains("</li>") && !message.contains("<br>") && !message.contains("</a>") && !message.contains("</font>") && !message.contains("</span>") && !message.contains("</strong>")) {
            this.alertDialog.setMessage(message);
        } else {
            this.alertDialog.setMessage(Html.fromHtml(message));
        }
        this.alertDialog.show();
        try {
            TextView textView = (TextView) this.alertDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextIsSelectable(true);
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setLinkTextColor(getColor(ColorRes.colorActive));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }
    
    /**
     * Update prompt with a cancel button and an update button. Only the update button carries
     * resultCallback and appVersion, through AppVersionClickListener.
     */
    public final void showUpdateDialog(ResultCallback resultCallback, String message, AppVersion appVersion) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Thông báo");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setOnCancelListener(new DialogCancelListener());
        alertDialogBuilder.setNegativeButton(StringResources.cancel, new DismissClickListener(7));
        alertDialogBuilder.setPositiveButton("Cập nhật", new AppVersionClickListener(resultCallback, appVersion, 0));
        AlertDialog dialog = alertDialogBuilder.create();
        this.alertDialog = dialog;
        if (dialog.isShowing()) {
            return;
        }
        if (!message.contains("</p>") && !message.contains("</li>") && !message.contains("<br>") && !message.contains("</a>") && !message.contains("</font>") && !message.contains("</span>") && !message.contains("</strong>")) {
            this.alertDialog.setMessage(message);
        } else {
            this.alertDialog.setMessage(Html.fromHtml(message));
        }
        this.alertDialog.show();
        try {
            TextView textView = (TextView) this.alertDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextIsSelectable(true);
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setLinkTextColor(getColor(ColorRes.colorActive));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }
    
    /**
     * Same layout as showTwoButtonDialog but with a title from the caller. The first label and
     * code go on the negative button, and the second on the positive button.
     */
    public final void showChoiceDialog(ResultCallback resultCallback, String title, String firstLabel, int firstCode, String secondLabel, int secondCode, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setOnCancelListener(new DialogCancelListener());
        alertDialogBuilder.setNegativeButton(firstLabel, new ConfirmClickListener(resultCallback, firstCode, 0));
        alertDialogBuilder.setPositiveButton(secondLabel, new ConfirmClickListener(resultCallback, secondCode, 1));
        AlertDialog dialog = alertDialogBuilder.create();
        this.alertDialog = dialog;
        if (dialog.isShowing()) {
            return;
        }
        if (!message.contains("</p>") && !message.contains("</li>") && !message.contains("<br>") && !message.contains("</a>") && !message.contains("</font>") && !message.contains("</span>") && !message.contains("</strong>")) {
            this.alertDialog.setMessage(message);
        } else {
            this.alertDialog.setMessage(Html.fromHtml(message));
        }
        this.alertDialog.show();
        try {
            TextView textView = (TextView) this.alertDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextIsSelectable(true);
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setLinkTextColor(getColor(ColorRes.colorActive));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }
    
    /**
     * Unlike showUpdateDialog, the postpone button is also an AppVersionClickListener holding
     * resultCallback and appVersion, not a plain dismiss.
     */
    public final void showUpdateLaterDialog(ResultCallback resultCallback, String message, AppVersion appVersion) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Thông báo");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setOnCancelListener(new DialogCancelListener());
        alertDialogBuilder.setNegativeButton("Để sau", new AppVersionClickListener(resultCallback, appVersion, 1));
        alertDialogBuilder.setPositiveButton("Cập nhật", new AppVersionClickListener(resultCallback, appVersion, 2));
        AlertDialog dialog = alertDialogBuilder.create();
        this.alertDialog = dialog;
        if (dialog.isShowing()) {
            return;
        }
        if (!message.contains("</p>") && !message.contains("</li>") && !message.contains("<br>") && !message.contains("</a>") && !message.contains("</font>") && !message.contains("</span>") && !message.contains("</strong>")) {
            this.alertDialog.setMessage(message);
        } else {
            this.alertDialog.setMessage(Html.fromHtml(message));
        }
        this.alertDialog.show();
        try {
            TextView textView = (TextView) this.alertDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextIsSelectable(true);
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setLinkTextColor(getColor(ColorRes.colorActive));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * There is only one button and no cancel button, and setCancelable(false) blocks back and
     * outside taps. The update button is therefore the only way the user can close this dialog.
     */
    public final void showForceUpdateDialog(ResultCallback resultCallback, String message, AppVersion appVersion) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Thông báo");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setOnCancelListener(new DialogCancelListener());
        alertDialogBuilder.setPositiveButton("Cập nhật", new AppVersionClickListener(resultCallback, appVersion, 3));
        AlertDialog dialog = alertDialogBuilder.create();
        this.alertDialog = dialog;
        if (dialog.isShowing()) {
            return;
        }
        if (!message.contains("</p>") && !message.contains("</li>") && !message.contains("<br>") && !message.contains("</a>") && !message.contains("</font>") && !message.contains("</span>") && !message.contains("</strong>")) {
            this.alertDialog.setMessage(message);
        } else {
            this.alertDialog.setMessage(Html.fromHtml(message));
        }
        this.alertDialog.show();
        try {
            TextView textView = (TextView) this.alertDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextIsSelectable(true);
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setLinkTextColor(getColor(ColorRes.colorActive));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * A single button hands resultCallback and the data string to HomeDialogClickListener. The
     * dialog offers no button to decline.
     */
    public final void showPermissionDialog(ResultCallback resultCallback, String message, String data) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Yêu cầu cấp quyền");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setOnCancelListener(new DialogCancelListener());
        alertDialogBuilder.setPositiveButton("Cấp quyền ngay", new HomeDialogClickListener(resultCallback, data));
        AlertDialog dialog = alertDialogBuilder.create();
        this.alertDialog = dialog;
        if (dialog.isShowing()) {
            return;
        }
        if (!message.contains("</p>") && !message.contains("</li>") && !message.contains("<br>") && !message.contains("</a>") && !message.contains("</font>") && !message.contains("</span>") && !message.contains("</strong>")) {
            this.alertDialog.setMessage(message);
        } else {
            this.alertDialog.setMessage(Html.fromHtml(message));
        }
        this.alertDialog.show();
        try {
            TextView textView = (TextView) this.alertDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextIsSelectable(true);
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setLinkTextColor(getColor(ColorRes.colorActive));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * The first button is given the callback, code and the message itself, while the second button
     * only closes.
     */
    public final void showMessageDialog(int code, ResultCallback resultCallback, String label, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Thông báo");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setOnCancelListener(new DialogCancelListener());
        alertDialogBuilder.setNegativeButton(label, new DialogCallbackClickListener(resultCallback, code, message));
        alertDialogBuilder.setPositiveButton(StringUtils.getString(StringResources.text_close), new DismissClickListener(6));
        AlertDialog dialog = alertDialogBuilder.create();
        this.alertDialog = dialog;
        // Besides a dialog that is already showing, a destroyed or finishing activity also stops
        // here. Showing a dialog over a window that is going away can fail with a bad token error.
        if (dialog.isShowing() || isDestroyed() || isFinishing()) {
            return;
        }
        if (!message.contains("</p>") && !message.contains("</li>") && !message.contains("<br>") && !message.contains("</a>") && !message.contains("</font>") && !message.contains("</span>") && !message.contains("</strong>")) {
            this.alertDialog.setMessage(message);
        } else {
            this.alertDialog.setMessage(Html.fromHtml(message));
        }
        this.alertDialog.show();
        try {
            TextView textView = (TextView) this.alertDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextIsSelectable(true);
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setLinkTextColor(getColor(ColorRes.colorActive));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }
    
    /**
     * A showing progress dialog is dismissed first so the info dialog does not sit under it.
     * Unlike showMessage, this method leaves loadingHud alone.
     */
    public final void showInfoDialog(int code, ResultCallback resultCallback, String title, String message) {
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        // infoDialog is built only on first use and shared with showMessage and
        // showFeatureDescription, so each call sets the title, the message and its own button.
        if (this.infoDialog == null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setOnCancelListener(new DialogCancelListener());
            // The builder's button is used only when the dialog is first created. The setButton
            // call below replaces it on every call that gets that far.
            alertDialogBuilder.setPositiveButton(StringUtils.getString(StringResources.text_close), new ConfirmClickListener(resultCallback, code, 6));
            this.infoDialog = alertDialogBuilder.create();
        }
        // The title changes before the showing check. With infoDialog already visible, a second
        // call only retitles it, and the message and button keep the values from the earlier call.
        this.infoDialog.setTitle(title);
        if (this.infoDialog.isShowing() || isDestroyed() || isFinishing()) {
            return;
        }
        // Replacing the button here makes the close action hold this call's resultCallback and
        // code, not those of whichever call built the dialog.
        this.infoDialog.setButton(DialogInterface.BUTTON_POSITIVE, StringUtils.getString(StringResources.text_close), new ConfirmClickListener(resultCallback, code, 6));
        if (!message.contains("</p>") && !message.contains("</li>") && !message.contains("<br>") && !message.contains("</a>") && !message.contains("</font>") && !message.contains("</span>") && !message.contains("</strong>")) {
            this.infoDialog.setMessage(message);
        } else {
            this.infoDialog.setMessage(Html.fromHtml(message));
        }
        this.infoDialog.show();
        try {
            TextView textView = (TextView) this.infoDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextIsSelectable(true);
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setLinkTextColor(getColor(ColorRes.colorActive));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Plain notice with a fixed title and a close button, shown after both busy indicators are
     * hidden. Because infoDialog is shared, a call made while it is showing only resets the title
     * and leaves the visible message as it is.
     */
    public final void showMessage(String message) {
        hideLoading();
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        // This shares infoDialog with showInfoDialog and showFeatureDescription, so the close
        // button is set again below.
        if (this.infoDialog == null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
            alertDialogBuilder.setTitle("Thông báo");
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setOnCancelListener(new DialogCancelListener());
            alertDialogBuilder.setPositiveButton(StringUtils.getString(StringResources.text_close), new DismissClickListener(8));
            this.infoDialog = alertDialogBuilder.create();
        }
        this.infoDialog.setTitle("Thông báo");
        if (this.infoDialog.isShowing() || isDestroyed() || isFinishing()) {
            return;
        }
        // DismissClickListener replaces any ConfirmClickListener that showInfoDialog left on the
        // shared dialog, so closing this notice does not reach an earlier callback.
        this.infoDialog.setButton(DialogInterface.BUTTON_POSITIVE, StringUtils.getString(StringResources.text_close), new DismissClickListener(8));
        if (!message.contains("</p>") && !message.contains("</li>") && !message.contains("<br>") && !message.contains("</a>") && !message.contains("</font>") && !message.contains("</span>") && !message.contains("</strong>")) {
            this.infoDialog.setMessage(message);
        } else {
            this.infoDialog.setMessage(Html.fromHtml(message));
        }
        this.infoDialog.show();
        try {
            TextView textView = (TextView) this.infoDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextIsSelectable(true);
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setLinkTextColor(getColor(ColorRes.colorActive));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Reuses infoDialog with its own title and acknowledgment button, after hiding both busy
     * indicators.
     */
    public final void showFeatureDescription(String message) {
        hideLoading();
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (this.infoDialog == null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
            alertDialogBuilder.setTitle("Mô tả chức năng");
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setOnCancelListener(new DialogCancelListener());
            alertDialogBuilder.setPositiveButton("Tôi đã hiểu", new DismissClickListener(1));
            this.infoDialog = alertDialogBuilder.create();
        }
        // showMessage and showInfoDialog set their own button again on the shared dialog.
        this.infoDialog.setTitle("Mô tả chức năng");
        // The shared dialog may have been built with another button, so reset the positive one
        this.infoDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Tôi đã hiểu", new DismissClickListener(2));
        // This guard comes after setButton, unlike in showMessage. Even when the dialog is already
        // visible, its button listener is swapped while its message stays the same.
        if (this.infoDialog.isShowing() || isDestroyed() || isFinishing()) {
            return;
        }
        if (!message.contains("</p>") && !message.contains("</li>") && !message.contains("<br>") && !message.contains("</a>") && !message.contains("</font>") && !message.contains("</span>") && !message.contains("</strong>")) {
            this.infoDialog.setMessage(message);
        } else {
            this.infoDialog.setMessage(Html.fromHtml(message));
        }
        this.infoDialog.show();
        try {
            TextView textView = (TextView) this.infoDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextIsSelectable(true);
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setLinkTextColor(getColor(ColorRes.colorActive));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Builds the HUD once, as an indeterminate spinner that the user cannot cancel and that dims
     * the screen behind it by half. show() runs only when the HUD is not already visible, so
     * repeated calls do not stack spinners.
     */
    public final void showLoading() {
        if (this.loadingHud == null) {
            KProgressHUD hud = KProgressHUD.create(this);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setWindowColor(android.R.color.transparent);
            hud.setCancellable(false);
            hud.setAnimationSpeed(2);
            hud.setDimAmount(0.5f);
            this.loadingHud = hud;
        }
        KProgressHUD currentHud = this.loadingHud;
        if (!currentHud.isShowing()) {
            currentHud.show();
        }
    }

    /**
     * The message is set only when the dialog is first created. Later calls with a different
     * message keep showing the first text.
     */
    public final void showProgress(String message) {
        // The dialog is not cancellable, so only code such as showApiError, showMessage or
        // onDestroy closes it.
        if (this.progressDialog == null) {
            ProgressDialog progressDialog = new ProgressDialog(this, StyleResources.AppCompatDialogStyle);
            this.progressDialog = progressDialog;
            progressDialog.setMessage(message);
            this.progressDialog.setCancelable(false);
        }
        if (this.progressDialog.isShowing()) {
            return;
        }
        this.progressDialog.show();
    }
    
    /**
     * Notice kept in its own notifyDialog field. A showing progress dialog is dismissed, but
     * loadingHud is not. As in showInfoDialog, the title is updated before the showing check, so a
     * call during a visible notice only retitles it.
     */
    public final void showNotifyDialog(ResultCallback resultCallback, String title, String message, Notify notify) {
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (this.notifyDialog == null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setOnCancelListener(new DialogCancelListener());
            alertDialogBuilder.setPositiveButton(StringUtils.getString(StringResources.text_close), new HomeDialogClickListener(resultCallback, notify, 3));
            this.notifyDialog = alertDialogBuilder.create();
        }
        this.notifyDialog.setTitle(title);
        if (this.notifyDialog.isShowing() || isDestroyed() || isFinishing()) {
            return;
        }
        // The close button reports the notice shown now, so a newer notice counts its own showings.
        this.notifyDialog.setButton(AlertDialog.BUTTON_POSITIVE, StringUtils.getString(StringResources.text_close), new HomeDialogClickListener(resultCallback, notify, 3));
        if (!message.contains("</p>") && !message.contains("</li>") && !message.contains("<br>") && !message.contains("</a>") && !message.contains("</font>") && !message.contains("</span>") && !message.contains("</strong>")) {
            this.notifyDialog.setMessage(message);
        } else {
            this.notifyDialog.setMessage(Html.fromHtml(message));
        }
        this.notifyDialog.show();
        try {
            TextView textView = (TextView) this.notifyDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextIsSelectable(true);
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setLinkTextColor(getColor(ColorRes.colorActive));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }
    
    /**
     * The positive button with the given label carries the payment, and close is the negative button.
     */
    public final void showPaymentGuide(ResultCallback resultCallback, String label, String message, Payment payment) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Hướng dẫn thanh toán");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setOnCancelListener(new DialogCancelListener());
        alertDialogBuilder.setPositiveButton(label, new HomeDialogClickListener(resultCallback, payment, 0));
        alertDialogBuilder.setNegativeButton(StringUtils.getString(StringResources.text_close), new DismissClickListener(3));
        AlertDialog dialog = alertDialogBuilder.create();
        this.alertDialog = dialog;
        // Like showMessageDialog, this checks isDestroyed and isFinishing, so a payment guide
        // requested while the screen is closing is dropped without being shown.
        if (dialog.isShowing() || isDestroyed() || isFinishing()) {
            return;
        }
        if (!message.contains("</p>") && !message.contains("</li>") && !message.contains("<br>") && !message.contains("</a>") && !message.contains("</font>") && !message.contains("</span>") && !message.contains("</strong>")) {
            this.alertDialog.setMessage(message);
        } else {
            this.alertDialog.setMessage(Html.fromHtml(message));
        }
        this.alertDialog.show();
        try {
            TextView textView = (TextView) this.alertDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextIsSelectable(true);
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setLinkTextColor(getColor(ColorRes.colorActive));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * The positive button receives the whole message text together with the callback.
     */
    public final void showPaymentSyntaxGuide(ResultCallback resultCallback, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Hướng dẫn thanh toán");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setOnCancelListener(new DialogCancelListener());
        // HomeDialogClickListener receives the full message string, markup included, not the
        // rendered text.
        alertDialogBuilder.setPositiveButton("Sao chép cú pháp", new HomeDialogClickListener(resultCallback, message, 1));
        alertDialogBuilder.setNegativeButton(StringUtils.getString(StringResources.text_close), new DismissClickListener(5));
        AlertDialog dialog = alertDialogBuilder.create();
        this.alertDialog = dialog;
        if (dialog.isShowing() || isDestroyed() || isFinishing()) {
            return;
        }
        if (!message.contains("</p>") && !message.contains("</li>") && !message.contains("<br>") && !message.contains("</a>") && !message.contains("</font>") && !message.contains("</span>") && !message.contains("</strong>")) {
            this.alertDialog.setMessage(message);
        } else {
            this.alertDialog.setMessage(Html.fromHtml(message));
        }
        this.alertDialog.show();
        try {
            TextView textView = (TextView) this.alertDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextIsSelectable(true);
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setLinkTextColor(getColor(ColorRes.colorActive));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * The text is a fixed string set without the markup check, so it is never parsed as HTML. The
     * single button hands resultCallback to DialogActionListener.
     */
    public final void showBatterySaverWarning(ResultCallback resultCallback, String label) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Tiết kiệm pin");
        alertDialogBuilder.setMessage("Bạn vui lòng tắt chế độ \"Tiết kiệm pin (Battery Saver)\" trên thiết bị, điều này giúp ứng dụng lưu trữ trạng thái danh sách khách hàng, gửi tin nhắn và các thiết lập khác ngay cả khi ứng dụng đang ở trong nền (Background).");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setOnCancelListener(new DialogCancelListener());
        alertDialogBuilder.setPositiveButton(label, new DialogActionListener(resultCallback, 1));
        AlertDialog dialog = alertDialogBuilder.create();
        this.alertDialog = dialog;
        if (dialog.isShowing()) {
            return;
        }
        this.alertDialog.setMessage("Bạn vui lòng tắt chế độ \"Tiết kiệm pin (Battery Saver)\" trên thiết bị, điều này giúp ứng dụng lưu trữ trạng thái danh sách khách hàng, gửi tin nhắn và các thiết lập khác ngay cả khi ứng dụng đang ở trong nền (Background).");
        this.alertDialog.show();
        try {
            TextView textView = (TextView) this.alertDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextIsSelectable(true);
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setLinkTextColor(getColor(ColorRes.colorActive));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * One labelled button passes code and resultCallback through ConfirmClickListener. Like the
     * other dialogs built on each call, it replaces the reference in alertDialog.
     */
    public final void showInfoDialogSimple(int code, ResultCallback resultCallback, String label, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Thông báo");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setOnCancelListener(new DialogCancelListener());
        alertDialogBuilder.setPositiveButton(label, new ConfirmClickListener(resultCallback, code, 3));
        AlertDialog dialog = alertDialogBuilder.create();
        this.alertDialog = dialog;
        if (dialog.isShowing()) {
            return;
        }
        if (!message.contains("</p>") && !message.contains("</li>") && !message.contains("<br>") && !message.contains("</a>") && !message.contains("</font>") && !message.contains("</span>") && !message.contains("</strong>")) {
            this.alertDialog.setMessage(message);
        } else {
            this.alertDialog.setMessage(Html.fromHtml(message));
        }
        this.alertDialog.show();
        try {
            TextView textView = (TextView) this.alertDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextIsSelectable(true);
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setLinkTextColor(getColor(ColorRes.colorActive));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Every context this activity uses comes from this wrapped one. Setting fontScale to 1.0 makes
     * text ignore the system font size setting, so a user with large text still sees the layout's
     * own sizes. The configuration context is wrapped in AppContext before it reaches the
     * superclass.
     */
    @Override
    public final void attachBaseContext(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        super.attachBaseContext(new AppContext(context.createConfigurationContext(configuration)));
    }

    @Override
    public void onCreate(Bundle bundle) {
        EdgeToEdge.enable(this);
        super.onCreate(bundle);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, so the flag is
        // cleared before the colors are applied.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        // The status bar shows whatever lies behind it.
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(getColor(ColorRes.colorBlack));
        // The hooks run only after the window is configured, initViews first and then initData.
        initViews();
        initData();
        // helper is dereferenced here without a null check, so a subclass must have assigned it by
        // the end of initData. It receives whatever host holds at this point.
        this.helper.activity = this.host;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive its window. The
        // field is then cleared so the dialog object is no longer held.
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.progressDialog = null;
        }
        // release runs before super.onDestroy, while the activity has not yet finished its own
        // teardown.
        if (helper != null) {
            helper.release();
        }
        // The screen may turn off again normally.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs on every resume. While automatic time stays off, the warning dialog and the
        // notification come back each time the screen resumes.
        if (!IntentUtils.isAutoTimeEnabled()) {
            // The dialog and its colored text are built only once per activity instance, and later
            // resumes reuse them.
            if (this.timeWarningDialog == null) {
                ColoredTextBuilder coloredTextBuilder = new ColoredTextBuilder();
                GlobalInfo globalInfo = GlobalInfo.getInstance();
                coloredTextBuilder.append(globalInfo.getColor(ColorRes.colorBlack), "Vui lòng cài đặt tùy chọn");
                coloredTextBuilder.append(globalInfo.getColor(ColorRes.colorActive), " [Thời gian tự động]");
                coloredTextBuilder.append(globalInfo.getColor(ColorRes.colorBlack), " và");
                coloredTextBuilder.append(globalInfo.getColor(ColorRes.colorActive), " [Múi giờ tự động] (GMT+7)");
                coloredTextBuilder.append(globalInfo.getColor(ColorRes.colorBlack), " cho thiết bị.");
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, StyleResources.AppCompatAlertDialogStyle);
                alertDialogBuilder.setTitle("Cảnh báo thời gian");
                ArrayList spans = coloredTextBuilder.spans;
                // Spans are built only once; skip when every span is already marked as applied
                boolean applied = false;
                // With an empty span list, applied stays false, so the block below builds a
                // SpannableString from the text with no spans.
                if (!spans.isEmpty()) {
                    applied = true;
                    int size = spans.size();
                    for (int index = 0; index < size; index++) {
                        coloredTextBuilder.currentSpan = (Bundle) spans.get(index);
                        // One bundle without EXIST set to true is enough to make every span be
                        // applied again.
                        if (!coloredTextBuilder.currentSpan.containsKey("EXIST") || !coloredTextBuilder.currentSpan.getBoolean("EXIST")) {
                            applied = false;
                            break;
                        }
                    }
                }
                if (!applied) {
                    // The spannable is recreated from the whole text, so spans go onto a fresh
                    // copy and are never applied twice.
                    coloredTextBuilder.spannable = new SpannableString(coloredTextBuilder.text.toString());
                    int size = spans.size();
                    for (int index = 0; index < size; index++) {
                        coloredTextBuilder.currentSpan = (Bundle) spans.get(index);
                        // EXIST marks the bundle as applied, which is what the check above reads
                        // on a later pass over the same builder.
                        coloredTextBuilder.currentSpan.putBoolean("EXIST", true);
                        Bundle span = coloredTextBuilder.currentSpan;
                        // Each span covers BEGIN_POSITION up to END_POSITION of the joined text.
                        // TEXT_SIZE is optional, and its size span is added only when the key is
                        // present.
                        coloredTextBuilder.spannable.setSpan(new ForegroundColorSpan(span.getInt("TEXT_COLOR")), span.getInt("BEGIN_POSITION"),
                                span.getInt("END_POSITION"), 0);
                        coloredTextBuilder.spannable.setSpan(new StyleSpan(span.getInt("TEXT_STYLE")), span.getInt("BEGIN_POSITION"),
                                span.getInt("END_POSITION"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (span.containsKey("TEXT_SIZE")) {
                            coloredTextBuilder.spannable.setSpan(new AbsoluteSizeSpan(span.getInt("TEXT_SIZE")), span.getInt("BEGIN_POSITION"),
                                    span.getInt("END_POSITION"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                alertDialogBuilder.setMessage(coloredTextBuilder.spannable);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setIcon(DrawableRes.ic_warning);
                alertDialogBuilder.setOnCancelListener(new DialogCancelListener());
                alertDialogBuilder.setPositiveButton("Cài đặt", new DialogActionListener(this, 0));
                this.timeWarningDialog = alertDialogBuilder.create();
            }
            this.timeWarningDialog.setCanceledOnTouchOutside(false);
            if (!this.timeWarningDialog.isShowing()) {
                this.timeWarningDialog.show();
            }
            // Tapping the notification opens the system date and time settings.
            Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
            // Request code 1 is used; one of the mutability flags is required from API 31.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            String channelId = AppSession.channelId;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
            builder.setSmallIcon(DrawableRes.ic_launcher);
            builder.setContentTitle("Cảnh báo thời gian");
            builder.setContentText("Vui lòng cài đặt tùy chọn [Thời gian tự động] và [Múi giờ tự động] (GMT+7) cho thiết bị.");
            builder.setAutoCancel(false);
            builder.setOngoing(false);
            builder.setContentIntent(contentIntent);
            // The pattern {1000, 1000} means wait 1000 ms, then vibrate for 1000 ms.
            builder.setVibrate(new long[]{1000L, 1000L});
            builder.setSound(defaultUri);
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setChannelId(channelId);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
            notificationStyle.bigText("Vui lòng cài đặt tùy chọn [Thời gian tự động] và [Múi giờ tự động] (GMT+7) cho thiết bị.");
            builder.setStyle(notificationStyle);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.N) {
                builder.setPriority(4);
            }
            Notification notification = builder.build();
            // The NotificationManager is fetched once and kept in AppSession for later calls.
            if (AppSession.notificationManager == null) {
                AppSession.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // Channels exist only from API 26. Creating a channel whose id already exists keeps
            // its earlier sound, vibration and importance, so the AppSettings values below take
            // effect only when the channel is first made.
            if (sdkInt >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, AppSession.channelName, NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(AppSettings.getInstance().isVibrationEnabled());
                channel.enableLights(true);
                channel.setShowBadge(true);
                if (AppSettings.getInstance().isVibrationEnabled()) {
                    channel.setVibrationPattern(new long[]{1000L});
                }
                if (AppSettings.getInstance().isSoundEnabled()) {
                    channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
                }
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                AppSession.notificationManager.createNotificationChannel(channel);
            }
            // The fixed id 1221 makes each resume replace the earlier warning notification instead
            // of adding another. The else branch cancels the same id.
            AppSession.notificationManager.notify(1221, notification);
        } else {
            // Automatic time is on here. A showing warning is closed and its notification
            // cancelled; if the dialog is not showing, nothing is cancelled.
            Dialog dialog = this.timeWarningDialog;
            if (dialog != null && dialog.isShowing()) {
                this.timeWarningDialog.dismiss();
                AppSession.cancelNotification(1221);
            }
        }
        // super.onResume is called last, after the time check. The framework requires this call on
        // every path.
        super.onResume();
    }

    /**
     * Both setContentView overloads call bindViews right after the layout is set, so bindViews can
     * find the views of that layout.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    /**
     * Adds each name that is not yet in requestedPermissions, found by a linear scan. Each add
     * happens before the next name is checked, so repeats within one call are also dropped.
     * Starting from an empty list, ("A", "B", "A") leaves [A, B].
     */
    public final void addRequestedPermissions(String... strArr) {
        for (String str : strArr) {
            ArrayList arrayList = this.requestedPermissions;
            Iterator it = arrayList.iterator();
            while (true) {
                if (it.hasNext()) {
                    // TextUtils.equals treats two nulls as equal, so at most one null entry is
                    // kept.
                    if (TextUtils.equals((String) it.next(), str)) {
                        break;
                    }
                } else {
                    arrayList.add(str);
                    break;
                }
            }
        }
    }

    /**
     * Same as the View overload: bindViews runs after the layout resource is inflated.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }
}
