/*
 * Checks a positive whole number typed into a SettingActivity input dialog. A valid value is
 * copied to the activity field, the on-screen label and the encrypted preferences, and then the
 * dialog closes. The dialog onClick does the work; after attach, taps on the shown dialog's
 * positive button reach it through the View onClick with the stored dialog. Mode picks the value:
 * delay, limit or failed-message count. An empty or non-positive entry sets an error on the input
 * and keeps the dialog open.
 */
package app.base;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.selbevio.smss.ui.activity.SettingActivity;

import java.util.Locale;

import storage.Preferences;
import app.prefs.AppSettings;
import app.text.TextFieldUtils;
import util.StringUtils;

/**
 * OnClickListener for the positive buttons of the number input dialogs
 * opened from {@link SettingActivity}. A valid positive number is shown
 * and stored in the preferences.
 *
 * <ul>
 *   <li><b>mode 0</b> — delay between messages (seconds)</li>
 *   <li><b>mode 1</b> — message limit</li>
 *   <li><b>other</b> — failed message count</li>
 * </ul>
 */
public final class SettingInputDialogListener implements DialogInterface.OnClickListener, View.OnClickListener {
    /**
     * 0 selects the delay, 1 the limit, and any other value the failed-message count.
     */
    public final int mode;
    public final SettingActivity activity;
    public final AppCompatEditText input;
    /**
     * Set only by attach, which also installs the View listener, so the View click path always has
     * it.
     */
    public DialogInterface dialog;

    public SettingInputDialogListener(SettingActivity activity, AppCompatEditText input, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.input = input;
    }

    /**
     * Takes over the shown dialog's positive button. A button wired through the builder closes the
     * dialog after every tap, so a wrong value would be dropped instead of shown as an error.
     */
    public final void attach(AlertDialog shown) {
        this.dialog = shown;
        // AlertDialog.getButton returns the button only after the dialog has been shown, so attach
        // must run after show().
        shown.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Forwarded as a positive-button press with the stored dialog, so both click paths share
        // the checks below.
        onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                int timerSeconds;
                String text = TextFieldUtils.getText(input);
                if (!StringUtils.isNullOrEmpty(text)) {
                    // Integer.parseInt throws NumberFormatException for text that is not a whole
                    // number within int range, such as 1.5. Only empty text and values of 0 or
                    // less get an inline error.
                    timerSeconds = Integer.parseInt(text);
                    // 0 is rejected along with negative values, so 1 is the smallest delay
                    // accepted.
                    if (timerSeconds <= 0) {
                        input.setError("Thời gian chờ gửi tin nhắn không hợp lệ");
                        input.requestFocus();
                    } else {
                        activity.timerSeconds = timerSeconds;
                        input.setError(null);
                        // The label is formatted with the default locale, so 30 shows as 30
                        // followed by the seconds unit.
                        activity.timerText.setText(String.format(Locale.getDefault(), "%d giây", Integer.valueOf(activity.timerSeconds)));
                        AppSettings secureSettings = AppSettings.getSecureInstance();
                        int delaySeconds = activity.timerSeconds;
                        Preferences prefs = (Preferences) secureSettings.prefs;
                        SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                        // Stored as a decimal string under the encrypted key delay, with the value
                        // encrypted through this prefs instance.
                        editor.putString(Preferences.encryptKey("delay"), Preferences.encryptValue(prefs, Integer.toString(delaySeconds)));
                        editor.apply();
                        // Dismissed only after a valid value is saved; the error branches leave
                        // the dialog open for correction.
                        dialog.dismiss();
                    }
                } else {
                    input.setError("Nhập thời gian chờ gửi tin nhắn");
                    input.requestFocus();
                }
                break;
            }
            case 1: {
                int limitCount;
                String text = TextFieldUtils.getText(input);
                if (!StringUtils.isNullOrEmpty(text)) {
                    limitCount = Integer.parseInt(text);
                    // Same rule as the delay: 0 and negative values are rejected, and 1 is the
                    // lowest limit allowed.
                    if (limitCount <= 0) {
                        input.setError("Số lượng giới hạn không hợp lệ");
                        input.requestFocus();
                    } else {
                        activity.limitCount = limitCount;
                        input.setError(null);
                        activity.limitView.setText(String.format(Locale.getDefault(), "%d khách hàng", Integer.valueOf(activity.limitCount)));
                        AppSettings secureSettings = AppSettings.getSecureInstance();
                        int limitQuantity = activity.limitCount;
                        Preferences prefs = (Preferences) secureSettings.prefs;
                        SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                        // Stored as a decimal string under the encrypted key limit_quantity.
                        editor.putString(Preferences.encryptKey("limit_quantity"), Preferences.encryptValue(prefs, Integer.toString(limitQuantity)));
                        editor.apply();
                        dialog.dismiss();
                    }
                } else {
                    input.setError("Nhập số lượng giới hạn tin nhắn");
                    input.requestFocus();
                }
                break;
            }
            default: {
                int messageFailCount;
                String text = TextFieldUtils.getText(input);
                if (!StringUtils.isNullOrEmpty(text)) {
                    messageFailCount = Integer.parseInt(text);
                    // Same rule again: the failed-message count must be at least 1.
                    if (messageFailCount <= 0) {
                        input.setError("Số lần gửi tin nhắn thất bại không hợp lệ");
                        input.requestFocus();
                    } else {
                        input.setError(null);
                        activity.messageFailCount = messageFailCount;
                        activity.messageFailView.setText(String.format(Locale.getDefault(), "%d khách hàng", Integer.valueOf(activity.messageFailCount)));
                        AppSettings secureSettings = AppSettings.getSecureInstance();
                        int messageFail = activity.messageFailCount;
                        Preferences prefs = (Preferences) secureSettings.prefs;
                        SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                        // Stored as a decimal string under the encrypted key message_fail.
                        editor.putString(Preferences.encryptKey("message_fail"), Preferences.encryptValue(prefs, Integer.toString(messageFail)));
                        editor.apply();
                        dialog.dismiss();
                    }
                } else {
                    input.setError("Nhập số lần gửi tin nhắn thất bại");
                    input.requestFocus();
                }
            }
        }
    }
}
