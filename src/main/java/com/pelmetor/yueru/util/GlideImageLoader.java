/*
 * The banner calls this for each page; Glide loads the page's path, whatever model type it is,
 * into that page's ImageView with default scaling.
 */
package com.pelmetor.yueru.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图图片加载器：用 Glide 把 path（图片地址）加载到每页的 ImageView。
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
