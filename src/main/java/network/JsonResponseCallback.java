package network;

/**
 * Receives a server answer as text.
 */
public interface JsonResponseCallback extends PaymentResultCallback {
    void onResponse(String body);
}
