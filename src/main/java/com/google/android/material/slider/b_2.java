/*
 * Calls F on the slider given at construction whenever the ViewTreeObserver reports a scroll
 * change; it keeps no other state.
 */
package com.google.android.material.slider;

import android.view.ViewTreeObserver;

/** Handle when scroll changed action */
public final class b_2 implements ViewTreeObserver.OnScrollChangedListener {
    public final BaseSlider a;

    public b_2(BaseSlider slider) {
        this.a = slider;
    }

    @Override
    public final void onScrollChanged() {
        int ignored = BaseSlider.v1;
        a.F();
    }
}
