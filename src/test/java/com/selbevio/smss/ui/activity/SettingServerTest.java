package com.selbevio.smss.ui.activity;

import static com.selbevio.smss.ui.activity.LicenseActivityTest.message;
import static com.selbevio.smss.ui.activity.SettingActivityTest.expiry;
import static com.selbevio.smss.ui.activity.SettingActivityTest.open;
import static com.selbevio.smss.ui.activity.SettingActivityTest.start;
import static com.selbevio.smss.ui.activity.SettingActivityTest.tap;
import static com.selbevio.smss.ui.activity.SettingActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevio.smss.AppTestBase;
import com.selbevio.smss.StandIns;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppSettings;
import app.res.IdRes;
import app.res.StringResources;
import standin.AppServer;
import storage.Preferences;

/** The settings screen's jobs that ask the app server (its stand-in). */
public class SettingServerTest extends AppTestBase {
    @Rule
    public StandIns standIns = new StandIns(false);

    @Before
    public void pointAtTheStandIn() {
        // The server the start applied from Remote Config.
        app.serverUrl = AppServer.base(AppServer.PRIMARY_PORT);
    }

    /**
     * The cast gives access to Preferences' getBoolean, getString and edit; it throws
     * ClassCastException if the settings hold another prefs type.
     */
    private static Preferences prefs() {
        return (Preferences) AppSettings.getInstance().prefs;
    }

    /**
     * Server answers come back off the test thread, so this polls with waitFor until the latest
     * dialog is a showing AlertDialog whose title view reads exactly title, then returns that
     * dialog.
     */
    private AlertDialog waitForAlert(String title) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText())));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void licenceDetailsLeadToAnUnpaidExtension() throws Exception {
        // Tapping the licence row makes the details dialog the latest dialog, which the assertions
        // read through text().
        SettingActivity activity = start(expiry(12));
        tap(activity.findViewById(IdRes.llLicense));
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(text(details, IdRes.tvLicenseKey).startsWith("Mã kích hoạt: KEY-1"));
        assertEquals("Gói kích hoạt: 1 tháng", text(details, IdRes.tvExpireMonth));
        Button renew = details.findViewById(IdRes.btBuyExtensionLicense);
        // Before any purchase the renew button is enabled.
        assertTrue(renew.isEnabled());

        tap(renew);
        AlertDialog guide = waitForAlert("Hướng dẫn thanh toán");
        assertTrue(message(guide).contains("đang chờ thanh toán"));
        assertEquals("extend", standIns.server.licences.orders().get(0).get("kind").getAsString());
        assertEquals("KEY-1", standIns.last("extendLicense").field("licenseKey"));
        assertTrue(prefs().getBoolean("buy_extension", false));
        // The guide's positive button copies the order's payment syntax to the clipboard and
        // toasts it; the syntax is read back from the server's order rather than written into the
        // test.
        tap(guide.getButton(DialogInterface.BUTTON_POSITIVE));
        String syntax = standIns.server.licences.orders().get(0).get("syntax").getAsString();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(syntax, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Đã sao chép \"" + syntax + "\"", ShadowToast.getTextOfLatestToast());

        // Until the licence is renewed, the details keep the request's instructions.
        tap(activity.findViewById(IdRes.llLicense));
        // These checks go through the details and renew views captured at the first open, so they
        // pass only if reopening reuses that dialog's views.
        assertFalse(renew.isEnabled());
        assertEquals(app.getString(StringResources.TEXT_BOUGHT_LICENSE), renew.getText().toString());
        assertEquals(message(guide), text(details, IdRes.tvNote));
        // Tapping the note shows the same guide text again in a separate alert.
        tap(details.findViewById(IdRes.tvNote));
        assertEquals(message(guide), message(waitForAlert("Thông báo")));
    }

    @Test
    public void refusedExtensionShowsTheServerMessageAndBuysNothing() throws Exception {
        // Without a 1-month pack the server cannot extend.
        standIns.server.data.getAsJsonObject("syncData").getAsJsonArray("service_packs").remove(0);
        // This removal is made before start, so the screen is built against server data that no
        // longer has the pack.
        SettingActivity activity = start(expiry(12));
        tap(activity.findViewById(IdRes.llLicense));
        tap(ShadowDialog.getLatestDialog().findViewById(IdRes.btBuyExtensionLicense));
        AlertDialog error = waitForAlert("Thông báo");
        assertEquals("Gia hạn mã kích hoạt hiện chưa được hỗ trợ, vui lòng thử lại sau.", message(error));
        // The refusal alert offers only its positive button.
        assertEquals(View.GONE, error.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // No purchase was recorded, which is why the renew button is enabled again after reopening
        // below.
        assertFalse(prefs().getBoolean("buy_extension", false));
        error.dismiss();
        tap(activity.findViewById(IdRes.llLicense));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(IdRes.btBuyExtensionLicense).isEnabled());
    }

    @Test
    public void qrPaymentShowsTheOrderOfTheExtension() throws Exception {
        // Stored sync data and the qrPay flag are set before start, so the guide's positive button
        // leads to the QR dialog instead of the clipboard copy.
        put("sync_data", LicenseActivityTest.syncData(app.getDeviceUniqueId()));
        prefs().edit().putBoolean("qrPay", true).commit();
        SettingActivity activity = start(expiry(12));
        tap(activity.findViewById(IdRes.llLicense));
        tap(ShadowDialog.getLatestDialog().findViewById(IdRes.btBuyExtensionLicense));
        AlertDialog guide = waitForAlert("Hướng dẫn thanh toán");
        tap(guide.getButton(DialogInterface.BUTTON_POSITIVE));
        AlertDialog qr = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ngân hàng: VPBANK", text(qr, IdRes.tvBankName));
        assertEquals("Số tiền: 100.000đ", text(qr, IdRes.tvMoney));
        String syntax = standIns.server.licences.orders().get(0).get("syntax").getAsString();
        assertEquals("Nội dung: " + syntax, text(qr, IdRes.tvPaymentSyntax));
        waitFor(() -> standIns.server.requests().stream().anyMatch(r -> r.path.equals("qr")));
        waitFor(() -> ((android.widget.ImageView) qr.findViewById(IdRes.ivQRCode)).getDrawable() != null);
    }

    @Test
    public void referralCodeIsCheckedThenSent() throws Exception {
        // Without the isEnableAppReferer flag the referral row is hidden; the test finishes this
        // screen and opens a new one after setting the flag instead of reusing it.
        SettingActivity hidden = start("2099-01-01T00:00:00");
        assertEquals(View.GONE, hidden.findViewById(IdRes.llReferer).getVisibility());
        hidden.finish();

        prefs().edit().putBoolean("isEnableAppReferer", true).commit();
        SettingActivity activity = open().get();
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.llReferer).getVisibility());
        tap(activity.findViewById(IdRes.llReferer));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button refer = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Giới thiệu ngay", refer.getText().toString());
        // The refer button copies the device's own licence key as its referral code.
        tap(refer);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("KEY-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Đã sao chép mã giới thiệu KEY-1", ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(IdRes.llReferer));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(IdRes.etRefererCode);
        View enter = dialog.findViewById(IdRes.btEnterRef);
        // Each wrong entry sets an error on the field and leaves the dialog open; " KEY-1 " is
        // rejected as the user's own code, so the input is trimmed before it is compared with the
        // stored key.
        for (String[] wrong : new String[][] {{"", "Bạn chưa nhập mã giới thiệu"}, {" KEY-1 ", "Không thể nhập mã của chính mình"}}) {
            code.setText(wrong[0]);
            tap(enter);
            assertEquals(wrong[1], String.valueOf(code.getError()));
            assertTrue(dialog.isShowing());
        }
        // A code that passes the local checks goes to the server, whose refusal comes back in an
        // alert.
        code.setText("NOBODY");
        tap(enter);
        AlertDialog refused = waitForAlert("Thông báo");
        assertEquals("Mã giới thiệu NOBODY không tồn tại, vui lòng kiểm tra lại", message(refused));
        refused.dismiss();

        tap(activity.findViewById(IdRes.llReferer));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(IdRes.etRefererCode)).setText("SMSS-REF-2025");
        tap(dialog.findViewById(IdRes.btEnterRef));
        waitFor(() -> "SMSS-REF-2025".equals(prefs().getString("refCode", "")));
        assertEquals("Nhập mã giới thiệu SMSS-REF-2025 thành công", ShadowToast.getTextOfLatestToast());
        assertEquals("KEY-1", standIns.last("enterRefCode").field("licenseKey"));

        // Once a code is stored, the field is disabled and the enter button is gone, so a second
        // code cannot be sent.
        tap(activity.findViewById(IdRes.llReferer));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(IdRes.etRefererCode).isEnabled());
        assertEquals(View.GONE, dialog.findViewById(IdRes.btEnterRef).getVisibility());
    }

    @Test
    public void otherAppsListTheSyncedApps() throws Exception {
        // With no sync_data stored, the dialog shows its no-data view.
        SettingActivity activity = start("2099-01-01T00:00:00");
        // No sync data stored yet: the empty state.
        tap(activity.findViewById(IdRes.llOtherApp));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(IdRes.lnNoData).getVisibility());
        dialog.dismiss();

        // The data is stored after the screen has started, and the next open lists it, so the
        // dialog reads sync_data each time it opens.
        put("sync_data", LicenseActivityTest.syncData(app.getDeviceUniqueId()));
        tap(activity.findViewById(IdRes.llOtherApp));
        dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(IdRes.rcListApp);
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Ứng dụng mẫu", ((TextView) row.findViewById(IdRes.tvAppName)).getText().toString());
        waitFor(() -> standIns.server.requests().stream().anyMatch(r -> r.path.equals("files/icon.png")));

        // The row opens an ACTION_VIEW intent whose URL is the server base plus
        // files/app-sample.apk.
        tap(row);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(AppServer.base(AppServer.PRIMARY_PORT) + "files/app-sample.apk", link.getDataString());
        dialog.dismiss();
        // The app-info row opens the app's package details, identified as
        // package:com.example.smss.
        tap(activity.findViewById(IdRes.llAppInfo));
        assertEquals("package:com.example.smss", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
