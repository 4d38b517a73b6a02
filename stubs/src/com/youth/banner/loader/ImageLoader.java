// Stand-in for com.youth.banner 1.4 (loader.ImageLoader): an image loader whose pages are plain ImageViews;
// subclasses only draw the image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
