/*
 * Handles home-screen dialog clicks, where action picks either a report to a ResultCallback or a
 * deletion of customers from the lists HomeActivity keeps. Actions 0 to 3 pass payload to target
 * as a ResultCallback under a fixed code and dismiss the dialog. Action 4 removes a batch of
 * customers from the adapter and the activity's lists, then shows the empty view or updates the
 * count label. The default action removes one customer, reaching the activity through a
 * CustomerAdapter. In both delete paths HomeActivity.showingAll decides which lists are trimmed
 * and which size is shown.
 */
package app.base;

import android.content.DialogInterface;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.selbevio.smss.data.api.Notify;
import com.selbevio.smss.data.model.Customer;
import com.selbevio.smss.data.model.Payment;
import com.selbevio.smss.ui.activity.HomeActivity;

import app.dialog.ResultCallback;
import app.res.IdRes;
import app.res.StringResources;
import util.StringUtils;
import app.ui.adapter.CustomerAdapter;
import app.text.TextFieldUtils;

import java.util.List;
import java.util.Locale;

/**
 * Dialog button handler; {@code action} selects which work is done on click.
 */
public final class HomeDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Actions 0 to 3 report codes 43, 19, 42 and 27 in turn, 4 deletes a list of customers, and
     * any other value deletes one customer.
     */
    public final int action;
    public final Object target;
    public final Object payload;

    /**
     * Fixes action to 2; the cast makes construction throw ClassCastException unless callback is a
     * BaseActivity.
     */
    public HomeDialogClickListener(ResultCallback callback, Object data) {
        this.action = 2;
        this.target = (BaseActivity) callback;
        this.payload = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                ((ResultCallback) target).onResult(43, (Payment) payload);
                dialog.dismiss();
                return;

            case 1:
                ((ResultCallback) target).onResult(19, (String) payload);
                dialog.dismiss();
                return;

            case 2:
                ((ResultCallback) target).onResult(42, payload);
                dialog.dismiss();
                return;

            case 3:
                ((ResultCallback) target).onResult(27, (Notify) payload);
                dialog.dismiss();
                return;

            case 4:
                HomeActivity homeActivity = (HomeActivity) target;
                // removeAll drops every element equal to any entry in the payload, so duplicate
                // entries in the adapter list go too.
                List<Customer> toDelete = (List<Customer>) payload;
                
                CustomerAdapter adapter = homeActivity.customerAdapter;
                adapter.customers.removeAll(toDelete);
                adapter.notifyDataSetChanged();

                // In the all view only allCustomers is trimmed; in a provider view both
                // providerCustomers and allCustomers are, so a customer deleted under one provider
                // is gone from the full list as well.
                if (homeActivity.showingAll) {
                    homeActivity.allCustomers.removeAll(toDelete);
                    if (homeActivity.allCustomers.isEmpty()) {
                        homeActivity.emptyLayout.setVisibility(View.VISIBLE);
                        ((AppCompatTextView) homeActivity.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils.getString(StringResources.text_no_data));
                        homeActivity.selectAllCheckBox.setChecked(false);
                        homeActivity.resetCheckedRadioLabel();
                    } else {
                        // For example, 5 customers with 2 deleted leave updateCountLabel called
                        // with 3.
                        homeActivity.updateCountLabel(homeActivity.allCustomers.size());
                    }
                } else {
                    homeActivity.providerCustomers.removeAll(toDelete);
                    homeActivity.allCustomers.removeAll(toDelete);
                    if (homeActivity.providerCustomers.isEmpty()) {
                        homeActivity.emptyLayout.setVisibility(View.VISIBLE);
                        ((AppCompatTextView) homeActivity.emptyLayout.findViewById(IdRes.tvNoData)).setText(StringUtils.getString(StringResources.text_no_data));
                        homeActivity.selectAllCheckBox.setChecked(false);
                        homeActivity.resetCheckedRadioLabel();
                    } else {
                        homeActivity.updateCountLabel(homeActivity.providerCustomers.size());
                    }
                }
                return;

            default:
                CustomerAdapter customerAdapter = (CustomerAdapter) target;
                Customer customer = (Customer) payload;
                
                // Here the dialog is dismissed before the lists change, whereas actions 0 to 3
                // report first and dismiss after.
                dialog.dismiss();
                HomeActivity activity = customerAdapter.homeActivity;
                activity.customerAdapter.remove(customer);
                
                if (activity.showingAll) {
                    // The All radio label is rewritten only while that radio is checked, as its
                    // text followed by the current count in a colored font tag, for example the
                    // text then (4) for 4 customers left.
                    if (activity.providerGroup.getCheckedRadioButtonId() == IdRes.rdAll) {
                        MaterialRadioButton rdAll = activity.allRadio;
                        String colorFormat = "%s<font color = '#FF353C'>(%d)</font>";
                        Object[] formatArgs = new Object[]{activity.getResources().getString(StringResources.text_all), activity.allCustomers.size()};
                        TextFieldUtils.setFormattedText(Locale.getDefault(), colorFormat, formatArgs, rdAll);
                    }
                    if (activity.allCustomers.isEmpty()) {
                        activity.refreshEmptyState();
                    }
                } else {
                    // Only allCustomers is trimmed on this path; the count label takes the size of
                    // providerCustomers.
                    activity.allCustomers.remove(customer);
                    activity.updateCountLabel(activity.providerCustomers.size());
                    if (activity.providerCustomers.isEmpty()) {
                        activity.refreshEmptyState();
                    }
                }
        }
    }

    public HomeDialogClickListener(Object target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }
}
