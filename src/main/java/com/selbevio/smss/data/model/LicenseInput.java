/*
 * Holds a contact email and phone number in public fields. The no-argument constructor leaves both
 * null for code that fills the fields directly, and the getters return them unchanged.
 */
package com.selbevio.smss.data.model;

/**
 * The contact given when ordering or extending a licence, kept (as JSON) under "licenseInput" so
 * the licence notifications can be asked for with it.
 */
public class LicenseInput {
    public String email;
    public String phoneNumber;

    public LicenseInput() {
    }

    public LicenseInput(String email, String phoneNumber) {
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
