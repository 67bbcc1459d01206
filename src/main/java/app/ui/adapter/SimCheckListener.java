/*
 * Reacts to a SIM row's checkbox by storing the checked state on the row and on the
 * SimSubscription, recoloring the row, and updating the selection list owned by the SendSmsDialog
 * held in the adapter's listener field. When the dialog's count is 1 or less, checking a SIM
 * disables every other enabled SIM and unchecking re-enables them all. Each changed row is rebound
 * through the dialog's adapter. Finally, the mode spinner and SEND button are set from the size of
 * the selection.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;

import app.dialog.SendSmsDialog;
import app.res.ColorRes;
import app.res.DrawableRes;

import com.selbevio.smss.data.model.SimSubscription;
import com.selbevio.smss.global.GlobalInfo;

import java.util.ArrayList;

//Add listener for checkbox: checked
public final class SimCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The row, subscription and adapter are fixed when the listener is made, and onBindViewHolder
     * creates a new listener on each bind.
     */
    public final SimViewHolder holder;
    public final SimSubscription sim;
    public final SimAppAdapter adapter;

    public SimCheckListener(SimAppAdapter adapter, SimViewHolder holder, SimSubscription sim) {
        this.adapter = adapter;
        this.holder = holder;
        this.sim = sim;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The adapter must be in mode 1 so that its context field is a Context.
        final Context context = (Context) adapter.context;
//          Lưu trạng thái check của checkbox
        holder.rootView.setTag(isChecked);

//          Thay đổi trạng từ tự check của SimSubscription Model
        sim.setSelected(isChecked);

//        Thay đổi màu của item theo trạng thái của nó
        holder.itemView.setBackgroundColor(context.getColor(isChecked ? ColorRes.colorSelected : ColorRes.colorWhite));

        // adapter.listener must already hold the SendSmsDialog, or this cast throws. The local
        // adapter below is the dialog's and shadows the field.
        SendSmsDialog dialog = (SendSmsDialog) adapter.listener;
        Context activity = dialog.activity;
        SimAppAdapter adapter = dialog.adapter;
        int count = dialog.count;
        AppCompatButton sendButton = dialog.sendButton;
        AppCompatSpinner modeSpinner = dialog.modeSpinner;
        ArrayList<SimSubscription> selectedSims = dialog.selectedSims;
        ArrayList<SimSubscription> sims = dialog.sims;
        // isSelected was just set from isChecked, so this branch follows the new checkbox state.
        if (sim.isSelected()) {
            if (!selectedSims.contains(sim)) {
                // With a count above 1 any number of SIMs may be chosen, so the SIM is simply
                // added.
                if (count > 1) {
                    selectedSims.add(sim);
                } else {
                    if (selectedSims.isEmpty()) {
                        selectedSims.add(sim);
                    }

                    // Single choice: every enabled SIM other than the first selected one is
                    // disabled, and its row is rebound, where onBindViewHolder dims it and drops
                    // its handlers. With sims A and B and A checked, the selection becomes [A] and
                    // B is greyed out.
                    for (int i = 0; i < sims.size(); i++) {
                        if (sims.get(i) != selectedSims.get(0) && sims.get(i).isEnable()) {
                            sims.get(i).setEnable(false);
                            int pos = adapter.items.indexOf(sims.get(i));
                            adapter.notifyItemRangeChanged(pos, 1, null);
                        }
                    }
                }
            }
        } else {
            // remove does nothing when the SIM was not in the list.
            selectedSims.remove(sim);
            if (count <= 1) {
                // In single-choice mode, unchecking re-enables every disabled SIM so that another
                // one can be picked.
                for (int i = 0; i < sims.size(); i++) {
                    if (!sims.get(i).isEnable()) {
                        sims.get(i).setEnable(true);
                        int pos = adapter.items.indexOf(sims.get(i));
                        adapter.notifyItemRangeChanged(pos, 1, null);
                    }
                }
            }
        }

        // With no SIM selected, both sending and the mode choice are blocked.
        if (selectedSims.isEmpty()) {
//            Hiển thị Spinner nhưng không thay đổi được
            modeSpinner.setSelection(0);
            modeSpinner.setEnabled(false);
            modeSpinner.setBackgroundResource(DrawableRes.bg_spinner_disable);

//            Hiển thị nút SEND nhưng ko thể nhấn
            sendButton.setEnabled(false);
            sendButton.setBackgroundResource(DrawableRes.button_send_message_disable);
            sendButton.setTextColor(GlobalInfo.getInstance().getResources().getColor(android.R.color.black, activity.getTheme()));
        } else {
            // The mode choice needs at least two SIMs; with only one, the spinner is reset to its
            // first entry and locked.
            if (selectedSims.size() < 2) {
                modeSpinner.setSelection(0);
                modeSpinner.setEnabled(false);
                modeSpinner.setBackgroundResource(DrawableRes.bg_spinner_disable);
            } else {
                modeSpinner.setEnabled(true);
                modeSpinner.setBackgroundResource(DrawableRes.bg_spinner_enable);
            }

//            Hiển thị nút SEND xanh và có thể nhấn
            sendButton.setEnabled(true);
            sendButton.setBackgroundResource(DrawableRes.button_send_message);
            sendButton.setTextColor(GlobalInfo.getInstance().getResources().getColor(android.R.color.white, activity.getTheme()));
        }
    }
}
