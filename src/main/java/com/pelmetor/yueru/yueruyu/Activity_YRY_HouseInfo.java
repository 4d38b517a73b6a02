/*
 * Shows one rental room's detail page. onCreate reads the room number and type from the starting
 * Intent, binds the views and starts two worker threads: one fetches the room detail and one
 * fetches the payment options. Each worker posts a Message to the handler field, and its what code
 * picks the update run on the main thread: 1 fills the texts, banner and facility grid, 2 updates
 * the favourite icon, 3 stores the payment options, 9 shows the server's text and 0 a generic
 * network error. Button clicks read the state those messages leave behind, so sharing and paying
 * do nothing until that data has arrived. Favouriting starts a third worker; both it and signing
 * first send users without a stored login cookie to the login screen.
 */
package com.pelmetor.yueru.yueruyu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.BaseActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.FuKuanModel;
import com.pelmetor.yueru.entity.PicsListModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.YRYRoomInfo;
import com.pelmetor.yueru.entity.YRYRoomModel;
import com.pelmetor.yueru.findHouse.Activity_FH_QianYue_XinXiRenZheng;
import com.pelmetor.yueru.login.Activity_Login;
import com.pelmetor.yueru.util.GlideImageLoader;
import com.pelmetor.yueru.util.GlideImageLoders;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LetterSpacingTextView;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.MyGridView;
import com.pelmetor.yueru.util.StringUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener itself, so the single onClick switch on view id serves the back,
 * favourite, share, pay, steward and sign controls that initView registers.
 */
public class Activity_YRY_HouseInfo extends BaseActivity implements View.OnClickListener{
    //声明UI控件
    private ImageView act_yry_hi_back,act_yry_hi_btn_shoucang,act_yry_hi_btn_fenxiang;
    /**
     * Page banner; initView sets its height from the screen width, and its images come from
     * message 1.
     */
    private Banner act_yry_hi_banner;
    /**
     * Detail texts, all written in handler case 1 from the deserialized room info;
     * act_yry_hi_qianyue only shows the sign text and has no click listener.
     */
    private TextView act_yry_hi_tv_name,act_yry_hi_tv_price,act_yry_hi_tv_mianji,act_yry_hi_tv_jushi,
                     act_yry_hi_tv_fengge,act_yry_hi_tv_louceng,act_yry_hi_tv_chaoxiang,act_yry_hi_tv_bianhao, act_yry_hi_tv_ruzhuriqi,act_yry_hi_qianyue;
    /**
     * Kept as plain View because only click handling and enabling are needed; the sign view is
     * enabled or disabled by the server's sign flag.
     */
    private View act_yry_hi_btn_lianxiguanjia, act_yry_hi_btn_lijiqianyue;
    /**
     * Opens the payment popup once message 3 has stored at least one option.
     */
    private Button act_yry_hi_btn_fukuan;
    /**
     * Facility grid, filled by a SimpleAdapter that handler case 1 builds.
     */
    private MyGridView act_yry_hi_gv;

    /**
     * Assigned only by the three show methods and null until the first popup opens.
     */
    private PopupWindow popupWindow;

    /**
     * Per-cell data for the facility grid: each map has a "name" key and, for recognised
     * facilities, an "img" drawable id; case 1 rebuilds the list.
     */
    private Map<String,Object> map;
    private ArrayList<Map<String,Object>>  list;
    //获取缓存的数据
    SharedPreferences sp;
    //声明请求参数
    private Map<String, String> prarm = new HashMap<>();
    /**
     * name and phone are the steward's details, copied from the room info in case 1 and handed to
     * showGuanJiaPop; iRoomNo and type come from the starting Intent and go on to the signing
     * screen.
     */
    private String phone,name,iRoomNo,qianyue,type;
    /**
     * Server flag, stored in case 1, that decides whether the sign view is enabled.
     */
    private boolean qianyuetag;
    //声明接受房间信息对象
    private YRYRoomInfo yryRoomInfo;
    /**
     * Relative picture paths in server order; the page banner uses them as stored, and the picture
     * popup prefixes them with the upload host.
     */
    private List<String> lists = new ArrayList<>();
    /**
     * Payment options from getPayType; null until message 3 arrives.
     */
    private List<FuKuanModel> fuKuanModelList;
    //分享相关
    private SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
    /**
     * Replaced by a new ShareAction on every share click.
     */
    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android refuses a window feature request once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉标题栏
        setContentView(R.layout.activity_yry_houseinfo);
        AppThreadLogin app = (AppThreadLogin) getApplication();
        app.addActivity(this);
        //获取房间编号
        iRoomNo = getIntent().getStringExtra("iRoomNo");
        //获取类型
        type = getIntent().getStringExtra("type");
        //获取缓存的数据
        sp = getSharedPreferences("loginCookies",MODE_PRIVATE);
        new LogUtil("合同账单号=====",sp.getString("contract",""),Log.DEBUG);
        // Views are bound before any request starts, so the handler never touches an unbound view;
        // sp is read earlier because getHouseInfo's thread puts the stored cookie into its
        // request.
        initView();
        // The two requests run on separate threads and may answer in either order. Message 3 only
        // stores a list, so the order does not change what is shown.
        getHouseInfo();
        getPayType();
    }

    /**
     * Binds the views, registers this activity as click listener on six controls and sizes the
     * banner before the first layout pass.
     */
    private void initView() {
        act_yry_hi_tv_name = (TextView)findViewById(R.id.act_yry_hi_tv_name);
        act_yry_hi_tv_price = (TextView)findViewById(R.id.act_yry_hi_tv_price);
        act_yry_hi_tv_mianji = (TextView)findViewById(R.id.act_yry_hi_tv_mianji);
        act_yry_hi_tv_jushi = (TextView)findViewById(R.id.act_yry_hi_tv_jushi);
        act_yry_hi_tv_fengge = (TextView)findViewById(R.id.act_yry_hi_tv_fengge);
        act_yry_hi_tv_louceng = (TextView)findViewById(R.id.act_yry_hi_tv_louceng);
        act_yry_hi_tv_chaoxiang = (TextView)findViewById(R.id.act_yry_hi_tv_chaoxiang);
        act_yry_hi_tv_bianhao = (TextView)findViewById(R.id.act_yry_hi_tv_bianhao);
        act_yry_hi_tv_ruzhuriqi = (TextView)findViewById(R.id.act_yry_hi_tv_ruzhuriqi);
        act_yry_hi_btn_lianxiguanjia = findViewById(R.id.act_yry_hi_btn_lianxiguanjia);
        act_yry_hi_btn_lianxiguanjia.setOnClickListener(this);
        act_yry_hi_btn_lijiqianyue = findViewById(R.id.act_yry_hi_btn_lijiqianyue);
        act_yry_hi_btn_lijiqianyue.setOnClickListener(this);
        act_yry_hi_back = (ImageView)findViewById(R.id.act_yry_hi_back);
        act_yry_hi_back.setOnClickListener(this);
        act_yry_hi_btn_shoucang = (ImageView)findViewById(R.id.act_yry_hi_btn_shoucang);
        act_yry_hi_btn_shoucang.setOnClickListener(this);
        act_yry_hi_btn_fenxiang = (ImageView)findViewById(R.id.act_yry_hi_btn_fenxiang);
        act_yry_hi_btn_fenxiang.setOnClickListener(this);
        act_yry_hi_btn_fukuan = (Button)findViewById(R.id.act_yry_hi_btn_fukuan);
        act_yry_hi_btn_fukuan.setOnClickListener(this);
        act_yry_hi_qianyue = (TextView)findViewById(R.id.act_yry_hi_qianyue);
        act_yry_hi_banner = (Banner)findViewById(R.id.act_yry_hi_banner);
        //设置轮播图的高度
        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display in pixels.
        int width  = wm.getDefaultDisplay().getWidth();
        new LogUtil("获取屏幕的宽度===",""+width,Log.DEBUG);
        // Keeps the banner's height at 0.466 of the screen width, truncated to int: a 1080 px wide
        // screen gives 1080 * 0.466 = 503.28, so 503 px. Changing the existing params object works
        // because no layout pass has run yet.
        act_yry_hi_banner.getLayoutParams().height = (int) (width * 0.466);//轮播图比例

        act_yry_hi_gv = (MyGridView)findViewById(R.id.act_yry_hi_gv);

    }

    //大图popupwindow
    private void showPopupWindowImg() {
        // Each stored picture path gets the upload host prepended for this popup's banner, while
        // the page banner receives the paths as stored. Both banners use the number indicator, a
        // 5000 ms delay and a centred indicator.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_popupimg, null);
        // Width matches the parent and height wraps the content; the popup is closed by a click on
        // its banner.
        popupWindow = new PopupWindow(contentView);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        List<String> list = new ArrayList<>();
        // Called on every page-banner click, so the URL list is rebuilt from lists each time; an
        // empty lists gives an empty popup banner.
        for (int i = 0; i < lists.size(); i++) {
            list.add("http://upload.rental-app.example"+lists.get(i));
            new LogUtil("图片源===","http://upload.rental-app.example"+lists.get(i),Log.DEBUG);
        }
        //设置图片banner轮播
        Banner act_pop_img = (Banner) contentView.findViewById(R.id.act_popup_img);
        act_pop_img.setBannerStyle(BannerConfig.NUM_INDICATOR);
        act_pop_img.setImageLoader(new GlideImageLoders());
        act_pop_img.setImages(list);
        act_pop_img.setBannerAnimation(Transformer.Default);
        act_pop_img.isAutoPlay(true);
        act_pop_img.setDelayTime(5000);
        act_pop_img.setIndicatorGravity(BannerConfig.CENTER);
        act_pop_img.start();
        //添加图片轮播监听
        act_pop_img.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                if (position < 100){
                    popupWindow.dismiss();
                }
            }
        });
        // Anchored under the back button with a 30 px downward offset, like the other two popups.
        popupWindow.showAsDropDown(act_yry_hi_back,0,30);

    }

    //按钮点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_yry_hi_back:
                onBackPressed();
                break;
            case R.id.act_yry_hi_btn_shoucang:
                // Reads the cookie at click time, so a login finished after this page opened
                // counts; a missing or empty cookie sends the user to the login screen instead of
                // toggling the favourite.
                sp = getSharedPreferences("loginCookies",MODE_PRIVATE);
                if (sp.getString("cookies","").equals("")){
                    Intent intent = new Intent(getApplicationContext(), Activity_Login.class);
                    intent.putExtra("actName",new StringUtil(Activity_YRY_HouseInfo.this.toString()).getActName());
                    startActivity(intent);
                }else {
                    getShouCang();
                }
                break;
            case R.id.act_yry_hi_btn_fenxiang:
                // Sharing needs the room info from message 1; before it arrives the click does
                // nothing.
                if (yryRoomInfo == null) break;
                // Thumbnail address: the picture base from UrlUtil.postPic() joined to the room's
                // cover picture path.
                String url = UrlUtil.postPic()+ yryRoomInfo.getPic();
                UMImage image = new UMImage(this, url);
                String url1 ="http://m.rental-app.example/Room/RoomInfo?iroomNo="+yryRoomInfo.getIRoomNO();
                UMWeb web = new UMWeb(url1);
                // Built the same way as the page title: community name, building number, unit and
                // room order joined with slashes.
                web.setTitle(""+yryRoomInfo.getCommName()+yryRoomInfo.getBuildingNO()+"/"+yryRoomInfo.getUnitNO()+"/"+yryRoomInfo.getOrderNO()+"房间");//标题
                web.setThumb(image);  //缩略图
                web.setDescription(yryRoomInfo.getIRoomAddress());//描述

                //新建分享ShareAction对象
                mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web).setCallback(umShareListener);
                mShareAction.open();
                break;
            case R.id.act_yry_hi_btn_fukuan:
                // showPopupWindow reads entry 0 without a size check, and this guard is what keeps
                // that read in range.
                if (fuKuanModelList == null || fuKuanModelList.isEmpty()) break;
                showPopupWindow(fuKuanModelList);
                break;
            case R.id.act_yry_hi_btn_lianxiguanjia:
                //显示管家信息
                showGuanJiaPop(name,phone,1);
                break;
            case R.id.act_yry_hi_btn_lijiqianyue:
                // Same login check as the favourite button, made at click time.
                sp = getSharedPreferences("loginCookies",MODE_PRIVATE);
                if (sp.getString("cookies","").equals("")){
                    Intent intent = new Intent(getApplicationContext(), Activity_Login.class);
                    intent.putExtra("actName",new StringUtil(Activity_YRY_HouseInfo.this.toString()).getActName());
                    startActivity(intent);
                }else {
                    // Forwards the room number and type from this screen's Intent, plus the stored
                    // operate and contract preference values, each defaulting to an empty string.
                    Intent intent = new Intent(getApplicationContext(), Activity_FH_QianYue_XinXiRenZheng.class);
                    intent.putExtra("iRoomNo",iRoomNo);
                    intent.putExtra("type",type);
                    intent.putExtra("operate",sp.getString("operate",""));
                    intent.putExtra("contract",sp.getString("contract",""));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 分享监听回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Toast.makeText(Activity_YRY_HouseInfo.this, "开始分享", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat","platform"+platform);

            Toast.makeText(Activity_YRY_HouseInfo.this, " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(Activity_YRY_HouseInfo.this, " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(Activity_YRY_HouseInfo.this, " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    //付款popupwindow
    private void showPopupWindow(List<FuKuanModel> list) {
        // Fills up to four fixed rows from entries 0 to 3; rows past the list's end stay empty,
        // and entries past the fourth are not shown. The popupWindow field is shared by all three
        // popups: each show replaces it, and every close handler dismisses whatever the field
        // holds at click time.
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_popupwindowfukuan, null);
        // Inflated with the application context and sized to fill the screen both ways, unlike the
        // picture popup, whose height wraps its content.
        popupWindow = new PopupWindow(contentView);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        TextView act_popfukuantv1 = (TextView) contentView.findViewById(R.id.act_popfukuantv1);
        act_popfukuantv1.setText(list.get(0).getTypeName());
        TextView act_popfukuantv2 = (TextView) contentView.findViewById(R.id.act_popfukuantv2);
        // Each row shows the type name, the price with a per-month suffix and the first-payment
        // value with a month suffix; price 1500 and first price 3 give "1500/月" and "3月".
        act_popfukuantv2.setText(list.get(0).getPrice()+"/月");
        TextView act_popfukuantv3 = (TextView) contentView.findViewById(R.id.act_popfukuantv3);
        act_popfukuantv3.setText(list.get(0).getFistPrice()+"月");
        // The size checks keep rows 2 to 4 within the list: a two-entry list fills rows 1 and 2
        // and leaves rows 3 and 4 with their layout text.
        if (list.size() > 1) {
        TextView act_popfukuantv4 = (TextView) contentView.findViewById(R.id.act_popfukuantv4);
        act_popfukuantv4.setText(list.get(1).getTypeName());
        TextView act_popfukuantv5 = (TextView) contentView.findViewById(R.id.act_popfukuantv5);
        act_popfukuantv5.setText(list.get(1).getPrice()+"/月");
        TextView act_popfukuantv6 = (TextView) contentView.findViewById(R.id.act_popfukuantv6);
        act_popfukuantv6.setText(list.get(1).getFistPrice()+"月");
        }

        if (list.size() > 2) {
        TextView act_popfukuantv7 = (TextView) contentView.findViewById(R.id.act_popfukuantv7);
        act_popfukuantv7.setText(list.get(2).getTypeName());
        TextView act_popfukuantv8 = (TextView) contentView.findViewById(R.id.act_popfukuantv8);
        act_popfukuantv8.setText(list.get(2).getPrice()+"/月");
        TextView act_popfukuantv9 = (TextView) contentView.findViewById(R.id.act_popfukuantv9);
        act_popfukuantv9.setText(list.get(2).getFistPrice()+"月");
        }
        if (list.size() > 3) {
        TextView act_popfukuantv10 = (TextView) contentView.findViewById(R.id.act_popfukuantv10);
        act_popfukuantv10.setText(list.get(3).getTypeName());
        TextView act_popfukuantv11 = (TextView) contentView.findViewById(R.id.act_popfukuantv11);
        act_popfukuantv11.setText(list.get(3).getPrice()+"/月");
        TextView act_popfukuantv12 = (TextView) contentView.findViewById(R.id.act_popfukuantv12);
        act_popfukuantv12.setText(list.get(3).getFistPrice()+"月");
        }


        // The confirm label only closes the popup; no option is chosen or sent anywhere.
        TextView act_popfukuansure = (TextView) contentView.findViewById(R.id.act_popfukuansure);
        act_popfukuansure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.showAsDropDown(act_yry_hi_back,0,30);
    }

    //获取房间信息
    private void getHouseInfo() {
        // Network and parsing run off the main thread; the results reach views and fields only
        // through handler messages.
        new Thread(){
            @Override
            public void run() {
                try {
                    // Writes into the prarm field rather than a local map; no other method uses
                    // that field, and each run overwrites the same two keys.
                    prarm.put("iroomNo",iRoomNo);
                    prarm.put("LoginKey",sp.getString("cookies",""));
                    HttpRequest httpRequest = new HttpRequest(UrlUtil.getYRYHomeDetailUrl());
                    // Blocks this worker thread until the server answers or the request throws.
                    String roomdetail = httpRequest.postHttpRequest(prarm);

                    new LogUtil("安居寓房间详情====",roomdetail,Log.DEBUG);
                    Gson gson = new Gson();
                    // A null response makes fromJson return null, and the exception that follows
                    // ends in message 0, like any network or parse failure.
                    ResultModel resultModel = gson.fromJson(roomdetail,ResultModel.class);
                    // Error code "00" marks success; any other code sends message 9 carrying the
                    // server's error text.
                    if (resultModel.getErrorCode().equals("00")){
                        Object object = resultModel.getObjectData();
                        // objectData arrives in Gson's generic map form, so it is written back to
                        // JSON and parsed again as the typed model; the same round trip turns
                        // vRoomInfo and picList into their own types.
                        YRYRoomModel yryRoomModel = gson.fromJson(gson.toJson(object),YRYRoomModel.class);
                        String btn = yryRoomModel.getRoomSignText();
                        // btn and btntv both take the sign text, so message 1 carries the same
                        // string under two keys.
                        String btntv = yryRoomModel.getRoomSignText();
                        boolean btnsign = yryRoomModel.isRoomSign();
                        boolean coll = yryRoomModel.isCollection();
                        Object roominfo = yryRoomModel.getVRoomInfo();
                        YRYRoomInfo yryRoomInfo = gson.fromJson(gson.toJson(roominfo),YRYRoomInfo.class);
                        Object pics = yryRoomModel.getPicList();
                        // The anonymous TypeToken subclass keeps the generic List<PicsListModel>
                        // type for GsonUtils to deserialize into.
                        TypeToken<List<PicsListModel>>typeToken = new TypeToken<List<PicsListModel>>() {
                        };
                        List<PicsListModel> picsListModels = GsonUtils.GsonToList(gson.toJson(pics),typeToken);
                        // Bundle values must be Serializable. The cast below assumes GsonUtils
                        // returns a serializable list, and a failing cast is caught below and
                        // becomes message 0.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("roomInfo",yryRoomInfo);
                        bundle.putSerializable("picsListModels", (Serializable) picsListModels);
                        bundle.putString("btn",btn);
                        bundle.putBoolean("btnsign",btnsign);
                        bundle.putString("btntv",btntv);
                        bundle.putBoolean("coll",coll);
                        Message message = new Message();
                        // what 1 selects the full page update in handleMessage.
                        message.what=1;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }else {
                        Message message = new Message();
                        message.what=9;
                        message.obj=resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what=0;
                    handler.sendMessage(message);
                }
                // Thread.run does nothing without a Runnable target, so this call only returns.
                super.run();
            }
        }.start();
    }

    //取消/添加收藏
    private void getShouCang() {
        // Asks the server to add or remove the favourite; the response text, not a flag, tells
        // handler case 2 which state resulted.
        new Thread(){
            @Override
            public void run() {
                try {
                    // Local map, separate from the prarm field that getHouseInfo fills.
                    Map<String,String> prarm = new HashMap<>();
                    prarm.put("iroomNo",iRoomNo);
                    prarm.put("LoginKey",sp.getString("cookies",""));
                    HttpRequest httpRequest = new HttpRequest(UrlUtil.checkRoomUrl());
                    String collection = httpRequest.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(collection,ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")){
                        // On success the outcome text travels in errorMsg, which case 2 compares
                        // with a fixed success literal.
                        String togson = resultModel.getErrorMsg();
                        Message message = new Message();
                        message.what=2;
                        message.obj=togson;
                        handler.sendMessage(message);
                    }else {
                        Message message = new Message();
                        message.what=9;
                        message.obj=resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what=0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }

    /**
     * Fetches the payment options for this room without sending the login cookie; they arrive in
     * the result's rows, not in objectData.
     */
    private void getPayType() {
        //获取支付方式
        new Thread(){
            @Override
            public void run() {
                try {
                    Map<String,String> prarm = new HashMap<>();
                    prarm.put("iroomNo",iRoomNo);
                    HttpRequest httpRequest = new HttpRequest(UrlUtil.getPayFashionUrl());
                    String paytype = httpRequest.postHttpRequest(prarm);
                    Log.i("request",paytype);

                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(paytype,ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")){
                        Object object = resultModel.getRows();
                        TypeToken<List<FuKuanModel>>typeToken = new TypeToken<List<FuKuanModel>>() {
                        };
                        // Same TypeToken round trip as the picture list, here producing
                        // FuKuanModel entries.
                        List<FuKuanModel> fuKuanModels = GsonUtils.GsonToList(gson.toJson(object),typeToken);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("fuKuanModels", (Serializable) fuKuanModels);
                        Message message = new Message();
                        // Message 3 only stores the list; nothing is drawn until the pay button is
                        // pressed.
                        message.what=3;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }else {
                        Message message = new Message();
                        message.what=9;
                        message.obj=resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what=0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }

    //更新UI
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // Reached by any exception in one of the three workers.
                    Toast.makeText(Activity_YRY_HouseInfo.this, "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // yryRoomInfo, name and phone set here are what later share and steward clicks
                    // read.
                    yryRoomInfo = (YRYRoomInfo) msg.getData().getSerializable("roomInfo");
                    qianyue = msg.getData().getString("btn");
                    qianyuetag = msg.getData().getBoolean("btnsign");
                    name = yryRoomInfo.getReceiveManName();//管家姓名
                    phone = yryRoomInfo.getReceiveManMobile();//管家电话
                    boolean coll = msg.getData().getBoolean("coll");
                    // The server's favourite flag picks the filled (like1) or empty (like) icon;
                    // case 2 uses the same pair.
                    if (coll==true){//收藏
                        act_yry_hi_btn_shoucang.setBackgroundResource(R.drawable.like1);
                    }else {
                        act_yry_hi_btn_shoucang.setBackgroundResource(R.drawable.like);
                    }
                    List<PicsListModel> picsListModels = (List<PicsListModel>) msg.getData().getSerializable("picsListModels");
                    // Appends to lists, which starts empty; message 1 comes once per page because
                    // getHouseInfo runs only from onCreate.
                    for (int i = 0; i < picsListModels.size(); i++) {
                        lists.add(picsListModels.get(i).getPicUrl());
                    }
                    // With no pictures the banner gets a placeholder background and is still
                    // started with the empty list.
                    if (lists.isEmpty()){
                        act_yry_hi_banner.setBackgroundResource(R.drawable.wutupian);
                    }
                    //设置图片banner轮播
                    act_yry_hi_banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
                    // The page banner loads the stored paths with GlideImageLoader, while the
                    // popup uses GlideImageLoders with full addresses.
                    act_yry_hi_banner.setImageLoader(new GlideImageLoader());
                    act_yry_hi_banner.setImages(lists);
                    act_yry_hi_banner.setBannerAnimation(Transformer.Default);
                    act_yry_hi_banner.isAutoPlay(true);
                    act_yry_hi_banner.setDelayTime(5000);
                    act_yry_hi_banner.setIndicatorGravity(BannerConfig.CENTER);
                    act_yry_hi_banner.start();
                    //添加图片轮播监听
                    act_yry_hi_banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // A click at any position below 100 opens the full-size picture popup.
                            if (position < 100){
                                showPopupWindowImg();
                            }
                        }
                    });
                    //标题
                    act_yry_hi_tv_name.setText(""+yryRoomInfo.getCommName()+yryRoomInfo.getBuildingNO()+"/"+yryRoomInfo.getUnitNO()+"/"+yryRoomInfo.getOrderNO()+"房间");//小区名\楼栋号\单元\房间号
                    act_yry_hi_tv_price.setText(""+yryRoomInfo.getPrice());//房源价格
                    act_yry_hi_tv_mianji.setText(""+yryRoomInfo.getRoomArea()+"m²");//房源面积
                    act_yry_hi_tv_jushi.setText(yryRoomInfo.getUnitInfo());//户型
                    act_yry_hi_tv_fengge.setText(yryRoomInfo.getStyleCodeInfo());
                    // Floor number plus a floor suffix: floor 5 shows "5层".
                    act_yry_hi_tv_louceng.setText(""+yryRoomInfo.getFloorNO()+"层");
                    act_yry_hi_tv_chaoxiang.setText(yryRoomInfo.getTowards());
                    act_yry_hi_tv_bianhao.setText(yryRoomInfo.getIRoomNO());
                    // Rental state "2" picks the first label, and any other value picks the
                    // second.
                    if (yryRoomInfo.getRentalState().equals("2")){
                        act_yry_hi_tv_ruzhuriqi.setText("立即入住");
                    }else {
                        act_yry_hi_tv_ruzhuriqi.setText("已经入住");
                    }
                    act_yry_hi_qianyue.setText(msg.getData().getString("btntv"));
                    // Signing is enabled only when the server's sign flag is true, whatever the
                    // sign text says.
                    if (qianyuetag){
                        act_yry_hi_btn_lijiqianyue.setEnabled(true);
                    }else {
                        act_yry_hi_btn_lijiqianyue.setEnabled(false);
                    }
                    //房间设施
                    String baiscConfig = yryRoomInfo.getBaiscConfig();
                    list = new ArrayList<>();
                    String[] s = baiscConfig.split(",");
                    for (int i = 0; i < s.length; i++) {
                        // A fresh map for each token; tokens matching none of the cases keep only
                        // the "name" key.
                        map = new HashMap<>();
                        switch (s[i]) {
                            case "电脑桌":
                                map.put("img", R.drawable.diannaozhuo);
                                break;
                            case "电脑椅":
                                map.put("img", R.drawable.diannaoyi);
                                break;
                            case "吧台":
                                map.put("img", R.drawable.batai);
                                break;
                            case "吧椅":
                                map.put("img", R.drawable.bayi);
                                break;
                            case "冰箱":
                                map.put("img", R.drawable.bingxiang);
                                break;
                            case "餐椅":
                                map.put("img", R.drawable.canyi);
                                break;
                            case "餐桌":
                                map.put("img", R.drawable.canzhuo);
                                break;
                            case "茶几":
                                map.put("img", R.drawable.chaji);
                                break;
                            case "抽油烟机":
                                map.put("img", R.drawable.chouyouyanji);
                                break;
                            case "床":
                                map.put("img", R.drawable.chuang);
                                break;
                            case "床头柜":
                                map.put("img", R.drawable.chuangtougui);
                                break;
                            case "橱柜":
                                map.put("img", R.drawable.chugui);
                                break;
                            case "单人沙发":
                                map.put("img", R.drawable.danrenshafa);
                                break;
                            case "电视":
                                map.put("img", R.drawable.dianshi);
                                break;
                            case "免费WIFI":
                                map.put("img", R.drawable.freewifi);
                                break;
                            case "个性吊灯":
                                map.put("img", R.drawable.gexingdiaodeng);
                                break;
                            case "公用厨房":
                                map.put("img", R.drawable.gonggongchufang);
                                break;
                            case "公共储物区":
                                map.put("img", R.drawable.gonggongchuwuqu);
                                break;
                            case "空调":
                                map.put("img", R.drawable.kongtiao);
                                break;
                            case "框画":
                                map.put("img", R.drawable.kuanghua);
                                break;
                            case "欧式吊灯":
                                map.put("img", R.drawable.oushidiaodeng);
                                break;
                            case "燃气灶":
                                map.put("img", R.drawable.ranqizhao);
                                break;
                            case "热水器":
                                map.put("img", R.drawable.reshuiqi);
                                break;
                            case "三人沙发":
                                map.put("img", R.drawable.sanrenshafa);
                                break;
                            case "沙发":
                                map.put("img", R.drawable.shafa);
                                break;
                            case "双人沙发":
                                map.put("img", R.drawable.shuangrenshafa);
                                break;
                            case "书桌":
                                map.put("img", R.drawable.shuzhuo);
                                break;
                            case "卫浴":
                                map.put("img", R.drawable.weiyu);
                                break;
                            case "卧室背景画":
                                map.put("img", R.drawable.woshibeijinghua);
                                break;
                            case "小沙发":
                                map.put("img", R.drawable.xiaoshafa);
                                break;
                            case "鞋柜":
                                map.put("img", R.drawable.xiegui);
                                break;
                            case "洗衣机":
                                map.put("img", R.drawable.xiyiji);
                                break;
                            case "衣柜":
                                map.put("img", R.drawable.yigui);
                                break;
                            case "晾衣架":
                                map.put("img", R.drawable.yijia);
                                break;
                            case "浴霸":
                                map.put("img", R.drawable.yuba);
                                break;
                            case "置物架":
                                map.put("img", R.drawable.zhiwujia);
                                break;
                            case "座椅":
                                map.put("img", R.drawable.zuoyi);
                                break;
                            case "电热水器":
                                map.put("img", R.drawable.dianreshuiqi);
                                break;
                            case "电磁炉":
                                map.put("img", R.drawable.diancilu);
                                break;
                        }
                        map.put("name", s[i]);
                        list.add(map);
                    }
                    // SimpleAdapter binds "img" to the icon view and "name" to the label in each
                    // grid item.
                    act_yry_hi_gv.setAdapter(new SimpleAdapter(getApplicationContext(), list, R.layout.item_fg_fh_hi_fangjiansheshi,
                            new String[]{"img", "name"}, new int[]{R.id.item_fg_fh_hi_fangjian_iv, R.id.item_fg_fh_hi_fangjian_tv}));
                    break;
                case 2:
                    // Only the exact success text counts as favourited; any other text shows the
                    // empty icon and the removal toast.
                    if (msg.obj.toString().equals("关注成功")) {
                        act_yry_hi_btn_shoucang.setBackgroundResource(R.drawable.like1);
                        Toast.makeText(getBaseContext(),"收藏成功",Toast.LENGTH_SHORT).show();
                    }else {
                        act_yry_hi_btn_shoucang.setBackgroundResource(R.drawable.like);
                        Toast.makeText(getBaseContext(),"取消收藏",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    // Until this message arrives, fuKuanModelList is null, and the pay button
                    // opens showPopupWindow only once the list holds an entry.
                    fuKuanModelList = (List<FuKuanModel>) msg.getData().getSerializable("fuKuanModels");
                    break;
                case 9:
                    // Server-side failures show the server's own text, for longer than the generic
                    // network toast.
                    Toast.makeText(Activity_YRY_HouseInfo.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                    break;
            }
            // Handler's base handleMessage is empty, so this call changes nothing.
            super.handleMessage(msg);
        }
    };

    //我的管家信息popupwindow
    private void showGuanJiaPop(String name, final String phone, int i) {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_popupwindowguanjia, null);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView act_mi_wodeguanjianan = (ImageView) contentView.findViewById(R.id.act_mi_wodeguanjianan);
        //判断设置背景图
        if (i==1){
            act_mi_wodeguanjianan.setBackgroundResource(R.drawable.guanjianan);
        }else {
            act_mi_wodeguanjianan.setBackgroundResource(R.drawable.guanjianv);
        }
        LetterSpacingTextView act_mi_wodeguanjiatv = (LetterSpacingTextView) contentView.findViewById(R.id.act_mi_wodeguanjiatv);
        // All four LetterSpacingTextView lines use the same 5f spacing.
        act_mi_wodeguanjiatv.setSpacing(5f);
        act_mi_wodeguanjiatv.setText(name);
        LetterSpacingTextView act_mi_wodeguanjiatv1 = (LetterSpacingTextView) contentView.findViewById(R.id.act_mi_wodeguanjiatv1);
        act_mi_wodeguanjiatv1.setSpacing(5f);
        act_mi_wodeguanjiatv1.setText("嗨,您好!我是安居管家");
        LetterSpacingTextView act_mi_wodeguanjiatv3 = (LetterSpacingTextView) contentView.findViewById(R.id.act_mi_wodeguanjiatv3);
        act_mi_wodeguanjiatv3.setSpacing(5f);
        act_mi_wodeguanjiatv3.setText(",很高兴为您提供");
        LetterSpacingTextView act_mi_wodeguanjiatv4 = (LetterSpacingTextView) contentView.findViewById(R.id.act_mi_wodeguanjiatv4);
        act_mi_wodeguanjiatv4.setSpacing(5f);
        act_mi_wodeguanjiatv4.setText("高品质的租住生活");
        //电话号
        TextView act_mi_wodeguanjiaphone = (TextView) contentView.findViewById(R.id.act_mi_wodeguanjiaphone);
        // Shows the phone number as passed in, with no formatting.
        act_mi_wodeguanjiaphone.setText(phone);
        //关闭按钮
        TextView act_mi_wodeguanjiaclose = (TextView) contentView.findViewById(R.id.act_mi_wodeguanjiaclose);
        act_mi_wodeguanjiaclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //打电话
        TextView act_mi_wodeguanjiadadianhua = (TextView) contentView.findViewById(R.id.act_mi_wodeguanjiadadianhua);
        act_mi_wodeguanjiadadianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Uri uri = Uri.parse("tel:" + phone);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });

        // Same anchor and 30 px offset as the other popups.
        popupWindow.showAsDropDown(act_yry_hi_back,0,30);
    }
}
