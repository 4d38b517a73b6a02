/*
 * Shows a refreshable list of monthly rental rooms with four dropdown filters: region and trade
 * area, rent range, remaining time, and a grid of room layout, lease type, style and promotion
 * choices. onStart fetches the filter options on a background thread. The Handler receives them as
 * message 3, stores them and fires the first page request, so the popups only have options after
 * that message. Every popup writes into the shared map prarm, and each request copies prarm before
 * its thread starts. Results come back to the Handler as codes 0, 1, 2, 3 or 9, and paging uses
 * page, rows and totalCount.
 */
package com.pelmetor.yueru.findHouse;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.R;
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
import com.pelmetor.yueru.entity.ShaiXuanContentModel;
import com.pelmetor.yueru.entity.TreadArea;
import com.pelmetor.yueru.entity.UnitModel;
import com.pelmetor.yueru.entity.WholeModel;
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
 * 找房月租列表及筛选
 */
public class Fragment_FH_YueZu extends Fragment implements View.OnClickListener, OnRefreshListener, Adapter_ShaiXuanGv.Callback {
    /**
     * The pull-to-refresh list. It gets a fresh adapter on every first-page result (message 1),
     * and it calls back into onDownPullRefresh and onLoadingMore.
     */
    private RefreshListView fg_fh_duanzu_houselist;
    private TextView fg_fh_dz_quyu;
    private TextView fg_fh_dz_rizujin;
    private TextView fg_fh_dz_shijian;
    private TextView fg_fh_dz_shaixuan;
    private ImageView fg_fh_dz_imgquyu;
    private ImageView fg_fh_dz_imgrizujin;
    private ImageView fg_fh_dz_imgshijian;
    private ImageView fg_fh_dz_imgshaixuan;
    private ImageView empty_img;
    private PopupWindow popupWindow;
    private View view;
    /**
     * Grid adapters for the four groups in the filter popup, keyed by group digits 1, 2, 5 and 6.
     * showPopupWindow3 rebuilds them each time it opens and click() updates their checked tag, so
     * a grid tap can only arrive while these adapters exist.
     */
    Adapter_ShaiXuanGv adapter1, adapter2, adapter5, adapter6;
    /**
     * Screen width in pixels from the default display. It is read once in onCreateView and handed
     * to every list adapter built in message 1.
     */
    private int width;
    private TextView fg_fh_dz_emp, fg_fh_dz_wushuju;
    private RelativeLayout fg_fh_dz_tab1, fg_fh_dz_tab2, fg_fh_dz_tab3, fg_fh_dz_tab4;
    /**
     * Which tab opened the latest popup: "zero" for none, then "one" to "four" for tabs 1 to 4.
     * onClick(View) uses it to choose between opening, closing or switching popups. Item clicks
     * close a popup without resetting it.
     */
    private String tab = "zero";
    /**
     * One-based page number sent as "page". getDuanZuHouseList resets it to 1, and onLoadingMore
     * raises it by one before each load-more check.
     */
    private int page = 1;//页码
    /**
     * Page size sent as "rows". It is also the threshold below which message 1 treats the first
     * page as the whole result.
     */
    private int rows = 10;//行数
    /**
     * Holds the total row count reported by the server (getTotal). It is compared against page
     * and rows to decide whether more pages exist.
     */
    private int totalCount = 0;//总行数
    private String sousuo = "";
    /**
     * Spinner on empty_img that keeps turning until the first room page arrives in message 1.
     */
    private Animation rotateAnimation;

    /**
     * sp
     */
    private SharedPreferences sp;
    /**
     * 地区筛选所需的集合
     */
    private ArrayList<LinesModel> linesModelList = new ArrayList<>();
    /**
     * Region models from the filter response. Index i here lines up with index i of areaArrayList.
     * Both sit one row behind the region popup, because that list starts with an extra "全部" row.
     */
    private ArrayList<RegionsModel> regionsModelList = new ArrayList<>();
    /**
     * Per-line station lists in the same order as linesModelList. Message 3 flattens them into
     * ditiezhan.
     */
    private ArrayList<List<LineStation>> stationArrayList = new ArrayList<>();
    /**
     * Per-region trade-area lists. Entry i belongs to regionsModelList entry i, and
     * showPopupWindow relies on this when it walks both by the same index.
     */
    private ArrayList<List<TreadArea>> areaArrayList = new ArrayList<>();
    /**
     * 筛选所需的集合
     */
    private ArrayList<ShaiXuanContentModel> fujin = new ArrayList<>();
    private ArrayList<ShaiXuanContentModel> resou = new ArrayList<>();
    private ArrayList<ShaiXuanContentModel> unit = new ArrayList<>();
    private ArrayList<ShaiXuanContentModel> whole = new ArrayList<>();
    private ArrayList<ShaiXuanContentModel> pric = new ArrayList<>();
    private ArrayList<ShaiXuanContentModel> sate = new ArrayList<>();
    private ArrayList<ShaiXuanContentModel> style = new ArrayList<>();
    private ArrayList<ShaiXuanContentModel> promi = new ArrayList<>();
    private ArrayList<ShaiXuanContentModel> daypri = new ArrayList<>();
    private ArrayList<ShaiXuanContentModel> laveday = new ArrayList<>();
    /**
     * Tagged strings built in message 3 as name + "," + SearchID + group digit. For example, name
     * "A" with SearchID "12" in the unit group gives "A,121". click() finds a tapped tag's group
     * by membership in these lists. Message 3 appends without clearing, so a second arrival adds
     * duplicates, which contains() is not affected by.
     */
    private List<String> units = new ArrayList<>(), wholes = new ArrayList<>(), prices = new ArrayList<>(), sates = new ArrayList<>(), styles = new ArrayList<>(), promis = new ArrayList<>(),
            daypris = new ArrayList<>(), lavedays = new ArrayList<>();
    /**
     * Maps trade-area name to AreaID. It is filled in message 3 and read by the area list click. A
     * name shared by two regions keeps the ID that was put last.
     */
    private Map<String, Integer> diqu = new HashMap<>();
    /**
     * Maps station name to FID, filled in message 3 from stationArrayList.
     */
    private Map<String, Integer> ditiezhan = new HashMap<>();
    /**
     * 适配器
     */
    private Adapter_Regions adapter_regions, adapter_line;
    private Adapter_Area adapter_area, adapter_linestation;
    /**
     * Display lists built by showPopupWindow. regionslist and listarea1 share indices, and index 0
     * is the all row whose area list holds only "全部".
     */
    List<String> regionslist, linelist;
    List<List<String>> listarea1, liststation1;
    List<String> listarea2, liststation2;

    /**
     * 参数集合
     */
    private Map<String, String> prarm;
    private String zoneId = "";
    /**
     * Tag is the selected left row of the region popup, where 0 means all regions, and Tag1 is the
     * selected right row. Tag2 and Tag3 are the selected rent and time rows. Each is passed to its
     * adapter so a reopened popup marks the earlier choice.
     */
    private int Tag = 0;
    private int Tag1 = 0;
    private int Tag2 = 0;
    private int Tag3 = 0;
    /**
     * 适配器
     */
    private Adapter_FG_DuanZulist adapter_fg_duanZulist;
    /**
     * Rooms shown in the list. Message 1 replaces this list, message 2 appends to it, and the item
     * click reads the tapped room from it.
     */
    private List<RoomListModel> roomListModels;

    /**
     * 选中的筛选
     */
    private String checkde;
    /**
     * Last chosen tag per grid group (layout, lease type, style, promotion). An empty value means
     * that group's all tag. showPopupWindow3 uses them to restore checks, and initPrarm clears
     * them.
     */
    private String huxing1 = "";
    private String leixing1 = "";
    private String fengge1 = "";
    private String cuxiao1 = "";

    /**
     * Inflates the layout, reads the screen width and starts the loading spinner. It then runs
     * initPrarm before initView, so prarm exists before any listener or the onStart request can
     * use it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fh_duanzu, container, false);
        sp = getActivity().getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        //屏幕宽度
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        empty_img = (ImageView) view.findViewById(R.id.empty_img);
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the spin at an even speed instead of easing in and out.
        rotateAnimation.setInterpolator(lin);
        empty_img.startAnimation(rotateAnimation);
        initPrarm();
        initView();

        return view;
    }

    /**
     * Looks up every tab, label and arrow view, then hands off to onClick() to attach listeners.
     */
    private void initView() {
        fg_fh_duanzu_houselist = (RefreshListView) view.findViewById(R.id.fg_fh_duanzu_houselist);
        fg_fh_dz_tab1 = (RelativeLayout) view.findViewById(R.id.fg_fh_dz_tab1);
        fg_fh_dz_tab2 = (RelativeLayout) view.findViewById(R.id.fg_fh_dz_tab2);
        fg_fh_dz_tab3 = (RelativeLayout) view.findViewById(R.id.fg_fh_dz_tab3);
        fg_fh_dz_tab4 = (RelativeLayout) view.findViewById(R.id.fg_fh_dz_tab4);

        fg_fh_dz_quyu = (TextView) view.findViewById(R.id.fg_fh_dz_quyu);
        fg_fh_dz_rizujin = (TextView) view.findViewById(R.id.fg_fh_dz_rizujin);
        // The layout's rent tab label is set to the monthly-rent text at runtime.
        fg_fh_dz_rizujin.setText("月租金");
        fg_fh_dz_shijian = (TextView) view.findViewById(R.id.fg_fh_dz_shijian);
        fg_fh_dz_shaixuan = (TextView) view.findViewById(R.id.fg_fh_dz_shaixuan);
        fg_fh_dz_emp = (TextView) view.findViewById(R.id.fg_fh_dz_emp);
        fg_fh_dz_wushuju = (TextView) view.findViewById(R.id.fg_fh_dz_wushuju);

        fg_fh_dz_imgquyu = (ImageView) view.findViewById(R.id.fg_fh_dz_imgquyu);
        fg_fh_dz_imgrizujin = (ImageView) view.findViewById(R.id.fg_fh_dz_imgrizujin);
        fg_fh_dz_imgshijian = (ImageView) view.findViewById(R.id.fg_fh_dz_imgshijian);
        fg_fh_dz_imgshaixuan = (ImageView) view.findViewById(R.id.fg_fh_dz_imgshaixuan);
        empty_img = (ImageView) view.findViewById(R.id.empty_img);
        fg_fh_duanzu_houselist = (RefreshListView) view.findViewById(R.id.fg_fh_duanzu_houselist);
        onClick();
    }

    /**
     * Attaches the refresh and tab listeners only when the network is up at creation time. Without
     * a network, the tabs and pull-to-refresh stay inert until the view is created again.
     */
    private void onClick() {
        HttpRequest httpRequest = new HttpRequest();

        if (httpRequest.isNetworkAvailable(getActivity())) {
            fg_fh_duanzu_houselist.setOnRefreshListener(this);
            fg_fh_dz_tab1.setOnClickListener(this);
            fg_fh_dz_tab2.setOnClickListener(this);
            fg_fh_dz_tab3.setOnClickListener(this);
            fg_fh_dz_tab4.setOnClickListener(this);
        }
    }

    /**
     * 初始化筛选按钮
     */
    public void initBtn() {
        fg_fh_dz_quyu.setTextColor(Color.parseColor("#1E1E1E"));
        fg_fh_dz_rizujin.setTextColor(Color.parseColor("#1E1E1E"));
        fg_fh_dz_shijian.setTextColor(Color.parseColor("#1E1E1E"));
        fg_fh_dz_shaixuan.setTextColor(Color.parseColor("#1E1E1E"));
        fg_fh_dz_imgquyu.setBackgroundResource(R.drawable.xiala);
        fg_fh_dz_imgrizujin.setBackgroundResource(R.drawable.xiala);
        fg_fh_dz_imgshijian.setBackgroundResource(R.drawable.xiala);
        fg_fh_dz_imgshaixuan.setBackgroundResource(R.drawable.xiala);
    }

    /**
     * Closes the current popup and clears tab. Callers reach it only when tab is not "zero", which
     * means a popup was created, so popupWindow is not null there.
     */
    private void initPopup() {
        popupWindow.dismiss();
        tab = "zero";
    }

    /**
     * 初始化参数
     */
    private void initPrarm() {
        prarm = new HashMap<>();
        prarm.put("ZoneID", "");
        prarm.put("AreaID", "");
        prarm.put("KeyWord", "");
        prarm.put("Price", "");
        prarm.put("PriceEnd", "");
        prarm.put("RoomNumInfo", "");
        prarm.put("StyleCode", "");
        prarm.put("RoomType", "");
        prarm.put("DayPrice", "");
        prarm.put("DayPriceEnd", "");
        prarm.put("LaveDay", "");
        prarm.put("LaveDayEnd", "");
        // The rent, time and 筛选 popups mark only what the request still holds.
        Tag2 = 0;
        Tag3 = 0;
        // Emptying these makes the next grid popup check each group's all tag again.
        huxing1 = leixing1 = fengge1 = cuxiao1 = "";
    }

    /**
     * Runs on every start, so the filter options are fetched again each time the fragment starts.
     * Success ends in message 3, which also loads the first page. Without a network only the
     * status text changes and no list request is made.
     */
    @Override
    public void onStart() {
        HttpRequest httpRequest = new HttpRequest();

        if (httpRequest.isNetworkAvailable(getActivity())) {
            getYueZuShaiXuan();
        } else {
            fg_fh_dz_emp.setText("无网络");
        }
        super.onStart();
    }

    /**
     * Toggle logic shared by the four tabs. Example: with tab "zero", tapping tab 2 opens the rent
     * popup and sets "two". Tapping tab 2 again while it shows closes it and resets the labels.
     * Tapping tab 1 instead resets the labels, closes the rent popup and opens the region popup as
     * "one".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 区域筛选
             */
            case R.id.fg_fh_dz_tab1:
                if (tab.equals("zero")) {
                    showPopupWindow();
                    fg_fh_dz_imgquyu.setBackgroundResource(R.drawable.shangzai);
                    tab = "one";
                } else if (tab.equals("one")) {
                    if (popupWindow.isShowing()) {
                        initPopup();
                        initBtn();
                    } else {
                        showPopupWindow();
                        fg_fh_dz_imgquyu.setBackgroundResource(R.drawable.shangzai);
                        tab = "one";
                    }
                } else {
                    initBtn();
                    initPopup();
                    showPopupWindow();
                    fg_fh_dz_imgquyu.setBackgroundResource(R.drawable.shangzai);
                    tab = "one";
                }
                break;
            /**
             * 租金筛选
             */
            case R.id.fg_fh_dz_tab2:
                if (tab.equals("zero")) {
                    showPopupWindow1();
                    fg_fh_dz_imgrizujin.setBackgroundResource(R.drawable.shangzai);
                    tab = "two";
                } else if (tab.equals("two")) {
                    if (popupWindow.isShowing()) {
                        initPopup();
                        initBtn();
                    } else {
                        showPopupWindow1();
                        fg_fh_dz_imgrizujin.setBackgroundResource(R.drawable.shangzai);
                        tab = "two";
                    }
                } else {
                    initBtn();
                    initPopup();
                    showPopupWindow1();
                    fg_fh_dz_imgrizujin.setBackgroundResource(R.drawable.shangzai);
                    tab = "two";
                }
                break;
            /**
             * 时间筛选
             */
            case R.id.fg_fh_dz_tab3:
                if (tab.equals("zero")) {
                    showPopupWindow2();
                    fg_fh_dz_imgshijian.setBackgroundResource(R.drawable.shangzai);
                    tab = "three";
                } else if (tab.equals("three")) {
                    if (popupWindow.isShowing()) {
                        initPopup();
                        initBtn();
                    } else {
                        showPopupWindow2();
                        fg_fh_dz_imgshijian.setBackgroundResource(R.drawable.shangzai);
                        tab = "three";
                    }
                } else {
                    initBtn();
                    initPopup();
                    showPopupWindow2();
                    fg_fh_dz_imgshijian.setBackgroundResource(R.drawable.shangzai);
                    tab = "three";
                }
                break;
            // The grid filter tab follows the same three cases with tab "four".
            case R.id.fg_fh_dz_tab4:
                if (tab.equals("zero")) {
                    showPopupWindow3();
                    fg_fh_dz_imgshaixuan.setBackgroundResource(R.drawable.shangzai);
                    tab = "four";
                } else if (tab.equals("four")) {
                    if (popupWindow.isShowing()) {
                        initPopup();
                        initBtn();
                    } else {
                        showPopupWindow3();
                        fg_fh_dz_imgshaixuan.setBackgroundResource(R.drawable.shangzai);
                        tab = "four";
                    }
                } else {
                    initBtn();
                    initPopup();
                    showPopupWindow3();
                    fg_fh_dz_imgshaixuan.setBackgroundResource(R.drawable.shangzai);
                    tab = "four";
                }
                break;
            default:
                break;
        }

    }

    /**
     * 地区PopupWindow
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_popupwindow_top2, null);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        final ListView popupwindow_top2lv1 = (ListView) contentView.findViewById(R.id.popupwindow_top2lv1);
        final ListView popupwindow_top2lv2 = (ListView) contentView.findViewById(R.id.popupwindow_top2lv2);
        ImageView act_popup_top2_iv = (ImageView) contentView.findViewById(R.id.act_popup_top2_iv);
        // The close icon dismisses the popup and resets tab, unlike item clicks, which leave tab
        // set.
        act_popup_top2_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tab = "zero";
                initBtn();
            }
        });
        // Both lists are rebuilt from the stored models on every opening, so data from a later
        // message 3 shows up the next time the popup opens.
        regionslist = new ArrayList<>();
        listarea1 = new ArrayList<>();
        List<String> areachushi = new ArrayList<>();
        areachushi.add("全部");
        listarea1.add(areachushi);
        List<String> areatempchushi = new ArrayList<>();
        regionslist.add("全部");
        // Index i reads areaArrayList.get(i), so regionsModelList and areaArrayList must have the
        // same length. Message 3 fills them from one parallel loop over the regions.
        for (int i = 0, size = regionsModelList.size(); i < size; i++) {
            regionslist.add(regionsModelList.get(i).getRegion().getName());
            listarea2 = new ArrayList<>();
            listarea2.add("全部");
            for (int j = 0, size2 = areaArrayList.get(i).size(); j < size2; j++) {
                listarea2.add(areaArrayList.get(i).get(j).getAreaName());
            }
            listarea1.add(listarea2);
        }

        // Passing Tag and Tag1 lets the adapters mark the last chosen rows when the popup is
        // rebuilt.
        adapter_regions = new Adapter_Regions(regionslist, getActivity().getApplicationContext(), Tag);
        adapter_area = new Adapter_Area(listarea1, getActivity().getApplicationContext(), Tag1);
        popupwindow_top2lv1.setAdapter(adapter_regions);
        popupwindow_top2lv2.setAdapter(adapter_area);
        // Left click remembers the region, highlights it and scrolls to it. It then points the
        // area adapter at that region's sublist and reattaches the adapter so the right list
        // redraws.
        popupwindow_top2lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                Tag = position;

                adapter_regions.setIndex(position);
                adapter_regions.notifyDataSetChanged();
                popupwindow_top2lv1.smoothScrollToPositionFromTop(position, 0);
                adapter_area.setIndex(position);
                popupwindow_top2lv2.setAdapter(adapter_area);
            }
        });

        // Right click starts from a cleared prarm. It sends no location for the all region, ZoneID
        // for a region's all row, or AreaID for a specific area. Example: Tag 2 with position 0
        // sends the ZoneID of regionsModelList.get(1), because row 0 on the left is the extra all
        // row.
        popupwindow_top2lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Tag1 = position;

                if (Tag == 0) {
                    initPrarm();
                    getDuanZuHouseList(prarm);
                } else {
                    initPrarm();
                    if (position == 0) {
                        prarm.put("ZoneID", regionsModelList.get(Tag - 1).getRegion().getRegionID());
                        getDuanZuHouseList(prarm);
                    } else {
                        // The area name at listarea1.get(Tag).get(position) is mapped back to its
                        // ID through diqu, and + "" turns the Integer into text.
                        prarm.put("AreaID", diqu.get(listarea1.get(Tag).get(position)) + "");
                        getDuanZuHouseList(prarm);
                    }
                }

                // The popup closes and the labels reset here, but tab keeps "one", so the next tab
                // 1 tap reopens the popup.
                popupWindow.dismiss();
                initBtn();
            }
        });

        popupWindow.showAsDropDown(fg_fh_dz_tab1);
    }

    /**
     * 租金PopupWindow
     */
    private void showPopupWindow1() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_popupwindow_top, null);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        final ListView popupwindow_toplv = (ListView) contentView.findViewById(R.id.popupwindow_toplv);
        List<String> list1 = new ArrayList<>();
        for (int i = 0; i < daypri.size(); i++) {
            list1.add(daypri.get(i).getName());
        }
        Adapter_Regions adapter = new Adapter_Regions(list1, getActivity(), Tag2);
        popupwindow_toplv.setAdapter(adapter);
        popupwindow_toplv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Tag2 = position;

                // Example: SearchID "1000,2000" gives Price "1000" and PriceEnd "2000", while
                // "1000," gives an empty PriceEnd.
                String dp = daypri.get(position).getSearchID();
                // Row 0 always clears both bounds, whatever its SearchID holds.
                if (position == 0) {
                    prarm.put("Price", "");
                    prarm.put("PriceEnd", "");
                    // The LogUtil object is created only for its logging side effect.
                    new LogUtil("Price===", "all", Log.DEBUG);
                } else if (!daypri.get(position).getSearchID().contains(",")) {
                    prarm.put("Price", dp);
                    prarm.put("PriceEnd", "");
                    new LogUtil("Price===", dp, Log.DEBUG);
                } else {
                    prarm.put("Price", dp.substring(0, dp.indexOf(",")));
                    prarm.put("PriceEnd", dp.substring(dp.indexOf(",") + 1, dp.length()));
                    new LogUtil("Price===", dp.substring(0, dp.indexOf(",")) + ",**," + dp.substring(dp.indexOf(",") + 1, dp.length()), Log.DEBUG);
                }

                getDuanZuHouseList(prarm);
                popupWindow.dismiss();
                initBtn();
            }
        });
        ImageView act_popup_topiv = (ImageView) contentView.findViewById(R.id.act_popup_topiv);
        act_popup_topiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tab = "zero";
                initBtn();
            }
        });
        // All four popups drop below the first tab; with MATCH_PARENT width they span the full
        // screen width.
        popupWindow.showAsDropDown(fg_fh_dz_tab1);
    }

    /**
     * 时间PopupWindow
     */
    private void showPopupWindow2() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_popupwindow_top, null);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        ListView popupwindow_toplv = (ListView) contentView.findViewById(R.id.popupwindow_toplv);
        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < laveday.size(); i++) {
            list2.add(laveday.get(i).getName());
        }
        Adapter_Regions adapter = new Adapter_Regions(list2, getActivity(), Tag3);
        popupwindow_toplv.setAdapter(adapter);
        popupwindow_toplv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Tag3 = position;

                // Example: SearchID "3,6" gives LaveDay "3" and LaveDayEnd "6", while a value
                // without a comma fills LaveDay only.
                String dp = laveday.get(position).getSearchID();
                if (position == 0) {
                    prarm.put("LaveDay", "");
                    prarm.put("LaveDayEnd", "");
                } else if (!laveday.get(position).getSearchID().contains(",")) {
                    prarm.put("LaveDay", dp);
                    prarm.put("LaveDayEnd", "");
                } else {
                    prarm.put("LaveDay", dp.substring(0, dp.indexOf(",")));
                    prarm.put("LaveDayEnd", dp.substring(dp.indexOf(",") + 1, dp.length()));
                }
                getDuanZuHouseList(prarm);
                popupWindow.dismiss();
                initBtn();
            }
        });
        ImageView act_popup_topiv = (ImageView) contentView.findViewById(R.id.act_popup_topiv);
        act_popup_topiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tab = "zero";
                initBtn();
            }
        });
        popupWindow.showAsDropDown(fg_fh_dz_tab1);
    }

    /**
     * 筛选PopupWindow
     */
    private void showPopupWindow3() {
        // The local view hides the fragment's view field inside this method.
        View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.activity_popupyuezushaixuan, null);
        popupWindow = new PopupWindow(view);
        popupWindow.setContentView(view);
        popupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        GridView fg_fh_hl_shaixuangvhuxing = (GridView) view.findViewById(R.id.fg_fh_hl_shaixuangvhuxing);
        GridView fg_fh_hl_shaixuangvzuzhutype = (GridView) view.findViewById(R.id.fg_fh_hl_shaixuangvzuzhutype);
        GridView fg_fh_hl_shaixuangvfengge = (GridView) view.findViewById(R.id.fg_fh_hl_shaixuangvfengge);
        GridView fg_fh_hl_shaixuangvcuxiao = (GridView) view.findViewById(R.id.fg_fh_hl_shaixuangvcuxiao);
        Button fg_fh_hl_shaixuanchongzhi = (Button) view.findViewById(R.id.fg_fh_hl_shaixuanchongzhi);
        // This logs how many unit entries have arrived.
        Log.i("初始化的数值====", String.valueOf(unit.size()));
        // A group with no stored choice checks its all tag, "全部," plus the group digit; otherwise
        // the stored tag is checked again. Both branches build the same adapter and differ only in
        // that tag.
        if (huxing1.isEmpty()) {
            adapter1 = new Adapter_ShaiXuanGv(unit, getActivity().getApplicationContext(), this, "1");
            adapter1.check("全部,1");
        } else {
            adapter1 = new Adapter_ShaiXuanGv(unit, getActivity().getApplicationContext(), this, "1");
            adapter1.check(huxing1);
        }

        fg_fh_hl_shaixuangvhuxing.setAdapter(adapter1);

        if (leixing1.isEmpty()) {
            adapter2 = new Adapter_ShaiXuanGv(whole, getActivity().getApplicationContext(), this, "2");
            adapter2.check("全部,2");
        } else {
            adapter2 = new Adapter_ShaiXuanGv(whole, getActivity().getApplicationContext(), this, "2");
            adapter2.check(leixing1);
        }

        fg_fh_hl_shaixuangvzuzhutype.setAdapter(adapter2);

        if (fengge1.isEmpty()) {
            adapter5 = new Adapter_ShaiXuanGv(style, getActivity().getApplicationContext(), this, "5");
            adapter5.check("全部,5");
        } else {
            adapter5 = new Adapter_ShaiXuanGv(style, getActivity().getApplicationContext(), this, "5");
            adapter5.check(fengge1);
        }

        fg_fh_hl_shaixuangvfengge.setAdapter(adapter5);

        if (cuxiao1.isEmpty()) {
            adapter6 = new Adapter_ShaiXuanGv(promi, getActivity().getApplicationContext(), this, "6");
            adapter6.check("全部,6");
        } else {
            adapter6 = new Adapter_ShaiXuanGv(promi, getActivity().getApplicationContext(), this, "6");
            adapter6.check(cuxiao1);
        }

        fg_fh_hl_shaixuangvcuxiao.setAdapter(adapter6);

        // Reset clears all of prarm through initPrarm, including region, rent and time, and checks
        // every all tag. It sends no request and leaves the popup open.
        fg_fh_hl_shaixuanchongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPrarm();
                adapter1.check("全部,1");
                adapter1.notifyDataSetChanged();
                adapter2.check("全部,2");
                adapter2.notifyDataSetChanged();
                adapter5.check("全部,5");
                adapter5.notifyDataSetChanged();
                adapter6.check("全部,6");
                adapter6.notifyDataSetChanged();
            }
        });


        Button fg_fh_hl_shaixuansure = (Button) view.findViewById(R.id.fg_fh_hl_shaixuansure);
        // Confirm closes the popup, resets the labels and loads page one with the current prarm.
        // tab stays "four".
        fg_fh_hl_shaixuansure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initBtn();
                getDuanZuHouseList(prarm);
            }
        });


        popupWindow.showAsDropDown(fg_fh_dz_tab1);
    }

    /**
     * Callback from Adapter_ShaiXuanGv for a tapped grid button; v must be a Button whose tag is a
     * tagged string. The group is found by checking units, wholes, styles and promis in that
     * order. The value runs from after the first comma up to, but not including, the last
     * character, which drops the group digit. Example: "A,121" gives "12". A tag found in no list
     * changes only the button's look.
     */
    @Override
    public void click(View v) {
        // The tapped button is highlighted at once; the adapter's check and notifyDataSetChanged
        // then redraw the whole group.
        v.setBackgroundResource(R.drawable.btnshape);
        ((Button) v).setTextColor(Color.WHITE);
        checkde = String.valueOf(v.getTag());
        new LogUtil("选中项==", checkde, Log.DEBUG);
        if (units.contains(checkde)) {
            // The all tag takes this branch only when it is in the group's list, and then it
            // clears the key instead of cutting a value.
            if (!checkde.equals("全部,1")) {
                prarm.put("RoomNumInfo", checkde.substring(checkde.indexOf(",") + 1, checkde.length() - 1));
            } else {
                prarm.put("RoomNumInfo", "");
            }
            // Stored so that a reopened popup checks this button again.
            huxing1 = checkde;
            adapter1.check(checkde);
            adapter1.notifyDataSetChanged();
        } else if (wholes.contains(checkde)) {
            if (!checkde.equals("全部,2")) {
                prarm.put("RoomType", checkde.substring(checkde.indexOf(",") + 1, checkde.length() - 1));
            } else {
                prarm.put("RoomType", "");
            }

            leixing1 = checkde;
            adapter2.check(checkde);
            adapter2.notifyDataSetChanged();
        } else if (styles.contains(checkde)) {
            if (!checkde.equals("全部,5")) {
                prarm.put("StyleCode", checkde.substring(checkde.indexOf(",") + 1, checkde.length() - 1));
            } else {
                prarm.put("StyleCode", "");
            }

            fengge1 = checkde;
            adapter5.check(checkde);
            adapter5.notifyDataSetChanged();
        } else if (promis.contains(checkde)) {
            if (!checkde.equals("全部,6")) {
                prarm.put("IsPromotion", checkde.substring(checkde.indexOf(",") + 1, checkde.length() - 1));
            } else {
                prarm.put("IsPromotion", "");
            }

            cuxiao1 = checkde;
            adapter6.check(checkde);
            adapter6.notifyDataSetChanged();
        }
    }

    /**
     * 推荐房源列表
     */
    private void getTuiJianHouseList() {
        final Map<String, String> prarm = new HashMap<String, String>();
        new Thread() {
            @Override
            public void run() {
                String ifNoSearchUrl = UrlUtil.getIfNoSearchUrl();
                HttpRequest httpRequest = new HttpRequest(ifNoSearchUrl);
                String request = httpRequest.postHttpRequest(prarm);

                Gson gson = new Gson();
                ResultModel resultModel = gson.fromJson(request, ResultModel.class);
                // Rows arrive as a plain Object, so they are written back to JSON and parsed again
                // as a typed room list.
                Object object = resultModel.getRows();
                List<RoomListModel> roomInfos = GsonUtils.GsonToList(gson.toJson(object), new TypeToken<List<RoomListModel>>() {
                });
                Bundle bundle = new Bundle();
                bundle.putSerializable("roomLists", (Serializable) roomInfos);
                Message message = new Message();
                message.what = 1;
                message.setData(bundle);
                handler.sendMessage(message);
                super.run();
            }
        }.start();
    }

    /**
     * 按条件加载第一页房源
     */
    private void getDuanZuHouseList(final Map<String, String> prarm) {
        page = 1;
        // These keys land in the passed map itself, so prarm keeps them for later load-more and
        // refresh calls.
        prarm.put("page", String.valueOf(page));
        prarm.put("rows", String.valueOf(rows));
        prarm.put("SignType", "2");
        prarm.put("order", "");
        // The copy keeps edits to prarm made on the UI thread while the request runs out of this
        // request.
        final Map<String, String> params = new HashMap<>(prarm);
        new Thread() {
            @Override
            public void run() {
                try {
                    String duanZuHouseList = UrlUtil.getDuanZuHouseList();
                    HttpRequest httpRequest = new HttpRequest(duanZuHouseList);
                    String request = httpRequest.postHttpRequest(params);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(request, ResultModel.class);
                    // A null response or a missing ErrorCode throws here and ends in message 0,
                    // like a network failure.
                    if (resultModel.getErrorCode().equals("00")) {
                        Object object = resultModel.getRows();
                        List<RoomListModel> roomInfos = GsonUtils.GsonToList(gson.toJson(object), new TypeToken<List<RoomListModel>>() {
                        });
                        Bundle bundle = new Bundle();
                        bundle.putInt("totalpage", resultModel.getTotal());
                        bundle.putSerializable("roomLists", (Serializable) roomInfos);
                        Message message = new Message();
                        message.what = 1;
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
     * 加载更多房源
     */
    private void getReDuanZuList(final Map<String, String> prarm) {
        prarm.put("page", String.valueOf(page));
        prarm.put("rows", String.valueOf(rows));
        prarm.put("SignType", "2");
        prarm.put("order", "");
        final Map<String, String> params = new HashMap<>(prarm);
        new Thread() {
            @Override
            public void run() {
                try {
                    String duanZuHouseList = UrlUtil.getDuanZuHouseList();
                    HttpRequest httpRequest = new HttpRequest(duanZuHouseList);
                    String request = httpRequest.postHttpRequest(params);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(request, ResultModel.class);
                    // The same "00" check as the first-page load: other codes show the server
                    // message and leave the list as it is.
                    if (resultModel.getErrorCode().equals("00")) {
                        Object object = resultModel.getRows();
                        List<RoomListModel> roomInfos = GsonUtils.GsonToList(gson.toJson(object), new TypeToken<List<RoomListModel>>() {
                        });
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("roomLists", (Serializable) roomInfos);
                        Message message = new Message();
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

    /**
     * 获取月租筛选条件
     */
    private void getYueZuShaiXuan() {
        new Thread() {
            @Override
            public void run() {
                try {
                    Map<String, String> prarm = new HashMap<String, String>();
                    prarm.put("CityID", "410100");
                    String duanZuShaiXuan = UrlUtil.getDuanZuShaiXuan();
                    HttpRequest httpRequest = new HttpRequest(duanZuShaiXuan);
                    String request = httpRequest.postHttpRequest(prarm);
                    new LogUtil("短租筛选条件====", request, Log.DEBUG);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(request, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {
                        Object row = resultModel.getRows();
                        DuanZuShaiXuanModel shaiXuanModel = gson.fromJson(gson.toJson(row), DuanZuShaiXuanModel.class);
                        Object filter = shaiXuanModel.getFilterModel();
                        Object nearBy = shaiXuanModel.getNearBy();
                        Object region = shaiXuanModel.getRegions();
                        Object line = shaiXuanModel.getLines();
                        Object hot = shaiXuanModel.getHot();

                        // Filter groups, nearby places and hot searches are three separate
                        // sub-objects, each converted through JSON on its own.
                        FilterModel filterModel = gson.fromJson(gson.toJson(filter), FilterModel.class);
                        NearByModel nearByModel = gson.fromJson(gson.toJson(nearBy), NearByModel.class);
                        HotModel hotModel = gson.fromJson(gson.toJson(hot), HotModel.class);

                        Object nearByContent = nearByModel.getContent();
                        List<ShaiXuanContentModel> fujins = GsonUtils.GsonToList(gson.toJson(nearByContent), new TypeToken<List<ShaiXuanContentModel>>() {
                        });
                        Object resou = hotModel.getContent();
                        List<ShaiXuanContentModel> resous = GsonUtils.GsonToList(gson.toJson(resou), new TypeToken<List<ShaiXuanContentModel>>() {
                        });
                        // An empty hot-search list logs an empty name.
                        String name = resous.isEmpty() ? "" : resous.get(0).getName();
                        new LogUtil("热搜结果=====", name, Log.DEBUG);
                        Object unit = filterModel.getUnit();
                        Object whole = filterModel.getWhole();
                        Object roomprice = filterModel.getRoomPrice();
                        Object roomsate = filterModel.getRoomSate();
                        Object roomstyle = filterModel.getRoomStyle();
                        Object ispromotions = filterModel.getIsPromotions();
                        filterModel.getRoomPrice();
                        Object laveMonth = filterModel.getLaveMonth();
                        UnitModel unitModel = gson.fromJson(gson.toJson(unit), UnitModel.class);
                        WholeModel wholeModel = gson.fromJson(gson.toJson(whole), WholeModel.class);
                        RoomPriceModel roomPriceModel = gson.fromJson(gson.toJson(roomprice), RoomPriceModel.class);
                        RoomSateModel roomSateModel = gson.fromJson(gson.toJson(roomsate), RoomSateModel.class);
                        RoomStyleModel roomStyleModel = gson.fromJson(gson.toJson(roomstyle), RoomStyleModel.class);
                        IsPromotionsModel isPromotionsModel = gson.fromJson(gson.toJson(ispromotions), IsPromotionsModel.class);
                        // The day-price model is parsed from the same RoomPrice object as
                        // roomPriceModel, so dayprices and prices come from one JSON source.
                        DayPriceModel dayPriceModel = gson.fromJson(gson.toJson(roomprice), DayPriceModel.class);
                        LaveDayModel laveDayModel = gson.fromJson(gson.toJson(laveMonth), LaveDayModel.class);

                        List<ShaiXuanContentModel> units = GsonUtils.GsonToList(gson.toJson(unitModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                        });
                        List<ShaiXuanContentModel> wholes = GsonUtils.GsonToList(gson.toJson(wholeModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                        });
                        List<ShaiXuanContentModel> prices = GsonUtils.GsonToList(gson.toJson(roomPriceModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                        });
                        List<ShaiXuanContentModel> sates = GsonUtils.GsonToList(gson.toJson(roomSateModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                        });
                        List<ShaiXuanContentModel> styles = GsonUtils.GsonToList(gson.toJson(roomStyleModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                        });
                        List<ShaiXuanContentModel> prom = GsonUtils.GsonToList(gson.toJson(isPromotionsModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                        });
                        List<ShaiXuanContentModel> dayprices = GsonUtils.GsonToList(gson.toJson(dayPriceModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                        });
                        List<ShaiXuanContentModel> lavedays = GsonUtils.GsonToList(gson.toJson(laveDayModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                        });
                        List<RegionsModel> regionsModels = GsonUtils.GsonToList(gson.toJson(region), new TypeToken<List<RegionsModel>>() {
                        });
                        List<LinesModel> linesModels = GsonUtils.GsonToList(gson.toJson(line), new TypeToken<List<LinesModel>>() {
                        });
                        List<List<TreadArea>> treadAreas = new ArrayList<>();
                        // Entry i of treadAreas belongs to regionsModels entry i; the region popup
                        // depends on this order.
                        for (int i = 0, size = regionsModels.size(); i < size; i++) {
                            List<TreadArea> treadAreas1 = new ArrayList<>();
                            treadAreas1 = GsonUtils.GsonToList(gson.toJson(regionsModels.get(i).getTreadArea()), new TypeToken<List<TreadArea>>() {
                            });
                            treadAreas.add(treadAreas1);
                        }
                        List<List<LineStation>> lineStations = new ArrayList<>();
                        // Entry i of lineStations belongs to linesModels entry i, in the same way
                        // as the trade areas.
                        for (int i = 0, size = linesModels.size(); i < size; i++) {
                            List<LineStation> lineStations1 = new ArrayList<>();
                            lineStations1 = GsonUtils.GsonToList(gson.toJson(linesModels.get(i).getLineStation()), new TypeToken<List<LineStation>>() {
                            });
                            lineStations.add(lineStations1);
                        }

                        // Bundle values must be Serializable, and the handler casts these lists
                        // back to ArrayList.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("regionsModels", (Serializable) regionsModels);
                        bundle.putSerializable("treadAreas", (Serializable) treadAreas);
                        bundle.putSerializable("linesModels", (Serializable) linesModels);
                        bundle.putSerializable("lineStations", (Serializable) lineStations);
                        bundle.putSerializable("fujins", (Serializable) fujins);
                        bundle.putSerializable("resous", (Serializable) resous);
                        bundle.putSerializable("units", (Serializable) units);
                        bundle.putSerializable("wholes", (Serializable) wholes);
                        bundle.putSerializable("prices", (Serializable) prices);
                        bundle.putSerializable("sates", (Serializable) sates);
                        bundle.putSerializable("styles", (Serializable) styles);
                        bundle.putSerializable("prom", (Serializable) prom);
                        bundle.putSerializable("dayprices", (Serializable) dayprices);
                        bundle.putSerializable("lavedays", (Serializable) lavedays);
                        Message message = new Message();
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
     * Pull-down reloads page one with the current prarm and keeps every chosen filter.
     */
    @Override
    public void onDownPullRefresh() {
        getDuanZuHouseList(prarm);
    }

    /**
     * Raises page, then loads only if the rows already requested before it, (page - 1) * rows, are
     * fewer than totalCount. Example with totalCount 25 and rows 10: page 2 loads since 10 < 25,
     * page 3 loads since 20 < 25, and page 4 stops since 30 is not below 25, so the footer shows
     * complete. page then stays raised until the next first-page load resets it.
     */
    @Override
    public void onLoadingMore() {
        page = page + 1;
        if ((page - 1) * rows < totalCount) {
            getReDuanZuList(prarm);
        } else {
            fg_fh_duanzu_houselist.loadCompleteFooterView();
        }
    }

    /**
     * Receives worker-thread results on the thread that created the fragment: 0 is a network
     * failure, 1 a first page, 2 a next page, 3 the filter options and 9 a server error text. The
     * getActivity check drops results that arrive after the fragment has left its activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    Toast.makeText(getActivity(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    totalCount = msg.getData().getInt("totalpage");
                    new LogUtil("房间数====", totalCount + "", Log.DEBUG);
                    roomListModels = (List<RoomListModel>) msg.getData().getSerializable
                            ("roomLists");
                    // A new adapter per first page replaces the old list, so paging restarts from
                    // the rows in this message.
                    adapter_fg_duanZulist = new Adapter_FG_DuanZulist(getActivity(), roomListModels, width, "yuezu");
                    fg_fh_duanzu_houselist.setAdapter(adapter_fg_duanZulist);
                    fg_fh_duanzu_houselist.hideHeaderView();
                    // Example: totalCount 7 with rows 10 fits on one page, so the footer shows
                    // complete right away.
                    if (totalCount < rows) {
                        fg_fh_duanzu_houselist.loadCompleteFooterView();
                    }
                    // The first result, even an empty one, stops the spinner and hides the status
                    // text. A zero total shows the no-data text instead.
                    empty_img.clearAnimation();
                    empty_img.setVisibility(View.GONE);
                    fg_fh_dz_emp.setVisibility(View.GONE);
                    if (totalCount == 0) {
                        fg_fh_dz_wushuju.setVisibility(View.VISIBLE);
                    } else {
                        fg_fh_dz_wushuju.setVisibility(View.GONE);
                    }
                    fg_fh_duanzu_houselist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(getActivity(), Activity_FH_DuanZuHouseInfo.class);
                            // position - 1 skips the list's header row, so the first room on
                            // screen is roomListModels entry 0.
                            intent.putExtra("iRoomNo", roomListModels.get(position - 1).getIRoomNO());
                            intent.putExtra("Operate", String.valueOf(roomListModels.get(position - 1).getOperate()));
                            intent.putExtra("type", "yuezu");
                            startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    // Appends to the list from the last message 1 and redraws through the same
                    // adapter, so a first page must already have been handled.
                    List<RoomListModel> listModels = (List<RoomListModel>) msg.getData().getSerializable("roomLists");
                    roomListModels.addAll(listModels);
                    adapter_fg_duanZulist.notifyDataSetChanged();
                    fg_fh_duanzu_houselist.hideFooterView();
                    break;
                case 3:
                    sp = getActivity().getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
                    sp = getActivity().getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
                    // The keyword saved under "dzresou" goes into prarm, and the first page is
                    // requested before the new options are stored. Its answer is handled only
                    // after this case returns, so the options below are in place by then.
                    prarm.put("KeyWord", sp.getString("dzresou", ""));
                    getDuanZuHouseList(prarm);
                    // Each option list replaces the previous one, so a popup opened later shows
                    // the newest options.
                    linesModelList = (ArrayList<LinesModel>) msg.getData().getSerializable("linesModels");
                    regionsModelList = (ArrayList<RegionsModel>) msg.getData().getSerializable("regionsModels");
                    stationArrayList = (ArrayList<List<LineStation>>) msg.getData().getSerializable("lineStations");
                    areaArrayList = (ArrayList<List<TreadArea>>) msg.getData().getSerializable("treadAreas");

                    fujin = (ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("fujins");

                    resou = (ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("resous");

                    unit = (ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("units");

                    whole = (ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("wholes");

                    pric = (ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("prices");

                    sate = (ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("sates");

                    style = (ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("styles");

                    promi = (ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("prom");

                    daypri = (ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("dayprices");

                    laveday = (ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("lavedays");
                    new LogUtil("短租时间===", laveday.get(1).getName(), Log.DEBUG);

                    // Only the hot-search names are kept, and saveArray writes them to the
                    // "resouList" preferences.
                    List<String> resouNames = new ArrayList<>();
                    for (int i = 0, size1 = resou.size(); i < size1; i++) {
                        resouNames.add(resou.get(i).getName());
                    }
                    saveArray(resouNames);

                    // Flattens every region's trade areas into diqu so the area list can turn a
                    // tapped name into an AreaID.
                    for (int i = 0, size = areaArrayList.size(); i < size; i++) {
                        for (int j = 0, size2 = areaArrayList.get(i).size(); j < size2; j++) {
                            Log.i(areaArrayList.get(i).get(j).getAreaName(), String.valueOf(areaArrayList.get(i).get(j).getAreaID()));
                            diqu.put(areaArrayList.get(i).get(j).getAreaName(), areaArrayList.get(i).get(j).getAreaID());
                        }
                    }

                    // Flattens every line's stations into ditiezhan by name.
                    for (int i = 0, size = stationArrayList.size(); i < size; i++) {
                        for (int j = 0, size2 = stationArrayList.get(i).size(); j < size2; j++) {
                            ditiezhan.put(stationArrayList.get(i).get(j).getStationName(), stationArrayList.get(i).get(j).getFID());
                        }
                    }

                    // Each group gets its own trailing digit, so a name and SearchID shared by two
                    // groups still produce different tags for click().
                    for (int i = 0, size = unit.size(); i < size; i++) {
                        units.add(unit.get(i).getName() + "," + unit.get(i).getSearchID() + "1");
                    }
                    for (int i = 0, size = whole.size(); i < size; i++) {
                        wholes.add(whole.get(i).getName() + "," + whole.get(i).getSearchID() + "2");
                    }
                    for (int i = 0, size = pric.size(); i < size; i++) {
                        prices.add(pric.get(i).getName() + "," + pric.get(i).getSearchID() + "3");
                    }
                    for (int i = 0, size = sate.size(); i < size; i++) {
                        sates.add(sate.get(i).getName() + "," + sate.get(i).getSearchID() + "4");
                    }
                    for (int i = 0, size = style.size(); i < size; i++) {
                        styles.add(style.get(i).getName() + "," + style.get(i).getSearchID() + "5");
                    }
                    for (int i = 0, size = promi.size(); i < size; i++) {
                        promis.add(promi.get(i).getName() + "," + promi.get(i).getSearchID() + "6");
                    }
                    // daypris and lavedays keep plain names with no suffix, because the rent and
                    // time popups read SearchID from the models directly.
                    for (int i = 0, size = daypri.size(); i < size; i++) {
                        daypris.add(daypri.get(i).getName());
                    }
                    for (int i = 0, size = laveday.size(); i < size; i++) {
                        lavedays.add(laveday.get(i).getName());
                    }

                    break;
                case 9:
                    // Shows the server's ErrorMsg, which the worker put in msg.obj.
                    Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 保存热搜列表
     */
    public boolean saveArray(List<String> array) {
        SharedPreferences sp = getActivity().getSharedPreferences("resouList", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putInt("Status_size", array.size());

        int a = array.size();

        for (int i = 0; i < a; i++) {
            mEdit1.remove("Status_" + i);
            mEdit1.putString("Status_" + i, array.get(i));
        }
        return mEdit1.commit();
    }

    /**
     * Closes a popup still on screen so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {

        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();

        super.onDestroy();
    }
}
