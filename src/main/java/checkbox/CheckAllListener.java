/*
 * Applies the select-all box's new state to every customer of the list on screen, then refreshes
 * the adapter.
 */
package checkbox;

import android.widget.CompoundButton;

import com.selbevio.smss.data.model.Customer;
import com.selbevio.smss.ui.activity.HomeActivity;

import java.util.List;

/**
 * The select-all box of the home screen: checking it selects every customer of the shown list
 * (All or the checked carrier), unchecking it clears them. A change made by the code while the
 * box carries a tag (set when a row's own box updates it) is not passed on to the rows; a touch
 * on the box clears the tag (HomeTouchListener mode 1).
 */
public final class CheckAllListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;

    public CheckAllListener(HomeActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Any non-null tag suppresses the change, whatever its value.
        if (button.getTag() != null) {
            return;
        }
        // showingAll picks between the two lists at the moment of the change.
        List customers = activity.showingAll ? activity.allCustomers : activity.providerCustomers;
        if (customers == null || customers.isEmpty()) {
            return;
        }
        for (Customer customer : (List<Customer>) customers) {
            customer.isSelected = checked;
        }
        // The flags are set on the list's own objects, and then that same list is passed to the
        // adapter.
        activity.customerAdapter.setData(customers);
    }
}
