/*
 * Shows a setup dialog before SMS are sent. It lists the device's active SIM subscriptions, lets
 * the user pick a dual-SIM mode, and on send hands the chosen SIMs and mode to a ResultCallback.
 * The constructor turns each SubscriptionInfo into a SimSubscription with an index and an operator
 * guessed from the carrier name, fills the RecyclerView through SimAppAdapter, and writes a
 * summary line with the message count and template IDs. The spinner sets simMode through
 * onItemSelected, while onClick checks selectedSims and sends code 28 with a SubscriptionsMode
 * built from selectedSims and simMode.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.telephony.SubscriptionInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.ClickBinder;
import enums.Operator;
import enums.SimMode;
import app.prefs.AppSettings;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleResources;
import app.ui.adapter.DividerItemDecoration;
import app.ui.adapter.SimAppAdapter;
import app.util.SimUtils;
import util.StringUtils;

import com.selbevio.smss.data.model.Message;
import com.selbevio.smss.data.model.SimSubscription;
import com.selbevio.smss.data.model.SubscriptionsMode;
import com.selbevio.smss.global.GlobalInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SendSmsDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    public final SimAppAdapter adapter;
    /**
     * SimSubscription entries built in the constructor, in the order returned by
     * SimUtils.getActiveSubscriptions. The same list is handed to the adapter.
     */
    public final ArrayList sims;
    /**
     * SIMs chosen for sending. onClick accepts one or two entries and answers an empty list, or
     * more than two entries, with a toast.
     */
    public final ArrayList selectedSims;
    /**
     * Spinner labels. Their positions 0, 1 and 2 map to NORMAL, DUAL_SIM1 and DUAL_SIM2 in
     * onItemSelected, so the order here must stay in step with that method.
     */
    public final String[] modes;
    /**
     * Starts as NORMAL and keeps that value until the spinner reports a selection.
     */
    public SimMode simMode;
    public final Activity activity;
    public final ResultCallback host;
    /**
     * Message quantity shown in the info line. It is only displayed here and is not checked.
     */
    public final int count;
    public final Dialog dialog;
    public final AppCompatSpinner modeSpinner;
    public final AppCompatImageView closeButton;
    public final RecyclerView simList;
    public final AppCompatButton sendButton;
    public final LinearLayout noDataView;

    public SendSmsDialog(Activity activity, ResultCallback host, int count, Message message) {
        this.selectedSims = new ArrayList();
        this.sims = new ArrayList();
        this.modes = new String[]{"NORMAL", "DUAL SIM 1", "DUAL SIM 2"};
        this.simMode = SimMode.NORMAL;
        this.activity = activity;
        this.host = host;
        this.count = count;

        this.dialog = new Dialog(activity, StyleResources.CustomDialogTheme);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(LayoutRes.dialog_setup_send_sms);
        this.dialog.setCancelable(true);
        // Touching outside does not close this dialog, but the back key still cancels it because
        // setCancelable is true.
        this.dialog.setCanceledOnTouchOutside(false);

        this.modeSpinner = (AppCompatSpinner) this.dialog.findViewById(IdRes.spMode);

        AppCompatTextView infoText = (AppCompatTextView) this.dialog.findViewById(IdRes.tvInfo);

        this.closeButton = (AppCompatImageView) this.dialog.findViewById(IdRes.ivClose);

        ClickBinder.bind(this.closeButton, this);

        this.simList = (RecyclerView) this.dialog.findViewById(IdRes.rcSim);

        this.sendButton = (AppCompatButton) this.dialog.findViewById(IdRes.btSendMessageSubscription);

        ClickBinder.bind(this.sendButton, this);

        // The send button starts disabled, with the disabled background, and onClick returns early
        // while it stays disabled.
        this.sendButton.setBackgroundResource(DrawableRes.button_send_message_disable);
        this.sendButton.setText(StringResources.TEXT_SEND_SMS);
        this.sendButton.setTextColor(GlobalInfo.getInstance().getResources().getColor(android.R.color.black, activity.getTheme()));
        this.sendButton.setEnabled(false);

        List subscriptions = SimUtils.getActiveSubscriptions(activity);
        if (subscriptions != null && !subscriptions.isEmpty()) {
            for (int i = 0; i < subscriptions.size(); i++) {
                SimSubscription sim = new SimSubscription();
                sim.setSubscriptionInfo((SubscriptionInfo) subscriptions.get(i));
                // The index is the position in the subscriptions list, so the second active SIM
                // gets 1.
                sim.setSubscriptionIndex(i);
                sim.setSelected(false);

                SubscriptionInfo subInfo = (SubscriptionInfo) subscriptions.get(i);
                CharSequence carrier = subInfo.getCarrierName();
                // Each test upper-cases the name first, so matching ignores case: a carrier named
                // "viettel" still maps to VIETTEL. The first test that matches wins, and a name
                // that matches none gets UNDEFINE.
                String carrierName = carrier.toString();

                // the operator is guessed from the carrier name
                // Vietnamobile and Gmobile are tested before "MOBI", which their names contain too.
                if (carrierName.toUpperCase().contains("VIETTEL")) {
                    sim.setOperator(Operator.VIETTEL);
                } else if (carrierName.toUpperCase().contains("VIETNAM")) {
                    sim.setOperator(Operator.VIETNAMMOBILE);
                } else if (carrierName.toUpperCase().contains("GMOBILE")) {
                    sim.setOperator(Operator.GMOBILE);
                } else if (carrierName.toUpperCase().contains("MOBI")) {
                    sim.setOperator(Operator.MOBIPHONE);
                } else if (carrierName.toUpperCase().contains("VINA")) {
                    sim.setOperator(Operator.VINAPHONE);
                } else if (carrierName.toUpperCase().contains("ITEL")) {
                    sim.setOperator(Operator.ITEL);
                } else if (carrierName.toUpperCase().contains("LOCAL")) {
                    sim.setOperator(Operator.LOCAL);
                } else if (carrierName.toUpperCase().contains("SAYMEE")) {
                    sim.setOperator(Operator.SAYMEE);
                } else if (carrierName.toUpperCase().contains("WINTEL")) {
                    sim.setOperator(Operator.WINTEL);
                } else if (carrierName.toUpperCase().contains("OTHER")) {
                    sim.setOperator(Operator.OTHER);
                } else {
                    sim.setOperator(Operator.UNDEFINE);
                }
                this.sims.add(sim);
            }
        }

        this.adapter = new SimAppAdapter(this.activity, this.sims);
        this.noDataView = (LinearLayout) this.dialog.findViewById(IdRes.lnNoData);

        // Returning true consumes every touch on the no-data view, so taps on it do not reach the
        // views beneath it.
        View.OnTouchListener emptyListener = (view, event) -> true;
        this.noDataView.setOnTouchListener(emptyListener);

        AppCompatTextView noDataText = (AppCompatTextView) this.dialog.findViewById(IdRes.tvNoData);
        noDataText.setText(StringResources.TEXT_NO_SIM_CARD);

        SimAppAdapter adaptor = this.adapter;
        adaptor.listener = this;

        // With no SIMs, the list and the spinner are hidden and the no-data panel with its no-SIM
        // text is shown instead.
        if (!this.sims.isEmpty()) {
            this.simList.setVisibility(View.VISIBLE);
            this.noDataView.setVisibility(View.GONE);
        } else {
            this.simList.setVisibility(View.GONE);
            this.modeSpinner.setVisibility(View.GONE);
            this.noDataView.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        this.simList.setLayoutManager(layoutManager);
        this.simList.setHasFixedSize(true);
        this.simList.setAdapter(this.adapter);

        DividerItemDecoration dividerDecoration = new DividerItemDecoration(activity);

        this.simList.addItemDecoration(dividerDecoration);

        ArrayAdapter spinnerAdapter = new ArrayAdapter(this.activity, android.R.layout.simple_spinner_item, this.modes);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppCompatSpinner spinner = this.modeSpinner;
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(this);
        // The spinner starts disabled, with the matching disabled background.
        spinner.setEnabled(false);
        spinner.setBackgroundResource(DrawableRes.bg_spinner_disable);

        boolean isEmpty = sims.isEmpty();
        // The mode choice is shown only when at least two SIMs are active. With one SIM or none it
        // stays hidden, and simMode stays NORMAL.
        if (isEmpty || sims.size() < 2) {
            spinner.setVisibility(View.GONE);
        } else {
            spinner.setVisibility(View.VISIBLE);
        }

        infoText.setSelected(true);

        AppSettings settings = AppSettings.getMessageStore();
        ArrayList messages = settings.getSms();

        // Collects, as strings and in store order, the template ID of each stored SMS whose text
        // is not empty. Messages with empty text are skipped.
        ArrayList templateIds = new ArrayList();
        if (messages != null && !messages.isEmpty()) {
            for (Message msg : (ArrayList<Message>) messages) {
                String content = msg.getMessage();
                boolean isEmptyMsg = StringUtils.isEmpty(content);
                if (!isEmptyMsg) {
                    Integer templateId = msg.getTemplateId();
                    String templateIdString = String.valueOf(templateId);
                    templateIds.add(templateIdString);
                }
            }
        }

        AppSettings secure = AppSettings.getSecureInstance();
        boolean isMultiMessage = secure.isMultiMessage();

        String format;
        if (isMultiMessage) {
            format = "Số lượng: %d | Mẫu tin: [%s]";
        } else {
            format = "Số lượng: %d | Mẫu tin: %s";
        }

        String templateIdsString;
        // The joined list is used only in multi-message mode when there is more than one ID, so
        // stored IDs 3 and 7 give "[3, 7]". Otherwise the ID of the message passed in is used: in
        // brackets when multi-message is on, such as "[5]", and bare when it is off.
        if (isMultiMessage && templateIds.size() > 1) {
            String separator = ", ";
            CharSequence[] ids = new String[templateIds.size()];
            ids = (String[]) templateIds.toArray(ids);
            String joined = TextUtils.join(separator, ids);
            templateIdsString = joined;
        } else {
            Integer templateId = message.getTemplateId();
            String idString = String.valueOf(templateId);
            templateIdsString = idString;
        }

        int quantity = this.count;

        // The count fills %d and the ID text fills %s, and formatting follows the device's default
        // locale.
        String resultText = String.format(Locale.getDefault(), format, quantity, templateIdsString);

        infoText.setText(resultText);
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        int sendButtonId = sendButton.getId();

        if (viewId == sendButtonId) {
            // The disabled check is repeated here, so a click that reaches this method while the
            // button is disabled does nothing.
            boolean enabled = sendButton.isEnabled();
            if (!enabled) {
                return;
            }

            boolean isEmpty = this.selectedSims.isEmpty();
            if (isEmpty) {
                String message = "Vui lòng chọn sim gửi tin nhắn";
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(activity, message, duration);
                toast.show();
            } else {
                int selectedCount = this.selectedSims.size();
                if (selectedCount > 2) {
                    String message = "Vui lòng chọn tối đa 2 sim";
                    int duration = Toast.LENGTH_LONG;
                    Toast toast = Toast.makeText(activity, message, duration);
                    toast.show();
                } else {
                    // One or two SIMs pass the checks. They are sent with the current simMode
                    // under code 28, and the dialog is dismissed after the callback returns.
                    SubscriptionsMode subscription = new SubscriptionsMode(selectedSims, simMode);

                    Integer actionCode = Integer.valueOf(28);
                    host.onResult(actionCode, subscription);

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        } else {
            viewId = view.getId();
            sendButtonId = closeButton.getId();
            // Any other view closes the dialog only when it is the close icon and the dialog is
            // showing.
            if (viewId == sendButtonId && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        AppCompatSpinner currentSpinner = this.modeSpinner;
        if (parent != currentSpinner) {
            return;
        }

        // Positions follow the modes array, so choosing "DUAL SIM 2" at position 2 sets DUAL_SIM2.
        // Any other position leaves simMode unchanged.
        if (position == 0) {
            this.simMode = SimMode.NORMAL;
        } else {
            int secondIndex = 1;
            if (position == secondIndex) {
                this.simMode = SimMode.DUAL_SIM1;
            } else {
                int thirdIndex = 2;
                if (position == thirdIndex) {
                    this.simMode = SimMode.DUAL_SIM2;
                }
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {}
}
