/*
 * Pairs one region with a list of the areas under it, and makes the pair Parcelable by nesting.
 * The region is written as a Parcelable and the list as a typed list, and both are read back in
 * that order. Its fields and parcel layout match RegionsBean field for field.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 列表用实体类
 */

public class RandTBean implements Parcelable {
    /**
     * Region : {"RegionID":"110101","Name":"东城区","ParentId":"0","ShortName":"","LevelType":"2","CityCode":"010","ZipCode":"100000","MergerName":"北京市,北京市,东城区","Pinyin":"","JianPin":"","First":"","lng":"39.93059","Lat":"116.441547","IsUse":false}
     * TreadArea : [{"RegionID":"11010100","Name":"北京","IsUse":false},{"RegionID":"11010101","Name":"东直门","IsUse":false},{"RegionID":"11010102","Name":"安贞","IsUse":false},{"RegionID":"11010103","Name":"APEC","IsUse":false},{"RegionID":"11010104","Name":"廊坊二条","IsUse":false},{"RegionID":"11010105","Name":"建外南","IsUse":false},{"RegionID":"11010106","Name":"朝阳门新城","IsUse":false},{"RegionID":"11010107","Name":"崇内","IsUse":false},{"RegionID":"11010108","Name":"北新桥","IsUse":false},{"RegionID":"11010109","Name":"西总布胡同","IsUse":false},{"RegionID":"11010110","Name":"垂杨柳","IsUse":false},{"RegionID":"11010111","Name":"大屯路","IsUse":false},{"RegionID":"11010112","Name":"建国门","IsUse":false},{"RegionID":"11010113","Name":"小黄庄","IsUse":false},{"RegionID":"11010114","Name":"北辛安","IsUse":false},{"RegionID":"11010115","Name":"分钟寺","IsUse":false},{"RegionID":"11010116","Name":"青年路","IsUse":false},{"RegionID":"11010117","Name":"前门","IsUse":false},{"RegionID":"11010118","Name":"公安部街","IsUse":false}]
     */

    private RegionBean Region;
    /**
     * The setter stores the caller's own list, so later changes to that list show through this
     * bean.
     */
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
     * writeParcelable stores the region's class name along with its data, which is why the read
     * side needs a class loader. writeTypedList stores only the elements, so the read side must
     * name TreadAreaBean.CREATOR to rebuild them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Region, flags);
        dest.writeTypedList(this.TreadArea);
    }

    public RandTBean() {
    }

    /**
     * Reading must follow write order, region first and then the list. RegionBean's class loader
     * lets readParcelable resolve the class name that was written.
     */
    protected RandTBean(Parcel in) {
        this.Region = in.readParcelable(RegionBean.class.getClassLoader());
        this.TreadArea = in.createTypedArrayList(TreadAreaBean.CREATOR);
    }

    public static final Parcelable.Creator<RandTBean> CREATOR = new Parcelable.Creator<RandTBean>() {
        @Override
        public RandTBean createFromParcel(Parcel source) {
            return new RandTBean(source);
        }

        @Override
        public RandTBean[] newArray(int size) {
            return new RandTBean[size];
        }
    };
}
