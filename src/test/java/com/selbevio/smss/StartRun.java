/*
 * Runs one full app start against the AppServer and NtpResponder and prints a report. The time
 * zone, permissions and do-not-disturb access are set before launch so the first screens see them.
 */
package com.selbevio.smss;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Rule;
import org.junit.Test;

import java.util.TimeZone;

/**
 * The start command (README, "Start"), not a test: its name keeps it out of `mvn test`. Starts the
 * app server and NTP stand-ins, launches the app as Android does (AppStart), runs it until the
 * flow settles and prints where it ended. The device is set to GMT+7, as the app asks, and has
 * granted the app's permissions and do-not-disturb access, unless -Dstart.grant=false.
 */
public class StartRun extends AppTestBase {
    @Rule
    public StandIns standIns = new StandIns(true);

    @Test
    public void start() throws Exception {
        // Sets the JVM-wide default zone to UTC+7 for the whole run.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
        // Any value but the exact string false grants, and so does no property at all.
        if (!"false".equals(System.getProperty("start.grant"))) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS);
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        }
        // The start counts as settled once 2 s pass with no new screen and nothing in flight, or
        // after 60 s.
        AppStart start = AppStart.launch(app).settle(2000, 60_000);
        // ntp is never null here, because the rule was built with NTP on.
        System.out.println("\n=== Where the start ended ===\n" + start.report()
                + "Server calls: " + standIns.server.requests().size() + ", time queries answered: " + standIns.ntp.answered() + "\n");
    }
}
