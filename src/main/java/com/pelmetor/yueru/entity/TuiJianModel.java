/*
 * Carries one record as a mutable bean whose accessors read and write fields directly, with no
 * checks or derived values. An instance can start empty and be filled by setters, or start from
 * the six-argument constructor and be completed by setters. Being Serializable with no declared
 * serialVersionUID, its stream ID is computed from the class shape, so adding, removing or
 * retyping a field stops older serialized copies from being read back.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class TuiJianModel implements Serializable {

    private String CommName;
    private String OrderNO;
    private String Pic;
    private String AdminAddress;
    private double Price;
    /**
     * Kept as an int rather than a boolean; nothing here limits its range, and an unset instance
     * holds 0.
     */
    private int IsPromotion;
    private String RentalState;
    private String IRoomNO;


    public TuiJianModel() {

    }

    /**
     * Fills six of the eight fields; RentalState and IRoomNO stay null until their setters are
     * called.
     */
    public TuiJianModel(String commName, String orderNO, String pic, String adminAddress, double price, int isPromotion) {
        this.CommName = commName;
        this.OrderNO = orderNO;
        this.Pic = pic;
        this.AdminAddress = adminAddress;
        this.Price = price;
        this.IsPromotion = isPromotion;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getOrderNO() {
        return OrderNO;
    }

    public void setOrderNO(String orderNO) {
        OrderNO = orderNO;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public String getAdminAddress() {
        return AdminAddress;
    }

    public void setAdminAddress(String adminAddress) {
        AdminAddress = adminAddress;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getIsPromotion() {
        return IsPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        IsPromotion = isPromotion;
    }

    public String getIRoomNO() {
        return IRoomNO;
    }

    public void setIRoomNO(String IRoomNO) {
        this.IRoomNO = IRoomNO;
    }

    public String getRentalState() {
        return RentalState;
    }

    public void setRentalState(String rentalState) {
        RentalState = rentalState;
    }
}
