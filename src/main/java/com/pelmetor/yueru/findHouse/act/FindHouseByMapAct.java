/*
 * Shows rental communities as markers on a Baidu map and lists the rooms of the community the user
 * taps. A one-shot location fix sets the user's position and the search centre, then loadMapHouses
 * posts the current filters and centre and addCommunityMarkers places one marker per returned
 * community. Tapping a marker runs showMarkerInfo, which reads the community by the index stored
 * on the marker, shows an info window and fills the paged list through loadHouseList. The
 * drop-down filter tabs, a keyword event and a pan of at least 1 km each re-run the marker search
 * with the shared filter fields. The autoSearchOnMove flag stops the map's own camera move after a
 * marker tap from clearing the markers it just used.
 */
package com.pelmetor.yueru.findHouse.act;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.utils.ToolsUtils;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.bumptech.glide.Glide;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.HouseListBean;
import com.pelmetor.yueru.bean.HouseListSxBean;
import com.pelmetor.yueru.entity.AddressModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.RowsIsObjectModel;
import com.pelmetor.yueru.entity.SelectModel;
import com.pelmetor.yueru.event.StringEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.DropDownMenu;
import com.pelmetor.yueru.widget.LoadingView;
import com.pelmetor.yueru.widget.TabView.SxMoreView;
import com.pelmetor.yueru.widget.TabView.ViewThreeList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地图深度找房
 */

public class FindHouseByMapAct extends BaseActivity {
    @BindView(R.id.dropLoadView)
    LoadingView dropLoadView;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.rl_refresh)
    RelativeLayout rl_refresh;

    /**
     * Inflated panel holding the map, the room list and their loading view; it is handed to
     * mDropDownMenu as the content shown under the filter tabs.
     */
    View mapRightView;
    XRecyclerView recyclerView;
    LoadingView loadingView;
    TextureMapView mapView;
    TextView nameText;
    LinearLayout roomListLayout;
    ImageView mapCenterIcon;
    BaiduMap baiduMap;
    /**
     * Communities from the last marker search; a marker's "position" extra indexes into this list,
     * so it must only be replaced together with the markers.
     */
    List<AddressModel> communities;
    Marker currentMarker;
    //最后点击的 地址
    int commId;
    String commName;
    int roomCount;

    //筛选数据
    public SelectModel roomTypeModel;//房间类型
    public SelectModel positionModel;//位置
    public SelectModel priceModel;//价格
    public SelectModel moreModel;//分组筛选
    LatLng myLatLng;//我的地址
    /**
     * Centre of the last marker search; it is sent as lat/lng and used as the origin of the 1 km
     * pan threshold, while myLatLng is only used for "distance from me" labels.
     */
    LatLng searchLatLng;
    BaseRecyclerAdapter<HouseListBean> houseAdapter;
    String roomType;
    private LinearLayoutManager layoutManager;
    /**
     * Position drawn by the location layer; it keeps this initial point until a real fix
     * overwrites it.
     */
    private double lastLatitude = 34.779776;
    private double lastLongitude = 113.726515;

    /**
     * Reassigned for every marker in addCommunityMarkers and recycled in onDestroy.
     */
    private BitmapDescriptor markerIcon;
    private LocationClient locationClient = null;
    private BDLocationListener locationListener = new MyLocationListener();
    //筛选条件
    String zoneId = "", areaId = "", subwayLineId = "", subwayStationId = "";
    private String keyword = "";
    String priceMin = "", priceMax = "";
    String roomNumInfo = "";
    String rentalState = "";
    String styleCode = "";
    String isPromotion = "";
    String distance = "";// 附近筛选距离

    /**
     * Holds the four filter views in the same order as tabTexts, because setDropDownMenu pairs
     * each tab title with the view at the same index.
     */
    ArrayList<View> dropDownViews = new ArrayList<>();
    String[] tabTexts = new String[4];
    /**
     * Page of the room list for the selected community; reset to 1 on a new marker tap or refresh
     * and incremented on load-more.
     */
    int page = 1;
    List<HouseListBean> houseList = new ArrayList<>();//房源列表

    @Override
    public void setLayout() {
        setContentView(R.layout.act_findhousebymap);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. initViews must run before initLocation
        // because the location callback uses baiduMap and mapCenterIcon, and initRecyclerView must
        // run before any marker tap because showMarkerInfo scrolls layoutManager.
        EventBus.getDefault().register(this);
        initViews();
        initLocation();
        initRecyclerView();
        loadSelectData();
    }

    @OnClick({R.id.rl_back, R.id.tv_search, R.id.rl_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_search://去搜索关键字
                Bundle bundle = new Bundle();
                bundle.putInt("page", 3);
                // Opens the search screen with page 3; this activity only picks up a keyword when
                // a StringEvent of type 3 arrives in onMessageEvent.
                openActivity(FHSearchAct.class, bundle);
                break;
            case R.id.rl_refresh:
                // Starts a new location client; its single fix resets myLatLng and searchLatLng
                // and reloads the markers, but does not re-zoom because firstLocation is already
                // false.
                loadingView.loading();
                initLocation();
                break;
        }
    }

    private void initViews() {
        mapRightView = View.inflate(this, R.layout.frg_housemapright, null);
        recyclerView = ButterKnife.findById(mapRightView, R.id.xlv);
        loadingView = ButterKnife.findById(mapRightView, R.id.loadingView);
        mapView = ButterKnife.findById(mapRightView, R.id.mapView);
        nameText = ButterKnife.findById(mapRightView, R.id.tv_name);
        roomListLayout = ButterKnife.findById(mapRightView, R.id.ll_roomList);
        mapCenterIcon = ButterKnife.findById(mapRightView, R.id.iv_mapCenter);
        // The panel's loading view starts hidden; it is shown again by applyFilter and by the
        // refresh button.
        loadingView.loadComplete();
        baiduMap = mapView.getMap();//获取百度map实例对象,一个地图用一个即可
        // FOLLOWING keeps the camera on the user's position, true turns on direction, null keeps
        // the SDK's default location icon, and the two numbers are the accuracy circle's fill and
        // stroke colours.
        final MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, true, null,
                0x40ffa72a, 0xffffa72a);
        baiduMap.setMyLocationConfiguration(config);
        //显示我的位置图层
        baiduMap.setMyLocationEnabled(true);
        //地图点击
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes the community panel and its info window and turns
                // auto-search on panning back on.
                roomListLayout.setVisibility(View.GONE);
                baiduMap.hideInfoWindow();
                autoSearchOnMove = true;
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        //地图marker点击
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showMarkerInfo(marker);
                return false;
            }
        });
        //地图状态改变
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
             * @param status 地图状态改变开始时的地图状态
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            /**
             * 地图状态变化中
             * @param status 当前地图状态
             */
            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            /**
             * 地图状态改变结束
             * @param status 地图状态改变结束后的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                //1千米
                if (autoSearchOnMove) {
                    // Re-searches only when the camera stops at least 1000 m from the last search
                    // centre. Example: a pan of 800 m keeps the markers; a pan of 1200 m moves
                    // searchLatLng to the new centre, so the next 1 km is measured from there.
                    if (!(DistanceUtil.getDistance(searchLatLng, status.target) < 1 * 1000)) {
                        searchLatLng = status.target;
                        loadMapHouses();
                    }
                }
            }
        });
    }

    private boolean autoSearchOnMove = true;
    private int infoWindowYOffset = -65;

    private void showMarkerInfo(Marker marker) {
        // Turned off so the camera move started by moveMapTo below does not trigger loadMapHouses,
        // whose baiduMap.clear() would remove the markers and the info window just shown.
        autoSearchOnMove = false;
        //获取marker所存的数据
        layoutManager.scrollToPositionWithOffset(0, 0);// 切换数据至第一个
        Bundle extraInfo = marker.getExtraInfo();
        int position = extraInfo.getInt("position");
        View infoWindowView = View.inflate(this, R.layout.map_infowindow, null);
        TextView topText = ButterKnife.findById(infoWindowView, R.id.tv_top);
        TextView distanceText = ButterKnife.findById(infoWindowView, R.id.tv_bottom);
        // The distance label is set before the view is rendered into a bitmap for the InfoWindow,
        // so it is part of the popup. Below 1000 m it shows metres; otherwise it shows kilometres,
        // e.g. 2350 m gives formatDecimal("2.35") plus "km".
        if (myLatLng != null) {
            double distance = DistanceUtil.getDistance(myLatLng, marker.getPosition());
            if (distance < 1000) {
                distanceText.setText("距我:" + ToolsUtils.formatInteger("" + distance) + "m");
            } else {
                distanceText.setText("距我:" + ToolsUtils.formatDecimal("" + distance / 1000) + "km");
            }
        }
        // A position of -1 only hides the room list and shows no info window; the camera still
        // moves to the marker.
        if (position == -1) {
            roomListLayout.setVisibility(View.GONE);
        } else {
            // Selecting a community starts its room list from page 1, and commId is what
            // loadHouseList sends as CommID.
            page = 1;
            commId = communities.get(position).getCommID();
            commName = communities.get(position).getCommName();
            roomCount = communities.get(position).getRoomCount();
            nameText.setText(commName + "-" + roomCount + "间房");
            topText.setText(commName + "-" + roomCount + "间房");
            roomListLayout.setVisibility(View.VISIBLE);
            //请求小区房源列表
            loadHouseList(page);
            // BitmapDescriptorFactory.fromView takes a snapshot of the view, so both labels must
            // already hold their text at this point.
            InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory
                    .fromView(infoWindowView), marker.getPosition(), infoWindowYOffset, null);
            baiduMap.showInfoWindow(infoWindow);
        }
        moveMapTo(marker.getPosition());
    }

    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // With no fix, or after onDestroy has nulled mapView, the search centre falls back to
            // a fixed point. lastLatitude and lastLongitude are not changed here, so the
            // location layer keeps the last fix or the initial default.
            if (location == null || mapView == null) {
                // Both points fall back to the same fixed coordinate, so distances are measured
                // from there and the marker search still has a centre.
                myLatLng = new LatLng(34.779662, 113.726769);
                searchLatLng = new LatLng(34.779662, 113.726769);
            } else {
                lastLatitude = location.getLatitude();
                lastLongitude = location.getLongitude();
                myLatLng = new LatLng(lastLatitude, lastLongitude);
                searchLatLng = new LatLng(lastLatitude, lastLongitude);
            }
            // Built from lastLatitude and lastLongitude rather than myLatLng, so after a failed
            // fix the dot stays at the previous or initial position.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(5000).latitude(lastLatitude).longitude(lastLongitude).build();
            baiduMap.setMyLocationData(locData);
            //首次定位时将地图移动到当前位置
            if (firstLocation) {
                firstLocation = false;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(myLatLng).zoom(14);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                mapCenterIcon.setVisibility(View.VISIBLE);
                mapCenterIcon.bringToFront();
            }
            //定位完成后调用搜索
            loadMapHouses();
            locationClient.stop();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }

    final void loadSelectData() {
        Map<String, String> params = new HashMap<>();
        // Filter options are requested per city; on failure dropLoadView shows its error state,
        // whose retry reloads both the options and the markers.
        params.put("CityID", GlobalParams.cityId);
        YueRuManager.getInstance().post(UrlUtil.getChoseTypeUrl(), params, new ResultCallback<RowsIsObjectModel<HouseListSxBean>>() {
            @Override
            public void onError(String code, String info) {
                dropLoadView.loadError();
            }

            @Override
            public void onResponse(RowsIsObjectModel<HouseListSxBean> model) {
                dropLoadView.loadComplete();
                HouseListSxBean objectData = model.getObjectData();
                roomTypeModel = objectData.getRoomType();
                priceModel = objectData.getPrice();
                positionModel = objectData.getPosition();
                moreModel = objectData.getMore();
                initDropDownMenu();
                // Detaches the map panel from the menu first so setDropDownMenu can attach it
                // again as content when the options are loaded a second time, for example after a
                // retry.
                mDropDownMenu.removeView(mapRightView);
                mDropDownMenu.setDropDownMenu(Arrays.asList(tabTexts), dropDownViews, mapRightView);
            }
        });
    }

    String filterBathroom, filterBayWindow, filterBalcony;
    public Map<Integer, Boolean> selectedItems = new HashMap<>();

    final void initDropDownMenu() {
        // Tab titles come from the server's top-level option names, in the same order the views
        // are added to dropDownViews below.
        tabTexts[0] = roomTypeModel.getText();
        tabTexts[1] = positionModel.getText();
        tabTexts[2] = priceModel.getText();
        tabTexts[3] = moreModel.getText();

        dropDownViews.clear();
        final ViewThreeList roomTypeView = new ViewThreeList(this, roomTypeModel.getChildren(), 2);
        final ViewThreeList positionView = new ViewThreeList(this, positionModel.getChildren(), 3);
        final ViewThreeList priceView = new ViewThreeList(this, priceModel.getChildren(), 1);
        final SxMoreView moreView = new SxMoreView(this, moreModel.getChildren());
        // Options of the first group of the "more" filter; selectedItems maps each option's index
        // to its checked state, and only index 0 starts checked.
        final List<SelectModel> children = moreModel.getChildren().get(0).getChildren();
        for (int j = 0; j < children.size(); j++) {
            if (j == 0) {
                selectedItems.put(j, true);
            } else {
                selectedItems.put(j, false);
            }
        }
        dropDownViews.add(roomTypeView);
        dropDownViews.add(positionView);
        dropDownViews.add(priceView);
        dropDownViews.add(moreView);
        roomTypeView.setOnSelectListener(new ViewThreeList.OnSelectListener() {
            @Override
            public void getValue(SelectModel model) {
                // A single-level choice clears the room-count filter; when the chosen value is
                // empty the tab falls back to the category title.
                roomType = model.getValue();
                roomNumInfo = "";
                mDropDownMenu.setTabText(TextUtils.isEmpty(roomType) ? roomTypeModel.getText() : model.getText());
                applyFilter();
            }

            @Override
            public void getValue(SelectModel first, SelectModel second) {
                roomType = first.getValue();
                roomNumInfo = second.getValue();
                mDropDownMenu.setTabText(TextUtils.isEmpty(roomNumInfo) ? first.getText() : second.getText());
                applyFilter();
            }

            @Override
            public void getValue(SelectModel first, SelectModel second, SelectModel third) {

            }
        });
        priceView.setOnSelectListener(new ViewThreeList.OnSelectListener() {
            @Override
            public void getValue(SelectModel model) {
                // The price range is parsed from the option's display text. Example: "1000-2000"
                // gives min 1000 and max 2000; "800以下" splits on "以" into "800" and "下", giving
                // max 800; "3000以上" gives min 3000. Text matching none of these keeps the previous
                // range.
                String text = model.getText();
                mDropDownMenu.setTabText(TextUtils.isEmpty(model.getValue()) ? priceModel.getText() : text);
                if (TextUtils.equals(text, "不限")) {
                    priceMin = "";
                    priceMax = "";
                } else if (text.contains("-")) {
                    String[] split = text.split("-");
                    priceMin = split[0];
                    priceMax = split[1];
                } else if (text.contains("以下")) {
                    String[] split = text.split("以");
                    priceMin = "";
                    priceMax = split[0];
                } else if (text.contains("以上")) {
                    String[] split = text.split("以");
                    priceMin = split[0];
                    priceMax = "";
                }
                applyFilter();
            }

            @Override
            public void getValue(SelectModel first, SelectModel second) {

            }

            @Override
            public void getValue(SelectModel first, SelectModel second, SelectModel third) {

            }
        });
        positionView.setOnSelectListener(new ViewThreeList.OnSelectListener() {
            @Override
            public void getValue(SelectModel model) {

            }

            @Override
            public void getValue(SelectModel first, SelectModel second) {
                // All location filters are cleared first so only one kind (zone, subway or nearby)
                // is sent; a first-level title matching none of the cases leaves all of them
                // empty.
                distance = "";
                zoneId = "";
                areaId = "";
                subwayLineId = "";
                subwayStationId = "";
                String firstTitle = first.getText();
                switch (firstTitle) {
                    case "区域":
                        zoneId = second.getValue();
                        areaId = "";
                        mDropDownMenu.setTabText(firstTitle);
                        break;
                    case "地铁":
                        subwayLineId = second.getValue();
                        subwayStationId = "";
                        mDropDownMenu.setTabText(firstTitle);
                        break;
                    case "附近":
                        distance = second.getValue();
                        mDropDownMenu.setTabText(TextUtils.isEmpty(distance) ? firstTitle : second.getText());
                        break;
                }
                applyFilter();
            }

            @Override
            public void getValue(SelectModel first, SelectModel second, SelectModel third) {
                // Three-level choice: the third level narrows a zone to an area or a subway line
                // to a station, and the tab shows the most specific non-empty choice.
                distance = "";
                zoneId = "";
                areaId = "";
                subwayLineId = "";
                subwayStationId = "";
                String firstTitle = first.getText();
                switch (firstTitle) {
                    case "区域":
                        zoneId = second.getValue();
                        areaId = third.getValue();
                        mDropDownMenu.setTabText(TextUtils.isEmpty(areaId) ? second.getText() : third.getText());
                        break;
                    case "地铁":
                        subwayLineId = second.getValue();
                        subwayStationId = third.getValue();
                        mDropDownMenu.setTabText(TextUtils.isEmpty(subwayStationId) ? second.getText() : third.getText());
                        break;
                }
                applyFilter();
            }
        });
        moreView.setOnSelectListener(new SxMoreView.OnSelectListener() {
            @Override
            public void getValue(List<SelectModel> selectFilter, String rentalStateWhere, String styleCodeValue, String isPromotionValue) {
                // Flags and checked states start from the default of "only index 0 checked" and
                // are rebuilt from the new selection. Example: choosing IsBathroom and IsPalcony
                // gives {0:false, 1:true, 2:false, 3:true}, filterBathroom and filterBalcony
                // "true" and filterBayWindow "".
                filterBathroom = "";
                filterBayWindow = "";
                filterBalcony = "";
                for (int i = 0; i < children.size(); i++) {
                    if (i == 0) {
                        selectedItems.put(i, true);
                    } else {
                        selectedItems.put(i, false);
                    }
                }
                if (selectFilter.size() > 0) {
                    selectedItems.put(0, false);
                    for (int i = 0; i < selectFilter.size(); i++) {
                        if (selectFilter.get(i).getValue().equals("IsBathroom")) {
                            filterBathroom = "true";
                            selectedItems.put(1, true);
                        }
                        if (selectFilter.get(i).getValue().equals("IsBayWindow")) {
                            filterBayWindow = "true";
                            selectedItems.put(2, true);
                        }
                        if (selectFilter.get(i).getValue().equals("IsPalcony")) {
                            filterBalcony = "true";
                            selectedItems.put(3, true);
                        }
                    }
                }
                // The rental state, style and promotion values are taken as given by the view and
                // sent unchanged by loadMapHouses.
                rentalState = rentalStateWhere;
                styleCode = styleCodeValue;
                isPromotion = isPromotionValue;
                applyFilter();
            }
        });
//执行menu 的关闭动画
        mDropDownMenu.setOnDisMissListener(new DropDownMenu.OnDisMissListener() {
            @Override
            public void getPos(int position) {
                // Positions 0, 2, 4 and 6 correspond to the four tabs in tabTexts order; any other
                // value hides nothing. The "more" view is passed selectedItems so it can show the
                // applied state.
                switch (position) {
                    case 0:
                        roomTypeView.hide();
                        break;
                    case 2:
                        positionView.hide();
                        break;
                    case 4:
                        priceView.hide();
                        break;
                    case 6:
                        moreView.hide(selectedItems);
                        break;
                }
            }
        });

    }

    final void applyFilter() {
        // Every filter change closes the menu, shows the panel's loading view and reloads the
        // markers; the loading view is cleared by either callback of loadMapHouses.
        mDropDownMenu.closeMenu();
        loadingView.loading();
        loadMapHouses();
    }

    private void initRecyclerView() {
        // Kept in a field because showMarkerInfo scrolls it back to the top on each marker tap.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        houseAdapter = new BaseRecyclerAdapter<HouseListBean>(this, houseList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_maphouselist;
            }

            @Override
            public void convert(BaseRecyclerViewHolder helper, int position, final HouseListBean bean) {
                // Rental-state codes "1", "3" and "4" prefix the room name with a status label;
                // any other code shows the name alone.
                switch (bean.getRentalState()) {
                    case "1"://预招租
                        helper.getTextView(R.id.tv_name).setText("[预招租]" + bean.getCommName() + bean.getOrderNO() + "房间");
                        break;
                    case "3"://已预定
                        helper.getTextView(R.id.tv_name).setText("[已预定]" + bean.getCommName() + bean.getOrderNO() + "房间");
                        break;
                    case "4"://已出租
                        helper.getTextView(R.id.tv_name).setText("[已出租]" + bean.getCommName() + bean.getOrderNO() + "房间");
                        break;
                    default:
                        helper.getTextView(R.id.tv_name).setText(bean.getCommName() + bean.getOrderNO() + "房间");
                        break;
                }
                // A null price still shows the "元/月" unit with an empty amount. A room type of "1"
                // is shown as whole rent and every other value as shared rent.
                helper.getTextView(R.id.tv_money).setText((bean.getPrice() == null ? "" : ToolsUtils.formatInteger(bean.getPrice())) + "元/月");
                helper.getTextView(R.id.tv_type).setText((bean.getRoomArea() == null ? "" : (bean.getRoomArea() + "㎡ | "))
                        + (TextUtils.equals(bean.getRoomType(), "1") ? "整租" : "合租"));
                helper.getTextView(R.id.tv_No).setText("房号：" + bean.getBuildingNO() + "/" + bean.getUnitNO() + "/" + bean.getHouseNO());
                // The distance to each room is parsed from the bean's lat and lng strings and uses
                // the same metre and kilometre thresholds as the info window; it is set only after
                // a location point exists.
                if (myLatLng != null) {
                    LatLng cLatLng = new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()));
                    double distance = DistanceUtil.getDistance(myLatLng, cLatLng);
                    if (distance < 1000) {
                        helper.getTextView(R.id.tv_distance).setText("(" + ToolsUtils.formatInteger("" + distance) + "m)");
                    } else {
                        helper.getTextView(R.id.tv_distance).setText("(" + ToolsUtils.formatDecimal("" + distance / 1000) + "km)");
                    }
                }
                helper.getTextView(R.id.tv_address).setText(bean.getIRoomAddress());
                // Each flag sets the visibility in both branches because view holders are reused
                // and would otherwise keep the previous item's state.
                if (bean.isIsBathroom()) {
                    helper.getTextView(R.id.tv_wc).setVisibility(View.VISIBLE);
                } else {
                    helper.getTextView(R.id.tv_wc).setVisibility(View.GONE);
                }
                if (bean.isIsBayWindow()) {
                    helper.getTextView(R.id.tv_window).setVisibility(View.VISIBLE);
                } else {
                    helper.getTextView(R.id.tv_window).setVisibility(View.GONE);
                }
                if (bean.isIsPalcony()) {
                    helper.getTextView(R.id.tv_balcony).setVisibility(View.VISIBLE);
                } else {
                    helper.getTextView(R.id.tv_balcony).setVisibility(View.GONE);
                }
                if (bean.getIsPromotion() == 1) {
                    helper.getTextView(R.id.tv_cuxiao).setVisibility(View.VISIBLE);
                } else {
                    helper.getTextView(R.id.tv_cuxiao).setVisibility(View.GONE);
                }
                // The image path is prefixed with the size string before being passed to
                // UrlUtil.custPic; Glide shows one placeholder while loading and another on error.
                Glide.with(FindHouseByMapAct.this).load(UrlUtil.custPic(2, "380x280" + bean.getPic())).fitCenter()
                        .placeholder(R.mipmap.yryhouselist_moren).error(R.mipmap.yryhouselist_wutupian)
                        .into(helper.getImageView(R.id.iv_img));
                // Tapping a room opens its detail screen keyed by the room number.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("iRoomNo", bean.getIRoomNO());
                        openActivity(HouseDetailAct.class, bundle);
                    }
                });
            }
        };
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh and load-more both read the community in commId, so they page
                // through the community last tapped.
                page = 1;
                loadHouseList(page);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadHouseList(page);
            }
        });
        recyclerView.setAdapter(houseAdapter);
        dropLoadView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                // Retrying the filter load also reloads the markers.
                loadSelectData();
                loadMapHouses();
            }
        });
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                // Retrying the list restarts from page 1 of the current community.
                page = 1;
                loadHouseList(page);
            }
        });
    }

    //初始化定位
    private void initLocation() {
        // A new client is created and registered on each call, including every tap on the refresh
        // button.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener); //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
        // bd09ll returns Baidu coordinates, the system the map and DistanceUtil work in, so the
        // fix can be drawn and measured without conversion.
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(true);//设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        locationClient.setLocOption(option);
        // Starts a request whose result arrives in MyLocationListener.onReceiveLocation, which
        // stops the client again.
        locationClient.start();
    }

    private void moveMapTo(LatLng point) {
        // Only the centre changes; the zoom level stays as it is.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(point);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * Cleared by the first location result so that only the first fix moves and zooms the camera.
     */
    private boolean firstLocation = true;

    final void loadMapHouses() {
        // Removes all overlays at once, so markers and any open info window disappear while the
        // request runs.
        baiduMap.clear();
        Map<String, String> params = new HashMap<>();
        // The marker search always asks for page 1 with 10 rows; the community list is not paged
        // here.
        params.put("page", "1");
        params.put("rows", "10");
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("ZoneID", zoneId);
        params.put("AreaID", areaId);
        params.put("BaseLin", subwayLineId);
        params.put("BaseLinId", subwayStationId);
        params.put("KeyWord", keyword);
        params.put("Price", priceMin);
        params.put("PriceEnd", priceMax);
        params.put("RoomNumInfo", roomNumInfo);
        params.put("RentalStateWhere", rentalState);
        params.put("StyleCode", styleCode);
        params.put("IsPromotion", isPromotion);
        params.put("RoomType", roomType);
        params.put("IsBathroom", filterBathroom);
        params.put("IsBayWindow", filterBayWindow);
        params.put("IsPalcony", filterBalcony);
        params.put("Distance", distance);
        // The search centre is sent with the filters, so a pan or a new fix changes the result
        // set.
        params.put("lat", searchLatLng.latitude + "");
        params.put("lng", searchLatLng.longitude + "");
        params.put("CityID", GlobalParams.cityId);
        YueRuManager.getInstance().post(UrlUtil.getMapXiaoQuUrl(), params, new ResultCallback<ResultModel<AddressModel>>() {
            @Override
            public void onError(String code, String info) {
                loadingView.loadComplete();
                MyToastUtils.showShortToast(getApplicationContext(), info);
            }

            @Override
            public void onResponse(ResultModel<AddressModel> model) {
                loadingView.loadComplete();
                // communities is replaced before the markers are built, keeping each marker's
                // index in step with this list.
                communities = model.getRows();
                List<LatLng> points = new ArrayList<>();
                // Coordinates come as strings and are parsed with Double.valueOf.
                for (int i = 0; i < communities.size(); i++) {
                    points.add(new LatLng(Double.valueOf(communities.get(i).getLat()), Double.valueOf(communities.get(i).getLng())));
                }
                addCommunityMarkers(points);
            }
        });
    }

    private void addCommunityMarkers(List<LatLng> points) {
        // Points are in the same order as communities, so index i here is the community's index
        // there.
        int size = points.size();
        for (int i = 0; i < size; i++) {
            LatLng point = points.get(i);
            markerIcon = BitmapDescriptorFactory
                    .fromResource(R.mipmap.landmark_community);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(point)
                    .icon(markerIcon)
                    .animateType(MarkerOptions.MarkerAnimateType.grow);
            // currentMarker holds the marker just added; after the loop it refers to the last one.
            currentMarker = (Marker) baiduMap.addOverlay(markerOptions);
            Bundle bundle = new Bundle();
            // The index stored here is what showMarkerInfo reads to look up the community.
            bundle.putInt("position", i);
            currentMarker.setExtraInfo(bundle);
        }
    }

    //请求小区房源列表
    private void loadHouseList(final int page) {
        // The page parameter shadows the field, so the response handler checks the page this
        // request was made for.
        Map<String, String> params = new HashMap<>();
        params.put("CommID", commId + "");
        params.put("CityID", GlobalParams.cityId);
        params.put("page", String.valueOf(page));
        params.put("rows", "10");
        params.put("CheckStatus", "2");
        params.put("RentalStateWhere", "<=4");
        YueRuManager.getInstance().post(UrlUtil.getMapHomeListUrl(), params, new ResultCallback<ResultModel<HouseListBean>>() {
            @Override
            public void onError(String code, String info) {
                loadingView.loadError();
            }

            @Override
            public void onResponse(ResultModel<HouseListBean> model) {
                List<HouseListBean> datas = model.getRows();
                // Both the refresh and the load-more indicators are stopped, since either gesture
                // can have started the request.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                loadingView.loadComplete();
                // A non-empty first page replaces the list and re-enables load-more; a later page
                // is appended. Example: with 10 rows per page, a community with 23 rooms fills
                // pages 1 to 3 with 10, 10 and 3 rooms.
                if (datas != null && datas.size() > 0) {
                    if (page == 1) {
                        recyclerView.setNoMore(false);
                        houseList.clear();
                    }
                    houseList.addAll(datas);
                    houseAdapter.setData(houseList);
                } else {
                    // An empty first page shows the no-content state and empties the list; an
                    // empty later page only marks the end, so load-more stops asking.
                    if (page == 1) {
                        loadingView.noContent();
                        recyclerView.setNoMore(false);
                        houseList.clear();
                        houseAdapter.setData(houseList);
                    } else {
                        recyclerView.setNoMore(true);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter menu and only leaves the screen when no menu is
        // showing.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu map view needs the activity's resume and pause forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEvent event) {
        // Events of type 3 carry a search keyword; it stays in keyword and is sent with every
        // later marker search. The handler runs on the main thread, where the map and views are
        // changed.
        if (event.getType() == 3) {
            keyword = event.getMessage();
            loadMapHouses();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //回收 bitmap 资源
        if (markerIcon != null)
            markerIcon.recycle();
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        // Setting mapView to null makes a later location callback take the fallback branch in
        // MyLocationListener.
        mapView = null;
        EventBus.getDefault().unregister(this);
    }

}
