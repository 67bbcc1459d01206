/*
 * Record of a block entry keyed by JSON names such as device_id, from_date and to_date, with
 * private fields behind getters and setters. It crosses a Parcel as seven values in declaration
 * order, written by writeToParcel and read back by the Parcel constructor, so the two must change
 * together.
 */
package com.selbevio.smss.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Blocked implements Parcelable {
    public static final Creator<Blocked> CREATOR = new Creator<Blocked>() {
        @Override
        public Blocked createFromParcel(Parcel in) {
            return new Blocked(in);
        }

        @Override
        public Blocked[] newArray(int size) {
            return new Blocked[size];
        }
    };
    @SerializedName("id")
    private int id;
    @SerializedName("device_id")
    private String deviceId;
    /**
     * status is a plain int with no range check here.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("reason")
    private String reason;
    @SerializedName("title")
    private String title;
    /**
     * fromDate and toDate stay raw strings; nothing in this class parses or compares them.
     */
    @SerializedName("from_date")
    private String fromDate;
    @SerializedName("to_date")
    private String toDate;

    /**
     * Reads id, deviceId, status, reason, title, fromDate, toDate, matching writeToParcel;
     * swapping two strings would still read without error but would put values in the wrong
     * fields.
     */
    public Blocked(Parcel in) {
        id = in.readInt();
        deviceId = in.readString();
        status = in.readInt();
        reason = in.readString();
        title = in.readString();
        fromDate = in.readString();
        toDate = in.readString();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getToDate() {
        return toDate;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so describeContents is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.deviceId);
        dest.writeInt(this.status);
        dest.writeString(this.reason);
        dest.writeString(this.title);
        dest.writeString(this.fromDate);
        dest.writeString(this.toDate);
    }
}
