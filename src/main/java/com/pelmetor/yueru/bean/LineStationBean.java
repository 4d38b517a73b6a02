/*
 * Holds one station entry, made of the RegionID, lineName and StationName strings and the FID,
 * LineType, LineID and OrderNum ints, and passes it through a Parcel. LinesBean keeps a list of
 * these and parcels it with writeTypedList. That call runs this class's writeToParcel for each
 * element, and each element is rebuilt through CREATOR.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LineStationBean implements Parcelable{

    private String RegionID;
    private String lineName;
    private String StationName;
    private int FID;
    private int LineType;
    private int LineID;
    private int OrderNum;

    public String getRegionID() {
        return RegionID;
    }

    public void setRegionID(String RegionID) {
        this.RegionID = RegionID;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String StationName) {
        this.StationName = StationName;
    }

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public int getLineType() {
        return LineType;
    }

    public void setLineType(int LineType) {
        this.LineType = LineType;
    }

    public int getLineID() {
        return LineID;
    }

    public void setLineID(int LineID) {
        this.LineID = LineID;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int OrderNum) {
        this.OrderNum = OrderNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three strings then four ints, matched one for one by the Parcel constructor. Reordering
        // the ints here without the same change there would swap values such as LineID and
        // OrderNum with no error.
        dest.writeString(this.RegionID);
        dest.writeString(this.lineName);
        dest.writeString(this.StationName);
        dest.writeInt(this.FID);
        dest.writeInt(this.LineType);
        dest.writeInt(this.LineID);
        dest.writeInt(this.OrderNum);
    }

    public LineStationBean() {
    }

    protected LineStationBean(Parcel in) {
        this.RegionID = in.readString();
        this.lineName = in.readString();
        this.StationName = in.readString();
        this.FID = in.readInt();
        this.LineType = in.readInt();
        this.LineID = in.readInt();
        this.OrderNum = in.readInt();
    }

    /**
     * createTypedArrayList in LinesBean calls createFromParcel once per element, in list order.
     * The element count written ahead of the list decides how many times this runs.
     */
    public static final Creator<LineStationBean> CREATOR = new Creator<LineStationBean>() {
        @Override
        public LineStationBean createFromParcel(Parcel source) {
            return new LineStationBean(source);
        }

        @Override
        public LineStationBean[] newArray(int size) {
            return new LineStationBean[size];
        }
    };
}
