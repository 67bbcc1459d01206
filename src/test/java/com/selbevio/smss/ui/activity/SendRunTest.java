/*
 * Drives whole send runs through the home screen against Robolectric's phone services, with the
 * run's timers on a hand-moved TestScheduler and all io and WorkManager work on one single-thread
 * executor. startHome stores what the start and licence checks would leave, binds a created
 * RunningService so the home screen reaches it, and imports three customers before each test.
 * Tests open the send confirm and the SIM dialog, tick SIM rows, then step the clock with after()
 * and read what each subscription's ShadowSmsManager last sent. The report workers are then
 * released one by one with runWork, and the resulting server counts and stored history are
 * checked.
 */
package com.selbevio.smss.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selbevio.smss.AppTestBase;
import com.selbevio.smss.R;
import com.selbevio.smss.SigningCertificate;
import com.selbevio.smss.StandIns;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.entities.History;
import com.selbevio.smss.data.model.Message;
import com.selbevio.smss.global.service.RunningService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.dialog.SendSmsDialog;
import app.prefs.AppSettings;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * Job 21, a send run, from the home screen's send button to the reports after it. The screen is
 * started directly with the state the start and licence checks leave behind (a paid licence, the
 * Remote Config key hash), three customers imported from a file and one template. The phone's
 * part (SIMs, the signing certificate, SmsManager, the bound service) is Robolectric's; the run's
 * pacing clock is a TestScheduler.
 */
public class SendRunTest extends AppTestBase {
    @Rule
    public StandIns standIns = new StandIns(false);

    /** Template 2, longer than one SMS: it goes in parts. */
    private static final String LONG = "Kính gửi xxx, cửa hàng xin gửi lời cảm ơn quý khách đã mua sắm trong năm qua và mời quý khách ghé thăm dịp khai trương";
    /**
     * Stands in for the computation scheduler, so the run's pacing timers fire only when a test
     * moves this clock; nothing is sent until after() is called.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * One thread for Rx io work, WorkManager and test queries, so a task submitted to it runs only
     * after everything queued before it.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private HomeActivity home;
    private RunningService service;

    @Before
    public void startHome() throws Exception {
        // Replaces the schedulers before any screen or service is built, so every Rx chain they
        // set up picks up the test clock and the single io thread.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(io));
        // PRESERVE_EXECUTORS keeps the io executor for workers, so draining io in after() also
        // drains WorkManager; constraints still hold work back until runWork.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(io).build(),
                WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS,
                Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        SigningCertificate.install(app);
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.fetchAndActivate();
        // Remote Config answers from its in-test defaults here; aWrongKeyHashSendsNothing later
        // overwrites the stored value with a different hash.
        keyHash(config.getString("key_hash"));
        app.serverUrl = config.getString("server_host_address");
        app.backupServerUrl = config.getString("backup_server_host_address");
        // With this value the runs below expect each send 4 s apart: nothing at 3 s, the first
        // message at 4 s, the next at 8 s.
        put("delay", "4");
        License license = new License();
        license.license_key = "KEY-1";
        license.expire_date = "2099-01-01T00:00:00";
        // Expires far ahead so the licence stays valid whenever the suite runs.
        AppSettings.getInstance().setLicense(license);
        ArrayList<Message> templates = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            // Nine template slots; only template 1 is selected, template 2 holds LONG and the rest
            // are empty. Template 1's text, with its tokens still in, is what the run's history
            // row is expected to record.
            templates.add(new Message(i, i == 1 ? "Chào xxx, mã yyy" : i == 2 ? LONG : "", i == 1));
        }
        AppSettings.getMessageStore().setSms(templates);
        sims(sim(11, 0, "Viettel"));
        service = Robolectric.buildService(RunningService.class).create().get();
        // Hands the created service's binder to any bindService for RunningService, so the home
        // screen talks to this instance and tests can reach its sentIntent, deliveredIntent and
        // running flag.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RunningService.class),
                service.onBind(null));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        File file = new File(app.getFilesDir(), "khach.csv");
        try (FileWriter out = new FileWriter(file)) {
            // Semicolon rows of name, code and phone; the tests expect An and Chi to get template
            // 1 with xxx and yyy filled from the first two columns, and Bình, whose row carries a
            // tenth field of 2, to get template 2 in parts.
            out.write("An;A1;0981000001\nBình;B2;0981000002;;;;;;;2\nChi;C3;0912000003\n");
        }
        home.importFile(file.getPath());
        // The import finishes in the background, so setup waits until all three customers are
        // listed.
        waitFor(() -> home.allCustomers.size() == 3);
    }

    @After
    public void resetRx() {
        // Stops the io thread so queued work from one test cannot run into the next.
        io.shutdownNow();
    }

    /** What the start stores from Remote Config's key_hash (reversed under "k"). */
    private void keyHash(String value) {
        put("k", new StringBuilder(value).reverse().toString());
    }

    private static SubscriptionInfo sim(int id, int slot, String carrier) {
        return SubscriptionInfoBuilder.newBuilder().setId(id).setSimSlotIndex(slot).setCarrierName(carrier).buildSubscriptionInfo();
    }

    private void sims(SubscriptionInfo... sims) {
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(sims);
    }

    /** Moves the run's clock on, then lets the background work and the main looper finish. */
    private void after(long seconds) throws Exception {
        // Fires every timer due by the new clock time, which may queue sends on io and results on
        // the main looper.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Three rounds of draining io then idling the looper, because one step can hop io to main
        // and back again; an empty task waited on proves the single io thread has finished what
        // was queued before it.
        for (int i = 0; i < 3; i++) {
            io.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs a query on the app's io thread, behind any pending writes, and blocks for its result.
     */
    private <T> T onIo(Callable<T> query) throws Exception {
        return io.submit(query).get();
    }

    /** Send (the import selected everyone) and confirm: the SIM dialog opens. */
    private SendSmsDialog openSimDialog(int customers) {
        // Moves the main looper a second on so the click lands well after setup rather than
        // straight after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.btSendMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bạn có muốn gửi tin nhắn đến " + customers + " khách hàng không?", latestDialogText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = home.simDialog.simList;
        // RecyclerView makes no row views until measured and laid out, so without this getChildAt
        // would return null in send.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        return home.simDialog;
    }

    /** Ticks the SIM rows given, picks the mode (spinner position) and presses the dialog's send. */
    private void send(SendSmsDialog dialog, int mode, int... simRows) throws Exception {
        for (int row : simRows) {
            // Each click toggles a row's tick, so clicking the same row twice leaves it unticked.
            dialog.simList.getChildAt(row).performClick();
        }
        dialog.modeSpinner.setSelection(mode);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.sendButton.performClick();
        // A zero step still drains io and the looper so the run has started before the test goes
        // on.
        after(0);
    }

    private void startRun(int... simRows) throws Exception {
        // Mode 0 with all three imported customers, on whichever SIM rows are given.
        send(openSimDialog(3), 0, simRows);
    }

    private static ShadowSmsManager sms(int subscriptionId) {
        // Robolectric keeps one shadow per subscription id, so messages sent from SIM 11 and SIM
        // 12 are read separately.
        return shadowOf(SmsManager.getSmsManagerForSubscriptionId(subscriptionId));
    }

    private static String lastText(int subscriptionId) {
        ShadowSmsManager.TextSmsParams sent = sms(subscriptionId).getLastSentTextMessageParams();
        return sent == null ? null : sent.getDestinationAddress() + ": " + sent.getText();
    }

    private static String lastParts(int subscriptionId) {
        ShadowSmsManager.TextMultipartParams sent = sms(subscriptionId).getLastSentMultipartTextMessageParams();
        // Parts are joined back into one string so a multipart message compares directly with the
        // full template text.
        return sent == null ? null : sent.getDestinationAddress() + ": " + String.join("", sent.getParts());
    }

    private String latestDialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The host meets the work's constraints: it runs. */
    private void runWork(String tag) throws Exception {
        // Work waits on its constraints until the test driver marks them met; it then runs on io,
        // and the helper waits for a finished state.
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work(tag).getId());
        waitFor(() -> work(tag).getState().isFinished());
    }

    private WorkInfo work(String tag) {
        try {
            // Assumes exactly one work item carries the tag and reads the first.
            return WorkManager.getInstance(app).getWorkInfosByTag(tag).get().get(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean progressShown() {
        return home.progressDialog.dialog.isShowing();
    }

    @Test
    public void runOnOneSimSendsEachCustomerTheirTextAndRecordsTheRun() throws Exception {
        startRun(0);
        assertTrue(progressShown());
        // At 3 s the first 4 s pacing interval has not ended, so nothing is sent yet.
        after(3);
        assertNull(lastText(11));
        after(1);
        assertEquals("0981000001: Chào An, mã A1", lastText(11));
        // One of three done gives 33%, and the sent customer leaves the list, leaving 2 listed and
        // 2 unsent sessions.
        assertEquals("33% trên tổng số 1/3 khách hàng", home.progressDialog.percentLabel.getText().toString());
        assertEquals(2, home.allCustomers.size());
        assertEquals(2, (int) onIo(() -> app.database.sessionDao().observeUnsent().blockingFirst().size()));
        Notification notice = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1000);
        assertEquals("SIM 1: đã gửi tin nhắn 1/3", shadowOf(notice).getContentTitle().toString());
        after(4);
        // Bình's message goes at 8 s through the multipart call, since LONG does not fit in one
        // SMS.
        assertEquals("0981000002: " + LONG.replace("xxx", "Bình"), lastParts(11));
        after(4);
        assertEquals("0912000003: Chào Chi, mã C3", lastText(11));

        // After the third send at 12 s the run ends: the progress dialog closes and the empty list
        // shows the sent count.
        assertFalse(progressShown());
        assertEquals("Đã gửi tin nhắn đến 3 khách hàng", ((TextView) home.findViewById(R.id.tvNoData)).getText().toString());
        // The workers run in this order, each released in turn; the server is then expected to
        // count all 3 sends and hold the imported file.
        runWork("UpdateMessageWorker");
        runWork("InsertHistoryWorker");
        runWork("UploadWorker");
        assertEquals(3, standIns.server.workers.total(app.getDeviceUniqueId()));
        assertNotNull(standIns.server.workers.upload("khach.csv"));
        List<History> history = onIo(() -> app.database.historyDao()
                .getByDay(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())).blockingGet());
        assertEquals(1, history.size());
        assertEquals(3, history.get(0).getSentCount());
        // History stores the template as written, not the filled-in texts.
        assertEquals("Chào xxx, mã yyy", history.get(0).getMessage());
    }

    @Test
    public void dualSimTwoSendsTheSecondSimsCarrierFromItAndPacesBothSims() throws Exception {
        sims(sim(11, 0, "Viettel"), sim(12, 1, "Vinaphone"));
        // Mode 2 with both SIM rows ticked.
        send(openSimDialog(3), 2, 0, 1);
        after(4);
        assertEquals("0981000001: Chào An, mã A1", lastText(11));
        // At 6 s SIM 12 has sent nothing; its first message, to Chi, comes at 7 s, while SIM 11
        // sends An at 4 s and Bình at 8 s.
        after(2);
        assertNull(lastText(12));
        after(1);
        assertEquals("0912000003: Chào Chi, mã C3", lastText(12));
        after(1);
        assertEquals("0981000002: " + LONG.replace("xxx", "Bình"), lastParts(11));
        // All three customers are done by 8 s, so the run has ended.
        assertFalse(progressShown());
    }

    @Test
    public void sendFailuresCountToTheLimitAndStopTheRunThere() throws Exception {
        // The run stops at the second failed send.
        put("message_fail", "2");
        startRun(0);
        after(4);
        // Reports the first send as failed through the service's sent callback; one failure below
        // the limit only shows a toast and the run goes on.
        service.sentIntent.send(app, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
        service.deliveredIntent.send(app, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(progressShown());
        assertEquals("Có lỗi xảy ra khi gửi tin nhắn. Vui lòng kiểm tra lại tình trạng SIM hoặc liên hệ nhà mạng để biết thêm chi tiết.",
                ShadowToast.getTextOfLatestToast());
        after(4);
        // The second send, at 8 s, fails too, reaching the limit of 2: the progress closes and an
        // error dialog opens.
        service.sentIntent.send(app, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progressShown());
        assertTrue(latestDialogText().startsWith("Đã xảy ra lỗi trong quá trình gửi tin nhắn SMS"));
        // By 16 s nothing more has gone out: the last message is still An's, and only Chi is left
        // in the list after the two attempts.
        after(8);
        assertEquals("0981000001: Chào An, mã A1", lastText(11));
        assertEquals(1, home.allCustomers.size());
    }

    @Test
    public void theStopControlOrTheSendLimitEndsARun() throws Exception {
        startRun(0);
        after(4);
        // Pressing the progress dialog's close at 4 s, after An's send, stops the run; Bình's
        // multipart message never goes.
        home.progressDialog.dialog.findViewById(R.id.ivClose).performClick();
        after(8);
        assertFalse(progressShown());
        assertEquals("0981000001: Chào An, mã A1", lastText(11));
        assertNull(lastParts(11));
        assertEquals(2, (int) onIo(() -> app.database.sessionDao().observeUnsent().blockingFirst().size()));
        runWork("UpdateMessageWorker");
        // Only the one sent message reaches the server count.
        assertEquals(1, standIns.server.workers.total(app.getDeviceUniqueId()));

        put("limit", "true");
        put("limit_quantity", "1");
        // With a limit of 1, a new run to the two left customers sends once, to Bình at the next
        // pacing step, and then ends; Chi stays listed.
        send(openSimDialog(2), 0, 0);
        after(4);
        after(4);
        assertFalse(progressShown());
        assertEquals("0981000002: " + LONG.replace("xxx", "Bình"), lastParts(11));
        after(8);
        assertEquals("0981000001: Chào An, mã A1", lastText(11));
        assertEquals(1, home.allCustomers.size());
    }

    @Test
    public void aWrongKeyHashSendsNothing() throws Exception {
        // Replaces the stored hash with one that differs from Remote Config's.
        keyHash("AAAAAAAAAAAAAAAAAAAAAA==");
        startRun(0);
        after(12);
        assertNull(lastText(11));
        assertNull(lastParts(11));
        assertFalse(progressShown());
        // The run never starts: no message by 12 s, no progress, the service not running, a toast
        // shown and all three customers still listed.
        assertFalse(service.running);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(3, home.allCustomers.size());
    }

    @Test
    public void theSimDialogSendsOnlyWithAChosenSim() throws Exception {
        SendSmsDialog dialog = openSimDialog(3);
        dialog.simList.getChildAt(0).performClick();
        // The second click unticks the row, so no SIM is chosen.
        dialog.simList.getChildAt(0).performClick();
        assertFalse(dialog.sendButton.isEnabled());
        dialog.sendButton.performClick();
        // Pressing the disabled send does nothing: the dialog stays open and no run, send or toast
        // follows.
        after(8);
        assertTrue(dialog.dialog.isShowing());
        assertFalse(progressShown());
        assertNull(lastText(11));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aTemplateWithoutTokensWarnsAndThePhonePermissionIsAsked() throws Exception {
        // Sets the selected template to text with no xxx or yyy tokens, which is what makes the
        // send show the content warning.
        home.onResult(29, new Message(3, "Khuyến mãi lớn cuối tuần", true));
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.btSendMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cảnh báo nội dung", ((TextView) warning.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // Answers the request with -1, PackageManager's value for a denied permission, which is
        // expected to show the rejected-permission rationale.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.permission_rationale_phone_call_rejected), latestDialogText());
    }
}
