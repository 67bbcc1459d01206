package com.selbevio.smss.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import jb.b_2;

/**
 * Parcel order differs from declaration order: device_id is written before expire_month. Reader
 * and writer agree, so moving either line alone breaks every field after it.
 */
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
    @b_2("id")
    public int id;
    @b_2("email")
    public String email;
    @b_2("phone_number")
    public String phone_number;
    @b_2("is_valid")
    public int is_valid;
    @b_2("license_key")
    public String license_key;
    @b_2("create_date")
    public String create_date;
    @b_2("expire_date")
    public String expire_date;
    @b_2("update_date")
    public String update_date;
    @b_2("device_name")
    public String device_name;
    @b_2("app_version")
    public String app_version;
    @b_2("expire_month")
    public int expire_month;
    @b_2("device_id")
    public String device_id;

    /**
     * Unlike the fields above it has no b_2 key, but it still crosses the parcel as 1 or 0.
     */
    public boolean is_trial = false;
    public int trial_id;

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
        dest.writeString(device_id);
        dest.writeInt(expire_month);
        dest.writeInt(is_trial ? 1 : 0);
        dest.writeInt(trial_id);
    }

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
        // Only the exact value 1 reads back as true.
        is_trial = in.readInt() == 1;
        trial_id = in.readInt();
    }
}
