/*
 * Reads the action code from the work input, gets the History DAO from the GlobalInfo singleton
 * and makes one insert or delete per run. Any exception from formatting or the DAO is logged and
 * ends the run as failure, which WorkManager does not retry. A missing action reads as 0, matches
 * no case and still returns success.
 */
package com.selbevio.smss.global.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selbevio.smss.data.entities.History;
import com.selbevio.smss.global.GlobalInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.customer.SettingPresenter;
import dao.HistoryDao;
import logging.Logger;

/**
 * The sending history in the History table. INTENT_ACTION picks the work:
 * 1 (after a send run, HomeActivity): adds one row with the file path, message, template ids and
 * sent count, stamped with the current time;
 * 2 (licence screen): clears the whole history;
 * 3 (app start): clears the rows of earlier days, keeping today's, which Settings lists.
 */
public class HistoryWorker extends Worker {
    /**
     * timeSent is written as "yyyy-MM-dd HH:mm:ss", the format the history list parses; a day is
     * its first ten characters (SettingPresenter.DAY).
     */
    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public HistoryWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data input = getInputData();
        HistoryDao dao = GlobalInfo.getInstance().database.historyDao();
        try {
            switch (input.getInt("INTENT_ACTION", 0)) {
                case 1: {
                    // A new SimpleDateFormat is built on each run rather than shared, because that
                    // class is not thread-safe. HH gives a 24-hour clock, so a send at 2 pm is
                    // stored with hour 14.
                    String timeSent = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(new Date());
                    // Missing string inputs arrive as null and a missing count as 0, and they are
                    // passed to the History constructor as they are.
                    dao.insert(new History(input.getString("INTENT_FILE_PATH"), input.getString("INTENT_TEMPLATE"),
                            input.getString("INTENT_SMS"), input.getInt("INTENT_SENT_COUNT", 0), timeSent));
                    break;
                }
                case 2:
                    dao.deleteAll();
                    break;
                case 3: {
                    // timeSent starts with its day, so the rows of earlier days sort before today.
                    dao.deleteBefore(new SimpleDateFormat(SettingPresenter.DAY, Locale.getDefault()).format(new Date()));
                    break;
                }
            }
        } catch (Exception e) {
            // Logged here because the failure result is returned without output data.
            Logger.log(e);
            return Result.failure();
        }
        return Result.success();
    }
}
