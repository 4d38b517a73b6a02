/*
 * Shows a Baidu map centred on one house, marks the nearby communities and the house's own spot,
 * and lists a tapped community's rooms in a paged popup. Each network call runs on a new
 * background thread and reports back through handler with a code: 0 for failure, 1 for
 * communities, 2 for a first page, 3 for a later page and 9 for a server error text. Case 1 draws
 * the markers and installs the click listener. A click starts getHouseList, and case 2 opens the
 * popup, whose list calls onLoadingMore to append further pages to roomList. page, rows, total and
 * commID are shared across these steps.
 */
package com.pelmetor.yueru.findHouse;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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

public class Activity_HouseMap extends Activity implements OnRefreshListener {
    private MapView mMapView;
    BaiduMap mBaiduMap;
    /**
     * Holds only the most recently added marker; each loop pass in initAddress overwrites it.
     */
    Marker marker;
    /**
     * Set by handler case 1; a marker's "position" extra indexes into this list when it is below
     * its size.
     */
    List<AddressModel> addressModelList;
    /**
     * The list shown in the popup: case 2 replaces it, case 3 appends to it, and the popup's close
     * icon clears it.
     */
    List<RoomListModel> roomList;
    SDKReceiver mReceiver;
    String lat;
    String lng;
    String roomName;
    private TextView act_fh_housemaptv;
    private ImageView act_fh_housemap_back;
    /**
     * Community whose rooms are currently listed; both branches of the marker click listener set
     * it before requesting the first page.
     */
    int commID;
    PopupWindow popupWindow;
    private RefreshListView act_popmaphouselist;
    private Adapter_MapHouseList adapter_mapHouseList;
    /**
     * Row count the server reports for the current community, set in case 2 and compared against
     * page and rows to decide whether more pages exist.
     */
    int total;
    /**
     * One-based page number sent to the server; getHouseList resets it to 1 and onLoadingMore
     * raises it.
     */
    int page = 1;
    /**
     * Page size sent with every room list request and used in the paging arithmetic.
     */
    int rows = 10;
    /**
     * Community of the house itself, read from the "commid" extra with 0 as the default; the
     * house's own marker lists this community.
     */
    private int mcommid;
    /**
     * Request parameters for getData, filled on its background thread.
     */
    private Map<String, String> prarm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The SDK must be initialised before setContentView inflates the MapView from the layout.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fh_housemap);

        //添加到主线程队列
        AppThreadLogin app = (AppThreadLogin) getApplication();
        app.addActivity(this);
        // lat and lng stay strings and are parsed with Double.valueOf wherever a coordinate is
        // needed.
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        roomName = getIntent().getStringExtra("roomName");
        mcommid = getIntent().getIntExtra("commid", 0);
        new LogUtil("小区房源展示==", mcommid + "", Log.DEBUG);

        mMapView = (MapView) findViewById(R.id.act_fh_housemap);
        mBaiduMap = mMapView.getMap();

        act_fh_housemap_back = (ImageView) findViewById(R.id.act_fh_housemap_back);
        act_fh_housemaptv = (TextView) findViewById(R.id.act_fh_housemaptv);
        act_fh_housemaptv.setText(roomName);
        act_fh_housemap_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon behaves exactly like the system back key.
                onBackPressed();
            }
        });

        //获取经纬度地图中心点并设置缩放比例
        LatLng cenpt = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        // cenpt needs both extras to be present and numeric; otherwise Double.valueOf throws and
        // onCreate fails.
        MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(14).build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        //注册广播
        IntentFilter iFilter = new IntentFilter();
        // Both SDK error broadcasts go to SDKReceiver; this registration is paired with
        // unregisterReceiver in onDestroy.
        iFilter.addAction(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR);
        iFilter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR);
        mReceiver = new SDKReceiver();
        registerReceiver(mReceiver, iFilter);

        //获取网络请求数据
        getData();
    }

    /**
     * 添加地图上的小区位置覆盖物
     *
     * @param address
     */
    private void initAddress(List<LatLng> address) {
        // Each marker stores its list index under "position" so the marker click listener can map
        // it back; the caller in case 1 puts the house's own point last.
        int count = address.size();
        for (int i = 0; i < count; i++) {
            LatLng point = address.get(i);
            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.dituicon);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
            //在地图上添加Marker，并显示
            marker = (Marker) mBaiduMap.addOverlay(option);
            Bundle bundle = new Bundle();

            bundle.putInt("position", i);
            marker.setExtraInfo(bundle);
            //判断房源是否为当前房源所在小区
            if (i == count - 1) {
                // The last point gets a second marker at the same spot with the dituicon1 image
                // and the same position, so marker ends up referring to that one.
                LatLng point1 = address.get(i);

                //构建Marker图标
                bitmap.recycle();
                // The first descriptor is recycled before bitmap is replaced; the replacement is
                // recycled at the end of the loop body.
                bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.dituicon1);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option1 = new MarkerOptions()
                        .position(point1)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                marker = (Marker) mBaiduMap.addOverlay(option1);
                Bundle bundle1 = new Bundle();

                bundle1.putInt("position", i);
                marker.setExtraInfo(bundle1);
            }
            // Each descriptor is recycled once addOverlay has used it, so no per-point image is
            // kept.
            bitmap.recycle();
        }
    }

    /**
     * 添加覆盖范围
     */
    private void initMapView() {
        // The circle is centred on the house's own coordinates, not on any community.
        LatLng pt1 = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        // 添加圆
        CircleOptions circleOptions = new CircleOptions();
        // Radius 5000 is in metres as the SDK takes it; the fill colour has a low alpha so the map
        // stays visible, and the border is 2 wide in the same colour fully opaque.
        circleOptions.center(pt1).radius(5000).fillColor(0x40FFA72A)
                .stroke(new Stroke(2, 0xFFFFA72A));
        mBaiduMap.addOverlay(circleOptions);
    }

    /**
     * 获取房源周围小区的网络请求数据
     */
    private void getData() {
        // Network work runs off the main thread; results reach the views only through handler
        // messages.
        new Thread() {
            @Override
            public void run() {
                try {
                    prarm = new HashMap<String, String>();
                    // Distance is sent empty, and the coordinates are passed as the raw extra
                    // strings.
                    prarm.put("Distance", "");
                    prarm.put("Lat", lat);
                    prarm.put("Lng", lng);

                    UrlUtil urlUtil = new UrlUtil();
                    String mapXiaoQuUrl = urlUtil.getMapXiaoQuUrl();

                    HttpRequest httpRequest = new HttpRequest(mapXiaoQuUrl);
                    String response = httpRequest.postHttpRequest(prarm);

                    // An empty response is handled like a connection failure, with code 0.
                    if (response.equals("")) {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } else {
                        Gson gson = new Gson();
                        ResultModel resultModel = gson.fromJson(response, ResultModel.class);

                        // "00" means success; any other code forwards the server's message as code
                        // 9 for a toast.
                        if (resultModel.getErrorCode().equals("00")) {
                            Object rows = resultModel.getRows();
                            // rows comes back untyped, so it is turned back into JSON and parsed
                            // again as a typed list.
                            List<AddressModel> addressModels = GsonUtils.GsonToList(gson.toJson(rows), new TypeToken<List<AddressModel>>() {
                            });

                            Message message = new Message();
                            message.what = 1;
                            Bundle bundle = new Bundle();

                            // The list travels through the Bundle, so it must be castable to
                            // Serializable.
                            bundle.putSerializable("addressModels", (Serializable) addressModels);
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 9;
                            message.obj = resultModel.getErrorMsg();
                            handler.sendMessage(message);
                        }
                    }

                } catch (Exception e) {
                    // Any exception, including a parse failure or a null error code, is logged and
                    // becomes code 0, so the user sees the connection toast.
                    Log.e("错误类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                // Thread.run has no target in this subclass, so this call does nothing.
                super.run();
            }
        }.start();
    }

    /**
     * 获取房源列表的网络请求数据
     */
    private void getHouseList(final int commId) {
        // page is reset on the calling thread before the request starts, so the first page is
        // requested and later loads count on from 1.
        page = 1;
        new Thread() {
            @Override
            public void run() {
                try {
                    Map<String, String> prarm = new HashMap<String, String>();

                    // Only CommID and the paging values carry data; every other filter is sent
                    // empty.
                    prarm.put("CommID", String.valueOf(commId));
                    prarm.put("AreaID", "");
                    prarm.put("Price", "");
                    prarm.put("PriceEnd", "");
                    prarm.put("CheckStatus", "");
                    prarm.put("IsPromotion", "");
                    prarm.put("RentalStateWhere", "");
                    prarm.put("BaseLin", "");
                    prarm.put("BaseLinId", "");
                    prarm.put("ZoneID", "");
                    prarm.put("RoomNumInfo", "");
                    prarm.put("RoomType", "");
                    prarm.put("StyleCode", "");
                    prarm.put("KeyWord", "");
                    // page is read when the thread runs, not when getHouseList was called.
                    prarm.put("page", String.valueOf(page));
                    prarm.put("rows", String.valueOf(rows));

                    UrlUtil urlUtil = new UrlUtil();
                    String mapHomeListUrl = urlUtil.getMapHomeListUrl();

                    HttpRequest httpRequest = new HttpRequest(mapHomeListUrl);
                    String response = httpRequest.postHttpRequest(prarm);

                    new LogUtil("小区房源展示==", response, Log.DEBUG);

                    if (response.equals("")) {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } else {
                        Gson gson = new Gson();
                        ResultModel resultModel = gson.fromJson(response, ResultModel.class);

                        if (resultModel.getErrorCode().equals("00")) {
                            Object rows = resultModel.getRows();
                            // total is passed on so case 2 and the paging checks know when the
                            // last page is reached.
                            int total = resultModel.getTotal();
                            List<RoomListModel> roomLists = GsonUtils.GsonToList(gson.toJson(rows), new TypeToken<List<RoomListModel>>() {
                            });

                            Message message = new Message();
                            Bundle bundle = new Bundle();

                            bundle.putInt("total", total);
                            bundle.putSerializable("roomLists", (Serializable) roomLists);
                            // Code 2 replaces roomList and opens a new popup instead of appending.
                            message.what = 2;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 9;
                            message.obj = resultModel.getErrorMsg();
                            handler.sendMessage(message);
                        }
                    }

                } catch (Exception e) {
                    Log.e("错误类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }

    /**
     * 获取房源列表的网络请求数据(上拉加载)
     */
    private void getNextHouseList(final int commId) {
        // Same request as getHouseList, but page is not reset; it carries the value onLoadingMore
        // already raised, and the result is sent as code 3 so it is appended.
        new Thread() {
            @Override
            public void run() {
                try {
                    Map<String, String> prarm = new HashMap<String, String>();

                    prarm.put("CommID", String.valueOf(commId));
                    prarm.put("AreaID", "");
                    prarm.put("Price", "");
                    prarm.put("PriceEnd", "");
                    prarm.put("CheckStatus", "");
                    prarm.put("IsPromotion", "");
                    prarm.put("RentalStateWhere", "");
                    prarm.put("BaseLin", "");
                    prarm.put("BaseLinId", "");
                    prarm.put("ZoneID", "");
                    prarm.put("RoomNumInfo", "");
                    prarm.put("RoomType", "");
                    prarm.put("StyleCode", "");
                    prarm.put("KeyWord", "");
                    prarm.put("page", String.valueOf(page));
                    prarm.put("rows", String.valueOf(rows));

                    UrlUtil urlUtil = new UrlUtil();
                    String mapHomeListUrl = urlUtil.getMapHomeListUrl();

                    HttpRequest httpRequest = new HttpRequest(mapHomeListUrl);
                    String response = httpRequest.postHttpRequest(prarm);

                    if (response.equals("")) {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } else {
                        Gson gson = new Gson();
                        ResultModel resultModel = gson.fromJson(response, ResultModel.class);
                        if (resultModel.getErrorCode().equals("00")) {
                            Object rows = resultModel.getRows();
                            List<RoomListModel> roomLists = GsonUtils.GsonToList(gson.toJson(rows), new TypeToken<List<RoomListModel>>() {
                            });

                            Message message = new Message();
                            Bundle bundle = new Bundle();

                            bundle.putSerializable("roomLists", (Serializable) roomLists);
                            // No total is sent here; the value from the first page stays in use.
                            message.what = 3;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 9;
                            message.obj = resultModel.getErrorMsg();
                            handler.sendMessage(message);
                        }
                    }

                } catch (Exception e) {
                    Log.e("错误类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }

    /**
     * 弹出window
     */
    private void showPopupWindow(final List<RoomListModel> list) {

        //利用布局获取
        View contentView = LayoutInflater.from(getApplicationContext()).
                inflate(R.layout.activity_popupwindowmaphouselist, null);

        //获取
        if (popupWindow != null) {
            // Any popup still open is dismissed first, so only one is shown at a time.
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(contentView);

        /*设置布局内容*/
        popupWindow.setContentView(contentView);
        //设置布局view的宽高
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        act_popmaphouselist = (RefreshListView) contentView.findViewById(R.id.act_popmaphouselist);
        // The adapter holds the same list object passed in; case 3 appends to roomList and
        // notifies this adapter, so new rows appear without rebuilding it.
        adapter_mapHouseList = new Adapter_MapHouseList(this, list);
        act_popmaphouselist.setAdapter(adapter_mapHouseList);
        // Pull-down and load-more events from the list come back to this activity.
        act_popmaphouselist.setOnRefreshListener(this);
        act_popmaphouselist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), Activity_FH_HouseInfo.class);
                // The clicked position is reduced by one before indexing list, so the first data
                // row is taken to sit at list position 1.
                intent.putExtra("iRoomNo", list.get(position - 1).getIRoomNO());
                startActivity(intent);
            }
        });
        ImageView act_popmaphouseimg = (ImageView) contentView.findViewById(R.id.act_popmaphouseimg);
        act_popmaphouseimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing roomList also empties the adapter's data, since both refer to the same
                // list.
                roomList.clear();
                popupWindow.dismiss();
            }
        });
        //设置PopupWindow的显示位置
        popupWindow.showAsDropDown(mMapView, 0, -1610);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onDownPullRefresh() {
        // Pull-down only hides the header; no data is requested again.
        act_popmaphouselist.hideHeaderView();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadingMore() {
        // page is raised on every call, even when the check below stops the request.
        page = page + 1;
        // With total 25 and rows 10: page 2 gives 10 < 25 and loads, page 3 gives 20 < 25 and
        // loads, and page 4 gives 30, which is not below 25, so nothing is requested.
        if ((page - 1) * rows < total) {
            // Pages through commID, which is set when any community marker is tapped.
            getNextHouseList(commID);
        }
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
        }
    }

    @Override
    protected void onDestroy() {
        //取消广播注册
        unregisterReceiver(mReceiver);
        // The popup is dismissed so it is not left showing over a destroyed activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // The MapView's onDestroy must be called from the activity's onDestroy, as the Baidu map
        // lifecycle requires.
        mMapView.onDestroy();

        super.onDestroy();
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs on the UI thread and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;

                case 1:
                    // The list is stored in a field so the marker listener can look up CommID by
                    // position later.
                    addressModelList = (List<AddressModel>) msg.getData().getSerializable("addressModels");
                    List<LatLng> latLngList = new ArrayList<>();
                    final int count = addressModelList.size();
                    new LogUtil("小区数量====", count + "", Log.DEBUG);
                    for (int i = 0; i < count; i++) {
                        // Each community's coordinates are parsed with Double.valueOf, so
                        // non-numeric or missing values throw here on the UI thread.
                        LatLng latLng = new LatLng(Double.valueOf(addressModelList.get(i).getLat()), Double.valueOf(addressModelList.get(i).getLng()));
                        latLngList.add(latLng);
                    }
                    for (int i = 0; i < count; i++) {
                        new LogUtil("获取的小区编号=", i + "" + "**" + addressModelList.get(i).getCommID(), Log.DEBUG);
                    }
                    // The house's own point is appended last, at index count, after every
                    // community.
                    latLngList.add(new LatLng(Double.valueOf(lat), Double.valueOf(lng)));

                    //调用添加地图上的覆盖物方法
                    initAddress(latLngList);
                    initMapView();

                    // count is captured by the listener; a new listener replaces any earlier one
                    // each time case 1 runs.
                    mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                        /**
                         *地图 Marker 覆盖物点击事件监听函数
                         * @param marker 被点击的 marker
                         */
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            // With 3 communities, positions 0 to 2 select a community's CommID and
                            // position 3, the house's point, selects mcommid and shows a toast.
                            if (marker.getExtraInfo().getInt("position") < count) {
                                commID = addressModelList.get(marker.getExtraInfo().getInt("position")).getCommID();
                                getHouseList(commID);
                            } else {
                                commID = mcommid;
                                getHouseList(commID);
                                Toast.makeText(getApplicationContext(), "当前房源所在小区", Toast.LENGTH_SHORT).show();
                            }
                            return false;
                        }
                    });

                    break;

                case 2:
                    // total and roomList are both taken from the first page of the tapped
                    // community.
                    total = msg.getData().getInt("total");
                    roomList = (List<RoomListModel>) msg.getData().getSerializable("roomLists");
                    showPopupWindow(roomList);
                    // When total is no more than rows, everything fits on the first page, so the
                    // footer shows completion at once; for example total 8 with rows 10.
                    if (total <= rows) {
                        act_popmaphouselist.loadCompleteFooterView();
                    }
                    break;

                case 3:
                    roomList.addAll((List<RoomListModel>) msg.getData().getSerializable("roomLists"));
                    adapter_mapHouseList.notifyDataSetChanged();
                    // With total 25 and rows 10, page 2 gives 20, which is below 25, so the footer
                    // is hidden; page 3 gives 30 ≥ 25, which marks loading complete.
                    if (page * rows >= total) {
                        act_popmaphouselist.loadCompleteFooterView();
                    } else {
                        act_popmaphouselist.hideFooterView();
                    }
                    break;

                case 9:
                    // msg.obj carries the server's error message set by the request threads.
                    Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
