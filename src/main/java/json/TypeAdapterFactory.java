package json;

import types.GsonTypeToken;

/**
 * Creates type adapters for types.
 */
public interface TypeAdapterFactory {
    /**
     * Returns a type adapter for {@code type}.
     */
    com.google.gson.b_2 create(com.google.gson.a_2 gson, GsonTypeToken type);
}
