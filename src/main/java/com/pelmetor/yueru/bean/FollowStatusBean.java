/*
 * A code and name pair that can be listed in a pickerview picker and sent through a Parcel.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bigkoo.pickerview.model.IPickerViewData;

public class FollowStatusBean implements Parcelable,IPickerViewData {

    private String CodeNO;
    private String CodeName;

    public String getCodeNO() {
        return CodeNO;
    }

    public void setCodeNO(String CodeNO) {
        this.CodeNO = CodeNO;
    }

    public String getCodeName() {
        return CodeName;
    }

    public void setCodeName(String CodeName) {
        this.CodeName = CodeName;
    }

    /**
     * The picker shows CodeName as the item text, and CodeNO is not shown. A null CodeName gives
     * the picker null text.
     */
    @Override
    public String getPickerViewText() {
        return CodeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings go out CodeNO then CodeName, and the Parcel constructor reads them in that
        // order. Null strings survive the round trip.
        dest.writeString(this.CodeNO);
        dest.writeString(this.CodeName);
    }

    public FollowStatusBean() {
    }

    protected FollowStatusBean(Parcel in) {
        this.CodeNO = in.readString();
        this.CodeName = in.readString();
    }

    public static final Parcelable.Creator<FollowStatusBean> CREATOR = new Parcelable.Creator<FollowStatusBean>() {
        @Override
        public FollowStatusBean createFromParcel(Parcel source) {
            return new FollowStatusBean(source);
        }

        @Override
        public FollowStatusBean[] newArray(int size) {
            return new FollowStatusBean[size];
        }
    };
}
