/*
 * Groups nine FilterChildBean values under one object and carries them through a Parcel; DzBean
 * holds one of these as its FilterModel. Each field is written with writeParcelable and read back
 * with readParcelable using FilterChildBean's class loader, in one fixed sequence from Unit to
 * DayPrice. Adding, removing or reordering a field needs the same change in both writeToParcel and
 * the Parcel constructor, or every later field is read from the wrong bytes.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterBean implements Parcelable{

    private FilterChildBean Unit;
    private FilterChildBean whole;
    private FilterChildBean RoomPrice;
    private FilterChildBean RoomSate;
    private FilterChildBean RoomStyle;
    private FilterChildBean IsPromotions;
    private FilterChildBean LaveDay;
    private FilterChildBean LaveMonth;
    private FilterChildBean DayPrice;

    public FilterChildBean getUnit() {
        return Unit;
    }

    public void setUnit(FilterChildBean Unit) {
        this.Unit = Unit;
    }

    public FilterChildBean getWhole() {
        return whole;
    }

    public void setWhole(FilterChildBean whole) {
        this.whole = whole;
    }

    public FilterChildBean getRoomPrice() {
        return RoomPrice;
    }

    public void setRoomPrice(FilterChildBean RoomPrice) {
        this.RoomPrice = RoomPrice;
    }

    public FilterChildBean getRoomSate() {
        return RoomSate;
    }

    public void setRoomSate(FilterChildBean RoomSate) {
        this.RoomSate = RoomSate;
    }

    public FilterChildBean getRoomStyle() {
        return RoomStyle;
    }

    public void setRoomStyle(FilterChildBean RoomStyle) {
        this.RoomStyle = RoomStyle;
    }

    public FilterChildBean getIsPromotions() {
        return IsPromotions;
    }

    public void setIsPromotions(FilterChildBean IsPromotions) {
        this.IsPromotions = IsPromotions;
    }

    public FilterChildBean getLaveDay() {
        return LaveDay;
    }

    public void setLaveDay(FilterChildBean LaveDay) {
        this.LaveDay = LaveDay;
    }

    public FilterChildBean getLaveMonth() {
        return LaveMonth;
    }

    public void setLaveMonth(FilterChildBean LaveMonth) {
        this.LaveMonth = LaveMonth;
    }

    public FilterChildBean getDayPrice() {
        return DayPrice;
    }

    public void setDayPrice(FilterChildBean DayPrice) {
        this.DayPrice = DayPrice;
    }

    /**
     * Returns 0, declaring that this object's contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the order of the reads in the Parcel constructor. A null
        // field is written as a null marker and read back as null.
        dest.writeParcelable(this.Unit, flags);
        dest.writeParcelable(this.whole, flags);
        dest.writeParcelable(this.RoomPrice, flags);
        dest.writeParcelable(this.RoomSate, flags);
        dest.writeParcelable(this.RoomStyle, flags);
        dest.writeParcelable(this.IsPromotions, flags);
        dest.writeParcelable(this.LaveDay, flags);
        dest.writeParcelable(this.LaveMonth, flags);
        dest.writeParcelable(this.DayPrice, flags);
    }

    public FilterBean() {
    }

    protected FilterBean(Parcel in) {
        // Each read passes FilterChildBean's class loader so that the class name stored by
        // writeParcelable can be resolved. The nine reads mirror writeToParcel one for one.
        this.Unit = in.readParcelable(FilterChildBean.class.getClassLoader());
        this.whole = in.readParcelable(FilterChildBean.class.getClassLoader());
        this.RoomPrice = in.readParcelable(FilterChildBean.class.getClassLoader());
        this.RoomSate = in.readParcelable(FilterChildBean.class.getClassLoader());
        this.RoomStyle = in.readParcelable(FilterChildBean.class.getClassLoader());
        this.IsPromotions = in.readParcelable(FilterChildBean.class.getClassLoader());
        this.LaveDay = in.readParcelable(FilterChildBean.class.getClassLoader());
        this.LaveMonth = in.readParcelable(FilterChildBean.class.getClassLoader());
        this.DayPrice = in.readParcelable(FilterChildBean.class.getClassLoader());
    }

    /**
     * CREATOR is the static field the Parcel machinery looks up to rebuild instances, for example
     * when DzBean's constructor calls readParcelable. newArray only allocates an array of nulls.
     */
    public static final Creator<FilterBean> CREATOR = new Creator<FilterBean>() {
        @Override
        public FilterBean createFromParcel(Parcel source) {
            return new FilterBean(source);
        }

        @Override
        public FilterBean[] newArray(int size) {
            return new FilterBean[size];
        }
    };
}
