/*
 * Moves the text cursor of one dialog field to its end when that field gains focus; losing focus
 * changes nothing. The field is fetched from the dialog on each event instead of being held, so
 * the listener follows whatever object the dialog's field holds at that time. Only the index given
 * at construction decides which field is handled.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import util.StringUtils;

/**
 * On focus, puts the cursor after the text of one CustomerInfoDialog field. The index picks the
 * field: 0 name, 1 identity, 2 phone, 3 address, 4 to 8 options 1 to 5, anything else the
 * template. The view argument is ignored.
 */
public final class CursorToEndOnFocus implements View.OnFocusChangeListener {

	public final int index;
	public final CustomerInfoDialog dialog;

	/**
	 * The dialog's fields must be set before focus events arrive, since each case reads its
	 * field's text without a null check.
	 */
	public CursorToEndOnFocus(CustomerInfoDialog dialog, int index) {

		this.index = index;
		this.dialog = dialog;
	}

	// Moves the cursor to the end of the focused field's text
	@Override
	public void onFocusChange(View editText, boolean hasFocus) {

		// Arrow cases never fall through, so each event touches exactly one field.
		switch (index) {
			case 0 -> {
				AppCompatEditText text = dialog.nameField;
				// The trimmed length is used. For "ab  " the cursor goes to 2, before the trailing
				// spaces. For "  ab" it goes to 2, inside the text. A field that is empty or only
				// spaces keeps its cursor.
				if (hasFocus && !StringUtils.isEmpty(text.getText().toString().trim())) {
					// The trimmed length never exceeds the full length, so setSelection always
					// gets an index within the text.
					text.setSelection(text.getText().toString().trim().length());
				}
			}
			case 1 -> {
				AppCompatEditText text = dialog.identityField;
				if (hasFocus && !StringUtils.isEmpty(text.getText().toString().trim())) {
					text.setSelection(text.getText().toString().trim().length());
				}
			}
			case 2 -> {
				AppCompatEditText text = dialog.phoneField;
				if (hasFocus && !StringUtils.isEmpty(text.getText().toString().trim())) {
					text.setSelection(text.getText().toString().trim().length());
				}
			}
			case 3 -> {
				AppCompatEditText text = dialog.addressField;
				// The address and option 1 fields use the untrimmed length, so the cursor lands at
				// the very end.
				if (hasFocus && !StringUtils.isEmpty(text.getText().toString())) {
					// For "ab  " the cursor goes to 4, after the trailing spaces.
					text.setSelection(text.getText().toString().length());
				}
			}
			case 4 -> {
				AppCompatEditText text = dialog.option1Field;
				if (hasFocus && !StringUtils.isEmpty(text.getText().toString())) {
					text.setSelection(text.getText().toString().length());
				}
			}
			case 5 -> {
				AppCompatEditText text = dialog.option2Field;
				// Options 2 to 5 return to the trimmed length, like the name, identity and phone
				// fields.
				if (hasFocus && !StringUtils.isEmpty(text.getText().toString().trim())) {
					text.setSelection(text.getText().toString().trim().length());
				}
			}
			case 6 -> {
				AppCompatEditText text = dialog.option3Field;
				if (hasFocus && !StringUtils.isEmpty(text.getText().toString().trim())) {
					text.setSelection(text.getText().toString().trim().length());
				}
			}
			case 7 -> {
				AppCompatEditText text = dialog.option4Field;
				if (hasFocus && !StringUtils.isEmpty(text.getText().toString().trim())) {
					text.setSelection(text.getText().toString().trim().length());
				}
			}
			case 8 -> {
				AppCompatEditText text = dialog.option5Field;
				if (hasFocus && !StringUtils.isEmpty(text.getText().toString().trim())) {
					text.setSelection(text.getText().toString().trim().length());
				}
			}
			default -> {
				// Any index below 0 or above 8 also lands here and acts on the template field.
				AppCompatEditText text = dialog.templateField;
				if (hasFocus && !StringUtils.isEmpty(text.getText().toString().trim())) {
					text.setSelection(text.getText().toString().trim().length());
				}
			}
		}
	}
}
