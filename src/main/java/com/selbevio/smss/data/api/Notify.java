/*
 * Notification record mapped from JSON keys such as is_current, create_by and device_id_list, and
 * parcelled in declaration order by writeToParcel and the Parcel constructor. deviceIdList holds a
 * single string; nothing here splits it into ids.
 */
package com.selbevio.smss.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Notify implements Parcelable {
    public static final Creator<Notify> CREATOR = new Creator<Notify>() {
        @Override
        public Notify createFromParcel(Parcel in) {
            return new Notify(in);
        }

        @Override
        public Notify[] newArray(int size) {
            return new Notify[size];
        }
    };
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    /**
     * isCurrent and times are plain ints with no range check.
     */
    @SerializedName("is_current")
    public int isCurrent;
    @SerializedName("description")
    public String description;
    @SerializedName("create_by")
    public String createBy;
    @SerializedName("times")
    public int times;
    @SerializedName("device_id_list")
    public String deviceIdList;
    @SerializedName("create_date")
    public String createDate;

    /**
     * The only constructor takes a Parcel and must read in write order: three ints and five
     * strings interleaved as id, title, isCurrent, description, createBy, times, deviceIdList,
     * createDate.
     */
    public Notify(Parcel in) {
        id = in.readInt();
        title = in.readString();
        isCurrent = in.readInt();
        description = in.readString();
        createBy = in.readString();
        times = in.readInt();
        deviceIdList = in.readString();
        createDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(isCurrent);
        dest.writeString(description);
        dest.writeString(createBy);
        dest.writeInt(times);
        dest.writeString(deviceIdList);
        dest.writeString(createDate);
    }
}
