package model;

/**
 * The queue that a NamedItem runs in: the parent it points at.
 */
public class ItemGroup {
}
