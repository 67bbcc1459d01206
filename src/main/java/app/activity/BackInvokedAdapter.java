/*
 * Lifecycle listener that acts only at ON_CREATE, handing the activity's platform
 * OnBackInvokedDispatcher to BackPressedDispatcher.register; every other event is ignored.
 */
package app.activity;

import android.window.OnBackInvokedDispatcher;

import lifecycle.LifecycleEvent;
import lifecycle.LifecycleEventListener;
import lifecycle.LifecycleHolder;

public final class BackInvokedAdapter implements LifecycleEventListener {
    public final BackPressedDispatcher dispatcher;
    public final BaseComponent activity;

    public BackInvokedAdapter(BackPressedDispatcher dispatcher, BaseComponent componentActivity) {
        this.dispatcher = dispatcher;
        this.activity = componentActivity;
    }

    @Override // lifecycle.LifecycleEventListener
    public final void onStateChanged(LifecycleHolder lifecycleHolder, LifecycleEvent lifecycleEvent) {
        if (lifecycleEvent == LifecycleEvent.ON_CREATE) {
            // register adds two BackInvoker entries to the callback list, so each ON_CREATE
            // delivered here adds another pair.
            OnBackInvokedDispatcher onBackInvokedDispatcher = this.activity.getOnBackInvokedDispatcher();
            this.dispatcher.register(onBackInvokedDispatcher);
        }
    }
}
