/*
 * Glide listener for the QR image request on the licence or settings screen. On success it posts a
 * ShowImageTask, which hides the loading and content layouts and shows the image. On failure it
 * posts a QrLoadErrorTask, which shows the loading layout with an error text, hides the content
 * and image, and records the exception. Mode 0 is forwarded to the task as 0, and every other mode
 * as 1.
 */
package app.base;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selbevio.smss.ui.activity.LicenseActivity;
import com.selbevio.smss.ui.activity.SettingActivity;

/**
 * Mode 0 needs a LicenseActivity and any other mode needs a SettingActivity, or the casts throw.
 * Both results post their view changes to the UI thread and return false, so the target gets
 * the result too.
 */
public final class QrResultCallback implements RequestListener<Drawable> {
    /**
     * Chooses both the activity cast and the mode handed to the posted task.
     */
    public final int mode;
    public final BaseActivity activity;
    /**
     * The views are handed unchanged to whichever task is posted, so each must be non-null for
     * that task's visibility and text calls.
     */
    public final LinearLayout loadingLayout;
    public final AppCompatTextView textView;
    public final LinearLayout contentLayout;
    public final AppCompatImageView imageView;

    public QrResultCallback(BaseActivity anActivity,
                            LinearLayout aLayout,
                            AppCompatTextView aTextView,
                            LinearLayout aContentLayout,
                            AppCompatImageView anImageView,
                            int mode) {

        this.mode = mode;
        activity = anActivity;
        loadingLayout = aLayout;
        textView = aTextView;
        contentLayout = aContentLayout;
        imageView = anImageView;
    }

    @Override
    public final boolean onResourceReady(Drawable aResult, Object model, Target<Drawable> target,
                                         DataSource dataSource, boolean isFirstResource) {
        // runOnUiThread runs the task at once when Glide calls back on the UI thread, and queues
        // it otherwise.
        switch (mode) {
            case 0: {
                    ((LicenseActivity) activity).runOnUiThread(new ShowImageTask(loadingLayout,
                            contentLayout, imageView, aResult, 0));
                    break;
                }
            default: {
                    ((SettingActivity) activity).runOnUiThread(new ShowImageTask(loadingLayout,
                            contentLayout, imageView, aResult, 1));
                    break;
                }
        }
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException aError, Object model, Target<Drawable> target,
                                      boolean isFirstResource) {
        switch (mode) {
            case 0: {
                    ((LicenseActivity) activity).runOnUiThread(new QrLoadErrorTask(loadingLayout,
                            textView, contentLayout, imageView, aError, 0));
                    break;
                }
            default: {
                    ((SettingActivity) activity).runOnUiThread(new QrLoadErrorTask(loadingLayout,
                            textView, contentLayout, imageView, aError, 1));
                    break;
                }
        }
        return false;
    }
}
