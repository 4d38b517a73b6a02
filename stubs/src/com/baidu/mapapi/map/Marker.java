// Stand-in for the Baidu map SDK: a marker overlay (icon at a position).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Draws this marker above every other overlay of its map.
     */
    public void setToTop() {
        if (map != null) {
            map.moveToTop(this);
        }
    }
}
