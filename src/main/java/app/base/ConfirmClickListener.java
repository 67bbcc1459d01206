/*
 * Handles a dialog button tap in one of two ways, chosen by mode. Modes 0 to 6 report itemIndex to
 * the owner callback with a null payload and close the dialog. Every other mode treats the owner
 * as a HomeActivity: it opens a SendSmsDialog for the selected message, or shows a snackbar that
 * leads to template entry when there is no message text. The button index passed to onClick is
 * never read, so only the values fixed at construction decide the outcome.
 */
package app.base;

import android.app.Dialog;
import android.content.DialogInterface;

import com.selbevio.smss.data.model.Message;
import com.selbevio.smss.ui.activity.HomeActivity;

import app.dialog.ResultCallback;
import app.dialog.SendSmsDialog;
import app.res.IdRes;
import app.res.StringResources;
import com.google.android.material.snackbar.Snackbar;
import util.StringUtils;

/**
 * Dialog button listener that forwards {@code itemIndex} to its
 * {@link ResultCallback} owner and dismisses the dialog (modes 0–6).
 *
 * Any other mode expects a {@link HomeActivity} owner: when it holds a
 * selected message with text, a {@link SendSmsDialog} is opened; otherwise a
 * Snackbar asks the user to enter a template.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction; values 0 to 6 share one branch, and any other value, negatives
     * included, takes the HomeActivity path.
     */
    public final int mode;
    /**
     * Must be a HomeActivity whenever mode is outside 0 to 6, or the cast in the default branch
     * throws ClassCastException.
     */
    public final ResultCallback owner;
    /**
     * Passed unchanged to onResult in modes 0 to 6, and to the SendSmsDialog constructor
     * otherwise.
     */
    public final int itemIndex;

    public ConfirmClickListener(ResultCallback owner, int itemIndex, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.itemIndex = itemIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        switch (mode) {
            case 0:
                owner.onResult(itemIndex, null);
                dialog.dismiss();
                break;
            case 1:
                owner.onResult(itemIndex, null);
                dialog.dismiss();
                break;
            case 2:
                owner.onResult(itemIndex, null);
                dialog.dismiss();
                break;
            case 3:
                owner.onResult(itemIndex, null);
                dialog.dismiss();
                break;
            case 4:
                owner.onResult(itemIndex, null);
                dialog.dismiss();
                break;
            case 5:
                owner.onResult(itemIndex, null);
                dialog.dismiss();
                break;
            case 6:
                owner.onResult(itemIndex, null);
                dialog.dismiss();
                break;
            default:
                HomeActivity homeActivity = (HomeActivity) owner;

                Message message = homeActivity.selectedMessage;
                // A null selected message and a message whose text is null or empty are handled
                // alike, and no SMS dialog is built.
                if (message == null || StringUtils.isNullOrEmpty(message.getMessage())) {
                    // A duration of 0 is Snackbar.LENGTH_LONG.
                    Snackbar snackbar = Snackbar.make(
                        homeActivity.rootLayout,
                        homeActivity.getString(StringResources.text_template_empty),
                        0
                    );
                    snackbar.setAnchorView(homeActivity.rootLayout);
                    // The action reopens template entry through HomeMenuClickListener with mode 1.
                    snackbar.setAction(
                        snackbar.getContext().getText(StringResources.text_enter_template),
                        new HomeMenuClickListener(homeActivity, 1)
                    );
                    // Anchoring by the snackBarAnchor id replaces the rootLayout anchor set just
                    // above, so this view decides where the snackbar appears.
                    snackbar.setAnchorView(IdRes.snackBarAnchor);
                    snackbar.show();
                } else {
                    Message selectedMessage = homeActivity.selectedMessage;
                    // The new dialog replaces any earlier simDialog on the activity, and the
                    // activity fills both of the first two constructor arguments.
                    homeActivity.simDialog = new SendSmsDialog(homeActivity, homeActivity, itemIndex, selectedMessage);

                    SendSmsDialog simDialog = homeActivity.simDialog;
                    Dialog inner = simDialog.dialog;
                    // Show is skipped when the wrapped Dialog is null or already on screen.
                    if (inner != null && !inner.isShowing()) {
                        inner.show();
                    }
                }
                break;
        }
    }
}
