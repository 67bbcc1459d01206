package app.base;

import android.view.View;

import com.selbevio.smss.ui.activity.LicenseActivity;
import image.ImageItem;

/**
 * Both modes do the same work. The call on imageItem runs first, and then the activity's image
 * dialog is dismissed.
 */
public final class DismissClickListener2 implements View.OnClickListener {
    public final int mode;
    public final LicenseActivity activity;
    public final ImageItem imageItem;

    public DismissClickListener2(LicenseActivity anActivity, ImageItem anImageItem, int mode) {

        this.mode = mode;
        activity = anActivity;
        imageItem = anImageItem;
    }

    @Override
    public final void onClick(View aView) {
        switch (mode) {
            case 0: {
                    com.bumptech.glide.a_2.b(activity).c(activity).e(imageItem);
                    activity.imageDialog.dismiss();
                    break;
                }
            default: {
                    com.bumptech.glide.a_2.b(activity).c(activity).e(imageItem);
                    activity.imageDialog.dismiss();
                    break;
                }
        }
    }
}
