/*
 * Holds a short listing record (CommName, OrderNO, Pic, AdminAddress, Price, IRoomNO and
 * IsPromotion) in private fields behind plain accessors. RoomListModel has fields of the same
 * names, but neither class converts to the other.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class ShouCangModel implements Serializable{
    private String CommName;
    private String OrderNO;
    private String Pic;
    private String AdminAddress;
    /**
     * Price is a String here, unlike RoomListModel's double, so any arithmetic needs a parse
     * first.
     */
    private String Price;
    private String IRoomNO;
    private int IsPromotion;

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

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getIRoomNO() {
        return IRoomNO;
    }

    /**
     * setIRoomNO needs this. because its parameter keeps the field's exact name.
     */
    public void setIRoomNO(String IRoomNO) {
        this.IRoomNO = IRoomNO;
    }

    public int getIsPromotion() {
        return IsPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        IsPromotion = isPromotion;
    }
}
