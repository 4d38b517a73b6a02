/*
 * Groups the two option lists of a cleaning-appointment form, reservation types and reservation
 * times, each a list of FollowStatusBean, and passes them between Android components as a
 * Parcelable. Both lists are written as typed lists and rebuilt through FollowStatusBean.CREATOR
 * in the same order.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 保洁预约下拉框信息
 */
public class CleanComBoxBean implements Parcelable {
    private List<FollowStatusBean> ReserveType;
    private List<FollowStatusBean> ReserveTime;

    public List<FollowStatusBean> getReserveType() {
        return ReserveType;
    }

    public void setReserveType(List<FollowStatusBean> ReserveType) {
        this.ReserveType = ReserveType;
    }

    public List<FollowStatusBean> getReserveTime() {
        return ReserveTime;
    }

    public void setReserveTime(List<FollowStatusBean> ReserveTime) {
        this.ReserveTime = ReserveTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ReserveType must be written before ReserveTime because the constructor reads them in
        // that order; a null list is written as a marker and comes back as null.
        dest.writeTypedList(this.ReserveType);
        dest.writeTypedList(this.ReserveTime);
    }

    public CleanComBoxBean() {
    }

    protected CleanComBoxBean(Parcel in) {
        this.ReserveType = in.createTypedArrayList(FollowStatusBean.CREATOR);
        this.ReserveTime = in.createTypedArrayList(FollowStatusBean.CREATOR);
    }

    public static final Parcelable.Creator<CleanComBoxBean> CREATOR = new Parcelable.Creator<CleanComBoxBean>() {
        @Override
        public CleanComBoxBean createFromParcel(Parcel source) {
            return new CleanComBoxBean(source);
        }

        @Override
        public CleanComBoxBean[] newArray(int size) {
            return new CleanComBoxBean[size];
        }
    };
}
