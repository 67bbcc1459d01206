/*
 * Binds a list of Customer objects to rows, each with a name, a phone number, a selection box and
 * a delete button, and routes row clicks back to HomeActivity. Selection state lives on each
 * Customer in isSelected. The row's box writes it, getSelected reads it, and the activity's
 * select-all box follows the count. Two flags, highlightFound and invalidHighlight, tint rows by
 * their isFind and isDuplicate marks. setData and refreshCustomers swap the whole list, while
 * remove and updateItem change one row with item notifications. One shared timestamp debounces
 * clicks across all rows.
 */
package app.ui.adapter;

import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import binding.ClickBinder;
import app.base.DismissClickListener;
import app.base.HomeDialogClickListener;
import app.base.HomeMenuClickListener;
import logging.ErrorLogger;
import app.prefs.AppSettings;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleResources;
import com.google.android.material.snackbar.Snackbar;
import util.StringUtils;
import utils.TemplateFiller;

import com.selbevio.smss.data.model.Customer;
import com.selbevio.smss.data.model.Message;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Shows a customer list with two highlight modes. Both flags are cleared whenever the list is
 * replaced through setData or refreshCustomers.
 */
public final class CustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Host activity; it supplies the select-all box and is the context for the delete dialog.
     */
    public final HomeActivity activity;
    /**
     * When true, each row whose customer is not marked duplicate is shown with red text on the row
     * background.
     */
    public boolean invalidHighlight;
    /**
     * Elapsed-realtime milliseconds of the last accepted click, shared by every row so the 800 ms
     * debounce spans all buttons.
     */
    public long lastClickTime;
    /**
     * Indexed by adapter position, so each change to it must be followed by a matching notify
     * call.
     */
    public List customers;
    /**
     * When true, each row whose customer has isFind set gets the row background.
     */
    public boolean highlightFound;
    /**
     * Reused by getSelected, which empties and refills it on every call.
     */
    public ArrayList<Customer> selectedCustomers;
    /**
     * Handler for name and phone clicks; those clicks do nothing while it is null.
     */
    public HomeActivity homeActivity;

    /**
     * The passed list is kept as is, so later removals and replacements through this adapter also
     * change the caller's list.
     */
    public CustomerAdapter(HomeActivity activity, List customers) {
        this.activity = activity;
        this.invalidHighlight = false;
        this.highlightFound = false;
        this.customers = customers;
        this.selectedCustomers = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.customers.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so every row after a removed one gets a new id.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CustomerViewHolder.
        CustomerViewHolder customerHolder = (CustomerViewHolder) holder;
        Customer customer = (Customer) this.customers.get(position);
        AppCompatTextView nameText = customerHolder.nameText;
        View deleteButton = customerHolder.deleteButton;
        AppCompatCheckBox selectBox = customerHolder.selectBox;
        // Colors and background are reset first because holders are recycled; without this, a row
        // that was highlighted keeps its tint when reused for a plain customer.
        nameText.setTextColor(GlobalInfo.getInstance().getColor(ColorRes.colorPrimaryDark));
        AppCompatTextView phoneText = customerHolder.phoneText;
        phoneText.setTextColor(GlobalInfo.getInstance().getColor(ColorRes.colorBlack));
        View root = customerHolder.root;
        root.setBackgroundColor(GlobalInfo.getInstance().getResources().getColor(ColorRes.colorWhite, null));
        // An empty name shows the placeholder "n/a", the same one the delete dialog uses.
        if (StringUtils.isEmpty(customer.customerName)) {
            nameText.setText("n/a");
        } else {
            nameText.setText(customer.customerName);
        }
        // Lets a long name scroll inside its text view instead of being cut off.
        nameText.setMovementMethod(new ScrollingMovementMethod());
        phoneText.setText(customer.phoneNumber);
        // The listener is replaced before setChecked so that, on a recycled holder, the check
        // change writes into this row's customer and not into the customer the box was last bound
        // to.
        selectBox.setOnCheckedChangeListener((box, checked) -> customer.isSelected = checked);
        selectBox.setChecked(customer.isSelected);
        // Unlike the checked listener, this click listener fires only for taps, so the select-all
        // box is updated only when the user touches a row box.
        selectBox.setOnClickListener(box -> updateSelectAll());
        // Each clickable view carries its Customer in the tag, and onClick reads it back from
        // there instead of from a position.
        nameText.setTag(customer);
        phoneText.setTag(customer);
        selectBox.setTag(customer);
        deleteButton.setTag(customer);
        // All three views share this adapter as click listener; onClick tells them apart by view
        // id.
        ClickBinder.bind(deleteButton, this);
        ClickBinder.bind(nameText, this);
        ClickBinder.bind(phoneText, this);
        // Both highlight checks run after the reset, and the invalid check runs last, so a row
        // matching both ends with red text on the row background.
        if (this.highlightFound && customer.isFind) {
            root.setBackgroundColor(GlobalInfo.getInstance().getResources().getColor(ColorRes.row_bg, null));
        }
        if (this.invalidHighlight && !customer.isDuplicate) {
            nameText.setTextColor(GlobalInfo.getInstance().getColor(ColorRes.colorRed));
            phoneText.setTextColor(GlobalInfo.getInstance().getColor(ColorRes.colorRed));
            root.setBackgroundColor(GlobalInfo.getInstance().getResources().getColor(ColorRes.row_bg, null));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new CustomerViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_customer, parent, false));
    }

    public final List getSelected() {
        // Example: with rows A (selected), B and C (selected), the result holds A and C in list
        // order. The same list object comes back each time, so a caller's earlier result is
        // emptied and refilled by the next call.
        if (this.selectedCustomers == null) {
            this.selectedCustomers = new ArrayList<>();
        } else {
            this.selectedCustomers.clear();
        }
        for (Customer customer : (List<Customer>) this.customers) {
            if (customer.isSelected) {
                this.selectedCustomers.add(customer);
            }
        }
        return this.selectedCustomers;
    }

    /**
     * Replaces the list and clears both highlight flags before the redraw, so the new rows start
     * unhighlighted.
     */
    public final void setData(List customer) {
        this.invalidHighlight = false;
        this.highlightFound = false;
        this.customers = customer;
        notifyDataSetChanged();
    }

    /**
     * A row's box was clicked: the select-all box follows, checked only when every row is
     * selected. Its tag marks the change as made here, so the rows are not all changed with it.
     */
    private void updateSelectAll() {
        activity.selectAllCheckBox.setTag(Boolean.TRUE);
        // Example: with 3 rows all selected, the box is checked; after one is cleared, 2 != 3 and
        // it is unchecked.
        activity.selectAllCheckBox.setChecked(getSelected().size() == this.customers.size());
    }

    public final void remove(Customer customer) {
        // The index is read before removal because the notify calls need the row's old position.
        int indexOf = this.customers.indexOf(customer);
        this.customers.remove(customer);
        notifyItemRemoved(indexOf);
        // Also redraws the row that has moved into the freed position.
        notifyItemRangeChanged(indexOf, 1, null);
    }

    @Override
    public final void onClick(View v) {
        // Example: a click at 1000 ms is accepted and one at 1500 ms is dropped (500 < 800)
        // without moving lastClickTime, so the next accepted click comes at 1800 ms or later.
        // Since lastClickTime starts at 0, the first click passes once elapsedRealtime reaches
        // 800.
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= 800) {
            this.lastClickTime = SystemClock.elapsedRealtime();
        } else {
            return;
        }
        int id = v.getId();
        if (id == IdRes.tvCustomerName) {
            HomeActivity homeActivity = this.homeActivity;
            if (homeActivity != null) {
                Customer tag = (Customer) v.getTag();
                // The dialog gets the customer's index in whichever list the activity is showing,
                // the full list or the provider list; indexOf gives -1 when the customer is not in
                // it.
                if (homeActivity.showingAll) {
                    homeActivity.showCustomerDialog(homeActivity.allCustomers.indexOf(tag), tag);
                    return;
                }
                homeActivity.showCustomerDialog(homeActivity.providerCustomers.indexOf(tag), tag);
                return;
            }
        } else if (id == IdRes.tvPhoneNumber) {
            if (homeActivity != null) {
                Customer tag = (Customer) v.getTag();
                Message selectedMessage = homeActivity.selectedMessage;
                // With no selected template, or one with empty text, no preview is built; a
                // snackbar offers to open template entry instead.
                if (selectedMessage == null || StringUtils.isEmpty(selectedMessage.getMessage())) {
                    Snackbar snackbar = Snackbar.make(homeActivity.rootLayout, homeActivity.getString(StringResources.text_template_empty), Snackbar.LENGTH_LONG);
                    snackbar.setAction(snackbar.getContext().getText(StringResources.text_enter_template), new HomeMenuClickListener(homeActivity, 0));
                    snackbar.setAnchorView(IdRes.snackBarAnchor);
                    snackbar.show();
                    return;
                }
                // Any failure while picking or filling a template, including those noted below,
                // ends in the toast of the catch block.
                try {
                    Message message = homeActivity.selectedMessage;
                    boolean isMultiMessage = AppSettings.getSecureInstance().isMultiMessage();
                    ArrayList sms = AppSettings.getMessageStore().getSms();
                    ArrayList<Message> templates = new ArrayList<>();
                    ArrayList<String> templateIds = new ArrayList<>();
                    // Only stored templates with non-empty text are candidates; templates and
                    // templateIds stay parallel, with the same order and size.
                    if (sms != null && !sms.isEmpty()) {
                        for (Message item : (ArrayList<Message>) sms) {
                            if (!StringUtils.isEmpty(item.getMessage())) {
                                templates.add(item);
                                templateIds.add(String.valueOf(item.getTemplateId()));
                            }
                        }
                    }
                    String info = "";
                    int size = templates.size();
                    Random random = new Random();
                    // In multi-message mode a customer without a template number gets a random
                    // candidate. With no candidates, nextInt(0) throws IllegalArgumentException
                    // and the catch shows the toast.
                    if (isMultiMessage && StringUtils.isEmpty(tag.templateNo)) {
                        // No template assigned to the customer: pick a random one
                        message = templates.get(random.nextInt(size));
                        String format = "Mẫu tin: [%s]. Tin nhắn được tạo từ mẫu " + message.getTemplateId();
                        // Example: candidates with ids 1, 2 and 3 give "1, 2, 3" in the info text;
                        // with only one candidate, the selected message's id is shown instead.
                        String ids = templateIds.size() > 1 ? TextUtils.join(", ", templateIds)
                                : String.valueOf(homeActivity.selectedMessage.getTemplateId());
                        info = String.format(Locale.getDefault(), format, ids);
                    } else if (!StringUtils.isEmpty(tag.templateNo)) {
                        int templateNo;
                        try {
                            templateNo = Integer.parseInt(tag.templateNo);
                        } catch (NumberFormatException e) {
                            GlobalInfo.logError(e);
                            ErrorLogger.log(e);
                            templateNo = -1;
                        }
                        if (templateNo != -1) {
                            // When no candidate has the number, message stays the activity's
                            // selected template, and info names that template's id.
                            for (Message item : templates) {
                                if (templateNo == item.getTemplateId()) {
                                    message = item;
                                    break;
                                }
                            }
                        }
                        if (templateNo != -1) {
                            info = "Tin nhắn được tạo từ mẫu " + message.getTemplateId();
                        }
                    }
                    // When neither branch applies (multi-message off and no template number), the
                    // selected template is used with empty info; TemplateFiller gets the template
                    // text, the customer and a fresh Random.
                    homeActivity.showInfoDialog(tag.phoneNumber, info, TemplateFiller.fill(message.getMessage(), tag, new Random()));
                } catch (Exception e) {
                    Toast.makeText(homeActivity, "Đã xảy ra lỗi khi cập nhật tin nhắn mẫu vui lòng thử lại sau.", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == IdRes.btDelete) {
            Customer tag = (Customer) v.getTag();
            // The confirmation cannot be cancelled by tapping outside; removal happens only
            // through the positive button's listener, which receives this adapter and the
            // customer.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity, StyleResources.AppCompatAlertDialogStyle);
            String name = StringUtils.isEmpty(tag.customerName) ? "n/a" : tag.customerName;
            dialogBuilder.setTitle("Xóa khách hàng");
            dialogBuilder.setMessage("Bạn có muốn xóa khách hàng " + name + " số điện thoại " + tag.phoneNumber + " khỏi danh sách?");
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(StringResources.ok, new HomeDialogClickListener(this, tag, 5));
            dialogBuilder.setNegativeButton(StringResources.cancel, new DismissClickListener(13));
            dialogBuilder.create().show();
        }
    }

    /**
     * Replaces the list and clears both highlight flags before the redraw, the same as setData.
     */
    public final void refreshCustomers(List customer) {
        this.invalidHighlight = false;
        this.highlightFound = false;
        this.customers = customer;
        notifyDataSetChanged();
    }

    /**
     * The position must lie inside the list, or set throws. The customer payload still ends in the
     * two-argument onBindViewHolder, because this adapter does not override the payload variant.
     */
    public final void updateItem(int customerPosition, Customer customer) {
        this.customers.set(customerPosition, customer);
        notifyItemRangeChanged(customerPosition, 1, customer);
    }

}
