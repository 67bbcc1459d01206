/*
 * Runnable that holds two untyped objects and casts them by mode only when it runs, so the work
 * can be posted now and done later.
 */
package app.base;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.selbevio.smss.ui.activity.HomeActivity;

/**
 * Deferred work. Mode 0 scrolls the provider strip; any other mode does nothing.
 */
public final class DeferredActionRunnable implements Runnable {

    public final int mode;

    /**
     * In mode 0 this must be a HomeActivity and second a MaterialRadioButton, or run throws
     * ClassCastException.
     */
    public final Object first;

    public final Object second;

    public DeferredActionRunnable(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.first;
                View radioTag = (MaterialRadioButton) this.second;

                // Uses the button's left edge as x and its bottom edge as y, read when the
                // runnable runs rather than when it was built.
                homeActivity.providerScroll.smoothScrollTo(radioTag.getLeft(), radioTag.getBottom());
                break;
            default:
                break;
        }
    }
}
