/*
 * Describes one room entry as a mutable serializable bean: several string identifiers, a picture
 * string, Sex and Towards text, a price, an area string and a rental state string. Each getter
 * returns unchanged what its setter stored.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class RoomFriend implements Serializable {
    private String IRoomNO;
    private String OrderNO;
    private String Pic;
    private String RoomNO;
    private String Sex;
    private String Towards;
    /**
     * Price is a boxed Double, so it stays null until set, and unboxing it before then throws
     * NullPointerException.
     */
    private Double Price;
    /**
     * RoomArea and RentalState are strings, so any numeric comparison or arithmetic needs the
     * caller to parse them first.
     */
    private String RoomArea;
    private String RentalState;


    public String getIRoomNO() {
        return IRoomNO;
    }

    /**
     * The parameter has the field's exact name, so this. is required here, unlike in the setters
     * whose lowercase parameter names differ from the fields.
     */
    public void setIRoomNO(String IRoomNO) {
        this.IRoomNO = IRoomNO;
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

    public String getRoomNO() {
        return RoomNO;
    }

    public void setRoomNO(String roomNO) {
        RoomNO = roomNO;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getTowards() {
        return Towards;
    }

    public void setTowards(String towards) {
        Towards = towards;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public String getRoomArea() {
        return RoomArea;
    }

    public void setRoomArea(String roomArea) {
        RoomArea = roomArea;
    }

    public String getRentalState() {
        return RentalState;
    }

    public void setRentalState(String rentalState) {
        RentalState = rentalState;
    }
}
