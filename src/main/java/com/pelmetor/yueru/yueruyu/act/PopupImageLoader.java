/*
 * Loads each picture of the popup banner with Glide from a fixed upload host followed by the
 * path's string form, showing housing_details_perch if loading fails.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoaderInterface;
import com.pelmetor.yueru.R;

class PopupImageLoader implements ImageLoaderInterface {
    private final Activity_YRY_HouseInfo activity;
    PopupImageLoader(Activity_YRY_HouseInfo activity) {
        this.activity = activity;
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // path.toString() is called directly, so a null entry in the image list would throw here.
        Glide.with(context)
                .load("http://upload.anjia.example" + path.toString())
                .error(R.mipmap.housing_details_perch)
                .into((ImageView) imageView);
    }
    @Override
    public View createImageView(Context context) {
        return null;
    }
}
