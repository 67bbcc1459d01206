/*
 * Collects a phone number, email and license key for LicenseActivity. On accept, onClick checks
 * the fields in order and stops at the first problem, setting an error on that field and focusing
 * it: at least one of phone or email is required, each value given must be well formed, and the
 * key must be present. If all pass, the dialog closes and the three trimmed values go to the owner
 * as result 11 in a map. Text watchers and editor-action listeners are attached with action
 * numbers whose behaviour lives in UpperCaseWatcher and EditorFocusListener.
 */
package app.dialog;

import android.app.Dialog;
import android.util.Patterns;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.selbevio.smss.ui.activity.LicenseActivity;

import java.util.HashMap;
import java.util.Map;

import binding.ClickBinder;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StyleResources;
import app.text.TextFieldUtils;
import util.StringUtils;

public final class LicenseEntryDialog implements View.OnClickListener {
    /**
     * Receives the result; the first constructor argument serves only as the dialog's context.
     */
    public final LicenseActivity owner;
    public final AppCompatEditText phoneField;
    public final AppCompatEditText emailField;
    public final AppCompatEditText licenseKeyField;
    public final Dialog dialog;

    public LicenseEntryDialog(LicenseActivity activity, LicenseActivity fragment) {
    	this.owner = fragment;
        this.dialog = new Dialog(activity, StyleResources.CustomDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView( LayoutRes.dialog_enter_license);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final AppCompatTextView tvTitle = dialog.findViewById(IdRes.tvTitle);
        final AppCompatButton btAccept = dialog.findViewById(IdRes.btAccept);
        licenseKeyField = dialog.findViewById(IdRes.etLicenseKey);
        emailField = dialog.findViewById(IdRes.etEmail);
        phoneField = dialog.findViewById(IdRes.etPhone);
        ClickBinder.bind(btAccept, this);
        tvTitle.setSingleLine(true);
        tvTitle.setSelected(true);
        final AppCompatImageView ivClose = dialog.findViewById(IdRes.ivClose);
        ClickBinder.bind(ivClose, this);

        licenseKeyField.addTextChangedListener(new UpperCaseWatcher(this, 2));

        phoneField.setOnEditorActionListener(new EditorFocusListener(this, 0));
        emailField.setOnEditorActionListener(new EditorFocusListener(this, 1));

        phoneField.addTextChangedListener(new UpperCaseWatcher(this, 0));
        emailField.addTextChangedListener(new UpperCaseWatcher(this, 1));

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.btAccept) {
            final String phone = TextFieldUtils.getText(phoneField);
            final String email = TextFieldUtils.getText(emailField);
            final String licenseKey = TextFieldUtils.getText(licenseKeyField);
            // Phone and email are each optional, but leaving both empty fails here, with the error
            // shown on the phone field.
            if (StringUtils.isEmpty(email) && StringUtils.isEmpty(phone)) {
                phoneField.setError("B\u1ea1n ch\u01b0a nh\u1eadp s\u1ed1 \u0111i\u1ec7n tho\u1ea1i");
                phoneField.requestFocus();
                return;
            }

            // An empty phone skips this check, so an email alone is enough;
            // StringUtils.isValidPhone decides the format.
            if (!StringUtils.isEmpty(phone) && !StringUtils.isValidPhone(phone)) {
                phoneField.setError("S\u1ed1 \u0111i\u1ec7n tho\u1ea1i kh\u00f4ng h\u1ee3p l\u1ec7");
                phoneField.requestFocus();
                return;
            }

            // Email is matched against the platform email pattern only when given; for example, a
            // filled phone with a blank email goes straight on to the key check.
            if (!StringUtils.isEmpty(email)
                    && (StringUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
                emailField.requestFocus();
                emailField.setError("\u0110\u1ecba ch\u1ec9 email kh\u00f4ng h\u1ee3p l\u1ec7");
                return;
            }

            if (StringUtils.isEmpty(licenseKey)) {
                licenseKeyField.setError("B\u1ea1n ch\u01b0a nh\u1eadp m\u00e3 k\u00edch ho\u1ea1t");
                licenseKeyField.requestFocus();
                return;
            }
            if (this.dialog != null && dialog.isShowing()) {
            	this.dialog.dismiss();
            }

            // Each value is trimmed, and an empty optional field is stored as an empty string
            // rather than left out of the map.
            Map<String, String> values = new HashMap<>();
            values.put("email", emailField.getText().toString().trim());
            values.put("phone", phoneField.getText().toString().trim());
            values.put("license", licenseKeyField.getText().toString().trim());
            owner.onResult(11, values);
            return;
        }

        if (v.getId() == IdRes.ivClose) {
            if (this.dialog != null && dialog.isShowing()) {
            	this.dialog.dismiss();
            }
        }
    }
}
