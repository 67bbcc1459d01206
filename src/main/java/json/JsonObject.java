package json;

import support.MemberMap;

public final class JsonObject extends JsonElement {
    /** Map of members in a JSON object. */
    public final MemberMap members = new MemberMap(false);

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash delegate to the member map, so two objects are equal exactly when
        // their member maps are.
        return obj == this // Quick equality check (same object)
                || (obj instanceof JsonObject // Type check before casting
                        && ((JsonObject) obj).members.equals(members));
    }

    @Override
    public final int hashCode() {
        return members.hashCode();
    }
}
