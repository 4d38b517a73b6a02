/*
 * Opens the full picture popup when the detail banner is tapped; a reported position of 100 or
 * more is ignored.
 */
package com.pelmetor.yueru.yueruyu.act;

import com.youth.banner.listener.OnBannerClickListener;

class HouseBannerClickListener implements OnBannerClickListener {
    private final Activity_YRY_HouseInfo activity;

    HouseBannerClickListener(Activity_YRY_HouseInfo activity) {
        this.activity = activity;
    }

    @Override
    public void OnBannerClick(int position) {
        if (position < 100) {activity.showPicPopup();}
    }
}
