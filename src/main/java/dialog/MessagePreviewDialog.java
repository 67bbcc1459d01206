/*
 * Builds the message preview dialog once for the home screen and keeps references to its three
 * text views. The fields are typed as View, so callers cast them before setting text. The dialog
 * registers itself as the close icon's click listener. Back presses and touches outside the dialog
 * also cancel it.
 */
package dialog;

import android.app.Dialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import com.selbevio.smss.R;
import com.selbevio.smss.ui.activity.HomeActivity;

/**
 * The preview of one customer's message (layout dialog_message_view): the phone number as the
 * title, which template it comes from, and the filled-in text. The close icon dismisses it; the
 * home screen fills the views and shows it.
 */
public final class MessagePreviewDialog implements View.OnClickListener {
    public final Dialog dialog;
    public final View titleText;
    public final View subtitleText;
    public final View contentText;

    public MessagePreviewDialog(HomeActivity activity) {
        dialog = new Dialog(activity, R.style.CustomDialogTheme);
        // Window features must be requested before setContentView. Android refuses a feature
        // request made after the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message_view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        titleText = (AppCompatTextView) dialog.findViewById(R.id.tvTitle);
        subtitleText = (AppCompatTextView) dialog.findViewById(R.id.tvInfo);
        contentText = (AppCompatTextView) dialog.findViewById(R.id.tvMessage);
        ((AppCompatTextView) contentText).setMovementMethod(new ScrollingMovementMethod());
        dialog.findViewById(R.id.ivClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener is registered only on ivClose. The isShowing check skips dismissing a
        // dialog that is already gone.
        if (view.getId() == R.id.ivClose && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
