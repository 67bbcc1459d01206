/*
 * Static helper that sets a view's click listener, replacing any listener it had.
 */
package binding;

import android.view.View;

/**
 * Binds click listeners to views.
 */
public final class ClickBinder {
    private ClickBinder() {
    }

    /** A null listener clears the view's listener. */
    public static void bind(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
