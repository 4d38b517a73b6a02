/*
 * Shows the monthly-rental house list with four drop-down filter tabs (region, rent, remaining
 * time and a grid filter), plus pull-to-refresh and paging. On each start, when the network is up,
 * loadFilterOptions fetches the option sets for the city and builds the option lists, ID maps and
 * tags, then calls loadFirstPage with the saved search keyword. Every tab opens its popup into the
 * one shared popupWindow field. A pick writes into the shared filterParams map, and loadFirstPage
 * then replaces the list. onLoadingMore pages through the same map with loadNextPage, and tabState
 * records which tab's popup is open so onClick can toggle or switch popups.
 */
package com.pelmetor.yueru.findHouse.frg;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseFrg;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.DayPriceModel;
import com.pelmetor.yueru.entity.DuanZuShaiXuanModel;
import com.pelmetor.yueru.entity.FilterModel;
import com.pelmetor.yueru.entity.HotModel;
import com.pelmetor.yueru.entity.IsPromotionsModel;
import com.pelmetor.yueru.entity.LaveDayModel;
import com.pelmetor.yueru.entity.LineStation;
import com.pelmetor.yueru.entity.LinesModel;
import com.pelmetor.yueru.entity.NearByModel;
import com.pelmetor.yueru.entity.RegionsModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.RoomListModel;
import com.pelmetor.yueru.entity.RoomPriceModel;
import com.pelmetor.yueru.entity.RoomSateModel;
import com.pelmetor.yueru.entity.RoomStyleModel;
import com.pelmetor.yueru.entity.RowsIsObjectModel;
import com.pelmetor.yueru.entity.ShaiXuanContentModel;
import com.pelmetor.yueru.entity.TreadArea;
import com.pelmetor.yueru.entity.UnitModel;
import com.pelmetor.yueru.entity.WholeModel;
import com.pelmetor.yueru.findHouse.act.DZHouseDetailAct;
import com.pelmetor.yueru.findHouse.Adapter_Area;
import com.pelmetor.yueru.findHouse.adp.Adapter_FG_DuanZulist;
import com.pelmetor.yueru.findHouse.Adapter_Regions;
import com.pelmetor.yueru.findHouse.adp.Adapter_ShaiXuanGv;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.OnRefreshListener;
import com.pelmetor.yueru.util.RefreshListView;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 月租主页fragment
 * Fragment_FH_YueZu
 */
public class Fragment_FH_YueZu extends BaseFrg implements View.OnClickListener, Adapter_ShaiXuanGv.Callback, OnRefreshListener {
    ImageView emptyImage;//空数据时显示空动画
    RefreshListView houseList;//月租房源列表
    TextView noDataText;//无数据时提示文字
    /**
     * Root view inflated in createView; initViews, initData and the load callbacks all look up
     * views through it, so createView has to run before any of them.
     */
    private View rootView3;

    /**
     * The one popup shared by all four tabs. Each show method replaces it with a fresh
     * PopupWindow, so dismissPopup and the isShowing checks act on the popup opened most recently.
     */
    PopupWindow popupWindow;
    /**
     * Preferences file loginCookies; the loadFilterOptions callback reads the saved keyword
     * dzresou from it.
     */
    SharedPreferences cookiePrefs;
    //加载动画
    private Animation loadingAnimation;
    //屏幕宽度
    int screenWidth;
    //房源列表
    List<RoomListModel> roomList;
    /**
     * Built anew over roomList on each successful loadFirstPage. loadNextPage appends to roomList
     * and notifies this adapter, so it needs a first page to have loaded before it.
     */
    Adapter_FG_DuanZulist roomAdapter;
    //筛选提交请求时使用的参数
    Map<String, String> filterParams;
    /**
     * Rebuilt every time showRegionPopup runs, together with areaAdapter, from the current regions
     * and areasByRegion.
     */
    Adapter_Regions regionAdapter;
    Adapter_Area areaAdapter;
    private Adapter_Regions topRegionAdapter;
    private Adapter_Area topAreaAdapter;
    //筛选被选中的选项名称
    private String clickedItem;
    //区域popupwindow中区域名称，区名称+片区名称
    List<String> regionNames;
    /**
     * Built in showRegionPopup parallel to regionNames: index 0 holds only 全部, and index i+1 holds
     * 全部 followed by the area names of regions.get(i).
     */
    List<List<String>> areaNames;
    /**
     * Scratch list for the region being added to areaNames; each region gets a new list, so
     * entries already added to areaNames are not overwritten.
     */
    List<String> areaNamesOfRegion;
    //位置popupwindow中线路和站点名
    List<String> lineNames;
    List<List<String>> stationNames;
    List<String> priceNames;
    //筛选提交请求时使用的gv筛选适配器
    Adapter_ShaiXuanGv roomNumAdapter;
    /**
     * Like roomNumAdapter, each grid adapter is recreated when the 筛选 popup opens. It is kept in a
     * field so onItemClick and the reset button can change its selected tag.
     */
    Adapter_ShaiXuanGv roomTypeAdapter;
    Adapter_ShaiXuanGv styleAdapter;
    Adapter_ShaiXuanGv promotionAdapter;
    //tab
    private RelativeLayout regionTab;//区域tab
    private RelativeLayout rentTab;//租金tab
    private RelativeLayout timeTab;//时间tab
    private RelativeLayout filterTab;//筛选tab
    private TextView regionText;//区域TEXT文字
    private TextView rentText;//租金TEXT文字
    private TextView timeText;//时间TEXT文字
    private TextView filterText;//筛选TEXT文字
    TextView emptyText;//TEXT空文字

    private ImageView regionArrow;//区域箭头
    private ImageView rentArrow;//租金箭头
    private ImageView timeArrow;//时间箭头
    private ImageView filterArrow;//筛选箭头

    //tab状态：zero、one、two、three、four
    String tabState = "zero";
    //分页时当前页
    private int page = 1;
    //每页数据量
    int pageSize = 10;
    //房源数量
    int totalCount = 0;
    private String pendingKeyword = "";

    // 区域和位置相关数据
    List<LinesModel> lines = new ArrayList<>();
    /**
     * Replaced by loadFilterOptions; areasByRegion.get(i) holds the areas of regions.get(i),
     * because the list is cleared and refilled in the same order as regions.
     */
    List<RegionsModel> regions = new ArrayList<>();
    /**
     * lineStations.get(i) likewise holds the stations of lines.get(i).
     */
    List<List<LineStation>> lineStations = new ArrayList<>();
    List<List<TreadArea>> areasByRegion = new ArrayList<>();

    // 筛选选项相关列表
    List<ShaiXuanContentModel> nearByItems = new ArrayList<>();
    /**
     * Option lists parsed from the filter response. Each is replaced as a whole on every
     * successful loadFilterOptions and stays empty until then, so a popup opened before the
     * response offers nothing (the region popup only 全部).
     */
    List<ShaiXuanContentModel> hotItems = new ArrayList<>();
    List<ShaiXuanContentModel> roomNumItems = new ArrayList<>();
    List<ShaiXuanContentModel> roomTypeItems = new ArrayList<>();
    /**
     * Rent options: showRentPopup treats position 0 as 全部, and every other SearchID is either a
     * single value or a start,end pair.
     */
    List<ShaiXuanContentModel> priceItems = new ArrayList<>();
    List<ShaiXuanContentModel> roomStateItems = new ArrayList<>();
    List<ShaiXuanContentModel> styleItems = new ArrayList<>();
    List<ShaiXuanContentModel> promotionItems = new ArrayList<>();
    List<ShaiXuanContentModel> dayPriceItems = new ArrayList<>();
    /**
     * Remaining-time options, parsed from the response's LaveMonth group; showTimePopup uses them
     * the way showRentPopup uses priceItems.
     */
    List<ShaiXuanContentModel> laveDayItems = new ArrayList<>();

    /**
     * Option tags, built in loadFilterOptions as name, comma, SearchID and a category digit.
     * onItemClick finds which category a tapped grid button belongs to by which of these lists
     * contains its tag.
     */
    List<String> roomNumNames = new ArrayList<>();
    List<String> roomTypeNames = new ArrayList<>();
    List<String> priceOptionNames = new ArrayList<>();
    List<String> roomStateNames = new ArrayList<>();
    List<String> styleNames = new ArrayList<>();
    List<String> promotionNames = new ArrayList<>();
    /**
     * dayPriceNames and laveDayNames hold bare option names, without the tag suffix the lists
     * above carry.
     */
    List<String> dayPriceNames = new ArrayList<>();
    List<String> laveDayNames = new ArrayList<>();

    // ID映射
    Map<String, Integer> areaIds = new HashMap<>();
    /**
     * Name-to-ID maps filled by loadFilterOptions for areas (AreaID) and line stations (FID). A
     * name that appears more than once keeps the ID that was put last.
     */
    Map<String, Integer> stationIds = new HashMap<>();

    private String pendingSearch = "";
    //各弹出框中选中项的位置
    int regionIndex = 0;
    /**
     * regionIndex survives between openings, so the region popup reopens by passing the last
     * picked region to both adapters; areaIndex records the area row picked.
     */
    int areaIndex = 0;
    /**
     * Selected rows for the rent and time popups. resetFilterParams sets both back to 0 (全部), so
     * the popups match the cleared request.
     */
    int priceIndex = 0;
    int laveDayIndex = 0;

    //筛选弹出框相关
    String selectedRoomNum = "";
    /**
     * Tag of the last picked option in each 筛选 grid, with empty meaning 全部; showFilterPopup
     * preselects these when it rebuilds the grid adapters.
     */
    String selectedRoomType = "";
    String selectedStyle = "";
    String selectedPromotion = "";


    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout's root layout parameters are not resolved
        // against any container.
        rootView3 = inflater.inflate(R.layout.fragment_fh_duanzu, null);
        initViews();
        return rootView3;
    }


    @Override
    public void initData(Bundle bundle) {
        cookiePrefs = getActivity().getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        // The screen width read here is handed to every list adapter that loadFirstPage builds.
        WindowManager windowManager = (WindowManager) this.getContext().getSystemService(getContext().WINDOW_SERVICE);
        //屏幕分辨率
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        //正在加载的动画
        emptyImage = (ImageView) rootView3.findViewById(R.id.empty_img);
        // The loading animation on empty_img runs until the first successful loadFirstPage clears
        // it and hides the image; a failed load leaves it running.
        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);
        emptyImage.startAnimation(loadingAnimation);
        // Creates filterParams. The loadFilterOptions callback writes KeyWord into this map, so
        // the map must exist before that response arrives.
        resetFilterParams();
    }

    private void initViews() {
        houseList = (RefreshListView) rootView3.findViewById(R.id.fg_fh_duanzu_houselist);
        regionTab = (RelativeLayout) rootView3.findViewById(R.id.fg_fh_dz_tab1);
        rentTab = (RelativeLayout) rootView3.findViewById(R.id.fg_fh_dz_tab2);
        timeTab = (RelativeLayout) rootView3.findViewById(R.id.fg_fh_dz_tab3);
        filterTab = (RelativeLayout) rootView3.findViewById(R.id.fg_fh_dz_tab4);
        //4个TAB
        regionText = (TextView) rootView3.findViewById(R.id.fg_fh_dz_quyu);
        rentText = (TextView) rootView3.findViewById(R.id.fg_fh_dz_rizujin);
        rentText.setText("月租金");
        timeText = (TextView) rootView3.findViewById(R.id.fg_fh_dz_shijian);
        filterText = (TextView) rootView3.findViewById(R.id.fg_fh_dz_shaixuan);
        emptyText = (TextView) rootView3.findViewById(R.id.fg_fh_dz_emp);
        noDataText = (TextView) rootView3.findViewById(R.id.fg_fh_dz_wushuju);
        regionArrow = (ImageView) rootView3.findViewById(R.id.fg_fh_dz_imgquyu);
        rentArrow = (ImageView) rootView3.findViewById(R.id.fg_fh_dz_imgrizujin);
        timeArrow = (ImageView) rootView3.findViewById(R.id.fg_fh_dz_imgshijian);
        filterArrow = (ImageView) rootView3.findViewById(R.id.fg_fh_dz_imgshaixuan);
        emptyImage = (ImageView) rootView3.findViewById(R.id.empty_img);
        houseList = (RefreshListView) rootView3.findViewById(R.id.fg_fh_duanzu_houselist);
        // Listeners are wired last, after every view field they touch has been assigned.
        initListeners();
    }

    private void initListeners() {
        // Tab and refresh listeners are set whether or not the network is up when the views are
        // created.
        //上下拉刷新
        houseList.setOnRefreshListener(this);
        // All four tab clicks come to this fragment's onClick, which tells them apart by view ID.
        regionTab.setOnClickListener(this);
        rentTab.setOnClickListener(this);
        timeTab.setOnClickListener(this);
        filterTab.setOnClickListener(this);
    }

    //初始化 倒三角
    public void resetTabs() {
        // Puts every tab label back to the default colour and every arrow back to xiala; the
        // onClick branches then set only the active tab's arrow to shangzai.
        regionText.setTextColor(Color.parseColor("#1E1E1E"));
        rentText.setTextColor(Color.parseColor("#1E1E1E"));
        timeText.setTextColor(Color.parseColor("#1E1E1E"));
        filterText.setTextColor(Color.parseColor("#1E1E1E"));
        regionArrow.setBackgroundResource(R.drawable.xiala);
        rentArrow.setBackgroundResource(R.drawable.xiala);
        timeArrow.setBackgroundResource(R.drawable.xiala);
        filterArrow.setBackgroundResource(R.drawable.xiala);
    }

    /**
     * 消除popupwindow
     */
    private void dismissPopup() {
        // Expects a popup to exist: onClick calls this only when tabState is not zero, and
        // tabState leaves zero only after a show method has assigned popupWindow.
        popupWindow.dismiss();
        tabState = "zero";
    }

    /**
     * Replaces filterParams with a new map holding each request key as an empty string, which
     * stands for no filter. Any key added later (page, rows, SignType, order, IsPromotion) is gone
     * from the new map until the next load or pick puts it back. All callers read the field again
     * afterwards, so they see the new map.
     */
    final void resetFilterParams() {
        //初始化请求参数数据
        filterParams = new HashMap<String, String>();
        // ZoneID and AreaID come from the region popup, KeyWord from the saved search, Price and
        // PriceEnd from the rent popup, LaveDay and LaveDayEnd from the time popup, and the rest
        // from the 筛选 grids.
        filterParams.put("ZoneID", "");
        filterParams.put("AreaID", "");
        filterParams.put("KeyWord", "");
        filterParams.put("Price", "");
        filterParams.put("PriceEnd", "");
        filterParams.put("RoomNumInfo", "");
        filterParams.put("StyleCode", "");
        filterParams.put("RoomType", "");
        filterParams.put("DayPrice", "");
        filterParams.put("DayPriceEnd", "");
        filterParams.put("LaveDay", "");
        filterParams.put("LaveDayEnd", "");
        // The rent, time and 筛选 popups mark only what the request still holds.
        priceIndex = 0;
        laveDayIndex = 0;
        // With the grid tags cleared, the next showFilterPopup preselects 全部 in every grid.
        selectedRoomNum = selectedRoomType = selectedStyle = selectedPromotion = "";
    }

    @Override
    public void onStart() {
        // Runs on every start, so returning to the fragment refetches the options and reloads page
        // one. The filters already in filterParams are kept, and only KeyWord is refreshed.
        if (HttpRequest.isNetworkConnected(activity)) {
            loadFilterOptions();
        } else {
            // Without a network nothing is requested; the option lists stay as they were (empty on
            // a first start), so the popups have nothing, or only 全部, to offer.
            emptyText.setText("无网络");
        }
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // tabState is zero when no popup is open, and one to four for the region, rent, time and
        // 筛选 tabs. Each case has three branches. From zero, it shows this tab's popup. From this
        // tab's own state, it reopens the popup if it is no longer showing (an item pick dismisses
        // it without resetting tabState) and otherwise closes it. From another tab's state, it
        // closes that popup and then shows this one.
        switch (v.getId()) {
            case R.id.fg_fh_dz_tab1: {//区域
                if (tabState.equals("zero")) {
                    showRegionPopup();
                    regionArrow.setBackgroundResource(R.drawable.shangzai);
                    tabState = "one";
                } else if (tabState.equals("one")) {
                    if (popupWindow.isShowing()) {
                        dismissPopup();
                        resetTabs();
                    } else {
                        showRegionPopup();
                        regionArrow.setBackgroundResource(R.drawable.shangzai);
                        tabState = "one";
                    }
                } else {
                    // resetTabs runs before the show so that only this tab's arrow ends up as
                    // shangzai; the zero that dismissPopup stores is then overwritten.
                    resetTabs();
                    dismissPopup();
                    showRegionPopup();
                    regionArrow.setBackgroundResource(R.drawable.shangzai);
                    tabState = "one";
                }
                break;
            }

            case R.id.fg_fh_dz_tab2: {//租金
                if (tabState.equals("zero")) {
                    showRentPopup();
                    rentArrow.setBackgroundResource(R.drawable.shangzai);
                    tabState = "two";
                } else if (tabState.equals("two")) {
                    if (popupWindow.isShowing()) {
                        dismissPopup();
                        resetTabs();
                    } else {
                        showRentPopup();
                        rentArrow.setBackgroundResource(R.drawable.shangzai);
                        tabState = "two";
                    }
                } else {
                    resetTabs();
                    dismissPopup();
                    showRentPopup();
                    rentArrow.setBackgroundResource(R.drawable.shangzai);
                    tabState = "two";
                }
                break;
            }

            case R.id.fg_fh_dz_tab3: {//时间
                if (tabState.equals("zero")) {
                    showTimePopup();
                    timeArrow.setBackgroundResource(R.drawable.shangzai);
                    tabState = "three";
                } else if (tabState.equals("three")) {
                    if (popupWindow.isShowing()) {
                        dismissPopup();
                        resetTabs();
                    } else {
                        showTimePopup();
                        timeArrow.setBackgroundResource(R.drawable.shangzai);
                        tabState = "three";
                    }
                } else {
                    resetTabs();
                    dismissPopup();
                    showTimePopup();
                    timeArrow.setBackgroundResource(R.drawable.shangzai);
                    tabState = "three";
                }
                break;
            }

            case R.id.fg_fh_dz_tab4: {//筛选
                if (tabState.equals("zero")) {
                    showFilterPopup();
                    filterArrow.setBackgroundResource(R.drawable.shangzai);
                    tabState = "four";
                } else if (tabState.equals("four")) {
                    if (popupWindow.isShowing()) {
                        dismissPopup();
                        resetTabs();
                    } else {
                        showFilterPopup();
                        filterArrow.setBackgroundResource(R.drawable.shangzai);
                        tabState = "four";
                    }
                } else {
                    resetTabs();
                    dismissPopup();
                    showFilterPopup();
                    filterArrow.setBackgroundResource(R.drawable.shangzai);
                    tabState = "four";
                }
                break;
            }
        }
    }

    /**
     * 区域实现
     */
    private void showRegionPopup() {
        // Each call inflates a new view and PopupWindow and rebuilds the name lists from regions
        // and areasByRegion, so data loaded since the last opening shows up.
        View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.activity_popupwindow_top2, null);
        popupWindow = new PopupWindow(popupWindowView);
        popupWindow.setContentView(popupWindowView);
        popupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        popupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        final ListView firstListView = (ListView) popupWindowView.findViewById(R.id.popupwindow_top2lv1);
        final ListView secondListView = (ListView) popupWindowView.findViewById(R.id.popupwindow_top2lv2);
        ImageView close = (ImageView) popupWindowView.findViewById(R.id.act_popup_top2_iv);

        // Unlike an item pick, the close icon also sets tabState back to zero, so the next tab tap
        // takes the zero branch in onClick.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tabState = "zero";
                resetTabs();
            }
        });

        // For example, with regions A and B, where A has areas a1 and a2 and B has none,
        // regionNames becomes 全部, A, B and areaNames becomes [全部], [全部, a1, a2], [全部].
        regionNames = new ArrayList<>();
        areaNames = new ArrayList<>();
        List<String> detailNames;
        detailNames = new ArrayList<>();
        detailNames.add("全部");
        areaNames.add(detailNames);
        detailNames = new ArrayList<>();
        regionNames.add("全部");

        // regions and areasByRegion must line up index for index, which loadFilterOptions arranges
        // by clearing and refilling them together.
        for (int i = 0, regionSize = regions.size(); i < regionSize; i++) {
            regionNames.add(regions.get(i).getRegion().getName());
            areaNamesOfRegion = new ArrayList<>();
            areaNamesOfRegion.add("全部");
            for (int j = 0, areaSize = areasByRegion.get(i).size(); j < areaSize; j++) {
                areaNamesOfRegion.add(areasByRegion.get(i).get(j).getAreaName());
            }
            areaNames.add(areaNamesOfRegion);
        }

        regionAdapter = new Adapter_Regions(regionNames, getActivity().getApplicationContext(), regionIndex);
        areaAdapter = new Adapter_Area(areaNames, getActivity().getApplicationContext(), regionIndex);
        firstListView.setAdapter(regionAdapter);
        secondListView.setAdapter(areaAdapter);

        // Picking a region only moves the selection and points the area adapter at that region's
        // list; no request is sent until an area row is picked.
        firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                regionIndex = position;
                regionAdapter.setIndex(regionIndex);
                regionAdapter.notifyDataSetChanged();
                firstListView.smoothScrollToPositionFromTop(regionIndex, 0);
                areaAdapter.setIndex(position);
                // Setting the adapter again makes the area list redraw for the newly set index.
                secondListView.setAdapter(areaAdapter);

            }
        });
        secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both branches start from a fresh filterParams, so the rent, time and 筛选 choices
                // and the saved keyword are all dropped when an area row is picked.
                areaIndex = position;
                //点击全部
                if (regionIndex == 0) {
                    resetFilterParams();
                    loadFirstPage(filterParams);
                } else {
                    resetFilterParams();
                    // Region rows are offset by one for the leading 全部. For example, with region
                    // row 2 picked, area row 0 sends ZoneID of regions.get(1), and area row 3
                    // sends AreaID of areasByRegion.get(1).get(2).
                    if (position == 0) {
                        filterParams.put("ZoneID", regions.get(regionIndex - 1).getRegion().getRegionID());
                        loadFirstPage(filterParams);
                    } else {
                        // The area ID is taken from the chosen region's own area list. Position 0
                        // is its "全部" row, so area position n maps to
                        // areasByRegion.get(regionIndex - 1).get(n - 1).
                        filterParams.put("AreaID", areasByRegion.get(regionIndex - 1).get(position - 1).getAreaID() + "");
                        loadFirstPage(filterParams);
                    }
                }
                //三种不同的情况，每次操作时都会将所有参数初始化，避免筛选条件互相干扰
                popupWindow.dismiss();
                resetTabs();
            }

        });

        // Every popup anchors below regionTab, so all four drop down from the same place under the
        // tab row.
        popupWindow.showAsDropDown(regionTab);                //显示PopWindow
    }

    //租金
    private void showRentPopup() {
        // Builds the list from the names in priceItems, passing priceIndex as the selected row. A
        // pick changes only Price and PriceEnd in the current filterParams, so the region and the
        // other filters stay in the request.
        View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.activity_popupwindow_top, null);
        popupWindow = new PopupWindow(popupWindowView);
        popupWindow.setContentView(popupWindowView);
        popupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        popupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        ListView listView = (ListView) popupWindowView.findViewById(R.id.popupwindow_toplv);
        List<String> priceNames = new ArrayList<>();
        for (int i = 0, size = priceItems.size(); i < size; i++) {
            priceNames.add(priceItems.get(i).getName());
        }
        listView.setAdapter(new Adapter_Regions(priceNames, getActivity(), priceIndex));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // priceIndex is kept so the next opening passes the
                                                // same row, until resetFilterParams sets it back to
                                                // 0.
                                                priceIndex = position;
                                                String item = priceItems.get(position).getSearchID();//选中项的SearchID
                                                if (position == 0) {
                                                    //点击了全部
                                                    filterParams.put("Price", "");
                                                    filterParams.put("PriceEnd", "");
                                                    new LogUtil("Price===", "all", Log.DEBUG);
                                                } else {
                                                    // A SearchID with a comma is a start,end pair split
                                                    // at the first comma: 1000,2000 gives Price 1000 and
                                                    // PriceEnd 2000. One without a comma, such as 5000,
                                                    // gives Price 5000 and an empty PriceEnd.
                                                    if (!priceItems.get(position).getSearchID().contains(",")) {
                                                        //点击的起始值和终止值中间是不带逗号的
                                                        filterParams.put("Price", item);
                                                        filterParams.put("PriceEnd", "");
                                                        new LogUtil("Price===", item, Log.DEBUG);
                                                    } else {
                                                        //点击的价格选项的起始值到终止值中间是带逗号的
                                                        filterParams.put("Price", item.substring(0, item.indexOf(",")));
                                                        filterParams.put("PriceEnd", item.substring(item.indexOf(",") + 1, item.length()));
                                                        new LogUtil("Price===", item.substring(0, item.indexOf(",")) + ",**," + item.substring(item.indexOf(",") + 1, item.length()), Log.DEBUG);
                                                    }
                                                }
                                                // Every pick reloads from page 1 with the updated
                                                // map.
                                                loadFirstPage(filterParams);
                                                popupWindow.dismiss();
                                                resetTabs();
                                            }
                                        }
        );
        ImageView close = (ImageView) popupWindowView.findViewById(R.id.act_popup_topiv);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tabState = "zero";
                resetTabs();
            }
        });

        popupWindow.showAsDropDown(regionTab);                //显示PopWindow
    }

    //时间
    private void showTimePopup() {
        // Mirrors showRentPopup over laveDayItems and laveDayIndex, writing LaveDay and LaveDayEnd
        // by the same rules for 全部, single values and start,end pairs.
        View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.activity_popupwindow_top, null);
        popupWindow = new PopupWindow(popupWindowView);
        popupWindow.setContentView(popupWindowView);
        popupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        popupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        ListView listView = (ListView) popupWindowView.findViewById(R.id.popupwindow_toplv);
        List<String> LaveDayNames = new ArrayList<>();
        for (int i = 0, size = laveDayItems.size(); i < size; i++) {
            LaveDayNames.add(laveDayItems.get(i).getName());
        }
        listView.setAdapter(new Adapter_Regions(LaveDayNames, getActivity(), laveDayIndex));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                laveDayIndex = position;
                String item = laveDayItems.get(position).getSearchID();//选中项的SearchID
                if (position == 0) {
                    //点击了全部
                    filterParams.put("LaveDay", "");
                    filterParams.put("LaveDayEnd", "");
                } else {
                    // For example, a SearchID of 3,6 gives LaveDay 3 and LaveDayEnd 6, while 12
                    // alone gives LaveDay 12 and an empty LaveDayEnd.
                    if (!laveDayItems.get(position).getSearchID().contains(",")) {
                        //点击的起始值和终止值中间是不带逗号的
                        filterParams.put("LaveDay", item);
                        filterParams.put("LaveDayEnd", "");
                    } else {
                        //点击的选项的起始值到终止值中间是带逗号的
                        filterParams.put("LaveDay", item.substring(0, item.indexOf(",")));
                        filterParams.put("LaveDayEnd", item.substring(item.indexOf(",") + 1, item.length()));
                    }
                }
                loadFirstPage(filterParams);
                popupWindow.dismiss();
                resetTabs();
            }
        });

        ImageView close = (ImageView) popupWindowView.findViewById(R.id.act_popup_topiv);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tabState = "zero";
                resetTabs();
            }
        });

        popupWindow.showAsDropDown(regionTab);                //显示PopWindow
    }

    //筛选
    private void showFilterPopup() {
        // Builds four grids for room count, rent type, style and promotion, with category codes 1,
        // 2, 5 and 6 matching the digit each option tag ends with. A pick in a grid sends no
        // request; it only changes filterParams through onItemClick until the confirm button loads
        // page one.
        View popupWindowView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.activity_popupyuezushaixuan, null);
        popupWindow = new PopupWindow(popupWindowView);
        popupWindow.setContentView(popupWindowView);
        popupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        popupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        GridView roomNumGridView = (GridView) popupWindowView.findViewById(R.id.fg_fh_hl_shaixuangvhuxing);
        GridView roomTypeGridView = (GridView) popupWindowView.findViewById(R.id.fg_fh_hl_shaixuangvzuzhutype);
        GridView styleGridView = (GridView) popupWindowView.findViewById(R.id.fg_fh_hl_shaixuangvfengge);
        GridView promotionGridView = (GridView) popupWindowView.findViewById(R.id.fg_fh_hl_shaixuangvcuxiao);
        Button reset = (Button) popupWindowView.findViewById(R.id.fg_fh_hl_shaixuanchongzhi);
        //根据按钮的选中情况进行设置
        if (selectedRoomNum.isEmpty()) {
            // An empty saved tag preselects 全部,1, which is the tag of a 全部 option with an empty
            // SearchID. Otherwise the grid preselects the tag picked last, so the popup reflects
            // what filterParams still holds; the other three grids follow the same rule.
            roomNumAdapter = new Adapter_ShaiXuanGv(roomNumItems, getActivity().getApplicationContext(), this, "1");
            roomNumAdapter.setSelectedValue("全部,1");
        } else {
            roomNumAdapter = new Adapter_ShaiXuanGv(roomNumItems, getActivity().getApplicationContext(), this, "1");
            roomNumAdapter.setSelectedValue(selectedRoomNum);
        }
        roomNumGridView.setAdapter(roomNumAdapter);
        //点击 租住类型筛选
        if (selectedRoomType.isEmpty()) {
            roomTypeAdapter = new Adapter_ShaiXuanGv(roomTypeItems, getActivity().getApplicationContext(), this, "2");
            roomTypeAdapter.setSelectedValue("全部,2");
        } else {
            roomTypeAdapter = new Adapter_ShaiXuanGv(roomTypeItems, getActivity().getApplicationContext(), this, "2");
            roomTypeAdapter.setSelectedValue(selectedRoomType);
        }
        roomTypeGridView.setAdapter(roomTypeAdapter);
        //点击 风格筛选
        if (selectedStyle.isEmpty()) {
            styleAdapter = new Adapter_ShaiXuanGv(styleItems, getActivity().getApplicationContext(), this, "5");
            styleAdapter.setSelectedValue("全部,5");
        } else {
            styleAdapter = new Adapter_ShaiXuanGv(styleItems, getActivity().getApplicationContext(), this, "5");
            styleAdapter.setSelectedValue(selectedStyle);
        }
        styleGridView.setAdapter(styleAdapter);
        //点击 促销筛选
        if (selectedPromotion.isEmpty()) {
            promotionAdapter = new Adapter_ShaiXuanGv(promotionItems, getActivity().getApplicationContext(), this, "6");
            promotionAdapter.setSelectedValue("全部,6");
        } else {
            promotionAdapter = new Adapter_ShaiXuanGv(promotionItems, getActivity().getApplicationContext(), this, "6");
            promotionAdapter.setSelectedValue(selectedPromotion);
        }
        promotionGridView.setAdapter(promotionAdapter);
        //重置按钮实现
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset empties the whole request, including region, rent, time and keyword, not
                // just these grids, and sets every grid back to 全部. It neither reloads nor closes
                // the popup, so the confirm button still has to be pressed.
                resetFilterParams();
                roomNumAdapter.setSelectedValue("全部,1");
                roomNumAdapter.notifyDataSetChanged();
                roomTypeAdapter.setSelectedValue("全部,2");
                roomTypeAdapter.notifyDataSetChanged();
                styleAdapter.setSelectedValue("全部,5");
                styleAdapter.notifyDataSetChanged();
                promotionAdapter.setSelectedValue("全部,6");
                promotionAdapter.notifyDataSetChanged();
            }
        });
        //确定按钮实现
        Button Ok = (Button) popupWindowView.findViewById(R.id.fg_fh_hl_shaixuansure);
        // Confirming closes the popup and loads page one with whatever filterParams holds at that
        // moment.
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                resetTabs();
                loadFirstPage(filterParams);
            }
        });
        popupWindow.showAsDropDown(regionTab);                //显示PopWindow
    }

    /**
     * Called by Adapter_ShaiXuanGv when a grid button is tapped. The button is recoloured at once,
     * and its tag is matched against the tag lists built in loadFilterOptions;
     * notifyDataSetChanged after setSelectedValue then redraws the grid from the adapter's
     * selected value.
     */
    @Override
    public void onItemClick(View v) {
        // 将点击的item的背景修改为btn_shape
        v.setBackgroundResource(R.drawable.btnshape);
        ((Button) v).setTextColor(Color.WHITE);
        // 获取点击item的文本信息
        clickedItem = String.valueOf(v.getTag());
        new LogUtil("选中项==", clickedItem, Log.DEBUG);
        // 根据文本信息确定是哪个筛选条件被选中，并更新参数和背景
        if (roomNumNames.contains(clickedItem)) {
            // 户型筛选条件被选中

            if (!clickedItem.equals("全部,1")) {
                // The SearchID is the text between the first comma and the final category digit;
                // for example, the tag name,21 gives RoomNumInfo 2. The 全部 tag carries no SearchID
                // and clears the key.
                filterParams.put("RoomNumInfo", clickedItem.substring(clickedItem.indexOf(",") + 1, clickedItem.length() - 1));
            } else {
                filterParams.put("RoomNumInfo", "");
            }
            // Saved so that the next showFilterPopup preselects this tag.
            selectedRoomNum = clickedItem;
            roomNumAdapter.setSelectedValue(clickedItem);
            roomNumAdapter.notifyDataSetChanged();
        } else if (roomTypeNames.contains(clickedItem)) {
            // 租住类型筛选条件被选中
            if (!clickedItem.equals("全部,2")) {
                filterParams.put("RoomType", clickedItem.substring(clickedItem.indexOf(",") + 1, clickedItem.length() - 1));
            } else {
                filterParams.put("RoomType", "");
            }
            selectedRoomType = clickedItem;
            roomTypeAdapter.setSelectedValue(clickedItem);
            roomTypeAdapter.notifyDataSetChanged();
        } else if (styleNames.contains(clickedItem)) {
            // 房源风格筛选条件被选中
            if (!clickedItem.equals("全部,5")) {
                filterParams.put("StyleCode", clickedItem.substring(clickedItem.indexOf(",") + 1, clickedItem.length() - 1));
            } else {
                filterParams.put("StyleCode", "");
            }
            selectedStyle = clickedItem;
            styleAdapter.setSelectedValue(clickedItem);
            styleAdapter.notifyDataSetChanged();
        } else if (promotionNames.contains(clickedItem)) {
            // 促销筛选条件被选中
            if (!clickedItem.equals("全部,6")) {
                // IsPromotion is not among resetFilterParams' keys; it enters the map only here,
                // and any reset drops it.
                filterParams.put("IsPromotion", clickedItem.substring(clickedItem.indexOf(",") + 1, clickedItem.length() - 1));
            } else {
                filterParams.put("IsPromotion", "");
            }
            selectedPromotion = clickedItem;
            promotionAdapter.setSelectedValue(clickedItem);
            promotionAdapter.notifyDataSetChanged();
        }
    }

    //下拉刷新
    private void loadFirstPage(Map<String, String> paramsFilter) {
        // Sets page to 1 and writes the paging keys into the given map, which is filterParams at
        // every call site, so page, rows, SignType and order stay there for loadNextPage. A
        // success replaces the list with a new adapter over the returned rows instead of appending
        // to it.
        page = 1;
        paramsFilter.put("page", String.valueOf(page));
        paramsFilter.put("rows", String.valueOf(pageSize));
        paramsFilter.put("SignType", "2");
        paramsFilter.put("order", "");
        YueRuManager.getInstance().post(UrlUtil.getDuanZuHouseList(), paramsFilter, new ResultCallback<ResultModel<RoomListModel>>() {

            @Override
            public void onError(String errorCode, String msg) {
                // A failed load shows the server message and hides the refresh header; the list
                // and the loading animation stay as they were.
                MyToastUtils.showShortToast(activity, msg);
                houseList.hideHeaderView();
            }

            @Override
            public void onSuccess(ResultModel<RoomListModel> result) {
                //房源总数
                totalCount = result.getTotal();
                // totalCount, read just before this, is the match count over all pages and is what
                // onLoadingMore compares against; roomList holds only this page's rows.
                roomList = result.getRows();
                roomAdapter = new Adapter_FG_DuanZulist(getActivity(), roomList, screenWidth, "yuezu");
                houseList.setAdapter(roomAdapter);
                houseList.hideHeaderView();//上下啦刷新隐藏刷新进度条
                // With fewer matches than pageSize, for example 7 against 10, there is no next
                // page, so the footer shows its complete state right away.
                if (totalCount < pageSize)//显示尾部“全部加载完毕”提示语，隐藏“正在加载更多”进度条
                    houseList.loadCompleteFooterView();
                emptyImage.clearAnimation();//消除动画
                emptyImage.setVisibility(rootView3.GONE);//消除空图片
                emptyText.setVisibility(View.GONE);//消除无数据提示语
                // A totalCount of 0 shows the no-match text; any other count hides it again after
                // an earlier empty result.
                if (totalCount == 0) {
                    noDataText.setVisibility(View.VISIBLE);//显示无符合条件的房源的字样
                } else {
                    noDataText.setVisibility(View.GONE);
                }
                //listview列表点击事件
                houseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions are shifted by one, so tapped position 1 opens
                        // roomList.get(0). roomList is read at tap time, so rows appended by
                        // loadNextPage open too.
                        Intent intent = new Intent(getActivity(), DZHouseDetailAct.class);
                        intent.putExtra("iRoomNo", roomList.get(position - 1).getIRoomNO());
                        intent.putExtra("Operate", String.valueOf(roomList.get(position - 1).getOperate()));
                        intent.putExtra("type", "yuezu");
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Requests the page that onLoadingMore has already advanced to, with the same filters. On
     * failure page is stepped back, so the next pull asks for that page again. On success the rows
     * are appended to roomList and drawn through roomAdapter, both from the last loadFirstPage.
     */
    private void loadNextPage(Map<String, String> paramsFilter) {
        paramsFilter.put("page", String.valueOf(page));
        paramsFilter.put("rows", String.valueOf(pageSize));
        paramsFilter.put("SignType", "2");
        paramsFilter.put("order", "");
        YueRuManager.getInstance().post(UrlUtil.getDuanZuHouseList(), paramsFilter, new ResultCallback<ResultModel<RoomListModel>>() {

            @Override
            public void onError(String errorCode, String msg) {
                MyToastUtils.showShortToast(activity, msg);
                page--;
                houseList.hideFooterView();
            }

            @Override
            public void onSuccess(ResultModel<RoomListModel> result) {
                List<RoomListModel> roomListMore = result.getRows();
                roomList.addAll(roomListMore);
                roomAdapter.notifyDataSetChanged();
                houseList.hideFooterView();
            }
        });
    }


    //月租筛选条件
    private void loadFilterOptions() {
        // Fetches every option group for GlobalParams.cityId in one request; all parsing, and the
        // first list load, happen in the success callback.
        Map<String, String> paramsHouseGroup = new HashMap<String, String>();
        paramsHouseGroup.put("CityID", GlobalParams.cityId);
        YueRuManager.getInstance().post(UrlUtil.getDuanZuShaiXuan(), paramsHouseGroup, new ResultCallback<RowsIsObjectModel<DuanZuShaiXuanModel>>() {
            @Override
            public void onError(String errorCode, String msg) {
                MyToastUtils.showShortToast(activity, msg);
            }

            @Override
            public void onSuccess(RowsIsObjectModel<DuanZuShaiXuanModel> result) {
                // The response can arrive after the fragment has left its activity. Without one
                // there is no context for the preferences or the list, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }

                // Each nested part is serialized back to JSON and parsed again into its model
                // class, and GsonUtils.GsonToList does the same for each content list, giving
                // typed lists of ShaiXuanContentModel, RegionsModel, LinesModel and the like.
                Gson gson = new Gson();
                DuanZuShaiXuanModel resultData = result.getRows();
                FilterModel filterModel = gson.fromJson(gson.toJson(resultData.getFilterModel()), FilterModel.class);
                NearByModel nearByModel = gson.fromJson(gson.toJson(resultData.getNearBy()), NearByModel.class);
                HotModel hot = gson.fromJson(gson.toJson(resultData.getHot()), HotModel.class);
                //可根据未知的GSON转换，抽象出来一个转换类
                nearByItems = GsonUtils.GsonToList(gson.toJson(nearByModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                });
                hotItems = GsonUtils.GsonToList(gson.toJson(hot.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                });
                UnitModel unitModel = gson.fromJson(gson.toJson(filterModel.getUnit()), UnitModel.class);
                WholeModel wholeModel = gson.fromJson(gson.toJson(filterModel.getWhole()), WholeModel.class);
                RoomPriceModel roomPriceModel = gson.fromJson(gson.toJson(filterModel.getRoomPrice()), RoomPriceModel.class);
                RoomSateModel roomSateModel = gson.fromJson(gson.toJson(filterModel.getRoomSate()), RoomSateModel.class);
                RoomStyleModel roomStyleModel = gson.fromJson(gson.toJson(filterModel.getRoomStyle()), RoomStyleModel.class);
                IsPromotionsModel isPromotionsModel = gson.fromJson(gson.toJson(filterModel.getIsPromotions()), IsPromotionsModel.class);
                DayPriceModel dayPriceModel = gson.fromJson(gson.toJson(filterModel.getDayPrice()), DayPriceModel.class);
                LaveDayModel laveDayModel = gson.fromJson(gson.toJson(filterModel.getLaveMonth()), LaveDayModel.class);
                roomNumItems = GsonUtils.GsonToList(gson.toJson(unitModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                });
                roomTypeItems = GsonUtils.GsonToList(gson.toJson(wholeModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                });
                priceItems = GsonUtils.GsonToList(gson.toJson(roomPriceModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                });
                roomStateItems = GsonUtils.GsonToList(gson.toJson(roomSateModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                });
                styleItems = GsonUtils.GsonToList(gson.toJson(roomStyleModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                });
                promotionItems = GsonUtils.GsonToList(gson.toJson(isPromotionsModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                });
                dayPriceItems = GsonUtils.GsonToList(gson.toJson(dayPriceModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                });
                laveDayItems = GsonUtils.GsonToList(gson.toJson(laveDayModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                });
                //区域数据请求
                regions = GsonUtils.GsonToList(gson.toJson(resultData.getRegions()), new TypeToken<List<RegionsModel>>() {
                });
                lines = GsonUtils.GsonToList(gson.toJson(resultData.getLines()), new TypeToken<List<LinesModel>>() {
                });
                // Clearing before refilling keeps areasByRegion and lineStations the same length
                // and order as regions and lines, which the region popup's index arithmetic
                // depends on.
                areasByRegion.clear();
                lineStations.clear();
                for (int i = 0; i < regions.size(); i++) {
                    List<TreadArea> treadArea = GsonUtils.GsonToList(gson.toJson(regions.get(i).getTreadArea()), new TypeToken<List<TreadArea>>() {
                    });
                    areasByRegion.add(treadArea);
                }
                for (int i = 0; i < lines.size(); i++) {
                    List<LineStation> lineStation = GsonUtils.GsonToList(gson.toJson(lines.get(i).getLineStation()), new TypeToken<List<LineStation>>() {
                    });
                    lineStations.add(lineStation);
                }
                //使用保存的搜索关键字
                cookiePrefs = getActivity().getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
                cookiePrefs = getActivity().getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
                // The saved keyword goes into the current filterParams, so filters picked before
                // this response stay in the request; the first page is requested only after the
                // options are parsed.
                filterParams.put("KeyWord", cookiePrefs.getString("dzresou", ""));
                //刷新房源列表
                loadFirstPage(filterParams);
                //将热门字段名称放到集合里，保存到本地
                List<String> strings = new ArrayList<>();
                // The names of the hot options are written to the resouList preferences through
                // saveStatusList.
                for (int i = 0; i < hotItems.size(); i++) {
                    strings.add(hotItems.get(i).getName());
                }
                saveStatusList(strings);
                // Fills areaIds from every region's areas; since later puts replace earlier ones,
                // an area name used in two regions keeps the ID from the later region.
                for (int i = 0; i < areasByRegion.size(); i++) {
                    for (int k = 0, areaSize = areasByRegion.get(i).size(); k < areaSize; k++) {
                        areaIds.put(areasByRegion.get(i).get(k).getAreaName(), areasByRegion.get(i).get(k).getAreaID());
                    }
                }
                // Fills stationIds the same way from every line's stations, keyed by station name.
                for (int j = 0; j < lineStations.size(); j++) {
                    for (int k = 0, stationSize = lineStations.get(j).size(); k < stationSize; k++) {
                        stationIds.put(lineStations.get(j).get(k).getStationName(), lineStations.get(j).get(k).getFID());
                    }
                }
                //选项标识：名称,SearchID+分类序号
                for (int i = 0; i < roomNumItems.size(); i++) {
                    // Each option tag is the name, a comma, the SearchID and then a category digit
                    // (1 room count, 2 rent type, 3 price, 4 state, 5 style, 6 promotion).
                    // onItemClick tells categories apart only by which list contains the tag,
                    // and the digit keeps equal name and ID pairs in different categories
                    // distinct.
                    roomNumNames.add(roomNumItems.get(i).getName() + "," + roomNumItems.get(i).getSearchID() + "1");
                }
                for (int i = 0; i < roomTypeItems.size(); i++) {
                    roomTypeNames.add(roomTypeItems.get(i).getName() + "," + roomTypeItems.get(i).getSearchID() + "2");
                }
                for (int i = 0; i < priceItems.size(); i++) {
                    priceOptionNames.add(priceItems.get(i).getName() + "," + priceItems.get(i).getSearchID() + "3");
                }
                for (int i = 0; i < roomStateItems.size(); i++) {
                    roomStateNames.add(roomStateItems.get(i).getName() + "," + roomStateItems.get(i).getSearchID() + "4");
                }
                for (int i = 0; i < styleItems.size(); i++) {
                    styleNames.add(styleItems.get(i).getName() + "," + styleItems.get(i).getSearchID() + "5");
                }
                for (int i = 0; i < promotionItems.size(); i++) {
                    promotionNames.add(promotionItems.get(i).getName() + "," + promotionItems.get(i).getSearchID() + "6");
                }
                for (int i = 0; i < dayPriceItems.size(); i++) {
                    dayPriceNames.add(dayPriceItems.get(i).getName());
                }
                for (int i = 0; i < laveDayItems.size(); i++) {
                    laveDayNames.add(laveDayItems.get(i).getName());
                }
            }
        });
    }


    //解决上下拉刷新问题
    @Override
    public void onDownPullRefresh() {
        //下拉刷新后再次获取第一页数据
        loadFirstPage(filterParams);
    }

    @Override
    public void onLoadingMore() {
        // page is advanced before the check, so loadNextPage asks for the new page.
        page++;
        // (page - 1) * pageSize is the number of rows already loaded. With totalCount 25 and
        // pageSize 10, pages 2 and 3 are requested (10 and 20 are below 25), and at page 4 the
        // product is 30, so the footer shows its complete state.
        if ((page - 1) * pageSize < totalCount) {
            loadNextPage(filterParams);
        } else {
            houseList.loadCompleteFooterView();
        }
    }

    /**
     * 保存字段集合
     */
    public boolean saveStatusList(List<String> status) {

        //获取SharedPreferences对象
        Context ctx = getActivity();
        // Writes the count under Status_size and each name under Status_0, Status_1 and so on in
        // the resouList file. Entries left from an earlier, longer list remain, so a reader has to
        // go by Status_size.
        SharedPreferences sp = ctx.getSharedPreferences("resouList", ctx.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        //定义一个状态长度字段,记录保存状态的长度
        editor.putInt("Status_size", status.size());

        //按照状态数类型依次添加相应的状态
        for (int i = 0, size = status.size(); i < size; i++) {
            //用一个标志来标志同一属性的状态集
            //同时为每个状态条目编号,以方便区别不同的条目
            editor.remove("Status_" + i);
            // The remove and the put are in the same editor, and the put wins, so the key ends up
            // holding the new name.
            editor.putString("Status_" + i, status.get(i));
        }
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }


    /**
     * 消除弹出窗口。
     */
    @Override
    public void onDestroy() {
        // Dismisses a popup that is still open so it does not outlive the fragment.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

}
