/*
 * Dismisses the picture popup it was built with when that popup's banner is tapped, ignoring
 * positions of 100 or more; it holds the popup itself because that popup is not kept in the
 * activity's field.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.widget.PopupWindow;

import com.youth.banner.listener.OnBannerClickListener;

class PopupBannerClickListener implements OnBannerClickListener {
    private final Activity_YRY_HouseInfo activity;
    private final PopupWindow popupWindow;

    PopupBannerClickListener(Activity_YRY_HouseInfo activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void OnBannerClick(int position) {
        if (position < 100) {popupWindow.dismiss();}
    }
}
