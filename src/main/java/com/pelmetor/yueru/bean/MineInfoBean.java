/*
 * Holds four summary figures (an amount, points, a coupon count and a message count), all as
 * strings. It parcels them in declared order so that the Parcel constructor can rebuild the same
 * object.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的界面实体类
 */

public class MineInfoBean implements Parcelable {
    /**
     * Amount : 0.01
     * Points : 0
     * CouponsCount : 0
     * InfoCount : 0
     */

    private String Amount;
    /**
     * The counts and the amount are strings, so a value such as 0.01 keeps its exact text and
     * nothing is rounded here; callers must parse before doing arithmetic.
     */
    private String Points;
    private String CouponsCount;
    private String InfoCount;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getPoints() {
        return Points;
    }

    public void setPoints(String Points) {
        this.Points = Points;
    }

    public String getCouponsCount() {
        return CouponsCount;
    }

    public void setCouponsCount(String CouponsCount) {
        this.CouponsCount = CouponsCount;
    }

    public String getInfoCount() {
        return InfoCount;
    }

    public void setInfoCount(String InfoCount) {
        this.InfoCount = InfoCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All four strings are written in declaration order, and the protected constructor reads them
     * back in that order. A null field round-trips as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Amount);
        dest.writeString(this.Points);
        dest.writeString(this.CouponsCount);
        dest.writeString(this.InfoCount);
    }

    public MineInfoBean() {
    }

    protected MineInfoBean(Parcel in) {
        this.Amount = in.readString();
        this.Points = in.readString();
        this.CouponsCount = in.readString();
        this.InfoCount = in.readString();
    }

    public static final Parcelable.Creator<MineInfoBean> CREATOR = new Parcelable.Creator<MineInfoBean>() {
        @Override
        public MineInfoBean createFromParcel(Parcel source) {
            return new MineInfoBean(source);
        }

        @Override
        public MineInfoBean[] newArray(int size) {
            return new MineInfoBean[size];
        }
    };
}
