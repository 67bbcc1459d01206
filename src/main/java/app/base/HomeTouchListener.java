/*
 * Touch listener for the home screen whose mode picks the work. It never consumes the event, so
 * the view still handles the touch itself.
 */
package app.base;

import android.view.MotionEvent;
import android.view.View;

import com.selbevio.smss.ui.activity.HomeActivity;

public final class HomeTouchListener implements View.OnTouchListener {

    public final int mode;

    public final HomeActivity activity;

    public HomeTouchListener(HomeActivity homeActivity, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                // Mode 0 turns the provider controls back on only when the finger lifts.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    activity.setProviderEnabled(true);
                }
                break;
            default:
                // Any other mode clears the select-all tag on every touch event, whatever its
                // action.
                activity.selectAllCheckBox.setTag(null);
                break;
        }
        return false;
    }
}
