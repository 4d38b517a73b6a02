// Stand-in for com.youth.banner 1.4 (listener.OnBannerClickListener, the old click API): a tap on a banner
// image with its raw pager position, which counts the images from 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
