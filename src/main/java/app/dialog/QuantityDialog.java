/*
 * Shows a title-less, cancelable dialog that asks for a quantity between 1 and a given maximum and
 * hands a valid number back to a HomeActivity. The constructor builds the dialog, finds the input,
 * close and OK views, and binds both buttons to this object, so every click arrives in onClick.
 * onClick either closes the dialog or checks the typed text and, when it is valid, reports the
 * value through onResult with code 37 before dismissing.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import binding.ClickBinder;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StyleResources;
import app.text.TextFieldUtils;
import util.StringUtils;

import com.selbevio.smss.ui.activity.HomeActivity;

public final class QuantityDialog implements View.OnClickListener {
    public final AppCompatEditText quantityInput;
    public final HomeActivity activity;
    public final Dialog dialog;
    /**
     * Upper bound used by the range check in onClick. It is 0 until the end of the constructor,
     * and a maximum of 0 makes every input fail that check.
     */
    public int maxQuantity;

    public QuantityDialog(HomeActivity activity, HomeActivity callback, int maxQuantity) {
        this.maxQuantity = 0;
        this.activity = callback;

        this.dialog = new Dialog(activity, StyleResources.CustomDialogTheme);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(LayoutRes.dialog_quick_select_customer);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);

        this.quantityInput = (AppCompatEditText) this.dialog.findViewById(IdRes.etQuantity);

        AppCompatImageView closeButton = (AppCompatImageView) this.dialog.findViewById(IdRes.ivClose);
        AppCompatButton okButton = (AppCompatButton) this.dialog.findViewById(IdRes.btOk);

        ClickBinder.bind(closeButton, this);
        ClickBinder.bind(okButton, this);

        this.maxQuantity = maxQuantity;
        // The hint shows the accepted range, so a maximum of 5 gives a hint ending in "1 - 5".
        this.quantityInput.setHint("Nhập số lượng từ 1 - " + maxQuantity);
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        int closeButtonId = IdRes.ivClose;

        if (viewId == closeButtonId) {
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
            dialog.dismiss();
        } else {
            viewId = view.getId();
            int okButtonId = IdRes.btOk;
            if (viewId != okButtonId) {
                return;
            }

            AppCompatEditText input = this.quantityInput;
            String inputString = TextFieldUtils.getText(input);

            boolean isInvalid = StringUtils.isEmpty(inputString);
            if (isInvalid) {
                input.requestFocus();
                input.setError("Số lượng không hợp lệ");
                return;
            }

            int inputValue = Integer.parseInt(inputString);

            // Both ends of the range are inclusive. With a maximum of 10, "0" and "11" are
            // rejected, while "1" and "10" pass.
            if (inputValue <= 0 || inputValue > this.maxQuantity) {
                input.requestFocus();
                input.setError("Số lượng không hợp lệ");
                return;
            }

            // Clears any error left by an earlier failed attempt before the result is sent.
            input.setError(null);

            int validatedValue = Integer.parseInt(inputString);

            Integer quantity = Integer.valueOf(validatedValue);
            // The result goes out before the dismiss, so the host receives it while the dialog is
            // still showing.
            activity.onResult(37, quantity);

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
