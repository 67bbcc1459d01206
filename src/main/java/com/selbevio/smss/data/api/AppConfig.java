/*
 * Holds a ServicePack list and two int sizes, with getters, setters and Parcel support.
 * writeToParcel and the Parcel constructor use one order: servicePacks, then uploadFileSize, then
 * importFileSize. Changing either side alone shifts every later read.
 */
package com.selbevio.smss.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppConfig implements Parcelable {
    public static final Creator<AppConfig> CREATOR = new Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(Parcel in) {
            return new AppConfig(in);
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    };
    private List<ServicePack> servicePacks;
    private int uploadFileSize;
    private int importFileSize;

    public AppConfig(Parcel in) {
        // createTypedArrayList rebuilds each element through ServicePack.CREATOR and returns null
        // when writeTypedList recorded a null list.
        servicePacks = in.createTypedArrayList(ServicePack.CREATOR);
        uploadFileSize = in.readInt();
        importFileSize = in.readInt();
    }

    /**
     * Leaves servicePacks null and both sizes 0 until the setters run.
     */
    public AppConfig() {

    }

    public int getImportFileSize() {
        return importFileSize;
    }

    public List<ServicePack> getServicePacks() {
        return servicePacks;
    }

    public int getUploadFileSize() {
        return uploadFileSize;
    }

    public void setImportFileSize(int importFileSize) {
        this.importFileSize = importFileSize;
    }

    public void setServicePacks(List<ServicePack> servicePacks) {
        this.servicePacks = servicePacks;
    }

    public void setUploadFileSize(int uploadFileSize) {
        this.uploadFileSize = uploadFileSize;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(servicePacks);
        dest.writeInt(uploadFileSize);
        dest.writeInt(importFileSize);
    }
}
