/*
 * Shows a map centred on a house position passed in the arguments, marks it with a circle, and
 * lets the user pick a category of nearby places from a radio group; each pick runs a nearby POI
 * search and adds one marker per result. initData reads the arguments and builds centerLocation,
 * then calls setupMap for the listeners, camera and house marker, then setupRadioGroup, whose
 * initial check starts the first search. Results arrive asynchronously in poiResultListener, and
 * the selectedId that searchNearby recorded picks their icon. Tapping a marker opens an info
 * window with the place name and, when currentLocation is known, its distance. A MAP_LEFT_ACTION
 * broadcast updates currentLocation and reruns the last search.
 */
package com.pelmetor.yueru.findHouse.frg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.DistanceUtil;
import com.fenbevio.tools.utils.ToolsUtils;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseFrg;
import com.pelmetor.yueru.util.MyToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HouseMapLeftFrg extends BaseFrg {

    /**
     * The user's position, used only for the distance text; it starts from the "lnt" argument and
     * each broadcast replaces it. When it is null, the info window leaves the distance line unset.
     */
    private LatLng currentLocation;

    @BindView(R.id.mapView)
    TextureMapView mapView;


    BaiduMap baiduMap;
    /**
     * Created with the fragment and released in onDestroy; setupMap attaches its result listener
     * before any search is sent.
     */
    private PoiSearch poiSearch = PoiSearch.newInstance();
    @BindView(R.id.map_rg)
    RadioGroup map_rg;

    /**
     * One descriptor shared by every marker: it is reassigned for each POI and again in
     * addHouseMarker, and onDestroy recycles whichever descriptor it holds last.
     */
    private BitmapDescriptor markerIcon;
    /**
     * Radio button id of the most recent search; it stays 0 until the first search, and 0 matches
     * no case in showPoiResults.
     */
    private int selectedId = 0;
    //偏移量
    private int infoWindowYOffset = -65;
    /**
     * Holds only the POI markers of the current search; the house marker and circle are not in it,
     * so clearing it leaves them on the map.
     */
    List<Marker> markers = new ArrayList<>();
    private MyReceiver receiver;

    /**
     * Numeric strings from the arguments, parsed into centerLocation.
     */
    String latitudeText, longitudeText;


    LatLng centerLocation;
    String keyword;

    /**
     * A null result or RESULT_NOT_FOUND shows a toast; only NO_ERROR adds markers, and any other
     * error code does nothing.
     */
    OnGetPoiSearchResultListener poiResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND){
                MyToastUtils.showShortToast(activity, "未找到结果");
                return;
            }
            if (poiResult.error == SearchResult.ERRORNO.NO_ERROR){
                List<PoiInfo> poiResultAllPoi = poiResult.getAllPoi();
                showPoiResults(poiResultAllPoi);

            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.frg_housemapleft,null);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // "lnt" may be absent, which leaves currentLocation null. "lat" and "lng" must be present
        // numeric strings, because Double.valueOf throws on null or unparsable text.
        currentLocation = getArguments().getParcelable("lnt");
        latitudeText = getArguments().getString("lat");
        longitudeText = getArguments().getString("lng");

        centerLocation = new LatLng(Double.valueOf(latitudeText),Double.valueOf(longitudeText));

        // setupMap must run first: the radio group's initial check sends a search, and that needs
        // the result listener and baiduMap already set.
        setupMap();
        setupRadioGroup();
    }

    private void setupMap() {
        poiSearch.setOnGetPoiSearchResultListener(poiResultListener);

        baiduMap = mapView.getMap();
        // Zoom 14, centred on the house, with no animation.
        MapStatusUpdate u = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder()
                        .target(centerLocation)
                        .zoom(14)
                        .build());
        //设置地图的状态
        baiduMap.setMapStatus(u);

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes any open info window.
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(final MapPoi mapPoi) {
                return false;
            }
        });
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showInfoWindow(marker);
                return false;
            }
        });

        addHouseMarker();
    }

    private void setupRadioGroup() {

        map_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // checkedId is -1 when the group is cleared; then nothing is removed and no search
                // runs.
                if (centerLocation != null) {
                    if (checkedId != -1) {

                        // Old markers and any open window are removed before each new search, so
                        // categories never mix on the map.
                        if (markers.size() > 0) {

                            for (Marker marker : markers) {
                                marker.remove();
                            }
                        }

                        baiduMap.hideInfoWindow();
                        markers.clear();
                        // The search covers 3000 m around the house (not the user), sorts nearest
                        // first and requests up to 50 results per page; searchNearby adds the
                        // keyword.
                        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
                        poiNearbySearchOption.location(centerLocation)
                                .radius(3000)
                                .sortType(PoiSortType.distance_from_near_to_far)
                                .pageCapacity(50);

                        // An id not listed here sends no search, although the markers have already
                        // been cleared above.
                        switch (checkedId) {
                            case R.id.rb_bus://公交
                                searchNearby(checkedId, poiNearbySearchOption, "公交站");
                                break;
                            case R.id.rb_catering://餐饮
                                searchNearby(checkedId, poiNearbySearchOption, "餐饮");
                                break;
                            case R.id.rb_shopping://购物
                                searchNearby(checkedId, poiNearbySearchOption, "购物");
                                break;
                            case R.id.rb_bank://金融
                                searchNearby(checkedId, poiNearbySearchOption, "银行");
                                break;
                            case R.id.rb_attractions://旅游
                                searchNearby(checkedId, poiNearbySearchOption, "景点");
                                break;
                            case R.id.rb_supermarket://超市
                                searchNearby(checkedId, poiNearbySearchOption, "超市");
                                break;
                            case R.id.rb_movie://电影院
                                searchNearby(checkedId, poiNearbySearchOption, "电影院");
                                break;
                            case R.id.rb_train://交通站
                                searchNearby(checkedId,  poiNearbySearchOption,"地铁");
                                break;
                        }
                    }
                }
            }
        });
        // Checking the first button fires the listener above and starts the initial search.
        map_rg.check(R.id.rb_bus);
    }

    /**
     * Records the id and keyword so showPoiResults can pick the icon and a broadcast can repeat
     * the search, then sends it; the result comes later in poiResultListener.
     */
    final void searchNearby(int checkedId, PoiNearbySearchOption poiNearbySearchOption, String searchKeyword) {
        selectedId = checkedId;
        keyword = searchKeyword;
        poiNearbySearchOption.keyword(searchKeyword);
        poiSearch.searchNearby(poiNearbySearchOption);
    }


    /**
     * The icon follows selectedId as it stands when the results arrive. Each marker gets its
     * PoiInfo in a bundle, which showInfoWindow reads back.
     */
    public void showPoiResults(List<PoiInfo> poiInfos) {
        for (PoiInfo poiInfo : poiInfos) {
            LatLng latLng = poiInfo.location;
            switch (selectedId) {
                case R.id.rb_bus:
                    markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.landmark_bus);
                    break;
                case R.id.rb_catering:
                    markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.landmark_catering);
                    break;
                case R.id.rb_shopping:
                    markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.landmark_shopping);
                    break;
                case R.id.rb_bank:
                    markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.landmark_bank);
                    break;
                case R.id.rb_attractions:
                    markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.landmark_attractions);
                    break;
                case R.id.rb_supermarket:
                    markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.landmark_supermarket);
                    break;
                case R.id.rb_movie:
                    markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.landmark_movie);
                    break;
                case R.id.rb_train:
                    markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.landmark_train);
                    break;
            }

            MarkerOptions markerOptions = new MarkerOptions().
                    position(latLng).
                    icon(markerIcon).
                   zIndex(14).
                    animateType(MarkerOptions.MarkerAnimateType.grow);

            Marker marker = (Marker) (baiduMap.addOverlay(markerOptions));


            Bundle bundle = new Bundle();

            //info必须实现序列化接口
            bundle.putParcelable("info", poiInfo);
            if (marker != null) {
                marker.setExtraInfo(bundle);
            }
            markers.add(marker);

        }
    }

    /**
     * Pans to the marker, reads the PoiInfo stored under "info" and fills the info window layout.
     * A distance of 850 takes the metre branch; 2300 takes the kilometre branch with 2.3 passed
     * on.
     */
    private void showInfoWindow(final Marker marker) {

        //移动到指定位置
        moveToLocation(marker.getPosition());
        final PoiInfo poiInfo = marker.getExtraInfo().getParcelable("info");

        View infoWindowView = View.inflate(activity, R.layout.map_infowindow, null);
        TextView tv_top = ButterKnife.findById(infoWindowView, R.id.tv_top);
        TextView tv_bottom = ButterKnife.findById(infoWindowView, R.id.tv_bottom);

        tv_top.setText(poiInfo.name);
        if(currentLocation != null){
            double distance = DistanceUtil.getDistance(currentLocation, marker.getPosition());
            if(distance<1000){
                tv_bottom.setText("距我:" +  ToolsUtils.formatInteger(distance + "") + "m");
            }else{
                tv_bottom.setText("距我:" +  ToolsUtils.formatDecimal((distance / 1000.0) + "") + "km");
            }
        }

        // fromView renders the layout into a bitmap, so the window shows a static image, and the
        // null listener leaves taps on it unhandled.
        final InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(infoWindowView), marker.getPosition(), infoWindowYOffset, null);

        // Opening a window replaces any window already shown.
        baiduMap.showInfoWindow(infoWindow);

    }

    /**
     * Marks the house with its own icon and a 5000 m circle, larger than the 3000 m search radius.
     * The fill 0x40FFA72A is the stroke colour with alpha 0x40, so it is translucent, and the
     * stroke is 2 px wide. A PoiInfo named after the listing lets a tap on this marker open the
     * same info window as a POI.
     */
    private void addHouseMarker() {
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(centerLocation).radius(5000).fillColor(0x40FFA72A).stroke(new Stroke(2, 0xFFFFA72A));
        markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.landmark_me);
        MarkerOptions markerOptions = new MarkerOptions().
                position(centerLocation).
                icon(markerIcon).
                zIndex(14).
                animateType(MarkerOptions.MarkerAnimateType.grow);

        PoiInfo poiInfo = new PoiInfo();
        poiInfo.name = "当前房源";
        poiInfo.location = centerLocation;

        Bundle bundle = new Bundle();

        //info必须实现序列化接口
        bundle.putParcelable("info", poiInfo);

        Marker marker = (Marker) (baiduMap.addOverlay(markerOptions));

        marker.setExtraInfo(bundle);
        // Raised above the POI markers, which share zIndex 14.
        marker.setToTop();
        baiduMap.addOverlay(circleOptions);

    }

    private void moveToLocation(LatLng latLng) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * The receiver is registered once and is not unregistered in onStop, so the null check
     * prevents registering a second time after a stop-start cycle; onDestroy unregisters it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (receiver == null) {
            receiver = new MyReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(MAP_LEFT_ACTION);
            activity.registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view gets the fragment's resume and pause calls so its rendering follows the
        // fragment's lifecycle.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // Before BaseFrg unbinds the views, which sets mapView to null.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (markerIcon != null) {
            markerIcon.recycle();
        }
        poiSearch.destroy();
        activity.unregisterReceiver(receiver);
    }

    /**
     * Broadcasts with this action reach MyReceiver while the fragment is registered.
     */
    public static final String MAP_LEFT_ACTION = "com.pelmetor.mapleft";

    /**
     * Takes the new user position from the "mPosition" extra, clears the current markers and
     * repeats the last category search around the house. Only the distances shown in later info
     * windows change.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            currentLocation = intent.getParcelableExtra("mPosition");

            if (markers.size() > 0) {

                for (Marker marker : markers) {
                    marker.remove();
                }
            }
            baiduMap.hideInfoWindow();
            markers.clear();
            PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
            poiNearbySearchOption.location(centerLocation)
                    .radius(3000)
                    .sortType(PoiSortType.distance_from_near_to_far)
                    .pageCapacity(50);
            searchNearby(selectedId, poiNearbySearchOption, keyword);
        }
    }

}
