package model;

/**
 * A named item that holds other items: the parent that a NamedItem points at.
 */
public abstract class ItemGroup extends NamedItem {
    public ItemGroup(String name) {
        super(name);
    }
}
