// Stand-in for the Baidu map SDK: an image for a marker or info window. It keeps its source (a drawable
// resource id or a View) instead of a rendered bitmap; recycle lets go of it.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {
    private int resourceId;
    private View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    public void recycle() {
        resourceId = 0;
        view = null;
    }
}
