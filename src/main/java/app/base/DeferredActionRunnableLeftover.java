/*
 * Code R8 merged into app.base.DeferredActionRunnable that no app code reaches (nothing builds
 * the runnable with a mode other than 0, and app.event does not exist), cut out of it unchanged.
 * It stays out of the build. The app's mode (0, scroll the provider strip) is in
 * DeferredActionRunnable.java.
 */
package app.base;

import app.event.EventDispatcher;
import app.event.PendingEvent;

/**
 * The class holds two untyped references, first and second, which run() reads back.
 */
final class DeferredActionRunnableLeftover { // the original class is DeferredActionRunnable
    // cut out of run(), default branch:
    public final void run() {
                // first must be an EventDispatcher and second a PendingEvent. Any other objects
                // fail at these casts before anything is dispatched.
                EventDispatcher presenter = (EventDispatcher) this.first;
                PendingEvent event = (PendingEvent) this.second;
                // The event's key and value are read when this runs, not when it is built.
                presenter.dispatch(event.key, event.value);
    }
}
