package com.selbevio.smss.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import jb.b_2;

/**
 * Fields are written and read in declaration order; a new field must go at the same position in
 * both writeToParcel and the Parcel constructor.
 */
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
    @b_2("id")
    public int id;
    @b_2("app_version")
    public String app_version;
    /**
     * This is an int flag, not a boolean, both in the field and in the parcel.
     */
    @b_2("force_update")
    public int force_update;
    @b_2("description")
    public String description;
    @b_2("version_code")
    public int version_code;
    @b_2("url")
    public String url;
    @b_2("force_version")
    public String force_version;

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
