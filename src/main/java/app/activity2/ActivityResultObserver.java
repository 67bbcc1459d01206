/*
 * Ties a registered result callback to a lifecycle. On start, it puts the callback and contract in
 * the registry's callbacks map under the key. It then hands over any result held for that key in
 * the registry's unconsumed map. Finally, it looks for a result for the key in the registry's
 * saved state, removes it and delivers it parsed through the contract. On stop, only the callback
 * entry is removed, so the next start registers it again. On destroy, the key is released through
 * the registry, which RegistryLauncher shares under the same key.
 */
package app.activity2;

import androidx.activity.result.ActivityResult;

import app.activity.ActivityResultRegistry;

import he.ActivityResultContract;

import java.util.LinkedHashMap;

import w1.LifecycleEvent;
import w1.LifecycleEventObserver;
import w1.LifecycleOwner;

public final class ActivityResultObserver implements LifecycleEventObserver {

    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;

    public ActivityResultObserver(ActivityResultRegistry activityResultRegistry, String str, ActivityResultCallback activityResultCallback, ActivityResultContract activityResultContract) {
        registry = activityResultRegistry;
        key = str;
        callback = activityResultCallback;
        contract = activityResultContract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
        LifecycleEvent lifecycleEvent2 = LifecycleEvent.ON_START;
        ActivityResultRegistry activityResultRegistry = registry;
        String str = key;
        if (lifecycleEvent2 == lifecycleEvent) {
            // Registering first means the pair is already in place for this key before the stored
            // results below are delivered.
            activityResultRegistry.callbacks.put(str, new CallbackContractPair(callback, contract));
            // Deliver a result that arrived while no callback was registered
            LinkedHashMap linkedHashMap = activityResultRegistry.unconsumed;
            if (linkedHashMap.containsKey(str)) {
                Object obj = linkedHashMap.get(str);
                // The entry is removed before the callback runs, so a stored result is handed over
                // only once, even if the callback throws.
                linkedHashMap.remove(str);
                callback.onActivityResult(obj);
            }
            // A non-null result found for this key in the saved state is removed before delivery,
            // so a later start does not deliver it again; the contract turns its result code and
            // data into the value the callback receives.
            ActivityResult activityResult = (ActivityResult) ActivityResultContract.getSynchronousResult(str, activityResultRegistry.savedState);
            if (activityResult != null) {
                activityResultRegistry.savedState.remove(str);
                callback.onActivityResult(contract.parseResult(activityResult.getResultCode(), activityResult.getData()));
                return;
            }
            return;
        }
        // Stop only unregisters the callback and keeps the key, while destroy releases the key
        // through the same registry call that RegistryLauncher.unregister makes.
        if (LifecycleEvent.ON_STOP == lifecycleEvent) {
            activityResultRegistry.callbacks.remove(str);
        } else if (LifecycleEvent.ON_DESTROY == lifecycleEvent) {
            activityResultRegistry.release(str);
        }
    }
}
