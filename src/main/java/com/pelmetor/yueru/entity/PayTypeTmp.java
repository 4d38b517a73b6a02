/*
 * Holds the pricing and period values of one payment option as a plain mutable bean, filled either
 * by the thirteen-argument constructor or field by field with the setters, and read back with the
 * getters. No method computes or checks anything, so every value is exactly what the caller
 * stored.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class PayTypeTmp implements Serializable {
	private String RealName;
	/**
	 * The dates are kept as plain strings, and nothing here parses or compares them, so their
	 * format is whatever the caller supplies.
	 */
	private String StartDate;
	private String EndDate;
	private String TypeName;

	/**
	 * The amounts are boxed Double, so an unset amount is null rather than 0, and unboxing it in
	 * arithmetic throws NullPointerException.
	 */
	private Double Price;
	private Double Deposits;
	private Double DepositsOther;
	private Double ServiceFee;

	private Double Discount;
	private Double CouponDiscount;
	private Double FistPrice;

	private int Months;// 出租时长
	/**
	 * Because this is declared as Object, any value fits and readers must cast it themselves.
	 * Serializing the bean fails if the stored value is not itself serializable.
	 */
	private Object Coupons;

	public PayTypeTmp() {
		super();
	}

	/**
	 * Seven Double parameters sit next to one another, so swapping two arguments still compiles
	 * and silently stores a value in the wrong field.
	 */
	public PayTypeTmp(String realName, String startDate, String endDate, String typeName, Double price, Double deposits,
			Double depositsOther, Double serviceFee, Double discount, Double couponDiscount, Double fistPrice,
			int months, Object coupons) {
		super();
		RealName = realName;
		StartDate = startDate;
		EndDate = endDate;
		TypeName = typeName;
		Price = price;
		Deposits = deposits;
		DepositsOther = depositsOther;
		ServiceFee = serviceFee;
		Discount = discount;
		CouponDiscount = couponDiscount;
		FistPrice = fistPrice;
		Months = months;
		Coupons = coupons;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	public Double getPrice() {
		return Price;
	}

	public void setPrice(Double price) {
		Price = price;
	}

	public Double getDeposits() {
		return Deposits;
	}

	public void setDeposits(Double deposits) {
		Deposits = deposits;
	}

	public Double getDepositsOther() {
		return DepositsOther;
	}

	public void setDepositsOther(Double depositsOther) {
		DepositsOther = depositsOther;
	}

	public Double getServiceFee() {
		return ServiceFee;
	}

	public void setServiceFee(Double serviceFee) {
		ServiceFee = serviceFee;
	}

	public Double getDiscount() {
		return Discount;
	}

	public void setDiscount(Double discount) {
		Discount = discount;
	}

	public Double getCouponDiscount() {
		return CouponDiscount;
	}

	public void setCouponDiscount(Double couponDiscount) {
		CouponDiscount = couponDiscount;
	}

	public Double getFistPrice() {
		return FistPrice;
	}

	public void setFistPrice(Double fistPrice) {
		FistPrice = fistPrice;
	}

	public int getMonths() {
		return Months;
	}

	public void setMonths(int months) {
		Months = months;
	}

	public Object getCoupons() {
		return Coupons;
	}

	public void setCoupons(Object coupons) {
		Coupons = coupons;
	}

}
