package com.selbevio.smss;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selbevio.smss.global.GlobalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.prefs.AppSettings;

/**
 * Base of the app's Robolectric tests. Robolectric gives every test a new Application, but the
 * app's singletons are static: they are dropped after each test so that the next one builds them
 * on its own Application, as a new process would. Automatic time is on unless a test turns it
 * off, so the time warning stays away.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected GlobalInfo app;

    @Before
    public void setUpApp() {
        app = (GlobalInfo) RuntimeEnvironment.getApplication();
        autoTime(1);
    }

    protected void autoTime(int on) {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, on);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, on);
    }

    /**
     * Runs the main looper until the condition holds (server answers arrive on other threads and
     * are posted to it); fails after ten seconds.
     */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }

    @After
    public void dropSingletons() {
        AppSettings.instance = null;
        AppSettings.secureInstance = null;
        AppSettings.messageStore = null;
        app.database.close();
        try {
            // LocalBroadcastManager keeps the first Application and its receivers in a static too.
            java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
