/*
 * Restyles the title bar on each scroll of gsv, based on the vertical offset t. At t of 0 or less
 * the bar is transparent with the white_back and fenxiang icons. For t from 1 up to the banner
 * height, the bar's alpha grows in step with t. Past the banner, the bar turns solid white with
 * the darker back and share icons. The collected flag chooses the collect icon in every band.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.graphics.Color;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.widget.GradationScrollView;

class HouseInfoScrollListener implements GradationScrollView.ScrollViewListener{
    private final HouseInfoLayoutListener layoutListener;
    private final int height;
    HouseInfoScrollListener(HouseInfoLayoutListener layoutListener, int height) {
        this.layoutListener = layoutListener;
        this.height = height;
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollChangedView, int l, int t, int oldl, int oldt) {
        // 动态设置控件属性
        if (t <= 0) {
            //当滚动到最上方了
            layoutListener.activity.backButton.setImageResource(R.mipmap.white_back);
            if (!layoutListener.activity.collected) {
                layoutListener.activity.collectButton.setBackgroundResource(R.drawable.like);
            } else {
                layoutListener.activity.collectButton.setBackgroundResource(R.drawable.like1);
            }
            layoutListener.activity.shareButton.setImageResource(R.drawable.fenxiang);
            layoutListener.activity.rl_title.setBackgroundColor(Color.argb(0, 144, 151, 166));
        } else if (t > 0 && t <= height) {
            //上滑渐变区间
            float scale = (float) t / height;
            // For example, with height 600 and t 150, scale is 0.25 and alpha is 63.75, which the
            // cast truncates to 63; t equal to height gives 255.
            float alpha = 255 * scale;
            layoutListener.activity.backButton.setImageResource(R.mipmap.white_back);
            if (!layoutListener.activity.collected) {
                layoutListener.activity.collectButton.setBackgroundResource(R.drawable.like);
            } else {
                layoutListener.activity.collectButton.setBackgroundResource(R.drawable.like1);
            }
            layoutListener.activity.shareButton.setImageResource(R.drawable.fenxiang);
            layoutListener.activity.rl_title.setBackgroundColor(Color.argb((int) alpha, 144, 151, 166));
        } else {
            // Past the banner, an uncollected room switches to like_black, while a collected one
            // keeps like1 in all three bands.
            layoutListener.activity.backButton.setImageResource(R.mipmap.back);
            if (!layoutListener.activity.collected) {
                layoutListener.activity.collectButton.setBackgroundResource(R.mipmap.like_black);
            } else {
                layoutListener.activity.collectButton.setBackgroundResource(R.drawable.like1);
            }
            layoutListener.activity.shareButton.setImageResource(R.mipmap.fenxiang_balck);
            layoutListener.activity.rl_title.setBackgroundColor(layoutListener.activity.getResources().getColor(R.color.white));
        }
    }
}
