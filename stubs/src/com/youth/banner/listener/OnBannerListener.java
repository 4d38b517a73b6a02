// Stand-in for com.youth.banner 1.4 (listener.OnBannerListener): a tap on a banner image, with the 0-based
// index of the image in the list given to setImages.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
