/*
 * Carries an email, a phone number and a license key, mapped from the JSON keys email,
 * phone_number and license_key, across a Parcel as three strings. Because all three are strings,
 * changing the order on only one side still parses but swaps values silently.
 */
package com.selbevio.smss.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FCMLicenseKey implements Parcelable {
    public static final Parcelable.Creator<FCMLicenseKey> CREATOR = new Parcelable.Creator<FCMLicenseKey>() {
        public FCMLicenseKey createFromParcel(Parcel source) {
            return new FCMLicenseKey(source);
        }

        public FCMLicenseKey[] newArray(int size) {
            return new FCMLicenseKey[size];
        }
    };
    @SerializedName("email")
    private String email;
    /**
     * The field is camelCase while its JSON key is phone_number.
     */
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("license_key")
    private String licenseKey;

    /**
     * The only constructor shown takes a Parcel; it reads email, phoneNumber and licenseKey in
     * write order.
     */
    public FCMLicenseKey(Parcel source) {
        email = source.readString();
        phoneNumber = source.readString();
        licenseKey = source.readString();
    }

    public String getEmail() {
        return email;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(licenseKey);
    }

}
