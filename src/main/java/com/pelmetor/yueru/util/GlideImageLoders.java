/*
 * The banner calls this for each page; fitCenter keeps the image's aspect ratio, so the view may
 * leave empty bands beside or above the picture.
 */
package com.pelmetor.yueru.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 查看大图弹窗的轮播图加载器：整张图片缩放到页面内显示（fitCenter），不裁剪。
 */
public class GlideImageLoders extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).fitCenter().into(imageView);
    }
}
