/*
 * Loads the stored licence and returns success at once unless it is a trial, then posts the trial
 * id and key on the common body and parses the answer with the app's Gson. A broadcast goes out
 * when the answer's validity is 0 or differs from the stored one, for example stored 1 and
 * answered 0, or stored 0 and answered 1; equal non-zero values send nothing. A licence that
 * cannot be read, or an answer that does not fit FCMBlockTrial, fails the run, and API errors are
 * recorded and then retried or failed.
 */
package com.selbevio.smss.global.worker;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonParseException;
import com.selbevio.smss.data.api.FCMBlockTrial;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.global.GlobalInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.AppSettings;
import logging.Logger;
import network.ApiError;

/**
 * Every 30 minutes for a trial licence: asks the server for the trial's status ("checkTrial",
 * answered in the form of the "trial" push: id, is_valid, message). A blocked trial, or a status
 * that differs from the stored one, takes the push's path: the FCM_BLOCK_TRIAL broadcast
 * (INTENT_DATA), which stops sending, updates the stored licence and shows the message.
 */
public class TrialBlockWorker extends Worker {

    public TrialBlockWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        License license;
        try {
            license = AppSettings.getInstance().getLicense();
        } catch (Exception e) {
            Logger.log(e);
            return Result.failure();
        }
        // The periodic work outlives the licence it was queued for; only a trial is checked.
        if (license == null || !license.is_trial) {
            return Result.success();
        }
        JSONObject body = WorkerSupport.body();
        try {
            body.put("trialId", license.trial_id);
            // Replaces the licenseKey that body() already put; a null key removes the field, since
            // JSONObject.put with null removes the name.
            body.put("licenseKey", license.license_key);
        } catch (JSONException e) {
            // A failed put is only logged, and the check is still posted.
            Logger.log(e);
        }
        try {
            JSONObject answer = WorkerSupport.postForObject(WorkerSupport.url("checkTrial"), body);
            FCMBlockTrial status = GlobalInfo.getInstance().gson.fromJson(answer.toString(), FCMBlockTrial.class);
            if (status != null && (status.getIsValid() == 0 || status.getIsValid() != license.is_valid)) {
                Intent intent = new Intent();
                intent.setAction("com.example.smss.global.receiver.FCM_BLOCK_TRIAL");
                intent.putExtra("INTENT_DATA", status);
                WorkerSupport.broadcast(getApplicationContext(), intent);
            }
        } catch (ApiError result) {
            GlobalInfo.recordException(result);
            return WorkerSupport.failed(result);
        } catch (JsonParseException e) {
            Logger.log(e);
            return Result.failure();
        }
        return Result.success();
    }
}
