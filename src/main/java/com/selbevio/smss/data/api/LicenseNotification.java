/*
 * Notification record that is both a Room entity keyed by id and a Gson-mapped, parcelable object.
 * Room builds rows through the six-argument constructor because the Parcel constructor is marked
 * @Ignore. The Parcel order is id, title, description, createBy, createDate, then isViewed as one
 * byte.
 */
package com.selbevio.smss.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class LicenseNotification implements Parcelable {
    public static final String TABLE_NAME = "LicenseNotification";
    public static final Creator<LicenseNotification> CREATOR = new Creator<LicenseNotification>() {
        @Override
        public LicenseNotification createFromParcel(Parcel in) {
            return new LicenseNotification(in);
        }

        @Override
        public LicenseNotification[] newArray(int size) {
            return new LicenseNotification[size];
        }
    };
    @PrimaryKey
    @SerializedName("id")
    public long id;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("create_by")
    public String createBy;
    @SerializedName("create_date")
    public String createDate;
    /**
     * Has no SerializedName key and defaults to false, but it is still a Room column and is
     * parcelled.
     */
    public boolean isViewed = false;

    public LicenseNotification(long id, String title, String description, String createBy, String createDate, boolean isViewed) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.createBy = createBy;
        this.createDate = createDate;
        this.isViewed = isViewed;
    }

    @Ignore
    public LicenseNotification(Parcel in) {
        id = in.readLong();
        title = in.readString();
        description = in.readString();
        createBy = in.readString();
        createDate = in.readString();
        // A byte of 1 means true, mirroring the 1 or 0 written below.
        isViewed = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(createBy);
        dest.writeString(createDate);
        dest.writeByte((byte) (isViewed ? 1 : 0));
    }
}
