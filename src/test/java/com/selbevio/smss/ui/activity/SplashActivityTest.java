package com.selbevio.smss.ui.activity;

import static com.selbevio.smss.ui.activity.SettingActivityTest.dndAccess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selbevio.smss.AppStart;
import com.selbevio.smss.AppTestBase;
import com.selbevio.smss.StandIns;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.global.GlobalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

import androidx.appcompat.app.AlertDialog;

import app.prefs.AppSettings;
import standin.AppServer;

/** The app start (SplashActivity) up to the licence decision, against the stand-ins. */
public class SplashActivityTest extends AppTestBase {
    @Rule
    public StandIns standIns = new StandIns(true);
    /**
     * Holds the JVM default zone so restore can put it back after the test changes it.
     */
    private TimeZone zone;

    @Before
    public void device() {
        zone = TimeZone.getDefault();
        // A fixed zone keeps local-time handling in the start independent of the machine running
        // the tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
        // Access is granted by default, so only the two do-not-disturb tests see the access
        // prompt.
        dndAccess(true);
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        // consoleEdits is static and FirebaseRemoteConfig reads it on every fetch, so an edit left
        // here would change later tests.
        FirebaseRemoteConfig.consoleEdits.clear();
    }

    private void grantPermissions() {
        // Tests call this before start() so the start does not stop at the permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS);
    }

    private AppStart start() throws Exception {
        // Launches the start and settles it with the same arguments every later action uses.
        return AppStart.launch(app).settle(300, 20_000);
    }

    private String message(Activity activity) {
        // The licence screen receives the message it shows in the INTENT_MESSAGE extra.
        return activity.getIntent().getStringExtra("INTENT_MESSAGE");
    }

    private List<String> calls() {
        // Each entry is the port plus the path, for example PRIMARY_PORT + " syncData", so
        // assertions can tell primary calls from backup calls.
        return standIns.server.requests().stream().map(r -> r.port + " " + r.path).collect(Collectors.toList());
    }

    /** Job 1: permissions asked and allowed, config, time, sync data, no licence: the licence screen. */
    @Test
    public void startWithoutLicenceEndsOnTheLicenceScreen() throws Exception {
        AppStart start = start();
        // Robolectric records the permission request without answering it, so the test reads the
        // request and delivers the result itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(start.current).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS), List.of(asked.requestedPermissions));
        grantPermissions();
        start.current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        start.settle(300, 20_000);

        assertTrue(start.current instanceof LicenseActivity);
        assertTrue(message(start.current).startsWith("Nhập mã kích hoạt để tiếp tục sử dụng ứng dụng"));
        assertTrue(AppStart.dialogText(AppStart.dialog()).contains("Nhập mã kích hoạt để tiếp tục sử dụng ứng dụng"));
        // One NTP answer and one syncData call on the primary port were enough to reach the
        // licence screen.
        assertEquals(1, standIns.ntp.answered());
        assertEquals(List.of(AppServer.PRIMARY_PORT + " syncData"), calls());
        assertEquals("http://127.0.0.1:18802/", AppSettings.getInstance().getHomePageUrl());
    }

    /** The licence's end is still ahead on the device's clock, but behind on the server's. */
    @Test
    public void storedLicenceThatServerTimeShowsExpiredIsRefused() throws Exception {
        grantPermissions();
        License licence = new License();
        licence.license_key = "ABCD1234";
        licence.is_valid = 1;
        // The expiry is 30 days ahead in UTC, but the server's clock is moved 365 days ahead, so
        // by server time the licence ended 335 days ago.
        licence.expire_date = LocalDateTime.now(ZoneOffset.UTC).plusDays(30).format(AppServer.TIMESTAMP);
        AppSettings.getInstance().setLicense(licence);
        standIns.server.setClock(Clock.offset(Clock.systemUTC(), Duration.ofDays(365)));

        AppStart start = start();
        assertTrue(start.current instanceof LicenseActivity);
        assertEquals("Mã kích hoạt ABCD1234 không hợp lệ hoặc đã hết hạn, vui lòng đăng ký mã kích hoạt để tiếp tục sử dụng ứng dụng.",
                message(start.current));
    }

    /** Permissions refused: the reason, then the app's page in the system settings. */
    @Test
    public void refusedPermissionsLeadToTheAppSettings() throws Exception {
        AppStart start = start();
        ShadowActivity.PermissionsRequest asked = shadowOf(start.current).getLastRequestedPermission();
        // Refusing the first permission is enough for the notice, even though the second one is
        // granted.
        start.current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        start.settle(300, 20_000);
        assertTrue(AppStart.dialogText(AppStart.dialog()).startsWith("Yêu cầu cấp quyền | Ứng dụng cần quyền Điện thoại và Thông báo"));

        ((AlertDialog) AppStart.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        start.settle(300, 20_000);
        // The positive button opens the app's page in system settings and finishes the splash, and
        // no server call is ever made.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, start.external.get(start.external.size() - 1).getAction());
        assertTrue(start.current.isFinishing());
        assertEquals(List.of(), calls());
    }

    @Test
    public void syncData500SwitchesToTheBackupServerOnceThenShowsTheConnectionDialog() throws Exception {
        grantPermissions();
        // The primary fails with 500 and the backup with 503, so exactly one switch happens, to
        // the backup; useBackupServer stays set.
        standIns.server.setStatus(AppServer.PRIMARY_PORT, "syncData", 500, "Máy chủ đang bảo trì");
        standIns.server.setStatus(AppServer.BACKUP_PORT, "syncData", 503, "Máy chủ tạm dừng");

        AppStart start = start();
        assertTrue(start.current instanceof SplashActivity);
        assertEquals(List.of(AppServer.PRIMARY_PORT + " syncData", AppServer.BACKUP_PORT + " syncData"), calls());
        assertTrue(GlobalInfo.getInstance().useBackupServer);
        String dialog = AppStart.dialogText(AppStart.dialog());
        assertTrue(dialog, dialog.contains("Không thể kết nối đến máy chủ") && dialog.contains("Hỗ trợ"));
        ((AlertDialog) AppStart.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        start.settle(300, 20_000);
        assertTrue(start.current instanceof SupportActivity);
        // The connection dialog's positive button opens SupportActivity with ARG_TYPE 1.
        assertEquals(1, start.current.getIntent().getIntExtra("ARG_TYPE", 0));
    }

    /** 429 gives the overload notice at once; an answer that is no JSON is asked again of the backup. */
    @Test
    public void overloadAndUnreadableAnswersShowTheirNotices() throws Exception {
        grantPermissions();
        // A single call shows that a 429 is not retried on the backup.
        standIns.server.setStatus("syncData", 429, "");
        AppStart start = start();
        assertTrue(AppStart.dialogText(AppStart.dialog()).contains("Máy chủ đang quá tải"));
        assertEquals(1, calls().size());
        // Its close button only closes the app.
        ((AlertDialog) AppStart.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        start.settle(300, 20_000);
        assertTrue(start.current.isFinishing());
        // Closing after the overload notice starts no external intent.
        assertEquals(List.of(), start.external);

        // The status is reset first so the handler's HTML answer is served. The request log is not
        // cleared between the two starts, so the list holds the earlier 429 call, then the primary
        // and the backup.
        standIns.server.setStatus("syncData", 200, "");
        standIns.server.handle("syncData", request -> new AppServer.Answer(200, "text/html", "<html>".getBytes(StandardCharsets.UTF_8)));
        start = start();
        assertEquals(List.of(AppServer.PRIMARY_PORT + " syncData", AppServer.PRIMARY_PORT + " syncData", AppServer.BACKUP_PORT + " syncData"), calls());
        assertTrue(AppStart.dialogText(AppStart.dialog()).contains("Có lỗi xảy ra vui lòng thử lại sau"));

        // The shared notice dialog answers the latest caller, also after a plain message.
        SplashActivity splash = (SplashActivity) start.current;
        // showMessage and showNotice reuse infoDialog, so its positive button must act for the
        // notice that was set last.
        splash.infoDialog.dismiss();
        splash.showMessage("Đã lưu");
        splash.infoDialog.dismiss();
        splash.showNotice(41, splash, "Thông báo", "Liên hệ hỗ trợ");
        splash.infoDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        start.settle(300, 20_000);
        assertTrue(start.current instanceof SupportActivity);
    }

    /** No Play services on the device (none in Robolectric) and the server does not accept that. */
    @Test
    public void missingPlayServicesStopTheStartWhenTheServerRequiresThem() throws Exception {
        grantPermissions();
        // With accept_google off and Play services absent under Robolectric, the start stops on
        // the splash.
        standIns.server.data.getAsJsonObject("syncData").addProperty("accept_google", false);
        AppStart start = start();
        assertTrue(start.current instanceof SplashActivity);
        assertTrue(AppStart.dialogText(AppStart.dialog()).contains("Dịch vụ Google Play Services không có sẵn"));
    }

    /** Stored sync data still fresh at the responder's time is not fetched again; its block list applies. */
    @Test
    public void timeFromTheNtpResponderSetsTheStartTime() throws Exception {
        grantPermissions();
        Instant ntpTime = Instant.parse("2030-03-04T05:06:07Z");
        standIns.ntp.setClock(Clock.fixed(ntpTime, ZoneOffset.UTC));
        // The stored timestamp is one hour before the NTP time, so the data counts as fresh and no
        // syncData call is made; its block with status 1 then stops the start.
        String stored = "{\"timestamp\":\"" + LocalDateTime.ofInstant(ntpTime.minusSeconds(3600), ZoneOffset.UTC).format(AppServer.TIMESTAMP)
                + "\",\"accept_google\":true,\"enable_firebase_config\":true,"
                + "\"blocks\":[{\"status\":1,\"title\":\"Thiết bị bị khóa\",\"reason\":\"Thiết bị đã bị khóa.\"}]}";
        put("sync_data", stored);

        AppStart start = start();
        assertEquals(ntpTime.toEpochMilli(), GlobalInfo.getInstance().startCalendar.getTimeInMillis());
        assertEquals(List.of(), calls());
        assertTrue(start.current instanceof SplashActivity);
        // The block dialog reads title, reason and button joined by " | ".
        assertEquals("Thiết bị bị khóa | Thiết bị đã bị khóa. | Đóng", AppStart.dialogText(AppStart.dialog()));
    }

    /** A config value that is no number: nothing is stored, the start goes on to sync data (no time query). */
    @Test
    public void remoteConfigWithNonNumericIntegerEndsInTheFailurePath() throws Exception {
        grantPermissions();
        FirebaseRemoteConfig.consoleEdits.setProperty("session_hour", "tám");
        // Set by hand because this config path does not apply a server URL.
        app.serverUrl = AppServer.base(AppServer.PRIMARY_PORT);  // stored by an earlier start

        AppStart start = start();
        assertEquals("http://home.example", AppSettings.getInstance().getHomePageUrl());
        // No NTP query and one syncData call are made before the licence screen.
        assertEquals(0, standIns.ntp.answered());
        assertEquals(List.of(AppServer.PRIMARY_PORT + " syncData"), calls());
        assertTrue(start.current instanceof LicenseActivity);
    }

    /** Job 2: no do-not-disturb access: the prompt, the settings screen, access given there. */
    @Test
    public void dndPromptOpensTheSettingsAndTheStartGoesOn() throws Exception {
        grantPermissions();
        dndAccess(false);
        AppStart start = start();
        assertTrue(AppStart.dialogText(AppStart.dialog()).contains("truy cập chế độ không làm phiền"));
        ((AlertDialog) AppStart.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        start.settle(300, 20_000);
        Intent settings = start.external.get(0);
        // The prompt's positive button opens the notification-policy access settings.
        assertEquals("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS", settings.getAction());

        dndAccess(true);
        // Access is granted before the result is delivered, and RESULT_CANCELED still lets the
        // start go on, so access is checked again rather than read from the result code.
        shadowOf(start.current).receiveResult(settings, Activity.RESULT_CANCELED, null);
        start.settle(300, 20_000);
        assertTrue(AppSettings.getInstance().isNotifyEnabled());
        assertTrue(start.current instanceof LicenseActivity);
    }

    /** Without a settings screen for the access, the start goes on with notices off. */
    @Test
    public void dndPromptWithoutSettingsScreenTurnsNoticesOff() throws Exception {
        grantPermissions();
        dndAccess(false);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents no
        // activity resolves, which stands for a device without the access settings screen.
        shadowOf(app).checkActivities(true);
        AppStart start = start();
        ((AlertDialog) AppStart.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        start.settle(300, 20_000);
        assertFalse(AppSettings.getInstance().isNotifyEnabled());
        assertTrue(start.current instanceof LicenseActivity);
    }
}
