/*
 * Adds the success path; failures still arrive through the inherited onApiError.
 */
package network;

import org.json.JSONArray;

/**
 * Receives a server answer that is a JSON array.
 */
public interface JsonArrayCallback extends ApiErrorCallback {
    void onResponse(JSONArray body);
}
