/*
 * Carries seven values, three strings and four ints, built either empty or all at once through the
 * constructor, with a getter and setter for each.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class LineStation implements Serializable {
    private String RegionID;
    /**
     * lineName is the only field starting in lower case, so a binder working from field names
     * expects the key lineName, not LineName.
     */
    private String lineName;
    private String StationName;
    private int FID;
    private int LineType;
    private int LineID;
    private int OrderNum;

    public LineStation() {
    }

    /**
     * The lineName and FID parameters share their fields' exact names, so those two need this.;
     * without it each would be assigned to itself, leaving the field null or 0. The other
     * parameters differ only in case and assign directly.
     */
    public LineStation(String regionID, String lineName,  String stationName, int FID, int lineType, int lineID, int orderNum) {
        RegionID = regionID;
        this.lineName = lineName;
        StationName = stationName;
        this.FID = FID;
        LineType = lineType;
        LineID = lineID;
        OrderNum = orderNum;
    }

    public String getRegionID() {
        return RegionID;
    }

    public void setRegionID(String value) {
        this.RegionID = value ;
    }

    public String getLineName() {
        return this.lineName;
    }

    public void setLineName(String lineName) {
        this.lineName= lineName;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String value) {
        this.StationName = value ;
    }

    public int getFID() {
        return FID;
    }

    public void setFID(int value) {
        this.FID = value;
    }

    public int getLineType() {
        return LineType;
    }

    public void setLineType(int value) {
        this.LineType = value ;
    }

    public int getLineID() {
        return LineID;
    }

    public void setLineID(int value) {
        this.LineID = value ;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int value) {
        this.OrderNum = value ;
    }
}
