/*
 * Closes the payment popup through the activity's popupWindow field when confirm is tapped.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.view.View;

class PayPopupCloseListener implements View.OnClickListener {
    private final Activity_YRY_HouseInfo activity;
    PayPopupCloseListener(Activity_YRY_HouseInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();

    }
}
