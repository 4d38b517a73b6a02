/*
 * Pairs one city-level region with its list of areas, and parcels them in the same layout as
 * RandTBean. The region goes first as a nested Parcelable, then the list as a typed list, and both
 * are read back in that order.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 城市区域实体类
 */

public class RegionsBean implements Parcelable {


    /**
     * Region : {"RegionID":"1","Name":"重庆","ParentId":"1","ShortName":"","LevelType":"1","CityCode":"0","ZipCode":"0","MergerName":"重庆市,重庆市","Pinyin":"CHONGQINGSHI","JianPin":"CQC","First":"C","lng":"","Lat":"","IsUse":false}
     * TreadArea : [{"RegionID":"1","Name":"合川","IsUse":false},{"RegionID":"1","Name":"江北","IsUse":false},{"RegionID":"1","Name":"璧山","IsUse":false},{"RegionID":"1","Name":"万州","IsUse":false}]
     */

    private RegionBean Region;
    private List<TreadAreaBean> TreadArea;

    public RegionBean getRegion() {
        return Region;
    }

    public void setRegion(RegionBean Region) {
        this.Region = Region;
    }

    public List<TreadAreaBean> getTreadArea() {
        return TreadArea;
    }

    public void setTreadArea(List<TreadAreaBean> TreadArea) {
        this.TreadArea = TreadArea;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the region first, passing the caller's flags on, then the area list. A null list is
     * written as a marker and read back as null by createTypedArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Region, flags);
        dest.writeTypedList(this.TreadArea);
    }

    public RegionsBean() {
    }

    /**
     * Needs RegionBean's class loader so that readParcelable can resolve the class name stored
     * with the region.
     */
    protected RegionsBean(Parcel in) {
        this.Region = in.readParcelable(RegionBean.class.getClassLoader());
        this.TreadArea = in.createTypedArrayList(TreadAreaBean.CREATOR);
    }

    public static final Parcelable.Creator<RegionsBean> CREATOR = new Parcelable.Creator<RegionsBean>() {
        @Override
        public RegionsBean createFromParcel(Parcel source) {
            return new RegionsBean(source);
        }

        @Override
        public RegionsBean[] newArray(int size) {
            return new RegionsBean[size];
        }
    };
}
