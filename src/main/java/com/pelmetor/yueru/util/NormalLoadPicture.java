/*
 * Loads one image from a URL into an ImageView with Glide, using the view's own context.
 */
package com.pelmetor.yueru.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 按地址加载一张网络图片到 ImageView。
 */
public class NormalLoadPicture {

    public void getPicture(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
