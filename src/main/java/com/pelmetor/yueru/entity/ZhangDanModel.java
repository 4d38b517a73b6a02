/*
 * Holds one fee line as a mutable bean of mixed types: two amounts are Strings, one amount is a
 * double and both IDs are ints. Nothing here checks that AmountAnReceived equals the difference of
 * the other two. For example, AmountReceiveable "1000" and AmountReceived "400" leave
 * AmountAnReceived at 0.0 unless it is set to 600 explicitly.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class ZhangDanModel implements Serializable {

    private String CustName;
    private String FeeStartDate;
    private String AmountReceiveable;
    private String AmountReceived;
    /**
     * FEntryID and FDetailID are ints that default to 0, so an unset instance cannot be told apart
     * from one whose IDs really are 0.
     */
    private int FEntryID;
    private String PayState;
    private int FDetailID;
    private double AmountAnReceived;

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String CustName) {
        this.CustName = CustName;
    }

    public String getFeeStartDate() {
        return FeeStartDate;
    }

    public void setFeeStartDate(String FeeStartDate) {
        this.FeeStartDate = FeeStartDate;
    }

    public String getAmountReceiveable() {
        return AmountReceiveable;
    }

    public void setAmountReceiveable(String AmountReceiveable) {
        this.AmountReceiveable = AmountReceiveable;
    }

    public String getAmountReceived() {
        return AmountReceived;
    }

    public void setAmountReceived(String AmountReceived) {
        this.AmountReceived = AmountReceived;
    }

    public int getFEntryID() {
        return FEntryID;
    }

    public void setFEntryID(int FEntryID) {
        this.FEntryID = FEntryID;
    }

    public String getPayState() {
        return PayState;
    }

    public void setPayState(String PayState) {
        this.PayState = PayState;
    }

    public int getFDetailID() {
        return FDetailID;
    }

    public void setFDetailID(int FDetailID) {
        this.FDetailID = FDetailID;
    }

    public double getAmountAnReceived() {
        return AmountAnReceived;
    }

    public void setAmountAnReceived(double AmountAnReceived) {
        this.AmountAnReceived = AmountAnReceived;
    }
}
