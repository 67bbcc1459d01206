/*
 * Serves two RxJava roles from one seconds value: apply re-emits a CustomerSubscriptionMapper
 * after that many seconds, and test matches a Long tick equal to half the value, rounded toward
 * zero.
 */
package app.customer;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.selbevio.smss.data.model.CustomerSubscriptionMapper;

import java.util.concurrent.TimeUnit;

public final class SubscriptionDelayFunction implements Function, Predicate {
    public final int delaySeconds;

    public SubscriptionDelayFunction(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    @Override
    public final Object apply(Object obj) {
        CustomerSubscriptionMapper customerSubscriptionMapper = (CustomerSubscriptionMapper) obj;
        return Flowable.just(customerSubscriptionMapper).delay(delaySeconds, TimeUnit.SECONDS);
    }

    @Override
    public final boolean test(Object obj) {
        // For 9 this matches tick 4.
        return ((Long) obj).longValue() == this.delaySeconds / 2;
    }
}
