/*
 * Runs LicenseActivity against the local AppServer from the StandIns rule, checking both what the
 * screen shows and which requests reached the server. Before each test, leaveWhatTheStartLeaves
 * fetches sync data from that server and stores it, an AppConfig built from it and the
 * remote-config entries. Each test then calls open, which builds a fresh activity and closes its
 * first-launch message. Most actions end in background requests, so tests poll with waitFor and
 * waitForAlert. They then index server.requests() in arrival order: eachEntryCheckGivesItsMessage
 * shows that only setup's sync-data request is on record before any user action.
 */
package com.selbevio.smss.ui.activity;

import static com.selbevio.smss.ui.activity.SettingActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.selbevio.smss.AppTestBase;
import com.selbevio.smss.StandIns;
import com.selbevio.smss.data.api.AppConfig;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.api.LicenseNotification;
import com.selbevio.smss.data.api.SyncData;
import com.selbevio.smss.global.service.FCMService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.prefs.AppSettings;
import app.res.IdRes;
import app.res.StringResources;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import standin.AppServer;

/**
 * The licence screen against the server stand-in, started directly with the state the start
 * leaves behind (remote config applied, sync data stored, no licence).
 */
public class LicenseActivityTest extends AppTestBase {
    /**
     * The rule exposes the server's request log, status overrides and licence orders that the
     * tests read.
     */
    @Rule public StandIns standIns = new StandIns(false);

    /**
     * Each pair is written to AppSettings by put. By default the trial is enabled for 3 days and
     * qrPay is on, and tests override single entries with put before calling open. The payment
     * strings are what paymentTabsShowTheStoredAccounts expects to see split into name, number and
     * holder lines.
     */
    private static final String[][] CONFIG = {
            {"isEnableAppTrial", "true"}, {"appTrialDate", "3"}, {"trialLicenseKey", "APPTRIAL01"}, {"qrPay", "true"},
            {"zaloSupportAccount", "0900000000"}, {"bankingPaymentAccount", "VPBANK - STK: 0911111111 (NGUYEN VAN A)"},
            {"momoPaymentAccount", "SĐT: 0922222222 (TRAN THI B)"}, {"zalopayPaymentAccount", "SĐT: 0933333333 (LE VAN C)"},
            {"vtmoneyPaymentAccount", "SĐT: 0944444444 (PHAM THI D)"}};

    @Before
    public void leaveWhatTheStartLeaves() throws Exception {
        // Every request the screen makes goes to AppServer's primary port.
        app.serverUrl = AppServer.base(AppServer.PRIMARY_PORT);
        String syncData = syncData(app.getDeviceUniqueId());
        put("sync_data", syncData);
        AppConfig config = new AppConfig();
        // The config carries the same service packs as the stored sync data.
        config.setServicePacks(app.gson.fromJson(syncData, SyncData.class).getServicePacks());
        put("app_config", app.gson.toJson(config));
        for (String[] entry : CONFIG) {
            put(entry[0], entry[1]);
        }
    }

    @Test
    public void activatingAKeyEndsWithTheServersRefusal() throws Exception {
        LicenseActivity activity = open();
        Dialog entry = openEntryDialog(activity);
        // The key is typed in lower case. Request 1 shows it was sent upper-cased, as
        // "SMSS-KEY-01".
        fill(entry, "0912345678", "khach@vidu.vn", "smss-key-01");
        entry.findViewById(IdRes.btAccept).performClick();

        AlertDialog refusal = waitForAlert("SMSS-KEY-01 không tồn tại");
        assertEquals("Đăng ký ngay", refusal.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("SMSS-KEY-01", standIns.server.requests().get(1).field("licenseKey"));
        // After a refusal no licence is stored and no other screen is started.
        assertNull(AppSettings.getInstance().getLicense());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachEntryCheckGivesItsMessage() throws Exception {
        Dialog entry = openEntryDialog(open());
        // Each call clears the old errors, submits, and reads the error on one field. In the first
        // and last two cases an empty phone is reported only while the email is also empty, so a
        // valid email lets the entry go on to the key check.
        assertEquals("Bạn chưa nhập số điện thoại", errorOf(entry, "", "", "KEY", IdRes.etPhone));
        assertEquals("Số điện thoại không hợp lệ", errorOf(entry, "12345", "", "KEY", IdRes.etPhone));
        assertEquals("Địa chỉ email không hợp lệ", errorOf(entry, "", "khach@vidu", "KEY", IdRes.etEmail));
        assertEquals("Bạn chưa nhập mã kích hoạt", errorOf(entry, "", "khach@vidu.vn", "", IdRes.etLicenseKey));
        assertTrue(entry.isShowing());
        // The one request on record is setup's sync data, so no check let anything through to the
        // server.
        assertEquals(1, standIns.server.requests().size());
    }

    @Test
    public void theTrialIsAnsweredBlockedAndCheckedAgainOnTheNextOpening() throws Exception {
        put("isEnableAppTrial", "false");
        // The trial button's visibility follows isEnableAppTrial as it stands when the screen
        // opens.
        assertEquals(View.GONE, open().findViewById(IdRes.btTrialNow).getVisibility());
        put("isEnableAppTrial", "true");
        LicenseActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.btTrialNow).getVisibility());
        tap(activity.findViewById(IdRes.btTrialNow));
        AlertDialog confirm = latestAlert();
        // The 3 days come from appTrialDate in CONFIG.
        assertTrue(message(confirm).contains("dùng thử ứng dụng trong 3 ngày"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitForAlert("Đã hết hạn dùng thử");
        License trial = AppSettings.getInstance().getLicense();
        // The server's blocked answer is still stored, as a trial licence with is_valid 0, and the
        // trial button is turned off.
        assertTrue(trial.is_trial);
        assertEquals(0, trial.is_valid);
        assertFalse(activity.findViewById(IdRes.btTrialNow).isEnabled());

        // Still within its dates but blocked: the next opening asks the server again.
        open();
        // The count covers every dialog ShadowDialog has recorded in this test, not only those
        // still showing.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && message((AlertDialog) d).startsWith("Đã hết hạn dùng thử")).count() == 3);
        // Request 0 is setup's sync data and request 1 the first trial request, so index 2 is the
        // recheck, which carries the stored trial_id.
        AppServer.Request recheck = standIns.server.requests().get(2);
        assertEquals("checkTrialLicense", recheck.path);
        assertEquals(trial.trial_id, recheck.body.get("trialId").getAsLong());
        assertEquals(0, AppSettings.getInstance().getLicense().is_valid);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void buyingEndsWithTheUnpaidOrderAndItsQrCode() throws Exception {
        LicenseActivity activity = open();
        Dialog buy = openBuyDialog(activity);
        assertEquals("Gói 6 tháng", ((TextView) buy.findViewById(IdRes.rd6Month)).getText().toString());
        // Choosing the 2-month pack sets the fee to 180.000. The same amount reaches the transfer
        // text as "180.000đ" and the QR request as amount=180000.
        buy.findViewById(IdRes.rd2Month).performClick();
        assertEquals("Bạn đang chọn gói 2 tháng phí dịch vụ cần thanh toán là 180.000",
                ((TextView) buy.findViewById(IdRes.tvNotification)).getText().toString());
        buy.findViewById(IdRes.btAccept).performClick();
        // Accepting with an empty phone only sets the field error. No order is placed until the
        // number is typed.
        assertEquals("Bạn chưa nhập số điện thoại", ((EditText) buy.findViewById(IdRes.etPhone)).getError().toString());
        ((EditText) buy.findViewById(IdRes.etPhone)).setText("0912345678");
        buy.findViewById(IdRes.btAccept).performClick();

        AlertDialog guide = waitForAlert("chuyển khoản 180.000đ với nội dung \"DK1001 2T 0912345678\"");
        // The order is recorded on the server but stays unpaid.
        assertFalse(standIns.server.licences.orders().get(0).get("paid").getAsBoolean());
        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals("Số tiền: 180.000đ", ((TextView) qr.findViewById(IdRes.tvMoney)).getText().toString());
        assertEquals("Nội dung: DK1001 2T 0912345678", ((TextView) qr.findViewById(IdRes.tvPaymentSyntax)).getText().toString());
        // The QR image loads in the background, and ivQRCode becomes visible only after it has
        // arrived.
        waitFor(() -> qr.findViewById(IdRes.ivQRCode).getVisibility() == View.VISIBLE);
        AppServer.Request image = standIns.server.requests().get(standIns.server.requests().size() - 1);
        // The spaces in the syntax "DK1001 2T 0912345678" are sent URL-encoded as %20.
        assertEquals("amount=180000&syntax=DK1001%202T%200912345678", image.query);
        // The image dialog's positive button closes the QR dialog, and still no licence is stored.
        activity.imageDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(qr.isShowing());
        assertNull(AppSettings.getInstance().getLicense());
    }

    @Test
    public void failedAnswersShowTheirMessages() throws Exception {
        // setStatus makes these endpoints fail. The trial error text is shown as the server gave
        // it, while getNotify and qr fall back to the app's own messages.
        standIns.server.setStatus("trialLicense", 500, "Máy chủ đang bảo trì, vui lòng thử lại sau.");
        standIns.server.setStatus("getNotify", 429);
        standIns.server.setStatus("qr", 500);
        // Only an email is stored, so it takes the phone's place in the payment syntax.
        put("licenseInput", "{\"email\":\"khach@vidu.vn\",\"phoneNumber\":\"\"}");
        LicenseActivity activity = open();
        tap(activity.findViewById(IdRes.btTrialNow));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForAlert("Máy chủ đang bảo trì, vui lòng thử lại sau.");
        assertNull(AppSettings.getInstance().getLicense());
        // After a failed request the trial button stays enabled, unlike after the blocked answer
        // in the trial test.
        assertTrue(activity.findViewById(IdRes.btTrialNow).isEnabled());

        tap(activity.findViewById(IdRes.ivNotifyActive));
        TextView notifyText = activity.notifyDialog2.dialog.findViewById(IdRes.tvNoData);
        waitFor(() -> notifyText.getText().toString().equals("Có lỗi xảy ra"));

        Dialog buy = openBuyDialog(activity);
        ((EditText) buy.findViewById(IdRes.etEmail)).setText("khach@vidu.vn");
        buy.findViewById(IdRes.btAccept).performClick();
        // Accepting without picking a pack gives 1T in the syntax.
        waitForAlert("\"DK1001 1T khach@vidu.vn\"").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TextView qrText = ShadowDialog.getLatestDialog().findViewById(IdRes.tvNoData);
        waitFor(() -> qrText.getText().toString().equals(app.getString(StringResources.text_load_qrcode_error)));
    }

    @Test
    public void theStoredLicenceIsRefusedAndExtendingEndsWithTheSyntaxToCopy() throws Exception {
        // With qrPay false, the guide's positive button copies the syntax; with qrPay on, the
        // buying test opens the QR dialog there instead.
        put("qrPay", "false");
        License license = new License();
        license.id = 7;
        license.license_key = "SMSS-KEY-01";
        license.phone_number = "0912345678";
        license.is_valid = 1;
        license.expire_date = "2025-01-01T00:00:00";
        AppSettings.getInstance().setLicense(license);
        LicenseActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.btBuyExtension).getVisibility());

        // The server refuses the stored licence as expired. Its negative button leads to the
        // extension confirmation, whose positive button sends extendLicense as request 2.
        AlertDialog expired = waitForAlert("SMSS-KEY-01 đã hết hạn");
        expired.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog guide = waitForAlert("gia hạn mã kích hoạt SMSS-KEY-01 thêm 30 ngày");
        assertEquals("extendLicense", standIns.server.requests().get(2).path);
        // The extension button is turned off once the request has been made.
        assertFalse(activity.findViewById(IdRes.btBuyExtension).isEnabled());

        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied syntax "GH1001 30N 0912345678" names the 30 days and the licence's phone
        // number.
        assertEquals("GH1001 30N 0912345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Đã sao chép \"GH1001 30N 0912345678\"", ShadowToast.getTextOfLatestToast());
        assertFalse(standIns.server.licences.orders().get(0).get("paid").getAsBoolean());
    }

    @Test
    public void paymentTabsShowTheStoredAccounts() {
        LicenseActivity activity = open();
        TabLayout tabs = activity.findViewById(IdRes.tabLayout);
        ViewPager2 pager = activity.findViewById(IdRes.pager);
        // Each stored account string is shown split into a name line, a number line and a holder
        // line prefixed "CTK:", one tab per payment method.
        String[][] shown = {
                {"BANKING", "Ngân hàng: VPBANK", "STK: 0911111111", "CTK: NGUYEN VAN A"},
                {"MOMO", "Ví điện tử: MOMO", "SĐT: 0922222222", "CTK: TRAN THI B"},
                {"ZALOPAY", "Ví điện tử: ZaloPay", "SĐT: 0933333333", "CTK: LE VAN C"},
                {"VTMONEY", "Ví điện tử: Viettel Money", "SĐT: 0944444444", "CTK: PHAM THI D"}};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i][0], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            idle();
            // Selecting a tab and idling moves the pager. requireView throws if that page's
            // fragment has no view yet.
            View page = activity.pagerAdapter.fragments[i].requireView();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(shown[i][1], ((TextView) page.findViewById(IdRes.tvBankName)).getText().toString());
            assertEquals(shown[i][2], ((TextView) page.findViewById(IdRes.tvAccountCode)).getText().toString());
            assertEquals(shown[i][3], ((TextView) page.findViewById(IdRes.tvAccountName)).getText().toString());
        }
    }

    @Test
    public void theNotificationListShowsWhatGetNotifyReturnedAndWhatIsStored() throws Exception {
        LicenseNotification older = new LicenseNotification(99, "Thông báo cũ", "Đã lưu từ trước.", "admin", "2024-12-01T08:00:00", false);
        // The insert runs on the io scheduler and is waited for, so the older notification is
        // stored before the screen opens.
        Single.fromCallable(() -> app.database.licenseNotificationDao().insertAll(List.of(older)).blockingGet())
                .subscribeOn(Schedulers.io()).blockingGet();
        put("licenseInput", "{\"email\":\"khach@vidu.vn\",\"phoneNumber\":\"0912345678\"}");
        LicenseActivity activity = open();
        tap(activity.findViewById(IdRes.ivNotifyActive));

        RecyclerView list = activity.notifyDialog2.dialog.findViewById(IdRes.rcNotifyList);
        // Two items are expected: the notification getNotify returns plus the one stored here.
        // Request 1 carries the email from licenseInput.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("khach@vidu.vn", standIns.server.requests().get(1).field("email"));
        // measure(0, 0) measures with unspecified specs, and the layout that follows creates the
        // children whose titles are read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.append(((TextView) list.getChildAt(i).findViewById(IdRes.tvTitle)).getText()).append('|');
        }
        // The joined titles serve as the failure message, so a failure shows what the list did
        // hold.
        assertTrue(texts.toString(), texts.toString().contains("Chào mừng bạn|") && texts.toString().contains("Thông báo cũ|"));
    }

    @Test
    public void aPushedKeyReachesTheScreenAndIsVerified() throws Exception {
        FCMService service = Robolectric.setupService(FCMService.class);
        // The first key is pushed before the screen exists, and the second arrives while it is
        // open. Both end with the server's refusal.
        service.onMessageReceived(push("PUSH-KEY-01"));
        open();
        waitForAlert("PUSH-KEY-01 không tồn tại");
        service.onMessageReceived(push("PUSH-KEY-02"));
        waitForAlert("PUSH-KEY-02 không tồn tại");

        AppServer.Request verify = standIns.server.requests().get(2);
        assertEquals("verifyLicense", verify.path);
        assertEquals("0912345678", verify.field("phoneNumber"));
        // Exactly one verifyLicense request per key follows setup's sync data, and the pushed key
        // is cleared from AppSettings afterwards.
        assertEquals(3, standIns.server.requests().size());
        assertNull(AppSettings.getInstance().getFcmLicenseKey());
        assertNull(AppSettings.getInstance().getLicense());
    }

    private static RemoteMessage push(String key) {
        // The push carries type "sdk" and a bundle JSON with email, phone and key.
        return new RemoteMessage.Builder("smss@fcm").addData("type", "sdk").addData("bundle",
                "{\"email\":\"khach@vidu.vn\",\"phone_number\":\"0912345678\",\"license_key\":\"" + key + "\"}").build();
    }

    /** Opens the screen and closes its first-launch message, as the user would. */
    private LicenseActivity open() {
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        idle();
        // The first-launch message is closed only when it is the latest showing alert, so other
        // dialogs shown on opening are left for the test.
        if (latestAlert() != null && latestAlert() == activity.infoDialog) {
            latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        return activity;
    }

    private static Dialog openBuyDialog(LicenseActivity activity) {
        tap(activity.findViewById(IdRes.btBuyNow));
        // The newest recorded dialog is taken to be the one the tap opened.
        return ShadowDialog.getLatestDialog();
    }

    private Dialog openEntryDialog(LicenseActivity activity) {
        tap(activity.findViewById(IdRes.btVerify));
        return ShadowDialog.getLatestDialog();
    }

    private static void fill(Dialog entry, String phone, String email, String key) {
        ((EditText) entry.findViewById(IdRes.etPhone)).setText(phone);
        ((EditText) entry.findViewById(IdRes.etEmail)).setText(email);
        ((EditText) entry.findViewById(IdRes.etLicenseKey)).setText(key);
    }

    private static String errorOf(Dialog entry, String phone, String email, String key, int field) {
        fill(entry, phone, email, key);
        // Errors are cleared before each submit, so an error left by an earlier call is not read
        // as the new one.
        for (int id : new int[] {IdRes.etPhone, IdRes.etEmail, IdRes.etLicenseKey}) {
            ((EditText) entry.findViewById(id)).setError(null);
        }
        entry.findViewById(IdRes.btAccept).performClick();
        CharSequence error = ((EditText) entry.findViewById(field)).getError();
        // Returns null when the field shows no error.
        return error == null ? null : error.toString();
    }

    private static void idle() {
        // Runs only the tasks already due, without moving the clock, unlike HomeTestBase.idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null unless the newest dialog is a showing AlertDialog, which keeps waitForAlert
        // polling.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private AlertDialog waitForAlert(String text) throws InterruptedException {
        // The match uses contains, so callers may pass any part of the message.
        waitFor(() -> latestAlert() != null && message(latestAlert()).contains(text));
        return latestAlert();
    }

    static String syncData(String deviceId) throws Exception {
        // Posts the device id and a fixed applicationId to syncData on the primary port and
        // returns the raw response body. HttpURLConnection's getInputStream throws an IOException
        // on an error status, so setup fails if the server refuses.
        HttpURLConnection connection = (HttpURLConnection) new URL(AppServer.base(AppServer.PRIMARY_PORT) + "syncData").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"deviceId\":\"" + deviceId + "\",\"applicationId\":\"com.example.smss\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
