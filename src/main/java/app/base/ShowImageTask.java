/*
 * Runnable posted to the UI thread once the QR image loads. It hides the loading and content
 * layouts, makes the image view visible and sets the loaded drawable on it; both modes perform the
 * same steps.
 */
package app.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

public final class ShowImageTask implements Runnable {
    public final LinearLayout loadingLayout;
    public final LinearLayout contentLayout;
    public final Drawable drawable;
    public final AppCompatImageView imageView;

    public final int mode;

    public ShowImageTask(LinearLayout aLayout,
                         LinearLayout aContentLayout,
                         AppCompatImageView anImageView,
                         Drawable aDrawable,
                         int mode) {

        this.mode = mode;
        loadingLayout = aLayout;
        contentLayout = aContentLayout;
        imageView = anImageView;
        drawable = aDrawable;
    }

    @Override
    public final void run() {
        // Mode 0 comes from the licence screen and any other mode from settings. The steps are
        // identical, so the value only records which caller posted the task.
        switch (mode) {
            case 0: {
                    loadingLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);

                    imageView.setImageDrawable(drawable);
                    break;
                }
            default: {
                    loadingLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);

                    imageView.setImageDrawable(drawable);
                    break;
                }
        }
    }
}
