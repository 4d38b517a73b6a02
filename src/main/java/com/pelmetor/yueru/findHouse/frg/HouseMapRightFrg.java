/*
 * Shows a map centred on a house position with markers for nearby communities, plus a paged room
 * list for the marker the user taps. initData calls initMap (reads arguments, sets the map status
 * and click listeners), then initRecyclerView (adapter and paging listeners), then
 * loadCommunities, whose response draws one marker per community, a final marker at the house
 * position and a circle around it. A marker tap runs showCommunityInfo, which picks commId through
 * the marker's stored "position" index, resets page and calls loadRoomList. Refresh, load-more and
 * retry all reuse that commId and the shared page counter, and a tap on empty map hides the list
 * and the info window.
 */
package com.pelmetor.yueru.findHouse.frg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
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
import com.pelmetor.yueru.base.BaseFrg;
import com.pelmetor.yueru.bean.HouseListBean;
import com.pelmetor.yueru.entity.AddressModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.findHouse.act.HouseDetailAct;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找房子地图列表
 */

public class HouseMapRightFrg extends BaseFrg {

    /**
     * Assigned by HouseMapRightFrg_ViewBinding from the inflated layout, and set back to null when
     * it unbinds.
     */
    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.xlv)
    XRecyclerView xlv;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    @BindView(R.id.ll_roomList)
    LinearLayout llRoomList;

    BaiduMap baiduMap;

    /**
     * Read from the arguments as strings and parsed with Double.valueOf in initMap,
     * loadCommunities and drawRadius, so a null or non-numeric value throws at each of those
     * points.
     */
    String latitude;
    String longitude;
    String roomName;
    /**
     * Used for the house marker, whose index is one past the end of communities; it is 0 when the
     * "commid" argument is absent.
     */
    private int defaultCommId;
    private BitmapDescriptor markerIcon;
    /**
     * Grows on every drawMarkers call and is emptied only in onDestroy.
     */
    private List<BitmapDescriptor> markerIcons = new ArrayList<>();

    /**
     * When the "lnt" argument is absent this stays null and the info window's distance line is
     * left empty.
     */
    private LatLng myLatLng;
    private LatLng centerLatLng;
    /**
     * Null until loadCommunities succeeds, and markers only exist after that same response, so
     * showCommunityInfo can read its size.
     */
    List<AddressModel> communities;

    private int infoWindowYOffset = -65;

    String communityName;
    private int roomCount;
    private LinearLayoutManager layoutManager;
    /**
     * Shared by all list loads: a marker tap, refresh or retry sets it to 1, and load-more
     * increments it before the request.
     */
    int page = 1;
    List<HouseListBean> houseList = new ArrayList<>();
    BaseRecyclerAdapter<HouseListBean> adapter;
    /**
     * Set only in showCommunityInfo, so a refresh before any marker tap requests CommID "0".
     */
    private int commId;


    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_housemapright, null);
    }

    @Override
    public void initData(Bundle bundle) {
        // initMap must run before loadCommunities, which uses baiduMap and the parsed coordinates;
        // initRecyclerView must run before any marker tap, because showCommunityInfo uses
        // layoutManager.
        initMap();
        initRecyclerView();
        loadCommunities();
    }

    private void initMap() {
        loadingView.loadComplete();
        myLatLng = getArguments().getParcelable("lnt");
        latitude = getArguments().getString("lat");
        longitude = getArguments().getString("lng");
        roomName = getArguments().getString("roomName");
        defaultCommId = getArguments().getInt("commid", 0);

        // For example, lat "31.2" and lng "121.5" give the starting centre (31.2, 121.5) at zoom
        // 14.
        centerLatLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        baiduMap = mapView.getMap();
        //以房源位置为地图中心
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(centerLatLng).zoom(14).build());
        baiduMap.setMapStatus(mapStatusUpdate);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Only the room list panel is hidden; houseList keeps its rows until the next
                // marker tap reloads page 1.
                llRoomList.setVisibility(View.GONE);
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showCommunityInfo(marker);
                return false;
            }
        });

    }


    /**
     * 显示小区信息
     */
    private void showCommunityInfo(Marker marker) {
        //刷新房间列表
        layoutManager.scrollToPositionWithOffset(0, 0);
        // Page 1 makes loadRoomList clear houseList, so rows from the previously tapped community
        // are replaced rather than appended.
        page = 1;
        animateTo(marker.getPosition());
        llRoomList.setVisibility(View.VISIBLE);

        View infoView = View.inflate(activity, R.layout.map_infowindow, null);
        final TextView tvTop = ButterKnife.findById(infoView, R.id.tv_top);
        final TextView tvBottom = ButterKnife.findById(infoView, R.id.tv_bottom);

        // Markers 0 to size-1 map to communities in order, and the last marker is the house; with
        // 3 communities, marker 3 fails this test and uses defaultCommId with roomCount -1.
        if (marker.getExtraInfo().getInt("position") < communities.size()) {
            commId = communities.get(marker.getExtraInfo().getInt("position")).getCommID();
            communityName = communities.get(marker.getExtraInfo().getInt("position")).getCommName();
            roomCount = communities.get(marker.getExtraInfo().getInt("position")).getRoomCount();
            loadRoomList(page);
        } else {
            commId = defaultCommId;
            communityName = "";
            roomCount = -1;
            loadRoomList(page);
        }
        // An empty name or the -1 count from the house branch gives the "当前房源" label instead of
        // "name-count间房".
        if (TextUtils.isEmpty(communityName) || roomCount < 0) {
            tvName.setText("当前房源");
            tvTop.setText("当前房源");
        } else {
            tvName.setText(communityName + "-" + roomCount + "间房");
            tvTop.setText(communityName + "-" + roomCount + "间房");
        }

        if (null != myLatLng) {
            double dis = DistanceUtil.getDistance(myLatLng, marker.getPosition());
            // Distance is in metres: 850 is shown with an "m" suffix, while 2350 becomes 2.35 and
            // is shown in km.
            if (dis < 1000) {
                tvBottom.setText("距我:" + ToolsUtils.formatInteger(dis + "") + "m");
            } else {
                tvBottom.setText("距我:" + ToolsUtils.formatDecimal(dis / 1000 + "") + "km");
            }
        }

        // fromView renders infoView into a bitmap, so both texts must be set before this line; the
        // null listener leaves the window without a click callback.
        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(infoView), marker.getPosition(), infoWindowYOffset, null);
        baiduMap.showInfoWindow(infoWindow);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xlv.setRefreshProgressStyle(22);
        xlv.setLoadingMoreProgressStyle(7);
        xlv.setArrowImageView(R.drawable.iconfont_downgrey);
        xlv.setLoadingMoreEnabled(true);
        xlv.setPullRefreshEnabled(true);
        xlv.setLayoutManager(layoutManager);

        adapter = new BaseRecyclerAdapter<HouseListBean>(activity, houseList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_maphouselist;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, final HouseListBean bean) {
                // Rental states "1", "3" and "4" add a status prefix to the title, and any other
                // value shows the plain community name and room number.
                switch (bean.getRentalState()) {
                    case "1":
                        holder.getTextView(R.id.tv_name).setText("[预招租]" + bean.getCommName() + bean.getOrderNO() + "房间");
                        break;
                    case "3":
                        holder.getTextView(R.id.tv_name).setText("[已预定]" + bean.getCommName() + bean.getOrderNO() + "房间");
                        break;
                    case "4":
                        holder.getTextView(R.id.tv_name).setText("[已出租]" + bean.getCommName() + bean.getOrderNO() + "房间");
                        break;
                    default:
                        holder.getTextView(R.id.tv_name).setText(bean.getCommName() + bean.getOrderNO() + "房间");
                        break;
                }
                // A null price leaves only the "元/月" suffix.
                holder.getTextView(R.id.tv_money).setText((bean.getPrice() == null ? "" : ToolsUtils.formatInteger(bean.getPrice())) + "元/月");
                // The area part is dropped when null; RoomType "1" reads 整租, and any other value,
                // including null, reads 合租.
                holder.getTextView(R.id.tv_type).setText((bean.getRoomArea() == null ? "" : bean.getRoomArea() + "㎡ | ") + (TextUtils.equals(bean.getRoomType(), "1") ? "整租" : "合租"));
                holder.getTextView(R.id.tv_No).setText("房号：" + bean.getBuildingNO() + "/" + bean.getUnitNO() + "/" + bean.getHouseNO());
                holder.getTextView(R.id.tv_distance).setVisibility(View.GONE);

                holder.getTextView(R.id.tv_address).setText(bean.getIRoomAddress());

                if (bean.isIsBathroom()) {
                    holder.getTextView(R.id.tv_wc).setVisibility(View.VISIBLE);
                } else {
                    holder.getTextView(R.id.tv_wc).setVisibility(View.GONE);
                }
                if (bean.isIsBayWindow()) {
                    holder.getTextView(R.id.tv_window).setVisibility(View.VISIBLE);
                } else {
                    holder.getTextView(R.id.tv_window).setVisibility(View.GONE);
                }
                if (bean.isIsPalcony()) {
                    holder.getTextView(R.id.tv_balcony).setVisibility(View.VISIBLE);
                } else {
                    holder.getTextView(R.id.tv_balcony).setVisibility(View.GONE);
                }
                if (bean.getIsPromotion() == 1) {
                    holder.getTextView(R.id.tv_cuxiao).setVisibility(View.VISIBLE);
                } else {
                    holder.getTextView(R.id.tv_cuxiao).setVisibility(View.GONE);
                }
                // The placeholder shows while loading and the error image replaces it if the load
                // fails.
                Glide.with(activity).load(UrlUtil.custPic(2, "380x280" + bean.getPic())).fitCenter().placeholder(R.mipmap.yryhouselist_moren).error(R.mipmap.yryhouselist_wutupian).into(holder.getImageView(R.id.iv_img));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The detail screen is keyed only by the room's iRoomNO.
                        bundle.putString("iRoomNo", bean.getIRoomNO());
                        openActivity(HouseDetailAct.class, bundle);
                    }
                });
            }

        };

        xlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadRoomList(page);
            }

            @Override
            public void onLoadMore() {
                // After an empty later page the list is marked as having no more rows, so
                // load-more stops firing.
                page++;
                loadRoomList(page);
            }
        });
        xlv.setAdapter(adapter);
        //重试
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                page = 1;
                loadRoomList(page);
            }
        });
    }

    /**
     * 加载附近小区
     */
    private void loadCommunities() {
        // Clears old overlays right away; drawMarkers clears again when the response arrives.
        baiduMap.clear();
        Map<String, String> params = new HashMap<>();
        params.put("Distance", "");
        params.put("Lat", latitude);
        params.put("Lng", longitude);
        YueRuManager.getInstance().post(UrlUtil.getMapXiaoQuUrl(), params, new ResultCallback<ResultModel<AddressModel>>() {
            @Override
            public void onError(String code, String message) {
                MyToastUtils.showShortToast(activity, message);
            }

            @Override
            public void onResponse(ResultModel<AddressModel> result) {
                // The house position is appended after the community points, so drawMarkers treats
                // the final point as the house.
                communities = result.getRows();
                List<LatLng> list = new ArrayList<>();
                int size = communities.size();
                for (int i = 0; i < size; i++) {
                    list.add(new LatLng(Double.valueOf(communities.get(i).getLat()), Double.valueOf(communities.get(i).getLng())));
                }
                list.add(new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)));
                drawMarkers(list);
                // Must follow drawMarkers, whose baiduMap.clear() would otherwise remove the
                // circle.
                drawRadius();
            }
        });
    }

    /**
     * 标记地图Marker
     */
    private void drawMarkers(List<LatLng> list) {
        baiduMap.clear();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            LatLng point = list.get(i);
            Marker marker;
            // The last point gets the landmark_me icon and the rest get landmark_community; index
            // i goes into the marker's extra Bundle, which showCommunityInfo reads back.
            if (i == size - 1) {
                markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.landmark_me);
                OverlayOptions overlayOptions = new MarkerOptions().position(point).icon(markerIcon).animateType(MarkerOptions.MarkerAnimateType.grow);
                marker = (Marker) baiduMap.addOverlay(overlayOptions);
            } else {
                markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.landmark_community);
                OverlayOptions overlayOptions = new MarkerOptions().position(point).icon(markerIcon).animateType(MarkerOptions.MarkerAnimateType.grow);
                marker = (Marker) baiduMap.addOverlay(overlayOptions);
            }
            markerIcons.add(markerIcon);
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            marker.setExtraInfo(bundle);
        }
    }

    /**
     * 绘制半径r = 5000米的圆
     */
    final void drawRadius() {
        // Centred on the house position from the arguments, not on the user's location.
        LatLng ll = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        CircleOptions ooCircle = new CircleOptions();
        ooCircle.center(ll).radius(5000).fillColor(0x40FFA72A).stroke(new Stroke(2, 0xFFFFA72A));
        baiduMap.addOverlay(ooCircle);
    }


    /**
     * 平滑更新baiduMap.animateMapStatus(u);
     */
    private void animateTo(LatLng latLng) {
        // Only the centre changes; the current zoom level is kept.
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLng(latLng);
        baiduMap.animateMapStatus(u);
    }

    /**
     * The page parameter hides the field, and the callback captures it, so each response is
     * handled by the page it requested. Each request asks for 10 rows, and the blank filters are
     * sent as empty strings.
     */
    private void loadRoomList(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("CommID", String.valueOf(commId));
        params.put("CityID", GlobalParams.cityId);
        params.put("AreaID", "");
        params.put("Price", "");
        params.put("PriceEnd", "");
        params.put("CheckStatus", "");
        params.put("IsPromotion", "");
        params.put("RentalStateWhere", "");
        params.put("BaseLin", "");
        params.put("BaseLinId", "");
        params.put("ZoneID", "");
        params.put("RoomNumInfo", "");
        params.put("RoomType", "");
        params.put("StyleCode", "");
        params.put("KeyWord", "");
        params.put("page", page + "");
        params.put("rows", "10");

        YueRuManager.getInstance().post(UrlUtil.getMapHomeListUrl(), params, new ResultCallback<ResultModel<HouseListBean>>() {
            @Override
            public void onError(String code, String message) {
                // Both list indicators are stopped and the loading view shows its error state,
                // whose retry reloads page 1.
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadError();

            }

            @Override
            public void onResponse(ResultModel<HouseListBean> result) {
                List<HouseListBean> data = result.getRows();
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadComplete();
                // Rows on page 1 replace the list, and rows on later pages are appended. An empty
                // page 1 clears the list and shows the no-content state, while an empty later page
                // marks the end of the data.
                if (null != data && data.size() > 0) {
                    if (page == 1) {
                        xlv.setNoMore(false);
                        houseList.clear();
                    }
                    houseList.addAll(data);
                    adapter.setData(houseList);
                } else {
                    if (page == 1) {
                        loadingView.noContent();
                        xlv.setNoMore(false);
                        houseList.clear();
                        adapter.setData(houseList);
                    } else {
                        xlv.setNoMore(true);
                    }
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The map view gets the fragment's resume and pause callbacks so it follows the fragment's
        // lifecycle.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed before the base class tears down the view.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // markerIcons holds every descriptor made in drawMarkers.
        for (BitmapDescriptor icon : markerIcons) {
            // Recycles each descriptor added by every drawMarkers call.
            icon.recycle();
        }
        markerIcons.clear();
    }

}
