/*
 * Adds the success path; failures still arrive through the inherited onApiError.
 */
package network;

/**
 * Receives a server answer as text.
 */
public interface JsonResponseCallback extends ApiErrorCallback {
    void onResponse(String body);
}
