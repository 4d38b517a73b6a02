/*
 * Shows a map centred on the device's location, marks nearby communities fetched from a server,
 * and lists a clicked community's rooms page by page in a popup. The location listener posts its
 * fix to handler. Handler code 4 recentres the map and starts getData, and getData's worker thread
 * posts code 1 with the communities. Code 1 adds one marker per community, and a marker click runs
 * getHouseList, whose code 2 opens the popup. Scrolling to the list's end calls onLoadingMore,
 * which runs getNextHouseList, and its code 3 appends rows. Worker threads and the main thread
 * share the fields lat, lon, page, total and commID.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.BaseActivity;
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
 * Implements OnRefreshListener so the popup list's pull-down and load-more callbacks arrive here.
 * Its worker threads report to the main thread through handler only.
 */
public class Activity_BaiDuMap extends BaseActivity implements OnRefreshListener{
    MapView main_mapview;
    BaiduMap mBaiduMap;
    PopupWindow popupWindow;
    SDKReceiver mReceiver;
    /**
     * Replaced on each code 1 message; the "position" extra stored on each marker is an index into
     * this list.
     */
    List<AddressModel> addressModelList;
    /**
     * First page of the clicked community; code 3 appends later pages to this same list object,
     * which was handed to the adapter in showPopupWindow.
     */
    List<RoomListModel> roomList;
    private RefreshListView act_popmaphouselist;
    private Adapter_MapHouseList adapter_mapHouseList;
    /**
     * One-based page number sent to the server; getHouseList resets it to 1 and onLoadingMore
     * increments it.
     */
    int page=1;
    /**
     * Total row count reported with the first page; both paging checks compare against it.
     */
    private int total;
    /**
     * Page size sent as "rows" and used in every paging calculation.
     */
    private int rows=10;
    /**
     * Start values for the coordinates, overwritten by every location fix before getData or
     * initMapView read them.
     */
    private double lat=34.779776;
    private double lon=113.726515;
    private ImageView act_baidumapback;
    /**
     * Holds only the most recently added marker; the click listener works from its own marker
     * parameter instead.
     */
    Marker marker;
    /**
     * Community of the last clicked marker, reused by onLoadingMore to fetch further pages of the
     * same community.
     */
    int commID;
    private Map<String, String> prarm;
    private LocationClient locationClient=null;
    public BDLocationListener myListener=new MyLocationListener();
    private static final int BAIDU_READ_PHONE_STATE=100;
    private LatLng mpoint;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The SDK is initialised before super.onCreate and setContentView, because inflating the
        // layout creates the MapView.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_baidumap);
        AppThreadLogin app=(AppThreadLogin)getApplication();
        app.addActivity(this);
        //初始化地图
        main_mapview=(MapView)findViewById(R.id.main_mapview);
        act_baidumapback=(ImageView)findViewById(R.id.act_baidumapback);
        mBaiduMap=main_mapview.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//设置地图为普通地图
        act_baidumapback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_BaiDuMap.this.finish();
            }
        });
        //注册广播接收者来捕获相关信息
        IntentFilter iFilter=new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mReceiver=new SDKReceiver();
        registerReceiver(mReceiver,iFilter);
        //声明定位服务类的实例
        locationClient=new LocationClient(getApplicationContext());
        //注册监听函数
        locationClient.registerLocationListener(myListener);
        //设置开启定位的各项参数
        initLocation();
        //开启定位
        getJingweidu();
        //android6.0以上的权限申请
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if(checkSelfPermission(Manifest.permission.READ_PHONE_STATE)!=PackageManager.PERMISSION_GRANTED){
                String permissions[]={
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                requestPermissions(permissions,BAIDU_READ_PHONE_STATE);
            }
        }
    }

    /**
     * Created in a field initializer, so it is bound to the main thread's looper and handleMessage
     * may touch views. Codes: 0 network failure or exception, 1 communities, 2 first room page, 3
     * next room page, 4 location fix, 9 server error text.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    Toast.makeText(Activity_BaiDuMap.this,
                            "网络连接异常，请稍后再试",Toast.LENGTH_SHORT).show();
                    break;
                case 1:  //加载小区地址
                    addressModelList=(List<AddressModel>)msg.getData().getSerializable("addressModels");
                    List<LatLng> pointInfoList=new ArrayList<>();
                    // Each latitude and longitude string goes through Double.valueOf; a value that
                    // does not parse throws NumberFormatException here on the main thread.
                    for(int i=0;i<addressModelList.size();i++){
                        LatLng pointInfo=new LatLng(Double.valueOf(addressModelList.get(i).getLat()),Double.valueOf(addressModelList.get(i).getLng()));//经纬度
                        pointInfoList.add(pointInfo);
                    }
                    //向地图添加标志物
                    initAddress(pointInfoList);
                    //向地图添加覆盖物
                    initMapView();
                    //添加标志点点击事件
                    mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            // For example, the third marker carries position 2, so the click loads
                            // rooms for addressModelList.get(2).getCommID().
                            commID=addressModelList.get(marker.getExtraInfo().getInt("position")).getCommID();
                            //根据小区编号,加载该小区下的房间
                            getHouseList(commID);
                            return false;
                        }
                    });
                    break;
                case 2:
                    roomList=(List<RoomListModel>)msg.getData().getSerializable("roomLists");
                    total=msg.getData().getInt("total");
                    // Builds a new popup and adapter around this first page, replacing any popup
                    // already showing.
                    showPopupWindow(roomList);
                    // If the first page already holds everything, for example total 7 with rows
                    // 10, the footer is put into its load-complete state.
                    if(total<=rows){
                        act_popmaphouselist.loadCompleteFooterView();
                    }
                    break;
                case 3:
                    // The new rows are appended to the list the adapter holds, so
                    // notifyDataSetChanged shows them below the earlier pages.
                    roomList.addAll((List<RoomListModel>)msg.getData().getSerializable("roomLists"));
                    adapter_mapHouseList.notifyDataSetChanged();
                    // With rows 10 on page 2: total 15 gives 20 > 15, so loading is complete;
                    // total 25 hides the footer so a further load can start. With total exactly 20
                    // the footer is hidden, and the next onLoadingMore makes no request.
                    if(page*rows>total){
                        act_popmaphouselist.loadCompleteFooterView();
                    }else{
                        act_popmaphouselist.hideFooterView();
                    }
                    break;
                case 4:
                    //根据定位结果,改变地图中心点
                    lat=msg.getData().getDouble("lat");
                    lon=msg.getData().getDouble("lon");
                    LatLng cenpt =new LatLng(lat,lon);
                    MapStatus mMapStatus=new MapStatus.Builder().target(cenpt).zoom(14f).build();
                    MapStatusUpdate mMapStatusUpdate= MapStatusUpdateFactory.newMapStatus(mMapStatus);
                    mBaiduMap.setMapStatus(mMapStatusUpdate);
                    // Runs after lat and lon are updated, so the community request and the later
                    // circle use this fix.
                    getData();
                    mpoint=new LatLng(lat,lon);
                    break;
                case 9:
                    Toast.makeText(Activity_BaiDuMap.this,msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Adds one marker per point, storing the point's index as the "position" extra that the click
     * listener resolves.
     */
    private void initAddress(List<LatLng> list) {
        int length=list.size();
        //在地图上标出相关标志点
        for(int i=0;i<length;i++){
            LatLng point=list.get(i);
            BitmapDescriptor bitmapDescriptor= BitmapDescriptorFactory.fromResource(R.drawable.dituicon);
            //通过MarkerOptions指定标识物的位置和图像
            OverlayOptions overlayOptions=new MarkerOptions().position(point).icon(bitmapDescriptor);
            //地图上添加标识物
            marker= (Marker) mBaiduMap.addOverlay(overlayOptions);
            Bundle bundle=new Bundle();
            bundle.putInt("position",i);
            marker.setExtraInfo(bundle);
            bitmapDescriptor.recycle();
        }
    }
    /**
     * Draws a circle of 5000 m around the current lat and lon, with 0x40 alpha in the fill (about
     * 25 percent opacity) and a 2 px opaque outline.
     */
    private void initMapView(){
        LatLng pt1=new LatLng(lat,lon);
        //在地图上画一个半径5000米的圆
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(pt1)
                .radius(5000)
                .fillColor(0x40FFA72A)
                .stroke(new Stroke(2, 0xFFFFA72A));
        mBaiduMap.addOverlay(circleOptions);
    }
    /**
     * Only configures the client; it must run before getJingweidu starts location so the first fix
     * uses these options.
     */
    private void initLocation(){
        LocationClientOption option=new LocationClientOption();
        /**
         * 设置定位模式
         * LocationMode.Hight_Accuracy：高精度；
         * LocationMode. Battery_Saving：低功耗；
         * LocationMode. Device_Sensors：仅使用设备；
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        /*
         * 设置返回经纬度坐标类型
         * gcj02：国测局坐标；
         * bd09ll：百度经纬度坐标；
         * bd09：百度墨卡托坐标；
         */

        option.setCoorType("bd09ll");
        /*
         *  设置发起定位请求的间隔，单位ms
         */
        int span=1000;
        // With a 1000 ms interval, fixes can keep arriving, and each one posts code 4, which
        // recentres the map and requests communities again.
        option.setScanSpan(span);
        /*
         * 设置是否使用gps
         */
        option.setOpenGps(true);
        /**
         * 设置是否当GPS有效时按照1S/1次频率输出GPS结果
         */
        option.setLocationNotify(true);
        /*
         * 设置是否在stop的时候杀死定位服务的进程
         */
        option.setIgnoreKillProcess(false);
        /**
         * 设置是否收集Crash信息，参数为false即收集
         */
        option.SetIgnoreCacheException(false);
        /*
         * 设置是否允许模拟GPS结果
         */
        option.setEnableSimulateGps(false);
        /*
         * 设置是否需要地址信息
         */
        option.setIsNeedAddress(true);
        /*
         * 设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
         */
        option.setIsNeedLocationDescribe(true);
        /*
         * 设置是否需要POI结果，可以在BDLocation.getPoiList里得到
         */
        option.setIsNeedLocationPoiList(true);
        locationClient.setLocOption(option);
    }

    /*
    *权限申请结果的回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Either branch ends the method without further action, whether or not the permission was
        // granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case BAIDU_READ_PHONE_STATE:
                if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    return;
                }
                break;
            default:break;
        }
    }

    /*
   **定位类
    */
    public class MyLocationListener implements BDLocationListener{

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            lat =bdLocation.getLatitude();
            lon=bdLocation.getLongitude();
            Message msg=new Message();
            msg.what=4;
            Bundle bundle=new Bundle();
            bundle.putDouble("lat",bdLocation.getLatitude());
            bundle.putDouble("lon",bdLocation.getLongitude());
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }
    /*开启定位*/
    private void getJingweidu() {
        // Calls start from a new thread so onCreate returns at once; results arrive later through
        // myListener.
        new Thread(){
            @Override
            public void run() {
                locationClient.start();
                super.run();
            }
        }.start();
    }
    /**
     * 根据经纬度加载附近小区,在子线程中请求
     */
    private void getData(){
        // Sends code 0 on an empty body or any exception, code 9 with the server's message when
        // the error code is not "00", otherwise code 1 with the parsed communities.
        new Thread(){
            @Override
            public void run() {
                try{
                    prarm=new HashMap<String, String>();
                    // Distance is sent empty; only the coordinates vary between requests.
                    prarm.put("Distance","");
                    prarm.put("Lat",String.valueOf(lat));
                    prarm.put("Lng",String.valueOf(lon));
                    //根据附近经纬度加载小区
                    UrlUtil u1=new UrlUtil();
                    String ip = u1.getMapXiaoQuUrl();
                    HttpRequest httpRequest = new HttpRequest(ip);
                    String sr = httpRequest.postHttpRequest(prarm);
                    // A null response makes equals throw; the catch below turns that into code 0
                    // as well.
                    if (sr.equals("")) {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } else {
                        Gson gson = new Gson();
                        ResultModel r1 = gson.fromJson(sr, ResultModel.class);
                        if (r1.getErrorCode().equals("00")) {
                            Object o1=r1.getRows();
                            // Rows arrive as an untyped object, so they are serialised back to
                            // JSON and parsed again as a typed AddressModel list.
                            List<AddressModel> addressModels=GsonUtils.GsonToList(gson.toJson(o1),new TypeToken<List<AddressModel>>(){});
                            //加载成功，建立一个message消息
                            Message msg = new Message();
                            msg.what = 1;
                            Bundle b=new Bundle();
                            b.putSerializable("addressModels",(Serializable) addressModels);
                            msg.setData(b);
                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 9;
                            msg.obj = r1.getErrorMsg();
                            handler.sendMessage(msg);
                        }
                    }
                }catch (Exception e){
                    Log.e("错误类型",String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }

    /**
     * 根据小区编号加载房间列表
     */
    private void getHouseList(final int commId){
        // getNextHouseList reads the field page when its thread runs, so resetting it here restarts
        // paging for each newly clicked community.
        page=1;//每次点击小区,都是从其第一页显示
        new Thread(){
            @Override
            public void run() {
                try{
                    Map<String, String> maps=new HashMap<String, String>();
                    maps.put("CommID", String.valueOf(commId));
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
                    // page is read when the thread runs; the reset to 1 above happens on the
                    // calling thread before the thread starts.
                    maps.put("page",String.valueOf(page));
                    maps.put("rows",String.valueOf(rows));

                    UrlUtil u3=new UrlUtil();
                    String mapHomeListUrl = u3.getMapHomeListUrl();
                    HttpRequest httpRequest = new HttpRequest(mapHomeListUrl);
                    String sr = httpRequest.postHttpRequest(maps);
                    if (sr.equals("")) {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } else {
                        Gson gson2 = new Gson();
                        ResultModel r3 = gson2.fromJson(sr, ResultModel.class);
                        if (r3.getErrorCode().equals("00")) {
                            Object o3=r3.getRows();
                            // This local shadows the field; the value travels in the bundle, and
                            // case 2 stores it in the field.
                            int total=r3.getTotal();//获取数据总条数
                            List<RoomListModel> houseList= GsonUtils.GsonToList(gson2.toJson(o3),new TypeToken<List<RoomListModel>>(){});
                            //加载成功，建立一个message消息
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("roomLists",(Serializable) houseList);
                            bundle.putInt("total",total);//传送数据总数
                            Message msg = new Message();
                            msg.what = 2;
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 9;
                            msg.obj = r3.getErrorMsg();
                            handler.sendMessage(msg);
                        }
                    }
                }catch (Exception e){
                    String ex = String.valueOf(e.getMessage());
                    new LogUtil("异常信息", ex, Log.DEBUG);
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                    Log.e("错误类型",String.valueOf(e.getMessage()));
                }
                super.run();
            }
        }.start();

    }
    /**
     * 根据小区编号加载下一页房间列表
     */
    private void getNextHouseList(final int commId){
        new Thread(){
            @Override
            public void run() {
                try{
                    Map<String, String> maps=new HashMap<String, String>();
                    maps.put("CommID", String.valueOf(commId));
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
                    maps.put("page",String.valueOf(page));
                    maps.put("rows",String.valueOf(rows));

                    UrlUtil u3=new UrlUtil();
                    String mapHomeListUrl = u3.getMapHomeListUrl();
                    HttpRequest httpRequest = new HttpRequest(mapHomeListUrl);
                    String sr = httpRequest.postHttpRequest(maps);
                    if (sr.equals("")) {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } else {
                        Gson gson2 = new Gson();
                        ResultModel r3 = gson2.fromJson(sr, ResultModel.class);
                        if (r3.getErrorCode().equals("00")) {
                            Object o3=r3.getRows();
                            List<RoomListModel> houseList= GsonUtils.GsonToList(gson2.toJson(o3),new TypeToken<List<RoomListModel>>(){});
                            //加载成功，建立一个message消息
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("roomLists",(Serializable) houseList);
                            Message msg = new Message();
                            msg.what = 3;
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 9;
                            msg.obj = r3.getErrorMsg();
                            handler.sendMessage(msg);
                        }
                    }
                }catch (Exception e){
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                    Log.e("错误类型",String.valueOf(e.getMessage()));
                }
                super.run();
            }
        }.start();

    }

    /**
     * 显示popupWindow
     */
    private void showPopupWindow(final List<RoomListModel> list){
            //使用LayoutInflate类来加载布局文件
            View contentView= LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_popupwindowmaphouselist,null);
            if(popupWindow!=null&&popupWindow.isShowing()){
                popupWindow.dismiss();
            }
            popupWindow=new PopupWindow(contentView);
            //设置布局
            popupWindow.setContentView(contentView);
            //设置popupWindow的宽高
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            //将listView加载到PopupWindow中
            act_popmaphouselist=(RefreshListView)contentView.findViewById(R.id.act_popmaphouselist);
            adapter_mapHouseList=new Adapter_MapHouseList(this,list);
            act_popmaphouselist.setAdapter(adapter_mapHouseList);
            act_popmaphouselist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This log line indexes list by id; the launch below uses position - 1
                    // instead.
                    new LogUtil("点击的房间======",position+"=="+id+list.get((int)id).getIRoomNO(),Log.DEBUG);
                    Intent i=new Intent(Activity_BaiDuMap.this.getApplicationContext(),Activity_FH_HouseInfo.class);
                    // Position 0 is the refresh header, so tapping the first room gives position 1
                    // and list index 0.
                    i.putExtra("iRoomNo", list.get(position-1).getIRoomNO());//ListView要跳过第一行,即头部刷新
                    startActivity(i);
                }
            });
            // Pull-down and load-more events from this list reach onDownPullRefresh and
            // onLoadingMore.
            act_popmaphouselist.setOnRefreshListener(this);
            ImageView act_popmaphouseimg=(ImageView)contentView.findViewById(R.id.act_popmaphouseimg);
            act_popmaphouseimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            //显示popupWindow
            popupWindow.showAsDropDown(act_baidumapback,0,30);
    }

    /**
     * 下拉刷新方法回调
     */
    @Override
    public void onDownPullRefresh() {
        // Hides the header without reloading anything; only load-more fetches data.
        act_popmaphouselist.hideHeaderView();
    }

    /**
     * listView滑动到底部，自动加载方法回调
     */
    @Override
    public void onLoadingMore() {
        // The page number goes up before the check and stays raised even when no request is made.
        page++;
        // For example, with rows 10 the move to page 2 gives (2-1)*10 = 10; against a total of 25
        // page 2 is fetched, but against a total of 10 nothing is requested.
        if((page-1)*rows<total){
            getNextHouseList(commID);
        }
    }

    /**
     * 构造广播监听类
     */
    public class SDKReceiver extends BroadcastReceiver{
        /**
         * Receives the two actions registered in onCreate; it reads the action but acts on
         * neither.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
        }
    }

    /**
     * 在activity被关闭的时候,销毁弹出窗口
     */
    @Override
    protected void onDestroy() {
        // The popup is dismissed while the activity still exists, before the receiver, location
        // client and map view are released.
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        unregisterReceiver(mReceiver);
        // The listener is removed before stop so that no further fixes are posted to handler
        // during teardown.
        locationClient.unRegisterLocationListener(myListener);
        locationClient.stop();
        // The MapView is told of the destruction so it releases its map resources before
        // super.onDestroy runs.
        main_mapview.onDestroy();
        super.onDestroy();
    }
}
