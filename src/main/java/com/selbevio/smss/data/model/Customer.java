/*
 * A mutable customer row whose public fields are read and written directly by lists and listeners,
 * such as the select-all box setting isSelected.
 */
package com.selbevio.smss.data.model;

/**
 * One row of the customer list. The text fields follow the import columns (A name, B identity
 * number, C phone, D address, E to I options 1 to 5, J template number).
 *
 * equals is Object's identity on purpose: the lists remove and find a customer by the very object
 * shown in the row, and two rows may hold the same number until duplicates are removed.
 */
public class Customer {
    public String customerName;
    public String phoneNumber;
    public String identityNum;
    public String address;
    public String option1;
    public String option2;
    public String option3;
    public String option4;
    public String option5;
    public String templateNo;
    /**
     * The select-all box sets this flag together for a whole list.
     */
    public boolean isSelected;
    public boolean isFind;
    public boolean isDuplicate;

    /**
     * Leaves every text field null and every flag false.
     */
    public Customer() {
    }

    /**
     * The argument order is name, phone, identity, address, which differs from the column order,
     * where identity comes before phone.
     */
    public Customer(String customerName, String phoneNumber, String identityNum, String address, String option1,
                    String option2, String option3, String option4, String option5, String templateNo,
                    boolean isSelected) {
        this.customerName = customerName;
        this.phoneNumber = phoneNumber;
        this.identityNum = identityNum;
        this.address = address;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.templateNo = templateNo;
        this.isSelected = isSelected;
    }
}
