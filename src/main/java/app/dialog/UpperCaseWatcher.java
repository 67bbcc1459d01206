/*
 * TextWatcher for LicenseEntryDialog. Variants 0 and 1 both clear the email and phone errors; any
 * other variant clears the licence key error and rewrites its text in upper case.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class UpperCaseWatcher implements TextWatcher {

	public final int variant;
	public final LicenseEntryDialog fields;

	public UpperCaseWatcher(LicenseEntryDialog fields, int variant) {

		this.variant = variant;
		this.fields = fields;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {

		switch (variant) {
			case 0 -> {
				fields.emailField.setError(null);
				fields.phoneField.setError(null);
			}
			case 1 -> {
				fields.emailField.setError(null);
				fields.phoneField.setError(null);
			}
			default -> {
				fields.licenseKeyField.setError(null);
				// Keep the licence key field in upper case
				String text = editable.toString();
				// Setting the text fires afterTextChanged again; on that pass the text is already
				// upper case, so this check ends the recursion.
				if (!text.equals(text.toUpperCase())) {
					String upperText = text.toUpperCase();
					fields.licenseKeyField.setText(upperText);
					// setText replaces the content, so the cursor is put back at the end.
					fields.licenseKeyField.setSelection(editable.length());
				}
			}
		}
	}
}
