/*
 * Rebuilds TreadAreaBean from a Parcel through its protected constructor, and creates the typed
 * arrays Android needs when unparcelling several beans.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class TreadAreaBeanCreator implements Parcelable.Creator<TreadAreaBean> {

    @Override
    public TreadAreaBean createFromParcel(Parcel parcel) {
        return new TreadAreaBean(parcel);
    }

    @Override
    public TreadAreaBean[] newArray(int size) {
        return new TreadAreaBean[size];
    }

}
