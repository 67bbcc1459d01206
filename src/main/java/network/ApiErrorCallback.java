/*
 * Its one method is inherited by every JSON callback type here.
 */
package network;

/**
 * Receives a failed server call: an HTTP status outside 2xx, no answer, or an answer that could
 * not be read.
 */
public interface ApiErrorCallback {
    void onApiError(ApiError result);
}
