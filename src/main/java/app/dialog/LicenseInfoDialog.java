/*
 * Displays license details for SettingActivity and forwards two actions to it. The constructor
 * inflates the layout and exposes each text view and the buy button publicly so the owner can fill
 * them and set tags. In onClick the close icon only dismisses; the buy button dismisses, disables
 * itself and sends its tag as result 17; a click on the note view that carries a tag dismisses and
 * sends that tag as result 46.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.selbevio.smss.ui.activity.SettingActivity;

import binding.ClickBinder;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StyleResources;

public final class LicenseInfoDialog implements View.OnClickListener {
    public final Dialog dialog;
    public final AppCompatTextView deviceNameView;
    public final AppCompatTextView expireDateView;
    public final AppCompatTextView createDateView;
    public final AppCompatTextView updateDateView;
    public final AppCompatTextView licenseKeyView;
    public final AppCompatTextView expireMonthView;
    public final AppCompatButton buyExtensionButton;
    public final AppCompatTextView noteView;
    public final SettingActivity owner;

    public LicenseInfoDialog(SettingActivity activity, SettingActivity fragment) {
        // owner is taken from the second argument before that parameter is reassigned, so the
        // dialog uses activity as its context while results go to the second argument.
        this.owner = fragment;
        fragment = activity;
        this.dialog = new Dialog(fragment, StyleResources.CustomDialogTheme);
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
        dialog.setContentView( LayoutRes.dialog_license);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final AppCompatImageView ivClose = (AppCompatImageView) dialog.findViewById(IdRes.ivClose);
        deviceNameView = (AppCompatTextView) dialog.findViewById(IdRes.tvDeviceName);
        expireDateView = (AppCompatTextView) dialog.findViewById(IdRes.tvExpireDate);
        createDateView = (AppCompatTextView) dialog.findViewById(IdRes.tvCreateDate);
        updateDateView = (AppCompatTextView) dialog.findViewById(IdRes.tvUpdateDate);
        licenseKeyView = (AppCompatTextView) dialog.findViewById(IdRes.tvLicenseKey);
        expireMonthView = (AppCompatTextView) dialog.findViewById(IdRes.tvExpireMonth);
        buyExtensionButton = (AppCompatButton) dialog.findViewById(IdRes.btBuyExtensionLicense);
        noteView = (AppCompatTextView) dialog.findViewById(IdRes.tvNote);
        noteView.setSelected(true);
        ClickBinder.bind(ivClose, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.ivClose) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }
        if (v.getId() == buyExtensionButton.getId()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The button stays disabled if the dialog is shown again, until something re-enables
            // it.
            this.buyExtensionButton.setEnabled(false);
            this.owner.onResult(17, this.buyExtensionButton.getTag());
            return;
        }
        // A note click without a tag is ignored, and so is a click from any other view id.
        if (v.getId() != this.noteView.getId() || v.getTag() == null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        this.owner.onResult(46, v.getTag());
    }
}
