/*
 * A final JsonParseException subclass whose three constructors forward a message, a cause, or both
 * unchanged to the superclass.
 */
package json;

public final class JsonIOException extends JsonParseException {
    private static final long serialVersionUID = 1;

    public JsonIOException(final String msg) {
        super(msg);
    }

    public JsonIOException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

    public JsonIOException(final Throwable cause) {
        super(cause);
    }
}
