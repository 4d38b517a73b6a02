/*
 * Holds an int Code, a string Msg and a LockKeyBean kept in a field named Date, and parcels them
 * in that order.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MLockKeyBean implements Parcelable{

    private int Code;
    private String Msg;
    private LockKeyBean Date;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public LockKeyBean getDate() {
        return Date;
    }

    public void setDate(LockKeyBean Date) {
        this.Date = Date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is Code, Msg, Date here and in the Parcel constructor. Date goes through
        // writeParcelable, so a null LockKeyBean is written as a null marker and read back as
        // null.
        dest.writeInt(this.Code);
        dest.writeString(this.Msg);
        dest.writeParcelable(this.Date, flags);
    }

    /**
     * A bean built this way has Code 0 and a null Msg and Date until they are set.
     */
    public MLockKeyBean() {
    }

    protected MLockKeyBean(Parcel in) {
        this.Code = in.readInt();
        this.Msg = in.readString();
        this.Date = in.readParcelable(LockKeyBean.class.getClassLoader());
    }

    public static final Creator<MLockKeyBean> CREATOR = new Creator<MLockKeyBean>() {
        @Override
        public MLockKeyBean createFromParcel(Parcel source) {
            return new MLockKeyBean(source);
        }

        @Override
        public MLockKeyBean[] newArray(int size) {
            return new MLockKeyBean[size];
        }
    };
}
