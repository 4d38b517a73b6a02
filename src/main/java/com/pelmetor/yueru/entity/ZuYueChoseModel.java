/*
 * Holds two Object-typed values and an int in a mutable bean. Callers must check and cast the
 * runtime types of RentaltermList and CouponsList, and PayTypeWay is 0 when never set.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class ZuYueChoseModel implements Serializable {

    private Object RentaltermList;
    private Object CouponsList;
    private int PayTypeWay;

    public Object getRentaltermList() {
        return RentaltermList;
    }

    public void setRentaltermList(Object rentaltermList) {
        RentaltermList = rentaltermList;
    }

    public Object getCouponsList() {
        return CouponsList;
    }

    public void setCouponsList(Object couponsList) {
        CouponsList = couponsList;
    }

    public int getPayTypeWay() {
        return PayTypeWay;
    }

    public void setPayTypeWay(int payTypeWay) {
        PayTypeWay = payTypeWay;
    }
}
