/*
 * A click handler tied to one SettingActivity and one Glide target, both fixed at construction.
 * Every click runs the same clear-then-dismiss pair, whatever mode was given.
 */
package app.base;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.selbevio.smss.ui.activity.SettingActivity;

/**
 * OnClickListener that clears the Glide request of a {@link Target}
 * and dismisses the QR pay dialog of {@link SettingActivity}.
 * Both modes do the same.
 */
public final class QrPayDialogCloseListener implements View.OnClickListener {
    public final int mode;
    public final SettingActivity activity;
    public final Target<?> item;

    /**
     * Nothing is checked here. The activity and item are used only when a click arrives.
     */
    public QrPayDialogCloseListener(SettingActivity activity, Target<?> item, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.item = item;
    }

    /**
     * The item's Glide request is cleared before qrPayDialog is dismissed. qrPayDialog must be
     * non-null, and mode does not change the outcome.
     */
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Glide.with(activity) clears the request through the activity's request manager
                // before the dialog closes.
                Glide.with(activity).clear(item);
                activity.qrPayDialog.dismiss();
                break;
            // default has no break, but as the last branch it simply ends the switch.
            default:
                Glide.with(activity).clear(item);
                activity.qrPayDialog.dismiss();
        }
    }
}
