/*
 * Each run sends one customer at a time. A call to sendToSubscription chooses the template
 * (chooseTemplate), fills in the customer's fields, and sends the text from that customer's SIM.
 * Each SIM gets its own sent and delivered broadcasts (forSim). Every outcome reaches
 * apiEventListener: onFinished for an empty text, onCustomerEvent after a send, and onMessage
 * through onError for a failure. stop() disposes the pending second-SIM wait and clears the
 * inherited disposables.
 */
package home;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;

import com.selbevio.smss.data.model.Customer;
import com.selbevio.smss.data.model.CustomerSubscription;
import com.selbevio.smss.data.model.Message;
import com.selbevio.smss.data.model.SimSubscription;
import com.selbevio.smss.global.GlobalInfo;
import com.selbevio.smss.global.receiver.SMSDelivered;
import com.selbevio.smss.global.receiver.SMSSent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import listener.SendListener;
import logging.Logger;
import presenter.BasePresenter;
import util.StringUtils;
import utils.TemplateFiller;

/**
 * Sends the SMS of a run, one customer at a time, and tells its listener (the running service)
 * about each customer sent. The run's paced stream lives in disposables; stop() stops it.
 */
public class SmsSender extends BasePresenter {
    /** The running service, which passes every report on to the home screen. */
    public SendListener apiEventListener;
    /** The wait before the second SIM's customer of the step under way; each step replaces it. */
    public Disposable sendDisposable;

    public SmsSender(int kind, boolean flag) {
        super(kind, flag);
    }

    /**
     * Sends one customer's message from the customer's SIM. The text is the customer's own
     * template (its template number among the non-empty templates), or with multiTemplate and no
     * number a random non-empty template, or else the selected template's text (message), with
     * the customer's fields filled in. A long text goes as a multipart SMS whose last part carries
     * the sent and delivered intents. An empty text is reported as an invalid message; a refused
     * send stops the run with the reason.
     *
     * @param templates  the non-empty templates (Message), templateCount of them
     * @param totalSent  the number of customers in the run
     */
    public void sendToSubscription(CustomerSubscription customerSubscription, ArrayList templates, String message,
                                   boolean multiTemplate, int templateCount, Random random, int totalSent,
                                   PendingIntent sentIntent, PendingIntent deliveredIntent) {
        Customer customer = customerSubscription.getCustomer();
        SimSubscription sim = customerSubscription.getSubscription();
        String text = TemplateFiller.fill(chooseTemplate(customer, templates, message, multiTemplate, templateCount, random),
                customer, random);
        // Nothing is sent and no customer event follows, so this customer does not count as sent.
        if (StringUtils.isNullOrEmpty(text)) {
            if (apiEventListener != null) {
                apiEventListener.onFinished();
            }
            return;
        }
        try {
            SubscriptionInfo info = sim.getSubscriptionInfo();
            int simIndex = sim.getSubscriptionIndex();
            // The SmsManager is bound to this SIM's subscription id, so the message leaves from
            // that SIM.
            SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(info.getSubscriptionId());
            PendingIntent sent = forSim(sentIntent, SMSSent.class, simIndex);
            PendingIntent delivered = forSim(deliveredIntent, SMSDelivered.class, simIndex);
            ArrayList<String> parts = smsManager.divideMessage(text);
            // Only the last part carries the intents. For 3 parts, sentIntents is [null, null,
            // sent], so each receiver fires once per customer instead of once per part.
            if (parts.size() > 1) {
                ArrayList<PendingIntent> sentIntents = new ArrayList<>();
                ArrayList<PendingIntent> deliveredIntents = new ArrayList<>();
                for (int i = 0; i < parts.size(); i++) {
                    boolean last = i == parts.size() - 1;
                    sentIntents.add(last ? sent : null);
                    deliveredIntents.add(last ? delivered : null);
                }
                smsManager.sendMultipartTextMessage(customer.phoneNumber, null, parts, sentIntents, deliveredIntents);
            } else {
                smsManager.sendTextMessage(customer.phoneNumber, null, text, sent, delivered);
            }
            if (apiEventListener != null) {
                // The slot index starts at 0 and the position at 0. Slot 1 at position 4 of 20
                // therefore reads "SIM 2: … 5/20".
                String title = String.format(Locale.getDefault(), "SIM %d: đã gửi tin nhắn %d/%d",
                        info.getSimSlotIndex() + 1, customerSubscription.getIndexOf() + 1,
                        customerSubscription.getTotalSubscriptionCustomer());
                // Notification ids are 1000 + simIndex, so 1000 and 1001; a new send replaces the
                // same SIM's last notice.
                apiEventListener.onCustomerEvent(totalSent, customer, NOTIFICATION_ID + simIndex, title,
                        customer.phoneNumber + ": " + text);
            }
        } catch (Exception e) {
            // Any exception from looking up the SIM or sending goes to onError, which makes the
            // listener stop the run.
            onError(e);
        }
    }

    /** Notifications of sent messages use one id per SIM, so each SIM shows its latest. */
    private static final int NOTIFICATION_ID = 1000;

    /** Reports a failure of the run to the listener, which stops the run and shows the reason. */
    public void onError(Throwable error) {
        Logger.log(error);
        if (apiEventListener != null) {
            String reason = error.getMessage();
            // A missing or empty exception message is replaced by a fixed generic error text.
            apiEventListener.onMessage(StringUtils.isNullOrEmpty(reason)
                    ? "Đã xảy ra lỗi trong quá trình gửi tin nhắn vui lòng thử lại sau." : reason);
        }
    }

    /** Stops the run: the paced stream and any pending second-SIM send. It may be called again. */
    public void stop() {
        // The field is cleared after dispose, so a second call skips this step.
        Disposable pending = sendDisposable;
        if (pending != null) {
            pending.dispose();
            sendDisposable = null;
        }
        disposables.clear();
    }

    /** The template text for a customer; see sendToSubscription. */
    private static String chooseTemplate(Customer customer, List templates, String message, boolean multiTemplate,
                                         int templateCount, Random random) {
        // With no templates, the selected text (message) is always used.
        if (templates != null && !templates.isEmpty()) {
            if (StringUtils.isEmpty(customer.templateNo)) {
                if (multiTemplate && templateCount > 0) {
                    // The bound is min(templateCount, templates.size()), which keeps the index in
                    // range. With templateCount 5 and 3 templates, nextInt(3) picks 0 to 2.
                    return ((Message) templates.get(random.nextInt(Math.min(templateCount, templates.size())))).getMessage();
                }
            } else {
                try {
                    // Leading and trailing spaces are trimmed, so " 2 " becomes 2. The first
                    // template whose templateId equals it wins. If none matches, or the text is
                    // not a number, the code falls back to message; a non-number is logged first.
                    int templateNo = Integer.parseInt(customer.templateNo.trim());
                    for (Object item : templates) {
                        if (((Message) item).getTemplateId() == templateNo) {
                            return ((Message) item).getMessage();
                        }
                    }
                } catch (NumberFormatException e) {
                    Logger.log(e);
                }
            }
        }
        return message;
    }

    /**
     * The service's intent for the first SIM; for another SIM one of the same receiver that also
     * carries the SIM's position ("object"), which the sent receiver shows as "SIM n".
     */
    private static PendingIntent forSim(PendingIntent base, Class<?> receiver, int simIndex) {
        // SIM 0 reuses the caller's intent when one is given. Otherwise, including SIM 0 without a
        // base, a new broadcast is built.
        if (simIndex == 0 && base != null) {
            return base;
        }
        Context context = GlobalInfo.getInstance();
        Intent intent = new Intent(context, receiver).putExtra("object", simIndex);
        // The request code simIndex keeps each SIM's PendingIntent separate. FLAG_UPDATE_CURRENT
        // refreshes the extra on an existing one, and FLAG_IMMUTABLE keeps the system from
        // changing the intent.
        return PendingIntent.getBroadcast(context, simIndex, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
