/*
 * Wraps one ApiRequest. Each public method picks how the answer body is parsed and hands a Reader
 * to send(). send() POSTs the request's JSON through the shared OkHttp client, asynchronously on
 * OkHttp's threads. The status check, the parsing and the callback run later, in a Runnable that
 * deliver() posts to ApiServices.mainThread.
 */
package network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends an ApiRequest as a POST with its JSON body and hands the answer to the callback on the
 * main thread. A status outside 2xx, a failed connection or an answer that is not the JSON asked
 * for arrives as a ApiError with the status (0 without an answer) and the body; its message
 * is empty, so the screens read the server's message out of the body.
 */
public class ApiCall {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    public final ApiRequest request;

    public ApiCall(ApiRequest request) {
        this.request = request;
    }

    /** The answer as text. */
    public void enqueue(JsonResponseCallback callback) {
        send(callback, body -> callback.onResponse(body));
    }

    /** The answer as one JSON object. */
    public void execute(JsonObjectCallback callback) {
        send(callback, body -> callback.onResponse(new JSONObject(body)));
    }

    /** The answer as a JSON array. */
    public void executeArray(JsonArrayCallback callback) {
        send(callback, body -> callback.onResponse(new JSONArray(body)));
    }

    private interface Reader {
        void read(String body) throws JSONException;
    }

    private void send(ApiErrorCallback callback, Reader reader) {
        // A request without a body is sent as the empty JSON object "{}".
        JSONObject json = request.body != null ? request.body : new JSONObject();
        Request httpRequest = new Request.Builder()
                .url(request.url)
                .post(RequestBody.create(json.toString(), JSON))
                .build();
        HttpClientHolder.client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No answer arrived, so the error carries status 0, no body, and the IOException.
                deliver(() -> callback.onApiError(new ApiError(0, null, null, e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // The body is read in full before close() releases the connection. A missing
                    // body reads as "".
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    // A failure while reading the body is reported like a failed connection, with
                    // status 0, and the received status is not passed on.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                // code() is read after close(); closing releases only the body, so the status
                // stays available.
                int code = response.code();
                deliver(() -> {
                    // A non-2xx answer never reaches the reader. The body is passed along, so the
                    // server's message can still be shown.
                    if (code < 200 || code >= 300) {
                        callback.onApiError(new ApiError(code, null, body, null));
                        return;
                    }
                    try {
                        reader.read(body);
                    } catch (JSONException e) {
                        // A 2xx answer in the wrong shape ends up here. For example, execute() on
                        // a body "[…]" makes JSONObject throw, which becomes an ApiError with
                        // status 200.
                        callback.onApiError(new ApiError(code, null, body, e));
                    }
                });
            }
        });
    }

    private static void deliver(Runnable runnable) {
        ApiServices.mainThread.post(runnable);
    }
}
