/*
 * Fetches network time at startup and decides how the splash screen proceeds. Kind 10 queries an
 * NTP server while holding the presenter's lock, then posts the outcome through the presenter's
 * mainHandler: a success as a kind 11 dispatcher, a failure as a TimeFailureTask. Kind 11 stores
 * the time in GlobalInfo and compares it with the stored sync timestamp. It then either refetches
 * sync data or checks Play Services, root and the block list before applying the cached data.
 */
package app.activity;

import com.selbevio.smss.data.api.Blocked;
import com.selbevio.smss.data.api.SyncData;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.SplashActivity;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import app.res.StringResources;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import app.core.ActionHolder;
import logging.ErrorLogger;
import outcome.TimeResult;
import storage.Preferences;
import app.prefs.AppSettings;
import util.StringUtils;
import presenter.SplashPresenter;
import logging.Logger;
import timesync.TimeFailure;
import timesync.TimeSuccess;
import timetasks.TimeFailureTask;

/**
 * One Runnable that carries a target and an argument and runs the action chosen by kind. Each case
 * casts target and arg to the types it expects, so a mismatched pair fails with ClassCastException
 * when run, not when built. The app's kinds are 10 and 11 (the network time check at start); the
 * library code that R8 merged into this class is kept apart in TaskDispatcherLeftover.java.
 */
public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * kind picks the branch in run(); any other value does nothing.
     */
    public TaskDispatcher(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Runs on whatever thread executes the kind 10 task; target must be a SplashPresenter and arg
     * the server host name.
     */
    private void fetchNetworkTime() {
        SplashPresenter customerFetcher = (SplashPresenter) this.target;
        String server = (String) this.arg;
        TimeResult timeResult;
        // Holding the presenter's monitor makes overlapping fetches on the same presenter run one
        // after another.
        synchronized (customerFetcher) {
            NTPUDPClient nTPUDPClient = new NTPUDPClient();
            try {
                // Waits at most 5000 ms for a reply, so an unreachable server ends in the catch
                // branch instead of blocking indefinitely.
                nTPUDPClient.setDefaultTimeout(5000);
                TimeInfo timeInfo = nTPUDPClient.getTime(InetAddress.getByName(server));
                Date date = new Date(timeInfo.getMessage().getTransmitTimeStamp().getTime());
                timeResult = new TimeSuccess(date);
            } catch (Exception e) {
                GlobalInfo.getInstance().getClass();
                GlobalInfo.recordException(e);
                timeResult = new TimeFailure();
            } finally {
                nTPUDPClient.close();
            }
        }
        // The result is posted only after the synchronized block ends; a success is unpacked by
        // kind 11, a failure by TimeFailureTask.
        if (timeResult instanceof TimeSuccess) {
            customerFetcher.mainHandler.post(new TaskDispatcher(customerFetcher, (TimeSuccess) timeResult, 11));
        } else {
            customerFetcher.mainHandler.post(new TimeFailureTask(customerFetcher, timeResult));
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 10:
                fetchNetworkTime();
                return;
            case 11: {
                SplashPresenter customerFetcher = (SplashPresenter) this.target;
                TimeSuccess timeSuccess = (TimeSuccess) this.arg;
                SplashActivity splashActivity = (SplashActivity) customerFetcher.activity;
                splashActivity.getClass();
                Date date = timeSuccess.date;
                // startCalendar and lastRefreshCalendar both receive this same Calendar instance,
                // and timeRefreshed is reset to false.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                GlobalInfo.getInstance().startCalendar = calendar;
                GlobalInfo globalInfo = GlobalInfo.getInstance();
                globalInfo.timeRefreshed = false;
                globalInfo.lastRefreshCalendar = calendar;
                SyncData data = AppSettings.getInstance().getSyncData();
                // Missing sync data or a blank timestamp skips every check below and fetches fresh
                // sync data.
                if (data != null && !StringUtils.isBlank(data.getTimestamp())) {
                    // The T separator is replaced by a space before parsing with the shared
                    // dateFormat. A null result means the timestamp did not parse, which leads to
                    // the error notice further down.
                    Calendar calendarParseCalendarWithFormat = ActionHolder.parseCalendarWithFormat(data.getTimestamp().replace("T", " "), (SimpleDateFormat) ActionHolder.getInstance().dateFormat);
                    if (calendarParseCalendarWithFormat != null) {
                        // Field 10 is Calendar.HOUR, so the timestamp moves forward 7 hours. It
                        // then moves hourSyncData more hours, which defaults to 2 and stays 2 if
                        // reading the preference throws.
                        calendarParseCalendarWithFormat.add(10, 7);
                        AppSettings appSettings = AppSettings.getInstance();
                        appSettings.getClass();
                        int hourSyncData = 2;
                        try {
                            hourSyncData = ((Preferences) appSettings.prefs).getInt("hourSyncData", 2);
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                        calendarParseCalendarWithFormat.add(10, hourSyncData);
                        // Example: a stored time of 08:00 becomes 17:00 with the default. A
                        // network time of 18:00 is later, so sync data is refetched; 16:00 keeps
                        // the cached data.
                        if (calendarParseCalendarWithFormat.getTimeInMillis() < calendar.getTimeInMillis()) {
                            splashActivity.fetchSyncData();
                        } else {
                            GlobalInfo info = GlobalInfo.getInstance();
                            info.getClass();
                            // A result of 0 is ConnectionResult.SUCCESS. When Play Services is
                            // missing or outdated, the data's isAcceptGoogle flag can still let
                            // the flow continue.
                            if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(info, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0 || data.isAcceptGoogle()) {
                                // A rooted device stops the flow with a choice dialog unless the
                                // sync data accepts rooted devices.
                                if (splashActivity.permissionHelper.isRooted() && !data.isAcceptRooted()) {
                                    splashActivity.showChoiceDialog(splashActivity, "Cảnh báo", StringUtils.getString(StringResources.text_close), 14,
                                            "Hỗ trợ", 35,
                                            "Thiết bị của bạn đã bị Root, bạn hãy gỡ bõ toàn bộ Root và khôi phục lại cài đặt của nhà sản xuất để tiếp tục sử dụng ứng dụng.");
                                } else if (data.getBlockedList() != null && !data.getBlockedList().isEmpty()) {
                                    // Only the first blocked entry is checked: status 1 shows its
                                    // title and reason as a notice, and any other status applies
                                    // the data as usual.
                                    Blocked blocked = (Blocked) data.getBlockedList().get(0);
                                    if (blocked.getStatus() == 1) {
                                        splashActivity.showNotice(14, splashActivity, blocked.getTitle(), blocked.getReason());
                                    } else {
                                        splashActivity.applySyncData(data);
                                    }
                                } else {
                                    splashActivity.applySyncData(data);
                                }
                            } else {
                                splashActivity.showInfoDialogSimple(14, splashActivity, StringUtils.getString(StringResources.text_close),
                                        "Dịch vụ Google Play Services không có sẵn hoặc đã quá lỗi thời trên thiết bị của bạn, vui lòng cài đặt hoặc cập nhật phiên bản mới nhất của Google Play Services để tiếp tục sử dụng ứng dụng.");
                            }
                        }
                    } else {
                        splashActivity.showNotice(14, splashActivity, "Thông báo", Logger.concat("Có lỗi xảy ra khi đồng bộ thời gian với máy chủ vui lòng thử lại sau hoặc liên hệ Zalo ", AppSettings.getInstance().getSupportContact(), " để được hỗ trợ."));
                    }
                } else {
                    splashActivity.fetchSyncData();
                }
                return;
            }
        }
    }
}
