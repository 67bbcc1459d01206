/*
 * Three public phone number fields; the empty constructor leaves all of them null and the other
 * sets them in argument order, first to third.
 */
package com.selbevio.smss.data.model;

/**
 * The first phone numbers of the imported list, kept in the settings.
 */
public class PhoneNumber {
    public String phoneNo1;
    public String phoneNo2;
    public String phoneNo3;

    public PhoneNumber() {
    }

    public PhoneNumber(String phoneNo1, String phoneNo2, String phoneNo3) {
        this.phoneNo1 = phoneNo1;
        this.phoneNo2 = phoneNo2;
        this.phoneNo3 = phoneNo3;
    }
}
