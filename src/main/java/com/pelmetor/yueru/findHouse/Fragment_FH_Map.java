/*
 * Shows a Baidu map of rental communities around the device's position, and a paged popup list of
 * the rooms in whichever community marker the user taps. Location fixes from the LocationClient
 * set the lat and lon fields and post message 4 to the shared Handler. The Handler recenters the
 * map and starts a worker thread that fetches the nearby communities; that reply comes back as
 * message 1, which draws one marker per community plus a circle. A marker tap resets page to 1 and
 * fetches the first page of rooms (message 2, which builds the popup); each scroll to the bottom
 * raises page and fetches the next page (message 3, appended to roomList). Failures come back as
 * message 9 (server message) or 0 (exception), and both show a toast.
 */
package com.pelmetor.yueru.findHouse;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.AddressModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.RoomListModel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.OnRefreshListener;
import com.pelmetor.yueru.util.RefreshListView;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图找房
 */
public class Fragment_FH_Map extends Fragment implements OnRefreshListener {
    /**
     * Request code passed to requestPermissions in onCreateView; onRequestPermissionsResult
     * switches on it to recognise the reply to that request.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;//定位权限

    MapView main_mapview;
    BaiduMap mBaiduMap;
    /**
     * Only holds the marker added last in initAddress; marker taps read the tapped marker passed
     * to the click listener, not this field.
     */
    Marker marker;//标记点
    /**
     * Recreated by every showPopupWindow call, so the footer and header calls in the Handler and
     * in onLoadingMore act on the list in the popup built most recently.
     */
    private RefreshListView act_popmaphouselist;
    /**
     * Replaced together with the list view in showPopupWindow; message 3 calls
     * notifyDataSetChanged on it after appending a page to roomList.
     */
    private Adapter_MapHouseList adapter_mapHouseList;
    /**
     * 传给服务器得页卡数
     */
    private int page = 1;
    /**
     * 传给服务器得每页数据数
     */
    private int rows = 10;
    /**
     * 小区总条目数
     */
    private int total;
    /**
     * 纬度
     */
    private double lat = 34.779776;
    /**
     * 经度
     */
    private double lon = 113.726515;

    /**
     * Set from message 1; index i of this list matches the "position" value stored on the i-th
     * marker, which is how a tap finds its community.
     */
    List<AddressModel> addressModelList;//得到地图小区列表
    /**
     * 小区id
     */
    private int commID;
    /**
     * The rooms of the current community; message 2 replaces it with the first page and message 3
     * appends later pages to this same reference.
     */
    private List<RoomListModel> roomList;
    /**
     * Kept so an open popup can be dismissed before a new one is shown and when the fragment is
     * destroyed.
     */
    private PopupWindow popupWindow;

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so the two must stay paired.
     */
    SDKReceiver mReceiver;
    /**
     * 请求得参数
     */
    private Map<String, String> prarm;

    /**
     * Sets up the map, SDK broadcast receiver, permissions and location client, then starts
     * location on a background thread; the rest of the flow is driven by location callbacks.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /***
         * 使用地图sdk前需先初始化BDMapManager.
         * BDMapManager是全局的，在整个应用程序中只需要执行一次初始化动作.
         * 由于BDMapManager是全局的，可放在应用程序入口处调用，
         * 此处调用BDMapManager的初始化是为了大家更clear的了解流程
         */
        SDKInitializer.initialize(getActivity().getApplicationContext());
        // The SDK is initialised above before this inflate, because the layout contains the
        // MapView.
        View view = inflater.inflate(R.layout.fragment_fh_map, container, false);
        main_mapview = (MapView) view.findViewById(R.id.main_mapview);
        //获取地图控制器
        mBaiduMap = main_mapview.getMap();
        //不显示卫星图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        // These two action strings are the only ones the receiver's IntentFilter matches.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mReceiver = new SDKReceiver();
        // Registered with the activity, not the fragment, so it must be unregistered through
        // getActivity() in onDestroyView before the view goes away.
        getActivity().registerReceiver(mReceiver, iFilter);

        //相关权限
        //   获取 READ_PHONE_STATE 权限
        if (Build.VERSION.SDK_INT >= 23) {
            // Runtime permissions exist only from API 23, so older devices skip this block.
            if (getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Only READ_PHONE_STATE is checked, but when it is missing all five permissions
                // are requested together under one request code.
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        BAIDU_READ_PHONE_STATE);
            }
        }

        //1. 创建LocationClient实例或者使用全局对象
        locationClient = new LocationClient(getActivity());
        //2. 注册LocationListener监听器
        locationClient.registerLocationListener(myListener);

        //3. 配置定位SDK参数
        initLocation();

        //获得地图经纬度
        getJingweidu();
        // At this point no community data has been requested; the first request happens only after
        // the first location fix arrives as message 4.
        return view;
    }


    /**
     * 添加地图小区点
     *
     * @param pointList
     */
    private void initAddress(List<LatLng> pointList) {
        //定义 Marker 坐标点
        for (int i = 0; i < pointList.size(); i++) {
            // Point i is added with extra info "position" = i, so the list passed in must be in
            // the same order as addressModelList.
            LatLng point = pointList.get(i);

            //构建 Marker 图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.dituicon);
            //构建 MarkerOption，用于在地图上添加 Marker
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
            //在地图上添加 Marker，并显示
            marker = (Marker) mBaiduMap.addOverlay(option);
            //往marker添加数据
            Bundle bundle = new Bundle();
            // For example, the third community in addressModelList gets position 2, and a tap on
            // it resolves through addressModelList.get(2).
            bundle.putInt("position", i);//点击时可以得到marker 获得集合中相应数据
            marker.setExtraInfo(bundle);

            //使用完成后需要及时回收图标资源
            bitmap.recycle();

        }
    }

    /**
     * 地图显示圆
     */
    private void initMapView() {
        // Uses the current lat and lon fields, which the latest location fix has set, so the
        // circle follows the newest position rather than a fixed point.
        LatLng pt1 = new LatLng(lat, lon);
        //定义 OverlayOptions
        CircleOptions ooCircle = new CircleOptions();
        // The fill colour has alpha 0x40, so it is mostly transparent over the map, while the
        // stroke uses the same colour with full alpha.
        ooCircle.center(pt1)
                .radius(5000)
                .fillColor(0x40ffa72a)
                .stroke(new Stroke(2, 0xffffa72a));
        //在地图上显示圆
        mBaiduMap.addOverlay(ooCircle);
    }

    /**
     * 定位
     */
    private void initLocation() {

        // Builds the location options once; they only take effect when setLocOption is called at
        // the end, which must happen before getJingweidu starts the client.
        LocationClientOption option = new LocationClientOption();
        /**
         * 可选，设置定位模式，默认高精度
         * LocationMode.Hight_Accuracy：高精度；
         * LocationMode. Battery_Saving：低功耗；
         * LocationMode. Device_Sensors：仅使用设备；
         */

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        /**
         * 可选，设置返回经纬度坐标类型，默认gcj02
         * gcj02：国测局坐标；
         * bd09ll：百度经纬度坐标；
         * bd09：百度墨卡托坐标；
         * 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
         */

        option.setCoorType("bd09ll");

        /**
         * 可选，设置发起定位请求的间隔，int类型，单位ms
         * 如果设置为0，则代表单次定位，即仅定位一次，默认为0
         * 如果设置非0，需设置1000ms以上才有效
         */

        option.setScanSpan(1000);

        /**
         * 可选，设置是否需要地址信息
         */

        option.setIsNeedAddress(true);

        /**
         * 可选，设置是否使用gps，默认false
         * 使用高精度和仅用设备两种定位模式的，参数必须设置为true
         */

        option.setOpenGps(true);

        /**
         * 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
         */

        option.setLocationNotify(true);

        /**
         * 可选，设置是否需要位置语义化结果
         */

        option.setIsNeedLocationDescribe(true);

        /**
         * 可选，设置是否需要周边POI信息
         */

        option.setIsNeedLocationPoiList(true);

        /**
         * 可选，定位SDK内部是一个service，并放到了独立进程。
         * 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
         */

        option.setIgnoreKillProcess(false);

        /***
         * 可选，设置是否收集Crash信息，默认收集，即参数为false
         */

        option.SetIgnoreCacheException(false);

        /**
         * 可选，设置是否需要过滤GPS仿真结果，参数为false时过滤
         */

        option.setEnableSimulateGps(false);

        // Must run after the LocationClient is created in onCreateView and before start() in
        // getJingweidu.
        locationClient.setLocOption(option);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode为BAIDU_READ_PHONE_STATE且用户点击允许才可以调用相应方法，
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            default:
                break;
        }
    }

    //4. 开始定位
    private LocationClient locationClient = null;

    /**
     * Starts the LocationClient on a new thread; results arrive later through myListener, not as a
     * return value.
     */
    private void getJingweidu() {
        new Thread() {
            public void run() {

                // With the scan span of 1000 set in initLocation, the client keeps delivering
                // fixes, and each one posts message 4.
                locationClient.start();//开始扫描
                super.run();
            }
        }.start();

    }

    /**
     * Registered on the LocationClient in onCreateView; this is the entry point of the whole data
     * flow.
     */
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * Each fix writes the lat and lon fields and then posts message 4; later steps read those
     * fields instead of the values put in the bundle.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            /**
             * 获得位置之后定义地图地点
             */
            lat = location.getLatitude();
            // The fields are written before the message is sent, so by the time message 4 is
            // handled, lat and lon already hold this fix.
            lon = location.getLongitude();

            Message message = new Message();
            // Message 4 makes the Handler recenter the map at zoom 14 and call getData.
            message.what = 4;
            Bundle bundle = new Bundle();
            bundle.putDouble("lat", location.getLatitude());
            bundle.putDouble("lon", location.getLongitude());
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    /**
     * Posts the current lat and lon to the community endpoint on a worker thread and returns the
     * parsed communities to the Handler as message 1.
     */
    private void getData() {
        new Thread() {
            public void run() {
                try {
                    // Distance is always sent empty; only the latitude and longitude vary between
                    // calls.
                    final Map<String, String> prarm = new HashMap<String, String>();
                    prarm.put("Distance", "");
                    prarm.put("Lat", String.valueOf(lat));
                    prarm.put("Lng", String.valueOf(lon));

                    //解析json数据返回的数据
                    UrlUtil u = new UrlUtil();
                    // postHttpRequest runs the network call on this worker thread, which keeps it
                    // off the thread the Handler uses.
                    String mapXiaoQuUrl = u.getMapXiaoQuUrl();
                    HttpRequest req = new HttpRequest(mapXiaoQuUrl);
                    String postHttpRequest = req.postHttpRequest(prarm);
                    //使用Gson来解析错误码和错误参数
                    Gson gson = new Gson();
                    // If the reply cannot be parsed, or has no error code, the exception drops
                    // into the catch below and becomes message 0.
                    ResultModel resultModel = gson.fromJson(postHttpRequest, ResultModel.class);
                    //判断返回码
                    String errorCode = resultModel.getErrorCode();
                    // "00" is the only code treated as success; any other code has its server
                    // message shown through message 9.
                    if (errorCode.equals("00")) {
                        Log.i("地图信息=====", postHttpRequest);

                        //用一个类来接收-Rows下的数据mapAddressModel
                        Object rows = resultModel.getRows();
                        /**
                         * 如何使用Gson解析多层json串
                         */
                        String s = gson.toJson(rows);
                        // Rows arrives as a generic Object, so it is turned back into JSON and
                        // parsed a second time with the AddressModel list type.
                        List<AddressModel> addressModels = GsonUtils.GsonToList(s, new TypeToken<List<AddressModel>>() {
                        });

                        // The list is put into a Bundle as Serializable, and case 1 reads it back
                        // under the same "addressModels" key.
                        Message message = new Message();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("addressModels", (Serializable) addressModels);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        // Message 9 carries the server's error text in obj, and case 9 shows it as
                        // a toast.
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    // Every exception type ends in the same message 0, so the user sees one
                    // generic network toast whatever the cause.
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }

    /**
     * Created with no arguments, so it is bound to the looper of the thread that constructs the
     * fragment; the worker threads and the location listener post here so that map and list work
     * runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes: 0 exception, 1 communities, 2 first room page, 3 next room page, 4 location
            // fix, 9 server error.
            switch (msg.what) {
                // The getActivity() check avoids building a toast once the fragment has been
                // detached from its activity.
                case 9:
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 0:
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Replaces the community list and rebuilds every overlay from it.
                case 1:
                    addressModelList = (List<AddressModel>) msg.getData().getSerializable("addressModels");
                    List<LatLng> list = new ArrayList();
                    //定义 Marker 坐标点-遍历集合，将数据添加到地图上

                    for (int i = 0; i < addressModelList.size(); i++) {
                        // The lat and lng of each AddressModel are parsed with Double.valueOf, so
                        // a value that is not a number throws here, on the Handler's thread.
                        LatLng latLng = new LatLng(Double.valueOf(addressModelList.get(i).getLat()), Double.valueOf(addressModelList.get(i).getLng()));
                        list.add(latLng);
                    }
                    // Clearing first removes the markers and circle from the previous fix, since
                    // each new fix leads to another message 1.
                    mBaiduMap.clear();
                    initAddress(list);
                    // The circle is drawn after clear(), so it survives only until the next
                    // message 1.
                    initMapView();

                    //点击地图标记的点弹出小区
                    mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                        // Looks up the tapped community through the marker's stored index,
                        // restarts paging at page 1 and requests its first page of rooms.
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            //转换对应小区的CommID
                            commID = addressModelList.get(marker.getExtraInfo().getInt("position")).getCommID();

                            //点击出现小区列表
                            page = 1;
                            getHouseList(commID);

                            // Returning false leaves the tap unconsumed.
                            return false;
                        }
                    });

                    break;
                // The total stored here is what onLoadingMore and case 3 compare page counts
                // against.
                case 2:
                    //请求回来数据条数
                    total = msg.getData().getInt("total");
                    //请求回来的地图小区列表
                    roomList = (List<RoomListModel>) msg.getData().getSerializable("roomLists");

                    //popupwindow弹出小区列表
                    showPopupWindow(roomList);

                    /**
                     * 当数据加载完毕时，进入下面的逻辑
                     */
                    if (total <= rows) {
                        // Example: with rows 10 and total 8, the first page already holds
                        // everything, so the footer is set to complete and paging stops.
                        act_popmaphouselist.loadCompleteFooterView();
                    }
                    break;
                // Appends to the roomList reference that was handed to showPopupWindow in case 2,
                // then tells the adapter to redraw.
                case 3:
                    //原来的数据
                    roomList.addAll((List<RoomListModel>) msg.getData().getSerializable("roomLists"));
                    //刷新
                    adapter_mapHouseList.notifyDataSetChanged();

                    /**
                     * 到底
                     */
                    if (page * rows > total) {
                        // Example with rows 10 and total 25: page 2 gives 20, not above 25, so the
                        // footer is hidden; page 3 gives 30, above 25, so loading is marked
                        // complete.
                        act_popmaphouselist.loadCompleteFooterView();
                    } else {
                        act_popmaphouselist.hideFooterView();
                    }
                    break;
                // Recenters the map on the newest fix and fetches the communities around it, so
                // every fix repeats the fetch.
                case 4:
                    //(1).通过该经纬度获取到相应的位置坐标，并定义地图地点
                    LatLng cenpt = new LatLng(lat, lon);

                    //定义地图状态
                    MapStatus mMapStatus = new MapStatus.Builder()
                            .target(cenpt)
                            .zoom(14)
                            .build();

                    //(2).定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);

                    //(4).改变地图状态
                    mBaiduMap.setMapStatus(mMapStatusUpdate);

                    //获得该位置的小区坐标
                    getData();
                    // Since the location client keeps reporting, the path from case 4 through
                    // getData to case 1 runs again on later fixes.
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 获取小区列表
     */
    private void getHouseList(final int communityId) {
        // This request posts code 2 together with the server's total, which replaces the popup and
        // its list. getNextHouseList posts code 3 instead, which appends to the current list.
        new Thread() {
            // Reads the page field when the thread runs, not when getHouseList is called; a marker
            // tap sets it to 1 just before this call.
            public void run() {
                try {

                    Map<String, String> maps = new HashMap<>();
                    // Only CommID, page and rows carry values; every other filter is sent as an
                    // empty string.
                    maps.put("CommID", String.valueOf(communityId));
                    maps.put("AreaID", "");
                    maps.put("Price", "");
                    maps.put("PriceEnd", "");
                    maps.put("CheckStatus", "");
                    maps.put("IsPromotion", "");
                    maps.put("RentalStateWhere", "");
                    maps.put("BaseLin", "");
                    maps.put("BaseLinId", "");
                    maps.put("ZoneID", "");
                    maps.put("RoomNumInfo", "");
                    maps.put("RoomType", "");
                    maps.put("StyleCode", "");
                    maps.put("KeyWord", "");
                    // Sends whatever page currently holds. onLoadingMore advances it and a marker
                    // click resets it to 1.
                    maps.put("page", String.valueOf(page));
                    // Rows is fixed at 10, and the paging checks in case 2, case 3 and
                    // onLoadingMore all rely on this same field.
                    maps.put("rows", String.valueOf(rows));

                    //解析json数据返回的数据
                    UrlUtil u = new UrlUtil();
                    String homeListUrl = u.getMapHomeListUrl();

                    HttpRequest req = new HttpRequest(homeListUrl);
                    String postHttpRequest = req.postHttpRequest(maps);
                    //使用Gson来解析错误码和错误参数
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(postHttpRequest, ResultModel.class);
                    //判断返回码
                    String errorCode = resultModel.getErrorCode();
                    // Same "00" success check as getData; other codes go to message 9 and
                    // exceptions to message 0.
                    if (errorCode.equals("00")) {

                        //用一个类来接收-Rows下的数据
                        Object rows = resultModel.getRows();

                        /**
                         * 获取条目数
                         */
                        int total = resultModel.getTotal();

                        //如何使用Gson解析多层json串
                        String s = gson.toJson(rows);
                        // Rows is serialised back to JSON and parsed again as a RoomListModel
                        // list, as in getData.
                        List<RoomListModel> list = GsonUtils.GsonToList(s, new TypeToken<List<RoomListModel>>() {
                        });

                        /**
                         * 往bundle里放值
                         */
                        Bundle bundle = new Bundle();
                        // The keys "roomLists" and "total" must match the reads in case 2 of the
                        // Handler.
                        bundle.putSerializable("roomLists", (Serializable) list);
                        bundle.putInt("total", total);

                        Message message = new Message();

                        // Code 2 rebuilds the popup from this page instead of appending.
                        message.what = 2;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }

                super.run();
            }
        }.start();
    }

    /***
     * 获取下一页数据
     */
    private void getNextHouseList(final int communityId) {
        // Same request as getHouseList, except that it does not send total back and reports
        // through code 3, which appends rather than rebuilds.
        new Thread() {
            public void run() {
                try {

                    Map<String, String> maps = new HashMap<>();
                    maps.put("CommID", String.valueOf(communityId));
                    maps.put("AreaID", "");
                    maps.put("Price", "");
                    maps.put("PriceEnd", "");
                    maps.put("CheckStatus", "");
                    maps.put("IsPromotion", "");
                    maps.put("RentalStateWhere", "");
                    maps.put("BaseLin", "");
                    maps.put("BaseLinId", "");
                    maps.put("ZoneID", "");
                    maps.put("RoomNumInfo", "");
                    maps.put("RoomType", "");
                    maps.put("StyleCode", "");
                    maps.put("KeyWord", "");
                    // onLoadingMore has already raised page before calling this method, so this
                    // sends the next page number.
                    maps.put("page", String.valueOf(page));
                    maps.put("rows", String.valueOf(rows));

                    //解析json数据返回的数据
                    UrlUtil u = new UrlUtil();
                    String homeListUrl = u.getMapHomeListUrl();

                    HttpRequest req = new HttpRequest(homeListUrl);
                    String postHttpRequest = req.postHttpRequest(maps);
                    //使用Gson来解析错误码和错误参数
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(postHttpRequest, ResultModel.class);
                    //判断返回码
                    String errorCode = resultModel.getErrorCode();
                    if (errorCode.equals("00")) {

                        //用一个类来接收-Rows下的数据
                        Object rows = resultModel.getRows();

                        //如何使用Gson解析多层json串
                        String s = gson.toJson(rows);
                        List<RoomListModel> list = GsonUtils.GsonToList(s, new TypeToken<List<RoomListModel>>() {
                        });

                        /**
                         * 往bundle里放值
                         */
                        Bundle bundle = new Bundle();
                        // Only the rows go into the bundle; total stays as set by the first-page
                        // reply in case 2.
                        bundle.putSerializable("roomLists", (Serializable) list);

                        Message message = new Message();
                        // Case 3 appends this page to roomList and decides from page and total
                        // whether more can be loaded.
                        message.what = 3;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }

                super.run();
            }
        }.start();
    }

    /**
     * 创建popwindow弹出小区列表
     */

    private void showPopupWindow(final List<RoomListModel> list) {

        /**
         * 弹出小区列表
         */
        //1.初始化自定义布局
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_popupwindowmaphouselist, null);

        //2.创建PopWindow
        if (popupWindow != null && popupWindow.isShowing()) {
            // Dismissing the old popup first stops popups from stacking when another marker is
            // tapped while one is open.
            popupWindow.dismiss();
        }
        // A new popup, list view and adapter are made on every first-page load, so the list fields
        // always refer to the newest popup.
        popupWindow = new PopupWindow(contentView);

        //3.设置PopWindow属性
        popupWindow.setContentView(contentView);
        // The popup spans the full width, and its height follows its content.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置全屏弹出
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置屏幕高度

        //获取PopWindow的控件
        act_popmaphouselist = (RefreshListView) contentView.findViewById(R.id.act_popmaphouselist);

        //实例化适配器
        adapter_mapHouseList = new Adapter_MapHouseList(getActivity().getApplicationContext(), list);

        //为自定义下拉条添加适配器
        act_popmaphouselist.setAdapter(adapter_mapHouseList);

        //自定义下拉条监听
        act_popmaphouselist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), Activity_FH_HouseInfo.class);

                // The tapped position is moved down by one before indexing, so row position 1
                // opens the first room in the list.
                intent.putExtra("iRoomNo", list.get(position - 1).getIRoomNO());
                startActivity(intent);
            }
        });

        //监听刷新
        act_popmaphouselist.setOnRefreshListener(this);

        /*退出popmaphouselist*/
        ImageView act_popmaphouseimg = (ImageView) contentView.findViewById(R.id.act_popmaphouseimg);
        // The close icon only dismisses the popup; page, total and roomList keep their values
        // until the next marker tap.
        act_popmaphouseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls dismiss on whatever popupWindow holds when clicked, which is the popup
                // built most recently.
                popupWindow.dismiss();
            }
        });

        //最后把PopWindow添加到父窗体上
        popupWindow.showAsDropDown(main_mapview, 0, -1620);
    }


    /**
     * A pull-down only hides the header again; it does not reload data.
     */
    @Override
    public void onDownPullRefresh() {
        // act_popmaphouselist is only set once a popup has been shown, and this listener is
        // registered on that list.
        act_popmaphouselist.hideHeaderView();
    }

    //监听list滑动到底
    @Override
    public void onLoadingMore() {
        // page is incremented before the request is made, so getNextHouseList sends the new page
        // number.
        page++;
        //LogUtil是自定义方法，在util中
        //为了方便观察内容
        new LogUtil("地图房源加载====", commID + "", Log.DEBUG);
        // The rows before this page are compared with total, which holds the item count the server returned.
        if ((page - 1) * rows < total) {
            // Example with rows 10 and total 25: page becomes 2 (10 < 25, fetch), then 3 (20 < 25,
            // fetch), then 4 (30 is not below 25, no request).
            getNextHouseList(commID);
        }
    }

    /**
     * Undoes the setup from onCreateView: stops location updates, unregisters the receiver and
     * destroys the map view.
     */
    @Override
    public void onDestroyView() {
        // Stopping the client first ends the fixes, so no further message 4 is posted to trigger
        // map work.
        locationClient.stop();
        // Must match the registerReceiver call on the same activity in onCreateView.
        getActivity().unregisterReceiver(mReceiver);
        main_mapview.onDestroy();
        super.onDestroyView();
    }

    /**
     * The popup outlives the view, so it is dismissed here once the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {

        // popupWindow stays null if no marker was ever tapped, hence the null check.
        if (popupWindow != null && popupWindow.isShowing()
                ) {
            popupWindow.dismiss();

        }
        super.onDestroy();
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {
        /**
         * Called for the "permission check error" and "network error" broadcasts registered in
         * onCreateView.
         */
        public void onReceive(Context context, Intent intent) {
            // Reads the action of the broadcast that was received.
            String s = intent.getAction();
        }
    }
}
