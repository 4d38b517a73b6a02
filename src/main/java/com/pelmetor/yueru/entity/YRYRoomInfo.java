/*
 * Holds one detail record as a mutable bean of twenty-two fields, each with a getter and setter
 * that copy the value in or out unchanged. No field is computed from another, so values that
 * belong together must be set together by the caller. The three ints default to 0, the three
 * doubles to 0.0, and the sixteen Strings stay null until set. Only the implicit no-argument
 * constructor exists.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class YRYRoomInfo implements Serializable {

    /**
     * Spelled BaiscConfig, and the accessors follow that spelling, so name-based lookups written
     * for the BasicConfigInfo field of WuPinModel will not match it.
     */
    private String BaiscConfig;
    private String IRoomAddress;
    private String IRoomNO;
    private String UnitInfo;
    private String StyleCodeInfo;
    private String Towards;
    /**
     * FloorNO and FloorNum are separate ints with no relation enforced, so an instance can hold a
     * FloorNO greater than FloorNum.
     */
    private int FloorNO;
    private int FloorNum;
    /**
     * RoomState is an int while RentalState is a String; the two are stored independently and
     * nothing keeps them consistent.
     */
    private int RoomState;
    private double Price;
    private double RoomArea;
    private String RoomName;
    private String RentalState;
    /**
     * Held as text rather than a date type, so ordering or arithmetic on it needs parsing by the
     * caller.
     */
    private String PlanCheckinDate;
    private String CommName;
    private String BuildingNO;
    private String UnitNO;
    private String OrderNO;
    private String ReceiveManName;
    /**
     * Kept as a String, so leading zeros and symbols such as + survive unchanged.
     */
    private String ReceiveManMobile;
    /**
     * Stored beside Price and not computed from it; for example, setting Price to 3000 leaves
     * DayPrice at 0.0 until its own setter runs.
     */
    private double DayPrice;
    private String Pic;

    public String getBaiscConfig() {
        return BaiscConfig;
    }

    public void setBaiscConfig(String BaiscConfig) {
        this.BaiscConfig = BaiscConfig;
    }

    public String getIRoomAddress() {
        return IRoomAddress;
    }

    public void setIRoomAddress(String IRoomAddress) {
        this.IRoomAddress = IRoomAddress;
    }

    public String getIRoomNO() {
        return IRoomNO;
    }

    public void setIRoomNO(String IRoomNO) {
        this.IRoomNO = IRoomNO;
    }

    public String getUnitInfo() {
        return UnitInfo;
    }

    public void setUnitInfo(String UnitInfo) {
        this.UnitInfo = UnitInfo;
    }

    public String getStyleCodeInfo() {
        return StyleCodeInfo;
    }

    public void setStyleCodeInfo(String StyleCodeInfo) {
        this.StyleCodeInfo = StyleCodeInfo;
    }

    public String getTowards() {
        return Towards;
    }

    public void setTowards(String Towards) {
        this.Towards = Towards;
    }

    public int getFloorNO() {
        return FloorNO;
    }

    public void setFloorNO(int FloorNO) {
        this.FloorNO = FloorNO;
    }

    public int getFloorNum() {
        return FloorNum;
    }

    public void setFloorNum(int FloorNum) {
        this.FloorNum = FloorNum;
    }

    public int getRoomState() {
        return RoomState;
    }

    public void setRoomState(int RoomState) {
        this.RoomState = RoomState;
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

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }

    public String getRentalState() {
        return RentalState;
    }

    public void setRentalState(String RentalState) {
        this.RentalState = RentalState;
    }

    public String getPlanCheckinDate() {
        return PlanCheckinDate;
    }

    public void setPlanCheckinDate(String PlanCheckinDate) {
        this.PlanCheckinDate = PlanCheckinDate;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String CommName) {
        this.CommName = CommName;
    }

    public String getBuildingNO() {
        return BuildingNO;
    }

    public void setBuildingNO(String BuildingNO) {
        this.BuildingNO = BuildingNO;
    }

    public String getUnitNO() {
        return UnitNO;
    }

    public void setUnitNO(String UnitNO) {
        this.UnitNO = UnitNO;
    }

    public String getOrderNO() {
        return OrderNO;
    }

    public void setOrderNO(String OrderNO) {
        this.OrderNO = OrderNO;
    }

    public String getReceiveManName() {
        return ReceiveManName;
    }

    public void setReceiveManName(String ReceiveManName) {
        this.ReceiveManName = ReceiveManName;
    }

    public String getReceiveManMobile() {
        return ReceiveManMobile;
    }

    public void setReceiveManMobile(String ReceiveManMobile) {
        this.ReceiveManMobile = ReceiveManMobile;
    }

    public double getDayPrice() {
        return DayPrice;
    }

    public void setDayPrice(double DayPrice) {
        this.DayPrice = DayPrice;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }
}
