/*
 * Holds three lists, one of MainYueRuYuBean and two of MainYueLifeBean, and parcels each as a
 * typed list. The yueruyu, shenghuo and topnew lists are written and read in that order. Because
 * shenghuo and topnew share an element type, swapping their order on only one side would exchange
 * their contents without any error.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MainBean implements Parcelable{

    private List<MainYueRuYuBean> yueruyu;
    private List<MainYueLifeBean> shenghuo;
    private List<MainYueLifeBean> topnew;

    public List<MainYueRuYuBean> getYueruyu() {
        return yueruyu;
    }

    public void setYueruyu(List<MainYueRuYuBean> yueruyu) {
        this.yueruyu = yueruyu;
    }

    public List<MainYueLifeBean> getShenghuo() {
        return shenghuo;
    }

    public void setShenghuo(List<MainYueLifeBean> shenghuo) {
        this.shenghuo = shenghuo;
    }

    public List<MainYueLifeBean> getTopnew() {
        return topnew;
    }

    public void setTopnew(List<MainYueLifeBean> topnew) {
        this.topnew = topnew;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list is written as a count followed by the element data. A null list is written as
        // -1 and the matching createTypedArrayList returns null, so the getters can return null
        // after unparcelling.
        dest.writeTypedList(this.yueruyu);
        dest.writeTypedList(this.shenghuo);
        dest.writeTypedList(this.topnew);
    }

    public MainBean() {
    }

    protected MainBean(Parcel in) {
        this.yueruyu = in.createTypedArrayList(MainYueRuYuBean.CREATOR);
        this.shenghuo = in.createTypedArrayList(MainYueLifeBean.CREATOR);
        this.topnew = in.createTypedArrayList(MainYueLifeBean.CREATOR);
    }

    public static final Creator<MainBean> CREATOR = new Creator<MainBean>() {
        @Override
        public MainBean createFromParcel(Parcel source) {
            return new MainBean(source);
        }

        @Override
        public MainBean[] newArray(int size) {
            return new MainBean[size];
        }
    };
}
