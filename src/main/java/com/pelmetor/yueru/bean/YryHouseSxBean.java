/*
 * Groups five SelectModel filter choices so they can travel together in one Android Parcel. Each
 * choice is written as a nested Parcelable and read back in the same order.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelmetor.yueru.entity.SelectModel;

/**
 * 意如意筛选项
 */

public class YryHouseSxBean implements Parcelable {
    private SelectModel Store; //店铺
    private SelectModel Type; //户型
    private SelectModel Price; //价格
    private SelectModel Style; //风格
    private SelectModel Hot; //热度排序

    public SelectModel getStore() {
        return Store;
    }

    public void setStore(SelectModel store) {
        Store = store;
    }

    public SelectModel getType() {
        return Type;
    }

    public void setType(SelectModel type) {
        Type = type;
    }

    public SelectModel getPrice() {
        return Price;
    }

    public void setPrice(SelectModel price) {
        Price = price;
    }

    public SelectModel getStyle() {
        return Style;
    }

    public void setStyle(SelectModel style) {
        Style = style;
    }

    public SelectModel getHot() {
        return Hot;
    }

    public void setHot(SelectModel hot) {
        Hot = hot;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable records each SelectModel's class name before its data, and it accepts
        // null for an unset choice. The flags value i is passed through to the nested writes.
        parcel.writeParcelable(this.Store, i);
        parcel.writeParcelable(this.Type, i);
        parcel.writeParcelable(this.Price, i);
        parcel.writeParcelable(this.Style, i);
        parcel.writeParcelable(this.Hot, i);
    }

    public YryHouseSxBean() {
    }

    /**
     * Called through CREATOR. SelectModel's class loader is passed so that the class names written
     * by writeParcelable resolve to SelectModel. The order must match writeToParcel, and a choice
     * written as null comes back as null.
     */
    protected YryHouseSxBean(Parcel parcel) {
        this.Store = parcel.readParcelable(SelectModel.class.getClassLoader());
        this.Type = parcel.readParcelable(SelectModel.class.getClassLoader());
        this.Price = parcel.readParcelable(SelectModel.class.getClassLoader());
        this.Style = parcel.readParcelable(SelectModel.class.getClassLoader());
        this.Hot = parcel.readParcelable(SelectModel.class.getClassLoader());

    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds a
     * YryHouseSxBean.
     */
    public static final Creator<YryHouseSxBean> CREATOR = new YryHouseSxBeanCreator();
}
