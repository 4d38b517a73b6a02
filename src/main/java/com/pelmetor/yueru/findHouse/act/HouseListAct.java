/*
 * Shows a paged, filterable list of rental rooms. It fetches the filter menu definitions from the
 * server, builds four drop-down panels from them, and turns each panel choice into fields that
 * loadHouses sends with every list request. A one-shot location fix supplies the distance shown on
 * each row and the lat/lng sent with requests. The first house load is triggered when that fix is
 * delivered through addressHandler. Later loads come from filter changes, pull-to-refresh,
 * load-more, retries and keyword events. All loads share the page counter and the houses list that
 * backs the adapter.
 */
package com.pelmetor.yueru.findHouse.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.RowsIsObjectModel;
import com.pelmetor.yueru.entity.SelectModel;
import com.pelmetor.yueru.event.StringEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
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
 * 找房  房源列表
 */
public class HouseListAct extends BaseActivity {
    /**
     * Lives inside contentView rather than the activity layout, so it is looked up by hand in
     * initViews instead of bound by ButterKnife.
     */
    XRecyclerView recyclerView;
    RelativeLayout refreshView;
    TextView addressView;
    LoadingView loadingView;
    /**
     * Loading state for the filter menu request, separate from loadingView, which covers the house
     * list.
     */
    @BindView(R.id.dropLoadView)
    LoadingView dropLoadView;
    /**
     * These four menu roots are filled only after loadFilterData succeeds, so buildFilterMenu must
     * not run before that.
     */
    public SelectModel roomTypeModel;
    public SelectModel positionModel;
    public SelectModel priceModel;
    public SelectModel moreModel;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    View contentView;
    /**
     * Taken from the "which" intent extra, and only used to choose the starting roomType.
     */
    private int listType;
    /**
     * Check state of the "more" panel's requirement options, handed back to SxMoreView when that
     * panel is dismissed. Index 0 means no requirement; indices 1, 2 and 3 mark private bathroom,
     * bay window and balcony.
     */
    public Map<Integer, Boolean> selectedStates = new HashMap<>();
    //百度定位
    private LocationClient locationClient = null;//定位服务
    /**
     * One listener instance is kept so that onDestroy can unregister the same object that
     * startLocation registered.
     */
    private BDLocationListener locationListener = new MyLocationListener();//定位监听者
    //地址
    String locationAddress;
    /**
     * Null until the first location result arrives; while null, rows show no distance and requests
     * use a fixed point.
     */
    LatLng currentLatLng;//当前位置的经纬度
    /**
     * Sent as RoomType; set from the intent, then overwritten by the room-type panel.
     */
    String roomType;
    /**
     * Empty strings mean "no filter" and are still sent as parameters, so the request always
     * carries every key.
     */
    String zoneId = "";//区域Id
    String areaId = "";//板块Id
    String subwayLineId = "";//地铁线路Id
    String subwayStationId = "";//地铁站Id
    private String keyWord = "";//搜索关键词
    String priceMin = "";//最小租售金额
    String priceMax = "";//最大租售金额
    String roomNumInfo = "";//户型
    String rentalState = "";
    String styleCode = "";
    String isPromotion = "";
    String distance = "";//距离
    /**
     * These three start null and become "" or "true" once the "more" panel has reported a
     * selection.
     */
    String bathroomFilter;//是否有私卫
    String bayWindowFilter;//是否有飘窗
    String balconyFilter;//是否有阳台

    /**
     * Page counter shared by refresh, load-more, retries and reloads; each path except load-more
     * resets it to 1.
     */
    int page = 1;
    BaseRecyclerAdapter<HouseListBean> houseAdapter;
    List<HouseListBean> houses = new ArrayList<>();
    //筛选所需要的变量
    ArrayList<View> dropDownViews = new ArrayList<>();
    /**
     * One title per drop-down tab, filled in buildFilterMenu in the same order as dropDownViews.
     */
    String[] dropDownTitles = new String[4];

    @Override
    public void setLayout() {
        setContentView(R.layout.act_houselist);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initViews();
        // Must run before initList, because a keyword or roomType read here is used by any load
        // that initList's listeners trigger.
        initIntentData();
        //定位的数据
        startLocation();
        initList();
        loadFilterData();
    }

    @OnClick({R.id.rl_back, R.id.tv_search,R.id.rl_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                this.onBackPressed();
                break;
            case R.id.tv_search:
                Bundle bundle = new Bundle();
                bundle.putInt("page", 2);
                openActivity(FHSearchAct.class,bundle);
                break;
            case R.id.rl_map:
                openActivity(FindHouseByMapAct.class);
                break;
        }
    }

    /**
     * Inflates the list area separately because DropDownMenu receives it later as its content
     * view.
     */
    private void initViews() {
        contentView = View.inflate(this, R.layout.contentview_houselist, null);
        recyclerView = ButterKnife.findById(contentView, R.id.xlv);
        loadingView = ButterKnife.findById(contentView, R.id.loadingView);
        addressView = ButterKnife.findById(contentView, R.id.tv_mAddress);
        refreshView = ButterKnife.findById(contentView, R.id.rl_refresh);
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts the one-shot fix. The list reloads once the new address reaches
                // addressHandler, and that reload clears the loading state.
                startLocation();
                loadingView.loading();
            }
        });
    }

    private void initIntentData() {
        listType = getIntent().getIntExtra("which", 0);
        keyWord = getIntent().getStringExtra("keyWord");
        // For example, which=2 gives roomType "=1", and rows whose room type is "1" are labelled
        // 整租 in the adapter. which=1 asks for everything else, and any other value sends no
        // room-type filter.
        if (listType == 1) {
            roomType = "!=1";
        } else if (listType == 2) {
            roomType = "=1";
        }else{
            roomType = "";
        }
    }

    private void initList() {
        recyclerView = YrUtils.getLinearRecyclerView(recyclerView, this);
        // The adapter wraps the same houses list that loadHouses clears and appends to, so that
        // list must only be changed on the main thread.
        houseAdapter = new BaseRecyclerAdapter<HouseListBean>(this, houses) {
            @Override
            public int getLayoutId(int layoutType) {
                return R.layout.item_maphouselist;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, final HouseListBean bean) {
                // Rental states "1", "3" and "4" get a bracketed status prefix; any other value
                // shows the plain community name and room number.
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
                holder.getTextView(R.id.tv_money).setText((bean.getPrice() == null ? "" : ToolsUtils.formatToInt(bean.getPrice())) + "元/月");
                // Area is omitted when null. Room type "1" reads 整租 and anything else 合租, for
                // example "15㎡ | 合租".
                holder.getTextView(R.id.tv_type).setText((bean.getRoomArea() == null ? "" : (bean.getRoomArea() + "㎡ | ")) + (TextUtils.equals(bean.getRoomType(), "1") ? "整租" : "合租"));
                holder.getTextView(R.id.tv_No).setText("房号：" + bean.getBuildingNO() + "/" + bean.getUnitNO() + "/" + bean.getHouseNO());
                if (currentLatLng != null) {
                    // Expects the bean's lat/lng strings to be parseable numbers; the distance
                    // uses Baidu's DistanceUtil, in metres.
                    LatLng houseLatLng = new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()));
                    double disTance = DistanceUtil.getDistance(currentLatLng, houseLatLng);
                    // Worked cases: 850 m shows "(850m)", and 2500 m is divided to 2.5 and shown
                    // with a km suffix. Exactly 10000 m still takes the km branch, and only values
                    // above it show an empty string.
                    if (disTance < 1000) {//小于1000米按米显示
                        holder.getTextView(R.id.tv_distance).setText("(" + ToolsUtils.formatToInt("" + disTance) + "m)");
                    } else if (disTance > 10000) {//大于10000米不显示距离
                        holder.getTextView(R.id.tv_distance).setText("");
                    } else {
                        holder.getTextView(R.id.tv_distance).setText("(" + ToolsUtils.formatToDecimal("" + (disTance / 1000)) + "km)");
                    }
                }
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
                // Shows a default image while loading and a no-picture image if the request fails.
                Glide.with(HouseListAct.this)
                        .load(UrlUtil.custPic(2,"380x280" + bean.getPic()))
                        .fitCenter().placeholder(R.mipmap.yryhouselist_moren).error(R.mipmap.yryhouselist_wutupian)
                        .into(holder.getImageView(R.id.iv_img));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The detail screen is keyed only by the room's iRoomNo.
                        bundle.putString("iRoomNo", bean.getIRoomNO());
                        openActivity(HouseDetailAct.class,bundle);
                    }
                });
            }
        };
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over at page 1; loadHouses then clears the list once the
                // response has rows.
                page = 1;
                loadHouses(page);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and an empty response on a later page
                // switches load-more off.
                page++;
                loadHouses(page);
            }
        });
        recyclerView.setAdapter(houseAdapter);
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                page = 1;
                loadHouses(page);
            }
        });
        // A failed filter request can be retried from here; it reloads both the menu and the first
        // page of houses.
        dropLoadView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                loadFilterData();
                page = 1;
                loadHouses(page);
            }
        });
    }

    /**
     * 加载筛选的下拉框
     */
    final void loadFilterData() {
        // The city id sent here is GlobalParams.cityId, the same value loadHouses sends as CityID.
        Map<String, String> params = new HashMap<>();
        // Only the city is sent; the response holds the four menu roots that buildFilterMenu
        // reads.
        params.put("CityID", GlobalParams.cityId);
        YueRuManager.getInstance().post(UrlUtil.getChoseTypeUrl(), params, new ResultCallback<RowsIsObjectModel<HouseListSxBean>>() {
            @Override
            public void onError(String errCode, String errMessage) {
                dropLoadView.loadError();
            }

            @Override
            public void onSuccess(RowsIsObjectModel<HouseListSxBean> model) {
                dropLoadView.loadComplete();
                // The four getters are assumed to return non-null roots, because buildFilterMenu
                // reads their text and children directly.
                HouseListSxBean result = model.getObjectData();
                roomTypeModel = result.getRoomType();
                priceModel = result.getPrice();
                positionModel = result.getPosition();
                moreModel = result.getMore();
                buildFilterMenu();
                // Removed first so that a retried success does not try to attach contentView to
                // the menu a second time.
                mDropDownMenu.removeView(contentView);
                mDropDownMenu.setDropDownMenu(Arrays.asList(dropDownTitles), dropDownViews, contentView);
            }
        });
    }

    /**
     * 构建筛选菜单
     */
    final void buildFilterMenu() {
        // Each root's own text is the default tab title and is restored when a panel's choice
        // clears the filter.
        dropDownTitles[0] = roomTypeModel.getText();
        dropDownTitles[1] = positionModel.getText();
        dropDownTitles[2] = priceModel.getText();
        dropDownTitles[3] = moreModel.getText();
        // Cleared so that a rebuild after a retry does not stack a second set of panels.
        dropDownViews.clear();
        final ViewThreeList chooseType = new ViewThreeList(HouseListAct.this, roomTypeModel.getChildren(), 2);
        final ViewThreeList chooseRegion = new ViewThreeList(HouseListAct.this, positionModel.getChildren(), 3);
        final ViewThreeList chooseAveragePrice = new ViewThreeList(HouseListAct.this, priceModel.getChildren(), 1);
        final SxMoreView chooseMoreType = new SxMoreView(HouseListAct.this, moreModel.getChildren());
        // Reads the options of the first child of the "more" root to size selectedStates. An empty
        // child list would fail on get(0).
        List<SelectModel> moreTypeModels = moreModel.getChildren().get(0).getChildren();
        // Starts with only index 0 (no requirement) checked, matching the state reset in the
        // more-panel listener.
        for (int i = 0; i < moreTypeModels.size(); i++) {
            if (i == 0) {
                selectedStates.put(i, true);
            } else {
                selectedStates.put(i, false);
            }
        }
        dropDownViews.add(chooseType);
        dropDownViews.add(chooseRegion);
        dropDownViews.add(chooseAveragePrice);
        dropDownViews.add(chooseMoreType);
        chooseType.setOnSelectListener(new ViewThreeList.OnSelectListener() {
            @Override
            public void getValue(SelectModel parent) {
                // A first-level choice resets the bedroom count. An empty value restores the
                // default tab title.
                roomType = parent.getValue();
                roomNumInfo = "";
                mDropDownMenu.setTabText(TextUtils.isEmpty(roomType) ? roomTypeModel.getText() : parent.getText());
                reloadData();
            }

            @Override
            public void getValue(SelectModel parent, SelectModel children) {
                roomType = parent.getValue();
                // A second-level choice sets both room type and bedroom count; the tab shows the
                // child text unless the child value is empty.
                roomNumInfo = children.getValue();
                mDropDownMenu.setTabText(TextUtils.isEmpty(roomNumInfo) ? parent.getText() : children.getText());
                reloadData();
            }

            @Override
            public void getValue(SelectModel parent, SelectModel children, SelectModel children2) {

            }
        });
        chooseAveragePrice.setOnSelectListener(new ViewThreeList.OnSelectListener() {
            @Override
            public void getValue(SelectModel parent) {
                // The range bounds are parsed from the option's display text, not its value. The
                // tab title falls back when the value is empty.
                String rangeValue = parent.getText();
                mDropDownMenu.setTabText(TextUtils.isEmpty(parent.getValue()) ? priceModel.getText() : rangeValue);
                // Examples: "1000-2000" gives min 1000 and max 2000; "1000以下" splits on 以 into
                // "1000" and "下", so only max is 1000; "3000以上" gives only min 3000. Text matching
                // none of these leaves both bounds unchanged.
                if (TextUtils.equals(rangeValue, "不限")) {
                    priceMin = "";
                    priceMax = "";
                } else if (rangeValue.contains("-")) {
                    String[] texts = rangeValue.split("-");
                    priceMin = texts[0];
                    priceMax = texts[1];
                } else if (rangeValue.contains("以下")) {
                    String[] texts = rangeValue.split("以");
                    priceMin = "";
                    priceMax = texts[0];
                } else if (rangeValue.contains("以上")) {
                    String[] texts = rangeValue.split("以");
                    priceMin = texts[0];
                    priceMax = "";
                }
                reloadData();
            }

            @Override
            public void getValue(SelectModel parent, SelectModel children) {

            }

            @Override
            public void getValue(SelectModel parent, SelectModel children, SelectModel children2) {

            }
        });
        chooseRegion.setOnSelectListener(new ViewThreeList.OnSelectListener() {
            @Override
            public void getValue(SelectModel parent) {

            }

            @Override
            public void getValue(SelectModel parent, SelectModel children) {
                // Every location filter is cleared first, so only the branch chosen below is ever
                // sent.
                distance = "";
                zoneId = "";
                areaId = "";
                subwayLineId = "";
                subwayStationId = "";
                String tag = parent.getText();
                switch (tag) {
                    // 附近 sends a distance radius taken from the child value.
                    case "附近":
                        distance = children.getValue();
                        mDropDownMenu.setTabText(TextUtils.isEmpty(distance) ? tag : children.getText());
                        break;
                    // A second-level 区域 or 地铁 choice narrows by zone or line only; the third level
                    // adds the area or station.
                    case "区域":
                        zoneId = children.getValue();
                        areaId = "";
                        mDropDownMenu.setTabText(tag);
                        break;
                    case "地铁":
                        subwayLineId = children.getValue();
                        subwayStationId = "";
                        mDropDownMenu.setTabText(tag);
                        break;
                }
                reloadData();
            }

            @Override
            public void getValue(SelectModel parent, SelectModel children, SelectModel children2) {
                // Same reset as in the two-level case, so a third-level pick also discards any
                // earlier distance filter.
                distance = "";
                zoneId = "";
                areaId = "";
                subwayLineId = "";
                subwayStationId = "";
                String tag = parent.getText();
                switch (tag) {
                    case "区域":
                        zoneId = children.getValue();
                        areaId = children2.getValue();
                        // The tab shows the third-level text, or the second-level text when the
                        // third value is empty.
                        mDropDownMenu.setTabText(TextUtils.isEmpty(areaId) ? children.getText() : children2.getText());
                        break;
                    case "地铁":
                        subwayLineId = children.getValue();
                        subwayStationId = children2.getValue();
                        mDropDownMenu.setTabText(TextUtils.isEmpty(subwayStationId) ? children.getText() : children2.getText());
                        break;
                }
                reloadData();
            }
        });
        chooseMoreType.setOnSelectListener(new SxMoreView.OnSelectListener() {
            @Override
            public void getValue(List<SelectModel> RequirementsModels, String rentalState, String styleCode, String isPromotion) {
                // The requirement filters are rebuilt from scratch on every confirm, so unticked
                // options go back to "".
                bathroomFilter = "";
                bayWindowFilter = "";
                balconyFilter = "";
                // Uses the same list captured when the menu was built, so the number of state
                // indices matches the options shown.
                for (int i = 0; i < moreTypeModels.size(); i++) {
                    if (i == 0) {
                        selectedStates.put(i, true);
                    } else {
                        selectedStates.put(i, false);
                    }
                }
                // Any chosen requirement unticks index 0. Each known value then sets its filter to
                // "true" and ticks its index; values that match none are ignored.
                if (RequirementsModels.size() > 0) {
                    selectedStates.put(0, false);
                    for (int i = 0; i < RequirementsModels.size(); i++) {
                        if (RequirementsModels.get(i).getValue().equals("IsBathroom")) {
                            bathroomFilter = "true";
                            selectedStates.put(1, true);
                        }
                        if (RequirementsModels.get(i).getValue().equals("IsBayWindow")) {
                            bayWindowFilter = "true";
                            selectedStates.put(2, true);
                        }
                        if (RequirementsModels.get(i).getValue().equals("IsPalcony")) {
                            balconyFilter = "true";
                            selectedStates.put(3, true);
                        }
                    }
                }
                // The other three panel values are copied as given, including empty strings.
                HouseListAct.this.rentalState = rentalState;
                HouseListAct.this.styleCode = styleCode;
                HouseListAct.this.isPromotion = isPromotion;
                reloadData();
            }
        });
        mDropDownMenu.setOnDisMissListener(new DropDownMenu.OnDisMissListener() {
            @Override
            public void getPos(int position) {
                // The menu reports dismissed tabs as 0, 2, 4 and 6, matched here to the type,
                // region, price and more panels in that order. Only the more panel gets the check
                // states to restore.
                switch (position) {
                    case 0:
                        chooseType.hide();
                        break;
                    case 2:
                        chooseRegion.hide();
                        break;
                    case 4:
                        chooseAveragePrice.hide();
                        break;
                    case 6:
                        chooseMoreType.hide(selectedStates);
                        break;
                }
            }
        });
    }

    /**
     * 重新加载数据
     */
    final void reloadData() {
        // Each filter change closes the menu, shows the loading view and restarts from page 1.
        mDropDownMenu.closeMenu();
        loadingView.loading();
        page = 1;
        loadHouses(page);
    }

    /**
     * Builds every request from the current field values, so every filter set anywhere else takes
     * effect on the next call. Ten rows are asked for per page.
     */
    final void loadHouses(final int pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + pageNo);
        map.put("rows", "10");
        // The login key is read fresh on each request.
        map.put("LoginKey", YrUtils.getSignId(this));
        map.put("ZoneID", zoneId);
        map.put("AreaID", areaId);
        map.put("BaseLin", subwayLineId);
        map.put("BaseLinId", subwayStationId);
        map.put("KeyWord", keyWord);
        map.put("Price", priceMin);
        map.put("PriceEnd", priceMax);
        map.put("RoomNumInfo", roomNumInfo);
        map.put("RentalStateWhere", rentalState);
        map.put("StyleCode", styleCode);
        map.put("IsPromotion", isPromotion);
        map.put("RoomType", roomType);
        map.put("IsBathroom", bathroomFilter);
        map.put("IsBayWindow", bayWindowFilter);
        map.put("IsPalcony", balconyFilter);
        map.put("Distance", distance);
        // Uses currentLatLng when set. Until a position arrives, the same fixed point used by the
        // location listener when no address is returned is sent instead.
        LatLng requestLatLng = currentLatLng != null ? currentLatLng : new LatLng(34.779662, 113.726769);
        map.put("lat", "" + requestLatLng.latitude);
        map.put("lng", "" + requestLatLng.longitude);
        map.put("CityID", GlobalParams.cityId);
        // Each response is handled with its own pageNo, not the shared page field, so a page-1
        // reply always replaces the list.
        YueRuManager.getInstance().post("https://api.m.housing.example/api/Room/GetSearchRoomByWhere", map, new ResultCallback<ResultModel<HouseListBean>>() {
            @Override
            public void onError(String errCode, String errMessage) {
                // Both refresh and load-more animations are ended on any outcome, whichever one
                // started the request.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                loadingView.loadError();
            }

            @Override
            public void onSuccess(ResultModel<HouseListBean> result) {
                List<HouseListBean> rows = result.getRows();
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                loadingView.loadComplete();
                if (rows != null && rows.size() > 0) {
                    // Page 1 with rows replaces the list and re-enables load-more; later pages
                    // with rows append.
                    if (pageNo == 1) {
                        recyclerView.setNoMore(false);
                        houses.clear();
                    }
                    houses.addAll(rows);
                    houseAdapter.setData(houses);
                } else {
                    // An empty first page clears the list and shows the no-content state. An empty
                    // later page only marks that no more data exists.
                    if (pageNo == 1) {
                        loadingView.noContent();
                        recyclerView.setNoMore(false);
                        houses.clear();
                        houseAdapter.setData(houses);
                    } else {
                        recyclerView.setNoMore(true);
                    }
                }
            }
        });
    }

    /**
     * The client and its listener are created and registered once; later calls (from the refresh
     * button) only reapply options and start again.
     */
    final void startLocation() {
        // 声明LocationClient类
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
            // 注册监听函数
            locationClient.registerLocationListener(locationListener);
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式为高精度
        option.setCoorType("bd09ll");
        //设置返回的定位结果坐标系
        option.setIsNeedAddress(true);
        //设置需要地址信息
        option.setOpenGps(true);
        //设置使用gps
        option.setLocationNotify(true);
        //设置gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);
        //设置需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);
        //设置需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(true);
        //stop的时候不杀死定位进程
        option.SetIgnoreCacheException(false);
        // The listener stops the client after its first result, so each start yields one fix.
        option.setEnableSimulateGps(false);
        //设置过滤GPS仿真结果
        locationClient.setLocOption(option);
        locationClient.start();
    }

    //定位的监听者
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // A null result stops the client and leaves currentLatLng and the address text
            // unchanged, so no reload is triggered.
            if (bdLocation == null) {
                locationClient.stop();
                return;
            }

            // A fix only counts when it carries an address string; otherwise the fixed fallback
            // point is stored and the failure text is shown.
            if (!TextUtils.isEmpty(bdLocation.getAddrStr())) {
                currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                Message msg = Message.obtain();
                msg.obj = bdLocation.getAddrStr();//定位的地址
                // The address goes through the handler so the text view update and list reload run
                // on the thread that created the handler.
                addressHandler.sendMessage(msg);
            } else {
                currentLatLng = new LatLng(34.779662, 113.726769);
                Message msg = Message.obtain();
                msg.obj = "定位失败";
                addressHandler.sendMessage(msg);
            }
            // Stopping here makes each start a single fix.
            locationClient.stop();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Created with the activity, so it runs on the main thread. Each message updates the address
     * label and reloads page 1 with the newly stored position.
     */
    Handler addressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            locationAddress = (String) msg.obj;
            addressView.setText(locationAddress);
            page = 1;
            loadHouses(page);
            return false;
        }
    });

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel; only a second press leaves the screen.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEvent event) {
        // Type 2 events carry a new search keyword. Unlike reloadData, this reload keeps the menu
        // state and does not show the loading view.
        if (event.getType() == 2) {
            keyWord = event.getContent();
            page = 1;
            loadHouses(page);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client and the event bus registration made in init.
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);
        EventBus.getDefault().unregister(this);
    }
}
