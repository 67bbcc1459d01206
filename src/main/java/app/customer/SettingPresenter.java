/*
 * Turns the day's history into the settings screen's list: load formats today's date, queries the
 * history DAO for that day on an I/O thread and delivers the rows to show on the main thread. show
 * is handed either the queried rows or, after a logged error, an empty list, so both outcomes end
 * in the same view update. Each subscription is added to the presenter's disposables.
 */
package app.customer;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selbevio.smss.data.entities.History;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.SettingActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.adapter.HistoryNotificationAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import logging.ErrorLogger;
import presenter.BasePresenter;

/**
 * The settings screen's helper: lists today's sends under the history row. A History row's
 * timeSent starts with its day in DAY format, which is how today's rows are found and deleted.
 */
public final class SettingPresenter extends BasePresenter {
    public static final String DAY = "yyyy-MM-dd";

    public SettingPresenter(int kind, boolean flag) {
        super(kind, flag);
    }

    /**
     * Reads today's rows off the main thread. With rows, the list and the delete button show and
     * the no-data line hides; without rows (or when the read fails) it is the other way round.
     */
    public void load() {
        // The date is fixed when load runs, so a screen kept open past midnight shows the old day
        // until load runs again, for example after a delete.
        String today = new SimpleDateFormat(DAY, Locale.getDefault()).format(new Date());
        disposables.add(GlobalInfo.getInstance().database.historyDao().getByDay(today)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> {
                    ErrorLogger.log(error);
                    show(new ArrayList<>());
                }));
    }

    /** A row tap opens that send's details (result 23 of the screen). */
    public void show(List<History> rows) {
        // activity is cast to SettingActivity, so the presenter must be attached to that screen
        // before rows arrive.
        SettingActivity screen = (SettingActivity) activity;
        boolean empty = rows.isEmpty();
        screen.historyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        screen.historyList.setVisibility(empty ? View.GONE : View.VISIBLE);
        screen.deleteHistoryButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        // A new adapter and layout manager are made on every show, so a reload replaces the whole
        // list.
        HistoryNotificationAdapter adapter = new HistoryNotificationAdapter(rows);
        adapter.activity = screen;
        screen.historyList.setLayoutManager(new LinearLayoutManager(screen));
        screen.historyList.setAdapter(adapter);
    }
}
