/*
 * Adds a fixed version code to the common body, posts it to the version-info address and hands the
 * parsed array to a TaggedWrapper built with a null first argument. On an API error the callback
 * is told first, then the work is retried when no answer came and failed otherwise; an answer that
 * is not a JSON array counts as failed.
 */
package com.selbevio.smss.global.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppInfo;
import app.ui.chip.TaggedWrapper;
import logging.Logger;
import network.JsonArrayCallback;
import network.ApiError;

/**
 * Asks the server for the app's versions, newest first, at the address the menu's update check
 * uses (AppInfo.getUrlVersionInfo()). TaggedWrapper kind 20 reads the first one and sends it to
 * the home screen as the UPDATED broadcast (INTENT_APP_VERSION), or records the failure.
 */
public class UpdateWorker extends Worker {

    public UpdateWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        JsonArrayCallback callback = new TaggedWrapper(null, 20);
        JSONObject body = WorkerSupport.body();
        try {
            // 849 is the version code of this build, as the update checks compare it.
            body.put("versionCode", 849);
        } catch (JSONException e) {
            // A failed put is only logged, and the request goes out without versionCode.
            Logger.log(e);
        }
        try {
            callback.onResponse(WorkerSupport.postForArray(AppInfo.getUrlVersionInfo(), body));
        } catch (ApiError result) {
            callback.onApiError(result);
            return WorkerSupport.failed(result);
        }
        return Result.success();
    }
}
