// Stand-in for the Baidu search SDK: the result of an indoor POI search. The app starts none, so the
// stand-in never delivers one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
    private PoiIndoorResult() {
    }
}
