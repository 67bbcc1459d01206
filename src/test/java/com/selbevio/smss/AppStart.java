/*
 * Drives a whole app launch under Robolectric and records where it ends. launch must come first:
 * it installs the signing certificate and Firebase's provider, then builds the launcher activity.
 * settle then keeps draining the main looper and takes each start the top screen asked for. It
 * opens the start when it belongs to the app's package and records it in external otherwise.
 * current always points at the newest opened screen, and settle, busy and report all read it.
 */
package com.selbevio.smss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.selbevio.smss.ui.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import network.HttpClientHolder;

/**
 * Starts the app as Android does when its icon is tapped: the Firebase content provider of the
 * manifest (WorkManager is set up by AppTestBase, as its provider would), then the manifest's
 * launcher activity; then runs the main looper, follows the app's screens as they open
 * each other, and notes the other screens asked for (system settings, links).
 */
public final class AppStart {
    /**
     * Used to tell the app's own screens from other apps' screens by package name.
     */
    private final Application app;
    /** The screen on top: the last one started that has not finished. */
    public Activity current;
    /** Screens of other apps that were asked for, in order. */
    public final List<Intent> external = new ArrayList<>();

    private AppStart(Application app) {
        this.app = app;
    }

    /** Launches the app. */
    public static AppStart launch(Application app) throws Exception {
        // A new process has no FirebaseApp yet (the last run's is bound to its Application).
        FirebaseApp.clearInstancesForTest();
        // The host's part: the package's signing certificate, whose hash the console holds.
        SigningCertificate.install(app);
        // The provider is set up before the first screen, so a FirebaseApp exists when the
        // screen's code runs; the authority is the package name plus .firebaseinitprovider, as
        // Firebase's provider declares it.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
        AppStart start = new AppStart(app);
        // The package manager's launch intent names the activity that the manifest marks as
        // launcher.
        start.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return start;
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // The component's class is loaded by name and must be an Activity, or asSubclass throws
        // ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the screen through create, start and resume; the previous screen is left as
        // it is, and only current moves on.
        current = Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper, opening the app's screens as they are started, until nothing has
     * happened for quietMillis while no server call or time query is under way; at most maxMillis.
     */
    public AppStart settle(long quietMillis, long maxMillis) throws Exception {
        // Both limits are wall-clock times: settle(2000, 60_000) ends after 2 s with no new screen
        // and nothing busy, or at 60 s regardless.
        long end = System.currentTimeMillis() + maxMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            // idle runs every task that is now due on the main looper, which is where background
            // threads post their results.
            shadowOf(Looper.getMainLooper()).idle();
            // Only the current screen's starts are read, and each call removes the intent it
            // returns, so every start is handled once.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                // An intent with no component, such as a settings action or a link, or one for
                // another package, is only recorded.
                if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                    open(next);
                } else {
                    external.add(next);
                }
                // Any start restarts the quiet period.
                quietSince = System.currentTimeMillis();
            } else if (busy()) {
                // Work in flight restarts it too, so a slow reply does not end the wait early.
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= quietMillis) {
                break;
            }
            // The short sleep gives background threads time between drains.
            Thread.sleep(20);
        }
        return this;
    }

    private boolean busy() {
        // The splash screen's executor runs the time query, and its active count shows whether one
        // is under way.
        boolean timeQuery = current instanceof SplashActivity
                && ((ThreadPoolExecutor) ((SplashActivity) current).executor).getActiveCount() > 0;
        // runningCallsCount counts the shared HTTP client's requests that have not finished yet.
        return timeQuery || HttpClientHolder.client.dispatcher().runningCallsCount() > 0;
    }

    /** The dialog on screen (the last shown that still shows), or null. */
    public static Dialog dialog() {
        // Dialogs come in the order they were shown, so the last one still showing wins, and a
        // dismissed later dialog does not hide an earlier one that is open.
        Dialog showing = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                showing = dialog;
            }
        }
        return showing;
    }

    /** The texts a dialog shows (title, message, buttons), joined by " | ". */
    public static String dialogText(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        return String.join(" | ", texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view is skipped together with all its children, so hidden buttons never
        // add text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are gathered depth first in child order, so they follow the layout's order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Where the start ended, for a person to read. */
    public String report() {
        StringBuilder out = new StringBuilder();
        // A finishing screen is still named and marked as finishing, since it may be the last
        // screen left.
        out.append("Screen: ").append(current.getClass().getName())
                .append(current.isFinishing() ? " (finishing)" : "").append('\n');
        // The extras show what the final screen was opened with.
        Bundle extras = current.getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                out.append("  extra ").append(key).append(" = ").append(extras.get(key)).append('\n');
            }
        }
        Dialog dialog = dialog();
        out.append("Dialog: ").append(dialog == null ? "none" : dialogText(dialog)).append('\n');
        for (Intent intent : external) {
            out.append("Asked for: ").append(intent).append('\n');
        }
        return out.toString();
    }
}
