/*
 * Shows a paged list of rooms under a four-tab drop-down filter menu and reloads it whenever a
 * filter or the keyword changes. initData reads the "which" argument into rentType, inflates the
 * list content view and wires the recycler, then starts the filter-options request and the
 * first-page room request with no ordering between them. When the filter options arrive,
 * buildDropDownMenu builds the four tab views, and each tab's listener writes request-condition
 * fields and calls refresh. loadHouses copies all the condition fields into one request map, and
 * its callback replaces or appends to the rooms list that backs the adapter, depending on the
 * page.
 */
package com.pelmetor.yueru.findHouse.frg;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.bumptech.glide.Glide;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseFrg;
import com.pelmetor.yueru.bean.DzBean;
import com.pelmetor.yueru.bean.FilterChildBean;
import com.pelmetor.yueru.bean.RegionsBean;
import com.pelmetor.yueru.entity.ShaiXuanContentModel;
import com.pelmetor.yueru.bean.TreadAreaBean;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.RoomListModel;
import com.pelmetor.yueru.entity.RowsIsObjectModel;
import com.pelmetor.yueru.findHouse.act.DZHouseDetailAct;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.DropDownMenu;
import com.pelmetor.yueru.widget.LoadingView;
import com.pelmetor.yueru.widget.TabView.DzMoreView;
import com.pelmetor.yueru.widget.TabView.DzViewDoubleList;
import com.pelmetor.yueru.widget.TabView.DzViewSingleList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*** 搜索结果单租列表*/
public class DzHouseFrg extends BaseFrg {
    /**
     * Bound by DzHouseFrg_ViewBinding; receives the tab titles, the tab views and contentView as
     * its body in buildDropDownMenu.
     */
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;// 筛选菜单列表
    /**
     * Reflects the filter-options request: an error here leaves the menu unbuilt, and its retry
     * reloads the filters and page 1.
     */
    @BindView(R.id.dropLoadView)
    LoadingView dropLoadView;
    
    /**
     * Chosen from rentType in initData; its order must match the order of views added to tabViews.
     */
    private String[] tabTitles;
    /**
     * Holds listView and loadingView and is handed to the drop-down menu as the content below the
     * tabs.
     */
    private View contentView;
    
    XRecyclerView listView;
    LoadingView loadingView;

    // tab选择页面的数据
    List<RegionsBean> regions;
    
    /**
     * Filled only by a successful loadFilter; priceFilter and leaseTermFilter hold the day or the
     * month variant depending on rentType, and buildDropDownMenu dereferences them.
     */
    FilterChildBean unitFilter, wholeFilter, roomStyleFilter, promotionFilter, leaseTermFilter, priceFilter;
    FilterChildBean hotFilter;
    
    /**
     * Cleared and refilled on each buildDropDownMenu call.
     */
    private ArrayList<View> tabViews = new ArrayList<>();
    
    // 请求条件
    String zoneId, areaId;
    private String keyWord;
    String roomNumInfo;
    String styleCode;
    String roomType;
    String priceStart, priceEnd, dayPriceStart, dayPriceEnd;// 租金范围
    String laveDayStart, laveDayEnd;// 租期时间
    String isPromotion;// 活动
    
    /**
     * One-based page counter: reset to 1 by refresh, pull-to-refresh, both retries and setKeyWord,
     * and incremented by load-more.
     */
    int pageIndex = 1;
    int rentType;
    
    BaseRecyclerAdapter<RoomListModel> adapter;
    /**
     * The list the adapter is built on; loadHouses mutates it in place and passes it back through
     * setData.
     */
    List<RoomListModel> rooms = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_dzhouse, null);
    }
    
    @Override
    public void initData(Bundle savedInstanceState) {
        // getInt returns 0 when "which" is absent, which takes the month branch here.
        rentType = getArguments().getInt("which");
        if (rentType == 1) {
            tabTitles = new String[]{"区域", "日租金", "时间", "筛选"};
        } else {
            tabTitles = new String[]{"区域", "月租金", "时间", "筛选"};
        }
        // Must run before initRecycler, which uses listView and loadingView found in contentView.
        initContentView();
        initRecycler();
        
        // The list request can finish before the menu exists; at that point every condition field
        // is still null.
        loadFilter();
        loadHouses(pageIndex);
    }
    
    /**
     * 初始化各个筛选条件对话框view
     */
    private void initContentView() {
        contentView = View.inflate(activity, R.layout.contentview_dzhouselist, null);
        listView = ButterKnife.findById(contentView, R.id.xlv);
        
        loadingView = ButterKnife.findById(contentView, R.id.loadingView);
        loadingView.loadComplete();
    }
    
    private void initRecycler() {
        // The returned view is stored back into listView, so all later calls use that instance.
        listView = YrUtils.getLinearRecyclerView(listView, activity);

        adapter = new BaseRecyclerAdapter<RoomListModel>(activity, rooms) {
            @Override
            public int getLayoutId(int type) {
                return R.layout.item_fg_dz_houselist;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, final RoomListModel model) {
                Glide.with(activity).load(UrlUtil.custPic(2, "380x280" + model.getPic())).fitCenter()
                        .placeholder(R.mipmap.yryhouselist_moren).error(R.mipmap.yryhouselist_wutupian)
                        .into(holder.getImageView(R.id.item_fg_dz_img));

                // For commType 1 the title joins commName, orderNO and "房间", and the third
                // room-number part is houseNO; for other types the title is roomName and the third
                // part is orderNO.
                if (model.getCommType() == 1) {
                    holder.getTextView(R.id.item_fg_dz_title).setText(model.getCommName() + model.getOrderNO() + "房间");
                    holder.getTextView(R.id.item_fg_dz_fanghao)
                            .setText("房号:" + model.getBuildingNO() + "/" + model.getUnitNO() + "/" + model.getHouseNO());
                } else {
                    holder.getTextView(R.id.item_fg_dz_title).setText(model.getRoomName());
                    holder.getTextView(R.id.item_fg_dz_fanghao)
                            .setText("房号:" + model.getBuildingNO() + "/" + model.getUnitNO() + "/" + model.getOrderNO());
                }

                // Only rentType 2 shows the monthly price; any other value shows the day price.
                // The int cast drops the fraction, e.g. 1999.9 becomes "￥1999".
                if (rentType == 2) {
                    holder.getTextView(R.id.item_fg_dz_price).setText("￥" + (int) model.getPrice());
                    holder.getTextView(R.id.item_fg_dz_priceday).setText("元/月");
                } else {
                    holder.getTextView(R.id.item_fg_dz_price).setText("￥" + (int) model.getDayPrice());
                    holder.getTextView(R.id.item_fg_dz_priceday).setText("元/天");
                }

                holder.getTextView(R.id.item_fg_dz_mianji).setText("面积:" + model.getRoomArea() + "m²");
                holder.getTextView(R.id.item_fg_dz_address).setText(model.getAdminAddress());
                
                // Set on every bind so a recycled holder opens the detail page for the model it
                // now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), DZHouseDetailAct.class);
                        intent.putExtra("iRoomNo", model.getIRoomNO());
                        intent.putExtra("Operate", String.valueOf(model.getOperate()));
                        intent.putExtra("type", rentType == 2 ? "yuezu" : "duanzu");
                        startActivity(intent);
                    }
                });
            }
        };

        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes onSuccess clear rooms before adding, so the list is replaced rather
                // than appended.
                pageIndex = 1;
                loadHouses(pageIndex);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so loadHouses fetches the next page.
                pageIndex++;
                loadHouses(pageIndex);
            }
        });
        listView.setAdapter(adapter);
        
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                pageIndex = 1;
                loadHouses(pageIndex);
            }
        });
        
        dropLoadView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                // Reloads the filter options and the first page of rooms together.
                loadFilter();
                pageIndex = 1;
                loadHouses(pageIndex);
            }
        });
    }
    
    /**
     * 加载筛选条件
     */
    final void loadFilter() {
        Map<String, String> map = new HashMap<>();
        map.put("CityID", GlobalParams.cityId);
        // The filter-options request sends only the city id.
        YueRuManager.getInstance().post(UrlUtil.getDuanZuShaiXuan(), map, new ResultCallback<RowsIsObjectModel<DzBean>>() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dropLoadView.loadError();
            }

            @Override
            public void onSuccess(RowsIsObjectModel<DzBean> model) {
                dropLoadView.loadComplete();
                DzBean rows = model.getRows();
                unitFilter = rows.getFilterModel().getUnit();// 所属单元
                wholeFilter = rows.getFilterModel().getWhole();// 整合类型
                roomStyleFilter = rows.getFilterModel().getRoomStyle();// 房间格局
                promotionFilter = rows.getFilterModel().getIsPromotions();// 促销活动
                
                // rentType 1 uses the LaveDay and DayPrice groups; any other value uses RoomPrice
                // and LaveMonth.
                if (rentType == 1) {
                    leaseTermFilter = rows.getFilterModel().getLaveDay();// 租期
                    priceFilter = rows.getFilterModel().getDayPrice();// 日租金
                } else {
                    priceFilter = rows.getFilterModel().getRoomPrice();// 月租金
                    leaseTermFilter = rows.getFilterModel().getLaveMonth();// 租期
                }
                hotFilter = rows.getHot();
                regions = rows.getRegions();

                // Runs after every filter field is assigned because buildDropDownMenu reads all of
                // them; saveStatus then stores the hot filter names.
                buildDropDownMenu();
                saveStatus(hotFilter);
            }
        });
    }
    
    /**
     * 构建筛选条件菜单
     */
    final void buildDropDownMenu() {
        // Clearing first keeps a repeated successful load, such as after a retry, from adding a
        // second set of tabs.
        tabViews.clear();
        
        // 降维区域数据
        List<String> districtNames = new ArrayList<>();
        districtNames.add("全部");
        Map<Integer, List<String>> tradeAreaNames = new HashMap<>();
        List<String> allTradeAreas = new ArrayList<>();
        allTradeAreas.add("全部");
        tradeAreaNames.put(0, allTradeAreas);
        
        int i = 1;
        for (RegionsBean districts : regions) {
            districtNames.add(districts.getRegion().getName());

            List<String> tradingAreas = new ArrayList<>();
            tradingAreas.add("全部");
            for (TreadAreaBean tradingAreasBean : districts.getTreadArea()) {
                tradingAreas.add(tradingAreasBean.getAreaName());
            }
            tradeAreaNames.put(i, tradingAreas);
            i++;
        }

        // 初始化区域筛选列表
        final DzViewDoubleList viewDoubleList = new DzViewDoubleList(activity, districtNames, tradeAreaNames);
        // 初始化价格筛选列表
        final DzViewSingleList viewSinglePrice = new DzViewSingleList(activity, priceFilter.getContent());
        // 初始化租期筛选列表
        final DzViewSingleList viewSingleTime = new DzViewSingleList(activity, leaseTermFilter.getContent());
        // 初始化更多筛选列表
        final DzMoreView moreView;
        // The rentType 1 menu omits promotionFilter.
        if (rentType == 1) {
            moreView = new DzMoreView(activity, unitFilter, wholeFilter, roomStyleFilter);
        } else {
            moreView = new DzMoreView(activity, unitFilter, wholeFilter, roomStyleFilter, promotionFilter);
        }

        tabViews.add(viewDoubleList);
        tabViews.add(viewSinglePrice);
        tabViews.add(viewSingleTime);
        tabViews.add(moreView);

        // 设置筛选条件选中监听
        viewDoubleList.setOnSelectListener(new DzViewDoubleList.OnSelectListener() {
            @Override
            public void getValue(int pos1, int pos2) {
                // Both positions are shifted by the leading "全部" entry: pos1=2 and pos2=3 select
                // regions.get(1) and its treadArea.get(2); pos2=0 keeps the district but clears
                // areaId.
                if (pos1 == 0) {
                    zoneId = "";
                    areaId = "";
                } else {
                    zoneId = regions.get(pos1 - 1).getRegion().getRegionID();
                    if (pos2 == 0) {
                        areaId = "";
                    } else {
                        areaId = regions.get(pos1 - 1).getTreadArea().get(pos2 - 1).getAreaID();
                    }
                }
                refresh();
            }
        });
        viewSinglePrice.setOnSelectListener(new DzViewSingleList.OnSelectListener() {
            @Override
            public void getValue(ShaiXuanContentModel sxBean) {
                // searchID comes in three forms: empty clears both bounds, "a,b" sets a range, and
                // a single value sets only the start. For example, "1000,2000" gives start 1000
                // and end 2000, while "3000" gives start 3000 and end "". Only the first two split
                // parts are read.
                String searchID = sxBean.getSearchID();
                if (TextUtils.isEmpty(searchID)) {
                    if (rentType == 1) {
                        dayPriceStart = "";
                        dayPriceEnd = "";
                    } else {
                        priceStart = "";
                        priceEnd = "";
                    }
                } else {
                    if (searchID.contains(",")) {
                        String[] split = searchID.split(",");
                        if (rentType == 1) {
                            dayPriceStart = split[0];
                            dayPriceEnd = split[1];
                        } else {
                            priceStart = split[0];
                            priceEnd = split[1];
                        }
                    } else {
                        if (rentType == 1) {
                            dayPriceStart = searchID;
                            dayPriceEnd = "";
                        } else {
                            priceStart = searchID;
                            priceEnd = "";
                        }
                    }
                }
                refresh();
            }
        });
        viewSingleTime.setOnSelectListener(new DzViewSingleList.OnSelectListener() {
            @Override
            public void getValue(ShaiXuanContentModel sxBean) {
                // Parsed the same way as the price: empty, "a,b" range, or start only.
                String searchID = sxBean.getSearchID();
                if (TextUtils.isEmpty(searchID)) {
                    laveDayStart = "";
                    laveDayEnd = "";
                } else {
                    if (searchID.contains(",")) {
                        String[] split = searchID.split(",");
                        laveDayStart = split[0];
                        laveDayEnd = split[1];
                    } else {
                        laveDayStart = searchID;
                        laveDayEnd = "";
                    }
                }
                refresh();
            }
        });
        moreView.setOnSelectListener(new DzMoreView.OnSelectListener() {
            @Override
            public void getValue(String roomNumInfo, String roomtype, String styleType, String isPromotion) {
                // Qualified with DzHouseFrg.this because the parameters shadow the fields of the
                // same name.
                DzHouseFrg.this.roomNumInfo = roomNumInfo;
                roomType = roomtype;
                styleCode = styleType;
                DzHouseFrg.this.isPromotion = isPromotion;
                refresh();
            }
        });
        
        mDropDownMenu.setOnDisMissListener(new DropDownMenu.OnDisMissListener() {
            @Override
            public void getPos(int pos) {
                switch (pos) {
                    case 0:
                        viewDoubleList.hide();
                        break;
                    case 6:
                        moreView.hide();
                        break;
                }
            }
        });

        mDropDownMenu.removeView(contentView);// 移除原有的contentView引用
        mDropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), tabViews, contentView);// 设置筛选列表
    }
    
    /**
     * 关闭筛选菜单并刷新列表
     */
    final void refresh() {
        // Closes the menu and shows the loading state before reloading from page 1.
        mDropDownMenu.closeMenu();
        loadingView.loading();
        pageIndex = 1;
        loadHouses(pageIndex);
    }
    
    /**
     * 加载列表数据
     * @param page 当前页
     */
    private void loadHouses(final int page) {
        // Conditions not yet chosen go into the map as null, since HashMap accepts null values.
        Map<String, String> map = new HashMap<>();
        map.put("ZoneID", zoneId);
        map.put("AreaID", areaId);
        map.put("KeyWord", keyWord);
        map.put("RoomNumInfo", roomNumInfo);
        map.put("StyleCode", styleCode);
        map.put("RoomType", roomType);
        map.put("LaveDay", laveDayStart);
        map.put("LaveDayEnd", laveDayEnd);
        map.put("page", String.valueOf(page));
        // Fixed page size of 10 rows.
        map.put("rows", "10");
        map.put("order", "");
        map.put("CityID", GlobalParams.cityId);
        
        // rentType 1 sends the day-price bounds with SignType "1"; otherwise it sends the
        // month-price bounds, SignType "2" and IsPromotion.
        if (rentType == 1) {
            map.put("DayPrice", dayPriceStart);
            map.put("DayPriceEnd", dayPriceEnd);
            map.put("SignType", "1");
        } else {
            map.put("SignType", "2");
            map.put("Price", priceStart);
            map.put("PriceEnd", priceEnd);
            map.put("IsPromotion", isPromotion);
        }
        
        YueRuManager.getInstance().post(UrlUtil.getDuanZuHouseList(), map, new ResultCallback<ResultModel<RoomListModel>>() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                loadingView.loadError();
                listView.refreshComplete();
                listView.loadMoreComplete();
            }

            @Override
            public void onSuccess(ResultModel<RoomListModel> model) {
                List<RoomListModel> rows = model.getRows();
                
                // Both indicators are stopped whichever gesture started the request.
                listView.refreshComplete();
                listView.loadMoreComplete();
                loadingView.loadComplete();
                
                // There are four outcomes: rows on page 1 replace the list and re-enable
                // load-more, and rows on a later page are appended. An empty page 1 shows
                // noContent and clears the list, and an empty later page only sets noMore. For
                // example, an empty page 3 leaves the list unchanged and pageIndex at 3.
                if (rows != null && rows.size() > 0) {
                    if (page == 1) {
                        listView.setNoMore(false);
                        rooms.clear();
                    }
                    rooms.addAll(rows);
                    adapter.setData(rooms);
                } else if (page == 1) {
                    loadingView.noContent();
                    listView.setNoMore(false);
                    rooms.clear();
                    adapter.setData(rooms);
                } else {
                    listView.setNoMore(true);
                }
            }
        });
    }

    /**
     * 保存热门筛选条件名称
     */
    public boolean saveStatus(FilterChildBean filterModel) {
        // filterModel and its content list must be non-null.
        List<ShaiXuanContentModel> content = filterModel.getContent();
        List<String> datas = new ArrayList<>();
        for (ShaiXuanContentModel contentBean : content) {
            datas.add(contentBean.getName());
        }
        
        // Names are stored under "Status_0" to "Status_n-1" with the count in "Status_size", in
        // the "resouList" preferences file.
        SharedPreferences preferences = getActivity().getSharedPreferences("resouList", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEdit1 = preferences.edit();
        mEdit1.putInt("Status_size", datas.size());
        for (int i = 0; i < datas.size(); i++) {
            mEdit1.remove("Status_" + i);
            mEdit1.putString("Status_" + i, datas.get(i));
        }
        // commit writes synchronously and returns whether the write succeeded.
        return mEdit1.commit();
    }

    /**
     * 关键词更改
     */
    public void setKeyWord(String newKeyWord) {
        // Reloads page 1 directly without closing the menu or showing the loading view, unlike
        // refresh.
        keyWord = newKeyWord;
        pageIndex = 1;
        loadHouses(pageIndex);
    }
    
    @Override
    public void onDestroyView() {
        // Closes an open menu before the view hierarchy is torn down.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
        super.onDestroyView();
    }
    
    /**
     * 返回处理：筛选菜单打开时关闭菜单，否则关闭页面
     */
    public void handleBack() {
        // Back first closes an open filter menu; only when none is showing does it finish the
        // activity.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            activity.finish();
        }
    }
    
}
