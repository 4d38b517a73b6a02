/*
 * Carries one withdrawal record as five strings and moves them through an Android Parcel. The
 * amount is kept as text, so nothing is parsed or rounded on the way. writeToParcel and the Parcel
 * constructor must use the same field order, since a Parcel is read back by position.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawalRecordBean implements Parcelable {
    private String CreateDate; //申请时间
    private String CheckState; //状态
    private String CashAmount; //金额
    private String PaymentRemark; //订单信息
    private String CheckRemark; //备注

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCheckState() {
        return CheckState;
    }

    public void setCheckState(String checkState) {
        CheckState = checkState;
    }

    public String getCashAmount() {
        return CashAmount;
    }

    public void setCashAmount(String cashAmount) {
        CashAmount = cashAmount;
    }

    public String getPaymentRemark() {
        return PaymentRemark;
    }

    public void setPaymentRemark(String paymentRemark) {
        PaymentRemark = paymentRemark;
    }

    public String getCheckRemark() {
        return CheckRemark;
    }

    public void setCheckRemark(String checkRemark) {
        CheckRemark = checkRemark;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order CreateDate, CheckState, CashAmount, PaymentRemark, CheckRemark must stay
        // identical in the Parcel constructor. A null field is written as null and read back as
        // null.
        parcel.writeString(this.CreateDate);
        parcel.writeString(this.CheckState);
        parcel.writeString(this.CashAmount);
        parcel.writeString(this.PaymentRemark);
        parcel.writeString(this.CheckRemark);
    }

    public WithdrawalRecordBean() {
    }

    /**
     * Called through CREATOR. Each readString takes the next value in the order writeToParcel
     * wrote it, so reordering either method would swap values between fields.
     */
    protected WithdrawalRecordBean(Parcel parcel) {
        this.CreateDate = parcel.readString();
        this.CheckState = parcel.readString();
        this.CashAmount = parcel.readString();
        this.PaymentRemark = parcel.readString();
        this.CheckRemark = parcel.readString();

    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds a
     * WithdrawalRecordBean.
     */
    public static final Creator<WithdrawalRecordBean> CREATOR = new WithdrawalRecordBeanCreator();
}
