/*
 * Editor-action listener for LicenseEntryDialog: index 0 sends focus to the email field, any other
 * index to the licence key field, and returning true consumes the action.
 */
package app.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorFocusListener implements TextView.OnEditorActionListener {

	public final int index;
	public final LicenseEntryDialog fields;

	public EditorFocusListener(LicenseEntryDialog fields, int index) {

		this.index = index;
		this.fields = fields;
	}

	// Moves the focus on to the next field whatever the action
	@Override
	public boolean onEditorAction(TextView editText, int actionId, KeyEvent event) {

		switch (index) {
			case 0 -> fields.emailField.requestFocus();
			default -> fields.licenseKeyField.requestFocus();
		}
		return true;
	}
}
