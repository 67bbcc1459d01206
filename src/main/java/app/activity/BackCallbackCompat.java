/*
 * Static helpers for the platform back-navigation API. One casts an untyped object to a back
 * callback. The other registers a callback with a dispatcher at a fixed priority.
 */
package app.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import app.backpress.BackPressCallback;

public abstract class BackCallbackCompat {
    public static OnBackInvokedCallback asBackCallback(Object obj) {
        // The cast is unchecked, so an argument that is not a callback throws ClassCastException.
        return (OnBackInvokedCallback) obj;
    }

    public static void registerOnBackInvokedCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, BackPressCallback callback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
