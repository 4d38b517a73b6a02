/*
 * Holds nine filter values typed as Object, each behind a getter and setter with no checks, so
 * callers cast on read and any type may be stored.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class FilterModel implements Serializable {
    /**
     * The class is Serializable but its fields are Object, so serializing an instance fails with
     * NotSerializableException if any non-null value is not Serializable.
     */
    private Object Unit ;

    public Object getUnit() {
        return Unit;
    }

    public void setUnit(Object value) {
        this.Unit = value;
    }
    private Object whole ;

    public Object getWhole() {
        return whole;
    }

    /**
     * whole is the only lower-case field, and its setter parameter shares that name, so this.whole
     * is required. Without it the parameter would be assigned to itself and the field would stay
     * null.
     */
    public void setWhole(Object whole) {
        this.whole = whole;
    }

    private Object RoomPrice;

    public Object getRoomPrice() {
        return RoomPrice;
    }

    public void setRoomPrice(Object value) {
        this.RoomPrice = value;
    }

    private Object RoomSate;

    public Object getRoomSate() {
        return RoomSate;
    }

    public void setRoomSate(Object value) {
        this.RoomSate = value;
    }

    private Object RoomStyle;

    public Object getRoomStyle() {
        return RoomStyle;
    }

    public void setRoomStyle(Object value) {
        this.RoomStyle = value;
    }

    private Object IsPromotions;

    public Object getIsPromotions() {
        return IsPromotions;
    }

    public void setIsPromotions(Object value) {
        this.IsPromotions = value;
    }

    private Object LaveDay;

    public Object getLaveDay() {
        return LaveDay;
    }

    public void setLaveDay(Object value) {
        this.LaveDay = value;
    }

    private Object DayPrice;

    public Object getDayPrice() {
        return DayPrice;
    }

    public void setDayPrice(Object value) {
        this.DayPrice = value;
    }

    private Object LaveMonth ;

    public Object getLaveMonth() {
        return LaveMonth;
    }

    public void setLaveMonth(Object value) {
        this.LaveMonth = value;
    }

}
