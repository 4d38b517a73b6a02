/*
 * Shows a paged, pull-to-refresh list of rooms that can be narrowed by distance, by region and
 * area, by line and station, or by a grid of six option groups, and opens a room's detail screen
 * on tap. Each start loads the filter options on a worker thread; the handler stores them and
 * starts the first list request, adding the zone ID and a saved keyword when present. Every
 * network call runs on its own thread and reports to handler with a message code, so all view and
 * field changes happen in handleMessage(). The type argument picks the filtered or the recommended
 * path, and prarm carries the chosen filters from popup clicks to requests.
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
import android.view.ViewGroup;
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
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.FilterModel;
import com.pelmetor.yueru.entity.HotModel;
import com.pelmetor.yueru.entity.IsPromotionsModel;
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
import com.pelmetor.yueru.entity.ShaiXuanModel;
import com.pelmetor.yueru.entity.TreadArea;
import com.pelmetor.yueru.entity.UnitModel;
import com.pelmetor.yueru.entity.WholeModel;
import com.pelmetor.yueru.findHouse.adp.Adapter_ShaiXuanGv;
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
 * 找房列表页面
 */

public class Fragment_FH_Houselist extends Fragment implements View.OnClickListener, OnRefreshListener, Adapter_ShaiXuanGv.Callback {
    /**
     * The four tab layouts open the four popups: tab1 the distance list, tab2 regions, tab3 lines
     * and tab4 the filter grid. Their labels and arrows are reset together by initBtn(), and
     * onClick() then marks only the tab it opened.
     */
    private RelativeLayout fg_fh_hl_tab1,fg_fh_hl_tab2,fg_fh_hl_tab3,fg_fh_hl_tab4;
    private TextView fg_fh_hl_tvfujin,fg_fh_hl_tvquyu,fg_fh_hl_tvditie,fg_fh_hl_tvshaixuan;
    private ImageView fg_fh_hl_imgfujin,fg_fh_hl_imgquyu,fg_fh_hl_imgditie,fg_fh_hl_imgshaixuan;
    private View view;
    private ImageView empty_img;
    private TextView fg_fh_houselist_emp,fg_fh_wushuju;
    /**
     * setOnRefreshListener(this) in onCreateView() makes this list call onDownPullRefresh() and
     * onLoadingMore() on this fragment.
     */
    private RefreshListView fg_fh_houselist;//listview
    /**
     * A new adapter replaces this one on every first-page reply (codes 2 and 4). Codes 3 and 6
     * only append to the backing list and call notifyDataSetChanged(), so they need one of those
     * replies to have arrived first.
     */
    public Adapter_FH_Houselist adapter_fh_houselist;
    /**
     * Holds whichever of the four popups was built last. Each show method creates a new window, so
     * initPopup() and the isShowing() checks in onClick() only ever act on the latest one.
     */
    private PopupWindow popupWindow;//展示一级列表
    /**
     * Filled from the code 1 message. Index i of stationArrayList holds the stations of
     * linesModelList item i, and index i of areaArrayList holds the areas of regionsModelList item
     * i, because getShaiXuan() builds them in the same loop order. The line and region popups
     * depend on that pairing.
     */
    private ArrayList<LinesModel> linesModelList=new ArrayList<>();
    private ArrayList<RegionsModel> regionsModelList=new ArrayList<>();
    private ArrayList<List<LineStation>> stationArrayList=new ArrayList<>();
    private ArrayList<List<TreadArea>> areaArrayList=new ArrayList<>();
    private ArrayList<ShaiXuanContentModel> fujin=new ArrayList<>();//附近
    private ArrayList<ShaiXuanContentModel> resou=new ArrayList<>();//热搜
    private ArrayList<ShaiXuanContentModel> unit=new ArrayList<>();//户型
    private ArrayList<ShaiXuanContentModel> whole=new ArrayList<>();//整租合租
    private ArrayList<ShaiXuanContentModel> pric=new ArrayList<>();//出租价格
    private ArrayList<ShaiXuanContentModel> sate=new ArrayList<>();//出租状态
    private ArrayList<ShaiXuanContentModel> style=new ArrayList<>();//装修风格
    private ArrayList<ShaiXuanContentModel> promi=new ArrayList<>();//促销信息
    /**
     * Hold the tagged strings built in handler case 1. onItemClick() checks a tapped cell's tag
     * against each of these lists in turn to learn which request key it should set.
     */
    private List<String> units=new ArrayList<>();//户型
    private List<String> wholes=new ArrayList<>();//整租合租
    private List<String> prices=new ArrayList<>();//出租价格
    private List<String> sates=new ArrayList<>();//出租状态
    private List<String> styles=new ArrayList<>();//装修风格
    private List<String> promis=new ArrayList<>();//促销信息
    /**
     * Read by the area list click in showPopupWindow1(), which turns the tapped area name back
     * into the ID sent as AreaID.
     */
    private Map<String ,Integer> diqu=new HashMap<>();//所有地区信息,地区名-地区ID
    /**
     * Read by the station list click in showPopupWindow2(), which turns the tapped station name
     * into the FID sent as BaseLinId.
     */
    private Map<String ,Integer> ditiezhan=new HashMap<>();//所有站名名称-站ID
    /**
     * Backs the adapter on the filtered path. Code 2 replaces it, code 3 appends to it, and the
     * row click reads room numbers from it.
     */
    public ArrayList<RoomListModel> list_info=new ArrayList<>();
    /**
     * Plays the same role on the recommended path, where code 4 replaces it and code 6 appends to
     * it.
     */
    public ArrayList<RoomListModel> wushujulist=new ArrayList<>();
    public ArrayList<RoomListModel> flist_info=new ArrayList<>();
    public ArrayList<RoomListModel> fwushujulist=new ArrayList<>();
    List<String> regionslist;//区域地址
    /**
     * Adapters of the region popup. They are rebuilt each time the popup opens and moved with
     * setIndex() when a region is picked.
     */
    private Adapter_Regions adapter_regions;
    private Adapter_Area adapter_area;
    /**
     * Index 0 is a one-entry list holding 全部, and index k ≥ 1 holds 全部 followed by the area names
     * of regionsModelList item k-1, so this list lines up row for row with regionslist.
     */
    List<List<String>> listarea1;//区域列表
    List<String> listarea2;//区域列表二级
    List<String> linelist;//线路列表
    /**
     * Built like listarea1, but from linesModelList and stationArrayList: index 0 holds only 全部,
     * and index k holds 全部 plus the station names of line k-1.
     */
    List<List<String>> liststation1;//线路列表
    List<String> liststation2;//线路列表二级
    /**
     * The line popup's counterparts of adapter_regions and adapter_area.
     */
    private Adapter_Regions adapter_line;
    private Adapter_Area adapter_linestation;
    /**
     * Filter values for the filtered list request. initPrarm() sets every key to an empty string,
     * onStart() empties the map, and case 1 and the popup clicks put values into it.
     * getShaiXuanData() copies it before the worker starts, so later edits don't reach a request
     * that is already running.
     */
    private Map<String,String> prarm=new HashMap<String,String>();//参数
    /**
     * Position chosen in the left list of showPopupWindow1(). Position 0 is 全部 and k ≥ 1 stands
     * for regionsModelList item k-1. It outlives the popup and is handed to the new adapters when
     * the popup is rebuilt.
     */
    private int Tag=0;
    /**
     * The same value for the line list of showPopupWindow2(), where k ≥ 1 stands for
     * linesModelList item k-1.
     */
    private int Tag1=0;
    /**
     * Takes one to four for the tab whose popup was opened last, and goes back to zero only
     * through initPopup() or a popup's close icon.
     */
    private String tab="zero";//zero为全收缩，one为展开第一个
    /**
     * page is 1-based. totalCount holds the server's total item count, which is compared with
     * page*rows.
     */
    private int page=1,rows=10,totalCount=0;//分页
    /**
     * Taken from the fragment arguments. Case 1 and case 5 send it as ZoneID, alone or together
     * with the saved keyword.
     */
    private String zoneId="";
    private String sousuo="";
    /**
     * Defaults only. onCreateView() overwrites both from the loginCookies preferences, falling
     * back to these same values, and every list request sends them as Lat and Lng.
     */
    private String lat = "34.779235";// 坐标
    private String lon = "113.726538";// 坐标
    /**
     * Started on empty_img in onCreateView(). Cases 2 and 4 stop it and hide the image when the
     * first list arrives.
     */
    private Animation rotateAnimation;
    /**
     * The last tapped tag for each of the six filter grids, kept in the tagged form.
     * showPopupWindow3() uses them to reselect those cells when the grid popup is rebuilt, and the
     * reset button empties them. An empty string means the grid is on 全部.
     */
    private String huxing1="";
    private String leixing1="";
    private String jiage1="";
    private String jiageend1="";
    private String zhuangtai1="";
    private String fengge1="";
    private String cuxiao1="";
    /**
     * Either sanfang or tuijian, taken from the arguments. It picks the filtered or the
     * recommended path in case 1, in pull-to-refresh and in load-more; any other string makes
     * those branches do nothing.
     */
    private String type;
    /**
     * The loginCookies preferences. They supply lat, lon and a saved search keyword under resou,
     * and case 2 clears that keyword.
     */
    SharedPreferences sp;
    /**
     * Inflates the layout, reads location and the two arguments, wires the tabs and the list, and
     * starts the spinner. No data is requested here; the first load starts in onStart().
     */
    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_fh_houselist,container,false);
        // Location is read here, before onStart() runs, so lat and lon are already set when the
        // first list request is built.
        sp=getActivity().getSharedPreferences("loginCookies",Context.MODE_PRIVATE);
        lat=sp.getString("lat","34.779235");//坐标
        lon = sp.getString("lon","113.726538");
        new LogUtil("获取的合同账单编号=====",sp.getString("contract", ""),Log.DEBUG);
        // getArguments() must be non-null here. type is later compared with equals() on several
        // paths, so it must be present too.
        zoneId=getArguments().getString("zoneId");//区域id
        type=getArguments().getString("type");//区分调用页面：sanfang 或 tuijian
        // This hint stays hidden until a reply brings an empty list.
        fg_fh_wushuju=(TextView)view.findViewById(R.id.fg_fh_yz_wushuju);//无数据提示
        fg_fh_wushuju.setVisibility(View.GONE);
        fg_fh_hl_tab1=(RelativeLayout)view.findViewById(R.id.fg_fh_hl_tab1);
        fg_fh_hl_tab2=(RelativeLayout)view.findViewById(R.id.fg_fh_hl_tab2);
        fg_fh_hl_tab3=(RelativeLayout)view.findViewById(R.id.fg_fh_hl_tab3);
        fg_fh_hl_tab4=(RelativeLayout)view.findViewById(R.id.fg_fh_hl_tab4);
        HttpRequest httpRequest=new HttpRequest();
        // The tabs get click listeners only if the network is up at this moment. Without it they
        // stay inert until the view is created again.
        if (httpRequest.isNetworkAvailable(getActivity())) {
            fg_fh_hl_tab1.setOnClickListener(this);
            fg_fh_hl_tab2.setOnClickListener(this);
            fg_fh_hl_tab3.setOnClickListener(this);
            fg_fh_hl_tab4.setOnClickListener(this);
        }
        empty_img=(ImageView)view.findViewById(R.id.empty_img);
        // The spinner keeps running until a first-page reply stops it, and the linear interpolator
        // keeps it turning at an even speed.
        rotateAnimation=AnimationUtils.loadAnimation(getActivity(),R.anim.anim);
        LinearInterpolator lin=new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        empty_img.startAnimation(rotateAnimation);
        fg_fh_hl_tvfujin=(TextView)view.findViewById(R.id.fg_fh_yz_quyu);
        fg_fh_hl_tvquyu=(TextView)view.findViewById(R.id.fg_fh_yz_rizujin);
        fg_fh_hl_tvditie=(TextView)view.findViewById(R.id.fg_fh_yz_shijian);
        fg_fh_hl_tvshaixuan=(TextView)view.findViewById(R.id.fg_fh_yz_shaixuan);
        fg_fh_hl_imgshaixuan=(ImageView)view.findViewById(R.id.fg_fh_hl_imgshaixuan);
        fg_fh_hl_imgditie=(ImageView)view.findViewById(R.id.fg_fh_hl_imgditie);
        fg_fh_hl_imgquyu=(ImageView)view.findViewById(R.id.fg_fh_hl_imgquyu);
        fg_fh_hl_imgfujin=(ImageView)view.findViewById(R.id.fg_fh_hl_imgfujin);
        fg_fh_houselist_emp=(TextView)view.findViewById(R.id.fg_fh_yuezu_emp);
        fg_fh_houselist=(RefreshListView)view.findViewById(R.id.fg_fh_houselist);
        // The empty view shows while the adapter has no rows. Without network, onStart() puts its
        // message into this view.
        fg_fh_houselist.setEmptyView(fg_fh_houselist_emp);
        fg_fh_houselist.setOnRefreshListener(this);
        // Puts every filter key into prarm with an empty value. onStart() clears the map again
        // before the first request is sent.
        initPrarm();
        return view;
    }

    //初始化按钮
    public void initBtn(){
        // Resets all four tab labels to the dark text colour and all four arrows to the xiala
        // drawable. onClick() calls this before it marks the newly opened tab with shangzai.
        fg_fh_hl_tvfujin.setTextColor(Color.parseColor("#1E1E1E"));
        fg_fh_hl_tvquyu.setTextColor(Color.parseColor("#1E1E1E"));
        fg_fh_hl_tvditie.setTextColor(Color.parseColor("#1E1E1E"));
        fg_fh_hl_tvshaixuan.setTextColor(Color.parseColor("#1E1E1E"));
        fg_fh_hl_imgfujin.setBackgroundResource(R.drawable.xiala);
        fg_fh_hl_imgquyu.setBackgroundResource(R.drawable.xiala);
        fg_fh_hl_imgditie.setBackgroundResource(R.drawable.xiala);
        fg_fh_hl_imgshaixuan.setBackgroundResource(R.drawable.xiala);
    }

    /**
     * Runs on every start, so coming back to the fragment reloads the filter options and, through
     * case 1, the list as well. Without network only the empty-view text changes.
     */
    @Override
    public void onStart() {
        // Emptied first, so earlier choices are dropped and the first request after a start
        // carries only the keys that case 1 adds.
        prarm.clear();
        HttpRequest httpRequest=new HttpRequest();
        if (httpRequest.isNetworkAvailable(getActivity())){
            getShaiXuan();
        }else{
            fg_fh_houselist_emp.setText("无网络");
        }
        super.onStart();
    }

    /**
     * Receives every worker result. Because the handler is created with the fragment, each case
     * runs on that thread's looper, where view and field changes are made. Codes: 0 network
     * failure, 1 filter options, 2 first filtered page, 3 more filtered rows, 4 first recommended
     * page, 5 options error, 6 more recommended rows, 9 server message.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // A reply can arrive after the fragment has left its activity. With no activity, the
            // toasts and preference reads below have nothing to work with, so the message is
            // dropped.
            if(getActivity()==null){
                return;
            }
            switch (msg.what){
                case 0:
                    // Case 0 covers an empty reply or an exception in any worker. Only a toast is
                    // shown.
                    Toast.makeText(getActivity(),"网络连接异常，请稍候再试",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Case 1 uses the saved resou keyword to decide the first request. For
                    // sanfang: with no keyword it sends ZoneID; with a keyword and an empty zoneId
                    // it sends KeyWord; with both set it sends both. For tuijian the recommended
                    // list loads in every branch.
                    sp=getActivity().getSharedPreferences("loginCookies",Context.MODE_PRIVATE);
                    if(sp.getString("resou","").equals("")){
                        if(type.equals("sanfang")){
                            prarm.put("ZoneID",zoneId);
                            getShaiXuanData(prarm);
                        }else if(type.equals("tuijian")){
                            getTuiJianHouseList();
                        }
                    }else{
                        // This branch only decides whether ZoneID goes along with the keyword; for
                        // tuijian the result is the same either way.
                        if(zoneId.equals("")){
                            if(type.equals("sanfang")){
                                prarm.put("KeyWord",sp.getString("resou",""));
                                getShaiXuanData(prarm);
                            }else if(type.equals("tuijian")){
                                getTuiJianHouseList();
                            }
                        }else{
                            if(type.equals("sanfang")){
                                prarm.put("ZoneID",zoneId);
                                prarm.put("KeyWord",sp.getString("resou",""));
                                getShaiXuanData(prarm);
                            }else if(type.equals("tuijian")){
                                getTuiJianHouseList();
                            }
                        }
                    }
                    // The request above has only started a thread. Its reply is queued behind this
                    // message, so these lists are filled before any list reply is handled.
                    linesModelList=(ArrayList<LinesModel>)msg.getData().getSerializable("linesModels");
                    regionsModelList=(ArrayList<RegionsModel>)msg.getData().getSerializable("regionsModels");
                    stationArrayList=(ArrayList<List<LineStation>>)msg.getData().getSerializable("lineStations");
                    areaArrayList=(ArrayList<List<TreadArea>>)msg.getData().getSerializable("treadAreas");
                    fujin=(ArrayList<ShaiXuanContentModel>)msg.getData().getSerializable("fujins");
                    resou=(ArrayList<ShaiXuanContentModel>)msg.getData().getSerializable("resous");
                    unit=(ArrayList<ShaiXuanContentModel>)msg.getData().getSerializable("units");
                    whole=(ArrayList<ShaiXuanContentModel>)msg.getData().getSerializable("wholes");
                    pric=(ArrayList<ShaiXuanContentModel>)msg.getData().getSerializable("prices");
                    sate=(ArrayList<ShaiXuanContentModel>)msg.getData().getSerializable("sates");
                    style=(ArrayList<ShaiXuanContentModel>)msg.getData().getSerializable("styles");
                    promi=(ArrayList<ShaiXuanContentModel>)msg.getData().getSerializable("prom");
                    // The hot-search names are kept in server order and stored in the resouList
                    // preferences by saveArray().
                    List<String> list=new ArrayList<>();
                    int a=resou.size();
                    for(int i=0;i<a;i++){
                        list.add(resou.get(i).getName());
                    }
                    saveArray(list);
                    // Builds the area-name-to-ID map over all regions. A name that appears under
                    // more than one region keeps whichever ID was put last.
                    int b=areaArrayList.size();
                    for(int i=0;i<b;i++){
                        int b1=areaArrayList.get(i).size();
                        for(int i1=0;i1<b1;i1++){
                            Log.i(areaArrayList.get(i).get(i1).getAreaName(),String.valueOf(areaArrayList.get(i).get(i1).getAreaID()));
                            diqu.put(areaArrayList.get(i).get(i1).getAreaName(),areaArrayList.get(i).get(i1).getAreaID());
                        }
                    }
                    // Builds the station map the same way, keyed by station name with the FID as
                    // the value.
                    int c=stationArrayList.size();
                    for(int i=0;i<c;i++){
                        int c1=stationArrayList.get(i).size();
                        for(int i1=0;i1<c1;i1++){
                            ditiezhan.put(stationArrayList.get(i).get(i1).getStationName(),stationArrayList.get(i).get(i1).getFID());
                        }
                    }
                    int d=unit.size();
                    for(int i=0;i<d;i++){
                        // Each filter entry becomes "name,searchID" followed by a one-digit group
                        // number: 1 here, then 2 to 6 in the loops below. The digit keeps equal
                        // name and ID pairs in different groups distinct for the contains() lookup
                        // in onItemClick(), which strips it again with length()-1. Example: name A with
                        // search ID 2 gives "A,21".
                        units.add(unit.get(i).getName()+","+unit.get(i).getSearchID()+"1");
                    }
                    int e=whole.size();
                    for(int i=0;i<e;i++){
                        wholes.add(whole.get(i).getName()+","+whole.get(i).getSearchID()+"2");
                    }
                    int f=pric.size();
                    for(int i=0;i<f;i++){
                        prices.add(pric.get(i).getName()+","+pric.get(i).getSearchID()+"3");
                    }
                    int g=sate.size();
                    for(int i=0;i<g;i++){
                        sates.add(sate.get(i).getName()+","+sate.get(i).getSearchID()+"4");
                    }
                    int h=style.size();
                    for(int i=0;i<h;i++){
                        styles.add(style.get(i).getName()+","+style.get(i).getSearchID()+"5");
                    }
                    int l=promi.size();
                    for(int i=0;i<l;i++){
                        promis.add(promi.get(i).getName()+","+promi.get(i).getSearchID()+"6");
                    }
                    break;
                case 2:
                    // Case 2 clears the saved keyword, so it applies to one load only and later
                    // requests rely on prarm alone. This case also handles the promotion list
                    // returned by getCuXiaoHouseList().
                    SharedPreferences.Editor mEdit= sp.edit();
                    mEdit.putString("resou","");
                    mEdit.commit();
                    // totalCount feeds both the footer check below and the page checks in
                    // onLoadingMore().
                    totalCount=msg.getData().getInt("total");
                    new LogUtil("获取的列表====",totalCount+"",Log.DEBUG);
                    // A list has arrived, so the spinner started in onCreateView() is stopped and
                    // hidden.
                    empty_img.clearAnimation();
                    empty_img.setVisibility(View.GONE);
                    list_info=(ArrayList<RoomListModel>)msg.getData().getSerializable("roomLists");
                    flist_info=(ArrayList<RoomListModel>)msg.getData().getSerializable("roomLists");
                    // An empty filtered result shows the no-data hint and asks for the promotion
                    // list. That reply comes back here with cuxiao set, so an empty promotion list
                    // does not start yet another request.
                    if(list_info.size()==0){
                        fg_fh_wushuju.setVisibility(View.VISIBLE);
                        if(!msg.getData().getBoolean("cuxiao")){
                            getCuXiaoHouseList();//未搜到数据默认展示促销信息
                        }
                    }
                    // A fresh adapter is built from list_info for every first page; cases 3 and 6
                    // then append to the list it was built from.
                    adapter_fh_houselist=new Adapter_FH_Houselist(list_info,getActivity());
                    fg_fh_houselist.setAdapter(adapter_fh_houselist);
                    // page is 1 at this point, because getShaiXuanData() reset it. Example with
                    // rows 10: a total of 8 gives 10 > 8, so the complete footer shows; a total of
                    // 25 hides the footer, so scrolling can load more.
                    if(page*rows>totalCount){
                        fg_fh_houselist.loadCompleteFooterView();
                    }else {
                        fg_fh_houselist.hideFooterView();
                    }
                    // The click listener is set again on every first page. It reads the room
                    // number from list_info using the row id l, and opens the detail screen with
                    // type putong.
                    fg_fh_houselist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(getActivity().getApplicationContext(), Activity_FH_HouseInfo.class);
                            intent.putExtra("iRoomNo", list_info.get((int) l).getIRoomNO());
                            intent.putExtra("type","putong");
                            startActivity(intent);
                        }
                    });
                    break;
                case 3:
                    // Case 3 appends another filtered page to list_info, the list the current
                    // adapter was built from in case 2. Example with rows 10 and a total of 25:
                    // after page 3, 30 > 25, so the footer switches to complete.
                    list_info.addAll((ArrayList<RoomListModel>)msg.getData().getSerializable("roomLists"));
                    adapter_fh_houselist.notifyDataSetChanged();
                    if(page*rows>totalCount){
                        fg_fh_houselist.loadCompleteFooterView();
                    }else {
                        fg_fh_houselist.hideFooterView();
                    }
                    break;
                case 4:
                    // Case 4 is the first recommended page. It follows case 2 over wushujulist,
                    // but hides the no-data hint first, never asks for the promotion list, and
                    // leaves the saved keyword untouched.
                    totalCount=msg.getData().getInt("total");
                    wushujulist=(ArrayList<RoomListModel>)msg.getData().getSerializable("roomLists");
                    fwushujulist=(ArrayList<RoomListModel>)msg.getData().getSerializable("roomLists");
                    empty_img.clearAnimation();
                    empty_img.setVisibility(View.GONE);
                    fg_fh_wushuju.setVisibility(View.GONE);
                    if(wushujulist.size()==0){
                        fg_fh_wushuju.setVisibility(View.VISIBLE);
                    }
                    // Shares the adapter field with the filtered path, so cases 3 and 6 rely on
                    // the type staying fixed for this fragment.
                    adapter_fh_houselist=new Adapter_FH_Houselist(wushujulist,getActivity());
                    fg_fh_houselist.setAdapter(adapter_fh_houselist);
                    if(page*rows>totalCount){
                        fg_fh_houselist.loadCompleteFooterView();
                    }else {
                        fg_fh_houselist.hideFooterView();
                    }
                    fg_fh_houselist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(getActivity().getApplicationContext(), Activity_FH_HouseInfo.class);
                            // Unlike case 2, no type extra is put on this intent.
                            intent.putExtra("iRoomNo", wushujulist.get((int) l).getIRoomNO());
                            startActivity(intent);
                        }
                    });
                    break;
                case 5:
                    // Case 5 means the filter options failed, so the option lists keep their
                    // earlier contents. The filtered list is still requested with the zone and the
                    // saved keyword by the same rules as case 1, whatever the type is.
                    sp=getActivity().getSharedPreferences("loginCookies",Context.MODE_PRIVATE);
                    if(sp.getString("resou","").equals("")){
                        prarm.put("ZoneID",zoneId);
                        getShaiXuanData(prarm);
                    }else{
                        if(zoneId.equals("")) {
                            prarm.put("KeyWord", sp.getString("resou", ""));
                            getShaiXuanData(prarm);
                        }else{
                            prarm.put("ZoneID",zoneId);
                            prarm.put("KeyWord",sp.getString("resou",""));
                            getShaiXuanData(prarm);
                        }
                    }
                    // msg.obj holds the server's error message from getShaiXuan().
                    Toast.makeText(getActivity(),msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    // Case 6 appends another recommended page to wushujulist, in the same way case
                    // 3 appends to list_info.
                    wushujulist.addAll((ArrayList<RoomListModel>)msg.getData().getSerializable("roomLists"));
                    adapter_fh_houselist.notifyDataSetChanged();
                    if(page*rows>totalCount){
                        fg_fh_houselist.loadCompleteFooterView();
                    }else {
                        fg_fh_houselist.hideFooterView();
                    }
                    break;
                case 9:
                    // Case 9 carries the server's error message from a list call. Only the toast
                    // is shown.
                    Toast.makeText(getActivity(),msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Each tab follows the same rules over tab. From zero, it opens its popup. When tab already
     * names this tab, a showing popup is closed and a dismissed one reopened. From another tab,
     * the old popup closes and this one opens. Example: tab is one and the second tab is tapped,
     * so initBtn(), initPopup() and showPopupWindow1() run and tab ends at two.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fg_fh_hl_tab1:
                if(tab.equals("zero")){
                    showPopupWindow();
                    fg_fh_hl_imgfujin.setBackgroundResource(R.drawable.shangzai);
                    tab="one";
                }else if(tab.equals("one")){
                    // Item clicks inside a popup dismiss it but leave tab set, so isShowing()
                    // tells whether this tap should close the popup or open it again.
                    if(popupWindow.isShowing()){
                        initPopup();
                        initBtn();
                    }else{
                        showPopupWindow();
                        fg_fh_hl_imgfujin.setBackgroundResource(R.drawable.shangzai);
                        tab="one";
                    }
                }else{
                    // tab names another tab here, so a popup has been shown before and popupWindow
                    // is not null when initPopup() dismisses it.
                    initBtn();
                    initPopup();
                    showPopupWindow();
                    fg_fh_hl_imgfujin.setBackgroundResource(R.drawable.shangzai);
                    tab="one";
                }
                break;
            case R.id.fg_fh_hl_tab2:
                if(tab.equals("zero")){
                    showPopupWindow1();
                    fg_fh_hl_imgquyu.setBackgroundResource(R.drawable.shangzai);
                    tab="two";
                }else if(tab.equals("two")){
                    if(popupWindow.isShowing()){
                        initPopup();
                        initBtn();
                    }else{
                        showPopupWindow1();
                        fg_fh_hl_imgquyu.setBackgroundResource(R.drawable.shangzai);
                        tab="two";
                    }
                }else{
                    initBtn();
                    initPopup();
                    showPopupWindow1();
                    fg_fh_hl_imgquyu.setBackgroundResource(R.drawable.shangzai);
                    tab="two";
                }
                break;
            case R.id.fg_fh_hl_tab3:
                if(tab.equals("zero")){
                    showPopupWindow2();
                    fg_fh_hl_imgditie.setBackgroundResource(R.drawable.shangzai);
                    tab="three";
                }else if(tab.equals("three")){
                    if(popupWindow.isShowing()){
                        initPopup();
                        initBtn();
                    }else{
                        showPopupWindow2();
                        fg_fh_hl_imgditie.setBackgroundResource(R.drawable.shangzai);
                        tab="three";
                    }
                }else{
                    initBtn();
                    initPopup();
                    showPopupWindow2();
                    fg_fh_hl_imgditie.setBackgroundResource(R.drawable.shangzai);
                    tab="three";
                }
                break;
            case R.id.fg_fh_hl_tab4:
                if(tab.equals("zero")){
                    showPopupWindow3();
                    fg_fh_hl_imgshaixuan.setBackgroundResource(R.drawable.shangzai);
                    tab="four";
                }else if(tab.equals("four")){
                    if(popupWindow.isShowing()){
                        initPopup();
                        initBtn();
                    }else{
                        showPopupWindow3();
                        fg_fh_hl_imgshaixuan.setBackgroundResource(R.drawable.shangzai);
                        tab="four";
                    }
                }else{
                    initBtn();
                    initPopup();
                    showPopupWindow3();
                    fg_fh_hl_imgshaixuan.setBackgroundResource(R.drawable.shangzai);
                    tab="four";
                }
                break;
        }
    }

    /**
     * Popup list clicks call this first, so a new distance, region or line choice replaces all
     * earlier filters, the grid values and the keyword included, rather than adding to them.
     */
    private void initPrarm(){
        prarm.put("AreaID","");//区域表中地区ID
        prarm.put("Price","");//最小价格
        prarm.put("PriceEnd","");//最大价格
        prarm.put("CheckStatus","");//核实状态
        prarm.put("IsPromotion","");//是否促销
        prarm.put("RentalStateWhere","");//出租状态
        prarm.put("BaseLin","");//线路表中线路ID
        prarm.put("BaseLinId","");//地铁站表中地铁站ID
        prarm.put("ZoneID","");//片区表中片区ID
        prarm.put("RoomNumInfo","");//户型
        prarm.put("RoomType","");//类型
        prarm.put("StyleCode","");//风格
        prarm.put("KeyWord","");//搜索
        prarm.put("Distance",""); //距离
    }

    /**
     * popupWindow must be non-null here. onClick() only calls this after some popup has been
     * shown.
     */
    private void initPopup(){
        popupWindow.dismiss();
        tab="zero";
    }

    //区域
    private void showPopupWindow1(){
        // Region and area popup: the left list holds 全部 and the regions, and the right list the
        // areas of the chosen region. It is rebuilt from regionsModelList and areaArrayList each
        // time it opens, so before case 1 has run only 全部 appears.
        View contentView= LayoutInflater.from(getContext()).inflate(R.layout.activity_popupwindow_top2,null);
        popupWindow=new PopupWindow(contentView);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        final ListView popupwindow_top2lv1=(ListView)contentView.findViewById(R.id.popupwindow_top2lv1);
        final ListView popupwindow_top2lv2=(ListView)contentView.findViewById(R.id.popupwindow_top2lv2);
        ImageView act_popup_top2_iv=(ImageView)contentView.findViewById(R.id.act_popup_top2_iv);
        // The close icon and initPopup() are the two paths that put tab back to zero.
        act_popup_top2_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                tab="zero";
                initBtn();
            }
        });
        // regionslist and listarea1 line up row for row. Example: with regions R1 and R2,
        // regionslist is 全部, R1, R2, and listarea1.get(2) is 全部 followed by R2's area names.
        regionslist=new ArrayList<>();
        listarea1=new ArrayList<>();
        List<String> areachushi=new ArrayList<>();
        areachushi.add("全部");
        listarea1.add(areachushi);
        List<String> regionslist1=new ArrayList<>();
        regionslist.add("全部");
        int a=regionsModelList.size();
        for(int i=0;i<a;i++){
            regionslist.add(regionsModelList.get(i).getRegion().getName());
            listarea2=new ArrayList<>();
            listarea2.add("全部");
            // areaArrayList has one entry per region, since getShaiXuan() added one list for each
            // region, so get(i) exists for every i in this loop.
            int b=areaArrayList.get(i).size();
            for(int i1=0;i1<b;i1++){
                listarea2.add(areaArrayList.get(i).get(i1).getAreaName());
            }
            listarea1.add(listarea2);
        }
        // Tag from the last selection is handed to both adapters, so they start from the region
        // that was chosen before.
        adapter_regions=new Adapter_Regions(regionslist,getActivity().getApplicationContext(),Tag);
        adapter_area=new Adapter_Area(listarea1,getActivity().getApplicationContext(),Tag);
        popupwindow_top2lv1.setAdapter(adapter_regions);
        popupwindow_top2lv2.setAdapter(adapter_area);
        popupwindow_top2lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A region tap stores its position in Tag, marks it in the left list, scrolls it
                // to the top, and sets the right adapter again after setIndex(i) so the right list
                // redraws for that region.
                Tag=i;
                adapter_regions.setIndex(i);
                adapter_regions.notifyDataSetChanged();
                popupwindow_top2lv1.smoothScrollToPositionFromTop(i,0);
                adapter_area.setIndex(i);
                popupwindow_top2lv2.setAdapter(adapter_area);
            }
        });
        popupwindow_top2lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tag 0 is 全部, so only the cleared keys are sent. Otherwise row 0 of the right
                // list sends the region's ID as ZoneID, and row i ≥ 1 sends the ID found in diqu
                // by area name as AreaID. Example: Tag 2 and row 3 send the ID of the third area
                // of regionsModelList item 1.
                if(Tag==0){
                    initPrarm();
                    getShaiXuanData(prarm);
                }else{
                    initPrarm();
                    if(i==0){
                        prarm.put("ZoneID",regionsModelList.get(Tag-1).getRegion().getRegionID());
                        getShaiXuanData(prarm);
                    }else{
                        prarm.put("AreaID",String.valueOf(diqu.get(listarea1.get(Tag).get(i))));
                        getShaiXuanData(prarm);
                    }

                }
                // The popup closes and the arrows reset, but tab keeps its value; onClick()
                // handles that case.
                popupWindow.dismiss();
                initBtn();
            }
        });
        popupWindow.showAsDropDown(fg_fh_hl_tab1);
    }

    //地铁
    private void showPopupWindow2(){
        // Line and station popup. It is built like showPopupWindow1(), but from linesModelList and
        // stationArrayList, with Tag1 in place of Tag.
        View view= LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.activity_popupwindow_top3,null);
        popupWindow=new PopupWindow(view);
        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        final ListView popupwindow_top3lv1=(ListView)view.findViewById(R.id.popupwindow_top3lv1);
        final ListView popupwindow_top3lv2=(ListView)view.findViewById(R.id.popupwindow_top3lv2);
        ImageView act_popup_top3_iv=(ImageView)view.findViewById(R.id.act_popup_top3_iv);
        act_popup_top3_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                tab="zero";
                initBtn();
            }
        });
        // Index 0 of linelist and liststation1 is 全部, and index k holds line k-1 and its station
        // names.
        linelist=new ArrayList<>();
        liststation1=new ArrayList<>();
        List<String> listsatition=new ArrayList<>();
        listsatition.add("全部");
        linelist.add("全部");
        liststation1.add(listsatition);
        int a=linesModelList.size();
        for(int i=0;i<a;i++){
            linelist.add(linesModelList.get(i).getLine().getLineName());
            liststation2=new ArrayList<>();
            liststation2.add("全部");
            int b=stationArrayList.get(i).size();
            for(int i1=0;i1<b;i1++){
                liststation2.add(stationArrayList.get(i).get(i1).getStationName());
            }
            liststation1.add(liststation2);
        }
        adapter_line=new Adapter_Regions(linelist,getActivity().getApplicationContext(),Tag1);
        adapter_linestation=new Adapter_Area(liststation1,getActivity().getApplicationContext(),Tag1);
        popupwindow_top3lv1.setAdapter(adapter_line);
        popupwindow_top3lv2.setAdapter(adapter_linestation);
        popupwindow_top3lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Tag1=i;
                adapter_line.setIndex(i);
                adapter_line.notifyDataSetChanged();
                popupwindow_top3lv1.smoothScrollToPositionFromTop(i,0);
                adapter_linestation.setIndex(i);
                popupwindow_top3lv2.setAdapter(adapter_linestation);
            }
        });
        popupwindow_top3lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tag1 0 sends only the cleared keys. Row 0 of the right list sends the line's ID
                // as BaseLin, and row i ≥ 1 sends the station ID found in ditiezhan by name as
                // BaseLinId. Example: Tag1 1 and row 2 send the ID of the second station of
                // linesModelList item 0.
                if(Tag1==0){
                    initPrarm();
                    getShaiXuanData(prarm);
                }else{
                    if(i==0){
                        initPrarm();
                        prarm.put("BaseLin",String.valueOf(linesModelList.get(Tag1-1).getLine().getLineID()));
                        getShaiXuanData(prarm);
                    }else{
                        initPrarm();
                        prarm.put("BaseLinId",String.valueOf(ditiezhan.get(liststation1.get(Tag1).get(i))));
                        getShaiXuanData(prarm);
                    }
                }
                popupWindow.dismiss();
                initBtn();
            }
        });
        popupWindow.showAsDropDown(fg_fh_hl_tab1);
    }

    //附近
    private void showPopupWindow(){
        // A single list: 全部 followed by the names in fujin, bound through SimpleAdapter under the
        // text key.
        View contentView=LayoutInflater.from(getContext()).inflate(R.layout.activity_popupwindow_top,null);
        popupWindow=new PopupWindow(contentView);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView popupwindow_toplv=(ListView)contentView.findViewById(R.id.popupwindow_toplv);
        List<Map<String,String>> list=new ArrayList<Map<String, String>>();
        int a=fujin.size();
        Map<String,String> map=new HashMap<>();
        map.put("text","全部");
        list.add(map);
        for(int i=0;i<a;i++){
            Map<String,String> map1=new HashMap<String, String>();
            map1.put("text", fujin.get(i).getName());
            list.add(map1);
        }
        popupwindow_toplv.setAdapter(new SimpleAdapter(getActivity().getApplicationContext(),list,R.layout.item_popupwindowlv,new String[]{"text"},new int[]{R.id.item_popupwindowtv}));
        popupwindow_toplv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every pick starts from cleared keys. Row 0 sends no Distance, and row i sends
                // i*5, taken from the row position and not from the entry's own data. Example: row
                // 1 sends 5 and row 3 sends 15.
                initPrarm();
                if(i==0){
                    getShaiXuanData(prarm);
                    popupWindow.dismiss();
                    initBtn();
                }else{
                    prarm.put("Distance",String.valueOf(i*5));
                    getShaiXuanData(prarm);
                    popupWindow.dismiss();
                    initBtn();
                }
            }
        });
        ImageView act_popup_topiv=(ImageView)contentView.findViewById(R.id.act_popup_topiv);
        act_popup_topiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                tab="zero";
                initBtn();
            }
        });
        popupWindow.showAsDropDown(fg_fh_hl_tab1);
    }

    //筛选
    Adapter_ShaiXuanGv adapter1,adapter2,adapter3,adapter4,adapter5,adapter6;
    /**
     * Filter grid popup with six grids, one per option group. Each adapter gets this fragment as
     * its Callback, so a tapped cell reaches onItemClick(View), and it also gets the group digit 1
     * to 6 that the tags end with.
     */
    private void showPopupWindow3(){
        View view= LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.activity_popupwindowshaixuan,null);
        popupWindow=new PopupWindow(view);
        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        GridView fg_fh_hl_shaixuangvhuxing=(GridView)view.findViewById(R.id.fg_fh_hl_shaixuangvhuxing);//户型
        GridView fg_fh_hl_shaixuangvzuzhutype=(GridView)view.findViewById(R.id.fg_fh_hl_shaixuangvzuzhutype);//整租合租
        GridView fg_fh_hl_shaixuangvprice=(GridView)view.findViewById(R.id.fg_fh_hl_shaixuangvprice);//价格
        GridView fg_fh_hl_shaixuangvstate=(GridView)view.findViewById(R.id.fg_fh_hl_shaixuangvstate);//出租状态
        GridView fg_fh_hl_shaixuangvfengge=(GridView)view.findViewById(R.id.fg_fh_hl_shaixuangvfengge);//装修风格
        GridView fg_fh_hl_shaixuangvcuxiao=(GridView)view.findViewById(R.id.fg_fh_hl_shaixuangvcuxiao);//促销活动
        Button fg_fh_hl_shaixuanchongzhi=(Button)view.findViewById(R.id.fg_fh_hl_shaixuanchongzhi);//重置
        // This only logs the third unit entry, and only when there is one.
        if(unit.size()>2){
            Log.i("初始化的数值====",unit.get(2).getName());
        }
        // Each grid is reselected from its saved tag, or from 全部 plus the group digit when nothing
        // is saved; for this first grid the default is 全部,1. Both branches build the same adapter
        // and differ only in the selected value.
        if(huxing1.isEmpty()){
            adapter1=new Adapter_ShaiXuanGv(unit,getActivity().getApplicationContext(),Fragment_FH_Houselist.this,"1");//户型
            adapter1.setSelectedValue("全部"+","+1);
        }else{
            adapter1=new Adapter_ShaiXuanGv(unit,getActivity().getApplicationContext(),Fragment_FH_Houselist.this,"1");//户型
            adapter1.setSelectedValue(huxing1);
        }
        fg_fh_hl_shaixuangvhuxing.setAdapter(adapter1);
        if(leixing1.isEmpty()){
            adapter2=new Adapter_ShaiXuanGv(whole,getActivity().getApplicationContext(),Fragment_FH_Houselist.this,"2");//整租合租
            adapter2.setSelectedValue("全部"+","+2);
        }else{
            adapter2=new Adapter_ShaiXuanGv(whole,getActivity().getApplicationContext(),Fragment_FH_Houselist.this,"2");//整租合租
            adapter2.setSelectedValue(leixing1);
        }
        fg_fh_hl_shaixuangvzuzhutype.setAdapter(adapter2);
        if(jiage1.isEmpty()){
            adapter3=new Adapter_ShaiXuanGv(pric,getActivity().getApplicationContext(),Fragment_FH_Houselist.this,"3");//价格
            adapter3.setSelectedValue("全部"+","+3);
        }else{
            adapter3=new Adapter_ShaiXuanGv(pric,getActivity().getApplicationContext(),Fragment_FH_Houselist.this,"3");//价格
            adapter3.setSelectedValue(jiage1);
        }
        fg_fh_hl_shaixuangvprice.setAdapter(adapter3);
        if(zhuangtai1.isEmpty()){
            adapter4=new Adapter_ShaiXuanGv(sate,getActivity().getApplicationContext(),Fragment_FH_Houselist.this,"4");//出租状态
            adapter4.setSelectedValue("全部"+","+4);
        }else{
            adapter4=new Adapter_ShaiXuanGv(sate,getActivity().getApplicationContext(),Fragment_FH_Houselist.this,"4");//出租状态
            adapter4.setSelectedValue(zhuangtai1);
        }
        fg_fh_hl_shaixuangvstate.setAdapter(adapter4);
        if (fengge1.isEmpty()){
            adapter5=new Adapter_ShaiXuanGv(style,getActivity().getApplicationContext(),Fragment_FH_Houselist.this,"5");//装修风格
            adapter5.setSelectedValue("全部"+","+5);
        }else {
            adapter5=new Adapter_ShaiXuanGv(style,getActivity().getApplicationContext(),Fragment_FH_Houselist.this,"5");//装修风格
            adapter5.setSelectedValue(fengge1);
        }
        fg_fh_hl_shaixuangvfengge.setAdapter(adapter5);
        if (cuxiao1.isEmpty()){
            adapter6=new Adapter_ShaiXuanGv(promi,getActivity().getApplicationContext(),Fragment_FH_Houselist.this,"6");//促销活动
            adapter6.setSelectedValue("全部"+","+6);
        }else {
            adapter6=new Adapter_ShaiXuanGv(promi,getActivity().getApplicationContext(),Fragment_FH_Houselist.this,"6");//促销活动
            adapter6.setSelectedValue(cuxiao1);
        }
        fg_fh_hl_shaixuangvcuxiao.setAdapter(adapter6);
        // Reset puts every grid back on its 全部 value and clears the six saved tags, so the next
        // time the popup opens it also starts from 全部.
        fg_fh_hl_shaixuanchongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter1.setSelectedValue("全部"+","+1);
                huxing1="";
                adapter1.notifyDataSetChanged();
                adapter2.setSelectedValue("全部"+","+2);
                leixing1="";
                adapter2.notifyDataSetChanged();
                adapter3.setSelectedValue("全部"+","+3);
                jiage1="";
                adapter3.notifyDataSetChanged();
                adapter4.setSelectedValue("全部"+","+4);
                zhuangtai1="";
                adapter4.notifyDataSetChanged();
                adapter5.setSelectedValue("全部"+","+5);
                fengge1="";
                adapter5.notifyDataSetChanged();
                adapter6.setSelectedValue("全部"+","+6);
                cuxiao1="";
                adapter6.notifyDataSetChanged();
            }
        });
        Button fg_fh_hl_shaixuansure=(Button)view.findViewById(R.id.fg_fh_hl_shaixuansure);
        fg_fh_hl_shaixuansure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                initBtn();
                // This sends prarm as onItemClick() has built it up, so grid choices take effect only
                // here.
                getShaiXuanData(prarm);
            }
        });
        popupWindow.showAsDropDown(fg_fh_hl_tab1);
    }

    //各个筛选框列表点击事件
    private String checkde;
    /**
     * Called by the grid adapters with the tapped cell, which is styled as selected. The first
     * group list that contains the cell's tag decides which prarm key changes, and the value is
     * the text after the first comma without the final digit. Example: tag B,32 in wholes sets
     * RoomType to 3, while a group's 全部 tag sets its key to an empty string.
     */
    @Override
    public void onItemClick(View v) {
        v.setBackgroundResource(R.drawable.btnshape);
        ((Button)v).setTextColor(0xFFFFFFFF);
        checkde=String.valueOf(v.getTag());//名称,搜索ID+分组号
        if(units.contains(checkde)){
            if(!checkde.equals("全部"+","+1)){
                prarm.put("RoomNumInfo",checkde.substring(checkde.indexOf(",")+1,checkde.length()-1));
            }else{
                prarm.put("RoomNumInfo","");
            }
            huxing1=checkde;
            adapter1.setSelectedValue(checkde);
            adapter1.notifyDataSetChanged();
        }else if (wholes.contains(checkde)){
            if(!checkde.equals("全部"+","+2)){
                prarm.put("RoomType",checkde.substring(checkde.indexOf(",")+1,checkde.length()-1));
            }else {
                prarm.put("RoomType","");
            }
            leixing1=checkde;
            adapter2.setSelectedValue(checkde);
            adapter2.notifyDataSetChanged();
        }else if (prices.contains(checkde)){
            // Price entries carry two bounds. The tag 5000以上,50003 sends Price 5000 with an empty
            // PriceEnd. Any other tag sends the text between the first and last comma as Price,
            // and the rest without the group digit as PriceEnd. Example: A,1000,20003 gives Price
            // 1000 and PriceEnd 2000.
            if(!checkde.equals("全部"+","+3)){
                if (checkde.equals("5000以上"+","+5000+3)){
                    prarm.put("Price","5000");
                    prarm.put("PriceEnd","");
                }else {
                    prarm.put("Price", checkde.substring(checkde.indexOf(",") + 1, checkde.lastIndexOf(",")));
                    prarm.put("PriceEnd", checkde.substring(checkde.lastIndexOf(",") + 1, checkde.length() - 1));
                }
            }else{
                prarm.put("Price","");
                prarm.put("PriceEnd","");
            }
            jiage1=checkde;
            adapter3.setSelectedValue(checkde);
            adapter3.notifyDataSetChanged();
        }else if (sates.contains(checkde)){
            if(!checkde.equals("全部"+","+4)){
                prarm.put("RentalStateWhere",checkde.substring(checkde.indexOf(",")+1, checkde.length()-1));
            }else{
                prarm.put("RentalStateWhere","");
            }
            zhuangtai1=checkde;
            adapter4.setSelectedValue(checkde);
            adapter4.notifyDataSetChanged();
        }else if (styles.contains(checkde)){
            if(!checkde.equals("全部"+","+5)){
                prarm.put("StyleCode",checkde.substring(checkde.indexOf(",")+1,checkde.length()-1));
            }else{
                prarm.put("StyleCode","");
            }
            fengge1=checkde;
            adapter5.setSelectedValue(checkde);
            adapter5.notifyDataSetChanged();
        }else if (promis.contains(checkde)){
            if(!checkde.equals("全部"+","+6)){
                prarm.put("IsPromotion",checkde.substring(checkde.indexOf(",")+1,checkde.length()-1));
            }else {
                prarm.put("IsPromotion","");
            }
            cuxiao1=checkde;
            adapter6.setSelectedValue(checkde);
            adapter6.notifyDataSetChanged();
        }
    }

    //获取筛选后的内容
    private void getShaiXuanData(final Map<String, String> map){
        // A new filtered search always starts again at page 1, and its reply comes back as code 2,
        // which replaces the list.
        page=1;
        final Map<String,String> params=new HashMap<String,String>(map);
        // The worker adds Lat, Lng, page and rows, posts to the home list URL, and turns the reply
        // into a message: an empty reply gives code 0, error code 00 gives code 2 with the rows
        // and total, any other code gives 9 with the server message, and any exception gives 0.
        new Thread(){
            @Override
            public void run() {
                try{
                    params.put("Lat",lat);
                    params.put("Lng",lon);
                    params.put("page", String.valueOf(page));
                    params.put("rows", String.valueOf(rows));
                    UrlUtil urlUtil=new UrlUtil();
                    String ss=urlUtil.getHomeListUrl();
                    HttpRequest httpRequest=new HttpRequest(ss);
                    // This posts a copy of map taken on the calling thread, with the keys added
                    // above.
                    String result=httpRequest.postHttpRequest(params);
                    if(result.equals("")){
                        Message msg=new Message();
                        msg.what=0;
                        handler.sendMessage(msg);
                    }else {
                        new LogUtil("已出租======",result,Log.DEBUG);
                        Gson gson=new Gson();
                        ResultModel resultModel=gson.fromJson(result,ResultModel.class);
                        if(resultModel.getErrorCode().equals("00")){
                            int total=resultModel.getTotal();
                            Object jsonObject=resultModel.getRows();
                            // getRows() returns a generic object, so it is written back to JSON
                            // and read again as a list of RoomListModel.
                            List<RoomListModel> list_info=GsonUtils.GsonToList(gson.toJson(jsonObject),new TypeToken<List<RoomListModel>>(){});
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("roomLists",(Serializable) list_info);
                            bundle.putInt("total",total);
                            String s=""+total;
                            new LogUtil("消息条数==",s,Log.DEBUG);
                            Message msg=new Message();
                            msg.what=2;
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }else{
                            Message msg=new Message();
                            msg.what=9;
                            msg.obj=resultModel.getErrorMsg();
                            handler.sendMessage(msg);
                        }
                    }
                }catch (Exception e){
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message msg=new Message();
                    msg.what=0;
                    handler.sendMessage(msg);
                }
                // This thread has no Runnable target, so Thread.run() does nothing here; the same
                // holds for the other workers.
                super.run();
            }
        }.start();
    }

    //加载更多列表数据
    private void getReData(final Map<String, String> map){
        // Loads the next filtered page, using the page that onLoadingMore() has already raised.
        // The given filters are copied into a local map that shadows the prarm field. Success
        // comes back as code 3, which appends rows.
        final Map<String,String> prarm=new HashMap<String,String>(map);
        new Thread(){
            @Override
            public void run() {
                try{
                    prarm.put("Lat",lat);
                    prarm.put("Lng",lon);
                    // page is read when the worker runs, not at the moment this method is called.
                    prarm.put("page", String.valueOf(page));
                    prarm.put("rows", String.valueOf(rows));
                    UrlUtil urlUtil=new UrlUtil();
                    String ss=urlUtil.getHomeListUrl();
                    HttpRequest httpRequest=new HttpRequest(ss);
                    String result=httpRequest.postHttpRequest(prarm);
                    if(result.equals("")){
                        Message msg=new Message();
                        msg.what=0;
                        handler.sendMessage(msg);
                    }else {
                        Gson gson=new Gson();
                        ResultModel resultModel=gson.fromJson(result,ResultModel.class);
                        if(resultModel.getErrorCode().equals("00")){
                            int total=resultModel.getTotal();
                            Object jsonObject=resultModel.getRows();
                            List<RoomListModel> list_info=GsonUtils.GsonToList(gson.toJson(jsonObject),new TypeToken<List<RoomListModel>>(){});
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("roomLists",(Serializable) list_info);
                            bundle.putInt("total",total);
                            Message msg=new Message();
                            msg.what=3;
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }else{
                            Message msg=new Message();
                            msg.what=9;
                            msg.obj=resultModel.getErrorMsg();
                            handler.sendMessage(msg);
                        }
                    }
                }catch (Exception e){
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message msg=new Message();
                    msg.what=0;
                    handler.sendMessage(msg);
                }
                super.run();
            }
        }.start();
    }

    //无数据时加载促销活动房屋列表
    private void getCuXiaoHouseList(){
        // No page or rows are sent. The reply goes through case 2, replacing the list and
        // totalCount with the promotion result.
        final Map<String,String> prarm=new HashMap<>();
        prarm.put("Lat",lat);
        prarm.put("Lng",lon);
        new Thread(){
            @Override
            public void run() {
                try{
                    // An empty reply parses to no model, so getErrorCode() throws and the catch
                    // sends code 0.
                    UrlUtil urlUtil=new UrlUtil();
                    String ss=urlUtil.getIfNoSearchUrl();
                    HttpRequest httpRequest=new HttpRequest(ss);
                    String result=httpRequest.postHttpRequest(prarm);
                    Gson gson=new Gson();
                    ResultModel resultModel=gson.fromJson(result,ResultModel.class);
                    if(resultModel.getErrorCode().equals("00")){
                        Object object=resultModel.getRows();
                        List<RoomListModel> list_info=GsonUtils.GsonToList(gson.toJson(object),new TypeToken<List<RoomListModel>>(){});
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("roomLists",(Serializable) list_info);
                        bundle.putInt("total",resultModel.getTotal());
                        // cuxiao tells case 2 not to ask for promotions again if this list is
                        // empty too.
                        bundle.putBoolean("cuxiao",true);
                        Message msg=new Message();
                        msg.what=2;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }else{
                        Message msg=new Message();
                        msg.what=9;
                        msg.obj=resultModel.getErrorMsg();
                        handler.sendMessage(msg);
                    }
                }catch (Exception e){
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message msg=new Message();
                    msg.what=0;
                    handler.sendMessage(msg);
                }
                super.run();
            }
        }.start();
    }

    //推荐的房间列表
    private void getTuiJianHouseList(){
        // First recommended page. page goes back to 1, and the map is filled on the calling
        // thread, so page and rows are taken at call time. The reply is code 4.
        page=1;
        final Map<String,String> prarm=new HashMap<>();
        prarm.put("Lat",lat);
        prarm.put("Lng",lon);
        // IsBest is sent as the string true, and RentalState is fixed; only the location varies
        // between calls.
        prarm.put("IsBest",String.valueOf(true));
        prarm.put("RentalState","2");
        prarm.put("page",String.valueOf(page));
        prarm.put("rows",String.valueOf(rows));
        new Thread(){
            @Override
            public void run() {
                try{
                    UrlUtil urlUtil=new UrlUtil();
                    String ss=urlUtil.getTuiJianHouses();
                    HttpRequest httpRequest=new HttpRequest(ss);
                    String result=httpRequest.postHttpRequest(prarm);
                    Gson gson=new Gson();
                    ResultModel resultModel=gson.fromJson(result,ResultModel.class);
                    if(resultModel.getErrorCode().equals("00")){
                        Object object=resultModel.getRows();
                        List<RoomListModel> list_info=GsonUtils.GsonToList(gson.toJson(object),new TypeToken<List<RoomListModel>>(){});
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("roomLists",(Serializable) list_info);
                        bundle.putInt("total",resultModel.getTotal());
                        Message msg=new Message();
                        msg.what=4;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }else{
                        Message msg=new Message();
                        msg.what=9;
                        msg.obj=resultModel.getErrorMsg();
                        handler.sendMessage(msg);
                    }
                }catch (Exception e){
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message msg=new Message();
                    msg.what=0;
                    handler.sendMessage(msg);
                }
                super.run();
            }
        }.start();
    }

    //加载更多推荐房间列表
    private void getReTuiJianHouseList(){
        // Next recommended page. It uses the page that onLoadingMore() has already raised and
        // replies with code 6, which appends to wushujulist.
        final Map<String,String> prarm=new HashMap<>();
        prarm.put("Lat",lat);
        prarm.put("Lng",lon);
        prarm.put("IsBest",String.valueOf(true));
        prarm.put("RentalState","2");
        prarm.put("page",String.valueOf(page));
        prarm.put("rows",String.valueOf(rows));
        new Thread(){
            @Override
            public void run() {
                try{
                    UrlUtil urlUtil=new UrlUtil();
                    String ss=urlUtil.getTuiJianHouses();
                    HttpRequest httpRequest=new HttpRequest(ss);
                    String result=httpRequest.postHttpRequest(prarm);
                    Gson gson=new Gson();
                    ResultModel resultModel=gson.fromJson(result,ResultModel.class);
                    if(resultModel.getErrorCode().equals("00")){
                        Object object=resultModel.getRows();
                        List<RoomListModel> list_info=GsonUtils.GsonToList(gson.toJson(object),new TypeToken<List<RoomListModel>>(){});
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("roomLists",(Serializable) list_info);
                        bundle.putInt("total",resultModel.getTotal());
                        Message msg=new Message();
                        msg.what=6;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }else{
                        Message msg=new Message();
                        msg.what=9;
                        msg.obj=resultModel.getErrorMsg();
                        handler.sendMessage(msg);
                    }
                }catch (Exception e){
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message msg=new Message();
                    msg.what=0;
                    handler.sendMessage(msg);
                }
                super.run();
            }
        }.start();
    }

    /**
     * On the filtered path, refresh reuses the current prarm, so the filters chosen last stay in
     * effect; the recommended path has no filters. The header is hidden as soon as the request
     * starts, not when the reply arrives.
     */
    @Override
    public void onDownPullRefresh() {
        // The first page is requested again, and the header is hidden.
        if(type.equals("sanfang")){
            getShaiXuanData(prarm);
            fg_fh_houselist.hideHeaderView();
        }else if (type.equals("tuijian")){
            getTuiJianHouseList();
            fg_fh_houselist.hideHeaderView();
        }
    }

    /**
     * page is raised before the checks below; getShaiXuanData() and getTuiJianHouseList() set it
     * back to 1 on the next first-page load.
     */
    @Override
    public void onLoadingMore() {
        page++;
        if(type.equals("sanfang")){
            // When the whole result fits on one page, there is nothing more to fetch and the
            // footer is set to complete.
            if(totalCount<=rows){
                fg_fh_houselist.loadCompleteFooterView();
            }else{
                // totalCount holds the total number of items, not pages. page was already
                // incremented, so (page-1)*rows is the number of rows loaded so far. Example with
                // rows 10 and total 25: page 2 fetches (10 < 25), page 3 fetches (20 < 25), page 4
                // does not (30).
                if((page-1)*rows<totalCount){
                    getReData(prarm);
                }
            }
        }else if(type.equals("tuijian")){
            if(totalCount<=rows){
                fg_fh_houselist.loadCompleteFooterView();
            }else{
                if((page-1)*rows<totalCount){
                    getReTuiJianHouseList();
                }
            }
        }
    }

    /**
     * Loads all filter options in one call and splits the reply: the getNearBy() and getHot()
     * contents, the six filter-model groups, the regions with their areas and the lines with their
     * stations each become a typed list. Every step goes through toJson and fromJson, because the
     * model getters return generic objects. Success sends code 1, any other error code sends 5
     * with the message, and an exception sends 0.
     */
    private void getShaiXuan(){
        new Thread(){
            @Override
            public void run() {
                try {
                    Map<String, String> prarm = new HashMap<String, String>();
                    // CityID is a fixed value, and this request carries no location.
                    prarm.put("CityID","410100");
                    UrlUtil urlUtil=new UrlUtil();
                    String ss=urlUtil.getChoseTypeUrl();
                    HttpRequest httpRequest = new HttpRequest(ss);
                    String result = httpRequest.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(result, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {
                        Object jsonObject = resultModel.getRows();
                        ShaiXuanModel shaiXuanModel = gson.fromJson(gson.toJson(jsonObject), ShaiXuanModel.class);
                        Object filtermodel=shaiXuanModel.getFilterModel();
                        Object nears=shaiXuanModel.getNearBy();
                        Object regions=shaiXuanModel.getRegions();
                        Object lines=shaiXuanModel.getLines();
                        Object hots=shaiXuanModel.getHot();
                        FilterModel filterModel=gson.fromJson(gson.toJson(filtermodel), FilterModel.class);
                        NearByModel nearByModel=gson.fromJson(gson.toJson(nears), NearByModel.class);
                        HotModel hotModel=gson.fromJson(gson.toJson(hots), HotModel.class);
                        Object gongli=nearByModel.getContent();
                        List<ShaiXuanContentModel> fujins=GsonUtils.GsonToList(gson.toJson(gongli),new TypeToken<List<ShaiXuanContentModel>>(){});
                        Object resou=hotModel.getContent();
                        List<ShaiXuanContentModel> resous=GsonUtils.GsonToList(gson.toJson(resou),new TypeToken<List<ShaiXuanContentModel>>(){});
                        // The first hot-search entry is logged when there is one.
                        if(!resous.isEmpty()){
                            String name=resous.get(0).getName();
                            new LogUtil("热搜结果=====",name,Log.DEBUG);
                        }
                        Object unit=filterModel.getUnit();
                        Object whole=filterModel.getWhole();
                        Object roomprice=filterModel.getRoomPrice();
                        Object roomsate=filterModel.getRoomSate();
                        Object roomstyle=filterModel.getRoomStyle();
                        Object ispromotions=filterModel.getIsPromotions();
                        UnitModel unitModel=gson.fromJson(gson.toJson(unit), UnitModel.class);
                        WholeModel wholeModel=gson.fromJson(gson.toJson(whole), WholeModel.class);
                        RoomPriceModel roomPriceModel=gson.fromJson(gson.toJson(roomprice), RoomPriceModel.class);
                        RoomSateModel roomSateModel=gson.fromJson(gson.toJson(roomsate), RoomSateModel.class);
                        RoomStyleModel roomStyleModel=gson.fromJson(gson.toJson(roomstyle), RoomStyleModel.class);
                        IsPromotionsModel isPromotionsModel=gson.fromJson(gson.toJson(ispromotions), IsPromotionsModel.class);
                        List<ShaiXuanContentModel> units=GsonUtils.GsonToList(gson.toJson(unitModel.getContent()),new TypeToken<List<ShaiXuanContentModel>>(){});
                        List<ShaiXuanContentModel> wholes=GsonUtils.GsonToList(gson.toJson(wholeModel.getContent()),new TypeToken<List<ShaiXuanContentModel>>(){});
                        List<ShaiXuanContentModel> prices=GsonUtils.GsonToList(gson.toJson(roomPriceModel.getContent()),new TypeToken<List<ShaiXuanContentModel>>(){});
                        List<ShaiXuanContentModel> sates=GsonUtils.GsonToList(gson.toJson(roomSateModel.getContent()),new TypeToken<List<ShaiXuanContentModel>>(){});
                        List<ShaiXuanContentModel> styles=GsonUtils.GsonToList(gson.toJson(roomStyleModel.getContent()),new TypeToken<List<ShaiXuanContentModel>>(){});
                        List<ShaiXuanContentModel> prom=GsonUtils.GsonToList(gson.toJson(isPromotionsModel.getContent()),new TypeToken<List<ShaiXuanContentModel>>(){});
                        List<RegionsModel> regionsModels=GsonUtils.GsonToList(gson.toJson(regions),new TypeToken<List<RegionsModel>>(){});
                        List<LinesModel> linesModels=GsonUtils.GsonToList(gson.toJson(lines),new TypeToken<List<LinesModel>>(){});
                        List<List<TreadArea>> treadAreas=new ArrayList<>();
                        int a=regionsModels.size();
                        int b=linesModels.size();
                        // One area list is built per region and one station list per line, in the
                        // same order as their parents, which keeps the index pairing that the
                        // popups depend on.
                        for(int i=0;i<a;i++){
                            List<TreadArea> treadAreas1=new ArrayList<>();
                            treadAreas1=GsonUtils.GsonToList(gson.toJson(regionsModels.get(i).getTreadArea()),new TypeToken<List<TreadArea>>(){});
                            treadAreas.add(treadAreas1);
                        }
                        List<List<LineStation>> lineStations=new ArrayList<>();
                        for(int j=0;j<b;j++){
                            List<LineStation> lineStations1=new ArrayList<>();
                            lineStations1=GsonUtils.GsonToList(gson.toJson(linesModels.get(j).getLineStation()),new TypeToken<List<LineStation>>(){});
                            lineStations.add(lineStations1);
                        }
                        // Every list travels through the Bundle under the key that case 1 reads
                        // back.
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("regionsModels",(Serializable) regionsModels);
                        bundle.putSerializable("treadAreas",(Serializable) treadAreas);
                        bundle.putSerializable("linesModels",(Serializable) linesModels);
                        bundle.putSerializable("lineStations",(Serializable) lineStations);
                        bundle.putSerializable("fujins",(Serializable) fujins);
                        bundle.putSerializable("resous",(Serializable) resous);
                        bundle.putSerializable("units",(Serializable) units);
                        bundle.putSerializable("wholes",(Serializable) wholes);
                        bundle.putSerializable("prices",(Serializable) prices);
                        bundle.putSerializable("sates",(Serializable) sates);
                        bundle.putSerializable("styles",(Serializable) styles);
                        bundle.putSerializable("prom",(Serializable) prom);
                        Message message = new Message();
                        message.what = 1;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }else {
                        Message message = new Message();
                        message.what = 5;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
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

    //保存热搜列表
    public boolean saveArray(List<String> list){
        // Writes the list to the resouList preferences as Status_size plus Status_0 up to
        // Status_{n-1}. Keys beyond the new size left by an earlier, longer list stay in place, so
        // readers must stop at Status_size. An empty list writes only Status_size 0.
        SharedPreferences sp = getActivity().getSharedPreferences("resouList", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putInt("Status_size", list.size() );

        int a=list.size();
        for(int i=0;i<a;i++)
        {
            mEdit1.remove("Status_" + i);
            mEdit1.putString("Status_"+ i, list.get(i));
        }
        // commit() writes synchronously and returns whether the write succeeded, which becomes
        // this method's result.
        return mEdit1.commit();
    }

    /**
     * Dismisses a showing popup, so its window is not left on screen after the fragment goes away.
     */
    @Override
    public void onDestroy() {
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
