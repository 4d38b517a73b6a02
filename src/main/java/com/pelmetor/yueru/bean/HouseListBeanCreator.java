/*
 * Turns Parcels back into HouseListBean objects through the bean's Parcel constructor, and
 * allocates HouseListBean arrays whose slots start null.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class HouseListBeanCreator implements Parcelable.Creator<HouseListBean> {
    @Override
    public HouseListBean createFromParcel(Parcel source) {
        return new HouseListBean(source);
    }

    @Override
    public HouseListBean[] newArray(int size) {
        return new HouseListBean[size];
    }
}
