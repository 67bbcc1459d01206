/*
 * Drives HomeActivity, held as `home`, through its own views using the helpers of HomeTestBase:
 * open(), load(), click, type, dialogWith, row and snackbar. The tests cover binding to
 * RunningService, adding and editing customers, deleting one or the selected ones, selecting the
 * first N, filtering by carrier in both prefix modes, and editing the nine templates. They also
 * cover previewing placeholder substitution, accentless search, and the actions of the more menu.
 * Results are read from the screen's lists (allCustomers, customerAdapter.customers,
 * providerCustomers), its radio labels and snackbars, and the templates saved in AppSettings'
 * message store.
 */
package com.selbevio.smss.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkManager;

import com.selbevio.smss.R;
import com.selbevio.smss.data.entities.Session;
import com.selbevio.smss.data.model.Customer;
import com.selbevio.smss.data.model.Message;
import com.selbevio.smss.global.service.RunningService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.prefs.AppSettings;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** The home screen's customer list: issue 6's jobs through the screen's own controls. */
public class HomeActivityTest extends HomeTestBase {

    @Test
    public void opensBoundToTheServiceWithNineTemplates() throws Exception {
        // The service is created directly and its binder is registered with the shadow
        // application, so the screen's bindService connects to this exact instance and the
        // assertSame checks below can hold.
        RunningService service = Robolectric.setupService(RunningService.class);
        Intent bind = new Intent(app, RunningService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, RunningService.class), service.onBind(bind));
        open();
        assertTrue(home.serviceBound);
        assertSame(service, home.runningService);
        assertSame(home, service.serviceListener);
        // With no templates stored beforehand, opening the screen leaves nine saved and selects
        // template 1.
        List<Message> templates = AppSettings.getMessageStore().getSms();
        assertEquals(9, templates.size());
        assertSame(1, home.selectedMessage.getTemplateId().intValue());
        assertTrue(text(home.findViewById(R.id.tvCopyright)).startsWith("Hết hạn ngày 01-01-2099"));
        WorkManager work = WorkManager.getInstance(app);
        // One job per tag shows that opening the screen enqueues ServerTimeWorker and UpdateWorker
        // once each.
        assertEquals(1, work.getWorkInfosByTag("ServerTimeWorker").get().size());
        assertEquals(1, work.getWorkInfosByTag("UpdateWorker").get().size());

        click(R.id.ivSetting);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addsAndEditsACustomer() {
        open();
        click(R.id.fabAddContact);
        Dialog dialog = dialogWith(R.id.btSaveInfo);
        type(dialog, R.id.etCustomerName, "Lan");
        type(dialog, R.id.etPhoneNumber, "12345");
        click(dialog.findViewById(R.id.btSaveInfo));
        // A five-digit number is rejected with an error on the phone field, and the dialog stays
        // open.
        assertEquals("Số điện thoại không hợp lệ", ((TextView) dialog.findViewById(R.id.etPhoneNumber)).getError().toString());
        assertTrue(dialog.isShowing());
        type(dialog, R.id.etPhoneNumber, "0912345678");
        type(dialog, R.id.etAddress, "Huế");
        click(dialog.findViewById(R.id.btSaveInfo));
        // A valid number closes the dialog and keeps the customer, including the address typed
        // before saving.
        assertFalse(dialog.isShowing());

        click(R.id.fabAddContact);
        dialog = dialogWith(R.id.btSaveInfo);
        type(dialog, R.id.etCustomerName, "Minh");
        type(dialog, R.id.etPhoneNumber, "0987654321");
        click(dialog.findViewById(R.id.btSaveInfo));
        // The newest customer goes first, so "Minh" precedes "Lan", and the all radio shows the
        // count 2.
        assertEquals(Arrays.asList("Minh", "Lan"), names(home.allCustomers));
        assertEquals("Tất cả(2)", text(home.allRadio));
        assertEquals("Đã thêm khách hàng 0987654321", snackbar());

        // Tapping a row's name reopens the same dialog filled with that customer, so changing only
        // the name keeps the address "Huế".
        click(row(1, R.id.tvCustomerName));
        dialog = dialogWith(R.id.btSaveInfo);
        assertEquals("Huế", text(dialog.findViewById(R.id.etAddress)));
        type(dialog, R.id.etCustomerName, "Lan Anh");
        click(dialog.findViewById(R.id.btSaveInfo));
        assertEquals(Arrays.asList("Minh", "Lan Anh"), names(home.allCustomers));
        assertEquals("Lan Anh", text(row(1, R.id.tvCustomerName)));
        assertEquals("Huế", ((Customer) home.allCustomers.get(1)).address);
    }

    @Test
    public void deletesOneCustomerAndThenTheSelectedOnes() {
        open();
        load(customer("An", "0912345678"), customer("Bình", "0987654321"), customer("Chi", "0901234567"));
        // A row's delete button asks first, naming the customer and phone, and removes the row
        // only on the positive button.
        click(row(0, R.id.btDelete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(confirm.findViewById(android.R.id.message)).contains("An số điện thoại 0912345678"));
        click(confirm.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("Bình", "Chi"), names(home.allCustomers));
        assertEquals("Tất cả(2)", text(home.allRadio));

        ((Customer) home.allCustomers.get(1)).isSelected = false;
        // "Chi" was unselected just above, so the confirm message counts one customer, and only
        // "Bình" is removed from both the adapter's list and allCustomers.
        click(R.id.btDeleteAll);
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Bạn có muốn xóa danh sách 1 khách hàng không?", text(confirm.findViewById(android.R.id.message)));
        click(confirm.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("Chi"), names(home.customerAdapter.customers));
        assertEquals(Arrays.asList("Chi"), names(home.allCustomers));
    }

    @Test
    public void selectsAllOrTheFirstN() {
        open();
        load(customer("An", "0912345678"), customer("Bình", "0987654321"), customer("Chi", "0901234567"));
        // A plain click on the select-all box leaves nothing selected here.
        click(home.selectAllCheckBox);
        assertTrue(home.customerAdapter.getSelected().isEmpty());

        // A long click opens the quantity dialog instead, and idling lets it be shown before it is
        // looked up.
        home.selectAllCheckBox.performLongClick();
        idle();
        Dialog dialog = dialogWith(R.id.etQuantity);
        // 4 is more than the 3 loaded customers and is refused; 2 then selects the first two in
        // list order.
        type(dialog, R.id.etQuantity, "4");
        click(dialog.findViewById(R.id.btOk));
        assertEquals("Số lượng không hợp lệ", ((TextView) dialog.findViewById(R.id.etQuantity)).getError().toString());
        type(dialog, R.id.etQuantity, "2");
        click(dialog.findViewById(R.id.btOk));
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("An", "Bình"), names(home.customerAdapter.getSelected()));
        assertEquals("Đã chọn 2 khách hàng", snackbar());
    }

    @Test
    public void filtersByCarrierInBothPrefixModes() {
        open();
        // With the default prefixes, 098 and the old 11-digit 01689 count as Viettel, 091 and 087
        // as Vinaphone, 055 as other, and the iTel radio stays hidden.
        load(customer("V1", "0981234567"), customer("V2", "01689123456"), customer("M", "0901234567"),
                customer("N", "0912345678"), customer("I", "0871234567"), customer("W", "0551234567"));
        click(home.viettelRadio);
        assertEquals(Arrays.asList("V1", "V2"), names(home.customerAdapter.customers));
        assertEquals("Viettel(2)", text(home.viettelRadio));
        // Only the checked carrier radio shows a count; the all radio drops its count while
        // another filter is active.
        assertEquals("Tất cả", text(home.allRadio));
        click(home.vinaphoneRadio);
        assertEquals(Arrays.asList("N", "I"), names(home.providerCustomers));
        click(home.otherRadio);
        assertEquals(Arrays.asList("W"), names(home.providerCustomers));
        assertEquals(View.GONE, home.itelRadio.getVisibility());

        // The network filter setting tells the virtual networks apart once the screen comes back.
        AppSettings.getInstance().prefs.edit().putBoolean("netWorkFilter", true).commit();
        // The screen reads the filter setting again on resume; it comes back on the all radio with
        // the iTel option shown.
        controller.pause().resume();
        idle();
        assertTrue(home.allRadio.isChecked());
        assertEquals(View.VISIBLE, home.itelRadio.getVisibility());
        click(home.itelRadio);
        // With the filter on, 087 moves from Vinaphone to iTel and 055 from other to Wintel,
        // leaving only 091 under Vinaphone.
        assertEquals(Arrays.asList("I"), names(home.providerCustomers));
        assertEquals("iTel(1)", text(home.itelRadio));
        click(home.wintelRadio);
        assertEquals(Arrays.asList("W"), names(home.providerCustomers));
        click(home.vinaphoneRadio);
        assertEquals(Arrays.asList("N"), names(home.providerCustomers));
        click(home.allRadio);
        assertEquals(6, home.customerAdapter.customers.size());
    }

    @Test
    public void editsTheTemplatesWithTheSegmentCount() {
        open();
        click(R.id.fabMessage);
        Dialog dialog = dialogWith(R.id.btSaveMessage);
        // Saving an empty template puts the error both on the text field and in a toast.
        click(dialog.findViewById(R.id.btSaveMessage));
        assertEquals(app.getString(R.string.text_empty_template_error),
                ((TextView) dialog.findViewById(R.id.etMessage)).getError().toString());
        assertEquals(app.getString(R.string.text_empty_template_error), ShadowToast.getTextOfLatestToast());

        click(dialog.findViewById(R.id.rdTemplate3));
        String text = "Chào xxx, cửa hàng gửi bạn ưu đãi giảm giá zzz cho đơn hàng tiếp theo tại ttt nhé";
        type(dialog, R.id.etMessage, text);
        // The counter shows the character count and two messages for this text of over eighty
        // characters with accented letters.
        assertEquals(text.length() + " ký tự | 2 tin nhắn", text(dialog.findViewById(R.id.tvPages)));
        click(dialog.findViewById(R.id.btSaveMessage));
        assertFalse(dialog.isShowing());
        assertEquals("Đã lưu mẫu tin", snackbar());
        // Saving template 3 also selects it, both on the screen and in the store (index 2
        // selected, index 0 not).
        assertEquals(3, home.selectedMessage.getTemplateId().intValue());
        List<Message> stored = AppSettings.getMessageStore().getSms();
        assertEquals(text, stored.get(2).getMessage());
        assertTrue(stored.get(2).isSelected());
        assertFalse(stored.get(0).isSelected());

        click(R.id.fabMessage);
        dialog = dialogWith(R.id.btSaveMessage);
        assertEquals(text, text(dialog.findViewById(R.id.etMessage)));
        assertTrue(((RadioButton) dialog.findViewById(R.id.rdTemplate3)).isChecked());
        // Deleting clears the template's text in the store and in the screen's selected message,
        // without removing the slot.
        click(dialog.findViewById(R.id.btDeleteMessage));
        assertEquals("", AppSettings.getMessageStore().getSms().get(2).getMessage());
        assertEquals("", home.selectedMessage.getMessage());
    }

    @Test
    public void previewsOneCustomersMessage() {
        // Nine empty templates with only the first selected make the first preview end in the
        // empty-template snackbar.
        ArrayList<Message> templates = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            templates.add(new Message(i, "", i == 1));
        }
        AppSettings.getMessageStore().setSms(templates);
        open();
        load(new Customer("An", "0912345678", "CMND1", "Huế", "o1", "o2", "o3", "o4", "o5", "", true),
                new Customer("Bình", "0987654321", "", "", "", "", "", "", "", "2", true));
        click(row(0, R.id.tvPhoneNumber));
        assertEquals(app.getString(R.string.text_template_empty), snackbar());

        // For "An", xxx becomes the name, yyy "CMND1", ttt the address "Huế" and zzz, www, uuu,
        // vvv, rrr the five fields o1 to o5, giving the expected preview.
        templates.get(0).setMessage("Chào xxx (yyy) ở ttt: zzz www uuu vvv rrr");
        templates.get(1).setMessage("Bạn xxx ơi, XXX");
        AppSettings.getMessageStore().setSms(templates);
        // Previews read the screen's selectedMessage, so it is pointed at the updated first
        // template.
        home.selectedMessage = templates.get(0);
        click(row(0, R.id.tvPhoneNumber));
        Dialog preview = dialogWith(R.id.tvInfo);
        assertEquals("0912345678", text(preview.findViewById(R.id.tvTitle)));
        assertEquals("Chào An (CMND1) ở Huế: o1 o2 o3 o4 o5", text(preview.findViewById(R.id.tvMessage)));
        preview.dismiss();
        click(row(1, R.id.tvPhoneNumber));
        preview = dialogWith(R.id.tvInfo);
        // "Bình" carries template number "2", so the preview uses template 2 whatever is selected
        // and says so, and both xxx and XXX become the name.
        assertEquals("Tin nhắn được tạo từ mẫu 2", text(preview.findViewById(R.id.tvInfo)));
        assertEquals("Bạn Bình ơi, Bình", text(preview.findViewById(R.id.tvMessage)));
    }

    @Test
    public void searchesByAccentlessNameOrExactPhone() {
        open();
        load(customer("Trần Thị Bình", "0987654321"), customer("Nguyễn Văn An", "0912345678"),
                customer("Lê Chi", "0987654322"));
        click(R.id.ivSearch);
        Dialog dialog = dialogWith(R.id.btSearch);
        // Surrounding spaces and the missing accents still match "Nguyễn Văn An" (index 1), which
        // gets its found flag set and turns on highlighting.
        type(dialog, R.id.etSearch, " nguyen van ");
        click(dialog.findViewById(R.id.btSearch));
        assertFalse(dialog.isShowing());
        assertEquals("Đã tìm thấy 1 khách hàng", snackbar());
        assertTrue(((Customer) home.allCustomers.get(1)).isFind);
        assertTrue(home.customerAdapter.highlightFound);

        click(R.id.ivSearch);
        // The same dialog object is typed into again, so the search dialog is reused; the exact
        // number matches index 0 only, not "0987654322".
        type(dialog, R.id.etSearch, "0987654321");
        click(dialog.findViewById(R.id.btSearch));
        assertEquals(Arrays.asList(true, false, false), finds());
        click(R.id.ivSearch);
        type(dialog, R.id.etSearch, "Hoa");
        click(dialog.findViewById(R.id.btSearch));
        assertEquals("Không tìm thấy khách hàng", snackbar());
    }

    /**
     * Collects each customer's found flag in list order so a search's result can be compared as
     * one list.
     */
    private List<Boolean> finds() {
        List<Boolean> finds = new ArrayList<>();
        for (Object c : home.allCustomers) {
            finds.add(((Customer) c).isFind);
        }
        return finds;
    }

    @Test
    public void moreMenuRemovesDuplicatesAndShuffles() {
        open();
        // The fourth customer repeats the first one's phone; removing duplicates keeps the earlier
        // "An" and drops "An 2".
        load(customer("An", "0912345678"), customer("Bình", "0987654321"), customer("An 2", "0912345678"),
                customer("Chi", "0901234567"));
        click(R.id.ivMore);
        assertTrue(home.popupMenu.isShowing());
        click(home.popupMenu.findViewById(R.id.llFindDuplicate));
        assertFalse(home.popupMenu.isShowing());
        assertEquals("Đã xóa 1 khách hàng trùng", snackbar());
        assertEquals(Arrays.asList("An", "Bình", "Chi"), names(home.allCustomers));
        assertEquals("Tất cả(3)", text(home.allRadio));

        click(R.id.ivMore);
        click(home.popupMenu.findViewById(R.id.llMixData));
        // The mix order is random, so the names are sorted before comparing and only the set of
        // customers is checked.
        List<String> shuffled = names(home.customerAdapter.customers);
        Collections.sort(shuffled);
        assertEquals(Arrays.asList("An", "Bình", "Chi"), shuffled);
    }

    @Test
    public void moreMenuRestoresThePreviousSession() throws Exception {
        // The session table is filled off the main thread before the screen opens; "Bình" is
        // marked sent.
        Single.fromCallable(() -> app.database.sessionDao().insertAll(Arrays.asList(
                new Session("An", "0912345678", "", "Huế", "", "", "", "", "", "1", false),
                new Session("Bình", "0987654321", "", "", "", "", "", "", "", "", true),
                new Session("Chi", "0901234567", "", "", "", "", "", "", "", "", false)))
                .blockingGet()).subscribeOn(Schedulers.io()).blockingGet();
        open();
        click(R.id.ivMore);
        click(home.popupMenu.findViewById(R.id.llReOpen));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(Dialog.BUTTON_POSITIVE));
        // The restore runs asynchronously, so the test waits until the two unsent sessions arrive;
        // their address and template number carry over into the customers.
        waitFor(() -> home.allCustomers.size() == 2);
        assertEquals(Arrays.asList("An", "Chi"), names(home.customerAdapter.customers));
        assertEquals("Huế", ((Customer) home.allCustomers.get(0)).address);
        assertEquals("1", ((Customer) home.allCustomers.get(0)).templateNo);
    }

    @Test
    public void moreMenuLinksAboutAndExit() {
        open();
        click(R.id.ivMore);
        click(home.popupMenu.findViewById(R.id.llAbout));
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Thông tin ứng dụng", text(about.findViewById(androidx.appcompat.R.id.alertTitle)));
        about.dismiss();

        click(R.id.ivMore);
        click(home.popupMenu.findViewById(R.id.llSupport));
        AlertDialog support = (AlertDialog) ShadowDialog.getLatestDialog();
        click(support.getButton(Dialog.BUTTON_POSITIVE));
        // The support dialog's positive button starts an activity whose data is a fixed support
        // address.
        assertEquals("https://zalo.me/0900000000", shadowOf(home).getNextStartedActivity().getDataString());

        click(R.id.ivMore);
        click(home.popupMenu.findViewById(R.id.llHome));
        assertEquals("http://home.example", shadowOf(home).getNextStartedActivity().getDataString());

        click(R.id.ivMore);
        click(home.popupMenu.findViewById(R.id.llExit));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The exit menu only asks; the activity finishes after the positive button.
        assertFalse(home.isFinishing());
        click(exit.getButton(Dialog.BUTTON_POSITIVE));
        assertTrue(home.isFinishing());
    }
}
