/*
 * Shows one rental room's details, using the room number from the "iRoomNo" intent extra, and
 * offers signing, payment options, butler contact, collecting and sharing. init looks up the views
 * and then posts two requests through YueRuManager. RoomDetailCallback fills the text views,
 * picture banner, facility grid, sign button and collected state, and PayFashionCallback stores
 * the payment options in payModels. Taps arrive in onClick, which opens a popup, the login or
 * certification screen, the collect toggle or a Umeng share panel. The helper classes in this
 * package read and write the activity's package-private fields directly, so those fields are their
 * shared state, and popupWindow holds whichever pay or butler popup was created last.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.FuKuanModel;
import com.pelmetor.yueru.entity.YRYRoomInfo;
import com.pelmetor.yueru.findHouse.act.CertificationAct;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.login.LoginAct;
import com.pelmetor.yueru.util.LetterSpacingTextView;
import com.pelmetor.yueru.util.MyGridView;
import com.pelmetor.yueru.util.StringUtil;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.GradationScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房屋详情并提供签约、付款、房管等功能
 */
public class Activity_YRY_HouseInfo extends BaseActivity implements View.OnClickListener {

    //房间名称
    TextView tvName;
    //租金
    TextView tvPrice,tvArea,tvLivingRoom,tvStyle,tvFloor,tvTowards,tvRoomNo,tvCheckinDate,tvContract;
    //滚动布局
    @BindView(R.id.gsv)
    GradationScrollView gsv;
    //联系管家,签约，返回，收藏，分享
    private View contactButton;
    /**
     * Enabled or disabled by RoomDetailCallback from the room's signable flag; until the detail
     * reply arrives it keeps its layout default.
     */
    View signButton;//签约
    /**
     * backButton is the anchor the pay and butler popups drop down from, and the icon the scroll
     * listener recolors; back clicks are handled on rl_back instead.
     */
    ImageView backButton,collectButton,shareButton;
    //返回按钮
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    /**
     * Title bar whose background HouseInfoScrollListener fades from transparent to white as the
     * page scrolls past the banner.
     */
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    //缴费按钮
    private Button payButton;
    //设施的GridView
    MyGridView facilitiesGrid;
    //轮播器
    Banner banner;
    //popupWindow
    PopupWindow popupWindow;
    //房间编号
    private String roomNo;
    //封装的房间信息
    YRYRoomInfo roomInfo;
    //封装的缴费信息
    List<FuKuanModel> payModels;
    //管家名和电话
    String receiveManName,receiveManMobile;
    //签约显示内容
    String signText;
    //是否可签约
    boolean roomSigned;
    //房间设施的map
    private Map<String, Object> facilityItem;
    //传递的参数
    private Map<String,String> requestParams = new HashMap<>();
    //房间设施信息
    ArrayList<Map<String,Object>> facilityItems = new ArrayList<Map<String, Object>>();
    // 图片网址链接
    List<String> picUrls = new ArrayList<>();
    // sharedPreferences
    SharedPreferences loginPrefs ;
    //传入的type参数
    String openType;
    //友盟分享方式
    private SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN;
    //友盟分享实现
    private ShareAction shareAction;
    //是否收藏
    boolean collected = false;
    //友盟分享界面
    private UMShareListener shareListener;

    /**
     * Built together with the field, so it exists before the first share tap; it reports each
     * share outcome as a toast on this activity.
     */
    private UMShareListener shareCallback = new ShareResultListener(this);

    /**
     * Supplies the layout that holds every id initViews looks up.
     */
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_yry_houseinfo);
    }

    /**
     * Order matters here: initViews must fill the view fields before the layout listener is added
     * and before either request is posted, because both reply callbacks write straight into those
     * views. Nothing orders the two replies against each other.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Either extra may be null; roomNo is sent as the iroomNo parameter, and both values are
        // forwarded unchanged to CertificationAct.
        roomNo = intent.getStringExtra("iRoomNo");
        openType = intent.getStringExtra("type");
        // Read only when opening CertificationAct, for its "operate" and "contract" extras.
        loginPrefs = getSharedPreferences("loginCookies", MODE_PRIVATE);
        // 初始化控件
        initViews();
        //滚动到顶部
        gsv.smoothScrollTo(0,0);
        // Keeps the grid from taking focus, so it does not pull the scroll view away from the top
        // position set just above.
        facilitiesGrid.setFocusable(false);
        //动态设置滚动title
        addLayoutListener();
        //房间详情
        loadRoomDetail();
        //缴费方式
        loadPayFashion();
    }

    @Override
    protected void onDestroy() {
        // Only the popup held in the field is checked, so a pay or butler popup that is still
        // showing is dismissed before the activity goes; the picture popup from showPicPopup is
        // held in a local variable instead.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        // rl_back is the only bound field used in here, so view binding must already have happened
        // when initViews runs.
        tvName = (TextView) findViewById(R.id.act_yry_hi_tv_name);
        tvPrice = (TextView) findViewById(R.id.act_yry_hi_tv_price);
        tvArea = (TextView) findViewById(R.id.act_yry_hi_tv_mianji);
        tvLivingRoom = (TextView) findViewById(R.id.act_yry_hi_tv_jushi);
        tvStyle = (TextView) findViewById(R.id.act_yry_hi_tv_fengge);
        tvFloor = (TextView) findViewById(R.id.act_yry_hi_tv_louceng);
        tvTowards = (TextView) findViewById(R.id.act_yry_hi_tv_chaoxiang);
        tvRoomNo = (TextView) findViewById(R.id.act_yry_hi_tv_bianhao);
        tvCheckinDate = (TextView) findViewById(R.id.act_yry_hi_tv_ruzhuriqi);
        contactButton = findViewById(R.id.act_yry_hi_btn_lianxiguanjia);
        contactButton.setOnClickListener(this);
        signButton = findViewById(R.id.act_yry_hi_btn_lijiqianyue);
        signButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.act_yry_hi_back);
        // The click listener goes on the rl_back container, which matches the R.id.rl_back case in
        // onClick; the backButton image inside it gets no listener of its own.
        rl_back.setOnClickListener(this);
        collectButton = (ImageView) findViewById(R.id.act_yry_hi_btn_shoucang);
        collectButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.act_yry_hi_btn_fenxiang);
        shareButton.setOnClickListener(this);
        payButton = (Button) findViewById(R.id.act_yry_hi_btn_fukuan);
        payButton.setOnClickListener(this);
        tvContract = (TextView) findViewById(R.id.act_yry_hi_qianyue);
        //设置轮播器
        banner = (Banner) findViewById(R.id.act_yry_hi_banner);
        //设置banner默认高度
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The banner height is set to 56 percent of the display width before layout; for example,
        // a 1080 px wide display gives (int)(1080*0.56) = 604 px, truncated from 604.8.
        int width = wm.getDefaultDisplay().getWidth();
        banner.getLayoutParams().height=(int)(width*0.56);
        //设置播放事件监听
        banner.setOnBannerClickListener(new HouseBannerClickListener(this));
        facilitiesGrid = (MyGridView) findViewById(R.id.act_yry_hi_gv);
    }

    /**
     * 当改变了布局之后，生成在了onGlobalLayout中监听的全局布局事件
     * 开始设置控件的大小等属性
     */
    private void addLayoutListener() {

        // The listener waits for a layout pass because the banner's height is 0 until then, and
        // that height becomes the length of the title fade.
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new HouseInfoLayoutListener(this));
    }

    /**
     * 显示照片点击界面
     */
     final void showPicPopup() {
        View view = LayoutInflater.from(Activity_YRY_HouseInfo.this).inflate(R.layout.activity_popupimg, null);
        // The popup lives in this local variable, not in the popupWindow field, so
        // PopupBannerClickListener is given this instance in order to dismiss it.
        PopupWindow popupWindow = new PopupWindow(view);
        //设置popupWindow布局可以被点击并且点击外部区域popupWindow消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Copies picUrls into a new list so the popup banner gets its own list; if picUrls is
        // empty, the popup banner has no images.
        List<String> popPicUrls = new ArrayList<>();
        for (int index = 0; index < picUrls.size(); index++) {
            popPicUrls.add(picUrls.get(index));
        }
        //设置轮播器
        Banner popbanner = (Banner) view.findViewById(R.id.act_popup_img);
        popbanner.setBannerStyle(BannerConfig.NUM_INDICATOR);
        //设置图片加载器，图片轮播效果
        popbanner.setImageLoader(new PopupImageLoader(this));
        //设置图片网址或地址 的集合
        popbanner.setImages(popPicUrls);
        //设置轮播的动画效果
        popbanner.setBannerAnimation(Transformer.Default);
        //设置轮播是否启动自动播放
        popbanner.isAutoPlay(true);
        //设置轮播图的时间间隔
        popbanner.setDelayTime(5000);
        //设置指示器的位置（图片以内，左中右）( 小圆点）
        popbanner.setIndicatorGravity(BannerConfig.CENTER);
        //轮播banner的构建 ,上面设置方法要在banner构建之前完成 ，构建完成开始轮播
        popbanner.start();
        //设置播放事件监听
        popbanner.setOnBannerClickListener(new PopupBannerClickListener(this,popupWindow));
        // Shown centered on the scroll view; the focus and outside-touch settings above let a tap
        // outside close it.
        popupWindow.showAtLocation(gsv, Gravity.CENTER, 0, 0);
    }

    /**
     * 实现点击按钮的分享，添加界面，签约之类的功能
     * @param v 控件
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 返回
            case R.id.rl_back:
                onBackPressed();
                break;

            // 缴费
            case R.id.act_yry_hi_btn_fukuan:
                // payModels stays null until PayFashionCallback answers, and showPayPopup shows
                // nothing for a null or empty list.
                showPayPopup(payModels);
                break;

            // 联系管家
            case R.id.act_yry_hi_btn_lianxiguanjia:
                // receiveManName and receiveManMobile are null until the detail reply arrives; the
                // third argument, 1, always selects the male butler image here.
                showButlerPopup(receiveManName,receiveManMobile,1);
                break;

            // 立即签约,未登录时先跳转到登录页面
            case R.id.act_yry_hi_btn_lijiqianyue:

                // An empty sign id counts as logged out, and the login screen receives this
                // activity's name in the actName extra, which StringUtil derives from toString.
                if (TextUtils.isEmpty(YrUtils.getSignId(this))) {
                    //跳转到登陆页面
                    Intent i = new Intent(getApplicationContext(), LoginAct.class);
                    String actName = new StringUtil(this.toString()).getActName();
                    i.putExtra("actName", actName);
                    startActivity(i);

                } else {
                    //跳转到签约页面
                    Intent i = new Intent(getApplicationContext(), CertificationAct.class);
                    // The room number and type come from this activity's own intent; operate and
                    // contract come from loginPrefs and default to an empty string when absent.
                    i.putExtra("iRoomNo", roomNo);
                    i.putExtra("type", openType);
                    i.putExtra("operate", loginPrefs.getString("operate", ""));
                    i.putExtra("contract", loginPrefs.getString("contract", ""));
                    startActivity(i);

                }
                break;

            // 收藏
            case R.id.act_yry_hi_btn_shoucang:

                // Collecting also needs a login, and it uses the same login redirect as signing.
                if (TextUtils.isEmpty(YrUtils.getSignId(this))) {
                    Intent i = new Intent(getApplicationContext(), LoginAct.class);
                    String actName = new StringUtil(this.toString()).getActName();
                    i.putExtra("actName", actName);
                    startActivity(i);
                } else {
                    toggleCollect();
                }
                break;

            // 分享
            case R.id.act_yry_hi_btn_fenxiang:
                // roomInfo is null until the detail reply arrives, so a share tap before then does
                // nothing.
                if (roomInfo == null) {
                    break;
                }
                // The thumbnail URL is UrlUtil.postPic() followed by the room's pic path.
                UMImage roomImagebitmap=new UMImage(this,UrlUtil.postPic() + roomInfo.getPic());
                // The shared page link carries the room number taken from roomInfo, not roomNo
                // from the intent.
                UMWeb web = new UMWeb("http://m.anjia.example/Room/RoomInfo?iroomNo=" + roomInfo.getIRoomNO());
                // The title follows the same pattern as tvName: community name, then
                // building/unit/order number, then 房间.
                web.setTitle(roomInfo.getCommName()+roomInfo.getBuildingNO()+"/"+roomInfo.getUnitNO()+"/"+roomInfo.getOrderNO()+"房间");//标题
                web.setThumb(roomImagebitmap);  //缩略图
                web.setDescription(roomInfo.getIRoomAddress());//描述
                // The panel offers only the two WEIXIN targets, and shareCallback receives the
                // outcome.
                shareAction =new ShareAction(Activity_YRY_HouseInfo.this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareCallback);//回调监听器
                shareAction.open();
                break;

            default:
                break;
        }
    }

    /**
     * 缴费方式
     */
    private void showPayPopup(List<FuKuanModel> payModels) {
        // Nothing is shown while the payment list is null or empty. Rows two to four are filled
        // only when the list holds that many entries.
        if (payModels != null && payModels.size() > 0) {
            // A fresh popup is stored in the popupWindow field on each call, and
            // PayPopupCloseListener and onDestroy dismiss it from there.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_popupwindowfukuan, null);
            popupWindow = new PopupWindow(view);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            TextView tv1 = (TextView) view.findViewById(R.id.act_popfukuantv1);
            tv1.setText(payModels.get(0).getTypeName());
            TextView tv2 = (TextView) view.findViewById(R.id.act_popfukuantv2);
            // Each row shows the type name, the price as "<price>/月" and FistPrice as "<value>月";
            // for example, price 2000 and FistPrice 3 give "2000/月" and "3月".
            tv2.setText(payModels.get(0).getPrice() + "/月");
            TextView tv3 = (TextView) view.findViewById(R.id.act_popfukuantv3);
            tv3.setText(payModels.get(0).getFistPrice() + "月");

            // Entries after the fourth are never shown, because only four rows are filled.
            if (payModels.size() > 1) {
            TextView tv4 = (TextView) view.findViewById(R.id.act_popfukuantv4);
            tv4.setText(payModels.get(1).getTypeName());
            TextView tv5 = (TextView) view.findViewById(R.id.act_popfukuantv5);
            tv5.setText(payModels.get(1).getPrice() + "/月");
            TextView tv6 = (TextView) view.findViewById(R.id.act_popfukuantv6);
            tv6.setText(payModels.get(1).getFistPrice() + "月");
            }

            if (payModels.size() > 2) {
            TextView tv7 = (TextView) view.findViewById(R.id.act_popfukuantv7);
            tv7.setText(payModels.get(2).getTypeName());
            TextView tv8 = (TextView) view.findViewById(R.id.act_popfukuantv8);
            tv8.setText(payModels.get(2).getPrice() + "/月");
            TextView tv9 = (TextView) view.findViewById(R.id.act_popfukuantv9);
            tv9.setText(payModels.get(2).getFistPrice() + "月");
            }

            if (payModels.size() > 3) {
            TextView tv10 = (TextView) view.findViewById(R.id.act_popfukuantv10);
            tv10.setText(payModels.get(3).getTypeName());
            TextView tv11 = (TextView) view.findViewById(R.id.act_popfukuantv11);
            tv11.setText(payModels.get(3).getPrice() + "/月");
            TextView tv12 = (TextView) view.findViewById(R.id.act_popfukuantv12);
            tv12.setText(payModels.get(3).getFistPrice() + "月");
            }

            TextView confirm = (TextView) view.findViewById(R.id.act_popfukuansure);
            // Confirm dismisses through the field, which still points at this popup unless another
            // pay or butler popup has been created since.
            confirm.setOnClickListener(new PayPopupCloseListener(this));

            //在指定的锚点的布局下方弹出popupWindow
            popupWindow.showAsDropDown(backButton, 0, 30);
        }
    }

    /**
     * 房间详情
     */
    private void loadRoomDetail() {

        // RoomDetailCallback cancels this progress dialog on both the error path and the success
        // path.
        showDialog("获取中..");
        // requestParams is a field, so each call overwrites the same two keys; LoginKey is the
        // sign id, which may be empty when logged out.
        requestParams.put("iroomNo", roomNo);
        requestParams.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.getYRYHomeDetailUrl(), requestParams, new RoomDetailCallback(this));
    }

    /**
     * 房间基本设施
     * @param split 配置项
     * @param count 配置项长度
     */
    final void buildFacilities(String[] split, int count) {
            // Handles the first count entries of split, so count must not exceed split.length.
            // Each entry becomes a map with "name", plus an "img" drawable id when the name
            // matches a case below. Matching is exact: " 空调" with a leading space gets no icon.
            for (int j = 0; j < count; j++) {
                // A new map is built for each entry, so the facilityItem field ends up holding
                // only the last item built.
                facilityItem = new HashMap<>();
                switch (split[j]) {
                    case "电脑桌":
                        facilityItem.put("img",R.drawable.diannaozhuo);
                        break;
                    case "电脑椅":
                        facilityItem.put("img",R.drawable.diannaoyi);
                        break;
                    case "吧台":
                        facilityItem.put("img",R.drawable.batai);
                        break;
                    case "吧椅":
                        facilityItem.put("img",R.drawable.bayi);
                        break;
                    case "冰箱":
                        facilityItem.put("img",R.drawable.bingxiang);
                        break;
                    case "餐椅":
                        facilityItem.put("img",R.drawable.canyi);
                        break;
                    case "餐桌":
                        facilityItem.put("img",R.drawable.canzhuo);
                        break;
                    case "茶几":
                        facilityItem.put("img",R.drawable.chaji);
                        break;
                    case "抽油烟机":
                        facilityItem.put("img",R.drawable.chouyouyanji);
                        break;
                    case "床":
                        facilityItem.put("img",R.drawable.chuang);
                        break;
                    case "床头柜":
                        facilityItem.put("img",R.drawable.chuangtougui);
                        break;
                    case "橱柜":
                        facilityItem.put("img",R.drawable.chugui);
                        break;
                    case "单人沙发":
                        facilityItem.put("img",R.drawable.danrenshafa);
                        break;
                    case "电视":
                        facilityItem.put("img",R.drawable.dianshi);
                        break;
                    case "免费WIFI":
                        facilityItem.put("img",R.drawable.freewifi);
                        break;
                    case "个性吊灯":
                        facilityItem.put("img",R.drawable.gexingdiaodeng);
                        break;
                    case "公用厨房":
                        facilityItem.put("img",R.drawable.gonggongchufang);
                        break;
                    case "公共储物区":
                        facilityItem.put("img",R.drawable.gonggongchuwuqu);
                        break;
                    case "空调":
                        facilityItem.put("img",R.drawable.kongtiao);
                        break;
                    case "框画":
                        facilityItem.put("img",R.drawable.kuanghua);
                        break;
                    case "欧式吊灯":
                        facilityItem.put("img",R.drawable.oushidiaodeng);
                        break;
                    case "燃气灶":
                        facilityItem.put("img",R.drawable.ranqizhao);
                        break;
                    case "热水器":
                        facilityItem.put("img",R.drawable.reshuiqi);
                        break;
                    case "三人沙发":
                        facilityItem.put("img",R.drawable.sanrenshafa);
                        break;
                    case "沙发":
                        facilityItem.put("img",R.drawable.shafa);
                        break;
                    case "双人沙发":
                        facilityItem.put("img",R.drawable.shuangrenshafa);
                        break;
                    case "书桌":
                        facilityItem.put("img",R.drawable.shuzhuo);
                        break;
                    case "卫浴":
                        facilityItem.put("img",R.drawable.weiyu);
                        break;
                    case "卧室背景画":
                        facilityItem.put("img",R.drawable.woshibeijinghua);
                        break;
                    case "小沙发":
                        facilityItem.put("img",R.drawable.xiaoshafa);
                        break;
                    case "鞋柜":
                        facilityItem.put("img",R.drawable.xiegui);
                        break;
                    case "洗衣机":
                        facilityItem.put("img",R.drawable.xiyiji);
                        break;
                    case "衣柜":
                        facilityItem.put("img",R.drawable.yigui);
                        break;
                    case "晾衣架":
                        facilityItem.put("img",R.drawable.yijia);
                        break;
                    case "浴霸":
                        facilityItem.put("img",R.drawable.yuba);
                        break;
                    case "置物架":
                        facilityItem.put("img",R.drawable.zhiwujia);
                        break;
                    case "座椅":
                        facilityItem.put("img",R.drawable.zuoyi);
                        break;
                    case "电热水器":
                        facilityItem.put("img",R.drawable.dianreshuiqi);
                        break;
                    case "电磁炉":
                        facilityItem.put("img",R.drawable.diancilu);
                        break;
                }
                // Every entry gets its name whether or not it has an icon, so unmatched names
                // still show as text.
                facilityItem.put("name",split[j]);
                // Appends to facilityItems; RoomDetailCallback swaps in a new empty list before
                // calling, so items from an earlier call are not kept.
                facilityItems.add(facilityItem);
            }
    }

    /**
     * 收藏
     */
    private void toggleCollect() {

        // The same request is sent whether or not the room is collected; CollectCallback sets the
        // new state from the reply message.
        Map<String, String> params = new HashMap<>();
        params.put("iroomNo", roomNo);
        params.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.checkRoomUrl(), params, new CollectCallback(this));
    }

    /**
     * 缴费方式
     */
    private void loadPayFashion() {

        // Sent once from init; the reply only fills payModels and shows nothing by itself.
        Map<String, String> params = new HashMap<>();
        params.put("iroomNo", roomNo);
        params.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.getPayFashionUrl(), params, new PayFashionCallback(this));
    }

    /**
     * 显示管家信息
     *
     * @param name  管家名称(True Name)
     * @param phone 管家手机号码(Mobile)
     * @param male  1表示男，其他表示女
     */
    private void showButlerPopup(String name, String phone, int male) {
        // Like showPayPopup, this stores the new popup in the popupWindow field, where
        // ButlerPopupCloseListener and onDestroy dismiss it.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_popupwindowguanjia, null);
        popupWindow = new PopupWindow(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView scr = (ImageView) view.findViewById(R.id.act_mi_wodeguanjianan);
        // Any value other than 1 picks the female image.
        if (male == 1) {
            scr.setBackgroundResource(R.drawable.guanjianan);
        } else {
            scr.setBackgroundResource(R.drawable.guanjianv);
        }
        //字间距
        LetterSpacingTextView guanjiatv = (LetterSpacingTextView) view.findViewById(R.id.act_mi_wodeguanjiatv);
        guanjiatv.setSpacing(5);
        guanjiatv.setText(name);
        //字间距
        LetterSpacingTextView hellotv = (LetterSpacingTextView) view.findViewById(R.id.act_mi_wodeguanjiatv1);
        hellotv.setSpacing(5);
        hellotv.setText("嗨,您好!我是安家管家");
        //字间距
        LetterSpacingTextView cometv = (LetterSpacingTextView) view.findViewById(R.id.act_mi_wodeguanjiatv3);
        cometv.setSpacing(5);
        cometv.setText(",很高兴为您提供");
        //字间距
        LetterSpacingTextView toutv = (LetterSpacingTextView) view.findViewById(R.id.act_mi_wodeguanjiatv4);
        toutv.setSpacing(5);
        toutv.setText("高品质的租住生活");
        TextView tvDianTxt = (TextView) view.findViewById(R.id.act_mi_wodeguanjiaphone);
        // Shown as given; ButlerCallListener dials the same string.
        tvDianTxt.setText(phone);
        //关闭管家信息界面
        TextView close = (TextView) view.findViewById(R.id.act_mi_wodeguanjiaclose);
        close.setOnClickListener(new ButlerPopupCloseListener(this));
        //拨打管家电话
        TextView call = (TextView) view.findViewById(R.id.act_mi_wodeguanjiadadianhua);
        // The phone string is captured now, so a later change to receiveManMobile does not affect
        // this button.
        call.setOnClickListener(new ButlerCallListener(this,phone));
        //在指定的锚点的布局下方弹出popupWindow
        popupWindow.showAsDropDown(backButton, 0, 30);
    }
}
