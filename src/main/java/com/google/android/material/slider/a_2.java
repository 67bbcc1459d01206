/*
 * Pushes each frame's animated value into every q8.a_2 drawable in the slider's H list,
 * invalidating each one, then schedules a redraw of the slider on the next animation frame.
 */
package com.google.android.material.slider;

import android.animation.ValueAnimator;

import java.util.ArrayList;

/** Listener for updating the slider's label drawables in sync with the animator execution. */
public final class a_2 implements ValueAnimator.AnimatorUpdateListener {
    public final BaseSlider a;

    public a_2(BaseSlider slider) {
        a = slider;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int ignored = BaseSlider.v1;
        // The cast expects Float values from the animator; any other type throws
        // ClassCastException.
        float animatedValue = (Float) animation.getAnimatedValue();
        BaseSlider slider = a;

        for (q8.a_2 tooltipDrawable : (ArrayList<q8.a_2>) slider.H) {
            tooltipDrawable.w0 = animatedValue;
            tooltipDrawable.x0 = animatedValue;
            tooltipDrawable.A0 = a7.a_2.b(0.0F, 1.0F, 0.19F, 1.0F, animatedValue);
            tooltipDrawable.invalidateSelf();
        }

        slider.postInvalidateOnAnimation();
    }
}
