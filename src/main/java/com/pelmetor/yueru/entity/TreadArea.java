/*
 * Holds one area entry with AreaName, Pinyin, JianPin and First as Strings plus RegionID and
 * AreaID as ints. It can be built all at once through the six-argument constructor or field by
 * field through the setters.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class TreadArea implements Serializable {
//    "AreaName": "宝安中心区",
//            "Pinyin": "",
//            "JianPin": "",
//            "First": "B",
//            "RegionID": 3,
//            "AreaID": 42
    private String AreaName;
    private String Pinyin;
    private String JianPin;
    private String First;
    private int RegionID;

    private int AreaID;


    /**
     * Sets all six fields in one call. The parameters share the field names, so each assignment
     * needs this. to reach the field.
     */
    public TreadArea(String AreaName, String Pinyin, String JianPin, String First,
            int RegionID, int AreaID) {
        this.AreaName = AreaName;
        this.Pinyin = Pinyin;
        this.JianPin = JianPin;
        this.First = First;
        this.RegionID = RegionID;
        this.AreaID = AreaID;
    }

    /**
     * Declaring the six-argument constructor removes the implicit default one, so this restores a
     * no-argument way to build an instance, with Strings null and ints 0 until set.
     */
    public TreadArea() {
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

    public int getRegionID() {
        return RegionID;
    }

    public void setRegionID(int regionID) {
        RegionID = regionID;
    }

    public int getAreaID() {
        return AreaID;
    }

    public void setAreaID(int areaID) {
        AreaID = areaID;
    }
}
