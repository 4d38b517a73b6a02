/*
 * Shows a paged list of short-term rental rooms with four drop-down filter tabs: area, day price,
 * remaining days and a grid of room options. At creation, initView fetches the filter options;
 * when they arrive, loadFilterData fills the option lists and name-to-ID maps and then makes the
 * first house-list request. Every tab tap builds a new PopupWindow under the first tab, tracked by
 * popupWindow and the tabState string. Each pick writes into the shared huxingryparm map and calls
 * loadHouseList, which restarts at page 1 and replaces the adapter. Pull-up calls onLoadingMore,
 * and loadNextPage appends rows to the same list and adapter.
 */
package com.pelmetor.yueru.findHouse.frg;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseFrg;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.DayPriceModel;
import com.pelmetor.yueru.entity.DuanZuShaiXuanModel;
import com.pelmetor.yueru.entity.FilterModel;
import com.pelmetor.yueru.entity.IsPromotionsModel;
import com.pelmetor.yueru.entity.LaveDayModel;
import com.pelmetor.yueru.entity.NearByModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.RoomListModel;
import com.pelmetor.yueru.entity.RoomPriceModel;
import com.pelmetor.yueru.entity.RoomSateModel;
import com.pelmetor.yueru.entity.RoomStyleModel;
import com.pelmetor.yueru.entity.RowsIsObjectModel;
import com.pelmetor.yueru.entity.UnitModel;
import com.pelmetor.yueru.entity.WholeModel;
import com.pelmetor.yueru.findHouse.act.DZHouseDetailAct;
import com.pelmetor.yueru.findHouse.Adapter_Area;
import com.pelmetor.yueru.findHouse.adp.Adapter_FG_DuanZulist;
import com.pelmetor.yueru.findHouse.Adapter_Regions;
import com.pelmetor.yueru.findHouse.adp.Adapter_ShaiXuanGv;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.OnRefreshListener;
import com.pelmetor.yueru.util.UrlUtil;

/**
 * Grid button taps in the filter popup come back through onItemClick(View), which is the
 * Adapter_ShaiXuanGv.Callback method. Pull-down and pull-up on the list come back through
 * onDownPullRefresh and onLoadingMore.
 */
public class Fragment_FH_DuanZu extends BaseFrg implements android.view.View.OnClickListener, Adapter_ShaiXuanGv.Callback,OnRefreshListener{
	private android.widget.RelativeLayout areaTab;
	private android.widget.RelativeLayout dayPriceTab;
	private android.widget.RelativeLayout laveDayTab;
	private android.widget.RelativeLayout filterTab;
	private android.widget.TextView areaText;
	private android.widget.TextView dayPriceText;
	private android.widget.TextView laveDayText;
	private android.widget.TextView filterText;
	private android.widget.ImageView areaArrow;
	private android.widget.ImageView dayPriceArrow;
	private android.widget.ImageView laveDayArrow;
	private android.widget.ImageView filterArrow;
	private com.pelmetor.yueru.util.RefreshListView housedefault_list;
	/**
	 * Tag of the grid button tapped last, in the form name + "," + searchID + group digit.
	 */
	private java.lang.String currentTag;
	private android.view.animation.Animation loadingAnim;
	private android.widget.ImageView loadingImage;
    private android.content.SharedPreferences loginPrefs;
	private android.widget.TextView emppage;
	private android.widget.TextView nohousehave;
	private View rootView2;
	/**
	 * Replaced on every loadHouseList response. loadNextPage only notifies it, so it must not run
	 * before a first-page response has arrived.
	 */
	private com.pelmetor.yueru.findHouse.adp.Adapter_FG_DuanZulist defaluthousedapter;
	private com.pelmetor.yueru.findHouse.Adapter_Regions regionAdapter;
	private com.pelmetor.yueru.findHouse.Adapter_Area areaAdapter;
	private com.pelmetor.yueru.findHouse.adp.Adapter_ShaiXuanGv huxingadapter;
	private com.pelmetor.yueru.findHouse.adp.Adapter_ShaiXuanGv zuzutypeadpater;
	private com.pelmetor.yueru.findHouse.adp.Adapter_ShaiXuanGv styleadpater;
	/**
	 * Rows of the latest first-page response, with later pages appended. The adapter and the
	 * item-click handler both index this same list.
	 */
	private java.util.List<com.pelmetor.yueru.entity.RoomListModel> duanzuroommodel;
	private java.util.List<java.lang.String> quyulistname;
	/**
	 * Index 0 holds only "全部", and index k (k ≥ 1) holds "全部" followed by the area names of region
	 * k-1. This keeps it aligned with quyulistname, so regionIndex selects both a region row and
	 * its area column.
	 */
	private java.util.List<java.util.List<java.lang.String>> areaname;
	/**
	 * Request parameters shared by every tab and changed in place. loadHouseList and loadNextPage
	 * also add their paging and city keys to this same map.
	 */
	private java.util.Map<java.lang.String, java.lang.String> huxingryparm;
	/**
	 * Stays null until the first tab tap opens a popup. dismissPopup and the "one"…"four" branches
	 * of onClick dereference it without a check.
	 */
	private android.widget.PopupWindow popupWindow;
    /**
     * Holds "zero" when no popup is tracked, otherwise "one" to "four" for the tab whose popup was
     * opened last.
     */
    private java.lang.String tabState = "zero";
	/**
	 * Screen width in pixels, passed to the list adapter on each first-page load.
	 */
	private int screenWidth;
	/**
	 * Paging state: page is the last page requested, pageSize is the page size sent as "rows", and
	 * totalCount is the server's total from the latest first-page load.
	 */
	private int page = 1;
	private int pageSize = 10;
	private int totalCount = 0;

	/**
	 * Keyword read from the "dzresou" preference in loadFilterData and sent as KeyWord.
	 */
	private java.lang.String searchkey = "";
	private java.util.List<com.pelmetor.yueru.entity.LinesModel> linesModel = new java.util.ArrayList();
	private java.util.List<com.pelmetor.yueru.entity.RegionsModel> regionmodel = new java.util.ArrayList();
	private java.util.List<java.util.List<com.pelmetor.yueru.entity.LineStation>> stations = new java.util.ArrayList();
	private java.util.List<java.util.List<com.pelmetor.yueru.entity.TreadArea>> areas = new java.util.ArrayList();
	private java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel> nearbymodel = new java.util.ArrayList();
	private java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel> hotmodel = new java.util.ArrayList();
	private java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel> unitmodel = new java.util.ArrayList();
	private java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel> wholemodel = new java.util.ArrayList();
	private java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel> price = new java.util.ArrayList();
	private java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel> roomsate = new java.util.ArrayList();
	private java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel> roomstyle = new java.util.ArrayList();
	private java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel> promotionmodel = new java.util.ArrayList();
	private java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel> zhourimodel = new java.util.ArrayList();
	private java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel> zuqicontent = new java.util.ArrayList();
	/**
	 * Rebuilt for each region inside showAreaPopup. Only the list from the last region stays
	 * referenced after the loop.
	 */
	private java.util.List<java.lang.String> areaNamesOfRegion;
	private java.util.List<java.lang.String> zhourinamelist = new java.util.ArrayList();
	private java.util.List<java.lang.String> zushouduanname = new java.util.ArrayList();
	/**
	 * Maps area name to area ID and is filled in loadFilterData. When two regions share an area
	 * name, the later put wins, so that name maps to the later region's ID.
	 */
	private java.util.Map<java.lang.String, java.lang.Integer> areaidhasmap = new java.util.HashMap();
	/**
	 * Maps metro station name to its FID, filled from stations in loadFilterData.
	 */
	private java.util.Map<java.lang.String, java.lang.Integer> areaStationMap = new java.util.HashMap();



	@Override
	public android.view.View createView(android.view.LayoutInflater arg0) {
		// Inflated without a parent, so the fragment framework attaches the returned view.
		rootView2 = arg0.inflate(R.layout.fragment_fh_duanzu, null);
		initView();
		return rootView2;
	}

	@Override
	public void initData(android.os.Bundle savedInstanceState) {
		// The "loginCookies" file holds the "dzresou" keyword that loadFilterData reads and
		// loadHouseList clears.
		loginPrefs = getActivity().getSharedPreferences("loginCookies",
				getActivity().MODE_PRIVATE);
		// 获取手机屏幕的宽度
		screenWidth = ((WindowManager) getContext().getSystemService(
				getContext().WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		// The loading image keeps spinning until a first-page response hides it.
		loadingImage = (ImageView) rootView2.findViewById(R.id.empty_img);
		loadingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim);
		LinearInterpolator lin = new LinearInterpolator();
		loadingAnim.setInterpolator(lin);
		loadingImage.startAnimation(loadingAnim);


		// Creates huxingryparm. The loadFilterData response writes KeyWord into this map, so this
		// must have run before that response arrives.
		resetSearchParams();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		housedefault_list = (com.pelmetor.yueru.util.RefreshListView) rootView2
				.findViewById(R.id.fg_fh_duanzu_houselist);
		areaTab = (android.widget.RelativeLayout) rootView2
				.findViewById(R.id.fg_fh_dz_tab1);
		dayPriceTab = (android.widget.RelativeLayout) rootView2
				.findViewById(R.id.fg_fh_dz_tab2);
		laveDayTab = (android.widget.RelativeLayout) rootView2
				.findViewById(R.id.fg_fh_dz_tab3);
		filterTab = (android.widget.RelativeLayout) rootView2
				.findViewById(R.id.fg_fh_dz_tab4);
		areaText = (android.widget.TextView) rootView2
				.findViewById(R.id.fg_fh_dz_quyu);
		dayPriceText = (android.widget.TextView) rootView2
				.findViewById(R.id.fg_fh_dz_rizujin);
		laveDayText = (android.widget.TextView) rootView2
				.findViewById(R.id.fg_fh_dz_shijian);
		filterText = (android.widget.TextView) rootView2
				.findViewById(R.id.fg_fh_dz_shaixuan);
		emppage = (android.widget.TextView) rootView2
				.findViewById(R.id.fg_fh_dz_emp);
		nohousehave = (android.widget.TextView) rootView2
				.findViewById(R.id.fg_fh_dz_wushuju);
		areaArrow = (android.widget.ImageView) rootView2
				.findViewById(R.id.fg_fh_dz_imgquyu);
		dayPriceArrow = (android.widget.ImageView) rootView2
				.findViewById(R.id.fg_fh_dz_imgrizujin);
		laveDayArrow = (android.widget.ImageView) rootView2
				.findViewById(R.id.fg_fh_dz_imgshijian);
		filterArrow = (android.widget.ImageView) rootView2
				.findViewById(R.id.fg_fh_dz_imgshaixuan);
		loadingImage = (android.widget.ImageView) rootView2
				.findViewById(R.id.empty_img);
		housedefault_list = (com.pelmetor.yueru.util.RefreshListView) rootView2
				.findViewById(R.id.fg_fh_duanzu_houselist);
		initListener();
		loginPrefs = getActivity().getSharedPreferences("loginCookies",
				getActivity().MODE_PRIVATE);
		// Without a network, the filter request is never made, so no house list is requested and
		// only the "无网络" text is shown.
		if (HttpRequest.isNetworkAvailable(activity)) {
			loadFilterData();
		    } else {
				emppage.setText("无网络");
			}
		
	}

	/**
	 * 初始化监听
	 */
	private void initListener() {
		// Tab and refresh listeners are attached only when a network is present at creation, so
		// taps do nothing otherwise.
		if (HttpRequest.isNetworkAvailable(activity)) {
			housedefault_list.setOnRefreshListener(this);
			areaTab.setOnClickListener(this);
			dayPriceTab.setOnClickListener(this);
			laveDayTab.setOnClickListener(this);
			filterTab.setOnClickListener(this);
			}
		
		
	}
    //重置Tab的文字颜色和箭头图标
	public void resetTabColors(){
		// Only arrows and colors are reset here; tabState is left unchanged.
		areaText.setTextColor(Color.parseColor("#1E1E1E"));
		dayPriceText.setTextColor(Color.parseColor("#1E1E1E"));
		laveDayText.setTextColor(Color.parseColor("#1E1E1E"));
		filterText.setTextColor(Color.parseColor("#1E1E1E"));

		areaArrow.setBackgroundResource(R.drawable.xiala);
		dayPriceArrow.setBackgroundResource(R.drawable.xiala);
		laveDayArrow.setBackgroundResource(R.drawable.xiala);
		filterArrow.setBackgroundResource(R.drawable.xiala);
	}

	/**
	 * Requires a popup to have been opened at least once, because popupWindow is dereferenced
	 * directly.
	 */
	private void dismissPopup() {
		popupWindow.dismiss();
		tabState= "zero";
	}

	@Override
	public void onClick(android.view.View arg0) {
		// List picks and the confirm button dismiss the popup without resetting tabState, which is
		// why the same-tab branch checks isShowing. For example, after picking an area, tabState
		// stays "one", so the next area tap reopens the popup instead of closing it. A second tap
		// while the popup is showing closes it and sets "zero". A tap on a different tab closes
		// the old popup and opens the new one.
		switch (arg0.getId()) {
		// 区域
		case R.id.fg_fh_dz_tab1:
			// First open from the idle state: show the popup, point the arrow up and remember this
			// tab.
			if (tabState.equals("zero")) {
				showAreaPopup();
				areaArrow.setBackgroundResource(R.drawable.shangzai);
				tabState= "one";
			} else if (tabState.equals("one")) {
					if (popupWindow.isShowing()) {
						dismissPopup();
						resetTabColors();
					} else {
						showAreaPopup();
						areaArrow.setBackgroundResource(R.drawable.shangzai);
						tabState= "one";
					}
			} else {
				//关闭之前开的，换一个新的下拉，状态要改变
				resetTabColors();
				dismissPopup();
				showAreaPopup();
				areaArrow.setBackgroundResource(R.drawable.shangzai);
				tabState= "one";
			}
			break;
		// 租金
		case R.id.fg_fh_dz_tab2:
			// Same three-way handling as the area tab, with state "two".
			if (tabState.equals("zero")) {
				showDayPricePopup();
				dayPriceArrow.setBackgroundResource(R.drawable.shangzai);
				tabState= "two";
			} else if (tabState.equals("two")) {
					if (popupWindow.isShowing()) {
						dismissPopup();
						resetTabColors();
					} else {
						showDayPricePopup();
						dayPriceArrow.setBackgroundResource(R.drawable.shangzai);
						tabState= "two";
					}
			} else {
				resetTabColors();
				dismissPopup();
				showDayPricePopup();
				dayPriceArrow.setBackgroundResource(R.drawable.shangzai);
				tabState= "two";
			}
			break;
		// 时间
		case R.id.fg_fh_dz_tab3:
			// Same three-way handling as the area tab, with state "three".
			if (tabState.equals("zero")) {
				showLaveDayPopup();
				laveDayArrow.setBackgroundResource(R.drawable.shangzai);
				tabState= "three";
			} else if (tabState.equals("three")) {
				if (popupWindow.isShowing()) {
					dismissPopup();
					resetTabColors();
				} else {
					showLaveDayPopup();
					laveDayArrow.setBackgroundResource(R.drawable.shangzai);
					tabState= "three";
				}
				
			} else {
				resetTabColors();
				dismissPopup();
				showLaveDayPopup();
				laveDayArrow.setBackgroundResource(R.drawable.shangzai);
				tabState= "three";
			}
			break;
		// 筛选
		case R.id.fg_fh_dz_tab4:
			// Same three-way handling as the area tab, with state "four".
			if (tabState.equals("zero")) {
				showFilterPopup();
				filterArrow.setBackgroundResource(R.drawable.shangzai);
				tabState= "four";
			} else if (tabState.equals("four")) {
					if (popupWindow.isShowing()) {
						dismissPopup();
						resetTabColors();
					} else {
						showFilterPopup();
						filterArrow.setBackgroundResource(R.drawable.shangzai);
						tabState= "four";
					}
				
			} else {
				resetTabColors();
				dismissPopup();
				showFilterPopup();
				filterArrow.setBackgroundResource(R.drawable.shangzai);
				tabState= "four";
			}
			break;
		default:
			break;
		}
	}

	
	/**
	 * 查询默认值
	 */
	final void resetSearchParams() {
		// Builds a new map rather than clearing the old one, so every later request uses this
		// object. KeyWord also returns to "", which drops any keyword taken from preferences.
		huxingryparm = new java.util.HashMap<java.lang.String, java.lang.String>();
		huxingryparm.put("ZoneID", "");
		huxingryparm.put("AreaID", "");
		huxingryparm.put("KeyWord", "");
		huxingryparm.put("Price", "");
		huxingryparm.put("PriceEnd", "");
        huxingryparm.put("RoomNumInfo", "");
		huxingryparm.put("StyleCode", "");
		huxingryparm.put("RoomType", "");
		huxingryparm.put("DayPrice", "");
		huxingryparm.put("DayPriceEnd", "");
		huxingryparm.put("LaveDay", "");
		huxingryparm.put("LaveDayEnd", "");
	}

	// 各下拉框上一次选中的位置
	int regionIndex = 0;
	/**
	 * Position last picked in the day-price list, passed to its adapter when the popup is rebuilt.
	 */
	int dayPriceIndex = 0;
	/**
	 * Position last picked in the remaining-days list.
	 */
	int laveDayIndex = 0;
	private android.widget.ListView quyup;
	private android.widget.ListView areap;
	/**
	 * Position last picked in the area column. It is recorded but not passed to either adapter.
	 */
	int areaIndex=0;
	//全部区域
	private void showAreaPopup() {
		// A new PopupWindow is built on every open, full width and as tall as its content.
		View contentView =  LayoutInflater.from(getContext()).inflate(R.layout.activity_popupwindow_top2, null);
		// The width stays full screen and the height wraps the content.
		popupWindow = new PopupWindow(contentView);
		popupWindow.setContentView(contentView);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		quyup = (android.widget.ListView) contentView.findViewById(R.id.popupwindow_top2lv1);
		areap = (android.widget.ListView) contentView.findViewById(R.id.popupwindow_top2lv2);
		//退出按钮
		android.widget.ImageView popup_iv = (android.widget.ImageView) contentView.findViewById(R.id.act_popup_top2_iv);
		popup_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				tabState= "zero";
				resetTabColors();
			}
		});
		
		//适配器
		quyulistname = new java.util.ArrayList<java.lang.String>();
		// Slot 0 of areaname pairs with the leading "全部" row of quyulistname, so row indices line
		// up with the region index plus one.
		areaname = new java.util.ArrayList<java.util.List<java.lang.String>>();
		java.util.List<java.lang.String> temp1 = new java.util.ArrayList<java.lang.String>();
		temp1.add("全部");
		areaname.add(temp1);
		java.util.List<java.lang.String> temp2 = new java.util.ArrayList<java.lang.String>();
		quyulistname.add("全部");
        int i = 0;
		// areas.get(i) belongs to regionmodel.get(i), because loadFilterData builds areas in the
		// same region order.
		for (int regionNum= regionmodel.size(); i < regionNum; ++i) {
			quyulistname.add(regionmodel.get(i).getRegion().getName());
			areaNamesOfRegion =  new java.util.ArrayList<java.lang.String>();
			areaNamesOfRegion.add("全部");
			for (int j = 0, treadAreaNums = areas.get(i).size(); j < treadAreaNums; ++j) {
				areaNamesOfRegion.add(areas.get(i).get(j).getAreaName());
			}
			areaname.add(areaNamesOfRegion);
		}
			
		// The same regionIndex highlights the chosen region row and picks which area sublist the
		// area adapter shows.
		regionAdapter = new Adapter_Regions(quyulistname,getActivity().getApplicationContext(),regionIndex);
		areaAdapter = new Adapter_Area(areaname,getActivity().getApplicationContext(),regionIndex);
		quyup.setAdapter(regionAdapter);
		areap.setAdapter(areaAdapter);
		//监听
		quyup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A region tap only changes the highlight and the area column; no request is sent
				// until an area is picked.
				regionIndex = position;
				regionAdapter.setIndex(position);
				regionAdapter.notifyDataSetChanged();
				quyup.smoothScrollToPositionFromTop(position, 0);
				areaAdapter.setIndex(position);
				// The adapter is set again so the area column redraws with the sublist of the new
				// region.
				areap.setAdapter(areaAdapter);
			}
		});
		areap.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				areaIndex = position;
				// Region row 0 is "全部", so both location keys stay empty and the search covers
				// every region.
				if (regionIndex == 0) {
					// An area pick clears only the zone and area keys, so day rent, remaining days,
					// keyword and filter values stay in the request.
					huxingryparm.put("ZoneID", "");
					huxingryparm.put("AreaID", "");
					loadHouseList(huxingryparm);
				} else { //这里因为区域的list中第一条数据是全部，所以原始list.get(0)去掉。所以regionIndex要逐一减去1
					huxingryparm.put("ZoneID", "");
					huxingryparm.put("AreaID", "");
					if (position == 0) {
						// Area row 0 is "全部" for the chosen region, so the whole region is
						// searched. For example, regionIndex 2 sends the RegionID of
						// regionmodel.get(1).
						huxingryparm.put("ZoneID",regionmodel.get(regionIndex - 1).getRegion().getRegionID());
						loadHouseList(huxingryparm);
					} else {
						// The area name shown in the column is turned back into its ID through
						// areaidhasmap.
						huxingryparm.put("AreaID",String.valueOf(areaidhasmap.get(areaname.get(regionIndex).get(position))));
						loadHouseList(huxingryparm);
					}
				}
				// Closes the popup without resetting tabState; onClick handles the stale state.
				popupWindow.dismiss();
				resetTabColors();
			}
		});
		popupWindow.showAsDropDown(areaTab);
	}

	/**
	 * 日租金
	 */

	private void showDayPricePopup() {
		View contentView =  LayoutInflater.from(getContext()).inflate(R.layout.activity_popupwindow_top, null);
		popupWindow = new PopupWindow(contentView);
		popupWindow.setContentView(contentView);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		android.widget.ListView mlv = (android.widget.ListView) contentView.findViewById(R.id.popupwindow_toplv);
		//退出按钮
		android.widget.ImageView popup_iv = (android.widget.ImageView) contentView.findViewById(R.id.act_popup_topiv);
		popup_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				tabState= "zero";
				resetTabColors();
			}
		});

		//适配器
		java.util.List<java.lang.String> dayPriceNames = new java.util.ArrayList<java.lang.String>();
		// Names are added in zhourimodel order, so a list position is also the index into
		// zhourimodel.
		for (int j = 0; j < zhourimodel.size(); ++j) {
			dayPriceNames.add(zhourimodel.get(j).getName());
		}
		Adapter_Regions zhourjinadpater = new Adapter_Regions(dayPriceNames,getActivity(),dayPriceIndex);
		mlv.setAdapter(zhourjinadpater);
		//监听
		mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, android.view.View arg1, int position, long id) {
				// A searchID with no comma becomes the lower bound only. A searchID "a,b" is split
				// at the first comma: "100,300" sends DayPrice "100" and DayPriceEnd "300".
				java.lang.String dayPriceSearchId = zhourimodel.get(position).getSearchID();
				dayPriceIndex = position;
				// Row 0 clears both bounds whatever its searchID holds.
				if (position == 0) {
					huxingryparm.put("DayPrice", "");
					huxingryparm.put("DayPriceEnd", "");
				} else {
					if (!zhourimodel.get(position).getSearchID().contains(",")) {
						huxingryparm.put("DayPrice", dayPriceSearchId);
						huxingryparm.put("DayPriceEnd", "");
					} else {
						huxingryparm.put("DayPrice", dayPriceSearchId.substring(0, dayPriceSearchId.indexOf(",")));
						huxingryparm.put("DayPriceEnd", dayPriceSearchId.substring(dayPriceSearchId.indexOf(",") + 1,dayPriceSearchId.length()));
					}
				}
				loadHouseList(huxingryparm);
				popupWindow.dismiss();
				resetTabColors();
			}
		});
		// Like an area pick, this keeps the other entries already in the map and only replaces
		// the two day-price keys.
		popupWindow.showAsDropDown(areaTab);
	}

	/**
	 * 弹出剩余天数
	 */

	private void showLaveDayPopup() {
		View contentView =  LayoutInflater.from(getContext()).inflate(R.layout.activity_popupwindow_top, null);
		popupWindow = new PopupWindow(contentView);
		popupWindow.setContentView(contentView);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		android.widget.ListView mlv = (android.widget.ListView) contentView.findViewById(R.id.popupwindow_toplv);
		//退出按钮
		android.widget.ImageView popup_iv = (android.widget.ImageView) contentView.findViewById(R.id.act_popup_topiv);
		popup_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				tabState= "zero";
				resetTabColors();
			}
		});
		
		//适配器
		java.util.List<java.lang.String> laveDayNames = new java.util.ArrayList<java.lang.String>();
		// List positions match zuqicontent indices, as with the day-price list.
		for (int j = 0; j < zuqicontent.size(); ++j) {
			laveDayNames.add(zuqicontent.get(j).getName());
		}
		Adapter_Regions zhourjinadpater = new Adapter_Regions(laveDayNames,getActivity(),laveDayIndex);
		mlv.setAdapter(zhourjinadpater);
		//监听
		mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long id) {
				// Splits the searchID the same way as day price, into LaveDay and LaveDayEnd at
				// the first comma. Row 0 clears both.
				java.lang.String searchIDOfLaveDay = zuqicontent.get(position).getSearchID();
				laveDayIndex = position;
				if (position == 0) {
					huxingryparm.put("LaveDay", "");
					huxingryparm.put("LaveDayEnd", "");
					new LogUtil("LaveDay===",  "all",Log.DEBUG);
				} else {
					if (!zuqicontent.get(position).getSearchID().contains(",")) {
						huxingryparm.put("LaveDay", searchIDOfLaveDay);
						huxingryparm.put("LaveDayEnd", "");
						new LogUtil("LaveDay===",  searchIDOfLaveDay,Log.DEBUG);
					} else {
						huxingryparm.put("LaveDay", searchIDOfLaveDay.substring(0, searchIDOfLaveDay.indexOf(",")));
						huxingryparm.put("LaveDayEnd", searchIDOfLaveDay.substring(searchIDOfLaveDay.indexOf(",") + 1,searchIDOfLaveDay.length()));
						// Logs both bounds joined by ",**,".
						new LogUtil("LaveDay===",
								searchIDOfLaveDay.substring(0, searchIDOfLaveDay.indexOf(",")) + ",**,"+searchIDOfLaveDay.substring(searchIDOfLaveDay.indexOf(",") + 1,searchIDOfLaveDay.length()),Log.DEBUG);
					}
                    
				}
				loadHouseList(huxingryparm);;
				popupWindow.dismiss();
				resetTabColors();
			}
		});
		popupWindow.showAsDropDown(areaTab);
	}
	
	/**
	 * 弹出 Window
	 */
	private android.widget.GridView style;
	private android.widget.GridView huxing;
	private android.widget.GridView zuzutype;
	private android.widget.Button chongzhi;
	private android.widget.Button sure;
	
	//筛选按钮
	private void showFilterPopup() {
		// Inflated with the application context rather than the activity.
		View contentView =  LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.activity_popupduanzushaixuan, null);
		popupWindow = new PopupWindow(contentView);
		popupWindow.setContentView(contentView);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		huxing = (android.widget.GridView) contentView.findViewById(R.id.fg_fh_hl_shaixuangvhuxing);
		zuzutype = (android.widget.GridView) contentView.findViewById(R.id.fg_fh_hl_shaixuangvzuzhutype);
		style = (android.widget.GridView) contentView.findViewById(R.id.fg_fh_hl_shaixuangvfengge);
		chongzhi = (android.widget.Button) contentView.findViewById(R.id.fg_fh_hl_shaixuanchongzhi);
		// The third unit entry is logged only when unitmodel has one.
		if (unitmodel.size() > 2) {
			Log.i("初始化的数值====", unitmodel.get(2).getName());
		}

		

		//户型
		//关键点 :GridView适配器一开始加载时一直会保持之前操作的选中状态，这个时候一开始点了按钮标示选中过，尽管重置，但是还是处于灰色的按钮状态
		//解决:1:加个判断每次都做判断是否已选,当取消的时候重置选中与标示置空
		//     2:因为适配器adpater在加载后保持之前的选择到点击重置后一直都是选中灰色状态，需要手动设置重置适配器
		if(roomNumSelection.isEmpty()){
			// The selected value uses the same form as roomNumIds: the name, a comma, the searchID
			// and the suffix "1". An entry named "全部" with an empty searchID yields "全部,1", which
			// marks it as the default.
			huxingadapter = new Adapter_ShaiXuanGv(unitmodel,getActivity().getApplicationContext(), this,"1");
			huxingadapter.setSelectedValue("全部,1");
		}
		else{
			huxingadapter = new Adapter_ShaiXuanGv(unitmodel,getActivity().getApplicationContext(), this,"1");
			// A remembered selection is reapplied because the adapter is new each time the popup
			// opens.
			huxingadapter.setSelectedValue(roomNumSelection);
		}
		huxing.setAdapter(huxingadapter);
		//户型类别
		if(roomTypeSelection.isEmpty()){
			zuzutypeadpater = new Adapter_ShaiXuanGv(wholemodel,getActivity().getApplicationContext(), this,"2");
			zuzutypeadpater.setSelectedValue("全部,2");
		}
		else{
			// The room-type grid uses suffix "2" and falls back to "全部,2".
			zuzutypeadpater = new Adapter_ShaiXuanGv(wholemodel,getActivity().getApplicationContext(), this,"2");
			zuzutypeadpater.setSelectedValue(roomTypeSelection);
		}
		zuzutype.setAdapter(zuzutypeadpater);
		if(styleSelection.isEmpty()){
			styleadpater = new Adapter_ShaiXuanGv(roomstyle,getActivity().getApplicationContext(), this,"5");
			styleadpater.setSelectedValue("全部,5");
		}
		else{
			// The style grid uses suffix "5" and falls back to "全部,5".
			styleadpater = new Adapter_ShaiXuanGv(roomstyle,getActivity().getApplicationContext(), this,"5");
			styleadpater.setSelectedValue(styleSelection);
		}
		style.setAdapter(styleadpater);
		// 重置按钮监听
		chongzhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Reset only clears parameters and highlights; it neither closes the popup nor
				// sends a request.
				resetSearchParamsForFilter();
			}
		});

		//确定按钮
		sure = (android.widget.Button) contentView.findViewById(R.id.fg_fh_hl_shaixuansure);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Sends whatever huxingryparm holds, including picks from the other tabs made
				// earlier.
				popupWindow.dismiss();
				resetTabColors();
				loadHouseList(huxingryparm);
			}
		});
		popupWindow.showAsDropDown(areaTab);
	}

	/**
	 * Needs the three grid adapters, so it is only reachable while the filter popup has been
	 * built. It also replaces the whole parameter map, so area, price, remaining-days and keyword
	 * values are cleared too.
	 */
	private void resetSearchParamsForFilter(){
		resetSearchParams();
		huxingadapter.setSelectedValue("全部,1");
		roomNumSelection = "";
		huxingadapter.notifyDataSetChanged();
		zuzutypeadpater.setSelectedValue("全部,2");
		roomTypeSelection = "";
		zuzutypeadpater.notifyDataSetChanged();
		styleadpater.setSelectedValue("全部,5");
		styleSelection = "";
		styleadpater.notifyDataSetChanged();
	}

	/**
	 * Selections remembered across popup rebuilds; an empty string means the "全部" default.
	 */
	private java.lang.String roomNumSelection = "";
	private java.lang.String roomTypeSelection = "";
	private java.lang.String styleSelection = "";

	@Override
	public void onItemClick(android.view.View view) {
		// The tapped button is recolored at once, then notifyDataSetChanged redraws the grid from
		// the selected value.
		view.setBackgroundResource(R.drawable.btnshape);
		((Button) view).setTextColor(Color.WHITE);
		currentTag = java.lang.String.valueOf(view.getTag());
		// Lists are checked in order: room number, then room type, then style. Tags ending in
		// other digits only get the recolor.
		if(roomNumIds.contains(currentTag)){
             if(currentTag.equals("全部,1")){
            	 huxingryparm.put("RoomNumInfo", "");
             }
             else{
            	 // Drops the name before the first comma and the one-digit suffix at the end. For
            	 // a tag "A,121", this sends RoomNumInfo "12".
            	 huxingryparm.put("RoomNumInfo", currentTag.substring(currentTag.indexOf(",") + 1, currentTag.length() - 1));
             }
			roomNumSelection = currentTag ;
			huxingadapter.setSelectedValue(currentTag);
			huxingadapter.notifyDataSetChanged();
		}else if(roomTypeIds.contains(currentTag)){
			if(currentTag.equals("全部,2")){
				huxingryparm.put("RoomType", "");
			}
			else{
				huxingryparm.put("RoomType", currentTag.substring(currentTag.indexOf(",") + 1, currentTag.length() - 1));
			}
			roomTypeSelection = currentTag;
			zuzutypeadpater.setSelectedValue(currentTag);
			zuzutypeadpater.notifyDataSetChanged();
		}else if(roomStyleIds.contains(currentTag)){
			if(currentTag.equals("全部,5")){
				huxingryparm.put("StyleCode", "");
			}
			else{
				huxingryparm.put("StyleCode", currentTag.substring(currentTag.indexOf(",") + 1, currentTag.length() - 1));
			}
			styleSelection = currentTag;
			styleadpater.setSelectedValue(currentTag);
			styleadpater.notifyDataSetChanged();
		}
	}
	
	/**
	 * 加载所有的房源数据......
	 */

	private void loadHouseList(java.util.Map<java.lang.String, java.lang.String> map) {
		// Assigns 1 to page and sends it, so every filter change or pull-down restarts paging.
		map.put("page", java.lang.String.valueOf(page = 1));
		map.put("rows", java.lang.String.valueOf(pageSize));
		map.put("SignType","1");
		map.put("order","");
		// These keys go into the shared map itself, so they are also present when the map is
		// reused.
		map.put("CityID", GlobalParams.cityId);
	    //发起请求
		com.pelmetor.yueru.http.manager.YueRuManager.getInstance().post(com.pelmetor.yueru.util.UrlUtil.getDuanZuHouseList(),map,new ResultCallback<com.pelmetor.yueru.entity.ResultModel<com.pelmetor.yueru.entity.RoomListModel>>() {
			@Override
			public void onError(java.lang.String errorCode, java.lang.String errorMsg) {
               MyToastUtils.showShortToast(activity,errorMsg);
			}

			@Override
			public void onResponse(ResultModel<RoomListModel> response) {
				// Clears the stored keyword after each successful load. The KeyWord entry already
				// in huxingryparm is still sent on later requests until the map is rebuilt.
				android.content.SharedPreferences.Editor editor = loginPrefs.edit();
				editor.putString("dzresou", "");
				editor.commit();
				// onLoadingMore compares this total against the number of rows already requested.
				totalCount = response.getTotal();
				duanzuroommodel = response.getRows();
				defaluthousedapter = new Adapter_FG_DuanZulist(
						getActivity(), duanzuroommodel, screenWidth,
						"duanzu");

				housedefault_list.setAdapter(defaluthousedapter);
				loadingImage.clearAnimation();
				loadingImage.setVisibility(View.GONE);
				emppage.setVisibility(View.GONE);
				// A total of 0 shows the no-houses text.
				if (totalCount == 0) {
					nohousehave.setVisibility(View.VISIBLE);
				} else {
					nohousehave.setVisibility(View.GONE);
				}
				housedefault_list.hideHeaderView();

				// Positions are shifted by one, so tapping position 1 opens row 0. This assumes
				// exactly one list item before the rows.
				housedefault_list
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0,
													android.view.View arg1, int position, long arg3) {
								android.content.Intent theendintent = new android.content.Intent(
										getActivity(), DZHouseDetailAct.class);
								// The detail screen receives the room number, the Operate value as
								// a string, and the type "duanzu".
								theendintent.putExtra("iRoomNo",
										duanzuroommodel.get(
												position - 1
														).getIRoomNO());
								theendintent.putExtra("Operate",
										duanzuroommodel.get(
												position - 1
														).getOperate()
														+ "");
								theendintent.putExtra("type", "duanzu");
								startActivity(theendintent);
							}
						});
			}
		});
	}

	/**
	 * 加载下页数据......
	 */

	private void loadNextPage(
			java.util.Map<java.lang.String, java.lang.String> parm) {
		// Uses page as already advanced by onLoadingMore instead of resetting it.
		parm.put("page", java.lang.String.valueOf(page));
		parm.put("rows", java.lang.String.valueOf(pageSize));
		parm.put("SignType","1");
		parm.put("order","");
		parm.put("CityID", GlobalParams.cityId);
		// 发起请求
		com.pelmetor.yueru.http.manager.YueRuManager.getInstance().post(com.pelmetor.yueru.util.UrlUtil.getDuanZuHouseList(),parm,new ResultCallback<com.pelmetor.yueru.entity.ResultModel<com.pelmetor.yueru.entity.RoomListModel>>() {
			@Override
			public void onError(java.lang.String errorCode, java.lang.String errorMsg) {
				// Rolls page back, so the next pull-up asks for the same page again.
				page--;
				housedefault_list.hideFooterView();
				MyToastUtils.showShortToast(activity,errorMsg);
			}

			@Override
			public void onResponse(ResultModel<RoomListModel> response) {
				java.util.List<com.pelmetor.yueru.entity.RoomListModel> temp =  response.getRows();
				// Appends to the list the adapter already holds, so notifying the adapter is
				// enough to show the new rows.
				duanzuroommodel.addAll(temp);
				defaluthousedapter.notifyDataSetChanged();
				// With totalCount 25, page 3 gives 30 > 25 and shows the complete footer, while
				// page 2 gives 20 and only hides the footer. With a total of exactly 20, page 2
				// hides the footer, and the next pull-up moves to page 3 and sends nothing.
				if (page * pageSize > totalCount) {
					housedefault_list.loadCompleteFooterView();
				} else {
					housedefault_list.hideFooterView();
				}
			}
		});
	}

	/**
	 * Each entry has the form name + "," + searchID + one group digit, from "1" for room number up
	 * to "6" for promotion. onItemClick matches button tags against these lists, and
	 * loadFilterData appends to them on each response.
	 */
	private java.util.List<java.lang.String> roomNumIds = new java.util.ArrayList<java.lang.String>();
	private java.util.List<java.lang.String> roomTypeIds = new java.util.ArrayList<java.lang.String>();
	private java.util.List<java.lang.String> priceIds = new java.util.ArrayList<java.lang.String>();
	private java.util.List<java.lang.String> roomStateIds = new java.util.ArrayList<java.lang.String>();
	private java.util.List<java.lang.String> roomStyleIds = new java.util.ArrayList<java.lang.String>();
	private java.util.List<java.lang.String> promotionIds = new java.util.ArrayList<java.lang.String>();

	/**
	 * 筛选的数据加载
	 */
	private void loadFilterData() {
		// The filter request carries only the city ID.
		java.util.Map<java.lang.String, java.lang.String> parm = new java.util.HashMap<java.lang.String, java.lang.String>();
		parm.put("CityID", GlobalParams.cityId);
		YueRuManager.getInstance().post(UrlUtil.getDuanZuShaiXuan(),parm,new ResultCallback<com.pelmetor.yueru.entity.RowsIsObjectModel<com.pelmetor.yueru.entity.DuanZuShaiXuanModel>>() {
			@Override
			public void onError(java.lang.String errorCode, java.lang.String errorMsg) {
				MyToastUtils.showShortToast(activity,errorMsg);
			}
			@Override
			public void onResponse(RowsIsObjectModel<DuanZuShaiXuanModel> response) {
                // Each nested part is serialized back to JSON and parsed as its target class. This
                // turns the generic values held by the response model into typed models and lists.
                Gson gson = new Gson();
				DuanZuShaiXuanModel shaixuanModel = response.getRows();
				FilterModel filterModel = gson.fromJson(gson.toJson(shaixuanModel.getFilterModel()), FilterModel.class);
				// 顶部分类
				NearByModel nearByModel = gson.fromJson(gson.toJson(shaixuanModel.getNearBy()),com.pelmetor.yueru.entity.NearByModel.class);
				com.pelmetor.yueru.entity.HotModel hotModel = gson.fromJson(gson.toJson(shaixuanModel.getHot()), com.pelmetor.yueru.entity.HotModel.class);
				nearbymodel = com.pelmetor.yueru.util.GsonUtils.GsonToList(gson.toJson(nearByModel.getContent()),new com.google.gson.reflect.TypeToken<java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel>>() {});
				hotmodel = com.pelmetor.yueru.util.GsonUtils.GsonToList(gson.toJson(hotModel.getContent()),new com.google.gson.reflect.TypeToken<java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel>>() {});
				UnitModel unitModel = gson.fromJson(gson.toJson(filterModel.getUnit()), UnitModel.class);
				WholeModel wholeModel = gson.fromJson(gson.toJson(filterModel.getWhole()), WholeModel.class);
				RoomPriceModel roomPriceModel = gson.fromJson(gson.toJson(filterModel.getRoomPrice()), RoomPriceModel.class);
				RoomSateModel roomSateModel = gson.fromJson(gson.toJson(filterModel.getRoomSate()), RoomSateModel.class);
				RoomStyleModel roomStyleModel = gson.fromJson(gson.toJson(filterModel.getRoomStyle()), RoomStyleModel.class);
				IsPromotionsModel isPromotionsModel = gson.fromJson(gson.toJson(filterModel.getIsPromotions()), IsPromotionsModel.class);
				DayPriceModel dayPriceModel = gson.fromJson(gson.toJson(filterModel.getDayPrice()), DayPriceModel.class);
				LaveDayModel laveDayModel = gson.fromJson(gson.toJson(filterModel.getLaveDay()), LaveDayModel.class);
				unitmodel = com.pelmetor.yueru.util.GsonUtils.GsonToList(gson.toJson(unitModel.getContent()),new com.google.gson.reflect.TypeToken<java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel>>() {});
				wholemodel = com.pelmetor.yueru.util.GsonUtils.GsonToList(gson.toJson(wholeModel.getContent()),new com.google.gson.reflect.TypeToken<java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel>>() {});
				price = com.pelmetor.yueru.util.GsonUtils.GsonToList(gson.toJson(roomPriceModel.getContent()),new com.google.gson.reflect.TypeToken<java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel>>() {});
				roomsate = com.pelmetor.yueru.util.GsonUtils.GsonToList(gson.toJson(roomSateModel.getContent()),new com.google.gson.reflect.TypeToken<java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel>>() {});
				roomstyle = com.pelmetor.yueru.util.GsonUtils.GsonToList(gson.toJson(roomStyleModel.getContent()),new com.google.gson.reflect.TypeToken<java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel>>() {});
				promotionmodel = com.pelmetor.yueru.util.GsonUtils.GsonToList(gson.toJson(isPromotionsModel.getContent()),new com.google.gson.reflect.TypeToken<java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel>>() {});
				zhourimodel =  com.pelmetor.yueru.util.GsonUtils.GsonToList( gson.toJson(dayPriceModel.getContent()),new com.google.gson.reflect.TypeToken<java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel>>() {});
				zuqicontent = com.pelmetor.yueru.util.GsonUtils.GsonToList( gson.toJson(laveDayModel.getContent()),new com.google.gson.reflect.TypeToken<java.util.List<com.pelmetor.yueru.entity.ShaiXuanContentModel>>() {});
				regionmodel =   com.pelmetor.yueru.util.GsonUtils.GsonToList(gson.toJson(shaixuanModel.getRegions()),new com.google.gson.reflect.TypeToken<java.util.List<com.pelmetor.yueru.entity.RegionsModel>>() {});
				linesModel =   com.pelmetor.yueru.util.GsonUtils.GsonToList(gson.toJson(shaixuanModel.getLines()),new com.google.gson.reflect.TypeToken<java.util.List<com.pelmetor.yueru.entity.LinesModel>>() {});
				// One area list is added per region, in region order. showAreaPopup relies on this
				// alignment by index.
				for (int k = 0; k < regionmodel.size(); k++) {
					java.util.List<com.pelmetor.yueru.entity.TreadArea> temp = com.pelmetor.yueru.util.GsonUtils.GsonToList(gson.toJson(regionmodel.get(k).getTreadArea()),new com.google.gson.reflect.TypeToken<java.util.List<com.pelmetor.yueru.entity.TreadArea>>() {});
					areas.add(temp);
				}

				// One station list is added per metro line, in line order.
				for (int d1 = 0; d1 < linesModel.size(); d1++) {
					java.util.List<com.pelmetor.yueru.entity.LineStation> stationsname = com.pelmetor.yueru.util.GsonUtils.GsonToList(gson.toJson(linesModel.get(d1).getLineStation()),new com.google.gson.reflect.TypeToken<java.util.List<com.pelmetor.yueru.entity.LineStation>>() {});
					stations.add(stationsname);
				}
				loginPrefs = getActivity().getSharedPreferences("loginCookies",getActivity().MODE_PRIVATE);
                loginPrefs = getActivity().getSharedPreferences("loginCookies",getActivity().MODE_PRIVATE);
                // A keyword stored under "dzresou" is applied before the first list request.
                searchkey = loginPrefs.getString("dzresou", "");
				huxingryparm.put("KeyWord", searchkey);
				// The first house list is requested only here. If the filter request fails, the
				// list never loads and the loading image keeps spinning.
				loadHouseList(huxingryparm);
				java.util.List<java.lang.String> hots = new java.util.ArrayList<java.lang.String>();
				for (int d = 0; d < hotmodel.size(); d++) {
					hots.add(hotmodel.get(d).getName());
				}
				// Stores the hot-item names through saveStatusList.
				saveStatusList(hots);
				// Builds the area name-to-ID lookup that the area popup uses to turn a picked name
				// into AreaID.
				for (int k = 0; k < areas.size(); k++) {
					for (int d1 = 0, areaNums = areas.get(k).size(); d1 < areaNums; ++d1) {
						areaidhasmap.put(areas.get(k).get(d1).getAreaName(),
								areas.get(k).get(d1).getAreaID());
					}
				}

				for (int i = 0; i < stations.size(); i++) {
					for (int j = 0, stationNums = stations.get(i).size(); j < stationNums; ++j) {
						areaStationMap.put(stations.get(i).get(j).getStationName(), stations.get(i).get(j).getFID());
					}
				}
				
				// The suffix digits here must match the strings given to each grid adapter and the
				// "全部,n" defaults, or taps will match no list.
				for (int h = 0; h < unitmodel.size(); h++) {
					roomNumIds.add(unitmodel.get(h).getName()+ ","+ unitmodel.get(h).getSearchID()+"1");
				}
				for (int h = 0; h < wholemodel.size(); h++) {
					roomTypeIds.add(wholemodel.get(h).getName()+ ","+ wholemodel.get(h).getSearchID()+"2");
				}
				// 价格
				for (int h = 0; h < price.size(); h++) {
					priceIds.add(price.get(h).getName() + ","+ price.get(h).getSearchID()+"3");
				}
				for (int h = 0; h < roomsate.size(); h++) {
					roomStateIds.add(roomsate.get(h).getName()+ ","+ roomsate.get(h).getSearchID()+"4");
				}
				// 风格
				for (int g = 0; g < roomstyle.size(); g++) {
					roomStyleIds.add(roomstyle.get(g).getName() + ","+ roomstyle.get(g).getSearchID()+"5");
				}
				// 促销
				for (int s = 0; s < promotionmodel.size(); s++) {
					promotionIds.add(promotionmodel.get(s).getName()+ ","+ promotionmodel.get(s).getSearchID()+"6");
				}

				// 日租金
				for (int q = 0; q < zhourimodel.size(); q++) {
					zhourinamelist.add(zhourimodel.get(q).getName());
				}
				for (int c = 0; c < zuqicontent.size(); c++) {
					zushouduanname.add(zuqicontent.get(c).getName());
				}
				}

		});
	}

	@Override
	public void onDownPullRefresh() {
		// Pull-down reloads page 1 with the current parameters and replaces the adapter.
		loadHouseList(huxingryparm);
	}

	@Override
	public void onLoadingMore() {
		// page is advanced first, and (page - 1) * pageSize is the number of rows already shown.
		// With totalCount 25, page 2 loads since 10 < 25, while page 4 stops since 30 is not below
		// 25.
		page++;
		// 总数大于已加载的数量的话，再获取下一页的数据
		if ((((page-1))* pageSize) < totalCount) {
			loadNextPage(huxingryparm);
		} else {
			// 总数不足一页
			if (totalCount < pageSize) {
				housedefault_list.loadCompleteFooterView();
			}
		}
	}


	/**
	 * 保存状态
	 * 
	 * @param names
	 * @return
	 */
	public boolean saveStatusList(java.util.List<java.lang.String> names) {
			// Writes the count under "Status_size" and each name under "Status_" + index. Keys at
			// indices beyond the new count keep their old values, so readers must stop at
			// Status_size. It returns the result of commit.
			android.content.SharedPreferences resouList = getActivity().getSharedPreferences("resouList",Context.MODE_PRIVATE);
			android.content.SharedPreferences.Editor editor = resouList.edit();
			editor.putInt("Status_size", names.size()); 
			for (int i = 0, nameCount = names.size(); i < nameCount; ++i) {
				editor.remove("Status_" + i);
				editor.putString("Status_" + i, names.get(i));
			}
			return editor.commit();
	}
	
	@Override
	public void onDestroy() {
		// A popup still showing is dismissed before the fragment is destroyed.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		super.onDestroy();
	}
}
