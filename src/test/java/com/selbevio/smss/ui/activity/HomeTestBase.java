/*
 * Drives HomeActivity under Robolectric for subclass tests, with every helper reading the live
 * screen through home. Subclasses must call open first, since home and controller stay null until
 * it has run. The helpers advance the main looper one second at a time, and they wait for work
 * running off the main thread by polling loadingHud through waitFor. The rest read dialogs, list
 * rows, the snackbar and customer names back from the screen.
 */
package com.selbevio.smss.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevio.smss.AppTestBase;
import com.selbevio.smss.R;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.model.Customer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.prefs.AppSettings;

/**
 * Opens the home screen the way the start screen leaves things after a valid licence: the
 * licence stored, the session started, the permissions granted and battery optimisation off.
 */
public abstract class HomeTestBase extends AppTestBase {
    protected HomeActivity home;
    protected ActivityController<HomeActivity> controller;

    protected void open() {
        License license = new License();
        // An is_valid of 1 and an expiry far ahead make the stored licence read as valid.
        license.is_valid = 1;
        license.expire_date = "2099-01-01T00:00:00";
        AppSettings.getInstance().setLicense(license);
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.SEND_SMS",
                "android.permission.POST_NOTIFICATIONS");
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // setup() takes the activity through create, start and resume, so the screen is fully
        // shown before the first idle.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        idle();
    }

    /** Runs what is due on the main looper, a second later (the screen ignores double taps). */
    protected void idle() {
        // idleFor also moves the clock forward, so tasks posted with a delay of up to a second run
        // as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Clicks, then waits for the work the click started off the main thread (the loading HUD). */
    protected void click(View view) {
        // Idling first lets the one-second double-tap guard lapse since the previous click.
        idle();
        view.performClick();
        idle();
        try {
            // A null loadingHud counts as finished, for clicks that never show the HUD.
            waitFor(() -> home.loadingHud == null || !home.loadingHud.isShowing());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    protected void click(int id) {
        click(home.findViewById(id));
    }

    /** The newest showing dialog that holds the view. */
    protected Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Scanning from the end returns the most recently shown match. The result is null when no
        // showing dialog holds the view.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    protected void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    protected String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A customer list as an import hands it to the screen. */
    protected void load(Customer... customers) {
        // The array is copied into an ArrayList because Arrays.asList is fixed-size and the screen
        // gets a list it can change.
        home.onCustomersLoaded("", new ArrayList<>(Arrays.asList(customers)));
        idle();
    }

    protected static Customer customer(String name, String phone) {
        // Every other text field is an empty string and the last flag is true.
        return new Customer(name, phone, "", "", "", "", "", "", "", "", true);
    }

    /** The view of row i of the customer list. */
    protected View row(int i, int id) {
        RecyclerView list = home.customerList;
        // Measuring and laying out at a fixed size makes the RecyclerView bind its rows. Without
        // this, or for a row below the laid-out height, findViewHolderForAdapterPosition returns
        // null and the itemView access throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    protected String snackbar() {
        // Returns null when no snackbar is on screen.
        View bar = home.findViewById(com.google.android.material.R.id.snackbar_text);
        return bar == null ? null : text(bar);
    }

    protected List<String> names(List<?> customers) {
        List<String> names = new ArrayList<>();
        for (Object c : customers) {
            // Every element must be a Customer, or the cast throws.
            names.add(((Customer) c).customerName);
        }
        return names;
    }

    /**
     * A resource id, so tests compare it through app.getString.
     */
    protected static final int NO_DATA = R.string.text_no_data;
}
