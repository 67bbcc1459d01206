/*
 * Two public fields, the amount and the transfer text, stay 0 and null until something fills them.
 */
package com.selbevio.smss.data.model;

/**
 * An unpaid order as the server describes it in its answer: the amount to pay and the transfer
 * text (payment syntax) that identifies the order.
 */
public class Payment {
    public long money;
    public String syntax;

    public Payment() {
    }
}
