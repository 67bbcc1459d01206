package app.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.StringResources;
import com.selbevio.smss.global.GlobalInfo;
import com.bumptech.glide.load.engine.GlideException;

/**
 * Shows the QR load failure: mode 0 on the licence screen, mode 1 on the settings screen. The
 * fields hold the views and the GlideException. (A merged WorkManager runnable that shared these
 * fields is kept apart in QrLoadErrorTaskLeftover.java.)
 */
public final class QrLoadErrorTask implements Runnable {
    public final Object loadingLayout;
    public final Object textView;
    public final Object contentLayout;
    public final Object imageView;
    public final Object aError;

    public final int mode;


    /**
     * The mode must be 0 or 1 here. Any other value does nothing.
     */
    public QrLoadErrorTask(LinearLayout aLayout, AppCompatTextView aTextView,
                           LinearLayout aContentLayout, AppCompatImageView anImageView,
                           GlideException aError, int mode) {
        this.mode = mode;
        loadingLayout = aLayout;
        textView = aTextView;
        contentLayout = aContentLayout;
        imageView = anImageView;
        this.aError = aError;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                    ((LinearLayout) loadingLayout).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) textView).setText(StringResources.text_load_qrcode_error);
                    ((LinearLayout) contentLayout).setVisibility(View.GONE);
                    ((AppCompatImageView) imageView).setVisibility(View.GONE);
                    // In the error state the loading area stays visible with the error text, while
                    // content and image are hidden.
                    GlobalInfo.getInstance().recordException((GlideException) aError);
                    break;
                }
            case 1: {
                    ((LinearLayout) loadingLayout).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) textView).setText(StringResources.text_load_qrcode_error);
                    ((LinearLayout) contentLayout).setVisibility(View.GONE);
                    ((AppCompatImageView) imageView).setVisibility(View.GONE);
                    GlobalInfo.getInstance().recordException((GlideException) aError);
                    break;
                }
        }
    }

}
