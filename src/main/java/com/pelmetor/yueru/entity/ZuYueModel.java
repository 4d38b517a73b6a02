/*
 * Carries the figures and labels of one record in a mutable bean. Money amounts and discounts are
 * doubles, Months is an int, dates and names are Strings, and Coupons is an untyped Object. Each
 * accessor copies its field unchanged, so no total, end date or discounted price is ever computed
 * here. For example, Price 2000 with Months 12 fills no total, and EndDate is not derived from
 * StartDate plus Months.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class ZuYueModel implements Serializable {

    private String RealName;
    private String StartDate;
    private String EndDate;
    private String TypeName;
    private double Price;
    private double Deposits;
    private double DepositsOther;
    /**
     * A separate stored double, not derived from Price, Deposits or ServiceFee; it stays 0.0 until
     * set.
     */
    private double FistPrice;
    private double ServiceFee;
    private int Months;
    /**
     * Discount and CouponDiscount are independent doubles; the bean neither applies them to Price
     * nor checks their range, so a caller can store a negative value or one above Price.
     */
    private double Discount;
    private double CouponDiscount;
    /**
     * Typed as Object, so readers must cast it, and under Java serialization the stored value must
     * itself be serializable.
     */
    private Object Coupons;
    private String IServiceFeeName;
    private String IPriceName;

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public double getDeposits() {
        return Deposits;
    }

    public void setDeposits(double Deposits) {
        this.Deposits = Deposits;
    }

    public double getDepositsOther() {
        return DepositsOther;
    }

    public void setDepositsOther(double DepositsOther) {
        this.DepositsOther = DepositsOther;
    }

    public double getServiceFee() {
        return ServiceFee;
    }

    public void setServiceFee(double ServiceFee) {
        this.ServiceFee = ServiceFee;
    }

    public double getDiscount() {
        return Discount;
    }

    public void setDiscount(double Discount) {
        this.Discount = Discount;
    }

    public double getCouponDiscount() {
        return CouponDiscount;
    }

    public void setCouponDiscount(double CouponDiscount) {
        this.CouponDiscount = CouponDiscount;
    }

    public double getFistPrice() {
        return FistPrice;
    }

    public void setFistPrice(double FistPrice) {
        this.FistPrice = FistPrice;
    }

    public int getMonths() {
        return Months;
    }

    public void setMonths(int Months) {
        this.Months = Months;
    }

    public Object getCoupons() {
        return Coupons;
    }

    public void setCoupons(Object Coupons) {
        this.Coupons = Coupons;
    }

    public String getIServiceFeeName() {
        return IServiceFeeName;
    }

    public void setIServiceFeeName(String IServiceFeeName) {
        this.IServiceFeeName = IServiceFeeName;
    }

    public String getIPriceName() {
        return IPriceName;
    }

    public void setIPriceName(String IPriceName) {
        this.IPriceName = IPriceName;
    }
}
