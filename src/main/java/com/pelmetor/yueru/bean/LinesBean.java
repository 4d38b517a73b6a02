/*
 * Pairs one LineBean with its list of LineStationBean entries and parcels both: the LineBean as a
 * Parcelable tagged with its class name, the list as a typed list.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LinesBean implements Parcelable{

    private LineBean Line;
    private List<LineStationBean> LineStation;

    public LineBean getLine() {
        return Line;
    }

    public void setLine(LineBean Line) {
        this.Line = Line;
    }

    public List<LineStationBean> getLineStation() {
        return LineStation;
    }

    public void setLineStation(List<LineStationBean> LineStation) {
        this.LineStation = LineStation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores only the count and each element's data, so the constructor must
        // read the list with LineStationBean.CREATOR. A null list is written as -1 and read back
        // as null, while an empty list comes back as an empty ArrayList.
        dest.writeParcelable(this.Line, flags);
        dest.writeTypedList(this.LineStation);
    }

    public LinesBean() {
    }

    protected LinesBean(Parcel in) {
        this.Line = in.readParcelable(LineBean.class.getClassLoader());
        this.LineStation = in.createTypedArrayList(LineStationBean.CREATOR);
    }

    public static final Creator<LinesBean> CREATOR = new Creator<LinesBean>() {
        @Override
        public LinesBean createFromParcel(Parcel source) {
            return new LinesBean(source);
        }

        @Override
        public LinesBean[] newArray(int size) {
            return new LinesBean[size];
        }
    };
}
