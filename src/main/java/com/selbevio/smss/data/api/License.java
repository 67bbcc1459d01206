/*
 * License record with public fields bound to snake_case JSON keys, plus is_trial and trial_id,
 * which have no key, and Parcel support for all fourteen fields. writeToParcel and the Parcel
 * constructor share one order that differs from declaration order, so any new field has to be
 * inserted at the same spot in both.
 */
package com.selbevio.smss.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class License implements Parcelable {
    public static final Parcelable.Creator<License> CREATOR = new Parcelable.Creator<License>() {
        @Override
        public License createFromParcel(Parcel in) {
            return new License(in);
        }

        @Override
        public License[] newArray(int size) {
            return new License[size];
        }
    };
    @SerializedName("id")
    public int id;
    @SerializedName("email")
    public String email;
    @SerializedName("phone_number")
    public String phone_number;
    @SerializedName("is_valid")
    public int is_valid;
    @SerializedName("license_key")
    public String license_key;
    @SerializedName("create_date")
    public String create_date;
    @SerializedName("expire_date")
    public String expire_date;
    @SerializedName("update_date")
    public String update_date;
    @SerializedName("device_name")
    public String device_name;
    @SerializedName("app_version")
    public String app_version;
    @SerializedName("expire_month")
    public int expire_month;
    @SerializedName("device_id")
    public String device_id;

    /**
     * Unlike the fields above it has no SerializedName key, but it still crosses the parcel as 1 or 0.
     */
    public boolean is_trial = false;
    /**
     * Has no SerializedName either, defaults to 0 and is parcelled last.
     */
    public int trial_id;

    /**
     * Leaves every int 0, every string null and is_trial false.
     */
    public License() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(email);
        dest.writeString(phone_number);
        dest.writeInt(is_valid);
        dest.writeString(license_key);
        dest.writeString(create_date);
        dest.writeString(expire_date);
        dest.writeString(update_date);
        dest.writeString(device_name);
        dest.writeString(app_version);
        // device_id goes before expire_month, the reverse of their declaration order; the Parcel
        // constructor reads them in this same order.
        dest.writeString(device_id);
        dest.writeInt(expire_month);
        dest.writeInt(is_trial ? 1 : 0);
        dest.writeInt(trial_id);
    }

    /**
     * Must read the same sequence that writeToParcel writes, int by int and string by string.
     */
    public License(Parcel in) {
        id = in.readInt();
        email = in.readString();
        phone_number = in.readString();
        is_valid = in.readInt();
        license_key = in.readString();
        create_date = in.readString();
        expire_date = in.readString();
        update_date = in.readString();
        device_name = in.readString();
        app_version = in.readString();
        device_id = in.readString();
        expire_month = in.readInt();
        // Only an exact 1 restores true, which is what writeToParcel writes for true.
        is_trial = in.readInt() == 1;
        trial_id = in.readInt();
    }
}
