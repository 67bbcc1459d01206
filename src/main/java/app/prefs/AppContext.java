package app.prefs;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Plain wrapper around a context.
 */
public final class AppContext extends ContextWrapper {

    /**
     * Constructs a ContextWrapper around the specified Context.
     *
     * @param base Context
     */
    public AppContext(Context base) {
        // Adds no behaviour; every call is passed through to base.
        super(base);
    }
}
