/*
 * Opens the dialer with the butler's number filled in through ACTION_DIAL, which leaves the call
 * to the user; a null phone becomes the text "tel:null".
 */
package com.pelmetor.yueru.yueruyu.act;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ButlerCallListener implements View.OnClickListener {
    private final Activity_YRY_HouseInfo activity;
    private final String phone;
    ButlerCallListener(Activity_YRY_HouseInfo act, String phone) {
        activity = act;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("tel:" + phone);
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        activity.startActivity(it);
    }
}
