/*
 * Action that reports an Excel-format problem by calling HomeActivity.onCustomersLoaded with a
 * fixed Vietnamese message and the stored messages list. The message says column C must hold phone
 * numbers, that the last sheet is read when there are several, and advises using a single sheet.
 */
package app.customer;

import android.content.ContextWrapper;

import io.reactivex.functions.Action;

import com.selbevio.smss.ui.activity.HomeActivity;

import java.util.ArrayList;

public final class ImportErrorNotifier implements Action {
    public final int kind;
    public final CustomerImporter importer;
    public final ArrayList messages;

    public ImportErrorNotifier(CustomerImporter customerImporter, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.importer = customerImporter;
        this.messages = arrayList;
    }

    @Override
    public final void run() {
        // Case 0 and the default make the identical call, so kind does not change what is shown.
        // importer.activity must be a HomeActivity, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((HomeActivity) ((ContextWrapper) this.importer.activity)).onCustomersLoaded("Tệp tin excel chưa đúng định dạng theo mẫu bạn hãy kiểm tra lại dữ liệu tệp tin<br>1. Dữ liệu cột C của tệp tin excel phải là số điện thoại.<br>2. Nếu tệp tin excel có nhiều sheet thì ứng dụng sẽ đọc sheet cuối cùng.<br>3. Chúng tôi khuyến cáo tệp tin excel chỉ nên có 1 sheet duy nhất.", this.messages);
                return;
            default:
                ((HomeActivity) ((ContextWrapper) this.importer.activity)).onCustomersLoaded("Tệp tin excel chưa đúng định dạng theo mẫu bạn hãy kiểm tra lại dữ liệu tệp tin<br>1. Dữ liệu cột C của tệp tin excel phải là số điện thoại.<br>2. Nếu tệp tin excel có nhiều sheet thì ứng dụng sẽ đọc sheet cuối cùng.<br>3. Chúng tôi khuyến cáo tệp tin excel chỉ nên có 1 sheet duy nhất.", this.messages);
                return;
        }
    }
}
