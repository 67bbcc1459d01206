package app.base;

import android.view.View;
import android.widget.Toast;

import com.selbevio.smss.ui.activity.SettingActivity;

import util.StringUtils;
import util.IntentUtils;

/**
 * OnClickListener for buttons of {@link SettingActivity}.
 *
 * <ul>
 *   <li>{@code mode 0} — copies the user's own referral code, then shows a Toast</li>
 *   <li>{@code mode 1} — validates the entered referral code and either shows an
 *       error on the input or forwards it to the activity (code 44)</li>
 *   <li>other modes — {@code openDndSettings()}</li>
 * </ul>
 */
public final class ReferralClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingActivity activity;

    public ReferralClickListener(SettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.refererDialog.dismiss();
                // The user's license key is what gets copied as the referral code. A failed copy
                // shows a generic Toast.
                String licenseKey = activity.license.license_key;
                if (IntentUtils.copyToClipboard(licenseKey)) {
                    Toast.makeText(activity, "Đã sao chép mã giới thiệu " + licenseKey, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                String text = activity.refererCodeInput.getText().toString();
                // Empty input and the user's own key are rejected with an error on the input, and
                // the dialog stays open.
                if (StringUtils.isNullOrEmpty(text)) {
                    activity.refererCodeInput.setError("Bạn chưa nhập mã giới thiệu");
                    break;
                } else if (activity.license.license_key.equals(text.trim())) {
                    activity.refererCodeInput.setError("Không thể nhập mã của chính mình");
                    break;
                } else {
                    activity.refererDialog.dismiss();
                    activity.onResult(44, text);
                    break;
                }
            default:
                activity.openDndSettings();
        }
    }
}
