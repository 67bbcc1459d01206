/*
 * The unchecked base of the JSON exceptions here; its three constructors forward a message, a
 * cause, or both to RuntimeException.
 */
package json;

public class JsonParseException extends RuntimeException {
    static final long serialVersionUID = -4086729973971783390L;

    public JsonParseException(final String msg) {
        super(msg);
    }

    public JsonParseException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

    public JsonParseException(final Throwable cause) {
        super(cause);
    }
}
