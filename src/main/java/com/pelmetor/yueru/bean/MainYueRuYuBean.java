/*
 * Carries one listing-style record of a name, picture path, integer price, room address and number
 * code. It moves between components as a Parcelable by writing the five fields in a fixed order,
 * which the Parcel constructor reads back in the same order.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 悦如宇实体类
 */

public class MainYueRuYuBean implements Parcelable {
    /**
     * CommName :
     * Pic :
     * Price : 0
     * IRoomAddress :
     * CommNO : 20245
     */

    private String CommName;
    private String Pic;
    /**
     * Price is an int, so it cannot hold a fractional amount, and an unset price reads as 0.
     */
    private int Price;
    private String IRoomAddress;
    /**
     * CommNO stays a string, like 20245 in the sample, so any leading zeros would survive.
     */
    private String CommNO;

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public String getIRoomAddress() {
        return IRoomAddress;
    }

    public void setIRoomAddress(String IRoomAddress) {
        this.IRoomAddress = IRoomAddress;
    }

    public String getCommNO() {
        return CommNO;
    }

    public void setCommNO(String CommNO) {
        this.CommNO = CommNO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is string, string, int, string, string, and the constructor below must read
     * exactly that sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CommName);
        dest.writeString(this.Pic);
        dest.writeInt(this.Price);
        dest.writeString(this.IRoomAddress);
        dest.writeString(this.CommNO);
    }

    public MainYueRuYuBean() {
    }

    protected MainYueRuYuBean(Parcel in) {
        this.CommName = in.readString();
        this.Pic = in.readString();
        this.Price = in.readInt();
        this.IRoomAddress = in.readString();
        this.CommNO = in.readString();
    }

    public static final Parcelable.Creator<MainYueRuYuBean> CREATOR = new Parcelable.Creator<MainYueRuYuBean>() {
        @Override
        public MainYueRuYuBean createFromParcel(Parcel source) {
            return new MainYueRuYuBean(source);
        }

        @Override
        public MainYueRuYuBean[] newArray(int size) {
            return new MainYueRuYuBean[size];
        }
    };
}
