/*
 * Holds one roommate entry tied to a contract number and room number, with a getter and setter per
 * field, and makes it Parcelable. writeToParcel writes its eight fields in declaration order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomMateBean implements Parcelable {

    private int ID;
    private String ContractNO;
    private String IRoomNO;
    private String Roommate;
    private String RoommatePhone;
    private String CreateDate;
    private String CustNO;
    /**
     * The only boolean field. It travels through the Parcel as a single byte.
     */
    private boolean IsDelete;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getContractNO() {
        return ContractNO;
    }

    public void setContractNO(String ContractNO) {
        this.ContractNO = ContractNO;
    }

    public String getIRoomNO() {
        return IRoomNO;
    }

    public void setIRoomNO(String IRoomNO) {
        this.IRoomNO = IRoomNO;
    }

    public String getRoommate() {
        return Roommate;
    }

    public void setRoommate(String Roommate) {
        this.Roommate = Roommate;
    }

    public String getRoommatePhone() {
        return RoommatePhone;
    }

    public void setRoommatePhone(String RoommatePhone) {
        this.RoommatePhone = RoommatePhone;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getCustNO() {
        return CustNO;
    }

    public void setCustNO(String CustNO) {
        this.CustNO = CustNO;
    }

    public boolean isIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(boolean IsDelete) {
        this.IsDelete = IsDelete;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ID);
        dest.writeString(this.ContractNO);
        dest.writeString(this.IRoomNO);
        dest.writeString(this.Roommate);
        dest.writeString(this.RoommatePhone);
        dest.writeString(this.CreateDate);
        dest.writeString(this.CustNO);
        // Encodes true as 1 and false as 0.
        dest.writeByte(this.IsDelete ? (byte) 1 : (byte) 0);
    }

    public RoomMateBean() {
    }

    /**
     * Must read ID first as an int and IsDelete last as a byte, mirroring writeToParcel.
     */
    protected RoomMateBean(Parcel in) {
        this.ID = in.readInt();
        this.ContractNO = in.readString();
        this.IRoomNO = in.readString();
        this.Roommate = in.readString();
        this.RoommatePhone = in.readString();
        this.CreateDate = in.readString();
        this.CustNO = in.readString();
        // Any nonzero byte becomes true, so only 0 reads back as false.
        this.IsDelete = in.readByte() != 0;
    }

    /**
     * Public, static, final and named CREATOR so that Android can find it when unparceling.
     */
    public static final Parcelable.Creator<RoomMateBean> CREATOR = new Parcelable.Creator<RoomMateBean>() {
        @Override
        public RoomMateBean createFromParcel(Parcel source) {
            return new RoomMateBean(source);
        }

        @Override
        public RoomMateBean[] newArray(int size) {
            return new RoomMateBean[size];
        }
    };
}
