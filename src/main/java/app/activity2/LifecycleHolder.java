/*
 * Holds a lifecycle, rejecting a null one at construction, together with a mutable list of entries
 * that starts empty.
 */
package app.activity2;

import af.Intrinsics;

import java.util.ArrayList;

public final class LifecycleHolder {

    public final androidx.lifecycle.a_2 lifecycle;
    public final ArrayList entries;

    public LifecycleHolder(androidx.lifecycle.a_2 lifecycle) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.lifecycle = lifecycle;
        entries = new ArrayList<>();
    }
}
