/*
 * Launches a registered contract through the registry. The key's request code is looked up in
 * keyToRequestCode, the key is appended to launchedKeys, and the registry dispatches the launch
 * with the code, contract and input. Both switch branches run the same steps, so case$ does not
 * change behaviour. If the key has no request code, launch throws IllegalStateException instead of
 * dispatching. unregister releases the key through the registry, the same call
 * ActivityResultObserver makes on destroy.
 */
package app.activity2;

import app.activity.ActivityResultRegistry;

import he.ActivityResultContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class RegistryLauncher extends ActivityResultLauncher {

    /**
     * Picks the switch branch in launch; both branches do identical work, so every value behaves
     * the same.
     */
    public final int case$;
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;

    public RegistryLauncher(ActivityResultRegistry activityResultRegistry, String str, ActivityResultContract activityResultContract, int i) {
        case$ = i;
        registry = activityResultRegistry;
        key = str;
        contract = activityResultContract;
    }

    @Override
    public void launch(Object obj) {
        switch (case$) {
            case 0:
                ActivityResultRegistry activityResultRegistry = registry;
                LinkedHashMap linkedHashMap = activityResultRegistry.keyToRequestCode;
                ArrayList arrayList = activityResultRegistry.launchedKeys;
                String str = key;
                Object obj2 = linkedHashMap.get(str);
                ActivityResultContract activityResultContract = contract;
                // A null lookup means the key has no request code, and control falls through to
                // the exception below.
                if (obj2 != null) {
                    int intValue = ((Number) obj2).intValue();
                    // The key is recorded before dispatch, so it is already listed while the
                    // launch runs. If dispatch throws, one occurrence of the key is removed to
                    // undo the add, and the same exception is rethrown.
                    arrayList.add(str);
                    try {
                        activityResultRegistry.dispatchLaunch(intValue, activityResultContract, obj);
                        return;
                    } catch (Exception e) {
                        arrayList.remove(str);
                        throw e;
                    }
                }

                // The message includes the contract and the input so the unregistered launcher can
                // be found from the error.
                StringBuilder sb = new StringBuilder("Attempting to launch an unregistered ActivityResultLauncher with contract ");
                sb.append(activityResultContract);
                sb.append(" and input ");
                sb.append(obj);
                sb.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
                throw new IllegalStateException(sb.toString().toString());
            default:
                ActivityResultRegistry activityResultRegistry2 = registry;
                ArrayList arrayList2 = activityResultRegistry2.launchedKeys;
                LinkedHashMap linkedHashMap2 = activityResultRegistry2.keyToRequestCode;
                String str2 = key;
                Object obj3 = linkedHashMap2.get(str2);
                ActivityResultContract activityResultContract2 = contract;
                if (obj3 != null) {
                    int intValue2 = ((Number) obj3).intValue();
                    // Same bookkeeping as case 0: add the key before dispatch and remove one
                    // occurrence again if dispatch throws.
                    arrayList2.add(str2);
                    try {
                        activityResultRegistry2.dispatchLaunch(intValue2, activityResultContract2, obj);
                        return;
                    } catch (Exception e2) {
                        arrayList2.remove(str2);
                        throw e2;
                    }
                }

                StringBuilder sb2 = new StringBuilder("Attempting to launch an unregistered ActivityResultLauncher with contract ");
                sb2.append(activityResultContract2);
                sb2.append(" and input ");
                sb2.append(obj);
                sb2.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
                throw new IllegalStateException(sb2.toString().toString());
        }
    }

    public void unregister() {
        registry.release(key);
    }
}
