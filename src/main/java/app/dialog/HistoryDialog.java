/*
 * Shows a history popup for SettingActivity: the constructor inflates the layout and keeps five
 * text views public so the owner can fill them before showing it, and the close icon dismisses it.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.selbevio.smss.ui.activity.SettingActivity;

import binding.ClickBinder;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StyleResources;

public final class HistoryDialog implements View.OnClickListener {
    public final Dialog dialog;
    public final AppCompatTextView filePathView;
    public final AppCompatTextView sentCountView;
    public final AppCompatTextView timeSentView;
    public final AppCompatTextView templateView;
    public final AppCompatTextView messageView;

    public HistoryDialog(SettingActivity activity) {
        dialog = new Dialog(activity, StyleResources.CustomDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutRes.dialog_history);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final AppCompatImageView ivClose = dialog.findViewById(IdRes.ivClose);
        filePathView = dialog.findViewById(IdRes.tvFilePath);
        sentCountView = dialog.findViewById(IdRes.tvSentCount);
        timeSentView = dialog.findViewById(IdRes.tvTimeSent);
        templateView = dialog.findViewById(IdRes.tvTemplate);
        messageView = dialog.findViewById(IdRes.tvMessage);
        // Selected state is what lets a marquee ellipsize run if the layout sets one, and
        // setTextIsSelectable lets the user copy the message text.
        messageView.setSelected(true);
        messageView.setTextIsSelectable(true);
        ClickBinder.bind(ivClose, this);
    }


    @Override
    public void onClick(View v) {
        // The isShowing check means a click while the dialog is already gone does not call dismiss
        // again.
        if (v.getId() == IdRes.ivClose) {
            if (this.dialog != null && dialog.isShowing()) {
            	this.dialog.dismiss();
            }
        }
    }
}
