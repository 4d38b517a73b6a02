/*
 * Shows a paged list of rooms for one community, with four dropdown filters (site, manner, price,
 * style) and a search entry. Each time the screen starts, getShaiXuanTiaoJian loads the filter
 * options on a worker thread and posts them to the handler as message 3. The handler then fills
 * the label arrays and search-ID lists, and calls getRoomList with the community number and any
 * saved search term. Room pages come back as message 1 (first page, new adapter) or message 2
 * (later pages, appended). Messages 0 and 9 toast a network failure or a server error. The prarm
 * map holds the current query and is read by both list loaders, while flag and tab track which
 * dropdown is open.
 */
package com.pelmetor.yueru.yueruyu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.BaseActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.HotModel;
import com.pelmetor.yueru.entity.MannerModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.RoomPriceModel;
import com.pelmetor.yueru.entity.RoomStyleModel;
import com.pelmetor.yueru.entity.ShaiXuanContentModel;
import com.pelmetor.yueru.entity.SiteModel;
import com.pelmetor.yueru.entity.YRYHouseListModel;
import com.pelmetor.yueru.entity.YRYShaiXuanModel;
import com.pelmetor.yueru.service.Activity_SR_Weituozhaofang;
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

public class Activity_YRY_HouseList extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    private RefreshListView act_yry_hl_lv;
    /**
     * Current room-list query. initPrarm resets it, a dropdown pick sets one filter, and
     * getRoomList or getReList add page and rows before each request copies it.
     */
    private Map<String, String> prarm;
    private PopupWindow popupWindow;
    /**
     * Tab number (1 site, 2 manner, 3 price, 4 style) whose dropdown was opened last; onClick
     * compares it with tabletype so a second tap on the same tab closes the dropdown.
     */
    private int tab;//记录tab类型
    private int tabletype;
    private Animation rotateAnimation;
    private ImageView empty_img;
    private TextView myText;
    /**
     * Page numbers start at 1 and each request asks for rows items; total is only set from a
     * first-page response and bounds how far onLoadingMore goes.
     */
    private int page = 1;
    private int rows = 10;
    private int total;
    /**
     * True while a dropdown from showpopupwiondow is showing; closePopup, the dropdown's close
     * icon and an item pick all set it back to false.
     */
    private boolean flag = false;//判断是否下拉过
    /**
     * Same list object the adapter displays, so message 2 can append to it and just call
     * notifyDataSetChanged.
     */
    private List<YRYHouseListModel> yryHouseListModelList;
    private Adapter_YRY_Houselist adapter_yry_houselist;
    /**
     * Each filter keeps a label array and a search-ID list built in the same order, so a dropdown
     * position indexes both.
     */
    String[] fangshi1;
    private List<String> fangshi2 = new ArrayList<>();
    String[] jiage1;
    private List<String> jiage2 = new ArrayList<>();
    String[] zhandian1;
    private List<String> zhandian2 = new ArrayList<>();
    String[] fengge1;
    private List<String> fengge2 = new ArrayList<>();
    /**
     * Raw filter options from message 3; hot is handed to the search screen as its hot-search
     * list.
     */
    private List<ShaiXuanContentModel> fangshi;
    private List<ShaiXuanContentModel> jiage;
    private List<ShaiXuanContentModel> zhandian;
    private List<ShaiXuanContentModel> fengge;
    private List<ShaiXuanContentModel> hot;
    private TextView act_yry_hl_tv_title;
    /**
     * Community number from the intent; it is sent as CommNO unless a site pick replaces it.
     */
    private String commNo;
    private String name;
    private ImageView act_yry_hl_imgfengge;
    private ImageView act_yry_hl_imgjiage;
    private ImageView act_yry_hl_imgrenshu;
    private ImageView act_yry_hl_imgzhandian;
    /**
     * Assigned to the loginCookies preferences in handler case 3, before that case starts the
     * first room request.
     */
    SharedPreferences sp;
    private View act_yry_hl_jieshao;
    private View act_yry_hl_weituo;
    private ImageView act_yry_hl_btn_back;
    private ImageView act_yry_hl_btn_find;
    private View act_yry_hl_tab1;
    private View act_yry_hl_tab2;
    private View act_yry_hl_tab3;
    private View act_yry_hl_tab4;

    /**
     * Extras from the intent, written to preferences each time a room in the list is opened.
     */
    private String operate = "";
    private String contract = "";

    /**
     * Receives results from the request threads, which never touch views themselves; the switch on
     * msg.what picks the UI update.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Sent by any request thread whose try block threw, for example on a failed
                    // connection or an unparsable reply.
                    Toast.makeText(Activity_YRY_HouseList.this, "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Clears the saved search term once a first page has arrived, so a later start
                    // lists the whole community unless a new term is saved.
                    SharedPreferences.Editor editor2 = sp.edit();
                    editor2.putString("yrysousuo", "");
                    editor2.commit();
                    // Stops the loading spinner started in initView.
                    empty_img.clearAnimation();//停止动画
                    empty_img.setVisibility(View.GONE);
                    // Kept for paging: case 2 and onLoadingMore compare page * rows against it.
                    total = msg.getData().getInt("total");
                    if (total == 0) {
                        // myText is the list's empty view, so this text only shows when no rooms
                        // came back.
                        myText.setText("暂无数据");
                    }
                    yryHouseListModelList = (List<YRYHouseListModel>) msg.getData().getSerializable("yryHouseListModels");
                    // A new adapter on every first page replaces earlier results, whether the load
                    // came from start-up, a filter pick or pull-to-refresh.
                    adapter_yry_houselist = new Adapter_YRY_Houselist(Activity_YRY_HouseList.this, yryHouseListModelList);
                    act_yry_hl_lv.setAdapter(adapter_yry_houselist);
                    // Ends the pull-to-refresh indicator.
                    act_yry_hl_lv.hideHeaderView();
                    act_yry_hl_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // operate and contract are stored under those keys before the detail
                            // screen opens.
                            final SharedPreferences.Editor editor = sp.edit();
                            editor.putString("operate", operate);
                            editor.putString("contract", contract);
                            editor.commit();
                            Intent in = new Intent(getApplicationContext(), Activity_YRY_HouseInfo.class);
                            // Positions count the list's header as 0, so position 1 is the first
                            // room at index 0.
                            in.putExtra("iRoomNo", yryHouseListModelList.get(position - 1).getIRoomNO());
                            in.putExtra("type", "putong");
                            startActivity(in);
                        }
                    });
                    break;
                case 2:
                    // Appends the next page to the shared list rather than replacing it.
                    yryHouseListModelList.addAll((List<YRYHouseListModel>) msg.getData().getSerializable("yryHouseListModels"));
                    adapter_yry_houselist.notifyDataSetChanged();
                    // Example with rows 10: after page 2 with total 15, 20 > 15 so the footer
                    // shows loading complete; with total 25, 20 is not > 25 so the footer is
                    // hidden and scrolling can load page 3.
                    if (page * rows > total) {
                        act_yry_hl_lv.loadCompleteFooterView();
                    } else {
                        act_yry_hl_lv.hideFooterView();
                    }
                    break;
                case 3:
                    sp = getSharedPreferences("loginCookies", MODE_PRIVATE);
                    // With no saved search term only the community is queried; otherwise iRoomNo
                    // also carries the term from the preferences.
                    if(sp.getString("yrysousuo", "").equals("")){
                        prarm.put("CommNO", commNo);
                        getRoomList();
                    }else {
                        prarm.put("CommNO", commNo);
                        prarm.put("iRoomNo", sp.getString("yrysousuo", ""));
                        getRoomList();
                    }
                    // getRoomList above runs on its own thread, so its reply is handled only after
                    // this case has finished filling the arrays below.
                    zhandian = (List<ShaiXuanContentModel>) msg.getData().getSerializable("sites");
                    fangshi = (List<ShaiXuanContentModel>) msg.getData().getSerializable("manners");
                    jiage = (List<ShaiXuanContentModel>) msg.getData().getSerializable("prices");
                    fengge = (List<ShaiXuanContentModel>) msg.getData().getSerializable("styles");
                    hot = (List<ShaiXuanContentModel>) msg.getData().getSerializable("hots");
                    // For each filter, the label goes into the array that the dropdown shows and
                    // the search ID into the list the pick handler reads, at the same index.
                    zhandian1 = new String[zhandian.size()];
                    int z = zhandian.size();
                    for (int i = 0; i < z; i++) {
                        zhandian1[i] = zhandian.get(i).getName();
                        zhandian2.add(zhandian.get(i).getSearchID());
                    }
                    fangshi1 = new String[fangshi.size()];
                    int f = fangshi.size();
                    for (int i = 0; i < f; i++) {
                        fangshi1[i] = fangshi.get(i).getName();
                        fangshi2.add(fangshi.get(i).getSearchID());
                    }
                    jiage1 = new String[jiage.size()];
                    int j = jiage.size();
                    for (int i = 0; i < j; i++) {
                        jiage1[i] = jiage.get(i).getName();
                        jiage2.add(jiage.get(i).getSearchID());
                    }
                    fengge1 = new String[fengge.size()];
                    int ff = fengge.size();
                    for (int i = 0; i < ff; i++) {
                        fengge1[i] = fengge.get(i).getName();
                        fengge2.add(fengge.get(i).getSearchID());
                    }
                    break;
                case 9:
                    // Shows the server's error message from a reply whose error code was not "00".
                    Toast.makeText(Activity_YRY_HouseList.this, msg.obj.toString(),
                            Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yry_houselist);
        AppThreadLogin app = (AppThreadLogin) getApplication();
        app.addActivity(this);

        commNo = getIntent().getStringExtra("commNo");
        name = getIntent().getStringExtra("name");
        operate = getIntent().getStringExtra("operate");
        contract = getIntent().getStringExtra("contract");

        // prarm must exist here because onStart, which runs after onCreate, calls initPrarm on it.
        prarm = new HashMap<>();
        initPrarm();

        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();//在oncreat之后


        // Each start drops any earlier filter pick and reloads the options, which in turn reloads
        // the first page, picking up a search term saved while away.
        initPrarm();
        getShaiXuanTiaoJian();
    }

    /**
     * Binds views, registers this activity for every clickable control and the list's refresh
     * callbacks, and starts the loading spinner.
     */
    private void initView() {
        act_yry_hl_tv_title = (TextView) findViewById(R.id.act_yry_hl_tv_title);
        act_yry_hl_tv_title.setText(name);
        act_yry_hl_imgzhandian = (ImageView) findViewById(R.id.act_yry_hl_imgzhandian);
        act_yry_hl_imgrenshu = (ImageView) findViewById(R.id.act_yry_hl_imgrenshu);
        act_yry_hl_imgjiage = (ImageView) findViewById(R.id.act_yry_hl_imgjiage);
        act_yry_hl_imgfengge = (ImageView) findViewById(R.id.act_yry_hl_imgfengge);
        myText = (TextView) findViewById(R.id.myText);
        act_yry_hl_btn_back = (ImageView) findViewById(R.id.act_yry_hl_btn_back);
        act_yry_hl_btn_back.setOnClickListener(this);
        act_yry_hl_btn_find = (ImageView) findViewById(R.id.act_yry_hl_btn_find);
        act_yry_hl_btn_find.setOnClickListener(this);
        act_yry_hl_tab1 = findViewById(R.id.act_yry_hl_tab1);
        act_yry_hl_tab1.setOnClickListener(this);
        act_yry_hl_tab2 = findViewById(R.id.act_yry_hl_tab2);
        act_yry_hl_tab2.setOnClickListener(this);
        act_yry_hl_tab3 = findViewById(R.id.act_yry_hl_tab3);
        act_yry_hl_tab3.setOnClickListener(this);
        act_yry_hl_tab4 = findViewById(R.id.act_yry_hl_tab4);
        act_yry_hl_tab4.setOnClickListener(this);
        act_yry_hl_lv = (RefreshListView) findViewById(R.id.act_yry_hl_lv);
        act_yry_hl_lv.setOnRefreshListener(this);
        empty_img = (ImageView)findViewById(R.id.empty_img);
        //得到一个自定义的动画对象
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        //使用ImageView的startAnimation方法让动画执行
        empty_img.startAnimation(rotateAnimation);
        // The empty view shows myText whenever the adapter has no rows, including before the first
        // reply.
        act_yry_hl_lv.setEmptyView(myText);

        act_yry_hl_weituo = findViewById(R.id.act_yry_hl_weituo);
        act_yry_hl_weituo.setOnClickListener(this);
        act_yry_hl_jieshao = findViewById(R.id.act_yry_hl_jieshao);
        act_yry_hl_jieshao.setOnClickListener(this);

    }

    /**
     * Empties every filter value; IRoomType is removed instead of emptied, so requests only carry
     * it after a manner pick. Callers put the real CommNO back afterwards.
     */
    private void initPrarm() {
        prarm.put("CommNO", "");
        prarm.put("IRoomTypeItems", "");
        prarm.put("Price", "");
        prarm.put("PriceEnd", "");
        prarm.put("StyleCode", "");
        prarm.put("iRoomNo", "");
        prarm.remove("IRoomType");
    }

    /**
     * Resets all four tab arrows to the closed state; callers then mark the active tab's arrow as
     * open.
     */
    private void initBtn() {
        act_yry_hl_imgzhandian.setBackgroundResource(R.drawable.xiala);
        act_yry_hl_imgrenshu.setBackgroundResource(R.drawable.xiala);
        act_yry_hl_imgjiage.setBackgroundResource(R.drawable.xiala);
        act_yry_hl_imgfengge.setBackgroundResource(R.drawable.xiala);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_yry_hl_btn_back:
                finish();
                break;
            case R.id.act_yry_hl_btn_find:
                Intent in = new Intent(this, Activity_YRY_SouSuo.class);
                // hot is null until the filter options have arrived.
                in.putExtra("hot", (Serializable) hot);
                startActivity(in);
                break;
            case R.id.act_yry_hl_tab1:
                tabletype = 1;
                if (flag == true) {
                    if (tab == tabletype) {
                        closePopup();
                        initBtn();
                    } else {

                        closePopup();
                        // If the options have not loaded yet, zhandian1 is null and the dropdown
                        // opens with no items.
                        showpopupwiondow(zhandian1, 1);
                        initBtn();
                        act_yry_hl_imgzhandian.setBackgroundResource(R.drawable.shangzai);
                    }
                } else {
                    showpopupwiondow(zhandian1, 1);
                    initBtn();
                    act_yry_hl_imgzhandian.setBackgroundResource(R.drawable.shangzai);
                }
                break;
            case R.id.act_yry_hl_tab2:
                tabletype = 2;
                if (flag == true) {
                    if (tab == tabletype) {
                        closePopup();
                        initBtn();
                    } else {

                        closePopup();
                        showpopupwiondow(fangshi1, 2);
                        initBtn();
                        act_yry_hl_imgrenshu.setBackgroundResource(R.drawable.shangzai);
                    }
                } else {
                    showpopupwiondow(fangshi1, 2);
                    initBtn();
                    act_yry_hl_imgrenshu.setBackgroundResource(R.drawable.shangzai);
                }
                break;
            case R.id.act_yry_hl_tab3:
                tabletype = 3;
                if (flag == true) {
                    if (tab == tabletype) {
                        closePopup();
                        initBtn();
                    } else {

                        closePopup();
                        showpopupwiondow(jiage1, 3);
                        initBtn();
                        act_yry_hl_imgjiage.setBackgroundResource(R.drawable.shangzai);
                    }
                } else {
                    showpopupwiondow(jiage1, 3);
                    initBtn();
                    act_yry_hl_imgjiage.setBackgroundResource(R.drawable.shangzai);
                }
                break;
            case R.id.act_yry_hl_tab4:
                tabletype = 4;
                if (flag == true) {
                    if (tab == tabletype) {
                        closePopup();
                        initBtn();
                    } else {

                        closePopup();
                        showpopupwiondow(fengge1, 4);
                        initBtn();
                        act_yry_hl_imgfengge.setBackgroundResource(R.drawable.shangzai);
                    }
                } else {
                    showpopupwiondow(fengge1, 4);
                    initBtn();
                    act_yry_hl_imgfengge.setBackgroundResource(R.drawable.shangzai);
                }
                break;
            case R.id.act_yry_hl_weituo:
                // Opens the entrusted house-finding screen with no extras.
                Intent w = new Intent(getApplicationContext(), Activity_SR_Weituozhaofang.class);
                startActivity(w);
                break;
            case R.id.act_yry_hl_jieshao:
                // The introduction screen gets the same community number and name this screen was
                // opened with.
                Intent in1 = new Intent(getApplicationContext(), Activity_YRY_GongYuJieShao.class);
                in1.putExtra("commNo", commNo);
                in1.putExtra("name", name);
                startActivity(in1);
                break;

            default:
                break;
        }
    }

    private void closePopup() {
        // Only reached when flag is true, which showpopupwiondow sets after assigning popupWindow.
        popupWindow.dismiss();
        flag = false;
    }

    //下拉框
    private void showpopupwiondow(final String[] items, final int tabType) {
        // Records the open state first so the next tab tap can tell which dropdown is showing.
        flag = true;
        tab = tabType;
        //加载弹出框的布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_popupwindow_top, null);
        //设置宽高
        popupWindow = new PopupWindow(contentView);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //关闭下拉框
        ImageView act_popup_topiv = (ImageView) contentView.findViewById(R.id.act_popup_topiv);
        // The close icon hides the dropdown without changing the query.
        act_popup_topiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initBtn();
                flag = false;
            }
        });
        //下拉框
        ListView popupwindow_toplv = (ListView) contentView.findViewById(R.id.popupwindow_toplv);
        List<Map<String, String>> list = new ArrayList<>();
        // A null items array counts as zero entries, so the dropdown is just empty.
        for (int i = 0, count = items == null ? 0 : items.length; i < count; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("text", items[i]);
            list.add(map);
        }
        //adapter绑定数据
        SimpleAdapter adapter = new SimpleAdapter(this.getApplicationContext(), list, R.layout.item_popupwindowyry, new String[]{"text"}, new int[]{R.id.item_popupwindowtv});
        popupwindow_toplv.setAdapter(adapter);
        //监听事件
        popupwindow_toplv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick resets every filter first, so only the chosen one applies, then restores
                // the community number before overriding one value.
                popupWindow.dismiss();
                flag = false;
                initBtn();
                initPrarm();
                prarm.put("CommNO", commNo);
                switch (tabType){
                    case 1:
                        // A site pick sends that site's search ID as CommNO instead of the
                        // community number.
                        prarm.put("CommNO", zhandian2.get(position));
                        break;
                    case 2:
                        prarm.put("IRoomType", fangshi2.get(position));
                        break;
                    case 3:
                        // Price search IDs hold start and end split at the first comma, e.g.
                        // "1000,2000" gives Price "1000" and PriceEnd "2000"; the 全部 entry sends
                        // both empty.
                        if(!jiage1[position].equals("全部")){
                            prarm.put("Price", jiage2.get(position).substring(0, jiage2.get(position).indexOf(",")));
                            prarm.put("PriceEnd", jiage2.get(position).substring(jiage2.get(position).indexOf(",") + 1, jiage2.get(position).length()));
                        }else {
                            prarm.put("Price", "");
                            prarm.put("PriceEnd", "");
                        }
                        break;
                    case 4:
                        prarm.put("StyleCode", fengge2.get(position));
                        break;
                    default:
                        break;
                }
                getRoomList();
            }
        });
        // Every dropdown is anchored under the first tab, so all four open at the same place.
        popupWindow.showAsDropDown(act_yry_hl_tab1);
    }


    /**
     * Loads page 1 for the current query and posts message 1 with the rooms and total, 9 on a
     * server error, or 0 on any exception.
     */
    private void getRoomList() {
        page = 1;
        prarm.put("page", String.valueOf(page));
        prarm.put("rows", String.valueOf(rows));
        // The thread works on a copy, so prarm can change on the main thread while this request is
        // running.
        final Map<String, String> request = new HashMap<>(prarm);
        new Thread() {
            @Override
            public void run() {
                try {

                    UrlUtil urlUtil = new UrlUtil();
                    String url = urlUtil.yryHomeListUrl();//接口Url
                    HttpRequest httpRequest = new HttpRequest(url);
                    String result = httpRequest.postHttpRequest(request);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(result, ResultModel.class);
                    // "00" is the only error code treated as success.
                    if (resultModel.getErrorCode().equals("00")) {
                        //数据解析
                        Object rows = resultModel.getRows();
                        List<YRYHouseListModel> yryHouseListModels = GsonUtils.GsonToList(gson.toJson(rows), new TypeToken<List<YRYHouseListModel>>() {
                        });
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("yryHouseListModels", (Serializable) yryHouseListModels);
                        bundle.putInt("total", resultModel.getTotal());
                        new LogUtil("获取到的悦如寓房间数===", "" + resultModel.getTotal(), Log.DEBUG);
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

    private void getReList() {
        // Unlike getRoomList, this keeps the page that onLoadingMore already advanced and posts
        // message 2 without a total.
        prarm.put("page", String.valueOf(page));
        prarm.put("rows", String.valueOf(rows));
        final Map<String, String> request = new HashMap<>(prarm);
        new Thread() {
            @Override
            public void run() {
                try {

                    UrlUtil urlUtil = new UrlUtil();
                    String url = urlUtil.yryHomeListUrl();//接口Url
                    HttpRequest httpRequest = new HttpRequest(url);
                    String result = httpRequest.postHttpRequest(request);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(result, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {
                        //数据解析
                        Object rows = resultModel.getRows();
                        List<YRYHouseListModel> yryHouseListModels = GsonUtils.GsonToList(gson.toJson(rows), new TypeToken<List<YRYHouseListModel>>() {
                        });
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("yryHouseListModels", (Serializable) yryHouseListModels);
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
     * Pull-to-refresh reloads page 1 with the query from the last filter pick or start.
     */
    @Override
    public void onDownPullRefresh() {
        //刷新数据
        getRoomList();

    }

    @Override
    public void onLoadingMore() {
        // page is advanced first; (page - 1) * rows is then the number of items already requested.
        // Example with total 25: page 2 gives 10 < 25 and loads, page 3 gives 20 < 25 and loads,
        // page 4 gives 30 and only shows the complete footer.
        page++;
        if (((page - 1) * rows) < total) {
            getReList();
        } else {
            act_yry_hl_lv.loadCompleteFooterView();
        }
    }

    /**
     * Fetches all filter options in one request on a worker thread and posts message 3, 9 or 0
     * like the room loaders.
     */
    private void getShaiXuanTiaoJian() {
        new Thread() {
            @Override
            public void run() {
                try {

                    // An empty local map shadows the field, so this request carries no parameters.
                    Map<String, String> prarm = new HashMap<>();
                    UrlUtil urlUtil = new UrlUtil();
                    String url = urlUtil.getYRYChoseTypeUrl();//接口Url
                    HttpRequest httpRequest = new HttpRequest(url);
                    String result = httpRequest.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(result, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {
                        //数据解析
                        Object rows = resultModel.getRows();
                        // The reply is unpacked in steps: rows becomes the options model, each
                        // section becomes its own model, and each section's content becomes a list
                        // of options.
                        YRYShaiXuanModel yryShaiXuanModel = gson.fromJson(gson.toJson(rows), YRYShaiXuanModel.class);
                        Object site = yryShaiXuanModel.getSite();
                        Object manner = yryShaiXuanModel.getManner();
                        Object roomPrice = yryShaiXuanModel.getRoomPrice();
                        Object style = yryShaiXuanModel.getStyle();
                        Object hot = yryShaiXuanModel.getHot();

                        SiteModel siteModel = gson.fromJson(gson.toJson(site), SiteModel.class);
                        MannerModel mannerModel = gson.fromJson(gson.toJson(manner), MannerModel.class);
                        RoomPriceModel roomPriceModel = gson.fromJson(gson.toJson(roomPrice), RoomPriceModel.class);
                        RoomStyleModel roomStyleModel = gson.fromJson(gson.toJson(style), RoomStyleModel.class);
                        HotModel hotModel = gson.fromJson(gson.toJson(hot), HotModel.class);

                        List<ShaiXuanContentModel> sites = GsonUtils.GsonToList(gson.toJson(siteModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                        });
                        List<ShaiXuanContentModel> manners = GsonUtils.GsonToList(gson.toJson(mannerModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                        });
                        List<ShaiXuanContentModel> prices = GsonUtils.GsonToList(gson.toJson(roomPriceModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                        });
                        List<ShaiXuanContentModel> styles = GsonUtils.GsonToList(gson.toJson(roomStyleModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                        });
                        List<ShaiXuanContentModel> hots = GsonUtils.GsonToList(gson.toJson(hotModel.getContent()), new TypeToken<List<ShaiXuanContentModel>>() {
                        });
                        new LogUtil("悦如寓热搜的数据====", "" + hots.size(), Log.DEBUG);

                        Bundle bundle = new Bundle();
                        // These keys match the ones handler case 3 reads back.
                        bundle.putSerializable("sites", (Serializable) sites);
                        bundle.putSerializable("manners", (Serializable) manners);
                        bundle.putSerializable("prices", (Serializable) prices);
                        bundle.putSerializable("styles", (Serializable) styles);
                        bundle.putSerializable("hots", (Serializable) hots);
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

}
