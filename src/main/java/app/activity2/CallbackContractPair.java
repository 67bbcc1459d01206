/*
 * Immutable holder pairing a result callback with the contract that parses results for it;
 * ActivityResultObserver stores one per key in the registry's callbacks map.
 */
package app.activity2;

import he.ActivityResultContract;

public final class CallbackContractPair {

    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;

    public CallbackContractPair(ActivityResultCallback activityResultCallback, ActivityResultContract activityResultContract) {
        callback = activityResultCallback;
        contract = activityResultContract;
    }
}
