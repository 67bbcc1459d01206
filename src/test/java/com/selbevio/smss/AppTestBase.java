/*
 * Gives each test a fresh app setup. Before each test, the Application is cast to GlobalInfo, both
 * automatic time settings are turned on and a test WorkManager is installed. After each test, the
 * static singletons, the RxJava hooks and the local broadcast instance are cleared and the
 * database is closed. waitFor lets a test wait for results that other threads post to the main
 * looper.
 */
package com.selbevio.smss;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Configuration;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.selbevio.smss.global.GlobalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.prefs.AppSettings;
import common.AppSession;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Base of the app's Robolectric tests. Robolectric gives every test a new Application, but the
 * app's singletons are static: they are dropped after each test so that the next one builds them
 * on its own Application, as a new process would. Automatic time is on unless a test turns it
 * off, so the time warning stays away. Robolectric starts no content provider of the manifest, so
 * WorkManager is set up here as its provider would: a test WorkManager that runs work on its own
 * threads once a test meets the work's constraints (WorkManagerTestInitHelper's driver).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The test's Application, usable in any test method once setUpApp has run.
     */
    protected GlobalInfo app;

    @Before
    public void setUpApp() {
        app = (GlobalInfo) RuntimeEnvironment.getApplication();
        autoTime(1);
        // An empty Configuration keeps WorkManager's defaults; this runs before any test code asks
        // for WorkManager.getInstance.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().build());
    }

    /**
     * Writes 1 to turn on both automatic time and automatic time zone, and 0 to turn both off.
     */
    protected void autoTime(int on) {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, on);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, on);
    }

    /** Stores a setting as the app's settings editor does (hashed key, encrypted value). */
    protected void put(String key, String value) {
        // commit, unlike apply, finishes the write before put returns, so the app reads the value
        // at once.
        AppSettings.getInstance().prefs.edit().putString(key, value).commit();
    }

    /**
     * Runs the main looper until the condition holds (server answers arrive on other threads and
     * are posted to it); fails after ten seconds.
     */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline: the loop gives up 10 000 ms after the call.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Draining before the first check lets a condition met by already pending posts pass
            // without any sleep.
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
    public void dropSingletons() throws ReflectiveOperationException {
        AppSettings.instance = null;
        AppSettings.secureInstance = null;
        AppSettings.messageStore = null;
        AppSession.notificationManager = null;
        // Clears scheduler handlers a test set, such as a TestScheduler standing in for the
        // computation scheduler.
        RxJavaPlugins.reset();
        // The screens' in-app receivers live in this library singleton; a screen a test left open
        // must not receive the next test's broadcasts.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        // The field is private, so reflection opens it; nulling it makes getInstance build a new
        // manager for the next test's Application.
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // Closing the database ends this test's connection, so the next Application opens its own.
        app.database.close();
    }
}
