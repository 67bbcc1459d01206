/*
 * Stores one record as a Room table row and can also be passed between Android components as a
 * Parcel. Room reads rows through the five-argument constructor and sets fileId through its
 * setter. The Parcel constructor is marked @Ignore so Room does not pick it; it restores all six
 * fields, fileId included, in the order writeToParcel wrote them.
 */
package com.selbevio.smss.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class History implements Parcelable {
    public static final String TABLE_NAME = "History";

    /**
     * With autoGenerate, a value of 0 tells Room to assign a new id on insert; a History made by
     * the public constructor keeps 0 until then.
     */
    @PrimaryKey(autoGenerate = true)
    private long fileId;
    private String filePath;
    private String templateId;
    private String message;
    private int sentCount;
    private String timeSent;

    public History(String filePath, String templateId, String message, int sentCount, String timeSent) {
        this.filePath = filePath;
        this.templateId = templateId;
        this.message = message;
        this.sentCount = sentCount;
        this.timeSent = timeSent;
    }

    public long getFileId() {
        return fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMessage() {
        return message;
    }

    public int getSentCount() {
        return sentCount;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTimeSent() {
        return timeSent;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSentCount(int sentCount) {
        this.sentCount = sentCount;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTimeSent(String timeSent) {
        this.timeSent = timeSent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // fileId is written first as a long and read back first, so a parcelled copy keeps its
        // database id.
        parcel.writeLong(fileId);
        parcel.writeString(filePath);
        parcel.writeString(templateId);
        parcel.writeString(message);
        parcel.writeInt(sentCount);
        parcel.writeString(timeSent);
    }

    public static final Creator<History> CREATOR = new Creator<History>() {
        @Override
        public History createFromParcel(Parcel parcel) {
            return new History(parcel);
        }

        @Override
        public History[] newArray(int size) {
            return new History[size];
        }
    };

    @Ignore
    public History(Parcel parcel) {
        fileId = parcel.readLong();
        filePath = parcel.readString();
        templateId = parcel.readString();
        message = parcel.readString();
        sentCount = parcel.readInt();
        timeSent = parcel.readString();
    }
}
