/*
 * Handles one CustomerSubscriptionMapper by sending the stored message with
 * SmsSender.sendToSubscription, using the mapper's first subscription and the settings fixed at
 * construction. A send happens only when the trimmed phoneFilter equals expectedValue; otherwise
 * accept throws. When the mapper holds several subscriptions, a one-second tick stream starts
 * after the first send. Once SubscriptionDelayFunction's predicate matches, the whole mapper goes
 * to DelayedSubscriptionSender.
 */
package app.customer;

import android.app.PendingIntent;

import io.reactivex.functions.Consumer;

import com.selbevio.smss.data.model.CustomerSubscription;
import com.selbevio.smss.data.model.CustomerSubscriptionMapper;

import home.SmsSender;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import util.StringUtils;

public final class SubscriptionSendConsumer implements Consumer {
    public final PendingIntent sentIntent;
    public final PendingIntent deliveredIntent;
    public final SmsSender sender;
    public final String phoneFilter;
    public final String expectedValue;
    public final ArrayList contacts;
    public final String message;
    public final boolean longMessage;
    public final int slotIndex;
    public final Random random;
    public final int requestCode;
    public final int delaySeconds;

    public SubscriptionSendConsumer(SmsSender sender, String phoneFilter, String expectedValue, ArrayList contacts, String message, boolean longMessage, int slotIndex, Random random, int requestCode, PendingIntent sentIntent, PendingIntent deliveredIntent, int delaySeconds) {
        this.sender = sender;
        this.phoneFilter = phoneFilter;
        this.expectedValue = expectedValue;
        this.contacts = contacts;
        this.message = message;
        this.longMessage = longMessage;
        this.slotIndex = slotIndex;
        this.random = random;
        this.requestCode = requestCode;
        this.sentIntent = sentIntent;
        this.deliveredIntent = deliveredIntent;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public final void accept(Object obj) {
        CustomerSubscriptionMapper customerSubscriptionMapper = (CustomerSubscriptionMapper) obj;
        SmsSender historyDialog = this.sender;

        // A null phoneFilter or expectedValue never matches and leads to the throw. Only
        // phoneFilter is trimmed, so expectedValue must already be trimmed to match.
        if (phoneFilter != null && phoneFilter.trim().equals(expectedValue)) {
            if (customerSubscriptionMapper.getCustomerSubscriptions().size() > 1) {
                historyDialog.sendToSubscription(customerSubscriptionMapper.getCustomerSubscriptions().get(0),
                        contacts,
                        message, this.longMessage,
                        slotIndex, random, requestCode, sentIntent, deliveredIntent);
                TimeUnit unit = TimeUnit.SECONDS;
                Scheduler computation = Schedulers.computation();
                // Math.max(0L, 1L) is 1, so ticks 0, 1, 2 and so on arrive one second apart,
                // starting one second after subscription. They are timed on the computation
                // scheduler and delivered on the main thread.
                Observable ticks = Observable.interval(Math.max(0L, 1L), Math.max(0L, 1L), unit, computation).observeOn(AndroidSchedulers.mainThread());
                SubscriptionDelayFunction delayFunction = new SubscriptionDelayFunction(this.delaySeconds);
                // takeUntil emits the matching tick and then completes. With delaySeconds 10 the
                // match is tick 5, about six seconds in; with 0 or 1 it is tick 0, after one
                // second.
                Observable filtered = ticks.takeUntil(delayFunction);

                DelayedSubscriptionSender nextSender = new DelayedSubscriptionSender(historyDialog, customerSubscriptionMapper, this.contacts, this.message, this.longMessage, this.slotIndex, this.random, this.requestCode, this.sentIntent, this.deliveredIntent);
                // Ticks are ignored, errors are only logged, and nextSender runs on completion.
                // The new subscription replaces sendDisposable without disposing the old one. If
                // it is disposed before completion, nextSender never runs.
                historyDialog.sendDisposable = filtered.subscribe(tick -> { }, error -> Logger.log((Throwable) error), nextSender);

                return;
            }
            // With one subscription there is a single send and no timer; an empty subscription
            // list throws IndexOutOfBoundsException at get(0).
            historyDialog.sendToSubscription(customerSubscriptionMapper.getCustomerSubscriptions().get(0), this.contacts, this.message, this.longMessage, this.slotIndex, this.random, this.requestCode, this.sentIntent, this.deliveredIntent);
            return;
        }
        // Error message assembled from the shared character tables.
        char[] tableB = StringUtils.charset;
        char ch1 = tableB[40];
        char ch2 = tableB[15];
        char ch3 = tableB[15];
        char ch4 = tableB[18];
        char[] tableC = StringUtils.altCharset;
        char ch5 = tableC[0];
        char[] tableD = StringUtils.extraCharset;
        String text = "" + ch1 + ch2 + ch3 + ch4 + ch5 + " " + tableD[18] + tableB[14] + tableB[12] + tableB[4] + tableB[19] + tableB[7] + tableB[8] + tableB[13]
                + tableB[6] + " " + tableB[22] + tableB[4] + tableB[13] + tableB[19] + " " + tableB[22] + tableB[17] + tableB[14] + tableB[13] + tableB[6] + tableC[25] + " "
                + tableD[15] + tableB[11] + tableB[4] + tableB[0] + tableB[18] + tableB[4] + " " + tableB[19] + tableB[17] + tableB[24] + " " + tableB[0] + tableB[6] + tableB[0]
                + tableB[8] + tableB[13] + tableC[0];
        // The exception propagates out of accept to whoever called this consumer.
        throw new RuntimeException(text);
    }
}
