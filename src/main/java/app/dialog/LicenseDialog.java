/*
 * Presents a licence purchase form where the user picks a subscription length from four radio
 * options and enters a phone number, an email, or both. The constructor labels and enables the
 * options from the configured service packs, then checks the one-month option, which drives
 * onCheckedChanged to record selectedMonth and show a price. onClick validates the contact
 * details, closes the dialog and passes email, phone and month to the activity under key 12.
 * ClearErrorWatcher instances read this object's fields to remove validation errors as the user
 * types.
 */
package app.dialog;

import android.app.Dialog;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.selbevio.smss.data.api.ServicePack;
import com.selbevio.smss.ui.activity.LicenseActivity;

import java.util.HashMap;
import java.util.List;

import app.prefs.AppSettings;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StyleResources;
import app.text.TextFieldUtils;
import binding.ClickBinder;
import util.StringUtils;

public final class LicenseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	public final Dialog dialog;
	public final AppCompatEditText emailField;
	public final AppCompatEditText phoneField;
	public final LicenseActivity activity;
	/**
	 * Raw list from the app config, or null when no config is stored; its elements are cast to
	 * ServicePack wherever they are read.
	 */
	public final List servicePacks;
	/**
	 * Appended only to the built-in default prices; falls back to "đ" when there is no sync data
	 * or its unit is empty.
	 */
	public final String currencyUnit;
	/**
	 * Month count of the last checked option, one of 1, 2, 4 or 6, sent as the "month" value.
	 */
	public int selectedMonth = 1;
	public final AppCompatTextView notificationView;

	public LicenseDialog(LicenseActivity activity, LicenseActivity callback) {

		// Only the callback is kept; the first argument is the dialog context and the source of
		// resources and theme below.
		this.activity = callback;
		dialog = new Dialog(activity, StyleResources.CustomDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(LayoutRes.dialog_buy_license);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		AppCompatTextView tvTitle = dialog.findViewById(IdRes.tvTitle);
		AppCompatButton btnAccept = dialog.findViewById(IdRes.btAccept);
		emailField = dialog.findViewById(IdRes.etEmail);
		phoneField = dialog.findViewById(IdRes.etPhone);
		notificationView = dialog.findViewById(IdRes.tvNotification);
		MaterialRadioButton radioButton1Month = dialog.findViewById(IdRes.rd1Month);
		MaterialRadioButton radioButton2Month = dialog.findViewById(IdRes.rd2Month);
		// radioButton3Month is bound to rd4Month and is handled as the pack with value 4
		// throughout.
		MaterialRadioButton radioButton3Month = dialog.findViewById(IdRes.rd4Month);
		MaterialRadioButton radioButton6Month = dialog.findViewById(IdRes.rd6Month);

		radioButton1Month.setOnCheckedChangeListener(this);
		radioButton2Month.setOnCheckedChangeListener(this);
		radioButton3Month.setOnCheckedChangeListener(this);
		radioButton6Month.setOnCheckedChangeListener(this);
		ClickBinder.bind(dialog.findViewById(IdRes.ivClose), this);

		servicePacks = AppSettings.getSecureInstance().getAppConfig() == null ? null : AppSettings.getSecureInstance().getAppConfig().getServicePacks();
		currencyUnit = AppSettings.getSecureInstance().getSyncData() == null || StringUtils.isEmpty(AppSettings.getSecureInstance().getSyncData().getCurrencyUnit()) ? "đ" : AppSettings.getSecureInstance().getSyncData().getCurrencyUnit();

		// Each pack is matched to a button by its value (1, 2, 4 or 6); status 1 enables the
		// button, any other status greys its text and disables it. Packs with other values are
		// ignored, and a button with no matching pack keeps its layout text and state.
		if (servicePacks != null && !servicePacks.isEmpty()) {
			for (Object item : servicePacks) {
				ServicePack servicePack = (ServicePack) item;
				if (servicePack.getValue() == 1) {
					radioButton1Month.setText(servicePack.getName());
					if (servicePack.getStatus() == 1) {
						radioButton1Month.setEnabled(true);
					} else {
						radioButton1Month.setTextColor(activity.getResources().getColor(ColorRes.grey, activity.getTheme()));
						radioButton1Month.setEnabled(false);
					}
				}
				if (servicePack.getValue() == 2) {
					radioButton2Month.setText(servicePack.getName());
					if (servicePack.getStatus() == 1) {
						radioButton2Month.setEnabled(true);
					} else {
						radioButton2Month.setTextColor(activity.getResources().getColor(ColorRes.grey, activity.getTheme()));
						radioButton2Month.setEnabled(false);
					}
				}
				if (servicePack.getValue() == 4) {
					radioButton3Month.setText(servicePack.getName());
					if (servicePack.getStatus() == 1) {
						radioButton3Month.setEnabled(true);
					} else {
						radioButton3Month.setTextColor(activity.getResources().getColor(ColorRes.grey, activity.getTheme()));
						radioButton3Month.setEnabled(false);
					}
				}
				if (servicePack.getValue() == 6) {
					radioButton6Month.setText(servicePack.getName());
					if (servicePack.getStatus() == 1) {
						radioButton6Month.setEnabled(true);
					} else {
						radioButton6Month.setTextColor(activity.getResources().getColor(ColorRes.grey, activity.getTheme()));
						radioButton6Month.setEnabled(false);
					}
				}
			}
		} else {
			// With no pack data only the one-month option can be chosen.
			radioButton1Month.setEnabled(true);
			radioButton2Month.setEnabled(false);
			radioButton3Month.setEnabled(false);
			radioButton6Month.setEnabled(false);

		}

		// Listeners are set above, so checking this button here, if the layout has not already
		// checked it, runs onCheckedChanged and shows the one-month price on open.
		radioButton1Month.setChecked(true);
		tvTitle.setSingleLine(true);
		tvTitle.setSelected(true);

		ClickBinder.bind(btnAccept, this);

		// Index 0 marks the email field and 1 the phone field; either watcher clears both errors.
		emailField.addTextChangedListener(new ClearErrorWatcher(this, 0));
		phoneField.addTextChangedListener(new ClearErrorWatcher(this, 1));
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

		// Calls for a button being unchecked are ignored, so only the newly checked option updates
		// the state.
		if (!b)
			return;

		// Each option shows a default price unless a service pack supplies one
		if (compoundButton.getId() == IdRes.rd1Month) {
			selectedMonth = 1;
			notificationView.setVisibility(View.VISIBLE);
			notificationView.setSelected(true);
			String price = "100.000" + currencyUnit;
			// The first pack with value 1 and a non-empty price wins, and its price is shown
			// exactly as stored, without currencyUnit; only the default gets the unit, e.g.
			// "100.000đ" when no unit is synced.
			if (servicePacks != null && !servicePacks.isEmpty())
				for (Object item : servicePacks) {
					ServicePack servicePack = (ServicePack) item;
					if (servicePack.getValue() == 1 && !StringUtils.isEmpty(servicePack.getPrice())) {
						price = servicePack.getPrice();
						break;
					}
				}
			notificationView.setText("Bạn đang chọn gói 1 tháng phí dịch vụ cần thanh toán là " + price);
		} else if (compoundButton.getId() == IdRes.rd2Month) {
			selectedMonth = 2;
			notificationView.setVisibility(View.VISIBLE);
			notificationView.setSelected(true);
			// Same lookup for value 2; with no matching priced pack the text ends in "180.000"
			// plus the unit.
			String price = "180.000" + currencyUnit;
			if (servicePacks != null && !servicePacks.isEmpty())
				for (Object item : servicePacks) {
					ServicePack servicePack = (ServicePack) item;
					if (servicePack.getValue() == 2 && !StringUtils.isEmpty(servicePack.getPrice())) {
						price = servicePack.getPrice();
						break;
					}
				}
			notificationView.setText("Bạn đang chọn gói 2 tháng phí dịch vụ cần thanh toán là " + price);
		} else if (compoundButton.getId() == IdRes.rd4Month) {
			// This branch sets selectedMonth after the text, which has the same effect as setting
			// it first.
			notificationView.setVisibility(View.VISIBLE);
			notificationView.setSelected(true);
			String price = "340.000" + currencyUnit;
			if (servicePacks != null && !servicePacks.isEmpty())
				for (Object item : servicePacks) {
					ServicePack servicePack = (ServicePack) item;
					if (servicePack.getValue() == 4 && !StringUtils.isEmpty(servicePack.getPrice())) {
						price = servicePack.getPrice();
						break;
					}
				}
			notificationView.setText("Bạn đang chọn gói 4 tháng phí dịch vụ cần thanh toán là " + price);
			selectedMonth = 4;
		} else if (compoundButton.getId() == IdRes.rd6Month) {
			selectedMonth = 6;
			notificationView.setVisibility(View.VISIBLE);
			notificationView.setSelected(true);
			String price = "500.000" + currencyUnit;
			if (servicePacks != null && !servicePacks.isEmpty())
				for (Object item : servicePacks) {
					ServicePack servicePack = (ServicePack) item;
					if (servicePack.getValue() == 6 && !StringUtils.isEmpty(servicePack.getPrice())) {
						price = servicePack.getPrice();
						break;
					}
				}
			notificationView.setText("Bạn đang chọn gói 6 tháng phí dịch vụ cần thanh toán là " + price);
		} else
			notificationView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {

		// Checks run in order: both fields empty reports on the phone field, a non-empty invalid
		// phone is reported before the email is checked, and an empty email passes, so either a
		// valid phone or a valid email alone is enough.
		if (view.getId() == IdRes.btAccept) {
			String phone = TextFieldUtils.getInputText(phoneField);
			String email = TextFieldUtils.getInputText(emailField);

			if (StringUtils.isEmpty(email) && StringUtils.isEmpty(phone)) {
				phoneField.setError("Bạn chưa nhập số điện thoại");
				phoneField.requestFocus();
				return;
			}
			if (!StringUtils.isEmpty(phone) && !StringUtils.isValidPhoneNumber(phone)) {
				phoneField.setError("Số điện thoại không hợp lệ");
				phoneField.requestFocus();
				return;
			}
			// Only a non-empty email is matched against the platform's EMAIL_ADDRESS pattern.
			if (!StringUtils.isEmpty(email) && (StringUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
				emailField.requestFocus();
				emailField.setError("Địa chỉ email không hợp lệ");
				return;
			}

			// The dialog closes before the result is sent, so the activity handles it with the
			// dialog already gone.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

			// Values are re-read from the fields and trimmed, so an empty field gives an empty
			// string; month is selectedMonth as text.
			HashMap<String, String> map = new HashMap<>();
			map.put("email", emailField.getText().toString().trim());
			map.put("phone", phoneField.getText().toString().trim());
			map.put("month", String.valueOf(selectedMonth));
			activity.onResult(12, map);
		} else if (view.getId() == IdRes.ivClose) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
}
