/*
 * Shows a paged list of rooms under four filter tabs, and keeps every request filter in one shared
 * map, prarm. On each start a worker thread fetches the filter options; handler message 3 stores
 * them on the main thread, builds lookup maps and option strings, and starts the first list load.
 * Each tab opens a PopupWindow whose selections write keys into prarm. Every list request copies
 * prarm and runs on a worker thread, which reports back through handler messages 0, 1, 2 and 9. A
 * page 1 load replaces the adapter and records totalCount, while loading more advances page and
 * appends rows; a popup opened before message 3 arrives has only empty option lists, plus the "全部"
 * rows in the region popup.
 */
package com.pelmetor.yueru.findHouse;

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
import android.view.View.OnClickListener;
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
import com.pelmetor.yueru.findHouse.Adapter_ShaiXuanGv.Callback;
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
 * Implements OnClickListener for the four tabs, OnRefreshListener so the RefreshListView reports
 * pull-down and load-more gestures, and Callback so the Adapter_ShaiXuanGv grids pass their button
 * clicks to click(View).
 */
public class Fragment_FH_DuanZu extends Fragment implements OnClickListener,OnRefreshListener, Callback {
    private View view;
    private RefreshListView fg_fh_duanzu_houselist;
    private RelativeLayout fg_fh_dz_tab1, fg_fh_dz_tab2, fg_fh_dz_tab3, fg_fh_dz_tab4;
    /**
     * fg_fh_dz_emp gets the offline text in onStart and is hidden by the first page 1 result;
     * fg_fh_dz_wushuju is shown only when a page 1 result reports a total of zero.
     */
    private TextView fg_fh_dz_quyu, fg_fh_dz_rizujin, fg_fh_dz_shijian, fg_fh_dz_shaixuan,fg_fh_dz_emp,fg_fh_dz_wushuju;
    private ImageView fg_fh_dz_imgquyu, fg_fh_dz_imgrizujin, fg_fh_dz_imgshijian, fg_fh_dz_imgshaixuan;
    /**
     * empty_img spins from onCreateView until a message 1 clears its animation and hides it, so it
     * stays visible while no first page has arrived.
     */
    private ImageView empty_img;
    private Animation rotateAnimation;
    private SharedPreferences sp;
    /**
     * Records which popup was opened last: "zero" for none, then "one" to "four" for tab1 to tab4.
     * An item selection dismisses its popup without resetting this, so the next click on the same
     * tab finds a hidden window and reopens it rather than treating the click as a close.
     */
    private String tab = "zero";
    //颜色属性为：1E1E1E
    private PopupWindow popupWindow;
    /**
     * Rebuilt on every page 1 result; message 2 appends to roomListModels, the list this adapter
     * was built with, and then notifies it.
     */
    private Adapter_FG_DuanZulist adapter_fg_duanZulist;
    private List<RoomListModel> roomListModels;
    /**
     * One-based page number; getDuanZuHouseList sets it back to 1 and onLoadingMore raises it
     * before deciding whether to fetch.
     */
    private int page = 1;
    /**
     * Page size sent as "rows" with every list request and used by both end-of-list checks.
     */
    private int rows = 10;
    /**
     * Total record count from the last page 1 result, zero until one arrives. With zero, a
     * load-more at page 2 checks 10 < 0, which fails, then 0 <= 10, so the complete footer is
     * shown.
     */
    private int totalCount = 0;
    /**
     * The shared filter map: built by initPrarm, edited by the popups, by click() and by message
     * 3's KeyWord, and copied at the start of each list request so later edits do not reach a
     * request already running.
     */
    private Map<String, String> prarm;
    private ArrayList<LinesModel> linesModelList = new ArrayList<LinesModel>();
    /**
     * regionsModelList and areaArrayList are parallel: areaArrayList.get(i) holds the areas of
     * regionsModelList.get(i), as built by the worker in getDuanZuShaiXuan.
     */
    private ArrayList<RegionsModel> regionsModelList = new ArrayList<RegionsModel>();
    /**
     * Parallel to linesModelList by index: entry i holds the stations of line i.
     */
    private ArrayList<List<LineStation>> stationArrayList = new ArrayList<List<LineStation>>();
    private ArrayList<List<TreadArea>> areaArrayList = new ArrayList<List<TreadArea>>();
    private int width;
    /**
     * 附近实体类
     */
    private ArrayList<ShaiXuanContentModel> fujin = new ArrayList<ShaiXuanContentModel>();
    /**
     * 热搜实体类
     */
    private ArrayList<ShaiXuanContentModel> resou = new ArrayList<ShaiXuanContentModel>();
    /**
     * unit, whole and style feed the three grids of the 筛选 popup; pric, sate and promi are read
     * only to build the prices, sates and promis strings in message 3.
     */
    private ArrayList<ShaiXuanContentModel> unit = new ArrayList<ShaiXuanContentModel>();
    private ArrayList<ShaiXuanContentModel> whole = new ArrayList<ShaiXuanContentModel>();
    private ArrayList<ShaiXuanContentModel> pric = new ArrayList<ShaiXuanContentModel>();
    private ArrayList<ShaiXuanContentModel> sate = new ArrayList<ShaiXuanContentModel>();
    private ArrayList<ShaiXuanContentModel> style = new ArrayList<ShaiXuanContentModel>();
    private ArrayList<ShaiXuanContentModel> promi = new ArrayList<ShaiXuanContentModel>();
    /**
     * daypri lists the rent popup rows and laveday the time popup rows; a row's list position is
     * its index here, and its SearchID supplies the range values.
     */
    private ArrayList<ShaiXuanContentModel> daypri = new ArrayList<ShaiXuanContentModel>();
    private ArrayList<ShaiXuanContentModel> laveday = new ArrayList<ShaiXuanContentModel>();
    private String sousuo = "";
    /**
     * Each entry is an option's name, a comma, its SearchID and a group digit, built in message 3;
     * click() decides which request key a grid tag sets by testing which of these lists holds the
     * tag.
     */
    private List<String> units = new ArrayList<>();
    private List<String> wholes = new ArrayList<>();
    private List<String> prices = new ArrayList<>();
    private List<String> sates = new ArrayList<>();
    private List<String> styles = new ArrayList<>();
    private List<String> promis = new ArrayList<>();
    private List<String> daypris = new ArrayList<>();
    private List<String> lavedays = new ArrayList<>();
    /**
     * Maps an area name to its AreaID for the region popup; when two regions share an area name,
     * the ID put last is the one kept.
     */
    private Map<String, Integer> diqu = new HashMap<>();
    /**
     * Maps a station name to its FID; filled in message 3 from stationArrayList.
     */
    private Map<String, Integer> ditiezhan = new HashMap<>();
    private String zoneId = "";
    /**
     * Tag is the selected row in the region list, with 0 meaning "全部"; Tag1 is the selected row in
     * the area list. initPrarm leaves both alone, so the region popup reopens with them marked.
     */
    private int Tag = 0;
    /**
     * Tag2 and Tag3 are the selected rows in the rent and time popups; initPrarm sets both back to
     * 0 so those popups show the "no filter" row after a reset.
     */
    private int Tag2 = 0;
    private int Tag3 = 0;
    private int Tag1 = 0;
    /**
     * adapter1, adapter2 and adapter5 are recreated each time the 筛选 popup opens; click() and the
     * reset button act on whichever were created last.
     */
    Adapter_ShaiXuanGv adapter1, adapter2, adapter3, adapter4, adapter5, adapter6;
    /**
     * The last tag string clicked in each of the three grids; empty means the grid opens with its
     * "全部" entry marked.
     */
    private String huxing1 = "";
    private String leixing1 = "";
    private String fengge1 = "";
    private Adapter_Regions adapter_regions;
    private Adapter_Area adapter_area;
    private Adapter_Area adapter_linestation;
    /**
     * regionslist gets "全部" first and then one name per region. listarea1.get(0) is ["全部"] and
     * listarea1.get(k) for k >= 1 holds "全部" plus the areas of regionsModelList.get(k - 1), so
     * both lists line up by position.
     */
    List<String> regionslist;
    List<List<String>> listarea1;
    List<String> listarea2;
    private Adapter_Regions adapter_line;

    List<List<String>> liststation1;
    List<String> liststation2;
    List<String> linelist;
    /**
     * The tag string of the last grid button passed to click().
     */
    private String checkde;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        view = inflater.inflate(R.layout.fragment_fh_duanzu, container, false);
        // The same preferences file is read again in onStart and in message 3, where its "dzresou"
        // key supplies the first KeyWord.
        sp = getActivity().getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        //获取屏幕宽度
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
         // Screen width in pixels, handed to every list adapter created in message 1.
         width = wm.getDefaultDisplay().getWidth();
        empty_img = (ImageView) view.findViewById(R.id.empty_img);
        // A linear interpolator keeps the rotation at constant speed; the animation runs until the
        // first page 1 result.
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        empty_img.startAnimation(rotateAnimation);

        // prarm must exist before initView wires listeners, since any tab or refresh callback
        // reads it.
        initPrarm();
        initView();
        return view;
    }

    private void initView() {
        // Looks up the list, the four tab layouts, their labels and arrows; the lookups must
        // finish before onClick() registers listeners on them.
        fg_fh_duanzu_houselist = (RefreshListView) view.findViewById(R.id.fg_fh_duanzu_houselist);
        fg_fh_dz_tab1 = (RelativeLayout) view.findViewById(R.id.fg_fh_dz_tab1);
        fg_fh_dz_tab2 = (RelativeLayout) view.findViewById(R.id.fg_fh_dz_tab2);
        fg_fh_dz_tab3 = (RelativeLayout) view.findViewById(R.id.fg_fh_dz_tab3);
        fg_fh_dz_tab4 = (RelativeLayout) view.findViewById(R.id.fg_fh_dz_tab4);
        fg_fh_dz_quyu = (TextView) view.findViewById(R.id.fg_fh_dz_quyu);
        fg_fh_dz_rizujin = (TextView) view.findViewById(R.id.fg_fh_dz_rizujin);
        fg_fh_dz_shijian = (TextView) view.findViewById(R.id.fg_fh_dz_shijian);
        fg_fh_dz_shaixuan = (TextView) view.findViewById(R.id.fg_fh_dz_shaixuan);
        fg_fh_dz_emp= (TextView) view.findViewById(R.id.fg_fh_dz_emp);
        fg_fh_dz_wushuju= (TextView) view.findViewById(R.id.fg_fh_dz_wushuju);
        fg_fh_dz_imgquyu = (ImageView) view.findViewById(R.id.fg_fh_dz_imgquyu);
        fg_fh_dz_imgrizujin = (ImageView) view.findViewById(R.id.fg_fh_dz_imgrizujin);
        fg_fh_dz_imgshijian = (ImageView) view.findViewById(R.id.fg_fh_dz_imgshijian);
        fg_fh_dz_imgshaixuan = (ImageView) view.findViewById(R.id.fg_fh_dz_imgshaixuan);
        empty_img=(ImageView) view.findViewById(R.id.empty_img);
        fg_fh_duanzu_houselist=(RefreshListView) view.findViewById(R.id.fg_fh_duanzu_houselist);
        // Listener registration is last, after every view field has been assigned.
        onClick();
    }

    private void onClick() {
        // Listeners are registered only when the network is available as the view is created;
        // otherwise the tabs and the refresh gestures stay without listeners for this view's
        // lifetime.
        HttpRequest request = new HttpRequest();
        if (request.isNetworkAvailable(getActivity())) {
            fg_fh_duanzu_houselist.setOnRefreshListener(this);// 下拉刷新与上拉加载
            fg_fh_dz_tab1.setOnClickListener(this);
            fg_fh_dz_tab2.setOnClickListener(this);
            fg_fh_dz_tab3.setOnClickListener(this);
            fg_fh_dz_tab4.setOnClickListener(this);
        }
    }
    //还原Tab文字颜色和箭头
    public void initBtn() {
        // Every tab label and arrow returns to its default, so whichever tab is opened next is the
        // only one showing the shangzai arrow.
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
     * Needs popupWindow to be non-null; the tab handlers call it only when tab is not "zero",
     * which means some popup was shown before.
     */
    private void initPopup() {
        //隐藏弹窗
        popupWindow.dismiss();
        // After this, the next tab click takes the "zero" branch and opens its popup directly.
        tab = "zero";
    }

    @Override
    public void onStart() {
        // Runs on every start, so coming back to this fragment fetches the options again and,
        // through message 3, reloads page 1 of the list.
        sp = getActivity().getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        HttpRequest request = new HttpRequest();
        // Offline, no options are fetched, so no list load starts either and only the offline text
        // is shown.
        if(request.isNetworkAvailable(getActivity())){
            //获取短租筛选条件
        getDuanZuShaiXuan();}else{
            fg_fh_dz_emp.setText("无网络");
        }
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Each case runs the same three-way state check on tab, differing only in the popup
        // method, the arrow and the tab value it sets.
        switch (v.getId()) {
            //点击区域Tab
            case R.id.fg_fh_dz_tab1:
                // "zero" means no popup is open and popupWindow may still be null, so the popup is
                // opened without touching the old window.
                if (tab.equals("zero")) {
                    //第一次点击时，显示弹窗
                    showPopupWindow();
                    //更改Tab背景状态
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
            //点击日租金区域
            case R.id.fg_fh_dz_tab2:
                // Rent tab: the same three branches as the region tab, using showPopupWindow1 and
                // tab "two".
                if (tab.equals("zero")) {
                    //第一次点击时，显示弹窗
                    showPopupWindow1();
                    //更改Tab背景状态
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
            //点击时间区域
            case R.id.fg_fh_dz_tab3:
                // Time tab: the same three branches, using showPopupWindow2 and tab "three".
                if (tab.equals("zero")) {
                    //第一次点击时，显示弹窗
                    showPopupWindow2();
                    //更改Tab背景状态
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
            //点击筛选区域
            case R.id.fg_fh_dz_tab4:
                // 筛选 tab: the same three branches, using showPopupWindow3 and tab "four".
                if (tab.equals("zero")) {
                    //第一次点击时，显示弹窗
                    showPopupWindow3();
                    //更改Tab背景状态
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
        }
    }
    //初始化请求参数
    private void initPrarm(){
        // A new map replaces the old one, so a request already running keeps its own copy. Each of
        // the twelve filter keys starts as an empty string, which these requests use to mean no
        // filter.
        prarm=new HashMap<>();
        prarm.put("ZoneID","");
        prarm.put("AreaID","");
        prarm.put("KeyWord","");
        prarm.put("Price","");
        prarm.put("PriceEnd","");
        prarm.put("RoomNumInfo","");
        prarm.put("StyleCode","");
        prarm.put("RoomType","");
        prarm.put("DayPrice","");
        prarm.put("DayPriceEnd","");
        prarm.put("LaveDay","");
        prarm.put("LaveDayEnd","");
        // The rent, time and 筛选 popups mark only what the request still holds.
        Tag2=0;
        Tag3=0;
        // Empty picks make the next 筛选 popup open with each grid on its "全部" entry.
        huxing1=leixing1=fengge1="";
    }

    //弹出区域筛选窗口
    private void showPopupWindow() {
        //加载popup布局显示
        View contentView = LayoutInflater.from(getContext()).
                inflate(R.layout.activity_popupwindow_top2, null);

        // Each call creates a new PopupWindow; the previous one is only referenced by popupWindow
        // until this assignment.
        popupWindow = new PopupWindow(contentView);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The left list shows regions and the right list shows the areas of the selected region.
        ListView   popupwindow_top2lv1 = (ListView) contentView.findViewById(R.id.popupwindow_top2lv1);
        ListView   popupwindow_top2lv2 = (ListView) contentView.findViewById(R.id.popupwindow_top2lv2);
        ImageView  act_popup_top2_iv = (ImageView) contentView.findViewById(R.id.act_popup_top2_iv);

        // The close icon resets tab to "zero", so the next click on any tab opens a popup
        // directly.
        act_popup_top2_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tab="zero";
                initBtn();
            }
        });

        // Rebuilt from the stored options on every opening, so options that arrived through
        // message 3 after an earlier opening appear here.
        regionslist=new ArrayList<String>();
        listarea1=new ArrayList<List<String>>();
        List<String> areachushi=new ArrayList<String>();
        areachushi.add("全部");
        listarea1.add(areachushi);
        List<String> areaer=new ArrayList<String>();
        regionslist.add("全部");

        // Region i lands at position i + 1 in both regionslist and listarea1, behind the "全部"
        // entry at position 0.
        int regionCount=regionsModelList.size();
        for(int i=0;i<regionCount;i++) {
            regionslist.add(regionsModelList.get(i).getRegion().getName());
            listarea2 = new ArrayList<String>();
            listarea2.add("全部");
            int areaCount=areaArrayList.get(i).size();
            for(int j=0;j<areaCount;j++){
                listarea2.add(areaArrayList.get(i).get(j).getAreaName());
            }
            listarea1.add(listarea2);
        }

        //设置adapter
        adapter_regions=new Adapter_Regions(regionslist,getActivity().getApplicationContext(),Tag);
        adapter_area=new Adapter_Area(listarea1,getActivity().getApplicationContext(),Tag1);

        popupwindow_top2lv1.setAdapter(adapter_regions);
        popupwindow_top2lv2.setAdapter(adapter_area);

        // A region click only changes the right-hand list: the area adapter is pointed at
        // listarea1.get(position), and setting it again redraws it. No request is sent until an
        // area is picked.
        popupwindow_top2lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tag is stored at once, so the area click handler and the next opening both see
                // this region.
                Tag=position;
                adapter_regions.setIndex(position);
                adapter_regions.notifyDataSetChanged();
                popupwindow_top2lv1.smoothScrollToPositionFromTop(position,0);
                adapter_area.setIndex(position);
                popupwindow_top2lv2.setAdapter(adapter_area);
            }
        });

        // An area click builds the request from Tag and this position and sends it. For example,
        // Tag 2 with position 3 reads listarea1.get(2), the areas of regionsModelList.get(1), and
        // takes the third area, since position 0 is "全部".
        popupwindow_top2lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Tag1=position;
                // With the "全部" region selected, any area row clears every filter and reloads the
                // whole list.
                if(Tag==0) {
                    initPrarm();
                    getDuanZuHouseList(prarm);
                }else {
                    // initPrarm clears the keyword, the rent, time and grid filters and Tag2 and
                    // Tag3 too, so a region pick always starts from a clean filter set.
                    initPrarm();
                    if(position==0){
                        // The "全部" row of a region filters by the whole region: Tag 3 takes the
                        // RegionID of regionsModelList.get(2).
                        prarm.put("ZoneID",regionsModelList.get(Tag-1).getRegion().getRegionID());
                        getDuanZuHouseList(prarm);
                    }else{
                        // The AreaID comes from the area's name through diqu. A name missing from
                        // diqu yields null, which String.valueOf turns into the text "null".
                        prarm.put("AreaID",String.valueOf(diqu.get(listarea1.get(Tag).get(position))));
                        getDuanZuHouseList(prarm);
                    }
                }

                // Dismissed without resetting tab, which lets the next click on tab1 reopen this
                // popup.
                popupWindow.dismiss();
                initBtn();
            }
        });

        //在Tab下方弹出
        popupWindow.showAsDropDown(fg_fh_dz_tab1);
    }

    //弹出日租金筛选窗口
    private void showPopupWindow1() {
        //加载popup布局显示
        View contentView = LayoutInflater.from(getContext()).
                inflate(R.layout.activity_popupwindow_top, null);

        popupWindow = new PopupWindow(contentView);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView popupwindow_topLv = (ListView) contentView.findViewById(R.id.popupwindow_toplv);
        // str1 keeps daypri's order, so a clicked position indexes straight into daypri.
        final List<String> str1 = new ArrayList<>();
        for (int i = 0; i < daypri.size(); i++) {
            str1.add(daypri.get(i).getName());
        }
        // Tag2 marks the last rent row picked; it goes back to 0 whenever initPrarm runs.
        Adapter_Regions adapter = new Adapter_Regions(str1, getActivity(),Tag2);
        //listView初始化
        popupwindow_topLv.setAdapter(adapter);
        popupwindow_topLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Unlike a region pick, this keeps every other key in prarm, so the rent range
                // combines with the current region, keyword, time and grid filters.
                String dp = daypri.get(position).getSearchID();
                Tag2 = position;
                // Row 0 clears both rent keys; the request then sends empty strings for them.
                if (position == 0) {
                    prarm.put("DayPrice", "");
                    prarm.put("DayPriceEnd", "");
                } else {
                    // A SearchID with a comma is a range split at the first comma: "100,200" gives
                    // DayPrice "100" and DayPriceEnd "200". One without a comma sets only
                    // DayPrice.
                    if (daypri.get(position).getSearchID().contains(",")) {
                        prarm.put("DayPrice", dp.substring(0, dp.indexOf(",")));
                        prarm.put("DayPriceEnd", dp.substring(dp.indexOf(",") + 1, dp.length()));
                    } else {
                        prarm.put("DayPrice", dp);
                        prarm.put("DayPriceEnd", "");
                    }
                }
                // Sends page 1 with the updated filters; getDuanZuHouseList copies prarm before
                // its thread starts.
                getDuanZuHouseList(prarm);
                popupWindow.dismiss();
                initBtn();
            }
        });
        ImageView act_popup_topiv = (ImageView) contentView.findViewById(R.id.act_popup_topiv);

        //x监听
        act_popup_topiv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tab="zero";
                initBtn();
            }
        });

        //在Tab下方弹出
        popupWindow.showAsDropDown(fg_fh_dz_tab1);
    }

    //弹出时间筛选窗口
    private void showPopupWindow2() {
        //加载popup布局显示
        View contentView = LayoutInflater.from(getContext()).
                inflate(R.layout.activity_popupwindow_top, null);

        popupWindow = new PopupWindow(contentView);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView popupwindow_topLv = (ListView) contentView.findViewById(R.id.popupwindow_toplv);
        // str2 keeps laveday's order, so a clicked position indexes straight into laveday.
        List<String> str2 = new ArrayList<>();
        for (int i = 0; i < laveday.size(); i++) {
            str2.add(laveday.get(i).getName());
        }
        Adapter_Regions adapter = new Adapter_Regions(str2, getActivity(),Tag3);
        //listView初始化
        popupwindow_topLv.setAdapter(adapter);
        popupwindow_topLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Like the rent popup, this edits only the two LaveDay keys and keeps all other
                // filters in prarm.
                String dp = laveday.get(position).getSearchID();
                Tag3 = position;
                if (position == 0) {
                    prarm.put("LaveDay", "");
                    prarm.put("LaveDayEnd", "");
                    new LogUtil("LaveDay===","all",Log.DEBUG);
                } else {
                    // A range SearchID such as "3,7" gives LaveDay "3" and LaveDayEnd "7"; a value
                    // without a comma sets only LaveDay and leaves LaveDayEnd empty.
                    if (laveday.get(position).getSearchID().contains(",")) {
                        prarm.put("LaveDay", dp.substring(0, dp.indexOf(",")));
                        prarm.put("LaveDayEnd", dp.substring(dp.indexOf(",") + 1, dp.length()));
                        new LogUtil("LaveDay===",dp.substring(0,dp.indexOf(","))+",**,"+dp.substring(dp.indexOf(",") + 1, dp.length()),Log.DEBUG);
                    } else {
                        prarm.put("LaveDay", dp);
                        prarm.put("LaveDayEnd", "");
                        new LogUtil("LaveDay===", dp, Log.DEBUG);
                    }
                }
                // Reloads page 1 straight away with the new time range.
                getDuanZuHouseList(prarm);
                popupWindow.dismiss();
                initBtn();
            }
        });
        ImageView act_popup_topiv = (ImageView) contentView.findViewById(R.id.act_popup_topiv);

        //x监听
        act_popup_topiv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tab = "zero";
                initBtn();
            }
        });

        //在Tab下方弹出
        popupWindow.showAsDropDown(fg_fh_dz_tab1);
    }

    //筛选弹窗：户型、租住类型、风格
    private void showPopupWindow3() {
        // Inflated with the application context and no parent, then wrapped in a new PopupWindow.
        View view = LayoutInflater.
                from(getActivity().getApplicationContext()).
                inflate(R.layout.activity_popupduanzushaixuan, null);

        popupWindow = new PopupWindow(view);
        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // Three grids for the unit, whole and style options; their button clicks reach click(View)
        // through the Callback passed to each adapter.
        GridView fg_fh_hl_shaixuangvhuxing = (GridView) view.findViewById(R.id.fg_fh_hl_shaixuangvhuxing);
        GridView fg_fh_hl_shaixuangvzuzhutype = (GridView) view.findViewById(R.id.fg_fh_hl_shaixuangvzuzhutype);
        GridView fg_fh_hl_shaixuangvfengge = (GridView) view.findViewById(R.id.fg_fh_hl_shaixuangvfengge);
        Button fg_fh_hl_shaixuanchongzhi = (Button) view.findViewById(R.id.fg_fh_hl_shaixuanchongzhi);


        // This logs only once the case-3 options hold at least three unit entries.
        if (unit.size() > 2) {
            Log.i("初始化的数值====",unit.get(2).getName());
        }

        // Each grid opens with the last tag picked in it marked, or with "全部,n" when none has been
        // picked since the last initPrarm; n is the same group digit that message 3 appends to
        // that group's strings.
        if(huxing1.isEmpty()) {
            adapter1 = new Adapter_ShaiXuanGv(unit, getActivity().getApplicationContext(), this, "1");
            adapter1.check("全部,1");
        }else {
            adapter1 = new Adapter_ShaiXuanGv(unit, getActivity().getApplicationContext(), this, "1");
            adapter1.check(huxing1);
        }
        fg_fh_hl_shaixuangvhuxing.setAdapter(adapter1);

        if(leixing1.isEmpty()) {
            adapter2 = new Adapter_ShaiXuanGv(whole, getActivity().getApplicationContext(), this, "2");
            adapter2.check("全部,2");
        }else {
            adapter2 = new Adapter_ShaiXuanGv(whole, getActivity().getApplicationContext(), this, "2");
            adapter2.check(leixing1);
        }
        fg_fh_hl_shaixuangvzuzhutype.setAdapter(adapter2);

        if(fengge1.isEmpty()) {
            adapter5 = new Adapter_ShaiXuanGv(style, getActivity().getApplicationContext(), this, "5");
            adapter5.check("全部,5");
        }else {
            adapter5 = new Adapter_ShaiXuanGv(style, getActivity().getApplicationContext(), this, "5");
            adapter5.check(fengge1);
        }
        fg_fh_hl_shaixuangvfengge.setAdapter(adapter5);

        // Reset clears every filter through initPrarm, including the region, the keyword, rent and
        // time, and marks the three grids as "全部". It sends no request until the sure button is
        // pressed.
        fg_fh_hl_shaixuanchongzhi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除所有选项
                initPrarm();
                adapter1.check("全部,1");
                adapter1.notifyDataSetChanged();
                adapter2.check("全部,2");
                adapter2.notifyDataSetChanged();
                adapter5.check("全部,5");
                adapter5.notifyDataSetChanged();
            }
        });

        //点击确定刷新
        Button fg_fh_hl_shaixuansure = (Button) view.findViewById(R.id.fg_fh_hl_shaixuansure);
        // Sends page 1 with prarm as click() left it; grid picks change prarm at once, so closing
        // the popup another way keeps them without reloading.
        fg_fh_hl_shaixuansure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initBtn();
                getDuanZuHouseList(prarm);
            }
        });
        //在Tab下方弹出
        popupWindow.showAsDropDown(fg_fh_dz_tab1);
    }

    @Override
    public void click(View v) {
         v.setBackgroundResource(R.drawable.btnshape);
        ((Button)v).setTextColor(Color.WHITE);
         checkde = String.valueOf(v.getTag());
        new LogUtil("选中项==",checkde,Log.DEBUG);
        // The tag is tested against units, then wholes, then styles; the group digit at the end
        // keeps equal names and SearchIDs in different groups apart. A tag found in none of them
        // changes nothing.
        if(units.contains(checkde)){
            if(!(checkde.equals("全部,1"))) {
                // The value is the text between the first comma and the last character, which is
                // the group digit. The unit entry built from name X and SearchID 2 is "X,21",
                // which yields "2".
                prarm.put("RoomNumInfo", checkde.substring(checkde.indexOf(",")+1,checkde.length()-1));
            }else{
                // "全部,1" is what message 3 builds for a unit named 全部 with an empty SearchID;
                // picking it clears the key.
                prarm.put("RoomNumInfo","");
            }
            huxing1=checkde;
            // The adapter is told the pick and redrawn, so the marked button follows the latest
            // pick.
            adapter1.check(checkde);
            adapter1.notifyDataSetChanged();
        }else if(wholes.contains(checkde)){
            if(!(checkde.equals("全部,2"))) {
                // Same split as for units: "X,32" in the whole group... gives "3" and is sent as
                // RoomType.
                prarm.put("RoomType", checkde.substring(checkde.indexOf(",")+1,checkde.length()-1));
            }else{
                prarm.put("RoomType","");
            }
            leixing1=checkde;
            adapter2.check(checkde);
            adapter2.notifyDataSetChanged();
        }else if(styles.contains(checkde)){
            if(!(checkde.equals("全部,5"))) {
                // Same split for styles: "X,45" gives "4", sent as StyleCode.
                prarm.put("StyleCode", checkde.substring(checkde.indexOf(",")+1,checkde.length()-1));
            }else{
                prarm.put("StyleCode","");
            }
            fengge1=checkde;
            adapter5.check(checkde);
            adapter5.notifyDataSetChanged();
        }
    }

    //从第一页获取短租房源列表
    private void getDuanZuHouseList(final Map<String, String> map) {
        //初始化页数
        page = 1;
        // Loads page 1 and replaces the list via message 1. page was reset to 1 on the calling
        // thread before this worker starts. The worker sends a copy of the map taken on the
        // calling thread, with page, rows, SignType and order added to that copy.
        final Map<String, String> prarm = new HashMap<String, String>(map);
        new Thread() {
            public void run() {
                try {
                    prarm.put("page",String.valueOf(page));
                    prarm.put("rows",String.valueOf(rows));
                    prarm.put("SignType","1");
                    prarm.put("order","");

                    final UrlUtil urlUtil = new UrlUtil();
                    String url = UrlUtil.getDuanZuHouseList();
                    HttpRequest request = new HttpRequest(url);
                    String a = request.postHttpRequest(prarm);
                    // An empty response is reported as message 0, the same as an exception, so
                    // both show the network toast.
                    if (a.equals("")) {
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    } else {
                        Gson gson = new Gson();
                        ResultModel result = gson.fromJson(a, ResultModel.class);
                        // ErrorCode "00" marks success; any other code sends the server's ErrorMsg
                        // as message 9.
                        if (result.getErrorCode().equals("00")) {
                            // This local rows hides the int field rows inside the block; the
                            // "rows" parameter above was already taken from the field.
                            Object rows = result.getRows();
                            // Rows is turned back into JSON and parsed again with a TypeToken,
                            // which converts the untyped value into a typed RoomListModel list.
                            List<RoomListModel> roomListModels = GsonUtils.GsonToList(
                                    gson.toJson(rows),
                                    new TypeToken<List<RoomListModel>>() {
                                    });
                            Bundle bundle = new Bundle();
                            // getTotal() is the record count; the handler stores it in totalCount.
                            bundle.putInt("totalpage",result.getTotal());
                            bundle.putSerializable("roomLists", (Serializable) roomListModels);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.obj = result.getErrorMsg();
                            msg.what = 9;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
                // The thread was created without a Runnable, so Thread.run has nothing more to do
                // here.
                super.run();
            }
        }.start();
    }

    //加载当前页的短租房源列表（分页追加）
    private void getReDuanZuList(final Map<String, String> map) {
        final Map<String, String> prarm = new HashMap<String, String>(map);
        new Thread() {
            public void run() {
                try {
                    // page is read when the thread runs, not when it is started.
                    prarm.put("page",String.valueOf(page));
                    prarm.put("rows",String.valueOf(rows));
                    prarm.put("SignType","1");
                    prarm.put("order","");

                    final UrlUtil urlUtil = new UrlUtil();
                    String url = UrlUtil.getDuanZuHouseList();
                    HttpRequest request = new HttpRequest(url);
                    String a = request.postHttpRequest(prarm);
                    if (a.equals("")) {
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    } else {
                        Gson gson = new Gson();
                        ResultModel result = gson.fromJson(a, ResultModel.class);
                        if (result.getErrorCode().equals("00")) {
                            Object rows = result.getRows();
                            List<RoomListModel> roomListModels = GsonUtils.GsonToList(
                                    gson.toJson(rows),
                                    new TypeToken<List<RoomListModel>>() {
                                    });
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("roomLists", (Serializable) roomListModels);
                            Message msg = new Message();
                            msg.what = 2;
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.obj = result.getErrorMsg();
                            msg.what = 9;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
                super.run();
            }
        }.start();
    }

    /**
     * Fetches every filter option group at once and hands them to the main thread as message 3,
     * which also starts the first list load.
     */
    private void getDuanZuShaiXuan(){
        new Thread(){
            public void run(){
                try{
                    Map<String, String> prarm = new HashMap<String,String>();
                    // A fixed CityID is the only parameter of this request.
                    prarm.put("CityID","410100");
                    String url = UrlUtil.getDuanZuShaiXuan();
                    HttpRequest request=new HttpRequest(url);
                    String a = request.postHttpRequest(prarm);
                    new LogUtil("短租筛选条件====",a,Log.DEBUG);
                    if (a.equals("")) {
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    } else {
                        Gson gson = new Gson();
                        ResultModel result = gson.fromJson(a, ResultModel.class);
                        if (result.getErrorCode().equals("00")) {
                            Object rows=result.getRows();
                            // Rows holds one object with nested parts. Each part is written back
                            // to JSON and parsed again as its own model class, since each getter
                            // here returns an untyped value.
                            DuanZuShaiXuanModel duanZuShaiXuanModel=gson.fromJson(gson.toJson(rows),DuanZuShaiXuanModel.class);
                            Object filter=duanZuShaiXuanModel.getFilterModel();
                            Object nearBy=duanZuShaiXuanModel.getNearBy();
                            Object region=duanZuShaiXuanModel.getRegions();
                            Object line=duanZuShaiXuanModel.getLines();
                            Object hot=duanZuShaiXuanModel.getHot();
                            FilterModel filterModel=gson.fromJson(gson.toJson(filter),FilterModel.class);
                            NearByModel nearByModel=gson.fromJson(gson.toJson(nearBy),NearByModel.class);
                            HotModel hotModel=gson.fromJson(gson.toJson(hot),HotModel.class);

                            Object gongli=nearByModel.getContent();
                            List<ShaiXuanContentModel> fujins= GsonUtils.GsonToList(
                                    gson.toJson(gongli),
                                    new TypeToken<List<ShaiXuanContentModel>>() {
                                    });
                            Object resou=hotModel.getContent();
                            List<ShaiXuanContentModel> resous=GsonUtils.GsonToList(
                                    gson.toJson(resou),
                                    new TypeToken<List<ShaiXuanContentModel>>() {
                                    });
                            // An empty hot list logs an empty name.
                            String name=resous.isEmpty()?"":resous.get(0).getName();
                            new LogUtil("热搜结果=====",name,Log.DEBUG);

                            // Eight option groups are read from the filter model; each group's
                            // content becomes a ShaiXuanContentModel list below.
                            Object unit=filterModel.getUnit();
                            Object whole=filterModel.getWhole();
                            Object roomprice=filterModel.getRoomPrice();
                            Object roomsate=filterModel.getRoomSate();
                            Object roomstyle=filterModel.getRoomStyle();
                            Object ispromotions=filterModel.getIsPromotions();
                            Object dayprice=filterModel.getDayPrice();
                            Object laveDay=filterModel.getLaveDay();
                            Object laveMonth=filterModel.getLaveMonth();

                            UnitModel unitModel=gson.fromJson(gson.toJson(unit),UnitModel.class);
                            WholeModel wholeModel=gson.fromJson(gson.toJson(whole),WholeModel.class);
                            RoomPriceModel roomPriceModel=gson.fromJson(gson.toJson(roomprice),RoomPriceModel.class);
                            RoomSateModel roomSateModel=gson.fromJson(gson.toJson(roomsate),RoomSateModel.class);
                            RoomStyleModel roomStyleModel=gson.fromJson(gson.toJson(roomstyle),RoomStyleModel.class);
                            IsPromotionsModel isPromotionsModel=gson.fromJson(gson.toJson(ispromotions),IsPromotionsModel.class);
                            DayPriceModel dayPriceModel=gson.fromJson(gson.toJson(dayprice),DayPriceModel.class);
                            LaveDayModel laveDayModel=gson.fromJson(gson.toJson(laveDay),LaveDayModel.class);

                            List<ShaiXuanContentModel> units=GsonUtils.GsonToList(
                                    gson.toJson(unitModel.getContent()),
                                    new TypeToken<List<ShaiXuanContentModel>>() {
                                    });
                            List<ShaiXuanContentModel> wholes=GsonUtils.GsonToList(
                                    gson.toJson(wholeModel.getContent()),
                                    new TypeToken<List<ShaiXuanContentModel>>() {
                                    });
                            List<ShaiXuanContentModel> prices=GsonUtils.GsonToList(
                                    gson.toJson(roomPriceModel.getContent()),
                                    new TypeToken<List<ShaiXuanContentModel>>() {
                                    });
                            List<ShaiXuanContentModel> sates=GsonUtils.GsonToList(
                                    gson.toJson(roomSateModel.getContent()),
                                    new TypeToken<List<ShaiXuanContentModel>>() {
                                    });
                            List<ShaiXuanContentModel> styles=GsonUtils.GsonToList(
                                    gson.toJson(roomStyleModel.getContent()),
                                    new TypeToken<List<ShaiXuanContentModel>>() {
                                    });
                            List<ShaiXuanContentModel> prom=GsonUtils.GsonToList(
                                    gson.toJson(isPromotionsModel.getContent()),
                                    new TypeToken<List<ShaiXuanContentModel>>() {
                                    });
                            List<ShaiXuanContentModel> dayprices=GsonUtils.GsonToList(
                                    gson.toJson(dayPriceModel.getContent()),
                                    new TypeToken<List<ShaiXuanContentModel>>() {
                                    });
                            List<ShaiXuanContentModel> lavedays=GsonUtils.GsonToList(
                                    gson.toJson(laveDayModel.getContent()),
                                    new TypeToken<List<ShaiXuanContentModel>>() {
                                    });

                            // Regions and lines are parsed as lists, and each one's nested areas
                            // or stations become a separate list below.
                            List<RegionsModel> regionsModels=GsonUtils.GsonToList(
                                    gson.toJson(region),
                                    new TypeToken<List<RegionsModel>>() {
                                    });
                            List<LinesModel> linesModels=GsonUtils.GsonToList(
                                    gson.toJson(line),
                                    new TypeToken<List<LinesModel>>() {
                                    });

                            List<List<TreadArea>> treadAreas=new ArrayList<List<TreadArea>>();
                            int  regionCount=regionsModels.size();
                            int  lineCount=linesModels.size();

                            // treadAreas.get(i) holds the areas of regionsModels.get(i); message 3
                            // keeps this pairing in areaArrayList.
                            for(int i=0;i<regionCount;i++){
                                List<TreadArea> treadArea=new ArrayList<TreadArea>();
                                treadArea=GsonUtils.GsonToList(
                                        gson.toJson(regionsModels.get(i).getTreadArea()),
                                        new TypeToken<List<TreadArea>>() {
                                        });
                                treadAreas.add(treadArea);
                            }
                            List<List<LineStation>> lineStations=new ArrayList<List<LineStation>>();
                            // lineStations.get(i) holds the stations of linesModels.get(i), which
                            // gives stationArrayList its order.
                            for(int i=0;i<lineCount;i++){
                                List<LineStation> lineStation=new ArrayList<LineStation>();
                                lineStation=GsonUtils.GsonToList(
                                        gson.toJson(linesModels.get(i).getLineStation()),
                                        new TypeToken<List<LineStation>>() {
                                        });
                                lineStations.add(lineStation);
                            }
                            // All lists travel in one Bundle as Serializable values and are cast
                            // back to ArrayList in message 3.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("regionsModels", (Serializable)regionsModels);
                            bundle.putSerializable("treadAreas", (Serializable)treadAreas);
                            bundle.putSerializable("linesModels", (Serializable) linesModels);
                            bundle.putSerializable("lineStations", (Serializable) lineStations);
                            bundle.putSerializable("fujins", (Serializable) fujins);
                            bundle.putSerializable("resous", (Serializable) resous);
                            bundle.putSerializable("units", (Serializable) units);
                            bundle.putSerializable("wholes", (Serializable) wholes);
                            bundle.putSerializable("prices",(Serializable) prices);
                            bundle.putSerializable("sates", (Serializable) sates);
                            bundle.putSerializable("styles", (Serializable) styles);
                            bundle.putSerializable("prom",(Serializable) prom);
                            bundle.putSerializable("dayprices", (Serializable) dayprices);
                            bundle.putSerializable("lavedays", (Serializable) lavedays);
                            Message msg = new Message();
                            msg.what = 3;
                            msg.setData(bundle);
                            handler.sendMessage(msg);

                        }else{
                            // A server error code shows its ErrorMsg as message 9; no options are
                            // stored and no list load starts.
                            Message msgo = new Message();
                            msgo.what = 9;
                            msgo.obj=result.getErrorMsg();
                            handler.sendMessage(msgo);
                        }
                    }
                }catch (Exception e) {
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
                super.run();
            }
        }.start();

    }

    /**
     * Created with no Looper argument, this Handler uses the Looper of the thread that constructs
     * the fragment, so the worker threads' messages update views there.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Once the fragment has no activity, messages still arriving from worker threads are
            // dropped before any view is touched.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                // Network failure, empty response or exception: both refresh indicators are hidden
                // so a pull or load-more does not stay pending.
                case 0:
                    Toast.makeText(getActivity(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    fg_fh_duanzu_houselist.hideHeaderView();
                    fg_fh_duanzu_houselist.hideFooterView();
                    break;
                case 1:
                    // The saved keyword is cleared after any page 1 result, so it is read only by
                    // the next message 3; prarm keeps the KeyWord until initPrarm runs.
                    SharedPreferences.Editor mEdit = sp.edit();
                    mEdit.putString("dzresou", "");
                    mEdit.commit();
                    totalCount = msg.getData().getInt("totalpage");
                    new LogUtil("信息条数===",totalCount+"",Log.DEBUG);
                    // This list replaces the previous one; message 2 appends to it and the row
                    // click handler reads from it.
                    roomListModels = (List<RoomListModel>) msg.getData().getSerializable("roomLists");
                    adapter_fg_duanZulist=new Adapter_FG_DuanZulist(getActivity(),roomListModels,width,"duanzu");
                    fg_fh_duanzu_houselist.setAdapter(adapter_fg_duanZulist);
                    empty_img.clearAnimation();
                    empty_img.setVisibility(View.GONE);
                    fg_fh_dz_emp.setVisibility(View.GONE);
                    // Only a total of zero shows the no-data text; an empty list with a non-zero
                    // total hides it.
                    if(totalCount==0){
                        fg_fh_dz_wushuju.setVisibility(View.VISIBLE);
                    }else{
                        fg_fh_dz_wushuju.setVisibility(View.GONE);
                    }
                    fg_fh_duanzu_houselist.hideHeaderView();

                    // Set again on every page 1 result. The click position is one higher than the
                    // list index, so position i opens roomListModels.get(i - 1).
                    fg_fh_duanzu_houselist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(getActivity(), Activity_FH_DuanZuHouseInfo.class);
                            // The room number, Operate as a string and the type "duanzu" are
                            // passed as extras to the detail activity.
                            intent.putExtra("iRoomNo", roomListModels.get(i - 1).getIRoomNO());
                            intent.putExtra("Operate", String.valueOf(roomListModels.get(i - 1).getOperate()));
                            intent.putExtra("type","duanzu");
                            startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    // Rows from getReDuanZuList are appended to the current list, so the adapter
                    // must already exist from an earlier message 1.
                    List<RoomListModel> roomlis = (List<RoomListModel>) msg.getData().getSerializable("roomLists");
                    roomListModels.addAll(roomlis);
                    adapter_fg_duanZulist.notifyDataSetChanged();
                    // totalCount holds the total record count, not a page count. With 25 records
                    // and rows 10, page 3 gives 30 > 25 and the footer switches to complete. Page
                    // 2 gives 20, so the footer is hidden for the next load.
                    if (page * rows >= totalCount) {
                        fg_fh_duanzu_houselist.loadCompleteFooterView();
                    } else {
                        fg_fh_duanzu_houselist.hideFooterView();
                    }
                    break;
                case 3:
                    // KeyWord is set from the saved value and page 1 is requested before the
                    // option lists are stored; getDuanZuHouseList copies prarm at once, so the
                    // request does not depend on the steps below.
                    sp=getActivity().getSharedPreferences("loginCookies",Context.MODE_PRIVATE);
                    prarm.put("KeyWord",sp.getString("dzresou",""));
                    getDuanZuHouseList(prarm);
                    // Each field is replaced by the list from the bundle; the popups read these on
                    // their next opening.
                    linesModelList = (ArrayList<LinesModel>) msg.getData().getSerializable("linesModels");
                    regionsModelList = (ArrayList<RegionsModel>) msg.getData().getSerializable("regionsModels");
                    stationArrayList= (ArrayList<List<LineStation>>) msg.getData().getSerializable("lineStations");
                    areaArrayList=(ArrayList<List<TreadArea>>) msg.getData().getSerializable("treadAreas");
                    fujin=(ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("fujins");
                    resou=(ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("resous");
                    unit=(ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("units");
                    whole=(ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("wholes");
                    pric=(ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("prices");
                    sate=(ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("sates");
                    style=(ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("styles");
                    promi=(ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("prom");
                    daypri=(ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("dayprices");
                    laveday=(ArrayList<ShaiXuanContentModel>) msg.getData().getSerializable("lavedays");
                    new LogUtil("短租时间===",laveday.get(1).getName(),Log.DEBUG);
                    // The hot-search names are saved under their own preferences file through
                    // saveArray.
                    List<String> resouNames=new ArrayList<>();
                    int resouCount=resou.size();
                    for(int i=0;i<resouCount;i++){
                        resouNames.add(resou.get(i).getName());
                    }
                    saveArray(resouNames);
                    // Flattens all regions' areas into diqu by name, which the area click handler
                    // uses to find an AreaID.
                    int areaCount=areaArrayList.size();
                    for(int i=0;i<areaCount;i++){
                        int listCount=areaArrayList.get(i).size();
                        for(int j=0;j<listCount;j++){
                            Log.i(areaArrayList.get(i).get(j).getAreaName(),String.valueOf(areaArrayList.get(i).get(j).getAreaID()));
                            diqu.put(areaArrayList.get(i).get(j).getAreaName(),areaArrayList.get(i).get(j).getAreaID());
                        }
                    }
                    int stationCount=stationArrayList.size();
                    for(int i=0;i<stationCount;i++){
                        int listCount=stationArrayList.get(i).size();
                        for(int j=0;j<listCount;j++){
                            ditiezhan.put(stationArrayList.get(i).get(j).getStationName(),stationArrayList.get(i).get(j).getFID());
                        }
                    }
                    // Each name is joined to its SearchID and a group digit from 1 to 6 in the
                    // order unit, whole, price, sate, style, promotion. The strings are appended,
                    // so each message 3 adds to any already present.
                    int unitCount=unit.size();
                    for(int i=0;i<unitCount;i++){
                        units.add(unit.get(i).getName()+","+unit.get(i).getSearchID()+"1");
                    }
                    int wholeCount=whole.size();
                    for(int i=0;i<wholeCount;i++){
                        wholes.add(whole.get(i).getName()+","+whole.get(i).getSearchID()+"2");
                    }
                    int priceCount=pric.size();
                    for(int i=0;i<priceCount;i++){
                        prices.add(pric.get(i).getName()+","+pric.get(i).getSearchID()+"3");
                    }
                    int sateCount=sate.size();
                    for(int i=0;i<sateCount;i++){
                        sates.add(sate.get(i).getName()+","+sate.get(i).getSearchID()+"4");
                    }
                    int styleCount=style.size();
                    for(int i=0;i<styleCount;i++){
                        styles.add(style.get(i).getName()+","+style.get(i).getSearchID()+"5");
                    }
                    int promiCount=promi.size();
                    for(int i=0;i<promiCount;i++){
                        promis.add(promi.get(i).getName()+","+promi.get(i).getSearchID()+"6");
                    }
                    // Rent and time rows keep names only; those popups read SearchID from daypri
                    // and laveday by position instead.
                    int daypriCount=daypri.size();
                    for(int i=0;i<daypriCount;i++){
                        daypris.add(daypri.get(i).getName());
                    }
                    int laveCount=laveday.size();
                    for(int i=0;i<laveCount;i++){
                        lavedays.add(laveday.get(i).getName());
                    }
                    break;
                // The server's error text is shown as a toast and both refresh indicators are
                // hidden.
                case 9:
                    Toast.makeText(getActivity(),msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    fg_fh_duanzu_houselist.hideHeaderView();
                    fg_fh_duanzu_houselist.hideFooterView();
                    break;
            }


            super.handleMessage(msg);
        }
    };

    @Override
    public void onDownPullRefresh() {
        getDuanZuHouseList(prarm);
    }

    @Override
    public void onLoadingMore() {
        // page is advanced before the check and stays advanced when nothing is fetched. With 25
        // records and rows 10: page 2 checks 10 < 25 and page 3 checks 20 < 25, and both fetch;
        // page 4 checks 30 < 25 and does not. The complete footer here shows only when the total
        // fits in one page, e.g. 5 or 10 records at page 2.
        page++;
        if ((page - 1) * rows < totalCount) {
            getReDuanZuList(prarm);
        }else if (totalCount <= rows) {
            fg_fh_duanzu_houselist.loadCompleteFooterView();
        }
    }
    /**
     * Writes the list to the "resouList" preferences file: "Status_size" holds the count and
     * "Status_0" upward hold the entries in order. Keys at indexes from an earlier, longer list
     * are not removed. Returns the result of commit().
     */
    public boolean saveArray(List<String> list) {
        SharedPreferences sp = getActivity().getSharedPreferences("resouList",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putInt("Status_size", list.size());

        int size = list.size();
        for (int i = 0; i < size; i++) {
            mEdit1.remove("Status_" + i);
            mEdit1.putString("Status_" + i, list.get(i));
        }

        return mEdit1.commit();
    }

    @Override
    public void onDestroy() {
        // The open popup is dismissed so its window does not outlive the fragment's views.
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    super.onDestroy();
    }
}
