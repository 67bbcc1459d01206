/*
 * Handles the results of background customer jobs on the home screen, with the kind chosen at
 * construction picking one branch of accept, so one class serves as several separate success and
 * error callbacks. Each branch first clears the loading state by dismissing the importer's
 * progress and hiding the activity's loading view, then updates the screen. The error kinds log
 * the throwable and show either its message or a fixed fallback text. The success kinds replace
 * the activity's customer lists and refresh the adapter, radio labels and empty layout. Because it
 * touches views directly through HomeActivity fields, it must be delivered on the main thread.
 */
package app.customer;

import android.view.View;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.text.TextFieldUtils;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.functions.Consumer;

import logging.ErrorLogger;
import logging.Logger;

import app.res.IdRes;
import app.res.StringResources;

import app.prefs.AppSettings;

import util.StringUtils;

public final class HomeResultConsumer implements Consumer {
    /**
     * Selects the branch in accept. Kinds 0 and 4 only clear loading, 1 and 2 handle errors, 3
     * applies a de-duplicated list, 5 resets to the all-customers view and 6 loads saved sessions.
     * Any other value is the fallback error handler.
     */
    public final int kind;
    /**
     * Every branch casts this importer's activity to HomeActivity, so the importer must be bound
     * to that screen.
     */
    public final CustomerImporter owner;

    public HomeResultConsumer(CustomerImporter customerImporter, int kind) {
        this.kind = kind;
        this.owner = customerImporter;
    }

    @Override
    public final void accept(Object o) {
        // Fallback text shown when a throwable's message is blank. Only kinds 1 and 2 use it.
        String string = "\u0110\u00e3 x\u1ea3y ra l\u1ed7i trong qu\u00e1 tr\u00ecnh x\u1eed l\u00fd t\u1ec7p tin vui l\u00f2ng th\u1eed l\u1ea1i sau.";
        switch (kind) {
            case 0: {
                BaseActivity activity = (HomeActivity) owner.activity;
                ((CustomerImporter) activity.helper).dismissProgress();
                activity.hideLoading();
                return;
            }
            case 1: {
                // File-job error path. The throwable is logged locally and recorded globally
                // before the UI is reset, and the message is shown as a short toast.
                Throwable th = (Throwable) o;
                ErrorLogger.log(th);
                GlobalInfo.getInstance().recordException(th);
                String message = !StringUtils.isBlank(th.getMessage()) ? th.getMessage() : string;
                BaseActivity activity = (HomeActivity) owner.activity;
                activity.hideLoading();
                ((CustomerImporter) activity.helper).dismissProgress();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                return;
            }
            case 2: {
                // List-job error path. It records the error the same way as kind 1 but reports it
                // through showMessage instead of a toast.
                Throwable th = (Throwable) o;
                ErrorLogger.log(th);
                GlobalInfo.getInstance().recordException(th);
                if (!StringUtils.isBlank(th.getMessage())) {
                    string = th.getMessage();
                }
                HomeActivity activity = (HomeActivity) owner.activity;
                ((CustomerImporter) activity.helper).dismissProgress();
                // The empty layout is hidden first and shown again only when the list for the
                // current view is empty. A failure on a non-empty list therefore leaves the
                // existing rows visible.
                activity.emptyLayout.setVisibility(View.GONE);
                activity.hideLoading();
                // showingAll decides which list is checked: all customers, or the customers of the
                // selected provider.
                if (activity.showingAll) {
                    if (activity.allCustomers.isEmpty()) {
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                        ((AppCompatTextView) activity.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils.getString(StringResources.text_no_data));
                        activity.selectAllCheckBox.setChecked(false);
                    }
                } else if (activity.providerCustomers.isEmpty()) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    ((AppCompatTextView) activity.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils.getString(StringResources.text_no_data));
                    activity.selectAllCheckBox.setChecked(false);
                }
                activity.showMessage(string);
                return;
            }
            case 3: {
                // Receives the list left after duplicate removal. A null or empty result counts as
                // nothing removed, and so does a result the same size as the current list.
                List list = (List) o;
                HomeActivity activity = (HomeActivity) owner.activity;
                ((CustomerImporter) activity.helper).dismissProgress();
                CustomerAdapter customerAdapter = activity.customerAdapter;
                // The search highlight state is reset before the new data is bound.
                customerAdapter.invalidHighlight = true;
                customerAdapter.highlightFound = false;
                activity.hideLoading();
                if (list != null && !list.isEmpty()) {
                    if (activity.showingAll) {
                        // Comparing sizes is the only test for whether anything was removed; the
                        // contents of the two lists are not compared.
                        if (list.size() == activity.allCustomers.size()) {
                            Snackbar snackbar = Snackbar.make(activity.rootLayout, "Không tìm thấy khách hàng trùng", Snackbar.LENGTH_LONG);
                            snackbar.setAnchorView(IdRes.snackBarAnchor);
                            snackbar.show();
                        } else {
                            // The removed count is the old size minus the new size; for example,
                            // 120 customers reduced to 115 shows 5. The stored list is replaced
                            // only in this branch, so equal sizes keep the existing list object.
                            Snackbar snackbar = Snackbar.make(activity.rootLayout, String.format(Locale.getDefault(), "Đã xóa %d khách hàng trùng", Integer.valueOf(activity.allCustomers.size() - list.size())), Snackbar.LENGTH_LONG);
                            snackbar.setAnchorView(IdRes.snackBarAnchor);
                            snackbar.show();
                            activity.allCustomers = list;
                        }
                    } else if (list.size() == activity.providerCustomers.size()) {
                        Snackbar snackbar = Snackbar.make(activity.rootLayout, "Không tìm thấy khách hàng trùng", Snackbar.LENGTH_LONG);
                        snackbar.setAnchorView(IdRes.snackBarAnchor);
                        snackbar.show();
                    } else {
                        Snackbar snackbar = Snackbar.make(activity.rootLayout, String.format(Locale.getDefault(), "Đã xóa %d khách hàng trùng", Integer.valueOf(activity.providerCustomers.size() - list.size())), Snackbar.LENGTH_LONG);
                        snackbar.setAnchorView(IdRes.snackBarAnchor);
                        snackbar.show();
                        activity.providerCustomers = list;
                    }
                } else {
                    // A null or empty result never replaces the current list, even when the
                    // current list has entries.
                    Snackbar snackbar = Snackbar.make(activity.rootLayout, "Không tìm thấy khách hàng trùng", Snackbar.LENGTH_LONG);
                    snackbar.setAnchorView(IdRes.snackBarAnchor);
                    snackbar.show();
                }
                // The all view rewrites the All radio label with its count in red, while the
                // provider view updates its count through updateCheckedRadioCount.
                if (activity.showingAll) {
                    MaterialRadioButton materialRadioButton = activity.allRadio;
                    // The font tag colours only the count; with 3 customers the label text is
                    // followed by a red (3).
                    TextFieldUtils.setFormattedText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                            new Object[]{activity.getResources().getString(StringResources.text_all), activity.allCustomers.size()}, materialRadioButton);
                    activity.customerAdapter.setData(activity.allCustomers);
                } else {
                    activity.customerAdapter.setData(activity.providerCustomers);
                    activity.updateCheckedRadioCount(activity.providerCustomers.size());
                }
                return;
            }
            case 4: {
                BaseActivity activity = (HomeActivity) owner.activity;
                ((CustomerImporter) activity.helper).dismissProgress();
                activity.hideLoading();
                return;
            }
            case 5: {
                // Switches back to the all-customers view. If there are customers, it refreshes
                // the adapter, hides the empty layout and checks select-all; otherwise it unchecks
                // select-all and sets the no-data text.
                HomeActivity activity = (HomeActivity) owner.activity;
                activity.hideLoading();
                ((CustomerImporter) activity.helper).dismissProgress();
                activity.showingAll = true;
                if (!activity.allCustomers.isEmpty()) {
                    activity.customerAdapter.refreshCustomers(activity.allCustomers);
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.selectAllCheckBox.setChecked(true);
                    MaterialRadioButton materialRadioButton = activity.allRadio;
                    TextFieldUtils.setFormattedText(Locale.getDefault(), "%s<font color = '#FF353C'>(%d)</font>",
                            new Object[]{activity.getResources().getString(StringResources.text_all), activity.allCustomers.size()}, materialRadioButton);
                } else {
                    activity.selectAllCheckBox.setChecked(false);
                    ((AppCompatTextView) activity.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils.getString(StringResources.text_no_data));
                    // With no customers the All label is shown without a count.
                    activity.allRadio.setText(activity.getResources().getString(StringResources.text_all));
                }
                // Every provider radio is reset to its plain label, dropping any count it showed.
                activity.viettelRadio.setText(activity.getResources().getString(StringResources.text_viettel));
                activity.mobifoneRadio.setText(activity.getResources().getString(StringResources.text_mobifone));
                activity.vinaphoneRadio.setText(activity.getResources().getString(StringResources.text_vinaphone));
                activity.vietnamobileRadio.setText(activity.getResources().getString(StringResources.text_vietnamobile));
                activity.gmobileRadio.setText(activity.getResources().getString(StringResources.text_gmobile));
                activity.otherRadio.setText(activity.getResources().getString(StringResources.text_other));
                activity.itelRadio.setText(activity.getResources().getString(StringResources.text_itel));
                activity.localRadio.setText(activity.getResources().getString(StringResources.text_local));
                activity.wintelRadio.setText(activity.getResources().getString(StringResources.text_wintel));
                activity.saymeeRadio.setText(activity.getResources().getString(StringResources.text_saymee));
                MaterialRadioButton allButton = activity.allRadio;
                // Posting to the provider scroll view runs the action later on the view's message
                // queue rather than inline; what it does with the All button and 0 is defined in
                // DeferredActionRunnable.
                activity.providerScroll.post(new DeferredActionRunnable(activity, allButton, 0));
                return;
            }
            case 6: {
                // Converts saved sessions into customers. Each null field becomes an empty string,
                // so no Customer receives null text, and the final flag is true for every one.
                List list = (List) o;
                HomeActivity activity = (HomeActivity) owner.activity;
                activity.hideLoading();
                ((CustomerImporter) activity.helper).dismissProgress();
                if (list != null && !list.isEmpty()) {
                    ArrayList arrayList = new ArrayList();
                    for (Session session : (List<Session>) list) {
                        arrayList.add(new Customer(StringUtils.nullToEmpty(session.getCustomerName()), StringUtils.nullToEmpty(session.getPhoneNumber()), StringUtils.nullToEmpty(session.getIdentityNum()), StringUtils.nullToEmpty(session.getAddress()), StringUtils.nullToEmpty(session.getOption1()), StringUtils.nullToEmpty(session.getOption2()), StringUtils.nullToEmpty(session.getOption3()), StringUtils.nullToEmpty(session.getOption4()), StringUtils.nullToEmpty(session.getOption5()), StringUtils.nullToEmpty(session.getTemplateNo()), true));
                    }
                    // The file path and URI are cleared before onCustomersLoaded, so the activity
                    // holds no leftover file reference while it handles these customers, which are
                    // passed with an empty name.
                    activity.filePath = "";
                    activity.fileUri = null;
                    activity.onCustomersLoaded("", arrayList);
                } else {
                    // When there are no sessions, the current list stays unchanged and only the
                    // no-data snackbar is shown.
                    Snackbar snackbar = Snackbar.make(activity.rootLayout, activity.getResources().getString(StringResources.text_no_data), Snackbar.LENGTH_LONG);
                    snackbar.setAnchorView(IdRes.snackBarAnchor);
                    snackbar.show();
                }
                return;
            }
            default: {
                // Fallback error path. It records the throwable globally but skips ErrorLogger,
                // and it ignores the throwable's message in favour of a fixed text built around
                // the support account read from secure settings.
                Throwable th = (Throwable) o;
                GlobalInfo.getInstance().recordException(th);
                BaseActivity host = (HomeActivity) owner.activity;
                String message = Logger.concat("C\u00f3 l\u1ed7i x\u1ea3y ra vui l\u00f2ng th\u1eed l\u1ea1i sau ho\u1eb7c li\u00ean h\u1ec7 Zalo ",
                        AppSettings.getSecureInstance().getZaloSupportAccount(), " \u0111\u1ec3 \u0111\u01b0\u1ee3c h\u1ed7 tr\u1ee3.");
                BaseActivity activity = (HomeActivity) host;
                activity.hideLoading();
                ((CustomerImporter) activity.helper).dismissProgress();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
