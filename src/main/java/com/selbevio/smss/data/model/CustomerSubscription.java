/*
 * Pairs one customer with the SimSubscription chosen to send to it, and records where that
 * customer falls among the SIM's customers. All four fields are set and read through accessors
 * with no checks: the references stay null and the two counts stay 0 until a setter runs.
 */
package com.selbevio.smss.data.model;

/**
 * One customer of a run and the SIM it is sent from. indexOf is the customer's position among the
 * customers of that SIM, and totalSubscriptionCustomer their number.
 */
public class CustomerSubscription {
    private Customer customer;
    private SimSubscription subscription;
    /**
     * Nothing here keeps indexOf below totalSubscriptionCustomer; both hold whatever the caller
     * set.
     */
    private int indexOf;
    private int totalSubscriptionCustomer;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public SimSubscription getSubscription() {
        return subscription;
    }

    public void setSubscription(SimSubscription subscription) {
        this.subscription = subscription;
    }

    public int getIndexOf() {
        return indexOf;
    }

    public void setIndexOf(int indexOf) {
        this.indexOf = indexOf;
    }

    public int getTotalSubscriptionCustomer() {
        return totalSubscriptionCustomer;
    }

    public void setTotalSubscriptionCustomer(int totalSubscriptionCustomer) {
        this.totalSubscriptionCustomer = totalSubscriptionCustomer;
    }
}
