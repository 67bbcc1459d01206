package dialog;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Set on a decorative image (the app logo): it takes the touch, so a touch on the image does not
 * reach the views behind it.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    public final int kind;

    public ImageTouchListener(int kind) {
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
