/*
 * Holds one entry of an app list that Gson fills from the JSON keys named in the @SerializedName
 * annotations, and that Android can pass between components as a Parcel. writeToParcel writes four
 * strings and then a flag byte. The Parcel constructor, reached through CREATOR, reads them back
 * in that same order, so the two must always change together.
 */
package com.selbevio.smss.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OtherApp implements Parcelable {
    @SerializedName("app_name")
    private String appName;
    @SerializedName("app_desc")
    private String appDesc;
    @SerializedName("app_icon")
    private String appIcon;
    @SerializedName("download_url")
    private String downloadUrl;
    /**
     * Sent over a Parcel as one byte, 1 for true and 0 for false; on reading, any nonzero byte
     * counts as true.
     */
    @SerializedName("enable")
    private boolean enable;

    public OtherApp(Parcel parcel) {
        appName = parcel.readString();
        appDesc = parcel.readString();
        appIcon = parcel.readString();
        downloadUrl = parcel.readString();
        enable = parcel.readByte() != 0;
    }

    /**
     * Parcel.createTypedArrayList and similar calls use this to rebuild instances; newArray gives
     * an array of nulls of the requested size.
     */
    public static final Creator<OtherApp> CREATOR = new Creator<OtherApp>() {
        @Override
        public OtherApp createFromParcel(Parcel parcel) {
            return new OtherApp(parcel);
        }

        @Override
        public OtherApp[] newArray(int size) {
            return new OtherApp[size];
        }
    };

    public String getAppDesc() {
        return appDesc;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(appName);
        parcel.writeString(appDesc);
        parcel.writeString(appIcon);
        parcel.writeString(downloadUrl);
        parcel.writeByte((byte) (enable ? 1 : 0));
    }

}
