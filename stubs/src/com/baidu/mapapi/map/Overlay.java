// Stand-in for the Baidu map SDK: something drawn on a BaiduMap (marker, circle), with the Bundle the app
// attaches to it.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {
    /** The map it is on; null once removed. */
    BaiduMap map;
    private Bundle extraInfo;

    Overlay() {
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }
}
