/*
 * Calls F on the stored slider after each global layout pass, the same call b_2 makes on every
 * scroll change.
 */
package com.google.android.material.slider;

import android.view.ViewTreeObserver;

/** Handle when global layout done */
public final class c_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseSlider i;

    public c_2(BaseSlider slider) {
        this.i = slider;
    }

    @Override
    public final void onGlobalLayout() {
        int ignored = BaseSlider.v1;
        i.F();
    }
}
