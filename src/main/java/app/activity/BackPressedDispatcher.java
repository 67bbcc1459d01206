/*
 * Holds one activity's list of back callbacks. The list is built around an OnBackPressedRunnable
 * and starts with a NoOpCallback; register later adds platform invokers.
 */
package app.activity;

import android.window.OnBackInvokedDispatcher;

import back.BackInvoker;
import support.CallbackList;

public final class BackPressedDispatcher {
    public final CallbackList callbacks;
    public final NoOpCallback noOpCallback;
    public final Runnable onBackPressed;

    public BackPressedDispatcher(Runnable runnable) {
        this.onBackPressed = runnable;
        this.callbacks = new CallbackList(new OnBackPressedRunnable(this, 0));
        this.noOpCallback = new NoOpCallback();
        CallbackList callbackList = this.callbacks;
        callbackList.add(this.noOpCallback);
    }

    public final void register(OnBackInvokedDispatcher onBackInvokedDispatcher) {
        BackInvoker backInvoker = new BackInvoker(onBackInvokedDispatcher, 0);
        CallbackList callbackList = this.callbacks;
        // Both invokers wrap the same platform dispatcher: the first is added at priority 1, the
        // second at priority 0.
        callbackList.addWithPriority(backInvoker, 1);
        callbackList.addWithPriority(new BackInvoker(onBackInvokedDispatcher, 1000000), 0);
    }
}
