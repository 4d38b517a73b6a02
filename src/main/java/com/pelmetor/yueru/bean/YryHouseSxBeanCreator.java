/*
 * Rebuilds YryHouseSxBean from a Parcel through its protected constructor, and allocates the typed
 * arrays Android requests for lists.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class YryHouseSxBeanCreator implements Parcelable.Creator<YryHouseSxBean> {

    @Override
    public YryHouseSxBean createFromParcel(Parcel parcel) {
        return new YryHouseSxBean(parcel);
    }

    @Override
    public YryHouseSxBean[] newArray(int size) {
        return new YryHouseSxBean[size];
    }

}
