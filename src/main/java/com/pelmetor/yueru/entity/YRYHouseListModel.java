/*
 * Carries one list row as a mutable bean of text and numeric fields, with each getter and setter
 * mapped to exactly one field and no checks. Price and RoomArea are doubles that default to 0.0.
 * Every other field is a String that stays null until set, and only the implicit no-argument
 * constructor exists. Some fields come in pairs, such as RentalState and RentalStateInfo, and the
 * class keeps no link between them, so a caller that sets one must set the other itself.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class YRYHouseListModel implements Serializable {

    private String BuildingNO;
    private String CommName;
    private String OrderNO;
    private String RoomName;
    private String Pic;
    /**
     * Stored as a double, so a value such as 0.1 is held only approximately and a sum of prices
     * can differ from the decimal total in its last digits unless rounded when formatted.
     */
    private double Price;
    private double RoomArea;
    private String IRoomNO;
    private String RentalState;
    private String RentalStateInfo;
    private String UnitNO;
    private String StyleCodeInfo;
    private String IRoomTypeInfo;

    public String getBuildingNO() {
        return BuildingNO;
    }

    public void setBuildingNO(String BuildingNO) {
        this.BuildingNO = BuildingNO;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String CommName) {
        this.CommName = CommName;
    }

    public String getOrderNO() {
        return OrderNO;
    }

    public void setOrderNO(String OrderNO) {
        this.OrderNO = OrderNO;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public double getRoomArea() {
        return RoomArea;
    }

    public void setRoomArea(double RoomArea) {
        this.RoomArea = RoomArea;
    }

    public String getIRoomNO() {
        return IRoomNO;
    }

    public void setIRoomNO(String IRoomNO) {
        this.IRoomNO = IRoomNO;
    }

    public String getUnitNO() {
        return UnitNO;
    }

    public void setUnitNO(String UnitNO) {
        this.UnitNO = UnitNO;
    }

    public String getRentalState() {
        return RentalState;
    }

    public void setRentalState(String rentalState) {
        RentalState = rentalState;
    }

    public String getRentalStateInfo() {
        return RentalStateInfo;
    }

    public void setRentalStateInfo(String rentalStateInfo) {
        RentalStateInfo = rentalStateInfo;
    }

    public String getStyleCodeInfo() {
        return StyleCodeInfo;
    }

    public void setStyleCodeInfo(String styleCodeInfo) {
        StyleCodeInfo = styleCodeInfo;
    }

    public String getIRoomTypeInfo() {
        return IRoomTypeInfo;
    }

    public void setIRoomTypeInfo(String IRoomTypeInfo) {
        this.IRoomTypeInfo = IRoomTypeInfo;
    }
}
