/*
 * Dialog button handler that hands a fixed code and message, set at construction, to a
 * ResultCallback and then dismisses the dialog; which button was pressed is not checked.
 */
package app.base;

import android.content.DialogInterface;

import app.dialog.ResultCallback;

public final class DialogCallbackClickListener implements DialogInterface.OnClickListener {

    public final ResultCallback callback;

    public final int code;

    public final String message;

    public DialogCallbackClickListener(ResultCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.onResult(this.code, this.message);
        dialog.dismiss();
    }
}
