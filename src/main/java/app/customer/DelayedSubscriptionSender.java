/*
 * Holds, in final fields, every argument of one SmsSender.sendToSubscription call and makes that
 * call when run as an RxJava Action. The list, Random and intents are the caller's own objects
 * rather than copies, so changes made to them before run are seen by the send. The subscription
 * itself is not captured: it is read from the mapper only when run executes.
 */
package app.customer;

import android.app.PendingIntent;

import com.selbevio.smss.data.model.CustomerSubscriptionMapper;

import home.SmsSender;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Random;

/**
 * Sends the second customer of a two-SIM step, run by SubscriptionSendConsumer once half the delay
 * has passed after the first.
 */
public final class DelayedSubscriptionSender implements Action {
    public final SmsSender sender;
    public final CustomerSubscriptionMapper mapper;
    public final ArrayList templates;
    public final String message;
    public final boolean multiTemplate;
    public final int templateCount;
    public final Random random;
    public final int totalSent;
    public final PendingIntent sentIntent;
    public final PendingIntent deliveredIntent;

    public DelayedSubscriptionSender(SmsSender sender, CustomerSubscriptionMapper mapper, ArrayList templates, String message,
                                     boolean multiTemplate, int templateCount, Random random, int totalSent,
                                     PendingIntent sentIntent, PendingIntent deliveredIntent) {
        this.sender = sender;
        this.mapper = mapper;
        this.templates = templates;
        this.message = message;
        this.multiTemplate = multiTemplate;
        this.templateCount = templateCount;
        this.random = random;
        this.totalSent = totalSent;
        this.sentIntent = sentIntent;
        this.deliveredIntent = deliveredIntent;
    }

    @Override
    public void run() {
        // get(1) needs a second subscription on the mapper at run time; the first one is not used
        // here.
        sender.sendToSubscription(mapper.getCustomerSubscriptions().get(1), templates, message, multiTemplate, templateCount,
                random, totalSent, sentIntent, deliveredIntent);
    }
}
