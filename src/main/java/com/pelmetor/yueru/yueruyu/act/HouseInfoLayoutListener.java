/*
 * After a layout pass, unregisters itself through rl_title's tree observer, reads the banner's
 * laid-out height and installs a HouseInfoScrollListener that uses that height as its fade
 * distance.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.view.ViewTreeObserver;

class HouseInfoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final Activity_YRY_HouseInfo activity;
    HouseInfoLayoutListener(Activity_YRY_HouseInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.rl_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        final int height = activity.banner.getHeight();
        activity.gsv.setScrollViewListener(new HouseInfoScrollListener(this,height));
    }
}
