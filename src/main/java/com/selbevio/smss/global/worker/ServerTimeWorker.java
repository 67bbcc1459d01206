/*
 * Posts the common body, reads "timestamp" from the answer, turns its T separator into a space and
 * parses it with ActionHolder.parseCalendar. Only a parsed value reaches GlobalInfo, where
 * timeRefreshed is cleared and lastRefreshCalendar replaced. An empty or unparseable timestamp
 * fails the run and leaves both fields untouched, and API errors are recorded, then retried or
 * failed.
 */
package com.selbevio.smss.global.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selbevio.smss.global.GlobalInfo;

import java.util.Calendar;

import app.core.ActionHolder;
import network.ApiError;
import util.StringUtils;

/**
 * Runs every "hourSyncData" hours while the home screen has been opened: asks the server for its
 * time ("serverTime", answer {"timestamp": "yyyy-MM-ddTHH:mm:ss"}) and makes it the app's last
 * refresh time, as the sync at start does. The session start (startCalendar) is left alone, so the
 * session still expires on time.
 */
public class ServerTimeWorker extends Worker {

    public ServerTimeWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            // optString returns an empty string for a missing key, so an answer without a
            // timestamp fails at the check below instead of throwing.
            String timestamp = WorkerSupport.postForObject(WorkerSupport.url("serverTime"), WorkerSupport.body()).optString("timestamp");
            if (StringUtils.isEmpty(timestamp)) {
                return Result.failure();
            }
            // The server's timestamp is read as the sync data's is.
            Calendar serverTime = ActionHolder.parseCalendar(timestamp.replace("T", " "));
            if (serverTime == null) {
                return Result.failure();
            }
            GlobalInfo info = GlobalInfo.getInstance();
            info.timeRefreshed = false;
            info.lastRefreshCalendar = serverTime;
        } catch (ApiError result) {
            GlobalInfo.recordException(result);
            return WorkerSupport.failed(result);
        }
        return Result.success();
    }
}
