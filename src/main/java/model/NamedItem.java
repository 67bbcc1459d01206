/*
 * Abstract base for items with a non-null name, a parent ItemGroup and a mutable sort key that
 * starts at -1; subclasses supply priority, and toString returns the name.
 */
package model;

import kotlin.jvm.internal.Intrinsics;

public abstract class NamedItem {
    public final boolean enabled;
    public final String name;

    public ItemGroup parent;
    public long sortKey;

    public NamedItem(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.enabled = true;
        this.sortKey = -1L;
    }

    abstract public long priority();

    @Override
    public final String toString() {
        return this.name;
    }
}
