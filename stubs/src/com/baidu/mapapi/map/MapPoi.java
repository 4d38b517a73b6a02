// Stand-in for the Baidu map SDK: a point of interest printed on the base map, handed to
// OnMapClickListener.onMapPoiClick. The stand-in map prints none, so none is ever made.
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
