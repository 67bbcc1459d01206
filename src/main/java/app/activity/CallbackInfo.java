/*
 * Value key pairing a back callback with the lifecycle owner it was registered for. Two instances
 * match only when both parts are equal, so it works as a key in hash-based collections.
 */
package app.activity;

import java.util.Objects;

import fragments.OnBackCallback;
import lifecycle.LifecycleHolder;

public final class CallbackInfo {
    public final OnBackCallback callback;
    public final LifecycleHolder owner;

    public CallbackInfo(OnBackCallback onBackCallback, LifecycleHolder lifecycleHolder) {
        this.callback = onBackCallback;
        this.owner = lifecycleHolder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallbackInfo)) {
            return false;
        }
        CallbackInfo callbackInfo = (CallbackInfo) obj;
        return Objects.equals(this.callback, callbackInfo.callback) && Objects.equals(this.owner, callbackInfo.owner);
    }

    @Override
    public final int hashCode() {
        // The hash is the callback's hash times 31 plus the owner's hash, or plus 0 with no owner.
        // This matches equals, which treats two null owners as equal.
        int iHashCode = this.callback.hashCode() * 31;
        LifecycleHolder lifecycleHolder = this.owner;
        return iHashCode + (lifecycleHolder == null ? 0 : lifecycleHolder.hashCode());
    }

    @Override
    public final String toString() {
        return "OnBackPressedCallbackInfo(callback=" + this.callback + ", owner=" + this.owner + ")";
    }
}
