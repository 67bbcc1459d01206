/*
 * Handles the server's reply to a licence check, either activating a key or re-checking a trial,
 * as chosen by mode. Every reply that arrives first hides the loading indicator, while a failed
 * call only shows the API error. In mode 0 the body is parsed first as a licence list, then as an
 * ErrorData if that fails, with the generic error as the last resort. Mode 1 builds a trial
 * licence and hands it to LicenseActivity.checkTrialExpiry.
 */
package base;

import android.content.Intent;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.selbevio.smss.data.api.ErrorData;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.api.SyncData;
import com.selbevio.smss.data.api.Trial;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.HomeActivity;
import com.selbevio.smss.ui.activity.LicenseActivity;

import java.util.Calendar;
import java.util.List;

import app.core.ActionHolder;
import app.prefs.AppSettings;
import network.JsonResponseCallback;
import network.ApiError;
import util.StringUtils;

/**
 * The server's answer to a licence check started on the licence screen.
 * Mode 0: verifyLicense for a key the user entered or FCM pushed (value is that key). The answer
 * is a list of licences (the first one counts) or an ErrorData. As in LicenseExtendCallback, the
 * licence is stored and the home screen opened only when is_valid is 1 and the expiry is not
 * before the current time; every other answer is refused.
 * Mode 1: the trial re-check (value is the stored SyncData). The answer is a Trial, which goes
 * through LicenseActivity.checkTrialExpiry exactly as the answer to a trial request does.
 */
public final class LicenseCheckCallback implements JsonResponseCallback {
    public final LicenseActivity activity;
    public final Object value;
    public final int mode;

    public LicenseCheckCallback(LicenseActivity activity, Object value, int mode) {
        this.activity = activity;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void onApiError(ApiError result) {
        activity.showApiError(result);
    }

    @Override
    public void onResponse(String body) {
        activity.hideLoading();
        if (mode == 1) {
            onTrialResponse(body);
            return;
        }
        // The cast happens only after mode 1 has returned, so in mode 0 value must be the key
        // string.
        String licenseKey = (String) value;
        try {
            List<License> licenses = GlobalInfo.getInstance().gson.fromJson(body, new TypeToken<List<License>>() {
            });
            // A null result, as Gson gives for an empty body, counts as a refusal, and so does an
            // empty list.
            License license = licenses == null || licenses.isEmpty() ? null : licenses.get(0);
            if (license == null) {
                showRefusal(licenseKey);
                return;
            }
            // An activated key is a paid licence, whatever is_trial the server sent.
            license.is_trial = false;
            // Replacing T with a space turns a date-time written with a T separator into a
            // space-separated one before parsing. A missing expiry becomes the empty string and
            // then a null Calendar.
            String expireDate = license.expire_date == null ? "" : license.expire_date.replace("T", " ");
            Calendar expire = StringUtils.isNullOrEmpty(expireDate) ? null : ActionHolder.parseCalendar(expireDate);
            Calendar now = GlobalInfo.getInstance().getCurrentCalendar();
            // An expiry equal to the current time still passes; only a strictly earlier one is
            // refused. An unparsed date, an unknown current time and any is_valid other than 1 are
            // refused too.
            if (expire == null || now == null || expire.getTimeInMillis() < now.getTimeInMillis() || license.is_valid != 1) {
                showRefusal(licenseKey);
                return;
            }
            // The licence is stored before the home screen is started.
            AppSettings.getSecureInstance().setLicense(license);
            GlobalInfo.logToCrashlytics(GlobalInfo.getDeviceInfo() + " đã kích hoạt thành công");
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finishSafely();
            return;
        } catch (JsonParseException e) {
            GlobalInfo.recordException(e);
        }
        // Not a licence list: the server's refusal, or something unreadable.
        try {
            ErrorData errorData = GlobalInfo.getInstance().gson.fromJson(body, ErrorData.class);
            // The server's message appears in the register dialog only with statusCode 0 and a
            // non-empty message. Any other ErrorData ends in the generic error.
            if (errorData != null && errorData.statusCode == 0 && !StringUtils.isNullOrEmpty(errorData.message)) {
                activity.showMessageDialog(39, activity, "Đăng ký ngay", errorData.message);
                return;
            }
        } catch (JsonParseException e) {
            GlobalInfo.recordException(e);
        }
        showGenericError();
    }

    /** Mode 1: the trial copied into a licence, as for the answer to trialLicense. */
    private void onTrialResponse(String body) {
        // Any exception is recorded and turns into the generic error, including the
        // NullPointerException from a null trial.
        try {
            Trial trial = GlobalInfo.getInstance().gson.fromJson(body, Trial.class);
            License license = new License();
            // The licence id stays 0, and the trial's own id goes to trial_id.
            license.id = 0;
            license.trial_id = trial.id;
            license.license_key = trial.license_key;
            license.create_date = trial.create_date;
            license.device_name = trial.device_name;
            license.expire_date = trial.expire_date;
            license.is_valid = trial.is_valid;
            license.is_trial = true;
            LicenseActivity.checkTrialExpiry(activity, (SyncData) value, license);
        } catch (Exception e) {
            GlobalInfo.recordException(e);
            showGenericError();
        }
    }

    private void showRefusal(String licenseKey) {
        activity.showMessageDialog(39, activity, "Đăng ký ngay", "Mã kích hoạt " + licenseKey
                + " không hợp lệ hoặc đã hết hạn, vui lòng đăng ký mã kích hoạt để tiếp tục sử dụng ứng dụng.");
    }

    private void showGenericError() {
        activity.showMessage("Có lỗi xảy ra vui lòng thử lại sau hoặc liên hệ Zalo "
                + AppSettings.getSecureInstance().getZaloSupportAccount() + " để được hỗ trợ.");
    }
}
