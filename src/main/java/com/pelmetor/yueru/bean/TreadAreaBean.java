/*
 * Holds six string fields of an area record and moves them through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order (RegionID,
 * AreaID, AreaName, Pinyin, JianPin, First), because a Parcel stores values by position, not by
 * name.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TreadAreaBean implements Parcelable {

    private String RegionID;
    private String AreaID;
    private String AreaName;
    private String Pinyin;
    private String JianPin;
    private String First;

    public String getRegionID() {
        return RegionID;
    }

    public void setRegionID(String regionID) {
        RegionID = regionID;
    }

    public String getAreaID() {
        return AreaID;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getPinyin() {
        return Pinyin;
    }

    public void setPinyin(String pinyin) {
        Pinyin = pinyin;
    }

    public String getJianPin() {
        return JianPin;
    }

    public void setJianPin(String jianPin) {
        JianPin = jianPin;
    }

    public String getFirst() {
        return First;
    }

    public void setFirst(String first) {
        First = first;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the Parcel constructor, so a new field has to be appended at the
        // same position in both places. A null string is written as null and read back as null.
        parcel.writeString(this.RegionID);
        parcel.writeString(this.AreaID);
        parcel.writeString(this.AreaName);
        parcel.writeString(this.Pinyin);
        parcel.writeString(this.JianPin);
        parcel.writeString(this.First);
    }

    public TreadAreaBean() {
    }

    /**
     * Reached through CREATOR. It reads the strings in the exact order writeToParcel wrote them,
     * so reordering either side would put values into the wrong fields.
     */
    protected TreadAreaBean(Parcel parcel) {
        this.RegionID = parcel.readString();
        this.AreaID = parcel.readString();
        this.AreaName = parcel.readString();
        this.Pinyin = parcel.readString();
        this.JianPin = parcel.readString();
        this.First = parcel.readString();

    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Creator<TreadAreaBean> CREATOR = new TreadAreaBeanCreator();
}
