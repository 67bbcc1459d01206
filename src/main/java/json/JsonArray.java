package json;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * An ordered JSON array whose equality and hash follow the element list, so the same elements in
 * the same order are equal.
 */
public final class JsonArray extends JsonElement implements Iterable<JsonElement> {
    /** List of {@linkplain JsonElement}s in this array. */
    public final ArrayList<JsonElement> elements = new ArrayList<>();

    @Override
    public final boolean equals(Object obj) {
        return obj == this // Quick equality check (same object)
                || (obj instanceof JsonArray  // Type check before casting
                        && ((JsonArray) obj).elements.equals(elements));
    }

    @Override
    public final int hashCode() {
        return elements.hashCode();
    }

    @Override
    public final Iterator<JsonElement> iterator() {
        // This is the list's own iterator, so removing through it changes this array.
        return elements.iterator();
    }
}
