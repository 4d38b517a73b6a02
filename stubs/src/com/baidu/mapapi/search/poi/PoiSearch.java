// Stand-in for the Baidu search SDK: nearby POI search. The POI data comes from the backend stand-in
// (POST https://api.m.rental.example/api/Standin/Poi, form keyword/lat/lng/radius, reply a JSON array of
// {"name","address","lat","lng","tag"}); this class keeps the entries whose name, address or tag contains
// the keyword and that lie within the radius, sorts and limits them as asked, and reports a PoiResult to the
// listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    static final String POI_URL = "https://api.m.rental.example/api/Standin/Poi";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the search on a worker thread; false when the option lacks a keyword or a location.
     */
    public boolean searchNearby(final PoiNearbySearchOption option) {
        if (option == null || option.keyword == null || option.location == null) {
            return false;
        }
        final String keyword = option.keyword;
        final LatLng center = option.location;
        final int radius = option.radius;
        final int pageCapacity = option.pageCapacity;
        final PoiSortType sortType = option.sortType;
        // Each call starts its own thread, so two overlapping searches may report in either order.
        new Thread() {
            @Override
            public void run() {
                PoiResult result;
                try {
                    List<PoiEntry> entries = fetch(keyword, center, radius);
                    List<PoiInfo> found = filter(entries, keyword, center, radius, sortType, pageCapacity);
                    if (found.isEmpty()) {
                        result = new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
                    } else {
                        result = new PoiResult(SearchResult.ERRORNO.NO_ERROR, found);
                    }
                } catch (IOException | RuntimeException e) {
                    // A non-200 reply or JSON that does not parse also lands here, so all failures
                    // read as NETWORK_ERROR.
                    result = new PoiResult(SearchResult.ERRORNO.NETWORK_ERROR, null);
                }
                final PoiResult poiResult = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnGetPoiSearchResultListener l = listener;
                        if (l != null) {
                            l.onGetPoiResult(poiResult);
                        }
                    }
                });
            }
        }.start();
        return true;
    }

    /**
     * Drops the listener, so searches still running report to no one.
     */
    public void destroy() {
        listener = null;
    }

    private static List<PoiEntry> fetch(String keyword, LatLng center, int radius) throws IOException {
        String form = "keyword=" + URLEncoder.encode(keyword, "UTF-8")
                + "&lat=" + center.latitude
                + "&lng=" + center.longitude
                + "&radius=" + radius;
        HttpURLConnection connection = (HttpURLConnection) new URL(POI_URL).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            List<PoiEntry> entries = new Gson().fromJson(body.toString("UTF-8"),
                    new TypeToken<List<PoiEntry>>() {
                    }.getType());
            // A reply of JSON null gives an empty list, so the search reports RESULT_NOT_FOUND
            // rather than failing.
            return entries == null ? new ArrayList<PoiEntry>() : entries;
        } finally {
            connection.disconnect();
        }
    }

    static List<PoiInfo> filter(List<PoiEntry> entries, String keyword, LatLng center, int radius,
                                PoiSortType sortType, int pageCapacity) {
        List<PoiEntry> hits = new ArrayList<>();
        for (PoiEntry entry : entries) {
            if (entry == null || !(contains(entry.name, keyword) || contains(entry.address, keyword)
                    || contains(entry.tag, keyword))) {
                continue;
            }
            entry.distance = DistanceUtil.getDistance(center, new LatLng(entry.lat, entry.lng));
            if (entry.distance <= radius) {
                hits.add(entry);
            }
        }
        // Any other sortType, or null, keeps hits in the order the backend sent them.
        if (sortType == PoiSortType.distance_from_near_to_far) {
            Collections.sort(hits, new Comparator<PoiEntry>() {
                @Override
                public int compare(PoiEntry a, PoiEntry b) {
                    return Double.compare(a.distance, b.distance);
                }
            });
        }
        List<PoiInfo> found = new ArrayList<>();
        for (PoiEntry entry : hits) {
            // Capacity 0 or less keeps every hit; with capacity 10 and 14 hits, the first 10
            // (nearest when sorted) are kept.
            if (pageCapacity > 0 && found.size() == pageCapacity) {
                break;
            }
            PoiInfo info = new PoiInfo();
            info.name = entry.name;
            info.address = entry.address;
            info.location = new LatLng(entry.lat, entry.lng);
            found.add(info);
        }
        return found;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }

    /** One entry of the POI data as the backend stand-in sends it; tag (a category word) may be absent. */
    static class PoiEntry {
        String name;
        String address;
        double lat;
        double lng;
        String tag;
        /** Metres from the search centre, worked out here. */
        transient double distance;
    }
}
