/*
 * Carries one SIM's dialog state through plain accessors. A new entry starts enabled and unticked,
 * with subscriptionIndex 0, and subscriptionInfo and operator stay null until set. selected and
 * enable are separate flags: setEnable(false) leaves selected as it was, so unticking a disabled
 * SIM is up to the caller.
 */
package com.selbevio.smss.data.model;

import android.telephony.SubscriptionInfo;

import enums.Operator;

/**
 * One active SIM as shown in the send dialog: its subscription, its position in the list of active
 * subscriptions, whether it is ticked, whether it can be ticked, and the network guessed from its
 * carrier name. A SIM can be ticked until the dialog disables it.
 */
public class SimSubscription {
    private SubscriptionInfo subscriptionInfo;
    private int subscriptionIndex;
    private boolean selected;
    private boolean enable = true;
    /**
     * Null until setOperator runs, so code that reads it must allow for that.
     */
    private Operator operator;

    public SubscriptionInfo getSubscriptionInfo() {
        return subscriptionInfo;
    }

    public void setSubscriptionInfo(SubscriptionInfo subscriptionInfo) {
        this.subscriptionInfo = subscriptionInfo;
    }

    public int getSubscriptionIndex() {
        return subscriptionIndex;
    }

    public void setSubscriptionIndex(int subscriptionIndex) {
        this.subscriptionIndex = subscriptionIndex;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }
}
