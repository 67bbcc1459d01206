/*
 * Holds the ticked SIMs and the mode in final fields set once by the constructor. The list is
 * returned as is, so its contents can still change after construction.
 */
package com.selbevio.smss.data.model;

import java.util.ArrayList;

import enums.SimMode;

/**
 * The send dialog's result: the ticked SIMs in list order and the chosen mode.
 */
public class SubscriptionsMode {
    private final ArrayList<SimSubscription> subscriptions;
    private final SimMode mode;

    public SubscriptionsMode(ArrayList<SimSubscription> subscriptions, SimMode mode) {
        this.subscriptions = subscriptions;
        this.mode = mode;
    }

    public ArrayList<SimSubscription> getSubscriptions() {
        return subscriptions;
    }

    public SimMode getMode() {
        return mode;
    }
}
