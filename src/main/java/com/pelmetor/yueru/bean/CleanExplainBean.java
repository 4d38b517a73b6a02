/*
 * Wraps the list of entries that introduce the cleaning range, each a FollowStatusBean, so it can
 * travel between Android components as a Parcelable; the single list is written with
 * writeTypedList and rebuilt through FollowStatusBean.CREATOR.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 保洁介绍内容
 */
public class CleanExplainBean implements Parcelable {
    private List<FollowStatusBean> CleanRangeIntroduce;

    public List<FollowStatusBean> getCleanRangeIntroduce() {
        return CleanRangeIntroduce;
    }

    public void setCleanRangeIntroduce(List<FollowStatusBean> CleanRangeIntroduce) {
        this.CleanRangeIntroduce = CleanRangeIntroduce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.CleanRangeIntroduce);
    }

    public CleanExplainBean() {
    }

    protected CleanExplainBean(Parcel in) {
        // Yields a new ArrayList, or null when a null list was written, so callers should check
        // for null before iterating.
        this.CleanRangeIntroduce = in.createTypedArrayList(FollowStatusBean.CREATOR);
    }

    public static final Parcelable.Creator<CleanExplainBean> CREATOR = new Parcelable.Creator<CleanExplainBean>() {
        @Override
        public CleanExplainBean createFromParcel(Parcel source) {
            return new CleanExplainBean(source);
        }

        @Override
        public CleanExplainBean[] newArray(int size) {
            return new CleanExplainBean[size];
        }
    };
}
