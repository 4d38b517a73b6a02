/*
 * Rebuilds WithdrawalRecordBean from a Parcel by calling its protected constructor, and allocates
 * the typed arrays Android asks for when unparcelling lists.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class WithdrawalRecordBeanCreator implements Parcelable.Creator<WithdrawalRecordBean> {

    @Override
    public WithdrawalRecordBean createFromParcel(Parcel parcel) {
        return new WithdrawalRecordBean(parcel);
    }

    @Override
    public WithdrawalRecordBean[] newArray(int size) {
        return new WithdrawalRecordBean[size];
    }

}
