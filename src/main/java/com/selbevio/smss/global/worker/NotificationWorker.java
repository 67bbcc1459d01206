/*
 * Posts the common body, walks the returned array in server order and broadcasts only the first
 * entry whose isCurrent is 1, ignoring any later current entry. An API error is recorded and then
 * retried when no answer came, or failed otherwise. An element that is not an object or does not
 * fit Notify fails the run before any later entry is looked at.
 */
package com.selbevio.smss.global.worker;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonParseException;
import com.selbevio.smss.data.api.Notify;
import com.selbevio.smss.global.GlobalInfo;

import org.json.JSONArray;
import org.json.JSONException;

import logging.Logger;
import network.ApiError;

/**
 * Fetches the server's notices ("getNotification") and hands the current one (is_current 1) to
 * the home screen as the NOTIFICATION broadcast (INTENT_APP_NOTIFICATION). The home screen decides
 * whether it is new, meant for this device and not yet shown often enough.
 */
public class NotificationWorker extends Worker {

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            JSONArray notices = WorkerSupport.postForArray(WorkerSupport.url("getNotification"), WorkerSupport.body());
            for (int i = 0; i < notices.length(); i++) {
                // Each element is turned back into text because Gson is given a string here, not
                // an org.json object; a null result is skipped by the check below.
                Notify notify = GlobalInfo.getInstance().gson.fromJson(notices.getJSONObject(i).toString(), Notify.class);
                if (notify != null && notify.isCurrent == 1) {
                    Intent intent = new Intent();
                    intent.setAction("com.example.smss.global.receiver.NOTIFICATION");
                    intent.putExtra("INTENT_APP_NOTIFICATION", notify);
                    WorkerSupport.broadcast(getApplicationContext(), intent);
                    // Stopping here keeps a run to at most one broadcast; for example, with
                    // current entries at the second and fourth positions, only the second is sent.
                    break;
                }
            }
        } catch (ApiError result) {
            GlobalInfo.recordException(result);
            return WorkerSupport.failed(result);
        } catch (JSONException | JsonParseException e) {
            Logger.log(e);
            return Result.failure();
        }
        return Result.success();
    }
}
