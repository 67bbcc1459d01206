/*
 * Runnable calling A.x(i, 4) on the slider; i starts at -1 and is public for callers to set.
 */
package com.google.android.material.slider;

/** Send Accessibility Event */
public final class f_2 implements Runnable {

    public final BaseSlider u;
    public int i;

    public f_2(BaseSlider slider) {
        this.u = slider;
        this.i = -1;
    }

    @Override
    public final void run() {
        u.A.x(i, 4);
    }
}
