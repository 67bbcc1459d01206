/*
 * Version record whose public fields are bound to JSON keys through Gson's SerializedName and
 * copied field by field across a Parcel, so it can be passed between Android components.
 */
package com.selbevio.smss.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppVersion implements Parcelable {
    public static final Parcelable.Creator<AppVersion> CREATOR = new Parcelable.Creator<AppVersion>() {
        @Override
        public AppVersion createFromParcel(Parcel in) {
            return new AppVersion(in);
        }

        @Override
        public AppVersion[] newArray(int size) {
            return new AppVersion[size];
        }
    };
    @SerializedName("id")
    public int id;
    @SerializedName("app_version")
    public String app_version;
    @SerializedName("force_update")
    public int force_update;
    @SerializedName("description")
    public String description;
    @SerializedName("version_code")
    public int version_code;
    @SerializedName("url")
    public String url;
    @SerializedName("force_version")
    public String force_version;

    /**
     * Reads in the order writeToParcel writes: id, app_version, force_update, description,
     * version_code, url, force_version. Each int or string read must line up with the matching
     * write.
     */
    public AppVersion(Parcel in) {
        id = in.readInt();
        app_version = in.readString();
        force_update = in.readInt();
        description = in.readString();
        version_code = in.readInt();
        url = in.readString();
        force_version = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be added at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(app_version);
        dest.writeInt(force_update);
        dest.writeString(description);
        dest.writeInt(version_code);
        dest.writeString(url);
        dest.writeString(force_version);
    }
}
