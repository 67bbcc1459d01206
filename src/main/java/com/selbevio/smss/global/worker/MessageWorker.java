/*
 * Adds the sent total, 0 when the input lacks it, to the common body and posts it synchronously.
 * The JSON answer or the error goes to a MultiTypeWrapper built around this worker, and an error
 * is retried when no answer came and failed otherwise.
 */
package com.selbevio.smss.global.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.json.JSONException;
import org.json.JSONObject;

import app.wrapper.MultiTypeWrapper;
import logging.Logger;
import network.JsonObjectCallback;
import network.ApiError;

/**
 * Reports the number of messages a send run delivered (INTENT_TOTAL_SENT) to the server
 * ("updateMessage"). The answer goes to MultiTypeWrapper type 16, which clears sending on a reply
 * and on a failure alike.
 */
public class MessageWorker extends Worker {
    /** True while the report is on its way. */
    public boolean sending;

    public MessageWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        JsonObjectCallback callback = new MultiTypeWrapper(this, 16);
        JSONObject body = WorkerSupport.body();
        try {
            // A JSONException here is only logged, and the report still goes out without
            // totalSent.
            body.put("totalSent", getInputData().getInt("INTENT_TOTAL_SENT", 0));
        } catch (JSONException e) {
            Logger.log(e);
        }
        // Raised just before the post, because the callback holds this worker and handles the
        // result as soon as it arrives.
        sending = true;
        try {
            callback.onResponse(WorkerSupport.postForObject(WorkerSupport.url("updateMessage"), body));
        } catch (ApiError result) {
            callback.onApiError(result);
            return WorkerSupport.failed(result);
        }
        return Result.success();
    }
}
