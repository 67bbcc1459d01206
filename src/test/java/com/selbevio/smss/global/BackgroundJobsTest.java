/*
 * Exercises the app's background paths against a live AppServer without NTP. These are push
 * messages through FCMService, the home screen's receivers and timers, the WorkManager workers and
 * the session timeout. Workers run either directly or by releasing their constraints in the test
 * driver. Each test stores a licence first, since the home screen works from it, then opens
 * HomeActivity with RunningService bound by hand. Results are read from dialogs, notifications,
 * stored settings and the requests the server recorded.
 */
package com.selbevio.smss.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbevio.smss.AppTestBase;
import com.selbevio.smss.StandIns;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.model.Message;
import com.selbevio.smss.data.model.SimSubscription;
import com.selbevio.smss.global.service.FCMService;
import com.selbevio.smss.global.service.RunningService;
import com.selbevio.smss.global.worker.NotificationWorker;
import com.selbevio.smss.global.worker.ServerTimeWorker;
import com.selbevio.smss.global.worker.TrialBlockWorker;
import com.selbevio.smss.global.worker.UpdateWorker;
import com.selbevio.smss.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.dialog.SendSmsDialog;
import app.prefs.AppSettings;
import app.res.IdRes;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import enums.Operator;
import standin.AppServer;

/** Push messages, the home screen's broadcasts, the background workers and the session. */
public class BackgroundJobsTest extends AppTestBase {
    /**
     * Built with false, so no NtpResponder starts and standIns.ntp stays null in these tests.
     */
    @Rule
    public StandIns standIns = new StandIns(false);
    /**
     * Kept so a test can drive the lifecycle of the screen openHome built last; each openHome call
     * replaces it.
     */
    private ActivityController<HomeActivity> homeScreen;

    @Before
    public void useStandIn() {
        // What the remote config applied at start leaves behind: the app server's address.
        app.serverUrl = AppServer.base(AppServer.PRIMARY_PORT);
    }

    /** A stored licence, a trial one or a paid one, as the licence check leaves it for the home screen. */
    private void storeLicence(boolean trial) {
        License license = new License();
        license.license_key = trial ? "TRIAL-KEY" : "PAID-KEY";
        license.is_trial = trial;
        // 7 is the id that the trial push and the trial check in the tests below refer to.
        license.trial_id = 7;
        // The licence starts valid, so a test can watch a block turn it to 0.
        license.is_valid = 1;
        AppSettings.getInstance().setLicense(license);
    }

    /** The home screen with its sending service bound, as Android binds it. */
    private HomeActivity openHome(boolean batteryExempt) {
        // Robolectric binds no service by itself: the service is created here, and its binder is
        // registered so the home screen's bindService receives it.
        RunningService service = Robolectric.setupService(RunningService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RunningService.class),
                service.onBind(new Intent(app, RunningService.class)));
        // The exemption flag decides whether the home screen asks about battery optimisation at
        // start; false brings the prompt.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), batteryExempt);
        homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        // Drains what the screen posted while starting, such as its first dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return homeScreen.get();
    }

    private ListenableWorker.Result runWorker(Class<? extends Worker> worker) {
        // doWork runs the worker on the calling thread and returns its result directly, with no
        // WorkManager scheduling.
        ListenableWorker.Result result = TestWorkerBuilder.from(app, worker, Executors.newSingleThreadExecutor()).build().doWork();
        // Whatever the worker posted to the main thread, such as a dialog, runs before the result
        // is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private void serverData(String key, String json) {
        // The lock is taken on data itself, so the add cannot overlap a read of data made under
        // the same lock.
        synchronized (standIns.server.data) {
            standIns.server.data.add(key, JsonParser.parseString(json));
        }
    }

    private static RemoteMessage push(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Arguments come as key, value pairs; an odd count makes keysAndValues[i + 1] throw.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private static AlertDialog shownDialog() {
        // Only the newest dialog is checked: if it was dismissed, this gives null even when an
        // older one still shows.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String text(AlertDialog dialog, int id) {
        // A missing view makes this throw a NullPointerException instead of returning empty text.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The click's follow-up work on the main looper runs before the test checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification notification(String tag, int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null tag finds a notification that was posted without a tag.
        return shadowOf(manager).getNotification(tag, id);
    }

    @Test
    public void pushWithTitleAndBodyIsShownAsNotification18() {
        // The gcm.n.title and gcm.n.body keys carry the texts, which the app posts as the untagged
        // notification 18.
        Robolectric.setupService(FCMService.class).onMessageReceived(push("gcm.n.e", "1",
                "gcm.n.title", "Khuyến mãi", "gcm.n.body", "Giảm 20% gói 6 tháng"));
        Notification shown = notification(null, 18);
        assertEquals("Khuyến mãi", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Giảm 20% gói 6 tháng", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void newTokenIsStored() {
        Robolectric.setupService(FCMService.class).onNewToken("token-1");
        assertEquals("token-1", AppSettings.getInstance().getFirebaseToken());
    }

    @Test
    public void malformedPushIsDroppedButItsNotificationShown() {
        // The bundle value stops after its first key, so it cannot be parsed as JSON; the separate
        // title and body keys still reach the notification.
        Robolectric.setupService(FCMService.class).onMessageReceived(push("type", "sdk", "bundle", "{\"email\":",
                "title", "Thông báo", "body", "Mã kích hoạt mới"));
        assertNull(AppSettings.getInstance().getFcmLicenseKey());
        assertEquals("Mã kích hoạt mới", notification(null, 18).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void trialPushStopsTheRunAndBlocksTheTrial() {
        storeLicence(true);
        HomeActivity home = openHome(true);
        // Marks a sending run as under way, so the test can see the push stop it.
        home.runningService.running = true;
        // The pushed id 7 matches the stored trial_id, and is_valid 0 marks the trial as blocked.
        Robolectric.setupService(FCMService.class).onMessageReceived(push("type", "trial",
                "bundle", "{\"id\":7,\"is_valid\":0,\"message\":\"Bản dùng thử đã bị khóa\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(home.runningService.running);
        // The push's is_valid is written into the stored licence.
        assertEquals(0, AppSettings.getInstance().getLicense().is_valid);
        AlertDialog dialog = shownDialog();
        assertEquals("Bản dùng thử đã bị khóa", text(dialog, android.R.id.message));
        // The dialog's negative button closes the home screen.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateWorkerBringsTheUpdateDialogOrTheForcedOne() throws Exception {
        // version_code 850 is above the 849 the app reports below, and force_update 0 gives a
        // dialog that can be put off.
        serverData("versions", "[{\"app_version\":\"8.5.0\",\"version_code\":850,\"force_update\":0,\"url\":\"http://127.0.0.1/a.apk\",\"description\":\"Sửa lỗi gửi tin\"}]");
        storeLicence(false);
        HomeActivity home = openHome(true);
        // The home screen queued the check at start; the network comes up.
        WorkInfo work = WorkManager.getInstance(app).getWorkInfosByTag("UpdateWorker").get().get(0);
        // setAllConstraintsMet lets the test driver run the queued work on its own threads, so
        // waitFor drains the main looper until the dialog appears.
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.getId());
        waitFor(() -> shownDialog() != null);
        AlertDialog later = shownDialog();
        assertEquals("Sửa lỗi gửi tin", text(later, android.R.id.message));
        assertEquals("Để sau", later.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The request carries the app's own version code, 849.
        assertEquals(849, standIns.last("versionInfo").body.get("versionCode").getAsInt());
        TextView banner = home.findViewById(IdRes.tvNotification);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Besides the dialog, the banner names the newer version.
        assertTrue(banner.getText().toString().contains("8.5.0"));
        // "Later" is remembered: the next check only shows the banner and looks for notices.
        press(later, AlertDialog.BUTTON_NEGATIVE);
        // After the dialog is put off, this run shows no dialog but queues exactly one
        // NotificationWorker.
        assertEquals(ListenableWorker.Result.success(), runWorker(UpdateWorker.class));
        assertNull(shownDialog());
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag("NotificationWorker").get().size());

        // force_update is now 1: the dialog has no negative button, and its positive button opens
        // the download url and finishes the home screen.
        serverData("versions", "[{\"app_version\":\"8.5.1\",\"version_code\":851,\"force_update\":1,\"url\":\"http://127.0.0.1/a.apk\",\"description\":\"Bắt buộc cập nhật\"}]");
        assertEquals(ListenableWorker.Result.success(), runWorker(UpdateWorker.class));
        AlertDialog forced = shownDialog();
        assertEquals("Bắt buộc cập nhật", text(forced, android.R.id.message));
        assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        press(forced, AlertDialog.BUTTON_POSITIVE);
        // The started activity's data is the url from the server's version entry.
        assertEquals("http://127.0.0.1/a.apk", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuUpdateCheckSaysTheAppIsUpToDate() throws Exception {
        storeLicence(false);
        HomeActivity home = openHome(true);
        // The more button opens the popup menu, whose update entry starts the same check by hand.
        home.findViewById(IdRes.ivMore).performClick();
        home.popupMenu.findViewById(IdRes.llUpdate).performClick();
        // No versions were added to the server's data in this test, and the reply shows the
        // up-to-date message.
        waitFor(() -> shownDialog() != null && text(shownDialog(), android.R.id.message).contains("phiên bản mới nhất"));
        assertNotNull(standIns.last("versionInfo"));
    }

    @Test
    public void serverNoticeIsShownAtMostItsTimes() {
        // times 2 limits this notice to two showings, so three worker runs give only two dialogs.
        serverData("notices", "[{\"id\":3,\"title\":\"Bảo trì\",\"description\":\"Máy chủ bảo trì lúc 22h\",\"times\":2,\"is_current\":1,\"device_id_list\":\"\"}]");
        storeLicence(false);
        HomeActivity home = openHome(true);
        int shown = 0;
        for (int i = 0; i < 3; i++) {
            assertEquals(ListenableWorker.Result.success(), runWorker(NotificationWorker.class));
            AlertDialog notice = shownDialog();
            if (notice != null) {
                assertEquals("Máy chủ bảo trì lúc 22h", text(notice, android.R.id.message));
                // Pressing OK dismisses the notice, so the next run's shownDialog can only find a
                // new dialog.
                press(notice, AlertDialog.BUTTON_POSITIVE);
                shown++;
            }
        }
        assertEquals(2, shown);
        // A newer notice starts its own count.
        serverData("notices", "[{\"id\":4,\"title\":\"Bảo trì\",\"description\":\"Đã bảo trì xong\",\"times\":1,\"is_current\":1,\"device_id_list\":\"\"}]");
        // The new id 4 with times 1 shows once, and the next run shows nothing.
        runWorker(NotificationWorker.class);
        assertEquals("Đã bảo trì xong", text(shownDialog(), android.R.id.message));
        press(shownDialog(), AlertDialog.BUTTON_POSITIVE);
        runWorker(NotificationWorker.class);
        assertNull(shownDialog());
    }

    @Test
    public void sessionEndsAfterTheSetHours() {
        // One hour, so the session ends once 3600 seconds have passed on the test clock.
        put("sessionHour", "1");
        TestScheduler clock = new TestScheduler();
        // Every use of the computation scheduler now gets the TestScheduler, so the session timer
        // moves only when the test advances it; AppTestBase resets this afterwards.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        storeLicence(false);
        HomeActivity home = openHome(true);

        // The timer ticks every second; the test lets ten seconds pass at a time.
        for (int seconds = 0; seconds <= 3610; seconds += 10) {
            // At 3600 the screen is still open; the step to 3610 ends the session, so the check at
            // 3610 is the first to see it finishing.
            assertEquals(seconds > 3600, home.isFinishing());
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            // Runs whatever the ticks posted to the main looper before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(home.isFinishing());
        // The session's end posts notification 19 under the tag SMSS and also shows a toast.
        assertNotNull(notification("SMSS", 19));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Phiên làm việc đã hết hạn"));
    }

    @Test
    public void sessionEndedElsewhereOrWhileAwayClosesHome() {
        storeLicence(false);
        // The settings screen ends the session with the finish broadcast.
        HomeActivity home = openHome(true);
        // Sent through LocalBroadcastManager, where the home screen listens for this action with
        // the extra set to true.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("com.example.smss.global.receiver.finish").putExtra("INTENT_ACTION_FINISH", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());

        // Back on the home screen after the set hours (8 unless configured).
        home = openHome(true);
        // Moving the recorded session start back 8 hours makes the session overdue, and the pause
        // and resume run the check that a return to the screen runs.
        app.startCalendar.add(Calendar.HOUR_OF_DAY, -8);
        homeScreen.pause().resume();
        assertTrue(home.isFinishing());
        // Ending the session this way posts the same notification 19 as the timer does.
        assertNotNull(notification("SMSS", 19));
    }

    @Test
    public void batteryPromptsAskForTheExemptionAndWarnOfPowerSave() {
        storeLicence(false);
        // Not exempt from battery optimisation, so the prompt shows as soon as the screen opens.
        HomeActivity home = openHome(false);
        AlertDialog prompt = shownDialog();
        assertEquals("Tối ưu hóa pin", text(prompt, androidx.appcompat.R.id.alertTitle));
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        Intent asked = shadowOf(home).getNextStartedActivity();
        // The positive button asks the system for the exemption through its settings action.
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", asked.getAction());

        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsPowerSaveMode(true);
        // A system broadcast, so it is sent on the Application and not through
        // LocalBroadcastManager.
        app.sendBroadcast(new Intent("android.os.action.POWER_SAVE_MODE_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tiết kiệm pin", text(shownDialog(), androidx.appcompat.R.id.alertTitle));
    }

    @Test
    public void lowMemoryPostsNotification20() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.lowMemory = true;
        // The shadow ActivityManager reports low memory when the app asks, and onTrimMemory is
        // then called as the system would call it.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        // The warning is posted as notification 20 under the tag SMSS.
        assertEquals("Cảnh báo hết dung lượng bộ nhớ", notification("SMSS", 20).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void serverTimeWorkerTakesTheServerClock() throws Exception {
        // The server's clock is fixed at 05:06:07 UTC, so its answer is known in advance.
        standIns.server.setClock(Clock.fixed(Instant.parse("2025-03-04T05:06:07Z"), ZoneOffset.UTC));
        storeLicence(false);
        openHome(true);
        // The home screen queued the resync every hourSyncData hours (2 unless configured).
        WorkInfo work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ServerTimeWorker").get().get(0);
        // The periodic work repeats every 2 hours, the default for hourSyncData.
        assertEquals(TimeUnit.HOURS.toMillis(2), work.getPeriodicityInfo().getRepeatIntervalMillis());
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.getId());
        // The server's UTC clock is read as Vietnam time (UTC+7), as the sync at start reads it.
        waitFor(() -> app.lastRefreshCalendar != null && app.lastRefreshCalendar.get(Calendar.HOUR_OF_DAY) == 12);
        // Read at UTC+7, 05:06:07 becomes 12:06:07, which is why the test waited for hour 12 and
        // checks second 7.
        Calendar synced = app.lastRefreshCalendar;
        assertEquals(2025, synced.get(Calendar.YEAR));
        assertEquals(7, synced.get(Calendar.SECOND));
        // The request carries the device id that the app reports.
        assertEquals(app.getDeviceUniqueId(), standIns.last("serverTime").field("deviceId"));

        // A refusal ends the run; no answer at all has it tried again.
        standIns.server.setStatus("serverTime", 500);
        // With the status set to 500, the worker reports failure instead of asking for a retry.
        assertEquals(ListenableWorker.Result.failure(), runWorker(ServerTimeWorker.class));
        standIns.server.close();
        // With the server closed, no answer comes back, and the worker asks for a retry.
        assertEquals(ListenableWorker.Result.retry(), runWorker(ServerTimeWorker.class));
        // Neither failed run changes the stored sync time.
        assertEquals(synced, app.lastRefreshCalendar);
    }

    @Test
    public void trialBlockWorkerChecksOnlyATrialAndBlocksIt() throws Exception {
        storeLicence(false);
        // With a paid licence the worker succeeds without calling the server.
        assertEquals(ListenableWorker.Result.success(), runWorker(TrialBlockWorker.class));
        assertNull(standIns.last("checkTrial"));

        storeLicence(true);
        HomeActivity home = openHome(true);
        // The home screen queued the check every 30 minutes for the trial; its first run comes.
        WorkInfo work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("TrialBlockWorker").get().get(0);
        // For a trial, the check repeats every 30 minutes.
        assertEquals(TimeUnit.MINUTES.toMillis(30), work.getPeriodicityInfo().getRepeatIntervalMillis());
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.getId());
        waitFor(() -> shownDialog() != null);
        // The request names the stored trial id 7 and the trial key; the server's answer blocks
        // the trial, so the stored licence turns invalid and the trial-time dialog shows.
        JsonObject asked = standIns.last("checkTrial").body;
        assertEquals(7, asked.get("trialId").getAsInt());
        assertEquals("TRIAL-KEY", asked.get("licenseKey").getAsString());
        assertEquals(0, AppSettings.getInstance().getLicense().is_valid);
        assertTrue(text(shownDialog(), android.R.id.message).startsWith("Thời gian dùng thử"));
    }

    @Test
    public void simChangeRefreshesTheOpenSimList() {
        storeLicence(false);
        // Reading the SIM list needs this permission.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        HomeActivity home = openHome(true);
        // The SIM dialog, opened as the send confirmation opens it (ConfirmClickListener), finds no SIM.
        home.simDialog = new SendSmsDialog(home, home, 1, new Message(1, "Chào xxx", true));
        // With no active subscription, the dialog shows its empty view.
        home.simDialog.dialog.show();
        assertEquals(View.VISIBLE, home.simDialog.noDataView.getVisibility());

        // One SIM in slot 0, with subscription id 1 and a carrier name.
        SubscriptionInfo sim = SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0)
                .setCarrierName("Viettel").buildSubscriptionInfo();
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(sim);
        // The SIM state broadcast makes the open dialog reload its list, which now holds that SIM.
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.simDialog.noDataView.getVisibility());
        // The operator decides which customers a SIM sends to in the dual-SIM modes.
        assertEquals(Operator.VIETTEL, ((SimSubscription) home.simDialog.sims.get(0)).getOperator());
    }
}
