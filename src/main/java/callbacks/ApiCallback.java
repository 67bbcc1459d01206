/*
 * Turns the settings screen's extension reply into saved state and a payment guide. The loading
 * indicator is hidden first, then status decides the path. A reply missing message or status
 * throws JSONException and shows the generic error. For status 1 the two preference writes are
 * applied before any guide opens, and the guide's amount and syntax are both pulled out of the
 * message text by regular expressions.
 */
package callbacks;

import com.selbevio.smss.data.model.Payment;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.SettingActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.AppSettings;
import app.res.StringResources;
import logging.ErrorLogger;
import network.JsonObjectCallback;
import network.ApiError;
import storage.Preferences;
import util.StringUtils;

/**
 * The server's answer to the licence extension request sent from the settings screen (tag 21),
 * as LicenseExtendCallback answers the one sent from the licence screen. Status 1 is an unpaid
 * order: its message (the payment instructions) is kept under extension_message and buy_extension
 * is set, which is what greys the settings' renew button and shows the message there until the
 * licence is renewed; then the payment guide opens, as a QR when QR pay is on and the message
 * holds an amount ("50.000"), otherwise as the transfer syntax. Any other status shows the
 * server's message; a failed call shows the API error.
 */
public final class ApiCallback implements JsonObjectCallback {
    public final SettingActivity activity;

    public ApiCallback(SettingActivity activity, int tag) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiError result) {
        activity.showApiError(result);
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.hideLoading();
        try {
            String message = response.getString("message");
            int status = response.getInt("status");
            if (status != 1) {
                GlobalInfo.logToCrashlytics(GlobalInfo.getDeviceInfo() + " đã gửi yêu cầu gia hạn thất bại");
                // The settings screen has no buy dialog to offer, so only the message shows.
                activity.showMessage(message);
                return;
            }
            Preferences prefs = (Preferences) AppSettings.getSecureInstance().prefs;
            // Keys and values are encoded through Preferences. apply updates the in-memory values
            // at once and writes to disk in the background.
            prefs.sharedPreferences.edit()
                    .putString(Preferences.encodeKey("extension_message"), Preferences.encodeValue(prefs, message))
                    .putString(Preferences.encodeKey("buy_extension"), Preferences.encodeValue(prefs, Boolean.toString(true)))
                    .apply();

            // The syntax is the first quoted run that starts with two words, each followed by
            // whitespace, optionally followed by more text. Its surrounding quotes are removed
            // below before it becomes the payment syntax.
            String syntax = StringUtils.firstMatch("\"(\\w+)\\s+(\\w+)\\s+(\\w*)(_)*(\\w*(@)*\\w*(\\.[a-z0-9]*){1,2})*\"", message);
            // The amount must contain at least one dot group, so "50.000" matches while a plain
            // "500" does not. With no match the syntax guide is shown instead.
            Long amount = StringUtils.toLong(StringUtils.firstMatch("([0-9]+(\\.[0-9]+)+)", message));
            if (AppSettings.getSecureInstance().isQrPay() && amount != null) {
                Payment payment = new Payment();
                payment.money = amount;
                // A null or empty syntax is kept as it is.
                payment.syntax = StringUtils.isNullOrEmpty(syntax) ? syntax : syntax.replaceAll("\"", "");
                activity.showPaymentGuide(activity, StringUtils.getString(StringResources.text_scan_qrpay), message, payment);
            } else {
                activity.showPaymentSyntaxGuide(activity, message);
            }
            GlobalInfo.logToCrashlytics(GlobalInfo.getDeviceInfo() + " đã gửi yêu cầu gia hạn thành công");
        } catch (JSONException e) {
            ErrorLogger.log(e);
            activity.showMessage("Có lỗi xảy ra, vui lòng thử lại sau hoặc liên hệ Zalo "
                    + AppSettings.getSecureInstance().getZaloSupportAccount() + " để được hỗ trợ.");
        }
    }
}
