/*
 * Checks the app's startup pieces as the tests see them through AppTestBase's `app`. It covers the
 * application singleton with its JSON helper, server address and Room database, and the settings
 * store that keeps the license unreadable in its preference file yet returns it intact. It also
 * checks SupportActivity, which picks its text from an int extra and shows or withdraws a time
 * warning dialog and notification as the automatic-time setting changes.
 */
package com.selbevio.smss.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selbevio.smss.AppTestBase;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.entities.History;
import com.selbevio.smss.ui.activity.SupportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.prefs.AppSettings;
import app.res.IdRes;
import app.res.StringResources;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** The Application, the settings store and the base screen, as the app starts them. */
public class CoreTest extends AppTestBase {

    @Test
    public void applicationStartsAndOpensItsDatabase() {
        // The static accessor must hand back the test's own application object, so code that
        // reaches the database through GlobalInfo uses the same instance the assertions read.
        assertSame(app, GlobalInfo.getInstance());
        assertNotNull(app.gson);
        assertTrue(app.serverUrl.startsWith("http"));
        // Room refuses the main thread, so the insert and the query run together in one callable
        // on the io scheduler, and blockingGet makes the test wait for both; the query's day
        // "01-02-2025" is the date part of the row's "01-02-2025 09:00:00".
        List<History> rows = Single.fromCallable(() -> {
                    app.database.historyDao().insert(new History("/f.xls", "1", "Chào xxx", 2, "01-02-2025 09:00:00"));
                    return app.database.historyDao().getByDay("01-02-2025").blockingGet();
                }).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, rows.size());
        assertEquals("Chào xxx", rows.get(0).getMessage());
    }

    @Test
    public void settingsAreStoredEncryptedAndReadBack() {
        License license = new License();
        license.license_key = "KEY-123";
        license.email = "a@b.vn";
        AppSettings.getInstance().setLicense(license);
        // Both accessors return one object, so settings written through getInstance are the ones
        // the secure store holds.
        assertSame(AppSettings.getInstance(), AppSettings.getSecureInstance());

        // Reading the raw "appStorage" file shows that no stored value contains the plain key
        // text, yet getLicense below still returns it, so values are transformed on write and
        // restored on read.
        SharedPreferences file = app.getSharedPreferences("appStorage", Context.MODE_PRIVATE);
        for (Object value : file.getAll().values()) {
            assertFalse(String.valueOf(value).contains("KEY-123"));
        }
        assertEquals("KEY-123", AppSettings.getInstance().getLicense().license_key);
        // A fresh store over the same file reads the same value with the same keys.
        assertEquals("a@b.vn", new AppSettings(1).getLicense().email);
        // The message store is separate from the license settings, and since nothing was saved to
        // it its template list comes back null.
        assertNull(AppSettings.getMessageStore().getSms());
    }

    @Test
    public void supportScreenShowsTheTextOfItsType() {
        // Type 0 maps to the server-disconnect text and type 1 to the force-update text.
        assertEquals(app.getString(StringResources.TEXT_ERROR_SERVER_DISCONNECT), supportText(0));
        assertEquals(app.getString(StringResources.TEXT_ERROR_FORCE_UPDATE), supportText(1));
    }

    private String supportText(int type) {
        // "ARG_TYPE" is the extra key the screen reads its type from.
        Intent intent = new Intent(app, SupportActivity.class).putExtra("ARG_TYPE", type);
        // setup() drives the activity through create, start and resume, so the content view is
        // filled before it is read.
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class, intent).setup().get();
        return ((TextView) activity.findViewById(IdRes.tvContent)).getText().toString();
    }

    @Test
    public void automaticTimeWarningComesAndGoesWithTheSetting() {
        autoTime(0);
        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class).setup();
        // The dialog is shown from posted work, so the main looper is idled before asking for the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Cảnh báo thời gian", title.getText().toString());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1221 is posted alongside the dialog while the setting is off.
        assertNotNull(shadowOf(manager).getNotification(1221));

        autoTime(1);
        // Pausing and resuming makes the screen check the setting again; with it now on, the same
        // dialog is dismissed and notification 1221 is cancelled.
        controller.pause().resume();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(manager).getNotification(1221));
    }
}
