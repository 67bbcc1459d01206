/*
 * Sets the given view to GONE when the animation this listener is attached to ends, which takes it
 * out of the layout as well as out of sight.
 */
package utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the view (GONE) once its fade-out animation ends.
 */
public final class HideViewListener extends AnimatorListenerAdapter {
    public final View view;

    public HideViewListener(View view, int mode) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
