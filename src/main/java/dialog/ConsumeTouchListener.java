package dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Takes every touch, so nothing under the view (the empty-list panel) reacts to it.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    public final int mode;

    public ConsumeTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
