package app.base;

import android.view.MotionEvent;
import android.view.View;

import com.selbevio.smss.ui.activity.HomeActivity;

public final class HomeTouchListener implements View.OnTouchListener {

    public final int mode;

    public final HomeActivity activity;

    public HomeTouchListener(HomeActivity homeActivity, int i) {
        this.mode = i;
        this.activity = homeActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.mode;
        HomeActivity homeActivity = this.activity;
        switch (i) {
            // Mode 0 re-enables provider controls when the finger lifts. This undoes the disabling
            // done while the list scrolls.
            case 0:
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    homeActivity.setProviderEnabled(true);
                }
                break;
            default:
                // Any other mode clears the select-all checkbox tag on every touch event.
                homeActivity.selectAllCheckBox.setTag(null);
                break;
        }
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
