/*
 * TextWatcher for LicenseDialog that clears the errors on both its email and phone fields after
 * any edit, so a validation message goes away once the user starts correcting input.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class ClearErrorWatcher implements TextWatcher {

	// 0 for the email field, anything else for the phone field
	public final int variant;
	public final LicenseDialog dialog;

	public ClearErrorWatcher(LicenseDialog dialog, int variant) {

		this.variant = variant;
		this.dialog = dialog;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {

		// Both branches clear the same two errors, so the variant does not change the outcome.
		switch (variant) {
			case 0 -> {
				dialog.emailField.setError(null);
				dialog.phoneField.setError(null);
			}
			default -> {
				dialog.emailField.setError(null);
				dialog.phoneField.setError(null);
			}
		}
	}
}
