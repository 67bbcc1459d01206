/*
 * Closes the licence screen's image dialog on a click, first clearing the Glide load held by the
 * given target so that the load stops with the dialog.
 */
package app.base;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.selbevio.smss.ui.activity.LicenseActivity;

/**
 * Both modes do the same work. The call on imageItem runs first, and then the activity's image
 * dialog is dismissed.
 */
public final class ImageDialogCloseListener implements View.OnClickListener {
    public final int mode;
    public final LicenseActivity activity;
    public final Target<?> imageItem;

    public ImageDialogCloseListener(LicenseActivity anActivity, Target<?> anImageItem, int mode) {


        this.mode = mode;
        activity = anActivity;
        imageItem = anImageItem;
    }

    @Override
    public final void onClick(View aView) {
        // mode is stored but changes nothing, so any int gives the same two calls.
        switch (mode) {
            case 0: {
                    // Glide.with(activity) clears through the activity's request manager.
                    // imageDialog must be non-null when the click arrives.
                    Glide.with(activity).clear(imageItem);
                    activity.imageDialog.dismiss();
                    break;
                }
            default: {
                    Glide.with(activity).clear(imageItem);
                    activity.imageDialog.dismiss();
                    break;
                }
        }
    }
}
