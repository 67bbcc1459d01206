/*
 * An immutable value object: both fields are final, so an event cannot change after it is posted.
 */
package event;

/**
 * An SMS status posted on EventBus by the sent and delivered receivers: type 1 sent, 2 not
 * delivered, 3 a failure that counts towards the failure limit, 4 a failure that stops the run.
 */
public class AppEvent {
    public final int type;
    public final String message;

    public AppEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
