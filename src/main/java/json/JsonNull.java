/*
 * A JSON null element with one shared INSTANCE; any two JsonNull objects are equal and share one
 * hash.
 */
package json;

public final class JsonNull extends JsonElement {
    /** Singleton instance. */
    public static final JsonNull INSTANCE = new JsonNull();

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof JsonNull;
    }

    @Override
    public final int hashCode() {
        return JsonNull.class.hashCode();
    }
}
