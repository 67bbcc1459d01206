/*
 * Only url is fixed at construction. Callers fill body and method later, and setParams and setBody
 * both write the same body field, so the last call wins.
 */
package network;

import org.json.JSONObject;

/**
 * A call to the app's server: its URL and the JSON body sent with it. The server takes every
 * call as a POST; method keeps the request kind the caller chose.
 */
public class ApiRequest {
    public final String url;
    public JSONObject body;
    public int method;

    public ApiRequest(String url) {
        this.url = url;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }

    public void setParams(JSONObject params) {
        setBody(params);
    }
}
