/*
 * Holds CouponsList and RentaltermList as Object values with plain getters and setters, so callers
 * cast on read. Java serialization fails if either holds a non-Serializable value.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class PayTypeModel implements Serializable {
    private Object CouponsList;

    public Object getCouponsList() {
        return CouponsList;
    }

    public void setCouponsList(Object value) {
        this.CouponsList = value;
    }

    private Object RentaltermList;

    public Object getRentaltermList() {
        return RentaltermList;
    }

    public void setRentaltermList(Object value) {
        this.RentaltermList = value;
    }

}
