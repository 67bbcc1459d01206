/*
 * Closes a dialog by dismissing it whenever the dialog is cancelled.
 */
package app.base;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
