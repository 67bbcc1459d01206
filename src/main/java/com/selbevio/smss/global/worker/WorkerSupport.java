/*
 * A worker takes the shared fields from body(), adds its own and sends them through post or one of
 * its two parsing wrappers, all of which block the calling thread. Every failure becomes one
 * ApiError whose code failed() reads: 0 for no answer, the HTTP status for a refusal, and 200 for
 * a 2xx body that is not the expected JSON. Results the screens need go out through broadcast, and
 * the class keeps no state beyond the JSON media type.
 */
package com.selbevio.smss.global.worker;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.ListenableWorker;

import com.selbevio.smss.data.api.License;
import com.selbevio.smss.global.GlobalInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.config.AppInfo;
import app.prefs.AppSettings;
import logging.Logger;
import network.HttpClientHolder;
import network.ApiError;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the workers share. A worker runs on WorkManager's own thread and must finish its work
 * before it returns, so it calls the app's server with a blocking POST of a JSON body on the
 * app's one client (HttpClientHolder.client). A failure comes back as a ApiError shaped as
 * ApiCall makes it: the HTTP status (0 without an answer), an empty message and the body.
 */
final class WorkerSupport {
    /**
     * RequestBody.create takes its encoding from this charset, so the body is sent as UTF-8.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private WorkerSupport() {
    }

    /** The endpoint on the server in use (AppInfo.url). */
    static String url(String endpoint) {
        return AppInfo.url(endpoint);
    }

    /**
     * The fields every worker call carries: this device, the application, the platform and the
     * stored licence key (empty without a licence).
     */
    static JSONObject body() {
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", GlobalInfo.getInstance().getDeviceUniqueId());
            body.put("applicationId", "com.example.smss");
            body.put("platform", "1");
            License license = null;
            // A licence that cannot be read is logged and treated as none, so the body still goes
            // out with an empty key instead of failing the worker.
            try {
                license = AppSettings.getInstance().getLicense();
            } catch (Exception e) {
                Logger.log(e);
            }
            body.put("licenseKey", license != null && license.license_key != null ? license.license_key : "");
        } catch (JSONException e) {
            Logger.log(e);
        }
        return body;
    }

    /** The answer's text for a 2xx status. */
    static String post(String url, JSONObject body) throws ApiError {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(body.toString(), JSON))
                .build();
        // try-with-resources closes the response even when the status check throws, which releases
        // its connection back to the shared client.
        try (Response response = HttpClientHolder.client.newCall(request).execute()) {
            // The body is read before the status check, so a refused call still carries the
            // server's text; a response with no body gives an empty string.
            String text = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                throw new ApiError(response.code(), null, text, null);
            }
            return text;
        } catch (IOException e) {
            throw new ApiError(0, null, null, e);
        }
    }

    static JSONObject postForObject(String url, JSONObject body) throws ApiError {
        String text = post(url, body);
        try {
            // Text that is not a JSON object, such as an array or an empty 2xx body, is reported
            // as code 200 with the text kept, so failed() ends the run instead of retrying.
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new ApiError(200, null, text, e);
        }
    }

    static JSONArray postForArray(String url, JSONObject body) throws ApiError {
        String text = post(url, body);
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            throw new ApiError(200, null, text, e);
        }
    }

    /**
     * A call that got no answer is tried again later (the work keeps its network constraint);
     * a refusal or an unreadable answer ends this run.
     */
    static ListenableWorker.Result failed(ApiError result) {
        // For example, a timeout (0) is retried under WorkManager's backoff, while a 500 or the
        // 200 of an unreadable body ends the run.
        return result.code == 0 ? ListenableWorker.Result.retry() : ListenableWorker.Result.failure();
    }

    /**
     * Sends an in-app broadcast the way the screens register for it: through the local broadcast
     * manager from API 24, as a global broadcast below that.
     */
    static void broadcast(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
            context.sendBroadcast(intent);
        }
    }
}
