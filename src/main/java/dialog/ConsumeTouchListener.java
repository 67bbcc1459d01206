/*
 * A touch listener that reports every touch as handled; the mode argument is ignored.
 */
package dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Takes every touch, so nothing under the view (the empty-list panel) reacts to it.
 */
public class ConsumeTouchListener implements View.OnTouchListener {
    public ConsumeTouchListener(int mode) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes the event, so the view's own touch handling never runs for it.
        return true;
    }
}
