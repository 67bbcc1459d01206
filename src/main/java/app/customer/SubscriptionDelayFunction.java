package app.customer;

import callbacks.FunctionCallback;
import callbacks.PredicateCallback;

import com.selbevio.smss.data.model.CustomerSubscriptionMapper;

import internal.StreamHelpers;

import java.util.concurrent.TimeUnit;

import operators.SingleItemStream;

/**
 * As a function it delays a subscription mapper by delaySeconds. As a predicate it accepts only
 * the tick equal to half that delay.
 */
public final class SubscriptionDelayFunction implements FunctionCallback, PredicateCallback {
    public final int delaySeconds;

    public SubscriptionDelayFunction(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    @Override
    public final Object apply(Object obj) {
        CustomerSubscriptionMapper customerSubscriptionMapper = (CustomerSubscriptionMapper) obj;
        StreamHelpers.checkNotNull(customerSubscriptionMapper, "item is null");
        return new SingleItemStream(customerSubscriptionMapper).delayBy(delaySeconds, TimeUnit.SECONDS);
    }

    @Override
    public final boolean test(Object obj) {
        // Integer division: delaySeconds 5 matches tick 2, and delaySeconds 1 matches tick 0.
        return ((Long) obj).longValue() == this.delaySeconds / 2;
    }
}
