/*
 * Holds one contract's area record as five string fields, passes it between Android components as
 * a Parcelable, and gives the community name as the text shown for it in a pickerview option list.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, since a
 * Parcel carries values only by position and not by name.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bigkoo.pickerview.model.IPickerViewData;

public class AreaBean implements Parcelable, IPickerViewData {
    /**
     * FContractNo : alksl234
     * IRoomNO : 2
     * CommName : 25
     * FAddress : RANK
     * FContractID : 444
     */

    private String FContractNo;
    private String IRoomNO;
    private String CommName;
    private String FAddress;
    private String FContractID;

    public String getFContractNo() {
        return FContractNo;
    }

    public void setFContractNo(String FContractNo) {
        this.FContractNo = FContractNo;
    }

    public String getIRoomNO() {
        return IRoomNO;
    }

    public void setIRoomNO(String IRoomNO) {
        this.IRoomNO = IRoomNO;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String CommName) {
        this.CommName = CommName;
    }

    public String getFAddress() {
        return FAddress;
    }

    public void setFAddress(String FAddress) {
        this.FAddress = FAddress;
    }

    public String getFContractID() {
        return FContractID;
    }

    public void setFContractID(String FContractID) {
        this.FContractID = FContractID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order FContractNo, IRoomNO, CommName, FAddress, FContractID, and the
        // Parcel constructor reads back in exactly this order, so adding or moving a field means
        // changing both places together.
        dest.writeString(this.FContractNo);
        dest.writeString(this.IRoomNO);
        dest.writeString(this.CommName);
        dest.writeString(this.FAddress);
        dest.writeString(this.FContractID);
    }

    public AreaBean() {
    }

    protected AreaBean(Parcel in) {
        this.FContractNo = in.readString();
        this.IRoomNO = in.readString();
        this.CommName = in.readString();
        this.FAddress = in.readString();
        this.FContractID = in.readString();
    }

    /**
     * Lets Android rebuild AreaBean instances from a Parcel by calling the protected constructor;
     * newArray only allocates an array whose slots are all null.
     */
    public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
        @Override
        public AreaBean createFromParcel(Parcel source) {
            return new AreaBean(source);
        }

        @Override
        public AreaBean[] newArray(int size) {
            return new AreaBean[size];
        }
    };

    /**
     * The picker lists each area by CommName; this returns null when CommName was never set.
     */
    @Override
    public String getPickerViewText() {
        return CommName;
    }
}
