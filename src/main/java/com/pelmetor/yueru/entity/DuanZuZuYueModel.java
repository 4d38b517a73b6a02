/*
 * Holds one record of strings, ints and doubles with matching getters and setters. No method
 * computes anything: totals, day counts and fees are stored as given, so keeping them consistent
 * depends entirely on whoever fills the object. Primitive fields read 0 or 0.0 until set, and
 * strings read null.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class DuanZuZuYueModel implements Serializable {
    private String RealName;

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String value) {
        this.RealName = value;
    }

    /**
     * StartDate and EndDate are strings and are not parsed, so nothing checks that EndDate follows
     * StartDate or that the two match Days or Months.
     */
    private String StartDate;

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String value) {
        this.StartDate = value;
    }

    private String EndDate;

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String value) {
        this.EndDate = value;
    }

    private String TypeName;

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String value) {
        this.TypeName = value;
    }

    /**
     * PayTypeWay is a bare int with no constants defined here, so its values are whatever the
     * producer of the data uses.
     */
    private int PayTypeWay;

    public int getPayTypeWay() {
        return PayTypeWay;
    }

    public void setPayTypeWay(int value) {
        this.PayTypeWay = value;
    }

    /**
     * Days, Months and ServiceDay are separate ints with no link between them in this class, so
     * setting one does not update the others.
     */
    private int Days;

    public int getDays() {
        return Days;
    }

    public void setDays(int value) {
        this.Days = value;
    }

    private int Months;

    public int getMonths() {
        return Months;
    }

    public void setMonths(int value) {
        this.Months = value;
    }

    /**
     * The per-day amounts (PriceDay, ServiceFeeDay) and the totals (Price, ServiceFee) are stored
     * separately. For example, setting PriceDay to 100 and Days to 3 leaves Price unchanged rather
     * than 300.
     */
    private double PriceDay;

    public double getPriceDay() {
        return PriceDay;
    }

    public void setPriceDay(double value) {
        this.PriceDay = value;
    }

    private double ServiceFeeDay;

    public double getServiceFeeDay() {
        return ServiceFeeDay;
    }

    public void setServiceFeeDay(double value) {
        this.ServiceFeeDay = value;
    }

    private double DepositsOther;

    public double getDepositsOther() {
        return DepositsOther;
    }

    public void setDepositsOther(double value) {
        this.DepositsOther = value;
    }

    private double Deposits;

    public double getDeposits() {
        return Deposits;
    }

    public void setDeposits(double value) {
        this.Deposits = value;
    }

    /**
     * CouponDiscount and Discount are independent doubles, and this class subtracts neither of
     * them from any price field.
     */
    private double CouponDiscount;

    public double getCouponDiscount() {
        return CouponDiscount;
    }

    public void setCouponDiscount(double value) {
        this.CouponDiscount = value;
    }

    private double Discount;

    public double getDiscount() {
        return Discount;
    }

    public void setDiscount(double value) {
        this.Discount = value;
    }

    private int ServiceDay;

    public int getServiceDay() {
        return ServiceDay;
    }

    public void setServiceDay(int value) {
        this.ServiceDay = value;
    }

    private double Price;

    public double getPrice() {
        return Price;
    }

    public void setPrice(double value) {
        this.Price = value;
    }

    private double ServiceFee;

    public double getServiceFee() {
        return ServiceFee;
    }

    public void setServiceFee(double value) {
        this.ServiceFee = value;
    }

    private String IServiceFeeName;

    public String getIServiceFeeName() {
        return IServiceFeeName;
    }

    public void setIServiceFeeName(String value) {
        this.IServiceFeeName = value;
    }

    private String IPriceName;

    public String getIPriceName() {
        return IPriceName;
    }

    public void setIPriceName(String value) {
        this.IPriceName = value;
    }

}
