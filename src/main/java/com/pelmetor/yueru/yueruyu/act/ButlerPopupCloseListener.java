/*
 * Closes the butler popup by dismissing the activity's popupWindow field, which holds the most
 * recently created pay or butler popup.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.view.View;

class ButlerPopupCloseListener implements View.OnClickListener {
    private final Activity_YRY_HouseInfo activity;
    ButlerPopupCloseListener(Activity_YRY_HouseInfo act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
