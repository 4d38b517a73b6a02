/*
 * Holds a LineName and a RegionID string plus two int fields, LineID and LineType, and round-trips
 * them through a Parcel.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LineBean implements Parcelable{

    private String LineName;
    private String RegionID;
    /**
     * The int fields stay 0 when the bean is built with the no-argument constructor and never set.
     */
    private int LineID;
    private int LineType;

    public String getLineName() {
        return LineName;
    }

    public void setLineName(String LineName) {
        this.LineName = LineName;
    }

    public String getRegionID() {
        return RegionID;
    }

    public void setRegionID(String RegionID) {
        this.RegionID = RegionID;
    }

    public int getLineID() {
        return LineID;
    }

    public void setLineID(int LineID) {
        this.LineID = LineID;
    }

    public int getLineType() {
        return LineType;
    }

    public void setLineType(int LineType) {
        this.LineType = LineType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings are written before the ints, and the Parcel constructor must read them in
        // that exact order. A null string survives the round trip, while the ints cannot be null.
        dest.writeString(this.LineName);
        dest.writeString(this.RegionID);
        dest.writeInt(this.LineID);
        dest.writeInt(this.LineType);
    }

    public LineBean() {
    }

    protected LineBean(Parcel in) {
        this.LineName = in.readString();
        this.RegionID = in.readString();
        this.LineID = in.readInt();
        this.LineType = in.readInt();
    }

    /**
     * LinesBean reads a LineBean with readParcelable, which finds this CREATOR through the class
     * name written alongside the data.
     */
    public static final Creator<LineBean> CREATOR = new Creator<LineBean>() {
        @Override
        public LineBean createFromParcel(Parcel source) {
            return new LineBean(source);
        }

        @Override
        public LineBean[] newArray(int size) {
            return new LineBean[size];
        }
    };
}
