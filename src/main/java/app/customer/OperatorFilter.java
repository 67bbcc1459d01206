/*
 * Filters a customer stream by carrier as an RxJava Predicate. target is cast to Operator and each
 * item to Customer on every test, so anything else throws ClassCastException. Detection runs once
 * per customer that reaches the carrier comparison, passing enabled straight through.
 */
package app.customer;

import io.reactivex.functions.Predicate;

import enums.Operator;

import com.selbevio.smss.data.model.Customer;

import util.StringUtils;

/**
 * Keeps the customers of one carrier (target, an Operator); enabled is the prefix mode passed to
 * detectCarrier.
 */
public final class OperatorFilter implements Predicate {
    public final Object target;
    public final boolean enabled;

    public OperatorFilter(Object target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final boolean test(Object item) {
        final Operator type = (Operator) this.target;
        Customer customer = (Customer) item;
        // ALL keeps every customer without running carrier detection.
        return type == Operator.ALL || StringUtils.detectCarrier(customer.phoneNumber, this.enabled) == type;
    }
}

