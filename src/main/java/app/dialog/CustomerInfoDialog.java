/*
 * Builds a modal form for creating or editing a customer record from the home screen. The
 * constructor looks up every view, wires the close and save buttons to onClick, gives each of the
 * ten text fields a focus listener and then fills the form through populateFields. On save the
 * phone number is validated, the customer is created if absent and filled from the fields, and a
 * CustomerInfo goes to the host under key 10 before the dialog closes. The customer field is
 * shared state: it starts as the passed record or null and becomes a new instance on the first
 * save of a new record.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.selbevio.smss.data.model.Customer;
import com.selbevio.smss.data.model.CustomerInfo;
import com.selbevio.smss.ui.activity.HomeActivity;

import app.prefs.AppSettings;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleResources;
import app.text.TextFieldUtils;
import binding.ClickBinder;
import util.StringUtils;

public final class CustomerInfoDialog implements View.OnClickListener {

	public final Dialog dialog;
	public final HomeActivity host;

	public final AppCompatTextView titleView;
	public final AppCompatImageView closeButton;
	public final LinearLayout contentLayout;
	public final AppCompatEditText nameField;
	public final AppCompatEditText identityField;
	public final AppCompatEditText phoneField;
	public final AppCompatEditText addressField;
	public final AppCompatEditText option1Field;
	public final AppCompatEditText option2Field;
	public final AppCompatEditText option3Field;
	public final AppCompatEditText option4Field;
	public final AppCompatEditText option5Field;
	public final AppCompatEditText templateField;
	public final AppCompatButton saveButton;

	/**
	 * Null means a new customer; populateFields and onClick both branch on it.
	 */
	public Customer customer;
	/**
	 * Type code passed unchanged into the CustomerInfo result.
	 */
	public int infoType;
	/**
	 * Both settings are read once when the dialog is built, so a change made while it is open is
	 * not seen until a new dialog is created.
	 */
	public final boolean stripPrefix = AppSettings.getSecureInstance().isEnableSpecialZeroPrefix();
	public final boolean formatPhone = AppSettings.getSecureInstance().isEnableZeroPrefix();

	public CustomerInfoDialog(HomeActivity context, HomeActivity callback, int type, Customer customer) {

		this.infoType = type;
		this.customer = customer;
		// Results go to the callback; the context argument is used only to build the dialog.
		host = callback;
		// Back cancels the dialog, but a touch outside it does not.
		dialog = new Dialog(context, StyleResources.CustomDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(LayoutRes.dialog_customer_info);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);

		titleView = dialog.findViewById(IdRes.tvTitle);
		closeButton = dialog.findViewById(IdRes.ivClose);
		ClickBinder.bind(closeButton, this);

		contentLayout = dialog.findViewById(IdRes.lnContentItem);
		nameField = dialog.findViewById(IdRes.etCustomerName);
		identityField = dialog.findViewById(IdRes.etIdentity);
		phoneField = dialog.findViewById(IdRes.etPhoneNumber);
		addressField = dialog.findViewById(IdRes.etAddress);
		option1Field = dialog.findViewById(IdRes.etOption1);
		option2Field = dialog.findViewById(IdRes.etOption2);
		option3Field = dialog.findViewById(IdRes.etOption3);
		option4Field = dialog.findViewById(IdRes.etOption4);
		option5Field = dialog.findViewById(IdRes.etOption5);
		templateField = dialog.findViewById(IdRes.etTemplateNo);
		saveButton = dialog.findViewById(IdRes.btSaveInfo);
		ClickBinder.bind(saveButton, this);
		// Each field gets its own listener instance carrying this dialog and the field's position,
		// 0 for name through 9 for template number.
		nameField.setOnFocusChangeListener(new CursorToEndOnFocus(this, 0));
		identityField.setOnFocusChangeListener(new CursorToEndOnFocus(this, 1));
		phoneField.setOnFocusChangeListener(new CursorToEndOnFocus(this, 2));
		addressField.setOnFocusChangeListener(new CursorToEndOnFocus(this, 3));
		option1Field.setOnFocusChangeListener(new CursorToEndOnFocus(this, 4));
		option2Field.setOnFocusChangeListener(new CursorToEndOnFocus(this, 5));
		option3Field.setOnFocusChangeListener(new CursorToEndOnFocus(this, 6));
		option4Field.setOnFocusChangeListener(new CursorToEndOnFocus(this, 7));
		option5Field.setOnFocusChangeListener(new CursorToEndOnFocus(this, 8));
		templateField.setOnFocusChangeListener(new CursorToEndOnFocus(this, 9));
		// Runs last because it needs every view looked up above.
		populateFields();
	}

	/**
	 * Copies the current customer into the form, or blanks every field for a new one, and sets the
	 * matching title. Null or empty values become an empty string, so no text from an earlier fill
	 * remains.
	 */
	public void populateFields() {

		if (customer != null) {
			titleView.setText(StringResources.text_customer_info_title);
			nameField.setText(StringUtils.isEmpty(customer.customerName) ? "" : customer.customerName);
			identityField.setText(StringUtils.isEmpty(customer.identityNum) ? "" : customer.identityNum);
			phoneField.setText(StringUtils.isEmpty(customer.phoneNumber) ? "" : customer.phoneNumber);
			addressField.setText(StringUtils.isEmpty(customer.address) ? "" : customer.address);
			option1Field.setText(StringUtils.isEmpty(customer.option1) ? "" : customer.option1);
			option2Field.setText(StringUtils.isEmpty(customer.option2) ? "" : customer.option2);
			option3Field.setText(StringUtils.isEmpty(customer.option3) ? "" : customer.option3);
			option4Field.setText(StringUtils.isEmpty(customer.option4) ? "" : customer.option4);
			option5Field.setText(StringUtils.isEmpty(customer.option5) ? "" : customer.option5);
			templateField.setText(StringUtils.isEmpty(customer.templateNo) ? "" : customer.templateNo);
		} else {
			titleView.setText(StringResources.text_new_customer_info_title);
			nameField.setText("");
			identityField.setText("");
			phoneField.setText("");
			addressField.setText("");
			option1Field.setText("");
			option2Field.setText("");
			option3Field.setText("");
			option4Field.setText("");
			option5Field.setText("");
			templateField.setText("");
		}

		// Drops focus from all fields and makes the content layout focusable, in touch mode too,
		// so the layout can hold focus instead of an input field.
		nameField.clearFocus();
		identityField.clearFocus();
		phoneField.clearFocus();
		addressField.clearFocus();
		option1Field.clearFocus();
		option2Field.clearFocus();
		option3Field.clearFocus();
		option4Field.clearFocus();
		option5Field.clearFocus();
		templateField.clearFocus();
		contentLayout.setFocusable(true);
		contentLayout.setFocusableInTouchMode(true);
	}

	@Override
	public void onClick(View view) {

		// Validation runs before anything is copied: an invalid phone leaves the customer
		// untouched and the dialog open, with focus and an error on the phone field.
		if (view.getId() == saveButton.getId()) {
			String phone = TextFieldUtils.getInputText(phoneField);
			if (!StringUtils.isValidPhoneNumber(phone)) {
				phoneField.requestFocus();
				phoneField.setError("Số điện thoại không hợp lệ");
				return;
			} else {
				phoneField.setError(null);
			}
			// Without a host nothing is saved and the dialog stays open.
			if (host != null) {
				if (customer == null) {
					// Only a record created here is marked selected; an existing record keeps its
					// flag.
					customer = new Customer();
					customer.isSelected = true;
				}
				// Fields are copied as typed, except the phone. stripPrefix counts only when the
				// number has the special prefix: then with formatPhone on it is converted twice,
				// with formatPhone off once. Without the special prefix it is converted once if
				// formatPhone is on, otherwise kept as typed.
				customer.customerName = TextFieldUtils.getInputText(nameField);
				customer.identityNum = TextFieldUtils.getInputText(identityField);
				// The prefix conversion may apply once for the special prefix setting and once more for the zero prefix setting
				customer.phoneNumber = StringUtils.hasSpecialPrefix(phone) && stripPrefix ? formatPhone ? StringUtils.convertPhonePrefix(StringUtils.convertPhonePrefix(phone)) : StringUtils.convertPhonePrefix(phone) : formatPhone ? StringUtils.convertPhonePrefix(phone) : phone;
				customer.address = TextFieldUtils.getInputText(addressField);
				customer.option1 = TextFieldUtils.getInputText(option1Field);
				customer.option2 = TextFieldUtils.getInputText(option2Field);
				customer.option3 = TextFieldUtils.getInputText(option3Field);
				customer.option4 = TextFieldUtils.getInputText(option4Field);
				customer.option5 = TextFieldUtils.getInputText(option5Field);
				customer.templateNo = TextFieldUtils.getInputText(templateField);
				// The dialog closes only after the host has received the result.
				host.onResult(10, new CustomerInfo(infoType, customer));
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		} else if (view.getId() == closeButton.getId()) {
			// Closing discards edits and leaves the customer object unchanged.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
}
