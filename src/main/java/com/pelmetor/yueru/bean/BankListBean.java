/*
 * Holds one bank entry from a code list as seven string fields and passes it between Android
 * components as a Parcelable. Values that look numeric, such as CodeID or CodeOrder, are kept as
 * strings, so any sorting or comparison on them is textual unless the caller parses them first.
 * Serialization writes and reads the fields in one fixed order.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankListBean implements Parcelable {
    /**
     * CodeID : 59
     * CodeNO : 00000000002
     * CodeName : 华夏银行
     * CodeOrder : 1
     * ParentCode : BankCommon
     * Flag : 0
     * SearchKey : 00000000002
     */

    private String CodeID;
    private String CodeNO;
    private String CodeName;
    /**
     * CodeOrder is a string, so comparing "10" with "2" as text puts "10" first; parse it before
     * using it as a numeric order.
     */
    private String CodeOrder;
    private String ParentCode;
    private String Flag;
    private String SearchKey;

    public String getCodeID() {
        return CodeID;
    }

    public void setCodeID(String CodeID) {
        this.CodeID = CodeID;
    }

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

    public String getCodeOrder() {
        return CodeOrder;
    }

    public void setCodeOrder(String CodeOrder) {
        this.CodeOrder = CodeOrder;
    }

    public String getParentCode() {
        return ParentCode;
    }

    public void setParentCode(String ParentCode) {
        this.ParentCode = ParentCode;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }

    public String getSearchKey() {
        return SearchKey;
    }

    public void setSearchKey(String SearchKey) {
        this.SearchKey = SearchKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order CodeID, CodeNO, CodeName, CodeOrder, ParentCode, Flag, SearchKey;
        // the Parcel constructor below must read the same sequence, or each value lands in the
        // wrong field.
        dest.writeString(this.CodeID);
        dest.writeString(this.CodeNO);
        dest.writeString(this.CodeName);
        dest.writeString(this.CodeOrder);
        dest.writeString(this.ParentCode);
        dest.writeString(this.Flag);
        dest.writeString(this.SearchKey);
    }

    public BankListBean() {
    }

    protected BankListBean(Parcel in) {
        this.CodeID = in.readString();
        this.CodeNO = in.readString();
        this.CodeName = in.readString();
        this.CodeOrder = in.readString();
        this.ParentCode = in.readString();
        this.Flag = in.readString();
        this.SearchKey = in.readString();
    }

    /**
     * Parcelable factory that Android uses to recreate BankListBean objects; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<BankListBean> CREATOR = new Creator<BankListBean>() {
        @Override
        public BankListBean createFromParcel(Parcel source) {
            return new BankListBean(source);
        }

        @Override
        public BankListBean[] newArray(int size) {
            return new BankListBean[size];
        }
    };
}
