/*
 * Shows one rental room's detail screen, loaded from the server by the room number passed in the
 * launching intent. init reads the "iRoomNo" and "type" extras, wires the click handlers and the
 * scroll-driven title bar, then calls loadDetail. loadDetail's success callback fills the text
 * views, builds the picture URL list for the banner, fills the facility grids through parseConfigs
 * and the roommate list, and only then calls initMap, so the map is centered on the coordinates
 * from the response. The fields lat, lng, roomName, commId, receiveManName and roomInfo are filled
 * by that callback and read later by the click handlers, the map click, the share action and the
 * contact popup. The collected flag is shared by loadDetail, checkCollect and the scroll listener,
 * which redraws the favorite icon from it on every scroll.
 */
package com.pelmetor.yueru.findHouse.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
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
import com.youth.banner.loader.ImageLoaderInterface;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.FuKuanModel;
import com.pelmetor.yueru.entity.LpPicListModel;
import com.pelmetor.yueru.entity.PicsListModel;
import com.pelmetor.yueru.entity.PubPicListModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.RoomFriend;
import com.pelmetor.yueru.entity.RoomInfoModel;
import com.pelmetor.yueru.entity.RoomListModel;
import com.pelmetor.yueru.findHouse.adp.Adapter_FH_HI_WoDelv;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.login.LoginAct;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LetterSpacingTextView;
import com.pelmetor.yueru.util.MyGridView;
import com.pelmetor.yueru.util.MyListView;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.NormalLoadPicture;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.GradationScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房间详情页
 */
public class HouseDetailAct extends BaseActivity implements View.OnClickListener {
    /**
     * Favorite toggle; a click sends the user to login or to checkCollect, and its background is
     * switched between the like and like1 drawables according to collected.
     */
    @BindView(R.id.act_fh_hi_btn_shoucang)
    ImageView act_fh_hi_btn_shoucang;
    @BindView(R.id.act_fh_hi_btn_fenxiang)
    ImageView act_fh_hi_btn_fenxiang;
    @BindView(R.id.act_fh_hi_btn_back)
    RelativeLayout act_fh_hi_btn_back;
    /**
     * Header banner; bindClickListeners sizes it from the screen width and loadDetail supplies its
     * images.
     */
    @BindView(R.id.act_fh_hi_img)
    Banner act_fh_hi_img;
    @BindView(R.id.act_fh_hi_btn_fukuan)
    Button act_fh_hi_btn_fukuan;
    @BindView(R.id.act_fh_hi_tv_name)
    TextView act_fh_hi_tv_name;
    @BindView(R.id.act_fh_hi_tv_price)
    TextView act_fh_hi_tv_price;
    @BindView(R.id.act_fh_hi_tv_mianji)
    TextView act_fh_hi_tv_mianji;
    @BindView(R.id.act_fh_hi_tv_fengge)
    TextView act_fh_hi_tv_fengge;

    @BindView(R.id.act_fh_hi_tv_jushi)
    TextView act_fh_hi_tv_jushi;

    @BindView(R.id.act_fh_hi_tv_louceng)
    TextView act_fh_hi_tv_louceng;

    @BindView(R.id.act_fh_hi_tv_chaoxiang)
    TextView act_fh_hi_tv_chaoxiang;

    @BindView(R.id.act_fh_hi_tv_bianhao)
    TextView act_fh_hi_tv_bianhao;


    @BindView(R.id.act_fh_hi_btn_lijiqianyue)
    LinearLayout act_fh_hi_btn_lijiqianyue;

    @BindView(R.id.act_fh_hi_tv_ruzhuriqi)
    TextView act_fh_hi_tv_ruzhuriqi;


    @BindView(R.id.act_fh_hi_lijiqianyuetv)
    TextView act_fh_hi_lijiqianyuetv;

    @BindView(R.id.act_fh_hi_tv_ads)
    TextView act_fh_hi_tv_ads;

    @BindView(R.id.act_fh_hi_btn_lianxiguanjia)
    LinearLayout act_fh_hi_btn_lianxiguanjia;

    @BindView(R.id.act_fh_hi_huxingimg)
    TextView act_fh_hi_huxingimg;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Its lifecycle calls are forwarded from onResume, onPause and onDestroy below.
     */
    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.mgv_fang)
    MyGridView mgv_fang;

    @BindView(R.id.mgv_gong)
    MyGridView mgv_gong;

    @BindView(R.id.scroll_view)
    GradationScrollView scroll_view;

    /**
     * Assigned only in initMap, so it stays null until the detail request has succeeded.
     */
    BaiduMap baiduMap;
    /**
     * Rebuilt on every share click from the current roomInfo.
     */
    private ShareAction shareAction;
    /**
     * Start-up coordinates held as text until loadDetail copies the room's lat/lng over them;
     * initMap runs them through Double.parseDouble, so they must hold decimal text, and they are
     * handed as strings to SurroundingMapAct.
     */
    String lat = "34.779662", lng = "113.726769";

    @BindView(R.id.mlv_shiyou)
    MyListView mlv_shiyou;

    /**
     * Both fields are reassigned on every parseConfigs call; the list is also the return value, so
     * each grid adapter keeps the list it was built with even after a later call replaces the
     * field.
     */
    private ArrayList<Map<String, Object>> configList;
    private Map<String, Object> configItem;
    /**
     * Created by initMap for the room marker and recycled in onDestroy when it was set.
     */
    private BitmapDescriptor markerIcon;

    @BindView(R.id.tv_roomType)
    TextView tvRoomType;
    @BindView(R.id.tv_areaName)
    TextView tvAreaName;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_bathRoom)
    TextView tv_bathRoom;
    @BindView(R.id.tv_window)
    TextView tv_window;
    @BindView(R.id.tv_balcony)
    TextView tv_balcony;

    /**
     * 所有房间
     */
    List<RoomFriend> roomFriends = new ArrayList<RoomFriend>();

    /**
     * 图片
     */
    List<PicsListModel> picList = new ArrayList<PicsListModel>();

    /**
     * 付款试图（第一次支付付款试图）
     */
    List<FuKuanModel> fukuanList = new ArrayList<FuKuanModel>();

    /**
     * Shared by the payment, floor-plan and contact popups; each of them replaces the field, and
     * their close handlers read the field when clicked, so they dismiss the popup that was created
     * most recently.
     */
    PopupWindow popupWindow;
    /**
     * Relative picture paths, filled by loadDetail in order: room pictures, then the lp list, then
     * the public list; this class appends to it and does not clear it. The header banner and the
     * gallery popup both read it.
     */
    List<String> picUrls = new ArrayList<>();
    /**
     * roomNo comes from the intent; the others are copied from the detail response and stay null
     * until it arrives.
     */
    String roomNo, roomSignText, roomName, receiveManName, receiveManMobile;
    private String type;
    private String emptyText = "";
    int commId;
    /**
     * Null until the detail response is parsed; the share click does nothing while it is null.
     */
    RoomListModel roomInfo;
    /**
     * Taken from the detail response; decides whether the sign button is enabled.
     */
    boolean roomSign;
    /**
     * Set from the detail response and by each checkCollect reply; the scroll listener reads it to
     * pick the heart icon.
     */
    boolean collected = false;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @Override
    public void setLayout() {
        // Clears the window's dim-behind flag before the layout is inflated.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.act_housedetail);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Starts the page at the top, both immediately and for any smooth scroll that is in
        // progress.
        scroll_view.scrollTo(0, 0);
        scroll_view.smoothScrollTo(0, 0);
        roomNo = getIntent().getStringExtra("iRoomNo");
        type = getIntent().getStringExtra("type");
        // Keeps the map, grids and list from taking focus inside the scroll view, because a
        // ScrollView scrolls to a focused child and would move the page away from the top set
        // above.
        mapView.setFocusable(false);
        mgv_fang.setFocusable(false);
        mgv_gong.setFocusable(false);
        mlv_shiyou.setFocusable(false);
        // Listeners and the scroll observer are installed before loadDetail starts the request, so
        // the views are ready when its callback fills them.
        bindClickListeners();
        observeScroll();
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must receive the activity's resume and pause calls to run its rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy; the marker bitmap is released afterwards,
        // and only if initMap had created it.
        mapView.onDestroy();
        super.onDestroy();
        if (markerIcon != null) {
            markerIcon.recycle();
        }
    }

    /**
     * 初始化 百度地图相关
     */
    final void initMap() {
        // Runs once, at the end of the detail success callback, after lat and lng have been
        // updated. It hides the zoom buttons, turns off dragging, adds one marker at the room and
        // centers the map on it at zoom 14.
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        // Tapping the map opens SurroundingMapAct with the same four extras as the address text
        // click.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent intent = new Intent(getApplicationContext(), SurroundingMapAct.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("roomName", roomName);
                intent.putExtra("commid", commId);
                startActivity(intent);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves point-of-interest taps to the map's default handling.
                return false;
            }
        });
        // Dragging is turned off so vertical swipes over the small map scroll the page instead of
        // panning the map.
        baiduMap.getUiSettings().setScrollGesturesEnabled(false);
        LatLng cenpt = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));

        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(14).build();

        markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.landmark_me);
        MarkerOptions option = new MarkerOptions()
                .position(cenpt)
                .icon(markerIcon);

        //添加房间位置标记
        baiduMap.addOverlay(option);

        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        baiduMap.setMapStatus(mMapStatusUpdate);

    }

    private void bindClickListeners() {
        act_fh_hi_btn_fenxiang.setOnClickListener(this);
        act_fh_hi_btn_back.setOnClickListener(this);
        act_fh_hi_btn_shoucang.setOnClickListener(this);
        act_fh_hi_btn_fukuan.setOnClickListener(this);
        act_fh_hi_btn_lianxiguanjia.setOnClickListener(this);
        act_fh_hi_btn_lijiqianyue.setOnClickListener(this);
        act_fh_hi_tv_ads.setOnClickListener(this);
        // Tapping a header picture opens the full-width gallery popup built from picUrls.
        act_fh_hi_img.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                if (position < 100) {
                    showImagePopup();
                }

            }
        });
        // Fixes the banner height at 0.56 of the screen width; for a 1080 px wide screen, 1080 *
        // 0.56 = 604.8, which the int cast truncates to 604.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //得到当前屏幕的宽度
        int width = wm.getDefaultDisplay().getWidth();
        act_fh_hi_img.getLayoutParams().height = (int) (width * 0.56);
        act_fh_hi_huxingimg.setOnClickListener(this);
    }

    private void observeScroll() {

        // The banner's height is only known after layout, so the scroll listener is installed from
        // a one-time global layout callback that captures that height.
        final ViewTreeObserver vto = act_fh_hi_img.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rl_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Captured once; later changes in banner height do not reach the listener.
                final int height = act_fh_hi_img.getHeight();
                scroll_view.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(GradationScrollView scrollView, int x, int y,
                                                int oldx, int oldy) {
                        // Three bands of scroll offset: at the top the title bar is fully
                        // transparent with light icons; while the offset is within the banner
                        // height its alpha grows with the offset; past the banner it turns opaque
                        // white with dark icons. Example: height 600 and y 150 give scale 0.25 and
                        // alpha 63.75, cast to 63.
                        if (y <= 0) {
                            iv_back.setImageResource(R.mipmap.white_back);
                            // The heart is redrawn on every scroll event, so its state comes from
                            // collected rather than from whatever drawable was set earlier.
                            if (!collected) {
                                act_fh_hi_btn_shoucang.setBackgroundResource(R.drawable.like);
                            } else {
                                act_fh_hi_btn_shoucang.setBackgroundResource(R.drawable.like1);
                            }
                            act_fh_hi_btn_fenxiang.setImageResource(R.drawable.fenxiang);
                            rl_title.setBackgroundColor(Color.argb(0, 144, 151, 166));
                        } else if (y > 0 && y <= height) {
                            // title背影透明度适配
                            float scale = (float) y / height;
                            float alpha = (255 * scale);
                            // 只是layout背影透明
                            iv_back.setImageResource(R.mipmap.white_back);
                            if (!collected) {
                                act_fh_hi_btn_shoucang.setBackgroundResource(R.drawable.like);
                            } else {
                                act_fh_hi_btn_shoucang.setBackgroundResource(R.drawable.like1);
                            }
                            act_fh_hi_btn_fenxiang.setImageResource(R.drawable.fenxiang);
                            // Only the alpha changes between scroll positions; the RGB stays fixed
                            // at 144, 151, 166.
                            rl_title.setBackgroundColor(Color.argb((int) alpha, 144, 151, 166));
                        } else {
                            iv_back.setImageResource(R.mipmap.back);
                            if (!collected) {
                                act_fh_hi_btn_shoucang.setBackgroundResource(R.mipmap.like_black);
                            } else {
                                act_fh_hi_btn_shoucang.setBackgroundResource(R.drawable.like1);
                            }
                            act_fh_hi_btn_fenxiang.setImageResource(R.mipmap.fenxiang_balck);
                            // Past the banner the title uses the white color resource, not the
                            // grey used in the fading band.
                            rl_title.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    }
                });
            }
        });
    }

    /**
     * 初始化弹出框
     */
    private void showFukuanPopup(List<FuKuanModel> fuKuanList) {
        //有款式
        if (fuKuanList != null && fuKuanList.size() > 0) {
            // Does nothing for a null or empty list. Otherwise it fills up to four fixed rows of
            // the layout from the first four entries: name, monthly price with "/月", and first
            // payment with "月". Rows with no matching entry keep their layout defaults, and
            // entries beyond the fourth are ignored.
            View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_popupwindowfukuan, null);
            popupWindow = new PopupWindow(contentView);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            TextView tv1 = (TextView) contentView.findViewById(R.id.act_popfukuantv1);
            tv1.setText(fuKuanList.get(0).getTypeName());
            TextView tv2 = (TextView) contentView.findViewById(R.id.act_popfukuantv2);
            tv2.setText(fuKuanList.get(0).getPrice() + "/月");
            TextView tv3 = (TextView) contentView.findViewById(R.id.act_popfukuantv3);
            tv3.setText(fuKuanList.get(0).getFistPrice() + "月");

            // Each following row is filled only when the list has an entry for it; for example, a
            // list of two fills rows one and two only.
            if (fuKuanList.size() > 1) {
            TextView tv4 = (TextView) contentView.findViewById(R.id.act_popfukuantv4);
            tv4.setText(fuKuanList.get(1).getTypeName());
            TextView tv5 = (TextView) contentView.findViewById(R.id.act_popfukuantv5);
            tv5.setText(fuKuanList.get(1).getPrice() + "/月");
            TextView tv6 = (TextView) contentView.findViewById(R.id.act_popfukuantv6);
            tv6.setText(fuKuanList.get(1).getFistPrice() + "月");
            }

            if (fuKuanList.size() > 2) {
            TextView tv7 = (TextView) contentView.findViewById(R.id.act_popfukuantv7);
            tv7.setText(fuKuanList.get(2).getTypeName());
            TextView tv8 = (TextView) contentView.findViewById(R.id.act_popfukuantv8);
            tv8.setText(fuKuanList.get(2).getPrice() + "/月");
            TextView tv9 = (TextView) contentView.findViewById(R.id.act_popfukuantv9);
            tv9.setText(fuKuanList.get(2).getFistPrice() + "月");
            }

            if (fuKuanList.size() > 3) {
            TextView tv10 = (TextView) contentView.findViewById(R.id.act_popfukuantv10);
            tv10.setText(fuKuanList.get(3).getTypeName());
            TextView tv11 = (TextView) contentView.findViewById(R.id.act_popfukuantv11);
            tv11.setText(fuKuanList.get(3).getPrice() + "/月");
            TextView tv12 = (TextView) contentView.findViewById(R.id.act_popfukuantv12);
            tv12.setText(fuKuanList.get(3).getFistPrice() + "月");
            }

            // The confirm text only closes the popup; nothing is chosen or sent.
            TextView btn_submit = (TextView) contentView.findViewById(R.id.act_popfukuansure);
            btn_submit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // Anchored below the back button, 35 px down, at full screen width and height.
            popupWindow.showAsDropDown(act_fh_hi_btn_back, 0, 35);
        }
    }

    private void showHuxingImage(String huxingimgurl) {
        // Loads the given image URL into a full-screen popup; a tap anywhere on its content closes
        // it.
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_popupwindowhuxingimg, null);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView iv = (ImageView) contentView.findViewById(R.id.act_popup_huxingimg);
        NormalLoadPicture normalLoadPicture = new NormalLoadPicture();
        normalLoadPicture.getPicture(huxingimgurl, iv);
        popupWindow.showAsDropDown(act_fh_hi_btn_back, 0, 30);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    final void showImagePopup() {
        // Opens a centered gallery of every picture in picUrls. The paths are copied into a new
        // list, so the popup's banner keeps its own list. Each path is appended to a fixed upload
        // host here, while the header banner builds its URLs through UrlUtil.custPic.
        View contentView = LayoutInflater.from(HouseDetailAct.this).inflate(R.layout.activity_popupimg, null);
        final PopupWindow window = new PopupWindow(contentView);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setContentView(contentView);

        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        List<String> imagpopupurl = new ArrayList<>();

        // Copied one element at a time, so the gallery gets a separate list with the same entries.
        for (int i = 0; i < picUrls.size(); i++) {
            imagpopupurl.add(picUrls.get(i));
        }
        Banner banner = (Banner) contentView.findViewById(R.id.act_popup_img);
        //设置banner样式
        banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new ImageLoaderInterface() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {

                Glide.with(context).load("http://upload.rental-app.example" + path.toString()).error(R.mipmap.housing_details_perch).into((ImageView) imageView);
            }

            @Override
            public View createImageView(Context context) {
                return null;
            }
        });
        banner.setImages(imagpopupurl);

        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置
        banner.setIndicatorGravity(BannerConfig.CENTER);
        // start must come after the loader, images and options have been set, because the banner
        // builds its pages from them.
        banner.start();

        // Tapping a picture in the gallery closes the gallery.
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                if (position < 100) {
                    window.dismiss();
                }
            }
        });

        // Shown over the scroll view's window, centered, at full width and wrap-content height.
        window.showAtLocation(scroll_view, Gravity.CENTER, 0, 0);

    }

    /**
     * 初始化管家弹出框
     */
    private void showGuanjiaPopup(String peopleName, final String peoplePhone, int peopleSex) {

        // Shows the contact person's name and phone number with letter spacing of 5. A peopleSex
        // of 1 selects one portrait drawable and any other value selects the other. The phone text
        // starts the dialer and the close text dismisses the popup.
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_popupwindowguanjia, null);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView iv = (ImageView) contentView.findViewById(R.id.act_mi_wodeguanjianan);
        if (peopleSex == 1)
            iv.setBackgroundResource(R.drawable.guanjianan);
        else
            iv.setBackgroundResource(R.drawable.guanjianv);
        LetterSpacingTextView textView = (LetterSpacingTextView) contentView.findViewById(R.id.act_mi_wodeguanjiatv);
        textView.setSpacing(5);
        textView.setText(peopleName);

        LetterSpacingTextView textView1 = (LetterSpacingTextView) contentView.findViewById(R.id.act_mi_wodeguanjiatv1);
        textView1.setSpacing(5);
        textView1.setText("嗨,您好!我是安居管家");

        LetterSpacingTextView textView3 = (LetterSpacingTextView) contentView.findViewById(R.id.act_mi_wodeguanjiatv3);
        textView3.setSpacing(5);
        textView3.setText(",很高兴为您提供");

        LetterSpacingTextView textView4 = (LetterSpacingTextView) contentView.findViewById(R.id.act_mi_wodeguanjiatv4);
        textView4.setSpacing(5);
        textView4.setText("高品质的租住生活");


        TextView tv2 = (TextView) contentView.findViewById(R.id.act_mi_wodeguanjiaphone);
        tv2.setText(peoplePhone);
        TextView tv3 = (TextView) contentView.findViewById(R.id.act_mi_wodeguanjiaclose);
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv4 = (TextView) contentView.findViewById(R.id.act_mi_wodeguanjiadadianhua);
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Uri uri = Uri.parse("tel:" + peoplePhone);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });
        popupWindow.showAsDropDown(act_fh_hi_btn_back, 0, 30);


    }

    @Override
    public void onClick(View view) {
        // Every clickable view registered in bindClickListeners is routed through this switch by
        // its id.
        switch (view.getId()) {
            case R.id.act_fh_hi_btn_shoucang:
                // With no stored sign id the user is sent to login; otherwise the server call
                // toggles the favorite state.
                if (TextUtils.isEmpty(YrUtils.getSignId(HouseDetailAct.this))) {
                    Intent intent = new Intent(getApplicationContext(), LoginAct.class);
                    startActivity(intent);
                } else {
                    checkCollect();
                }
                break;
            case R.id.act_fh_hi_huxingimg:
                showNoHuxingDialog();
                break;
            case R.id.act_fh_hi_btn_back:
                this.onBackPressed();
                break;
            case R.id.act_fh_hi_btn_lianxiguanjia:
                // Called with the name and number from the detail response and a fixed sex value
                // of 1.
                showGuanjiaPopup(receiveManName, receiveManMobile, 1);//1是男0是女
                break;
            case R.id.act_fh_hi_btn_lijiqianyue:
                // Signing needs a login; when logged in, CertificationAct gets the room number,
                // the type extra from this screen's intent, and the stored operate and contract
                // values.
                if (TextUtils.isEmpty(YrUtils.getSignId(this))) {
                    openActivity(LoginAct.class);
                } else {
                    Intent intent = new Intent(getApplicationContext(), CertificationAct.class);
                    intent.putExtra("iRoomNo", roomNo);
                    intent.putExtra("type", type);
                    intent.putExtra("operate", YrUtils.getOperate(HouseDetailAct.this));
                    intent.putExtra("contract", YrUtils.getContract(HouseDetailAct.this));
                    startActivity(intent);
                }
                break;
            case R.id.act_fh_hi_btn_fukuan:
                // Payment options are fetched again on every click, and the popup opens only when
                // the reply arrives.
                loadFukuan();
                break;
            case R.id.act_fh_hi_tv_ads:
                // Same extras as the map click in initMap, so both entry points open the
                // surrounding map the same way.
                Intent intent = new Intent(getApplicationContext(), SurroundingMapAct.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("roomName", roomName);
                intent.putExtra("commid", commId);
                startActivity(intent);
                break;
            case R.id.act_fh_hi_btn_fenxiang:
                // Until the detail response has produced roomInfo, the share click does nothing.
                if (roomInfo == null) {
                    break;
                }
                UrlUtil urlUtil = new UrlUtil();
                // Thumbnail URL = the postPic base + the room's relative picture path.
                String imgUrl = urlUtil.postPic() + roomInfo.getPic();//缩略图的uri

                UMImage image = new UMImage(this, imgUrl);
                String pageUrl = "http://m.rental-app.example/Room/RoomInfo?iroomNo=" + roomInfo.getIRoomNO();//分享链接
                UMWeb web = new UMWeb(pageUrl);

                // Title is built the same way as roomName: community name + order number + "房间".
                web.setTitle(roomInfo.getCommName() + roomInfo.getOrderNO() + "房间");//标题
                web.setThumb(image);  //缩略图
                web.setDescription(roomInfo.getAdminAddress());//描述
                // The share panel offers only the two targets listed; results are reported to
                // shareListener.
                shareAction = new ShareAction(HouseDetailAct.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener);
                shareAction.open();

                break;
        }
    }


    /**
     * Reports each stage of a share with a toast; the result and error callbacks also log the
     * platform or the error message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            Toast.makeText(HouseDetailAct.this, "开始分享", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Log.d("plat", "platform" + platform);
            Toast.makeText(HouseDetailAct.this, " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(HouseDetailAct.this, " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(HouseDetailAct.this, " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Shows a progress dialog and posts the room number and login key to the detail URL. On error
     * it closes the dialog and shows the server message. On success it fills the screen in the
     * order below, ending with initMap and closing the dialog.
     */
    private void loadDetail() {
        showDialog("获取中..");
        Map<String, String> params = new HashMap<>();
        params.put("iroomNo", roomNo);
        params.put("LoginKey", YrUtils.getSignId(HouseDetailAct.this));
        YueRuManager.getInstance().post(UrlUtil.getHomeDetailUrl(), params, new ResultCallback<ResultModel<RoomInfoModel>>() {
            @Override
            public void onError(String code, String msg) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }


            @Override
            public void onResponse(ResultModel<RoomInfoModel> model) {
                // Each loosely typed part of the response is serialized back to JSON with Gson and
                // parsed again into a typed list or bean through GsonUtils.
                Gson gson = new Gson();
                RoomInfoModel loadModel = model.getObjectData();
                // Only the collected state is applied here; when the flag is false the icon keeps
                // the default set by the layout.
                if (loadModel.isCollection()) {
                    collected = true;
                    act_fh_hi_btn_shoucang.setBackgroundResource(R.drawable.like1);
                }
                roomFriends = GsonUtils.GsonToList(gson.toJson(loadModel.getRoomFriend()), new TypeToken<List<RoomFriend>>() {
                });
                picList = GsonUtils.GsonToList(gson.toJson(loadModel.getPicList()), new TypeToken<List<PicsListModel>>() {
                });
                // Appends to picUrls; if this callback ran twice, the pictures would appear twice
                // in the banner.
                if (picList != null) {
                    int size = picList.size();
                    for (int i = 0; i < size; i++) {
                        picUrls.add(picList.get(i).getPicUrl());
                    }
                }
                List<String> lpPicList = new ArrayList<>();
                List<String> pubPicList = new ArrayList<>();
                List<LpPicListModel> lvLpPicList = GsonUtils.GsonToList(gson.toJson(loadModel.getLpPicList()), new TypeToken<List<LpPicListModel>>() {
                });
                List<PubPicListModel> lvPubPicList = GsonUtils.GsonToList(gson.toJson(loadModel.getPublicList()), new TypeToken<List<PubPicListModel>>() {
                });
                if (lvLpPicList != null) {
                    for (int i = 0; i < lvLpPicList.size(); i++)
                        lpPicList.add(lvLpPicList.get(i).getPicUrl());
                }
                if (lvPubPicList != null) {
                    for (int i = 0; i < lvPubPicList.size(); i++)
                        pubPicList.add(lvPubPicList.get(i).getPicUrl());
                }
                // Final banner order: room pictures first, then the lp pictures, then the public
                // pictures.
                picUrls.addAll(lpPicList);
                picUrls.addAll(pubPicList);
                // When this is null, the text views keep their layout values and initMap below
                // still centers the map on the starting coordinates.
                roomInfo = GsonUtils.GsonToBean(gson.toJson(loadModel.getVRoomInfo()), RoomListModel.class);
                if (roomInfo != null) {
                    lat = roomInfo.getLat();
                    lng = roomInfo.getLng();
                    roomName = roomInfo.getCommName() + roomInfo.getOrderNO() + "房间";
                    commId = roomInfo.getCommID();

                    roomSignText = loadModel.getRoomSignText();
                    roomSign = loadModel.isRoomSign();
                    receiveManName = roomInfo.getReceiveManName();
                    receiveManMobile = roomInfo.getReceiveManMobile();
                    act_fh_hi_tv_name.setText(roomInfo.getCommName() + roomInfo.getOrderNO() + "房间");
                    // The price is truncated toward zero before display; for example, 1999.9 shows
                    // as "1999".
                    act_fh_hi_tv_price.setText(String.valueOf((int) roomInfo.getPrice()));
                    // An area of exactly zero formats as "0.0", and then only the unit is shown;
                    // 35.5 shows as "35.5m²".
                    if (("" + roomInfo.getRoomArea() + "").equals("0.0"))
                        act_fh_hi_tv_mianji.setText(" m²");
                    else
                        act_fh_hi_tv_mianji.setText(roomInfo.getRoomArea() + "m²");
                    act_fh_hi_tv_fengge.setText(roomInfo.getStyleCodeInfo());
                    act_fh_hi_tv_jushi.setText(roomInfo.getUnitInfo());
                    // Floor shown as floor number / total floors + "层"; for example 5 and 18 give
                    // "5/18层".
                    act_fh_hi_tv_louceng.setText(roomInfo.getFloorNO() + "/" + roomInfo.getFloorNum() + "层");
                    act_fh_hi_tv_chaoxiang.setText(roomInfo.getTowards());
                    act_fh_hi_tv_bianhao.setText(roomInfo.getIRoomNO());
                    tvRoomType.setText(roomInfo.getRoomTypeInfo());
                    tvAreaName.setText(roomInfo.getCommName());


                    // Rental state "1" or "3" shows the first ten characters of the planned
                    // check-in date, so that value must have at least ten characters; "4" shows a
                    // fixed rented label; any other state shows the immediate move-in label.
                    if (roomInfo.getRentalState().equals("1") || roomInfo.getRentalState().equals("3"))
                        act_fh_hi_tv_ruzhuriqi.setText(roomInfo.getPlanCheckinDate().substring(0, 10));
                    else if (roomInfo.getRentalState().equals("4"))
                        act_fh_hi_tv_ruzhuriqi.setText("已出租");
                    else
                        act_fh_hi_tv_ruzhuriqi.setText("立即入住");
                    act_fh_hi_lijiqianyuetv.setText(roomSignText);
                    act_fh_hi_tv_ads.setText(roomInfo.getAdminAddress());
                    // The sign button is enabled only when the response marks the room as
                    // signable.
                    if (roomSign) {
                        act_fh_hi_btn_lijiqianyue.setEnabled(true);
                    } else {
                        act_fh_hi_btn_lijiqianyue.setEnabled(false);
                    }
                    // An empty or null tag string hides the tag view; otherwise the whole string
                    // is shown in it.
                    if (TextUtils.isEmpty(roomInfo.getTags())) {
                        tv_tag.setVisibility(View.GONE);
                    } else
                        tv_tag.setText(roomInfo.getTags());

                    // These three views are only made visible here, never hidden, so their default
                    // visibility comes from the layout.
                    if (roomInfo.isBathroom()) {
                        tv_bathRoom.setVisibility(View.VISIBLE);
                    }

                    if (roomInfo.isBayWindow()) {
                        tv_window.setVisibility(View.VISIBLE);
                    }

                    if (roomInfo.isPalcony()) {
                        tv_balcony.setVisibility(View.VISIBLE);
                    }
                }
                // With no pictures, the banner shows the placeholder as its background.
                if (picUrls == null || picUrls.size() <= 0) {
                    act_fh_hi_img.setBackgroundResource(R.mipmap.housing_details_perch);
                }
                //设置banner样式
                act_fh_hi_img.setBannerStyle(BannerConfig.NUM_INDICATOR);
                //设置图片加载器
                act_fh_hi_img.setImageLoader(new ImageLoaderInterface() {
                    @Override
                    public void displayImage(Context context, Object path, View imageView) {
                        // Header pictures are requested through UrlUtil.custPic with type 2 and
                        // "1080x605" prefixed to the relative path; a failed load shows the
                        // placeholder.
                        Glide.with(context).load(UrlUtil.custPic(2, "1080x605" + path.toString())).error(R.mipmap.housing_details_perch).fitCenter().into((ImageView) imageView);
                    }

                    @Override
                    public View createImageView(Context context) {
                        return null;
                    }
                });
                // Receives the shared picUrls list itself, not a copy.
                act_fh_hi_img.setImages(picUrls);

                //设置banner动画效果
                act_fh_hi_img.setBannerAnimation(Transformer.Default);
                //设置自动轮播
                act_fh_hi_img.isAutoPlay(true);
                //设置轮播时间
                act_fh_hi_img.setDelayTime(5000);
                //设置指示器位置
                act_fh_hi_img.setIndicatorGravity(BannerConfig.CENTER);
                act_fh_hi_img.start();
                // A grid is filled only when its comma-separated config string is non-empty; each
                // entry becomes an icon-and-name cell through parseConfigs.
                if (roomInfo != null) {
                    if (roomInfo.getBaiscConfig() != null && !roomInfo.getBaiscConfig().equals("")) {
                        SimpleAdapter adapter1 = new SimpleAdapter(HouseDetailAct.this, parseConfigs(roomInfo.getBaiscConfig()), R.layout.item_fg_fh_hi_fangjiansheshi,
                                new String[]{"img", "name"}, new int[]{R.id.item_fg_fh_hi_fangjian_iv, R.id.item_fg_fh_hi_fangjian_tv});
                        mgv_fang.setAdapter(adapter1);
                    }
                    if (roomInfo.getPublicConfig() != null && !roomInfo.getPublicConfig().equals("")) {
                        SimpleAdapter adapter2 = new SimpleAdapter(HouseDetailAct.this, parseConfigs(roomInfo.getPublicConfig()), R.layout.item_fg_fh_hi_gonggongsheshi,
                                new String[]{"img", "name"}, new int[]{R.id.item_fg_fh_hi_gonggong_iv, R.id.item_fg_fh_hi_gonggong_tv});
                        mgv_gong.setAdapter(adapter2);
                    }
                }
                // The roommate list is set only when the response has at least one entry. Tapping
                // a row opens a new instance of this screen, using the row view's tag as the room
                // number.
                if (roomFriends != null && roomFriends.size() > 0) {
                    Adapter_FH_HI_WoDelv adapter_fh_hi_wodelv = new Adapter_FH_HI_WoDelv(roomFriends,
                            HouseDetailAct.this, roomNo, new Adapter_FH_HI_WoDelv.Callback() {
                        @Override
                        public void onItemClick(View view) {
                            Intent intent = new Intent(HouseDetailAct.this, HouseDetailAct.class);
                            intent.putExtra("iRoomNo", view.getTag().toString());
                            startActivity(intent);
                        }
                    });
                    mlv_shiyou.setAdapter(adapter_fh_hi_wodelv);

                }
                // initMap runs last so it reads the lat and lng just copied from roomInfo.
                initMap();
                dialogCancel();
            }
        });
    }

    /**
     * 加载付款方式并弹出付款方式框
     */
    private void loadFukuan() {
        // Posts only the room number, with no login key; the reply's rows replace fukuanList and
        // are passed straight to showFukuanPopup, which ignores an empty list.
        Map<String, String> params = new HashMap<>();
        params.put("iroomNo", roomNo);
        YueRuManager.getInstance().post(UrlUtil.getPayFashionUrl(), params, new ResultCallback<ResultModel<FuKuanModel>>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel<FuKuanModel> model) {
                fukuanList = model.getRows();
                showFukuanPopup(fukuanList);
                act_fh_hi_btn_fukuan.setFocusable(true);
            }
        });
    }

    /**
     * 收藏房间
     */
    private void checkCollect() {
        // Posts the room number and login key; the server toggles the favorite. The reply is read
        // by its message text: exactly "关注成功" means now collected, and any other message is
        // treated as no longer collected.
        Map<String, String> params = new HashMap<>();
        params.put("iroomNo", roomNo);
        params.put("LoginKey", YrUtils.getSignId(HouseDetailAct.this));
        YueRuManager.getInstance().post(UrlUtil.checkRoomUrl(), params, new ResultCallback<ResultModel>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel model) {
                if (model.getErrorMsg().equals("关注成功")) {
                    collected = true;
                    // The icon and collected are updated together, so the next scroll event draws
                    // the same heart.
                    act_fh_hi_btn_shoucang.setBackgroundResource(R.drawable.like1);
                    Toast.makeText(getBaseContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    collected = false;
                    act_fh_hi_btn_shoucang.setBackgroundResource(R.drawable.like);
                    Toast.makeText(getBaseContext(), "取消收藏", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void showNoHuxingDialog() {
        // A plain alert with one OK button; the floor-plan text click shows this dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("暂时没有户型图");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    final ArrayList<Map<String, Object>> parseConfigs(String configs) {
        // Splits on commas and builds one map per entry, with "img" set to a drawable id for known
        // names and "name" set to the raw text. Example: "空调,卫浴" gives two cells with icons. An
        // unknown name gets a cell with no "img" key. An empty middle entry, as in "床,,空调", still
        // makes a cell with an empty name, while trailing empty entries are dropped by split.
        String[] configArr = configs.split(",");
        configList = new ArrayList<>();
        for (int i = 0, len = configArr.length; i < len; i++) {
            configItem = new HashMap<String, Object>();
            switch (configArr[i]) {
                case "吧台":
                    configItem.put("img", R.drawable.batai);
                    break;
                case "吧椅":
                    configItem.put("img", R.drawable.bayi);
                    break;
                case "冰箱":
                    configItem.put("img", R.drawable.bingxiang);
                    break;
                case "餐椅":
                    configItem.put("img", R.drawable.canyi);
                    break;
                case "餐桌":
                    configItem.put("img", R.drawable.canzhuo);
                    break;
                case "茶几":
                    configItem.put("img", R.drawable.chaji);
                    break;
                case "抽油烟机":
                    configItem.put("img", R.drawable.chouyouyanji);
                    break;
                case "床":
                    configItem.put("img", R.drawable.chuang);
                    break;
                case "床头柜":
                    configItem.put("img", R.drawable.chuangtougui);
                    break;
                case "橱柜":
                    configItem.put("img", R.drawable.chugui);
                    break;
                case "单人沙发":
                    configItem.put("img", R.drawable.danrenshafa);
                    break;
                case "电视":
                    configItem.put("img", R.drawable.dianshi);
                    break;
                case "免费WIFI":
                    configItem.put("img", R.drawable.freewifi);
                    break;
                case "个性吊灯":
                    configItem.put("img", R.drawable.gexingdiaodeng);
                    break;
                case "公用厨房":
                    configItem.put("img", R.drawable.gonggongchufang);
                    break;
                case "公共储物区":
                    configItem.put("img", R.drawable.gonggongchuwuqu);
                    break;
                case "空调":
                    configItem.put("img", R.drawable.kongtiao);
                    break;
                case "框画":
                    configItem.put("img", R.drawable.kuanghua);
                    break;
                case "欧式吊灯":
                    configItem.put("img", R.drawable.oushidiaodeng);
                    break;
                case "燃气灶":
                    configItem.put("img", R.drawable.ranqizhao);
                    break;
                case "热水器":
                    configItem.put("img", R.drawable.reshuiqi);
                    break;
                case "三人沙发":
                    configItem.put("img", R.drawable.sanrenshafa);
                    break;
                case "沙发":
                    configItem.put("img", R.drawable.shafa);
                    break;
                case "双人沙发":
                    configItem.put("img", R.drawable.shuangrenshafa);
                    break;
                case "书桌":
                    configItem.put("img", R.drawable.shuzhuo);
                    break;
                case "卫浴":
                    configItem.put("img", R.drawable.weiyu);
                    break;
                case "卧室背景画":
                    configItem.put("img", R.drawable.woshibeijinghua);
                    break;
                case "小沙发":
                    configItem.put("img", R.drawable.xiaoshafa);
                    break;
                case "鞋柜":
                    configItem.put("img", R.drawable.xiegui);
                    break;
                case "洗衣机":
                    configItem.put("img", R.drawable.xiyiji);
                    break;
                case "衣柜":
                    configItem.put("img", R.drawable.yigui);
                    break;
                case "晾衣架":
                    configItem.put("img", R.drawable.yijia);
                    break;
                case "浴霸":
                    configItem.put("img", R.drawable.yuba);
                    break;
                case "置物架":
                    configItem.put("img", R.drawable.zhiwujia);
                    break;
                case "座椅":
                    configItem.put("img", R.drawable.zuoyi);
                    break;
                // Shares the same icon as the plain "卫浴" entry.
                case "高级卫浴":
                    configItem.put("img", R.drawable.weiyu);
                    break;
                default:
                    break;
            }
            // The name is stored for every entry, matched or not, so every split entry produces
            // one grid cell.
            configItem.put("name", configArr[i]);
            configList.add(configItem);
        }
        return configList;
    }

}
