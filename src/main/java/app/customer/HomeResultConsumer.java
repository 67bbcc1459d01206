package app.customer;

import app.ui.adapter.CustomerAdapter;

import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import app.base.BaseActivity;
import app.base.DeferredActionRunnable;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.selbevio.smss.data.entities.Session;
import com.selbevio.smss.data.model.Customer;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.HomeActivity;

import id.ActivityHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import r1.k0;

import reporting.ErrorLogger;

import app.res.IdRes;
import app.res.StringResources;

import app.prefs.AppSettings;

import text.StringFormatter;

import util.StringUtils2;

/**
 * kind selects the handler. Every branch hides the loading indicator and dismisses the progress
 * dialog, so the screen is not left blocked after success or error.
 */
public final class HomeResultConsumer implements qd.b_2 {
    public final int kind;
    public final CustomerImporter owner;

    public HomeResultConsumer(CustomerImporter customerImporter, int kind) {
        this.kind = kind;
        this.owner = customerImporter;
    }

    @Override
    public final void accept(Object o) {
        int kind = this.kind;
        String string = "\u0110\u00e3 x\u1ea3y ra l\u1ed7i trong qu\u00e1 tr\u00ecnh x\u1eed l\u00fd t\u1ec7p tin vui l\u00f2ng th\u1eed l\u1ea1i sau.";
        CustomerImporter owner = this.owner;
        switch (kind) {
            case 0: {
                BaseActivity activity = (HomeActivity) owner.host;
                ((CustomerImporter) activity.helper).dismissProgress();
                activity.hideLoading();
                return;
            }
            case 1: {
                Throwable th = (Throwable) o;
                ErrorLogger.log(th);
                GlobalInfo.getInstance().recordException(th);
                // Falls back to the built-in message when the exception text is blank.
                String message = !StringUtils2.isBlank(th.toString()) ? th.toString() : string;
                BaseActivity activity = (HomeActivity) owner.host;
                activity.hideLoading();
                ((CustomerImporter) activity.helper).dismissProgress();
                Toast.makeText(activity, message, 0).show();
                return;
            }
            case 2: {
                Throwable th = (Throwable) o;
                ErrorLogger.log(th);
                GlobalInfo.getInstance().recordException(th);
                if (!StringUtils2.isBlank(th.toString())) {
                    string = th.toString();
                }
                HomeActivity activity = (HomeActivity) owner.host;
                ((CustomerImporter) activity.helper).dismissProgress();
                // The list is hidden first, and the empty-state view is shown again only when the
                // list currently in use is empty. checkAllProviders decides which list that is.
                activity.swipeRefresh.setVisibility(8);
                activity.hideLoading();
                if (activity.checkAllProviders) {
                    if (activity.customersOfAllProvider.isEmpty()) {
                        activity.swipeRefresh.setVisibility(0);
                        ((AppCompatTextView) activity.swipeRefresh.findViewById(IdRes.tvNoData)).setText(StringUtils2.getString(StringResources.text_no_data));
                        activity.checkBoxAll.setChecked(false);
                    }
                } else if (activity.customers.isEmpty()) {
                    activity.swipeRefresh.setVisibility(0);
                    ((AppCompatTextView) activity.swipeRefresh.findViewById(IdRes.tvNoData)).setText(StringUtils2.getString(StringResources.text_no_data));
                    activity.checkBoxAll.setChecked(false);
                }
                activity.showMessage(string);
                return;
            }
            case 3: {
                List list = (List) o;
                HomeActivity activity = (HomeActivity) owner.host;
                ((CustomerImporter) activity.helper).dismissProgress();
                CustomerAdapter customerAdapter = activity.customerAdapter;
                customerAdapter.invalidHighlight = true;
                customerAdapter.highlightFound = false;
                activity.hideLoading();
                // list is the result after removing duplicates. An equal size means nothing was
                // removed, and the count difference is the number removed. For example, 120 before
                // and 115 after reports 5 and replaces the list. A null or empty result keeps the
                // current list.
                if (list != null && !list.isEmpty()) {
                    if (activity.checkAllProviders) {
                        if (list.size() == activity.customersOfAllProvider.size()) {
                            k8.j_2 snackbar = k8.j_2.i(activity.linearLayout, "Không tìm thấy khách hàng trùng", 0);
                            snackbar.e(IdRes.snackBarAnchor);
                            snackbar.k();
                        } else {
                            k8.j_2 snackbar = k8.j_2.i(activity.linearLayout, String.format(Locale.getDefault(), "Đã xóa %d khách hàng trùng", Integer.valueOf(activity.customersOfAllProvider.size() - list.size())), 0);
                            snackbar.e(IdRes.snackBarAnchor);
                            snackbar.k();
                            activity.customersOfAllProvider = list;
                        }
                    } else if (list.size() == activity.customers.size()) {
                        k8.j_2 snackbar = k8.j_2.i(activity.linearLayout, "Không tìm thấy khách hàng trùng", 0);
                        snackbar.e(IdRes.snackBarAnchor);
                        snackbar.k();
                    } else {
                        k8.j_2 snackbar = k8.j_2.i(activity.linearLayout, String.format(Locale.getDefault(), "Đã xóa %d khách hàng trùng", Integer.valueOf(activity.customers.size() - list.size())), 0);
                        snackbar.e(IdRes.snackBarAnchor);
                        snackbar.k();
                        activity.customers = list;
                    }
                } else {
                    k8.j_2 snackbar = k8.j_2.i(activity.linearLayout, "Không tìm thấy khách hàng trùng", 0);
                    snackbar.e(IdRes.snackBarAnchor);
                    snackbar.k();
                }
                // The count in the all-providers label reflects customersOfAllProvider after any
                // replacement above.
                if (activity.checkAllProviders) {
                    MaterialRadioButton materialRadioButton = activity.swipeAll;
                    k0.r(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                            new Object[]{activity.getResources().getString(StringResources.text_all), activity.customersOfAllProvider.size()}, materialRadioButton);
                    activity.customerAdapter.setCustomers(activity.customersOfAllProvider);
                } else {
                    activity.customerAdapter.setCustomers(activity.customers);
                    activity.updateCustomerCount(activity.customers.size());
                }
                return;
            }
            case 4: {
                BaseActivity activity = (HomeActivity) owner.host;
                ((CustomerImporter) activity.helper).dismissProgress();
                activity.hideLoading();
                return;
            }
            // Switches to all-providers mode and resets every provider button label to its plain
            // text. Selecting the all button is posted, so it runs after the current UI pass.
            case 5: {
                HomeActivity activity = (HomeActivity) owner.host;
                activity.hideLoading();
                ((CustomerImporter) activity.helper).dismissProgress();
                activity.checkAllProviders = true;
                if (activity.customersOfAllProvider.isEmpty()) {
                    activity.customerAdapter.refreshCustomers(activity.customersOfAllProvider);
                    activity.swipeRefresh.setVisibility(8);
                    activity.checkBoxAll.setChecked(true);
                    MaterialRadioButton materialRadioButton = activity.swipeAll;
                    k0.r(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                            new Object[]{activity.getResources().getString(StringResources.text_all), activity.customersOfAllProvider.size()}, materialRadioButton);
                } else {
                    activity.checkBoxAll.setChecked(false);
                    ((AppCompatTextView) activity.swipeRefresh.findViewById(IdRes.tvNoData)).setText(StringUtils2.getString(StringResources.text_no_data));
                    activity.swipeAll.setText(activity.getResources().getString(StringResources.text_all));
                }
                activity.swipeViettel.setText(activity.getResources().getString(StringResources.text_viettel));
                activity.swipeMobifone.setText(activity.getResources().getString(StringResources.text_mobifone));
                activity.swipeVinaphone.setText(activity.getResources().getString(StringResources.text_vinaphone));
                activity.swipeVietnamobile.setText(activity.getResources().getString(StringResources.text_vietnamobile));
                activity.swipeGmobile.setText(activity.getResources().getString(StringResources.text_gmobile));
                activity.swipeOther.setText(activity.getResources().getString(StringResources.text_other));
                activity.swipeItel.setText(activity.getResources().getString(StringResources.text_itel));
                activity.swipeLocal.setText(activity.getResources().getString(StringResources.text_local));
                activity.swipeWintel.setText(activity.getResources().getString(StringResources.text_wintel));
                activity.swipeSaymee.setText(activity.getResources().getString(StringResources.text_saymee));
                MaterialRadioButton allButton = activity.swipeAll;
                activity.filterScrolling.post(new DeferredActionRunnable(activity, allButton, 0));
                return;
            }
            // Each session becomes a Customer with null fields turned into "". filePath and
            // fileUri are cleared so the loaded list is not tied to a source file.
            case 6: {
                List list = (List) o;
                HomeActivity activity = (HomeActivity) owner.host;
                activity.hideLoading();
                ((CustomerImporter) activity.helper).dismissProgress();
                if (list != null && !list.isEmpty()) {
                    ArrayList arrayList = new ArrayList();
                    for (Session session : (List<Session>) list) {
                        arrayList.add(new Customer(StringUtils2.nullToEmpty(session.getCustomerName()), StringUtils2.nullToEmpty(session.getPhoneNumber()), StringUtils2.nullToEmpty(session.getIdentityNum()), StringUtils2.nullToEmpty(session.getAddress()), StringUtils2.nullToEmpty(session.getOption1()), StringUtils2.nullToEmpty(session.getOption2()), StringUtils2.nullToEmpty(session.getOption3()), StringUtils2.nullToEmpty(session.getOption4()), StringUtils2.nullToEmpty(session.getOption5()), StringUtils2.nullToEmpty(session.getTemplateNo()), true));
                    }
                    activity.filePath = "";
                    activity.fileUri = null;
                    activity.onCustomersLoaded("", arrayList);
                } else {
                    k8.j_2 snackbar = k8.j_2.i(activity.linearLayout, activity.getResources().getString(StringResources.text_no_data), 0);
                    snackbar.e(IdRes.snackBarAnchor);
                    snackbar.k();
                }
                return;
            }
            // Records the exception and shows a support message that includes the support account
            // from AppSettings.
            default: {
                Throwable th = (Throwable) o;
                GlobalInfo.getInstance().recordException(th);
                ActivityHost host = (ActivityHost) owner.host;
                String message = StringFormatter.format("C\u00f3 l\u1ed7i x\u1ea3y ra vui l\u00f2ng th\u1eed l\u1ea1i sau ho\u1eb7c li\u00ean h\u1ec7 Zalo ",
                        AppSettings.getSecureInstance().getZaloSupportAccount(), " \u0111\u1ec3 \u0111\u01b0\u1ee3c h\u1ed7 tr\u1ee3.");
                BaseActivity activity = (HomeActivity) host;
                activity.hideLoading();
                ((CustomerImporter) activity.helper).dismissProgress();
                Toast.makeText(activity, message, 0).show();
                return;
            }
        }
    }
}
