/*
 * Turns a view's touch stream into clicks: onTouch consumes every event and calls the subclass's
 * onClick only when the finger lifts within the view's bounds.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * A click handler that also serves as a touch handler: attached with setOnTouchListener, it takes
 * the whole touch and treats the finger lifting inside the view as the click.
 */
public abstract class BaseClickListener implements View.OnClickListener, View.OnTouchListener {

    @Override
    public abstract void onClick(View view);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The bounds are inclusive, so in a view 100 wide a lift at x 100 still clicks while one
        // at 100.5 does not.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= 0 && event.getX() <= view.getWidth()
                && event.getY() >= 0 && event.getY() <= view.getHeight()) {
            onClick(view);
        }
        return true;
    }
}
