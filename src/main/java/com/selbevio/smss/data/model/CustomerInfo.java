/*
 * Immutable pair of a customer and a list position, both fixed by the constructor; the customer
 * object itself stays mutable.
 */
package com.selbevio.smss.data.model;

/**
 * The customer dialog's result: the edited or new customer and the list position it came from
 * (-1 or any position outside the list for a new one).
 */
public class CustomerInfo {
    private final int position;
    private final Customer customer;

    public CustomerInfo(int position, Customer customer) {
        this.position = position;
        this.customer = customer;
    }

    public int getPosition() {
        return position;
    }

    public Customer getCustomer() {
        return customer;
    }
}
