/*
 * Holds an id, an int isValid and a message, mapped from the JSON keys id, is_valid and message,
 * with getters, setters and Parcel support. writeToParcel and the Parcel constructor at the end of
 * the class both use the order id, isValid, message.
 */
package com.selbevio.smss.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FCMBlockTrial implements Parcelable {
    public static final Parcelable.Creator<FCMBlockTrial> CREATOR = new Parcelable.Creator<FCMBlockTrial>() {
        @Override
        public FCMBlockTrial createFromParcel(Parcel in) {
            return new FCMBlockTrial(in);
        }

        @Override
        public FCMBlockTrial[] newArray(int size) {
            return new FCMBlockTrial[size];
        }
    };
    @SerializedName("id")
    private int id;
    @SerializedName("is_valid")
    private int isValid;
    @SerializedName("message")
    private String message;

    /**
     * Leaves id and isValid at 0 and message null until they are set.
     */
    public FCMBlockTrial() {
    }

    public int getId() {
        return id;
    }

    public int getIsValid() {
        return isValid;
    }

    public String getMessage() {
        return message;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(isValid);
        dest.writeString(message);
    }

    /**
     * Placed after writeToParcel but must keep its order: two ints, then the string.
     */
    public FCMBlockTrial(Parcel in) {
        id = in.readInt();
        isValid = in.readInt();
        message = in.readString();
    }


}
