package com.pelmetor.yueru.util;

import android.graphics.Bitmap;

import com.fenbevio.tools.utils.MyBitmapUtils;

/**
 * 选中的本地图片按路径解码为缩小后的 Bitmap（上传前压缩用）。
 */
public class PathToBitMap {

    /**
     * Decodes within 640 x 800, the size the newer repair screen uses before uploading.
     */
    public Bitmap decodeBitmap(String path) {
        return MyBitmapUtils.decodeBitmap(path, 640, 800);
    }
}
