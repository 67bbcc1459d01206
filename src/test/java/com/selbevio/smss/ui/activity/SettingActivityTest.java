/*
 * Exercises the settings screen with a stored licence, Do Not Disturb access set through the
 * NotificationManager shadow, and each user action followed by an idle of the main looper. Shared
 * helpers store the licence, open the screen, and tap with a second's gap to clear the screen's
 * tap guard. Tests cover number dialogs that reject empty and zero input, switches that write the
 * AppSettings keys other code reads, licence renewal and trial exit, ringer control behind DND
 * access, and today's send history with its delete.
 */
package com.selbevio.smss.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevio.smss.AppTestBase;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.entities.History;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import app.core.ActionHolder;
import app.prefs.AppSettings;
import app.res.IdRes;
import app.res.StringResources;
import dao.HistoryDao;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** The settings screen, started directly as HomeActivity's settings button starts it. */
public class SettingActivityTest extends AppTestBase {

    /** A paid licence (as the licence check leaves it stored) expiring at that server time. */
    static License license(String expireDate) {
        License license = new License();
        // Every field is filled so the licence row and details dialog have something to show for
        // each.
        license.id = 7;
        license.license_key = "KEY-1";
        license.email = "a@b.vn";
        license.expire_date = expireDate;
        license.create_date = "2025-01-01T00:00:00";
        license.expire_month = 1;
        AppSettings.getInstance().setLicense(license);
        return license;
    }

    /** An expiry "hours" from now, in the server's time (7 hours behind the app's). */
    static String expiry(int hours) {
        // Subtracting 7 turns a local offset into server time; expiry(240) is ten days from now as
        // the screen reads it.
        return LocalDateTime.now().plusHours(hours - 7).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    static void dndAccess(boolean granted) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Sets whether the app holds Do Not Disturb policy access, which decides if the sound rows
        // are offered.
        shadowOf(manager).setNotificationPolicyAccessGranted(granted);
    }

    static ActivityController<SettingActivity> open() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        // Idles so the screen's first posted work, such as the DND toast and the history load, has
        // run before tests look.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static SettingActivity start(String expireDate) {
        license(expireDate);
        dndAccess(true);
        return open().get();
    }

    /** A tap as the user makes it: the screen ignores taps within 800 ms of the last one. */
    static void tap(View view) {
        // Waits a second first, so each tap falls outside the 800 ms guard set by the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Opens a number dialog and answers it empty, 0 and then the value. */
    private static void enterNumber(View row, String emptyError, String zeroError, String value) {
        tap(row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(IdRes.etValue);
        // Each wrong answer must set its own error on the field and leave the dialog open; only
        // the last, valid value closes it.
        for (String[] wrong : new String[][] {{"", emptyError}, {"0", zeroError}}) {
            field.setText(wrong[0]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(wrong[1], String.valueOf(field.getError()));
            assertTrue(dialog.isShowing());
        }
        field.setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void numberSettingsAreSavedOnlyWhenValid() {
        SettingActivity activity = start("2099-01-01T00:00:00");
        enterNumber(activity.findViewById(IdRes.llTimer), "Nhập thời gian chờ gửi tin nhắn",
                "Thời gian chờ gửi tin nhắn không hợp lệ", "4.5");
        assertEquals("45 giây", text(activity, IdRes.tvTimer));
        assertEquals(45, AppSettings.getInstance().getDelay());

        // The limit count opens only once the limit is switched on.
        tap(activity.findViewById(IdRes.tvLimit));
        // The latest dialog is still the closed timer dialog, so false here means tapping the
        // count opened nothing new.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(activity.findViewById(IdRes.swLimit));
        assertTrue(AppSettings.getInstance().isLimitEnabled());
        enterNumber(activity.findViewById(IdRes.tvLimit), "Nhập số lượng giới hạn tin nhắn",
                "Số lượng giới hạn không hợp lệ", "200");
        assertEquals("200 khách hàng", text(activity, IdRes.tvLimit));
        assertEquals(200, AppSettings.getInstance().getSendLimit());

        enterNumber(activity.findViewById(IdRes.llMessageFail), "Nhập số lần gửi tin nhắn thất bại",
                "Số lần gửi tin nhắn thất bại không hợp lệ", "5");
        assertEquals("5 khách hàng", text(activity, IdRes.tvMessageFail));
        assertEquals(5, AppSettings.getInstance().getMaxErrors());
    }

    @Test
    public void sendLimitIsOfferedOnlyWhenTheConsoleEnablesIt() {
        // Set before the screen opens, so the limit row is hidden from the start and its count has
        // no click listener.
        AppSettings.getInstance().prefs.edit().putBoolean("isEnableSettingLimit", false).commit();
        SettingActivity activity = start("2099-01-01T00:00:00");
        assertEquals(View.GONE, activity.findViewById(IdRes.llLimit).getVisibility());
        assertFalse(activity.findViewById(IdRes.tvLimit).hasOnClickListeners());
    }

    @Test
    public void renewalOpensOnlyWithinTheExtensionWindow() {
        SettingActivity activity = start(expiry(24 * 10));
        tap(activity.findViewById(IdRes.llLicense));
        Dialog details = ShadowDialog.getLatestDialog();
        assertFalse(details.findViewById(IdRes.btBuyExtensionLicense).isEnabled());
        // Ten days left lies outside the default window, which the note gives as one day, so
        // renewal is disabled.
        assertEquals("Bạn có thể gian hạn mã kích hoạt trước khi hết hạn 1 ngày", text(details, IdRes.tvNote));
        details.dismiss();

        // Widening the window to 11 days puts ten days left inside it; the check reads the same
        // dialog object, so the screen reuses it on the next tap.
        AppSettings.getInstance().prefs.edit().putInt("expireDateExtension", 11).commit();
        tap(activity.findViewById(IdRes.llLicense));
        assertTrue(details.findViewById(IdRes.btBuyExtensionLicense).isEnabled());
    }

    @Test
    public void trialLicenceOffersOnlyLeavingTrialMode() {
        License trial = license("2099-01-01T00:00:00");
        trial.is_trial = true;
        // Stored again so the saved licence carries the trial flag.
        AppSettings.getInstance().setLicense(trial);
        dndAccess(true);
        SettingActivity activity = open().get();
        assertEquals(View.GONE, activity.findViewById(IdRes.llReferer).getVisibility());
        tap(activity.findViewById(IdRes.llLicense));
        Dialog details = ShadowDialog.getLatestDialog();
        TextView leave = details.findViewById(IdRes.btBuyExtensionLicense);
        assertEquals(app.getString(StringResources.TEXT_LOGOUT_TRIAL_MODE), leave.getText().toString());
        tap(leave);
        assertNull(AppSettings.getInstance().getLicense());
        // Leaving trial clears the stored licence, starts LicenseActivity and finishes this
        // screen.
        assertEquals(LicenseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchesWriteTheKeysTheirReadersRead() throws Exception {
        SettingActivity activity = start("2099-01-01T00:00:00");
        tap(activity.findViewById(IdRes.llMultiMessage));
        tap(activity.findViewById(IdRes.llNetworkFilter));
        tap(activity.findViewById(IdRes.llUpdate));
        assertTrue(AppSettings.getInstance().isMultiTemplate());
        assertTrue(AppSettings.getInstance().isNetWorkFilter());
        // The update switch starts on, so one tap turns the stored "updated" flag off; the other
        // two switches start off and turn on.
        assertFalse(AppSettings.getInstance().prefs.getBoolean("updated", true));
        assertEquals("Bật", text(activity, IdRes.tvMultiMessage));
        assertEquals("Tắt", text(activity, IdRes.tvUpdate));
    }

    @Test
    public void soundAndVibrationWaitForDoNotDisturbAccessThenSetTheRinger() {
        license("2099-01-01T00:00:00");
        dndAccess(false);
        ActivityController<SettingActivity> controller = open();
        SettingActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(IdRes.llSound).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.llDND).getVisibility());
        // Without access the screen hides the sound rows, shows the DND row, warns with a toast
        // and keeps notifications off.
        assertEquals(app.getString(StringResources.text_require_access_dnd), ShadowToast.getTextOfLatestToast());
        assertFalse(AppSettings.getInstance().isNotifyEnabled());

        tap(activity.findViewById(IdRes.llDND));
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, settings.getAction());
        // Pausing, then granting, then resuming mirrors the user leaving for system settings and
        // coming back.
        controller.pause();
        dndAccess(true);
        // The access page answers "cancelled" even when access was given.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // Access is checked again on resume, so the result code does not matter.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppSettings.getInstance().isNotifyEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.llSound).getVisibility());
        assertEquals(View.GONE, activity.findViewById(IdRes.llDND).getVisibility());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        tap(activity.findViewById(IdRes.llSound));
        assertFalse(AppSettings.getInstance().isSound());
        // Turning sound off sets the ringer silent; turning vibration on then sets it to vibrate.
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        tap(activity.findViewById(IdRes.llVibrate));
        assertTrue(AppSettings.getInstance().isVibrate());
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
    }

    @Test
    public void todaysHistoryIsListedShownAndDeletedAfterTheConfirm() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        HistoryDao dao = app.database.historyDao();
        // DAO calls are made on an io thread and blocked on, keeping them off the main looper.
        Single.fromCallable(() -> {
            dao.insert(new History("/storage/emulated/0/Download/khach.xlsx", "2", "Chào anh xxx", 12, today + " 09:15:00"));
            dao.insert(new History("/storage/emulated/0/Download/b.xlsx", "1,3", "Mẫu 1", 3, today + " 10:00:00"));
            // The third row is dated in 2000, so only the first two belong to today's list.
            return dao.insert(new History("/a/b/c.xlsx", "1", "Hôm trước", 5, "2000-01-01 08:00:00"));
        }).subscribeOn(Schedulers.io()).blockingGet();
        SettingActivity activity = start("2099-01-01T00:00:00");
        RecyclerView list = activity.findViewById(IdRes.rcHistory);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, activity.findViewById(IdRes.tvHistory).getVisibility());
        View row = list.getChildAt(0);
        // Only the last three path segments are shown, so
        // "/storage/emulated/0/Download/khach.xlsx" becomes "0/Download/khach.xlsx".
        assertEquals("Tệp tin: 0/Download/khach.xlsx", ((TextView) row.findViewById(IdRes.tvFilePath)).getText().toString());
        assertEquals("Thời gian: 09:15:00", ((TextView) row.findViewById(IdRes.tvTimeSent)).getText().toString());

        tap(row.findViewById(IdRes.rootView));
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        assertEquals("Đã gửi: 12 khách hàng", text(details, IdRes.tvSentCount));
        assertEquals("Nội dung: Chào anh xxx", text(details, IdRes.tvMessage));
        details.dismiss();
        tap(list.getChildAt(1).findViewById(IdRes.rootView));
        // A row sent with several templates, "1,3", shows the mixed-template text instead of its
        // stored message; the same dialog object is filled again.
        assertEquals("Nội dung: " + app.getString(StringResources.text_mix_multi_template), text(details, IdRes.tvMessage));
        details.dismiss();

        tap(activity.findViewById(IdRes.btDeleteHistory));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Bạn có muốn xóa lịch sử nhắn tin ngày " + ActionHolder.formatToday() + " không?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.findViewById(IdRes.tvHistory).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        // Delete removes only today's rows, so the 2000 row is the one left.
        assertEquals(1, Single.fromCallable(() -> dao.getByDay("2000-01-01").blockingGet().size()
                + dao.getByDay(today).blockingGet().size()).subscribeOn(Schedulers.io()).blockingGet().intValue());
    }

    @Test
    public void helpNotesExplainTheNumberSettingsAndTheCrossCloses() {
        SettingActivity activity = start("2099-01-01T00:00:00");
        // Help icons and the cross are driven with raw touch events rather than performClick.
        touch(activity.findViewById(IdRes.ivTimerQA));
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Mô tả chức năng", ((TextView) note.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) note.findViewById(android.R.id.message)).getText().toString().startsWith("Thời gian chờ gửi tin nhắn KHÔNG CỐ ĐỊNH"));
        tap(note.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(note.isShowing());
        touch(activity.findViewById(IdRes.rlMessageFailQA));
        // The second note reuses the first note's dialog object.
        assertTrue(note.isShowing());
        assertTrue(((TextView) note.findViewById(android.R.id.message)).getText().toString().startsWith("Giới hạn gửi thất bại liên tiếp"));
        note.dismiss();
        // Opened from the home screen, this screen is not the task's root.
        shadowOf(activity).setIsTaskRoot(false);
        touch(activity.findViewById(IdRes.ivClose));
        assertTrue(activity.isFinishing());
    }

    private static void touch(View view) {
        // A down and an up at the same point form one tap for views that handle touch themselves.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
