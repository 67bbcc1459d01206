/*
 * A final JsonParseException subclass, built like JsonIOException: three constructors forwarding a
 * message, a cause, or both to the parent.
 */
package json;

public final class JsonSyntaxException extends JsonParseException {
    private static final long serialVersionUID = 1;

    public JsonSyntaxException(final String msg) {
        super(msg);
    }

    public JsonSyntaxException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

    public JsonSyntaxException(final Throwable cause) {
        super(cause);
    }
}
