/*
 * Error payload holding an int status code and a message, read by Gson from the keys status and
 * message and parcelled in that order.
 */
package com.selbevio.smss.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ErrorData implements Parcelable {
    public static final Parcelable.Creator<ErrorData> CREATOR = new Parcelable.Creator<ErrorData>() {
        public ErrorData createFromParcel(Parcel source) {
            return new ErrorData(source);
        }

        public ErrorData[] newArray(int size) {
            return new ErrorData[size];
        }
    };
    /**
     * The JSON key is status, not a field named statusCode.
     */
    @SerializedName("status")
    public int statusCode;
    @SerializedName("message")
    public String message;

    /**
     * Reads statusCode before message, mirroring writeToParcel.
     */
    public ErrorData(Parcel in) {
        statusCode = in.readInt();
        message = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
        dest.writeString(message);
    }
}
