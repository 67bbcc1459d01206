/*
 * Saved-state provider whose kind sets what source is and what gets written. Kind 0 copies a
 * ResultRegistry's bookkeeping into a Bundle, kind 1 flushes a host's fragment transactions and
 * stops its fragment lifecycle, and any other kind delegates to a FragmentManager.
 */
package app.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import host.HostActivity;
import lifecycle.LifecycleEvent;
import savedstate.StateProvider;

public final class BundleSaver implements StateProvider {
    public final int kind;
    public final Object source;

    public BundleSaver(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // savedstate.StateProvider
    public final Bundle saveState() {
        switch (this.kind) {
            case 0: {
                BaseComponent baseComponent = (HostActivity) this.source;
                Bundle bundle = new Bundle();
                ResultRegistry activityResultRegistry = baseComponent.registry;
                activityResultRegistry.getClass();
                LinkedHashMap linkedHashMap = activityResultRegistry.keyToRc;
                // Request codes and keys are saved as two lists taken from the same LinkedHashMap,
                // so entry i of each list belongs together. For example, keys a and b mapped to 5
                // and 7 give [5, 7] and [a, b].
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(linkedHashMap.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(linkedHashMap.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(activityResultRegistry.launchedKeys));
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(activityResultRegistry.pendingResult));
                return bundle;
            }
            case 1: {
                HostActivity hostActivity = (HostActivity) this.source;
                do {
                } while (HostActivity.execPendingTransactions(hostActivity.getHostFragmentManager()));
                hostActivity.fragmentLifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                return new Bundle();
            }
            default:
                return ((FragmentManager) this.source).saveAllStateInternal();
        }
    }
}
