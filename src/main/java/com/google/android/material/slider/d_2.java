/*
 * Clears the active thumb by setting index -1 and redraws; g_2 posts it delayed after each
 * successful step action.
 */
package com.google.android.material.slider;

/** Reset active thumb index */
public final class d_2 implements Runnable {
    public final BaseSlider i;

    public d_2(BaseSlider slider) {
        this.i = slider;
    }

    @Override
    public final void run() {
        int ignored = BaseSlider.v1;
        i.setActiveThumbIndex(-1);
        i.invalidate();
    }
}
