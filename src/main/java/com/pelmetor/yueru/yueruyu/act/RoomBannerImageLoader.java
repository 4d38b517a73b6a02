/*
 * Loads the detail banner's pictures with Glide, building each URL through UrlUtil.custPic with 2
 * and the string "1080x605" joined directly to the path. fitCenter then scales the image inside
 * the view, and failed loads show housing_details_perch.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoaderInterface;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.UrlUtil;

class RoomBannerImageLoader implements ImageLoaderInterface {
    private final RoomDetailCallback callback;
    RoomBannerImageLoader(RoomDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        Glide.with(context)
                .load(UrlUtil.custPic(2, "1080x605" + path.toString()))
                .error(R.mipmap.housing_details_perch)
                .fitCenter()
                .into((ImageView) imageView);
    }
    @Override
    public View createImageView(Context context) {
        return null;
    }
}
