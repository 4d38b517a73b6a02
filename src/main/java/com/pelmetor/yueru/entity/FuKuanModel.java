/*
 * Pairs a TypeName string with two double amounts, Price and FistPrice, each with a getter and
 * setter. The amounts are stored independently, nothing derives one from the other, and both read
 * 0.0 until set.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class FuKuanModel implements Serializable {
    private String TypeName;

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String value) {
        this.TypeName = value;
    }

    private double Price;

    public double getPrice() {
        return Price;
    }

    public void setPrice(double value) {
        this.Price = value;
    }

    private double FistPrice;

    public double getFistPrice() {
        return FistPrice;
    }

    public void setFistPrice(double value) {
        this.FistPrice = value;
    }

}
