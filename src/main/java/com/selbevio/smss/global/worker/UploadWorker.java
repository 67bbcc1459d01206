/*
 * Picks a source, reads the whole file into memory, encodes it as Base64 and posts the name and
 * the data on the common body. A readable path comes first; otherwise a non-empty URI is opened
 * through the content resolver, and with neither the run fails at once. Read errors, permission
 * errors and a failed JSON put are logged and fail the run, while API errors are recorded and then
 * retried or failed.
 */
package com.selbevio.smss.global.worker;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selbevio.smss.global.GlobalInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import logging.Logger;
import network.ApiError;

import org.apache.commons.io.IOUtils;
import util.StringUtils;

/**
 * Uploads the customer file a send run was made from ("uploadFile": fileName and the content as
 * Base64 in fileData). The home screen queues it only for a paid licence with uploads enabled and
 * a file within the size limit. The file is read from INTENT_FILE_PATH, or through the content
 * resolver from INTENT_FILE_URI when the path cannot be read.
 */
public class UploadWorker extends Worker {

    public UploadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String filePath = getInputData().getString("INTENT_FILE_PATH");
        String fileUri = getInputData().getString("INTENT_FILE_URI");
        String fileName;
        byte[] content;
        try {
            // A null or empty path gives no File, so the URI branch names the upload from the URI
            // itself.
            File file = StringUtils.isEmpty(filePath) ? null : new File(filePath);
            if (file != null && file.canRead()) {
                fileName = file.getName();
                try (InputStream in = new FileInputStream(file)) {
                    content = IOUtils.toByteArray(in);
                }
            } else if (!StringUtils.isEmpty(fileUri)) {
                Uri uri = Uri.parse(fileUri);
                // A path that exists but cannot be read still names the upload; for example, a
                // path ending in list.csv paired with a content URI is sent as list.csv. Without a
                // path, getLastPathSegment is used, and it may be null.
                fileName = file != null ? file.getName() : uri.getLastPathSegment();
                try (InputStream in = getApplicationContext().getContentResolver().openInputStream(uri)) {
                    // openInputStream can return null instead of throwing, and that ends the run
                    // as failure here.
                    if (in == null) {
                        return Result.failure();
                    }
                    content = IOUtils.toByteArray(in);
                }
            } else {
                return Result.failure();
            }
        } catch (IOException | SecurityException e) {
            Logger.log(e);
            return Result.failure();
        }
        JSONObject body = WorkerSupport.body();
        try {
            body.put("fileName", fileName);
            // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the JSON
            // string. The text is about four thirds the size of the file, so 3,000 bytes become
            // 4,000 characters.
            body.put("fileData", Base64.encodeToString(content, Base64.NO_WRAP));
        } catch (JSONException e) {
            Logger.log(e);
            return Result.failure();
        }
        try {
            WorkerSupport.post(WorkerSupport.url("uploadFile"), body);
        } catch (ApiError result) {
            GlobalInfo.recordException(result);
            return WorkerSupport.failed(result);
        }
        return Result.success();
    }
}
