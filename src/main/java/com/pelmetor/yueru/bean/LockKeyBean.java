/*
 * Holds the four key strings of one lock and carries them through a Parcel, for example between
 * activities.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Key material of one lock as the server sends it; DoorLockListAct copies it into a LockKeyVo.
 */
public class LockKeyBean implements Parcelable {

    private String LockMac;
    private String AdminPs;
    private String LockKey;
    private String AesKeyStr;

    public String getLockMac() {
        return LockMac;
    }

    public String getAdminPs() {
        return AdminPs;
    }

    public String getLockKey() {
        return LockKey;
    }

    public String getAesKeyStr() {
        return AesKeyStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; a new field needs a
        // matching line in both, or every later field reads the wrong string.
        dest.writeString(this.LockMac);
        dest.writeString(this.AdminPs);
        dest.writeString(this.LockKey);
        dest.writeString(this.AesKeyStr);
    }

    public LockKeyBean() {
    }

    protected LockKeyBean(Parcel in) {
        this.LockMac = in.readString();
        this.AdminPs = in.readString();
        this.LockKey = in.readString();
        this.AesKeyStr = in.readString();
    }

    /**
     * Android's Parcelable mechanism rebuilds instances through this field, one element per Parcel
     * read.
     */
    public static final Creator<LockKeyBean> CREATOR = new Creator<LockKeyBean>() {
        @Override
        public LockKeyBean createFromParcel(Parcel source) {
            return new LockKeyBean(source);
        }

        @Override
        public LockKeyBean[] newArray(int size) {
            return new LockKeyBean[size];
        }
    };
}
