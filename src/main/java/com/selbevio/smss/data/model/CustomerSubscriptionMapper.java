/*
 * Collects the customer-and-SIM pairs of one step in a list that starts empty, so a new mapper can
 * be filled through the getter without calling the setter.
 */
package com.selbevio.smss.data.model;

import java.util.ArrayList;

/**
 * One step of a run: one customer per SIM (one or two), sent together.
 */
public class CustomerSubscriptionMapper {
    private ArrayList<CustomerSubscription> customerSubscriptions = new ArrayList<>();

    public ArrayList<CustomerSubscription> getCustomerSubscriptions() {
        return customerSubscriptions;
    }

    /**
     * Keeps the caller's list itself, not a copy; null replaces the starting empty list.
     */
    public void setCustomerSubscriptions(ArrayList<CustomerSubscription> customerSubscriptions) {
        this.customerSubscriptions = customerSubscriptions;
    }
}
