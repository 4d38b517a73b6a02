/*
 * Holds two strings and two ints describing a line, built either empty or from all four values at
 * once.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class Line implements Serializable {
    private String LineName;
    private String RegionID;
    private int LineID;
    private int LineType;

    /**
     * Leaves LineName and RegionID null and LineID and LineType at 0.
     */
    public Line() {
    }

    /**
     * The parameters differ from the fields only in letter case, and Java names are
     * case-sensitive, so the unqualified assignments reach the fields.
     */
    public Line(String lineName, String regionID, int lineID, int lineType) {
        LineName = lineName;
        RegionID = regionID;
        LineID = lineID;
        LineType = lineType;
    }

    public String getLineName() {
        return LineName;
    }

    public void setLineName(String value) {
        this.LineName = value ;
    }

    public String getRegionID() {
        return RegionID;
    }

    public void setRegionID(String value) {
        this.RegionID = value ;
    }

    public int getLineID() {
        return LineID;
    }

    public void setLineID(int value) {
        this.LineID = value ;
    }

    public int getLineType() {
        return LineType;
    }

    public void setLineType(int value) {
        this.LineType = value ;
    }
}
