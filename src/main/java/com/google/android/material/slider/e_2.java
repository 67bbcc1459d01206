/*
 * When an animation ends, removes every drawable in the slider's H list from the overlay of the
 * view that w7.b0_2.f returns for the slider.
 */
package com.google.android.material.slider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewOverlay;

import java.util.ArrayList;

import w7.b0_2;

/**
 * Animation listener for clearing the overlay's label drawables once the animation has ended
 */
public final class e_2 extends AnimatorListenerAdapter {
    public final BaseSlider a;

    public e_2(BaseSlider slider) {
        this.a = slider;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        int ignored = BaseSlider.v1;
        View contentView = b0_2.f(a);
        ViewOverlay contentViewOverlay = contentView == null ? null : contentView.getOverlay();
        // A null view or a null overlay ends the callback early, so nothing is removed in that
        // case.
        if (contentViewOverlay == null) return;

        for (q8.a_2 tooltipDrawable : (ArrayList<q8.a_2>) this.a.H)
            contentViewOverlay.remove(tooltipDrawable);
    }
}
