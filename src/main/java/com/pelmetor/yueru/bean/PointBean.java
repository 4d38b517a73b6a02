/*
 * Records one points transaction: its id, customer number, points moved, type, subject, name,
 * remark, balance before and after, and two dates. Every field is a String, so the class does no
 * arithmetic or checks between fields. writeToParcel writes the eleven strings in declaration
 * order. The protected constructor, called by CREATOR, reads them back in that same order to
 * rebuild an equal object.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 积分记录实体类
 */

public class PointBean implements Parcelable {
    /**
     * PointsLogID : 99
     * CustNO :
     * TransPoints : 3
     * TransType : 0
     * TransSubject : 积分
     * TransName : 登录签到
     * Remark :
     * PointsBefore : 0
     * PointsAfter : 3
     * CreateDate :
     * TransDate :
     */

    private String PointsLogID;
    private String CustNO;
    /**
     * TransPoints, PointsBefore and PointsAfter hold numbers as text, 3, 0 and 3 in the sample,
     * and nothing here relates one to another or parses them.
     */
    private String TransPoints;
    private String TransType;
    private String TransSubject;
    private String TransName;
    private String Remark;
    private String PointsBefore;
    private String PointsAfter;
    /**
     * Two dates are kept, CreateDate and TransDate, both as unparsed strings that may be empty, as
     * in the sample.
     */
    private String CreateDate;
    private String TransDate;

    public String getPointsLogID() {
        return PointsLogID;
    }

    public void setPointsLogID(String PointsLogID) {
        this.PointsLogID = PointsLogID;
    }

    public String getCustNO() {
        return CustNO;
    }

    public void setCustNO(String CustNO) {
        this.CustNO = CustNO;
    }

    public String getTransPoints() {
        return TransPoints;
    }

    public void setTransPoints(String TransPoints) {
        this.TransPoints = TransPoints;
    }

    public String getTransType() {
        return TransType;
    }

    public void setTransType(String TransType) {
        this.TransType = TransType;
    }

    public String getTransSubject() {
        return TransSubject;
    }

    public void setTransSubject(String TransSubject) {
        this.TransSubject = TransSubject;
    }

    public String getTransName() {
        return TransName;
    }

    public void setTransName(String TransName) {
        this.TransName = TransName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getPointsBefore() {
        return PointsBefore;
    }

    public void setPointsBefore(String PointsBefore) {
        this.PointsBefore = PointsBefore;
    }

    public String getPointsAfter() {
        return PointsAfter;
    }

    public void setPointsAfter(String PointsAfter) {
        this.PointsAfter = PointsAfter;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getTransDate() {
        return TransDate;
    }

    public void setTransDate(String TransDate) {
        this.TransDate = TransDate;
    }

    /**
     * Returns 0 since none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The eleven writes follow field declaration order. Adding a field means adding its write and
     * its read at the same position on both sides, or every later field shifts by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PointsLogID);
        dest.writeString(this.CustNO);
        dest.writeString(this.TransPoints);
        dest.writeString(this.TransType);
        dest.writeString(this.TransSubject);
        dest.writeString(this.TransName);
        dest.writeString(this.Remark);
        dest.writeString(this.PointsBefore);
        dest.writeString(this.PointsAfter);
        dest.writeString(this.CreateDate);
        dest.writeString(this.TransDate);
    }

    public PointBean() {
    }

    /**
     * Reads in write order; a string written as null is read back as null.
     */
    protected PointBean(Parcel in) {
        this.PointsLogID = in.readString();
        this.CustNO = in.readString();
        this.TransPoints = in.readString();
        this.TransType = in.readString();
        this.TransSubject = in.readString();
        this.TransName = in.readString();
        this.Remark = in.readString();
        this.PointsBefore = in.readString();
        this.PointsAfter = in.readString();
        this.CreateDate = in.readString();
        this.TransDate = in.readString();
    }

    public static final Parcelable.Creator<PointBean> CREATOR = new Parcelable.Creator<PointBean>() {
        @Override
        public PointBean createFromParcel(Parcel source) {
            return new PointBean(source);
        }

        // Creates an array of nulls of the given size for Android to fill when it reads an array
        // of these beans.
        @Override
        public PointBean[] newArray(int size) {
            return new PointBean[size];
        }
    };
}
