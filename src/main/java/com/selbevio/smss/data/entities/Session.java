/*
 * A Room table row that holds one customer's fields plus a sent flag, used to restore an
 * interrupted send. Room builds rows through the constructor, whose parameter names match the
 * fields, and sets the generated id through setId. No other field has a setter, so a row's content
 * is fixed once created.
 */
package com.selbevio.smss.data.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One customer of the list being sent, saved so an interrupted send can be restored. The rows are
 * written with sent false, in list order; id is given by the database and keeps that order.
 */
@Entity
public class Session {
    /**
     * With autoGenerate, an id of 0 on insert lets the database assign the next id, which is why
     * the constructor leaves it unset.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String customerName;
    private String phoneNumber;
    private String identityNum;
    private String address;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String option5;
    private String templateNo;
    /**
     * sent is the only per-row state besides the customer data. The other fields copy Customer's
     * text fields without its selection flags.
     */
    private boolean sent;

    public Session(String customerName, String phoneNumber, String identityNum, String address, String option1,
                   String option2, String option3, String option4, String option5, String templateNo, boolean sent) {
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
        this.sent = sent;
    }

    public long getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public String getAddress() {
        return address;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getOption5() {
        return option5;
    }

    public String getTemplateNo() {
        return templateNo;
    }

    public boolean isSent() {
        return sent;
    }

    public void setId(long id) {
        this.id = id;
    }
}
