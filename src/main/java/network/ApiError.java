/*
 * Carries a failed call's HTTP status and answer body, alongside the message and cause that
 * Exception keeps.
 */
package network;

/**
 * A failed server call: the HTTP status (0 when no answer came) and the body of the answer.
 */
public class ApiError extends Exception {
    public final int code;
    public final String body;

    public ApiError(int code, String message, String body, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.body = body;
    }
}
