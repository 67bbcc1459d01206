/*
 * Ties one back callback to the CallbackList that holds it, so it can later be detached or
 * toggled. Both paths end in BackImpl.update(), so the owner's state follows the change.
 */
package app.activity;

import java.util.LinkedHashSet;

import back.BackImpl;
import fragments.OnBackCallback;
import support.CallbackList;

public final class BackCallbackHandle {
    public final CallbackInfo info;
    public CallbackList owner;
    public boolean enabled;
    public final OnBackCallback callback;

    public BackCallbackHandle(OnBackCallback onBackCallback, CallbackInfo callbackInfo) {
        // Enabled starts as the callback's own flag at creation time; later changes go through
        // setEnabled.
        this.enabled = onBackCallback.enabled;
        this.info = callbackInfo;
        this.callback = onBackCallback;
    }

    public final void remove2() {
        CallbackList callbackList = this.owner;
        // Only a handle that is still attached and present in the set is processed. A second call
        // finds owner null and does nothing.
        if (callbackList != null && ((LinkedHashSet) callbackList.callbacks).remove(this)) {
            BackImpl backImpl = (BackImpl) callbackList.impl;
            backImpl.getClass();
            // If this handle is the one in progress, the current slot, its index and its handle
            // are reset.
            if (equals(backImpl.current)) {
                backImpl.current = null;
                backImpl.currentIndex = 0;
                backImpl.currentHandle = null;
            }
            backImpl.pendingCallbacks.remove(this);
            backImpl.enqueued.remove(this);
            this.owner = null;
            backImpl.update();
        }
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            CallbackList callbackList = this.owner;
            if (callbackList != null) {
                BackImpl backImpl = (BackImpl) callbackList.impl;
                if (backImpl != null) {
                    backImpl.update();
                }
            }
        }
    }
}
