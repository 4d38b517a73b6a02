/*
 * Holds a balance, a frozen balance and two record totals as strings, and makes them Parcelable.
 * Getters and setters come first, then the parcel write, the matching Parcel constructor and the
 * CREATOR that calls it.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MoneyInfoBean implements Parcelable {

    /**
     * Amount : 0.00
     * FrozenAmount : 0.00
     * Moneyrecordtotal : 2
     * PointsLogtotal : 6
     */

    private String Amount;
    /**
     * Amounts such as 0.00 are strings, so their two-decimal text is kept exactly as set.
     */
    private String FrozenAmount;
    /**
     * The two totals, 2 and 6 in the sample, are also strings and are not parsed here.
     */
    private String Moneyrecordtotal;
    private String PointsLogtotal;


    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getFrozenAmount() {
        return FrozenAmount;
    }

    public void setFrozenAmount(String FrozenAmount) {
        this.FrozenAmount = FrozenAmount;
    }

    public String getMoneyrecordtotal() {
        return Moneyrecordtotal;
    }

    public void setMoneyrecordtotal(String Moneyrecordtotal) {
        this.Moneyrecordtotal = Moneyrecordtotal;
    }

    public String getPointsLogtotal() {
        return PointsLogtotal;
    }

    public void setPointsLogtotal(String PointsLogtotal) {
        this.PointsLogtotal = PointsLogtotal;
    }

    public MoneyInfoBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings in declaration order, and the Parcel constructor reads them in that
     * exact order. Swapping any two lines on one side would swap their values on arrival.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Amount);
        dest.writeString(this.FrozenAmount);
        dest.writeString(this.Moneyrecordtotal);
        dest.writeString(this.PointsLogtotal);
    }

    protected MoneyInfoBean(Parcel in) {
        this.Amount = in.readString();
        this.FrozenAmount = in.readString();
        this.Moneyrecordtotal = in.readString();
        this.PointsLogtotal = in.readString();
    }

    public static final Parcelable.Creator<MoneyInfoBean> CREATOR = new Parcelable.Creator<MoneyInfoBean>() {
        @Override
        public MoneyInfoBean createFromParcel(Parcel source) {
            return new MoneyInfoBean(source);
        }

        @Override
        public MoneyInfoBean[] newArray(int size) {
            return new MoneyInfoBean[size];
        }
    };
}
