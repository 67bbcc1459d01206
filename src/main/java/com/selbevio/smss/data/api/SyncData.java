/*
 * Holds a sync payload mapped from JSON by Gson through the annotated keys: scalar settings plus
 * nested lists of Blocked, ServicePack and OtherApp items. It also travels between Android
 * components as a Parcel. writeToParcel and the Parcel constructor walk all seventeen fields in
 * one shared order, and each nested list is handed to its element type's writeToParcel and
 * CREATOR. Adding a field means inserting its write and its read at the same position in both
 * methods.
 */
package com.selbevio.smss.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SyncData implements Parcelable {
    /**
     * Kept as the raw string from JSON; nothing here parses it into a date or a number.
     */
    @SerializedName("timestamp")
    private String timestamp;
    /**
     * The JSON key "blocks" differs from the field name, so renaming either one needs the
     * annotation kept in step.
     */
    @SerializedName("blocks")
    private List<Blocked> blockedList;
    @SerializedName("upload_size")
    private int uploadSize;
    @SerializedName("accept_rooted")
    private boolean acceptRooted;
    @SerializedName("accept_google")
    private boolean acceptGoogle;
    @SerializedName("import_size")
    private int importSize;
    @SerializedName("service_packs")
    private List<ServicePack> servicePacks;
    @SerializedName("other_apps")
    private List<OtherApp> otherApps;
    @SerializedName("currency_unit")
    private String currencyUnit;
    @SerializedName("qrpay_bin_code")
    private String qrpayBINCode;
    @SerializedName("qrpay_bank_name")
    private String qrpayBankName;
    @SerializedName("qrpay_bank_number")
    private String qrpayBankNumber;
    @SerializedName("qrpay_bank_account_name")
    private String qrpayBankAccountName;
    @SerializedName("qrpay_template")
    private String qrpayTemplate;
    /**
     * This last boolean sits between qrpayTemplate and trialTermsOfUse in both the write sequence
     * and the read sequence.
     */
    @SerializedName("enable_firebase_config")
    private boolean enableFirebaseConfig;
    @SerializedName("trial_terms_of_use")
    private String trialTermsOfUse;
    @SerializedName("ntp_server_url")
    private String ntpServerUrl;

    /**
     * Reads fields in the order writeToParcel wrote them. For example, the two boolean bytes after
     * uploadSize are read as acceptRooted and then acceptGoogle, so swapping them on only one side
     * would swap their values.
     */
    public SyncData(Parcel parcel) {
        timestamp = parcel.readString();
        // createTypedArrayList returns null when the writer stored a null list as count -1. So a
        // null list comes back as null and an empty list comes back empty.
        blockedList = parcel.createTypedArrayList(Blocked.CREATOR);
        uploadSize = parcel.readInt();
        // Booleans are stored as single bytes; any nonzero byte reads as true.
        acceptRooted = parcel.readByte() != 0;
        acceptGoogle = parcel.readByte() != 0;
        importSize = parcel.readInt();
        servicePacks = parcel.createTypedArrayList(ServicePack.CREATOR);
        otherApps = parcel.createTypedArrayList(OtherApp.CREATOR);
        currencyUnit = parcel.readString();
        qrpayBINCode = parcel.readString();
        qrpayBankName = parcel.readString();
        qrpayBankNumber = parcel.readString();
        qrpayBankAccountName = parcel.readString();
        qrpayTemplate = parcel.readString();
        enableFirebaseConfig = parcel.readByte() != 0;
        trialTermsOfUse = parcel.readString();
        ntpServerUrl = parcel.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling a SyncData, for instance from
     * an Intent extra or a Bundle.
     */
    public static final Creator<SyncData> CREATOR = new Creator<SyncData>() {
        @Override
        public SyncData createFromParcel(Parcel parcel) {
            return new SyncData(parcel);
        }

        @Override
        public SyncData[] newArray(int size) {
            return new SyncData[size];
        }
    };

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<Blocked> getBlockedList() {
        return blockedList;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public int getImportSize() {
        return importSize;
    }

    public String getNtpServerUrl() {
        return ntpServerUrl;
    }

    public List<OtherApp> getOtherApps() {
        return otherApps;
    }

    public String getQrpayBINCode() {
        return qrpayBINCode;
    }

    public String getQrpayBankAccountName() {
        return qrpayBankAccountName;
    }

    public String getQrpayBankName() {
        return qrpayBankName;
    }

    public String getQrpayBankNumber() {
        return qrpayBankNumber;
    }

    public String getQrpayTemplate() {
        return qrpayTemplate;
    }

    public List<ServicePack> getServicePacks() {
        return servicePacks;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTrialTermsOfUse() {
        return trialTermsOfUse;
    }

    public int getUploadSize() {
        return uploadSize;
    }

    public boolean isAcceptGoogle() {
        return acceptGoogle;
    }

    public boolean isAcceptRooted() {
        return acceptRooted;
    }

    public boolean isEnableFirebaseConfig() {
        return enableFirebaseConfig;
    }

    public void setAcceptGoogle(boolean acceptGoogle) {
        this.acceptGoogle = acceptGoogle;
    }

    public void setAcceptRooted(boolean acceptRooted) {
        this.acceptRooted = acceptRooted;
    }

    public void setBlockedList(List<Blocked> blockedList) {
        this.blockedList = blockedList;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setEnableFirebaseConfig(boolean enableFirebaseConfig) {
        this.enableFirebaseConfig = enableFirebaseConfig;
    }

    public void setImportSize(int importSize) {
        this.importSize = importSize;
    }

    public void setNtpServerUrl(String ntpServerUrl) {
        this.ntpServerUrl = ntpServerUrl;
    }

    public void setOtherApps(List<OtherApp> otherApps) {
        this.otherApps = otherApps;
    }

    public void setQrpayBINCode(String qrpayBINCode) {
        this.qrpayBINCode = qrpayBINCode;
    }

    public void setQrpayBankAccountName(String qrpayBankAccountName) {
        this.qrpayBankAccountName = qrpayBankAccountName;
    }

    public void setQrpayBankName(String qrpayBankName) {
        this.qrpayBankName = qrpayBankName;
    }

    public void setQrpayBankNumber(String qrpayBankNumber) {
        this.qrpayBankNumber = qrpayBankNumber;
    }

    public void setQrpayTemplate(String qrpayTemplate) {
        this.qrpayTemplate = qrpayTemplate;
    }

    public void setServicePacks(List<ServicePack> servicePacks) {
        this.servicePacks = servicePacks;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTrialTermsOfUse(String trialTermsOfUse) {
        this.trialTermsOfUse = trialTermsOfUse;
    }

    public void setUploadSize(int uploadSize) {
        this.uploadSize = uploadSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the Parcel constructor exactly, because a Parcel stores values
     * without names or tags. Each list is written as a count followed by its elements, or as -1
     * when it is null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(timestamp);
        parcel.writeTypedList(blockedList);
        parcel.writeInt(uploadSize);
        // true becomes 1 and false becomes 0, which matches the != 0 test on read.
        parcel.writeByte((byte) (acceptRooted ? 1 : 0));
        parcel.writeByte((byte) (acceptGoogle ? 1 : 0));
        parcel.writeInt(importSize);
        // Each ServicePack writes two ints and two strings through its own writeToParcel.
        parcel.writeTypedList(servicePacks);
        parcel.writeTypedList(otherApps);
        parcel.writeString(currencyUnit);
        parcel.writeString(qrpayBINCode);
        parcel.writeString(qrpayBankName);
        parcel.writeString(qrpayBankNumber);
        parcel.writeString(qrpayBankAccountName);
        parcel.writeString(qrpayTemplate);
        parcel.writeByte((byte) (enableFirebaseConfig ? 1 : 0));
        parcel.writeString(trialTermsOfUse);
        parcel.writeString(ntpServerUrl);
    }
}
