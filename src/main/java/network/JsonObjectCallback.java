/*
 * Adds the success path; failures still arrive through the inherited onApiError.
 */
package network;

import org.json.JSONObject;

/**
 * Receives a server answer that is one JSON object.
 */
public interface JsonObjectCallback extends ApiErrorCallback {
    void onResponse(JSONObject body);
}
