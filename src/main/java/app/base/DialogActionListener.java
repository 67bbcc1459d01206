package app.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.selbevio.smss.ui.activity.HomeActivity;

import app.dialog.ResultCallback;

/**
 * Multi-mode dialog button listener.
 *
 * Mode 0 — dismisses the dialog and opens the Date/Time system settings.
 *
 * Mode 1 — delivers result code 33 to the paired {@link ResultCallback},
 * then dismisses.
 *
 * Other modes — finish the {@link HomeActivity}.
 *
 * The {@code target} field is typed {@code Object} because each mode needs
 * a different target type.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    /**
     * target must match the mode: BaseActivity for 0, ResultCallback for 1, HomeActivity
     * otherwise. A mismatch makes the cast throw.
     */
    public DialogActionListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                // Open Date/Time system settings and dismiss
                BaseActivity activity = (BaseActivity) target;
                // The dialog is dismissed before the system Date/Time settings screen starts.
                dialog.dismiss();
                activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                break;
            }
            case 1: {
                // Deliver result code 33 and dismiss
                ResultCallback callback = (ResultCallback) target;
                // The callback receives code 33 before the dialog closes.
                callback.onResult(33, null);
                dialog.dismiss();
                break;
            }
            default: {
                // Close the HomeActivity
                HomeActivity root = (HomeActivity) target;
                // Only the activity is finished. dismiss is not called in this mode.
                root.finish();
                break;
            }
        }
    }
}
