package com.pelmetor.yueru.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 图形验证码：Base64 文本转 Bitmap。
 */
public class BitMapUtil {

    /**
     * Decodes Base64 image data (any non-Base64 character, such as a leftover ',' of a data: URL
     * prefix, is skipped by the decoder). Returns null if the bytes are not an image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
