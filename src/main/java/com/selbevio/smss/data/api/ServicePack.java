/*
 * Carries one service pack, mapped from JSON by Gson through the annotated keys and passed between
 * Android components as a Parcel. Fields are written as int, string, int, string, and the Parcel
 * constructor reads them back in exactly that order; a mismatch would shift every later field.
 */
package com.selbevio.smss.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServicePack implements Parcelable {
    @SerializedName("value")
    private int value;
    @SerializedName("name")
    private String name;
    @SerializedName("status")
    private int status;
    @SerializedName("price")
    private String price;

    public ServicePack(Parcel parcel) {
        value = parcel.readInt();
        name = parcel.readString();
        status = parcel.readInt();
        price = parcel.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild a ServicePack from a Parcel, as
     * SyncData does when it reads its pack list.
     */
    public static final Creator<ServicePack> CREATOR = new Creator<ServicePack>() {
        @Override
        public ServicePack createFromParcel(Parcel parcel) {
            return new ServicePack(parcel);
        }

        @Override
        public ServicePack[] newArray(int size) {
            return new ServicePack[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public int getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(value);
        parcel.writeString(name);
        parcel.writeInt(status);
        parcel.writeString(price);
    }
}
