/*
 * Holds a FilterBean, two FilterChildBean entries and lists of RegionsBean and LinesBean, and
 * flattens them into a Parcel so the whole tree can pass between Android components. writeToParcel
 * and the Parcel constructor must handle the five fields in the same order, because a Parcel
 * carries no field names. Each nested bean writes itself through its own writeToParcel and is
 * rebuilt through its own CREATOR.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DzBean implements Parcelable {

    private FilterBean FilterModel;
    private FilterChildBean NearBy;
    private FilterChildBean Hot;
    private List<RegionsBean> Regions;
    private List<LinesBean> Lines;

    public FilterBean getFilterModel() {
        return FilterModel;
    }

    public void setFilterModel(FilterBean FilterModel) {
        this.FilterModel = FilterModel;
    }

    public FilterChildBean getNearBy() {
        return NearBy;
    }

    public void setNearBy(FilterChildBean NearBy) {
        this.NearBy = NearBy;
    }

    public FilterChildBean getHot() {
        return Hot;
    }

    public void setHot(FilterChildBean Hot) {
        this.Hot = Hot;
    }

    public List<RegionsBean> getRegions() {
        return Regions;
    }

    public void setRegions(List<RegionsBean> Regions) {
        this.Regions = Regions;
    }

    public List<LinesBean> getLines() {
        return Lines;
    }

    public void setLines(List<LinesBean> Lines) {
        this.Lines = Lines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the concrete class name ahead of the object's data. A null field
        // is written as a null marker, so readParcelable gives back null instead of failing.
        dest.writeParcelable(this.FilterModel, flags);
        dest.writeParcelable(this.NearBy, flags);
        dest.writeParcelable(this.Hot, flags);
        // writeTypedList writes the element count and then each element without class names, so
        // the reader must name the element CREATOR. A null list is written as count -1 and read
        // back as null.
        dest.writeTypedList(this.Regions);
        dest.writeTypedList(this.Lines);
    }

    public DzBean() {
    }

    protected DzBean(Parcel in) {
        this.FilterModel = in.readParcelable(FilterBean.class.getClassLoader());
        this.NearBy = in.readParcelable(FilterChildBean.class.getClassLoader());
        this.Hot = in.readParcelable(FilterChildBean.class.getClassLoader());
        this.Regions = in.createTypedArrayList(RegionsBean.CREATOR);
        this.Lines = in.createTypedArrayList(LinesBean.CREATOR);
    }

    public static final Creator<DzBean> CREATOR = new Creator<DzBean>() {
        @Override
        public DzBean createFromParcel(Parcel source) {
            return new DzBean(source);
        }

        @Override
        public DzBean[] newArray(int size) {
            return new DzBean[size];
        }
    };
}
