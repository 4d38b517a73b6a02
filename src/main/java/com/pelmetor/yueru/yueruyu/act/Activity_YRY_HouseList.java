/*
 * Shows a paged list of rooms for one community, filtered through a four-tab drop-down menu, and
 * opens the room detail, search, entrust and introduction screens. init reads the commNo, name,
 * operate and contract extras and wires the list, then requests the filter options and page 1.
 * When the options arrive, showDropDownMenu builds the tabs. Each tab selection writes one shared
 * filter field and calls refreshList, which restarts at page 1. loadHouseList sends every filter
 * field with each request, and pageNo decides which response may be applied; an EventBus string
 * event sets the room-number filter and also reloads page 1.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.utils.ToolsUtils;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.bumptech.glide.Glide;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.YryHouseSxBean;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.RowsIsObjectModel;
import com.pelmetor.yueru.entity.SelectModel;
import com.pelmetor.yueru.entity.YRYHouseListModel;
import com.pelmetor.yueru.event.StringEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.service.act.Activity_SR_Weituozhaofang;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.DropDownMenu;
import com.pelmetor.yueru.widget.LoadingView;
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
 * 约如域内房源列表
 */

public class Activity_YRY_HouseList extends BaseActivity {



    /**
     * These views are looked up inside contentView in initViews rather than bound from the
     * activity layout, because contentView becomes the content area of the drop-down menu.
     */
    XRecyclerView recyclerView;
    LoadingView loadingView;
    LinearLayout entrustLayout;
    LinearLayout introduceLayout;
    /**
     * Loading state of the filter-option request; its retry reloads both the options and page 1.
     */
    @BindView(R.id.dropLoadView)
    LoadingView dropLoadView;
    private View contentView;

    /**
     * Root option groups, filled by loadFilterOptions; each group's text is its default tab title
     * and its children are the choices. hotModel is used only by the search button, which does
     * nothing while it is null.
     */
    SelectModel storeModel;
    SelectModel priceModel;
    SelectModel typeModel;
    SelectModel styleModel;
    SelectModel hotModel;

    /**
     * Community code sent as CommNO; it comes from the intent, is replaced by the store tab's
     * selection, and is read at click time by the introduction link.
     */
    String commNo;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    String buildingName;
    /**
     * Adapter over houseList; each accepted page response changes houseList and hands it back
     * through setData.
     */
    BaseRecyclerAdapter<YRYHouseListModel> adapter;
    /**
     * Titles and panels of the four tabs, kept in the same order: store, type, price, style.
     */
    private String[] tabTexts = new String[4];
    private ArrayList<View> tabViews = new ArrayList<>();
    /**
     * Filter values sent with every list request, starting empty; tab selections and the search
     * event overwrite them.
     */
    String roomTypeFilter = "";
    String priceMin = "";
    String priceMax = "";
    String styleFilter = "";
    private String roomNoFilter = "";
    /**
     * Copied from the intent and written to the YrUtils cache when a room is opened.
     */
    String operate = "";
    String contract = "";
    /**
     * One-based page whose response is accepted; every reload sets it to 1 before calling
     * loadHouseList, and load-more increments it first.
     */
    int pageNo = 1;
    List<YRYHouseListModel> houseList = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_yry_houselist);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registers so onMessageEvent receives search events; onDestroy unregisters. initViews
        // must run before setupRecyclerView, which uses the views it finds, and readIntentExtras
        // before loadHouseList, which sends commNo.
        EventBus.getDefault().register(this);
        initViews();
        readIntentExtras();
        setupRecyclerView();
        loadFilterOptions();
        loadHouseList(pageNo);
    }

    private void initViews() {
        // Inflated without a parent; showDropDownMenu later places it in the menu as the content
        // below the tabs.
        contentView = View.inflate(this, R.layout.contentview_yryhouselist, null);
        recyclerView = ButterKnife.findById(contentView, R.id.xlv);
        loadingView = ButterKnife.findById(contentView, R.id.loadingView);
        entrustLayout = ButterKnife.findById(contentView, R.id.ll_entrust);
        introduceLayout = ButterKnife.findById(contentView, R.id.ll_introduce);

        entrustLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Activity_SR_Weituozhaofang.class);
                startActivity(intent);
            }
        });

        introduceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Activity_YRY_GongYuJieShao.class);
                intent.putExtra("commNo",commNo);
                intent.putExtra("name",buildingName);
                startActivity(intent);
            }
        });
    }

    private void readIntentExtras() {
        commNo = getIntent().getStringExtra("commNo");
        buildingName = getIntent().getStringExtra("name");
        operate = getIntent().getStringExtra("operate");
        contract = getIntent().getStringExtra("contract");
    }

    @OnClick({R.id.rl_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                // A click on search while a tab panel is open only closes the panel.
                if (mDropDownMenu.isShowing()){
                    mDropDownMenu.closeMenu();
                    return;
                }
                if (hotModel != null) {
                    Intent intent = new Intent(this, Activity_YRY_SouSuo.class);
                    intent.putExtra("hot", hotModel);
                    startActivity(intent);
                }

                break;
        }
    }

    private void setupRecyclerView() {
        recyclerView  = YrUtils.getLinearRecyclerView(recyclerView, this);
        adapter = new BaseRecyclerAdapter<YRYHouseListModel>(this, houseList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_yryhouselist;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, YRYHouseListModel model) {
                // Builds the room label from building, unit and order numbers; for example
                // building 3, unit 2, order 5 gives 3栋2单元5房间.
                String roomLabel = model.getBuildingNO() + "栋" + model.getUnitNO() + "单元" + model.getOrderNO() + "房间";

                // Rental states 1, 3 and 4 put a bracketed status prefix before the label; any
                // other state shows the plain label.
                switch (model.getRentalState()) {
                    case "1":
                        holder.getTextView(R.id.tv_name).setText("[预招租]" + roomLabel);
                        break;
                    case "3":
                        holder.getTextView(R.id.tv_name).setText("[已预定]" + roomLabel);
                        break;
                    case "4":
                        holder.getTextView(R.id.tv_name).setText("[已出租]" + roomLabel);
                        break;
                    default:
                        holder.getTextView(R.id.tv_name).setText(roomLabel);
                }
                holder.getTextView(R.id.tv_price).setText("" + ToolsUtils.formatPrice("" + model.getPrice()));
                // An area of 0 leaves the value blank instead of showing 0m².
                holder.getTextView(R.id.tv_area).setText("面积:" + (model.getRoomArea() == 0 ? "" : model.getRoomArea() + "m²"));
                holder.getTextView(R.id.tv_style).setText("风格:" + (model.getStyleCodeInfo() == null ? "" : model.getStyleCodeInfo()));
                holder.getTextView(R.id.tv_roomStyle).setText("类型:" + (TextUtils.isEmpty(model.getIRoomTypeInfo()) ? "" : model.getIRoomTypeInfo()));
                // Loads the picture with 380x280 prefixed to its path, showing the default image
                // while loading and the no-picture image on failure.
                Glide.with(Activity_YRY_HouseList.this)
                        .load(UrlUtil.custPic(2, "380x280" + model.getPic()))
                        .fitCenter()
                        .placeholder(R.mipmap.yryhouselist_moren)
                        .error(R.mipmap.yryhouselist_wutupian)
                        .into(holder.getImageView(R.id.iv_pic));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 修改公私域和是否合同的缓存数据
                        YrUtils.setContract(Activity_YRY_HouseList.this, contract);
                        YrUtils.setOperate(Activity_YRY_HouseList.this, operate);
                        // Opens the room by its number; from this list the type extra is always
                        // putong.
                        Intent intent = new Intent(getApplicationContext(), Activity_YRY_HouseInfo.class);
                        intent.putExtra("iRoomNo", model.getIRoomNO());
                        intent.putExtra("type", "putong");
                        startActivity(intent);
                    }
                });
            }
        };

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts at page 1; onResponse then clears the list before
                // adding rows.
                pageNo = 1;
                loadHouseList(pageNo);
            }

            @Override
            public void onLoadMore() {
                // Load-more advances pageNo before the request, so only the response for the new
                // page is applied.
                pageNo = pageNo + 1;
                loadHouseList(pageNo);
            }
        });

        recyclerView.setAdapter(adapter);

        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                pageNo = 1;
                loadHouseList(pageNo);
            }
        });

        dropLoadView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                // The menu-area retry reloads the filter options and the first page together.
                loadFilterOptions();
                pageNo = 1;
                loadHouseList(pageNo);
            }
        });

    }

    /**
     * 加载约如域房源列表
     */
    final void loadHouseList(final int page) {
        // Every filter field goes into each request, so any page reflects the current tab
        // selections and room-number filter; rows fixes the page size at 10.
        Map<String, String> params = new HashMap<>();
        params.put("CommNO", commNo);
        params.put("Price", priceMin);
        params.put("PriceEnd", priceMax);
        params.put("StyleCode", styleFilter);
        params.put("IRoomType", roomTypeFilter);
        params.put("iRoomNo", roomNoFilter);
        params.put("page", String.valueOf(page));
        params.put("rows", "10");//每页显示10条
        params.put("CityID", GlobalParams.cityId);

        YueRuManager.getInstance().post(UrlUtil.yryHomeListUrl(), params, new ResultCallback<ResultModel<YRYHouseListModel>>() {
            @Override
            public void onError(String code, String msg) {
                // Shows the retry state and stops both the refresh and load-more indicators.
                loadingView.loadError();
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onResponse(ResultModel<YRYHouseListModel> model) {
                // Drops responses for a page other than the current pageNo; for example, if page 2
                // is in flight and a refresh sets pageNo to 1, the page-2 response is ignored.
                if (page != pageNo) {
                    return;
                }
                List<YRYHouseListModel> rows = model.getRows();
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                loadingView.loadComplete();
                // A non-empty page 1 replaces the list and re-enables load-more; a non-empty later
                // page is appended to it.
                if (rows != null && rows.size() > 0) {
                    if (pageNo == 1) {
                        recyclerView.setNoMore(false);
                        houseList.clear();
                    }
                    houseList.addAll(rows);
                    adapter.setData(houseList);
                } else {
                    // An empty page 1 shows the no-content state and clears the list; an empty
                    // later page marks the end, so load-more stops.
                    if (pageNo == 1) {
                        loadingView.noContent();
                        recyclerView.setNoMore(false);
                        houseList.clear();
                        adapter.setData(houseList);
                    } else {
                        recyclerView.setNoMore(true);
                    }
                }
            }
        });
    }

    final void loadFilterOptions() {
        Map<String, String> params = new HashMap<>();
        params.put("CityID", GlobalParams.cityId);
        YueRuManager.getInstance().post(UrlUtil.getYRYChoseTypeUrl(), params, new ResultCallback<RowsIsObjectModel<YryHouseSxBean>>() {
            @Override
            public void onError(String code, String msg) {
                dropLoadView.loadError();
            }

            @Override
            public void onResponse(RowsIsObjectModel<YryHouseSxBean> model) {
                // Stores the five option groups and then builds the menu; the menu appears only
                // after this succeeds, and hotModel stays null until then.
                dropLoadView.loadComplete();
                YryHouseSxBean objectData = model.getObjectData();
                storeModel = objectData.getStore();
                typeModel = objectData.getType();
                priceModel = objectData.getPrice();
                styleModel = objectData.getStyle();
                hotModel = objectData.getHot();
                showDropDownMenu();
            }
        });
    }

    final void showDropDownMenu() {

        // Titles and panels are filled in the same order, store, type, price, style, so each title
        // stays matched with its panel.
        tabTexts[0] = storeModel.getText();
        tabTexts[1] = typeModel.getText();
        tabTexts[2] = priceModel.getText();
        tabTexts[3] = styleModel.getText();

        // Cleared so that a repeat call after a retry does not add a second set of panels.
        tabViews.clear();


        // Each panel lists the children of one option group. Only the single-value getValue
        // callback is handled; the two- and three-argument callbacks are left empty.
        ViewThreeList stores = new ViewThreeList(this, storeModel.getChildren(), 1);
        ViewThreeList types = new ViewThreeList(this, typeModel.getChildren(), 1);
        ViewThreeList prices = new ViewThreeList(this, priceModel.getChildren(), 1);
        ViewThreeList styles = new ViewThreeList(this, styleModel.getChildren(), 1);

        tabViews.add(stores);
        tabViews.add(types);
        tabViews.add(prices);
        tabViews.add(styles);

        stores.setOnSelectListener(new ViewThreeList.OnSelectListener() {
            @Override
            public void getValue(SelectModel model) {
                commNo = model.getValue();
                // An empty value restores the group's default title; otherwise the chosen option's
                // text is shown. Either way the list reloads from page 1.
                mDropDownMenu.setTabText(TextUtils.isEmpty(commNo) ? storeModel.getText() : model.getText());
                refreshList();
            }

            @Override
            public void getValue(SelectModel first, SelectModel second) {

            }

            @Override
            public void getValue(SelectModel first, SelectModel second, SelectModel third) {

            }
        });

        types.setOnSelectListener(new ViewThreeList.OnSelectListener() {
            @Override
            public void getValue(SelectModel model) {
                roomTypeFilter = model.getValue();
                mDropDownMenu.setTabText(TextUtils.isEmpty(roomTypeFilter) ? typeModel.getText() : model.getText());
                refreshList();
            }

            @Override
            public void getValue(SelectModel first, SelectModel second) {

            }

            @Override
            public void getValue(SelectModel first, SelectModel second, SelectModel third) {

            }
        });

        prices.setOnSelectListener(new ViewThreeList.OnSelectListener() {
            @Override
            public void getValue(SelectModel model) {
                // A price value is a min,max pair; for example 1000,2000 sets priceMin to 1000 and
                // priceMax to 2000, and an empty value clears both.
                String value = model.getValue();
                if (TextUtils.isEmpty(value)) {
                    priceMin = "";
                    priceMax = "";
                } else if (value.contains(",")) {
                    String[] split = value.split(",");
                    priceMin = split[0];
                    priceMax=split[1];
                }
                mDropDownMenu.setTabText(TextUtils.isEmpty(value) ? priceModel.getText() : model.getText());
                refreshList();
            }

            @Override
            public void getValue(SelectModel first, SelectModel second) {

            }

            @Override
            public void getValue(SelectModel first, SelectModel second, SelectModel third) {

            }
        });

        styles.setOnSelectListener(new ViewThreeList.OnSelectListener() {
            @Override
            public void getValue(SelectModel model) {
                styleFilter = model.getValue();
                mDropDownMenu.setTabText(TextUtils.isEmpty(styleFilter) ? styleModel.getText() : model.getText());
                refreshList();
            }

            @Override
            public void getValue(SelectModel first, SelectModel second) {

            }

            @Override
            public void getValue(SelectModel first, SelectModel second, SelectModel third) {

            }
        });
        // Detaches contentView in case an earlier call placed it in the menu, then installs the
        // tabs with contentView as the content area.
        mDropDownMenu.removeView(contentView);
        mDropDownMenu.setDropDownMenu(Arrays.asList(tabTexts), tabViews, contentView);
    }

    final void refreshList(){
        // Closes the open panel, shows the loading state and reloads page 1 with the updated
        // filter.
        mDropDownMenu.closeMenu();
        this.loadingView.loading();
        pageNo=1;
        loadHouseList(pageNo);
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open panel; only a press with no panel open leaves the screen.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEvent stringEvent) {
        // The room-number filter persists for later loads and reloads from page 1.
        this.roomNoFilter=stringEvent.getMessage();
        pageNo = 1;
        loadHouseList(pageNo);
    }


    @Override
    protected void onDestroy() {
        // Unregisters so EventBus stops delivering events to the destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
