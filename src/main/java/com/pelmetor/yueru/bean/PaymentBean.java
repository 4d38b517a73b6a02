/*
 * Describes one balance change (its time, type, amount and resulting balance) as four strings that
 * travel through a Parcel. The getters and setters sit after the parcel code, an order that does
 * not affect behaviour.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentBean implements Parcelable {
    /**
     * CreateDate :
     * TransType : 0
     * TransAmount : 500.00
     * AmountAfter : 500.00
     */

    private String CreateDate; //交易时间
    /**
     * TransType is a code string, 0 in the sample, and this class maps no code to a meaning.
     */
    private String TransType; //交易类型
    private String TransAmount; //交易金额
    private String AmountAfter; //变动之后额度


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is time, type, amount, then balance after, and it must match the read
     * order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CreateDate);
        dest.writeString(this.TransType);
        dest.writeString(this.TransAmount);
        dest.writeString(this.AmountAfter);
    }

    public PaymentBean() {
    }

    protected PaymentBean(Parcel in) {
        this.CreateDate = in.readString();
        this.TransType = in.readString();
        this.TransAmount = in.readString();
        this.AmountAfter = in.readString();
    }

    /**
     * Must keep this exact public static name so that Android can find it when unparcelling.
     */
    public static final Parcelable.Creator<PaymentBean> CREATOR = new Parcelable.Creator<PaymentBean>() {
        @Override
        public PaymentBean createFromParcel(Parcel source) {
            return new PaymentBean(source);
        }

        @Override
        public PaymentBean[] newArray(int size) {
            return new PaymentBean[size];
        }
    };

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getTransType() {
        return TransType;
    }

    public void setTransType(String transType) {
        TransType = transType;
    }

    public String getTransAmount() {
        return TransAmount;
    }

    public void setTransAmount(String transAmount) {
        TransAmount = transAmount;
    }

    public String getAmountAfter() {
        return AmountAfter;
    }

    public void setAmountAfter(String amountAfter) {
        AmountAfter = amountAfter;
    }
}
