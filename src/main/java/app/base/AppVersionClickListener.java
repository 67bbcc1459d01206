/*
 * Dialog button handler that reports an AppVersion to a ResultCallback under a result code chosen
 * by mode, then closes the dialog. The callback always runs before dismiss, and the pressed button
 * (which) is not looked at.
 */
package app.base;

import android.content.DialogInterface;

import com.selbevio.smss.data.api.AppVersion;

import app.dialog.ResultCallback;

public final class AppVersionClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the result code: modes 0 and 2 give 15, mode 1 gives 20, and any other value gives
     * 26.
     */
    public final int mode;

    public final ResultCallback callback;

    public final AppVersion version;

    public AppVersionClickListener(ResultCallback resultCallback, AppVersion appVersion, int mode) {
        this.mode = mode;
        this.callback = resultCallback;
        this.version = appVersion;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppVersion appVersion;
        ResultCallback resultCallback;
        // For example, mode 1 calls onResult(20, version), while mode 7 falls to default and calls
        // onResult(26, version).
        switch (this.mode) {
            case 0:
                appVersion = this.version;
                resultCallback = this.callback;
                resultCallback.onResult(15, appVersion);
                dialog.dismiss();
                break;
            case 1:
                appVersion = this.version;
                resultCallback = this.callback;
                resultCallback.onResult(20, appVersion);
                dialog.dismiss();
                break;
            case 2:
                appVersion = this.version;
                resultCallback = this.callback;
                resultCallback.onResult(15, appVersion);
                dialog.dismiss();
                break;
            default:
                appVersion = this.version;
                resultCallback = this.callback;
                resultCallback.onResult(26, appVersion);
                dialog.dismiss();
                break;
        }
    }
}
