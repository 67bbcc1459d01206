package listener;

import com.selbevio.smss.data.model.Customer;

/**
 * What the SMS sender (home.SmsSender) reports while a run goes on. RunningService is the
 * sender's listener and forwards every call to its own serviceListener, the home screen.
 */
public interface SendListener {
    /** An extra result of the sender; nothing in the app acts on it. */
    void onResult(Object data);

    /** The template text could not be turned into a message (the home screen says so). */
    void onFinished();

    /**
     * One customer was sent: total is the run size, notificationId the id to post the
     * "sent" notification under, title and content its texts.
     */
    void onCustomerEvent(int total, Customer customer, int notificationId, String title, String content);

    /** The run failed with this message and must stop. */
    void onMessage(String message);
}
