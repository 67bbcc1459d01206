package app.base;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.selbevio.smss.ui.activity.LicenseActivity;
import com.selbevio.smss.ui.activity.SettingActivity;
import image.LoadListener;
import loader.LoadException;

/**
 * Mode 0 needs a LicenseActivity and any other mode needs a SettingActivity, or the casts throw.
 * Both results post their view changes to the UI thread.
 */
public final class QrResultCallback implements LoadListener {
    public final int mode;
    public final BaseActivity activity;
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
    public final void onLoaded(Object aResult) {
        switch (mode) {
            case 0: {
                    ((LicenseActivity) activity).runOnUiThread(new ShowImageTask(loadingLayout,
                            contentLayout, imageView, (Drawable) aResult, 0));
                    break;
                }
            default: {
                    ((SettingActivity) activity).runOnUiThread(new ShowImageTask(loadingLayout,
                            contentLayout, imageView, (Drawable) aResult, 1));
                    break;
                }
        }
    }

    @Override
    public final void onError(LoadException aError) {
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
    }
}
