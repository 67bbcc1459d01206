/*
 * Handles the server replies to license extension calls from LicenseActivity and turns them into
 * UI changes and stored state. The String onResponse reads a license list and accepts the first
 * entry only if its expiry is not in the past and is_valid is 1. An accepted license is saved,
 * buy_extension is cleared, and the app moves to HomeActivity; every other case shows the renew
 * dialog, and a body that fails to parse is retried as ErrorData. The JSONObject onResponse saves
 * the server message and the old license's contact data, then shows a QR or text payment guide.
 */
package app.base;

import android.content.Intent;

import com.google.gson.Gson;
import com.selbevio.smss.data.api.ErrorData;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.model.LicenseInput;
import com.selbevio.smss.data.model.Payment;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.HomeActivity;
import com.selbevio.smss.ui.activity.LicenseActivity;

import storage.Preferences;
import app.res.StringResources;
import app.prefs.AppSettings;
import com.google.gson.JsonParseException;
import logging.ErrorLogger;
import network.ApiError;
import com.google.gson.reflect.TypeToken;
import network.JsonResponseCallback;
import network.JsonObjectCallback;
import app.core.ActionHolder;
import util.StringUtils;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the license extension requests made from {@link LicenseActivity}.
 *
 * <p>{@code mode} only changes {@link #onApiError}: any mode other than 0
 * calls {@code checkCurrentFragment()} before showing the error.
 */
public final class LicenseExtendCallback
        implements JsonResponseCallback, JsonObjectCallback {

    /** 0 shows the error directly, any other value refreshes the fragment first */
    public final int mode;

    /**
     * Every branch reports back through this activity, which also owns progressDialog,
     * buyExtensionButton and the loading and message views.
     */
    public final LicenseActivity activity;
    /**
     * The license in use before the extension. It is handed to showRenewDialog when a reply is
     * rejected, and its email and phone are saved as licenseInput.
     */
    public final License license;

    public LicenseExtendCallback(LicenseActivity activity, License license, int mode) {
        this.mode     = mode;
        this.activity = activity;
        this.license  = license;
    }

    // -----------------------------------------------------------------------
    // ApiErrorCallback
    // -----------------------------------------------------------------------

    @Override
    public final void onApiError(ApiError result) {
        // Mode 0 shows the error as it is; any other mode calls checkCurrentFragment before
        // showing the same error.
        switch (mode) {
            case 0:
                activity.showApiError(result);
                break;
            default:
                activity.checkCurrentFragment();
                activity.showApiError(result);
        }
    }

    // -----------------------------------------------------------------------
    // JsonResponseCallback
    // -----------------------------------------------------------------------

    /**
     * Parses a {@link License} from the response, validates it, persists it,
     * and navigates to the home screen on success.
     */
    @Override
    public void onResponse(String jsonBody) {
        // Closes the progress dialog before any branch below can open another dialog; skipped when
        // it was never created or is already hidden.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        JsonParseException parseError;
        try {
            Gson gson = GlobalInfo.getInstance().gson;
            Type licenseListType = new LicenseListType().getType();
            gson.getClass();
            List<License> licenses = (List<License>) gson.fromJson(jsonBody, TypeToken.get(licenseListType));

            License license = this.license;
            // An empty or null list, a null first element, a missing expiry, an unparsable date
            // and an unavailable current time all end in the same renew dialog for the old
            // license.
            if (licenses == null || licenses.isEmpty()) {
                LicenseActivity.showRenewDialog(activity, license);
            } else {
                // Only the first license in the reply is considered; any others are ignored.
                License newLicense = licenses.get(0);

                if (newLicense == null) {
                    LicenseActivity.showRenewDialog(activity, license);
                } else {
                    // Marked non-trial before it is checked and, if accepted, saved in that state.
                    newLicense.is_trial = false;

                    // Normalise the ISO-8601 date separator before parsing
                    String expireDateStr = newLicense.expire_date == null ? "" : newLicense.expire_date.replace("T", " ");

                    if (StringUtils.isNullOrEmpty(expireDateStr)) {
                        LicenseActivity.showRenewDialog(activity, license);
                    } else {
                        // parseCalendar receives the space-separated form built above; a null
                        // result leads to the renew dialog.
                        Calendar expireCalendar = ActionHolder.parseCalendar(expireDateStr);
                        Calendar nowCalendar    = GlobalInfo.getInstance().getCurrentCalendar();

                        if (expireCalendar == null || nowCalendar == null) {
                            LicenseActivity.showRenewDialog(activity, license);
                        } else {
                            long expireMillis = expireCalendar.getTimeInMillis();
                            long nowMillis    = nowCalendar.getTimeInMillis();

                            // The expiry must not be earlier than the current time, and is_valid
                            // must be exactly 1. An expiry equal to now still passes, while
                            // is_valid 0 or 2 is rejected.
                            if (expireMillis < nowMillis || newLicense.is_valid != 1) {
                                // Either already expired or license flagged invalid
                                LicenseActivity.showRenewDialog(activity, license);
                            } else {
                                // Extension succeeded — persist and navigate home
                                AppSettings.getSecureInstance().setLicense(newLicense);
                                // buy_extension is stored as the string false, with the key and
                                // value both passed through the Preferences encryption helpers
                                // like the other entries here.
                                Preferences prefs = (Preferences) AppSettings.getSecureInstance().prefs;
                                prefs.getClass();
                                prefs.sharedPreferences.edit()
                                        .putString(
                                                Preferences.encryptKey("buy_extension"),
                                                Preferences.encryptValue(prefs, Boolean.toString(false))
                                        )
                                        .apply();

                                // HomeActivity is started before finishSafely, so the user arrives
                                // on the home screen as this activity closes.
                                activity.startActivity(new Intent(activity, HomeActivity.class));
                                activity.checkCurrentFragment();

                                GlobalInfo globalInfo = GlobalInfo.getInstance();
                                GlobalInfo.getInstance().getClass();
                                globalInfo.getClass();
                                GlobalInfo.logToCrashlytics(
                                        GlobalInfo.getDeviceInfo() + " đã gia hạn thành công"
                                );

                                activity.finishSafely();
                            }
                        }
                    }
                }
            }
            // Returning here skips the ErrorData fallback and the exception record at the end,
            // which run only after a license parse failure.
            return;
        } catch (JsonParseException e) {
            // Kept so it can be recorded after the fallback has shown a message to the user.
            parseError = e;
        }

        // License parse failed — try ErrorData as fallback
        try {
            Gson errorGson = GlobalInfo.getInstance().gson;
            errorGson.getClass();
            // The same body is parsed again as an ErrorData object, in case it carries a status
            // and message instead of licenses.
            ErrorData errorData = (ErrorData) errorGson.fromJson(jsonBody, TypeToken.get(ErrorData.class));

            // statusCode 0 opens message dialog 40 with the server text. Any other status, or a
            // body that is not ErrorData either, shows the generic retry message.
            if (errorData.statusCode == 0) {
                activity.showMessageDialog(40, activity, "Gia hạn ngay", errorData.message);
            } else {
                activity.showMessage("Có lỗi xảy ra vui lòng thử lại sau hoặc liên hệ Zalo " +
                        AppSettings.getSecureInstance().getZaloSupportAccount() +
                        " để được hỗ trợ.");
            }
        } catch (JsonParseException errorParseError) {
            activity.showMessage("Có lỗi xảy ra vui lòng thử lại sau hoặc liên hệ Zalo " +
                    AppSettings.getSecureInstance().getZaloSupportAccount() +
                    " để được hỗ trợ.");
        }
        GlobalInfo.getInstance().getClass();
        // The first parse error is recorded whatever the fallback showed.
        GlobalInfo.recordException(parseError);
    }

    /**
     * Called with the server's answer to the extension request.
     * Displays the payment guide (QR or syntax text) back to the user.
     */
    @Override
    public void onResponse(JSONObject response) {
        // Loading is hidden first, so it is gone on every path, including the JSONException one.
        activity.hideLoading();
        try {
            // Both keys are required; a missing message or status throws JSONException and leads
            // to the generic error path.
            String message = response.getString("message");
            int status     = response.getInt("status");

            // Only status 1 counts as success; any other value, such as 0 or 2, takes the failure
            // branch.
            if (status == 1) {
                // Success — disable the button
                activity.buyExtensionButton.setOnClickListener(null);
                activity.buyExtensionButton.setEnabled(false);
                activity.buyExtensionButton.setAlpha(0.3f);

                // The server message is stored, encrypted, under extension_message.
                Preferences prefs = (Preferences) AppSettings.getSecureInstance().prefs;
                prefs.getClass();
                prefs.sharedPreferences.edit()
                        .putString(Preferences.encryptKey("extension_message"), Preferences.encryptValue(prefs, message))
                        .apply();

                // Store the license input
                AppSettings appSettings = AppSettings.getSecureInstance();
                // Built from the old license, so the email and phone entered for it are stored as
                // Gson JSON under licenseInput.
                LicenseInput input = new LicenseInput(license.email, license.phone_number);
                Preferences prefsForInput = (Preferences) appSettings.prefs;
                prefsForInput.getClass();
                prefsForInput.sharedPreferences.edit()
                        .putString(Preferences.encryptKey("licenseInput"), Preferences.encryptValue(prefsForInput, GlobalInfo.getInstance().gson.toJson(input)))
                        .apply();

                // Extract quoted syntax token and amount from the message
                String syntax = StringUtils.firstMatch(
                        "\"(\\w+)\\s+(\\w+)\\s+(\\w*)(_)*(\\w*(@)*\\w*(\\.[a-z0-9]*){1,2})*\"",
                        message
                );
                // amount comes from the first dotted number in the message, such as 150.000, and
                // may be null. syntax is the first double-quoted phrase that fits the pattern,
                // quotes included.
                Long amount = StringUtils.toLong(
                        StringUtils.firstMatch("([0-9]+(\\.[0-9]+)+)", message)
                );

                // The QR guide needs both the isQrPay setting and a non-null amount; otherwise the
                // whole message is shown as a text guide.
                if (AppSettings.getSecureInstance().isQrPay() && amount != null) {
                    Payment payment = new Payment();
                    payment.money  = amount;
                    // Quotes are stripped only from a non-empty match; a null or empty syntax is
                    // stored unchanged.
                    payment.syntax = StringUtils.isNullOrEmpty(syntax)
                            ? syntax
                            : syntax.replaceAll("\"", "");

                    activity.showPaymentGuide(
                        activity,
                        StringUtils.getString(StringResources.text_scan_qrpay),
                        message,
                        payment
                    );
                } else {
                    activity.showPaymentSyntaxGuide(activity, message);
                }

                // Log success
                GlobalInfo globalInfo = GlobalInfo.getInstance();
                GlobalInfo.getInstance().getClass();
                globalInfo.getClass();
                GlobalInfo.logToCrashlytics(
                        GlobalInfo.getDeviceInfo() + " đã gửi yêu cầu gia hạn thành công"
                );

                // On success the fragment is refreshed after the guide is shown; on failure it is
                // refreshed before the dialog.
                activity.checkCurrentFragment();

            } else {
                // Server returned a non-success status
                activity.checkCurrentFragment();

                GlobalInfo globalInfo = GlobalInfo.getInstance();
                GlobalInfo.getInstance().getClass();
                globalInfo.getClass();
                GlobalInfo.logToCrashlytics(
                        GlobalInfo.getDeviceInfo() + " đã gửi yêu cầu gia hạn thất bại"
                );

                // On failure the server message is shown in dialog 39.
                activity.showMessageDialog(39, activity, "Đăng ký ngay", message);
            }

        } catch (JSONException e) {
            // A malformed reply is logged locally and recorded, then the fragment is refreshed and
            // the generic retry message is shown.
            ErrorLogger.log(e);
            GlobalInfo.getInstance().getClass();
            GlobalInfo.recordException(e);
            activity.checkCurrentFragment();
            activity.showMessage("Có lỗi xảy ra, vui lòng thử lại sau hoặc liên hệ Zalo " +
                    AppSettings.getSecureInstance().getZaloSupportAccount() +
                    " để được hỗ trợ.");
        }
    }
}
