// Stand-in for com.youth.banner 1.4 (loader.ImageLoaderInterface): makes the view for one banner page and
// draws the image at path into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    /** The page view; null lets the banner use a plain ImageView. */
    T createImageView(Context context);
}
