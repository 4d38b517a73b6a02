/*
 * Holds one administrative region (id, name, parent id, level, codes, a merged full name, spelling
 * fields, coordinates and a use flag) and makes it Parcelable. It can travel alone or nested
 * inside RandTBean and RegionsBean. All fields but the flag are strings written in declaration
 * order, and the flag goes last as a single byte. The protected constructor reads the same
 * sequence back, and CREATOR exposes it to Android.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionBean implements Parcelable {
    /**
     * RegionID : 110101
     * Name : 东城区
     * ParentId : 0
     * ShortName :
     * LevelType : 2
     * CityCode : 010
     * ZipCode : 100000
     * MergerName : 北京市,北京市,东城区
     * Pinyin :
     * JianPin :
     * First :
     * lng : 39.93059
     * Lat : 116.441547
     * IsUse : false
     */

    private String RegionID;
    private String Name;
    private String ParentId;
    private String ShortName;
    private String LevelType;
    /**
     * CityCode and ZipCode are strings, so a value like 010 keeps its leading zero; as an int it
     * would become 10.
     */
    private String CityCode;
    private String ZipCode;
    /**
     * MergerName holds a comma-joined path, three names separated by commas in the sample, and
     * nothing here splits it.
     */
    private String MergerName;
    private String Pinyin;
    private String JianPin;
    private String First;
    /**
     * lng is the only lowercase field, so its accessors are getLng and setLng. The coordinates are
     * strings and are not parsed here.
     */
    private String lng;
    private String Lat;
    /**
     * IsUse is the only boolean field, and its getter is named isIsUse.
     */
    private boolean IsUse;

    public String getRegionID() {
        return RegionID;
    }

    public void setRegionID(String RegionID) {
        this.RegionID = RegionID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String ParentId) {
        this.ParentId = ParentId;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String ShortName) {
        this.ShortName = ShortName;
    }

    public String getLevelType() {
        return LevelType;
    }

    public void setLevelType(String LevelType) {
        this.LevelType = LevelType;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String CityCode) {
        this.CityCode = CityCode;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
    }

    public String getMergerName() {
        return MergerName;
    }

    public void setMergerName(String MergerName) {
        this.MergerName = MergerName;
    }

    public String getPinyin() {
        return Pinyin;
    }

    public void setPinyin(String Pinyin) {
        this.Pinyin = Pinyin;
    }

    public String getJianPin() {
        return JianPin;
    }

    public void setJianPin(String JianPin) {
        this.JianPin = JianPin;
    }

    public String getFirst() {
        return First;
    }

    public void setFirst(String First) {
        this.First = First;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public boolean isIsUse() {
        return IsUse;
    }

    public void setIsUse(boolean IsUse) {
        this.IsUse = IsUse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes thirteen strings first, then IsUse as a single byte, 1 for true and 0 for false. The
     * constructor must read the same thirteen strings before that byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.RegionID);
        dest.writeString(this.Name);
        dest.writeString(this.ParentId);
        dest.writeString(this.ShortName);
        dest.writeString(this.LevelType);
        dest.writeString(this.CityCode);
        dest.writeString(this.ZipCode);
        dest.writeString(this.MergerName);
        dest.writeString(this.Pinyin);
        dest.writeString(this.JianPin);
        dest.writeString(this.First);
        dest.writeString(this.lng);
        dest.writeString(this.Lat);
        dest.writeByte(this.IsUse ? (byte) 1 : (byte) 0);
    }

    public RegionBean() {
    }

    /**
     * Mirrors the write order. Any nonzero byte reads back as true, so a written 1 gives true and
     * a 0 gives false.
     */
    protected RegionBean(Parcel in) {
        this.RegionID = in.readString();
        this.Name = in.readString();
        this.ParentId = in.readString();
        this.ShortName = in.readString();
        this.LevelType = in.readString();
        this.CityCode = in.readString();
        this.ZipCode = in.readString();
        this.MergerName = in.readString();
        this.Pinyin = in.readString();
        this.JianPin = in.readString();
        this.First = in.readString();
        this.lng = in.readString();
        this.Lat = in.readString();
        this.IsUse = in.readByte() != 0;
    }

    /**
     * Android finds this field by reflection when RandTBean and RegionsBean call readParcelable,
     * so its name and static modifier must stay.
     */
    public static final Parcelable.Creator<RegionBean> CREATOR = new Parcelable.Creator<RegionBean>() {
        @Override
        public RegionBean createFromParcel(Parcel source) {
            return new RegionBean(source);
        }

        @Override
        public RegionBean[] newArray(int size) {
            return new RegionBean[size];
        }
    };
}
