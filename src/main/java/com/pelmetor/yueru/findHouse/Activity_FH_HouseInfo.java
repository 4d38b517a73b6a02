/*
 * Shows the details of one rental room, found by the iRoomNo intent extra, and lets the user view
 * photos, follow the room, see payment plans, call the agent, open the map, share the room and
 * start signing. Three worker threads (getHouseInfo, getPayType and shoucang) post HTTP results to
 * handler as Messages with a code: 0 for a network failure or exception, 1 for room details, 2 for
 * payment plans, 3 for a follow toggle and 9 for a server error text. Case 1 fills the shared
 * fields (roomList, pics, lat, lng, name, phone, commid, sign), and the share, map, agent and
 * facility-tab actions read them, so until the details load they see nulls or empty values. Login
 * state is the "cookies" entry in the "loginCookies" preferences: an empty value counts as logged
 * out and sends the follow and sign buttons to Activity_Login. The floor-plan, gallery, payment
 * and agent popups all reuse the single popupWindow field.
 */
package com.pelmetor.yueru.findHouse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.FuKuanModel;
import com.pelmetor.yueru.entity.HousePicsModel;
import com.pelmetor.yueru.entity.LpPicListModel;
import com.pelmetor.yueru.entity.PicsListModel;
import com.pelmetor.yueru.entity.PubPicListModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.RoomFriend;
import com.pelmetor.yueru.entity.RoomInfoModel;
import com.pelmetor.yueru.entity.RoomListModel;
import com.pelmetor.yueru.login.Activity_Login;
import com.pelmetor.yueru.util.GlideImageLoader;
import com.pelmetor.yueru.util.GlideImageLoders;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LetterSpacingTextView;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.NormalLoadPicture;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_FH_HouseInfo extends FragmentActivity implements View.OnClickListener {
    /**
     * Preferences holding the login cookie plus the "operate" and "contract" values forwarded to
     * the signing screen; it is re-fetched in onCreate, onStart and before each login-gated click.
     */
    private SharedPreferences sp;
    private ImageView fangjiansheshi, gonggongsheshi, wodeshiyou;
    private Banner act_fh_hi_img;
    private TextView act_fh_hi_btn_fangjiansheshi, act_fh_hi_btn_gonggongsheshi, act_fh_hi_btn_wodeshiyou, act_fh_hi_lijiqianyuetv, act_fh_hi_tv_ads, act_fh_hi_huxingimg;
    private View act_fh_hi_btn_lijiqianyue, act_fh_hi_btn_lianxiguanjia;
    private ImageView act_fh_hi_btn_fenxiang, act_fh_hi_btn_back, act_fh_hi_btn_shoucang, act_fh_hi_btn_map;
    private Button act_fh_hi_btn_fukuan;
    private PopupWindow popupWindow;
    private PopupWindow guanjiapop;
    private TextView act_fh_hi_tv_bianhao, act_fh_hi_tv_chaoxiang, act_fh_hi_tv_fengge, act_fh_hi_tv_jushi,
            act_fh_hi_tv_louceng, act_fh_hi_tv_mianji, act_fh_hi_tv_name, act_fh_hi_tv_price, act_fh_hi_tv_ruzhuriqi;
    private RelativeLayout lay1;
    /**
     * name and phone hold the agent's name and mobile, and signtv holds the sign-button text; case
     * 1 of handler fills all three, together with roomName, while iRoomNo and type come from the
     * launching intent.
     */
    private String iRoomNo, phone, name, type, signtv, roomName;
    /**
     * Whether signing is allowed; case 1 copies it from the server reply and uses it to enable or
     * disable the sign button.
     */
    private boolean sign;
    private List<String> picsurl;
    /**
     * Roommates from the last details reply, handed to the roommates tab; it starts as an empty
     * list, so that tab opened before loading gets no entries.
     */
    private List<RoomFriend> roomFriendList = new ArrayList<>();
    private List<PicsListModel> picsListModelList = new ArrayList<>();
    private List<FuKuanModel> fuKuanModelList = new ArrayList<>();
    /**
     * Room details set in case 1; it stays null until the first successful load, which is why the
     * share and room-facility actions check it first.
     */
    private RoomListModel roomList;
    /**
     * Coordinates as the server sends them, passed unchanged to Activity_HouseMap; they are null
     * before loading.
     */
    private String lng, lat;
    /**
     * Community id for the map screen; it stays 0 until case 1 sets it.
     */
    private int commid;
    private List<HousePicsModel> housePicsModelList;
    /**
     * Relative picture paths in display order: room pictures, then lp pictures, then pub pictures,
     * appended in case 1; the gallery popup adds the upload host in front of each one.
     */
    List<String> pics = new ArrayList<>();
    private String huxingimg = "";
    private ShareAction mShareAction;//分享面板
    private UMShareListener mShareListener;
    /**
     * Share callbacks show a toast for each state; onError also logs the throwable's message, but
     * only when one is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Toast.makeText(Activity_FH_HouseInfo.this, "开始分享", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(Activity_FH_HouseInfo.this, " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(Activity_FH_HouseInfo.this, " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(Activity_FH_HouseInfo.this, " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    private SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window call
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fh_houseinfo);
        AppThreadLogin app = (AppThreadLogin) getApplication();
        // Registers this screen in the application's activity list, which the AppThreadLogin class
        // manages.
        app.addActivity(this);
        new LogUtil("houseinfo====", "10", Log.DEBUG);
        iRoomNo = this.getIntent().getStringExtra("iRoomNo");
        type = this.getIntent().getStringExtra("type");
        // sp must be set before getHouseInfo starts, because the worker thread reads the cookie
        // from it.
        sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        initView();
        new LogUtil("houseinfo====", "11", Log.DEBUG);
        // Starts the details request; the views fill in later, when handler gets message 1.
        getHouseInfo();

    }

    @Override
    protected void onStart() {
        // Re-fetches the preferences each time the screen becomes visible, for example after
        // returning from the login screen.
        sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        super.onStart();
    }

    // 初始化布局
    private void initView() {
        act_fh_hi_btn_fenxiang = (ImageView) this.findViewById(R.id.act_fh_hi_btn_fenxiang);
        act_fh_hi_btn_fenxiang.setOnClickListener(this);
        act_fh_hi_btn_back = (ImageView) this.findViewById(R.id.act_fh_hi_btn_back);
        act_fh_hi_btn_back.setOnClickListener(this);
        act_fh_hi_btn_shoucang = (ImageView) this.findViewById(R.id.act_fh_hi_btn_shoucang);
        act_fh_hi_btn_shoucang.setOnClickListener(this);
        act_fh_hi_btn_fukuan = (Button) this.findViewById(R.id.act_fh_hi_btn_fukuan);
        act_fh_hi_btn_fukuan.setOnClickListener(this);
        act_fh_hi_btn_map = (ImageView) this.findViewById(R.id.act_fh_hi_btn_map);
        act_fh_hi_btn_map.setOnClickListener(this);
        act_fh_hi_btn_fangjiansheshi = (TextView) this.findViewById(R.id.act_fh_hi_btn_fangjiansheshi);
        act_fh_hi_btn_fangjiansheshi.setOnClickListener(this);
        act_fh_hi_btn_gonggongsheshi = (TextView) this.findViewById(R.id.act_fh_hi_btn_gonggongsheshi);
        act_fh_hi_btn_gonggongsheshi.setOnClickListener(this);
        act_fh_hi_btn_wodeshiyou = (TextView) this.findViewById(R.id.act_fh_hi_btn_wodeshiyou);
        act_fh_hi_btn_wodeshiyou.setOnClickListener(this);
        act_fh_hi_btn_lianxiguanjia = this.findViewById(R.id.act_fh_hi_btn_lianxiguanjia);
        act_fh_hi_btn_lianxiguanjia.setOnClickListener(this);
        act_fh_hi_btn_lijiqianyue = this.findViewById(R.id.act_fh_hi_btn_lijiqianyue);
        act_fh_hi_btn_lijiqianyue.setOnClickListener(this);
        act_fh_hi_tv_name = (TextView) this.findViewById(R.id.act_fh_hi_tv_name);
        act_fh_hi_tv_price = (TextView) this.findViewById(R.id.act_fh_hi_tv_price);
        act_fh_hi_tv_mianji = (TextView) this.findViewById(R.id.act_fh_hi_tv_mianji);
        act_fh_hi_tv_fengge = (TextView) this.findViewById(R.id.act_fh_hi_tv_fengge);
        act_fh_hi_tv_jushi = (TextView) this.findViewById(R.id.act_fh_hi_tv_jushi);
        act_fh_hi_tv_louceng = (TextView) this.findViewById(R.id.act_fh_hi_tv_louceng);
        act_fh_hi_tv_chaoxiang = (TextView) this.findViewById(R.id.act_fh_hi_tv_chaoxiang);
        act_fh_hi_tv_bianhao = (TextView) this.findViewById(R.id.act_fh_hi_tv_bianhao);
        act_fh_hi_tv_ruzhuriqi = (TextView) this.findViewById(R.id.act_fh_hi_tv_ruzhuriqi);
        act_fh_hi_tv_ads = (TextView) this.findViewById(R.id.act_fh_hi_tv_ads);
        act_fh_hi_tv_ads.setOnClickListener(this);
        fangjiansheshi = (ImageView) this.findViewById(R.id.fangjiansheshi);
        // The room-facilities tab starts highlighted, matching the fragment that case 1 loads by
        // default.
        fangjiansheshi.setBackgroundResource(R.color.orange);
        gonggongsheshi = (ImageView) this.findViewById(R.id.gonggongsheshi);
        wodeshiyou = (ImageView) this.findViewById(R.id.wodeshiyou);
        lay1 = (RelativeLayout) this.findViewById(R.id.lay1);
        act_fh_hi_img = (Banner) this.findViewById(R.id.act_fh_hi_img);
        act_fh_hi_img.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only slides at positions below 100 open the full-screen gallery.
                if (position < 100) {
                    showPopupWindow();
                }
            }

        });
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Banner height follows the screen width: with a width of 1080 px the height is (int)(1080
        // × 0.466) = (int)503.28 = 503 px.
        act_fh_hi_img.getLayoutParams().height = (int) (width * 0.466);
        act_fh_hi_lijiqianyuetv = (TextView) this.findViewById(R.id.act_fh_hi_lijiqianyuetv);
        act_fh_hi_huxingimg = (TextView) this.findViewById(R.id.act_fh_hi_huxingimg);
        // A tap on the floor-plan label opens huxingimgdialog, not the image popup built by
        // shouhuxingImg.
        act_fh_hi_huxingimg.setOnClickListener(this);
    }

    // 初始化底部按钮
    private void initBtn() {
        // Resets all three tab indicators to white; each caller then colours the selected one
        // orange, so exactly one stays highlighted.
        wodeshiyou.setBackgroundResource(R.color.white);
        gonggongsheshi.setBackgroundResource(R.color.white);
        fangjiansheshi.setBackgroundResource(R.color.white);
    }

    // 加载fragment
    public void addFragment(Fragment fg) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any tab fragment already in the container, so only one tab's content
        // shows; commit is applied asynchronously by the fragment manager.
        transaction.replace(R.id.act_fh_hi_fg, fg);
        transaction.commit();
    }

    //户型图弹出框
    private void shouhuxingImg(String huxingUrl) {
        // Builds a full-screen popup that loads the given URL into its image; tapping anywhere on
        // the popup dismisses it.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_popupwindowhuxingimg, null);
        popupWindow = new PopupWindow(view);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        ImageView act_popup_huxingimg = (ImageView) view.findViewById(R.id.act_popup_huxingimg);
        new NormalLoadPicture().getPicture(huxingUrl, act_popup_huxingimg);
        popupWindow.showAsDropDown(act_fh_hi_btn_back, 0, 30);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    //图片轮播的popupwindow
    private void showPopupWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_popupimg, null);
        // Full-width gallery popup showing every entry of pics, each path given the upload host in
        // front.
        popupWindow = new PopupWindow(contentView);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < pics.size(); i++) {
            // pics holds relative paths, so each gets the host prepended here; the main banner in
            // case 1 receives the same paths without it.
            list.add("http://upload.example" + pics.get(i));
            new LogUtil("图片源===", "http://upload.example" + pics.get(i), Log.DEBUG);
        }
        Banner act_pop_img = (Banner) contentView.findViewById(R.id.act_popup_img);
        act_pop_img.setBannerStyle(BannerConfig.NUM_INDICATOR);
        act_pop_img.setImageLoader(new GlideImageLoders());
        act_pop_img.setImages(list);
        act_pop_img.setBannerAnimation(Transformer.Default);
        // Slides advance automatically every 5000 ms, numbered, with the indicator centred.
        act_pop_img.isAutoPlay(true);
        act_pop_img.setDelayTime(5000);
        act_pop_img.setIndicatorGravity(BannerConfig.CENTER);
        act_pop_img.start();
        act_pop_img.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                if (position < 100) {
                    // Tapping a slide closes the gallery.
                    popupWindow.dismiss();
                }
            }

        });

        // The popup opens below the back button, shifted down by 30 px.
        popupWindow.showAsDropDown(act_fh_hi_btn_back, 0, 30);
    }


    //    获取付款信息
    private void getPayType() {
        // The parameters are built on the calling thread and captured by the worker; the popup
        // only appears when message 2 arrives, so each tap sends a fresh request.
        Map<String, String> prarm = new HashMap<>();
        prarm.put("iroomNo", iRoomNo);
        new Thread() {
            public void run() {
                try {
                    String url = UrlUtil.getPayFashionUrl();
                    HttpRequest httpRequest = new HttpRequest(url);
                    String result = httpRequest.postHttpRequest(prarm);
                    new LogUtil("付款方式===", result, Log.DEBUG);
                    // An empty body is treated like a network failure (message 0), not as an empty
                    // plan list.
                    if (result.equals("")) {
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    } else {
                        Gson gson = new Gson();
                        ResultModel resultModel = gson.fromJson(result, ResultModel.class);
                        if (resultModel.getErrorCode().equals("00")) {
                            Object rows = resultModel.getRows();
                            // rows arrives as a generic Object, which Gson parses into maps and
                            // lists, so it is written back to JSON and read again as typed
                            // FuKuanModel items.
                            List<FuKuanModel> list = GsonUtils.GsonToList(gson.toJson(rows), new TypeToken<List<FuKuanModel>>() {
                            });
                            Message msg = new Message();
                            msg.what = 2;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("fuKuanModels", (Serializable) list);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        } else {
                            // Any error code other than "00" sends the server's errorMsg text,
                            // which case 9 shows as a toast.
                            Message msg = new Message();
                            msg.what = 9;
                            msg.obj = resultModel.getErrorMsg();
                            handler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a parse failure or a null errorCode, ends up as the
                    // generic network-error toast.
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                    Log.e("错误类型", String.valueOf(e.getMessage()));
                }
                super.run();
            }
        }.start();

    }

    //付款的popupwindow
    private void showPopupWindow(List<FuKuanModel> list) {
        //设置contentView
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_popupwindowfukuan, null);
        // Fills a fixed table of four rows of three cells from the first four plans; entries after
        // the fourth are ignored.
        popupWindow = new PopupWindow(contentView);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        TextView act_popfukuantv1 = (TextView) contentView.findViewById(R.id.act_popfukuantv1);
        // Each cell is set only when its plan exists, so with two plans tv1 to tv6 are filled and
        // tv7 to tv12 keep their layout text.
        if (list.size() > 0) {
            act_popfukuantv1.setText(list.get(0).getTypeName());
        }
        TextView act_popfukuantv2 = (TextView) contentView.findViewById(R.id.act_popfukuantv2);
        if (list.size() > 0) {
            // The price is shown with a per-month suffix, and the first-payment value on the next
            // cell with a month suffix.
            act_popfukuantv2.setText(list.get(0).getPrice() + "/月");
        }
        TextView act_popfukuantv3 = (TextView) contentView.findViewById(R.id.act_popfukuantv3);
        if (list.size() > 0) {
            act_popfukuantv3.setText(list.get(0).getFistPrice() + "月");
        }
        TextView act_popfukuantv4 = (TextView) contentView.findViewById(R.id.act_popfukuantv4);
        if (list.size() > 1) {
            act_popfukuantv4.setText(list.get(1).getTypeName());
        }
        TextView act_popfukuantv5 = (TextView) contentView.findViewById(R.id.act_popfukuantv5);
        if (list.size() > 1) {
            act_popfukuantv5.setText(list.get(1).getPrice() + "/月");
        }
        TextView act_popfukuantv6 = (TextView) contentView.findViewById(R.id.act_popfukuantv6);
        if (list.size() > 1) {
            act_popfukuantv6.setText(list.get(1).getFistPrice() + "月");
        }
        TextView act_popfukuantv7 = (TextView) contentView.findViewById(R.id.act_popfukuantv7);
        if (list.size() > 2) {
            act_popfukuantv7.setText(list.get(2).getTypeName());
        }
        TextView act_popfukuantv8 = (TextView) contentView.findViewById(R.id.act_popfukuantv8);
        if (list.size() > 2) {
            act_popfukuantv8.setText(list.get(2).getPrice() + "/月");
        }
        TextView act_popfukuantv9 = (TextView) contentView.findViewById(R.id.act_popfukuantv9);
        if (list.size() > 2) {
            act_popfukuantv9.setText(list.get(2).getFistPrice() + "月");
        }
        TextView act_popfukuantv10 = (TextView) contentView.findViewById(R.id.act_popfukuantv10);
        if (list.size() > 3) {
            act_popfukuantv10.setText(list.get(3).getTypeName());
        }
        TextView act_popfukuantv11 = (TextView) contentView.findViewById(R.id.act_popfukuantv11);
        if (list.size() > 3) {
            act_popfukuantv11.setText(list.get(3).getPrice() + "/月");
        }
        TextView act_popfukuantv12 = (TextView) contentView.findViewById(R.id.act_popfukuantv12);
        if (list.size() > 3) {
            act_popfukuantv12.setText(list.get(3).getFistPrice() + "月");
        }
        TextView act_popfukuansure = (TextView) contentView.findViewById(R.id.act_popfukuansure);
        act_popfukuansure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(act_fh_hi_btn_back, 0, 35);
    }

    //    点击管家头像popwindow
    private void showGuanJiaPop(String name, String phone, int sex) {
        //设置contentView
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_popupwindowguanjia, null);
        // Full-screen agent card; its name and phone parameters hide the fields of the same name.
        popupWindow = new PopupWindow(contentView);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //管家头像
        ImageView act_mi_wodeguanjianan = (ImageView) contentView.findViewById(R.id.act_mi_wodeguanjianan);
        // sex equal to 1 selects one portrait drawable and any other value selects the other;
        // onClick always passes 1.
        if (sex == 1) {
            act_mi_wodeguanjianan.setBackgroundResource(R.drawable.guanjianan);
        } else {
            act_mi_wodeguanjianan.setBackgroundResource(R.drawable.guanjianv);
        }
        //管家名字
        LetterSpacingTextView act_mi_wodeguanjiatv = (LetterSpacingTextView) contentView.findViewById(R.id.act_mi_wodeguanjiatv);
        // Each LetterSpacingTextView gets spacing 5 before its text is set.
        act_mi_wodeguanjiatv.setSpacing(5);
        act_mi_wodeguanjiatv.setText(name);
        LetterSpacingTextView act_mi_wodeguanjiatv1 = (LetterSpacingTextView) contentView.findViewById(R.id.act_mi_wodeguanjiatv1);
        act_mi_wodeguanjiatv1.setSpacing(5);
        act_mi_wodeguanjiatv1.setText("嗨,您好!我是星居管家");
        LetterSpacingTextView act_mi_wodeguanjiatv3 = (LetterSpacingTextView) contentView.findViewById(R.id.act_mi_wodeguanjiatv3);
        act_mi_wodeguanjiatv3.setSpacing(5);
        act_mi_wodeguanjiatv3.setText(",很高兴为您提供");
        LetterSpacingTextView act_mi_wodeguanjiatv4 = (LetterSpacingTextView) contentView.findViewById(R.id.act_mi_wodeguanjiatv4);
        act_mi_wodeguanjiatv4.setSpacing(5);
        act_mi_wodeguanjiatv4.setText("高品质的租住生活");

        //管家电话
        TextView act_mi_wodeguanjiaphone = (TextView) contentView.findViewById(R.id.act_mi_wodeguanjiaphone);
        act_mi_wodeguanjiaphone.setText(phone);
        //关闭
        TextView act_mi_wodeguanjiaclose = (TextView) contentView.findViewById(R.id.act_mi_wodeguanjiaclose);
        act_mi_wodeguanjiaclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView act_mi_wodeguanjiadadianhua = (TextView) contentView.findViewById(R.id.act_mi_wodeguanjiadadianhua);
        act_mi_wodeguanjiadadianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in, without placing the
                // call; phone comes from case 1 and is null before the details load.
                Uri data = Uri.parse("tel:" + phone);
                Intent it = new Intent(Intent.ACTION_DIAL, data);
                startActivity(it);
            }
        });
        popupWindow.showAsDropDown(act_fh_hi_btn_back, 0, 30);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_fh_hi_btn_back: // 返回按钮
                this.onBackPressed();
                break;
            case R.id.act_fh_hi_btn_shoucang:
                // Re-reads the cookie at tap time, so a login made after this screen opened is
                // picked up; an empty cookie opens the login screen instead of the follow toggle.
                sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
                if (sp.getString("cookies", "").equals("")) {
                    Context context = getApplicationContext();
                    Intent act_fh_hi_intent = new Intent(context, Activity_Login.class);
                    startActivity(act_fh_hi_intent);
                } else {
                    shoucang();
                }
                break;
            case R.id.act_fh_hi_huxingimg:
                // The floor-plan tap always shows the fixed "no floor plan yet" dialog.
                huxingimgdialog();
                break;
            case R.id.act_fh_hi_btn_lianxiguanjia:
                // Uses the agent name and phone from the last details load and always passes sex
                // 1.
                showGuanJiaPop(name, phone, 1);
                break;
            case R.id.act_fh_hi_btn_fukuan:
                getPayType();
                break;
            case R.id.act_fh_hi_btn_map: // 地图
                Context context1 = getApplicationContext();
                // The map gets the coordinates, room name and community id from case 1; before
                // loading they are null, null and 0.
                Intent act_fh_hi_intent1 = new Intent(context1, Activity_HouseMap.class);
                act_fh_hi_intent1.putExtra("lat", lat);
                act_fh_hi_intent1.putExtra("lng", lng);
                act_fh_hi_intent1.putExtra("roomName", roomName);
                act_fh_hi_intent1.putExtra("commid", commid);
                startActivity(act_fh_hi_intent1);
                break;
            // The address text opens the same map screen with the same extras as the map button.
            case R.id.act_fh_hi_tv_ads:
                Context adsMap = getApplicationContext();
                Intent adsMapIntent = new Intent(adsMap, Activity_HouseMap.class);
                adsMapIntent.putExtra("lat", lat);
                adsMapIntent.putExtra("lng", lng);
                adsMapIntent.putExtra("roomName", roomName);
                adsMapIntent.putExtra("commid", commid);
                startActivity(adsMapIntent);
                break;
            case R.id.act_fh_hi_btn_lijiqianyue:
                // Signing needs a login; the button is also enabled or disabled by the sign flag
                // in case 1.
                sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
                if (sp.getString("cookies", "").equals("")) {
                    Context context = getApplicationContext();
                    Intent act_fh_hi_intent = new Intent(context, Activity_Login.class);
                    startActivity(act_fh_hi_intent);
                } else {
                    // 进入签约
                    Context context = getApplicationContext();
                    Intent act_fh_hi_intent = new Intent(context, Activity_FH_QianYue_XinXiRenZheng.class);
                    act_fh_hi_intent.putExtra("iRoomNo", iRoomNo);
                    act_fh_hi_intent.putExtra("type", type);
                    // operate and contract are read from the login preferences and default to
                    // empty strings when absent.
                    act_fh_hi_intent.putExtra("operate", sp.getString("operate", ""));
                    act_fh_hi_intent.putExtra("contract", sp.getString("contract", ""));
                    startActivity(act_fh_hi_intent);
                }

                break;
            case R.id.act_fh_hi_btn_fenxiang:
                // Needs roomList, which is only set when the house info has loaded. A tap before
                // that does nothing.
                if (roomList == null) {
                    break;
                }
                // The share thumbnail is the room's main picture under the UrlUtil.postPic() base,
                // and the link is the room page built from the room number.
                String imgUrl = UrlUtil.postPic() + roomList.getPic();
                UMImage image = new UMImage(this, imgUrl);//网络图片
                String roomUrl = "http://m.example/Room/RoomInfo?iroomNo=" + roomList.getIRoomNO();
                UMWeb webp = new UMWeb(roomUrl);
                webp.setTitle(roomList.getCommName() + roomList.getOrderNO() + "房间");//标题
                webp.setThumb(image);  //缩略图
                webp.setDescription(roomList.getAdminAddress());//描述
                // The share panel offers only the WeChat and WeChat Moments targets, and results
                // come back through umShareListener.
                mShareAction = new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(webp)
                        .setCallback(umShareListener);
                mShareAction.open();
                break;
            case R.id.act_fh_hi_btn_fangjiansheshi: // 房间设施按钮
                // The fragment is rebuilt only after loading, but the tab highlight moves in every
                // case.
                if (roomList != null) {
                    Fragment_FH_HI_FangJian fg1 = new Fragment_FH_HI_FangJian();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("houseinit", roomList);
                    fg1.setArguments(bundle);
                    addFragment(fg1);
                }
                initBtn();
                fangjiansheshi.setBackgroundResource(R.color.orange);
                break;
            case R.id.act_fh_hi_btn_gonggongsheshi: // 公共设施
                // Unlike the room tab, this tab passes roomList even when it is still null.
                Fragment_FH_HI_GongGong fgGongGong = new Fragment_FH_HI_GongGong();
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("houseinit", roomList);
                fgGongGong.setArguments(bundle1);
                addFragment(fgGongGong);
                initBtn();
                gonggongsheshi.setBackgroundResource(R.color.orange);
                break;
            case R.id.act_fh_hi_btn_wodeshiyou: // 我的室友
                Fragment_FH_HI_WoDe fgWoDe = new Fragment_FH_HI_WoDe();
                Bundle bundle2 = new Bundle();
                // The roommates tab receives the list from the last load, plus the room number.
                bundle2.putSerializable("houseinit", (Serializable) roomFriendList);
                bundle2.putString("iRoomNo", iRoomNo);
                fgWoDe.setArguments(bundle2);
                addFragment(fgWoDe);
                initBtn();
                wodeshiyou.setBackgroundResource(R.color.orange);
                break;
            default:
                break;
        }
    }

    //    获取房间详情信息
    private void getHouseInfo() {
        new Thread() {
            public void run() {
                try {
                    Map<String, String> prarm = new HashMap<>();
                    prarm.put("iroomNo", iRoomNo);
                    // The cookie is sent as LoginKey, or as an empty string when logged out; the
                    // reply's isCollection and sign flags may depend on it.
                    prarm.put("LoginKey", sp.getString("cookies", ""));
                    String url = UrlUtil.getHomeDetailUrl();
                    HttpRequest httpRequest = new HttpRequest(url);
                    String result = httpRequest.postHttpRequest(prarm);
                    if (result.equals("")) {
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    } else {
                        Gson gson = new Gson();
                        ResultModel resultModel = gson.fromJson(result, ResultModel.class);
                        // Only error code "00" counts as success; each nested part of objectData
                        // is written back to JSON and re-parsed into its typed model, because Gson
                        // leaves untyped Objects as maps.
                        if (resultModel.getErrorCode().equals("00")) {
                            Object objectData = resultModel.getObjectData();
                            RoomInfoModel roomInfoModel = gson.fromJson(gson.toJson(objectData), RoomInfoModel.class);
                            Object friends = roomInfoModel.getRoomFriend();
                            Object picList = roomInfoModel.getPicList();
                            Object lppic = roomInfoModel.getLpPicList();
                            Object pubpic = roomInfoModel.getPublicList();
                            Object roominfo = roomInfoModel.getVRoomInfo();
                            boolean iscolle = roomInfoModel.isCollection();
                            boolean roomSign = roomInfoModel.isRoomSign();
                            String text = roomInfoModel.getRoomSignText();
                            List<LpPicListModel> lpPicListModels = GsonUtils.GsonToList(gson.toJson(lppic), new TypeToken<List<LpPicListModel>>() {
                            });
                            List<PubPicListModel> pubPicListModels = GsonUtils.GsonToList(gson.toJson(pubpic), new TypeToken<List<PubPicListModel>>() {
                            });
                            List<PicsListModel> picsListModels = GsonUtils.GsonToList(gson.toJson(picList), new TypeToken<List<PicsListModel>>() {
                            });
                            List<RoomFriend> roomFriends = GsonUtils.GsonToList(gson.toJson(friends), new TypeToken<List<RoomFriend>>() {
                            });
                            // This local roomList hides the field; the field itself is only set in
                            // handler, on the main thread.
                            RoomListModel roomList = GsonUtils.GsonToBean(gson.toJson(roominfo), RoomListModel.class);
                            // Every part travels to the main thread in the message Bundle, so the
                            // lists must be Serializable.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("roomFriends", (Serializable) roomFriends);
                            bundle.putSerializable("picsListModels", (Serializable) picsListModels);
                            bundle.putSerializable("roomList", roomList);
                            bundle.putSerializable("lpPicListModels", (Serializable) lpPicListModels);
                            bundle.putSerializable("pubPicListModels", (Serializable) pubPicListModels);
                            bundle.putString("btntv", text);
                            bundle.putBoolean("sign", roomSign);
                            bundle.putBoolean("iscolle", iscolle);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 9;
                            msg.obj = resultModel.getErrorMsg();
                            handler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                    Log.e("错误类型", String.valueOf(e.getMessage()));
                }
                // Ends the worker; each path above has already sent exactly one message.
                super.run();
            }
        }.start();
    }

    //关注
    private void shoucang() {
        // The server toggles the follow state and replies with a text; case 3 tells the two
        // outcomes apart by that text alone.
        Map<String, String> prarm = new HashMap<>();
        prarm.put("iroomNo", iRoomNo);
        prarm.put("LoginKey", sp.getString("cookies", ""));
        new Thread() {
            public void run() {
                try {
                    String url = UrlUtil.checkRoomUrl();
                    HttpRequest httpRequest = new HttpRequest(url);
                    String result = httpRequest.postHttpRequest(prarm);
                    if (result.equals("")) {
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    } else {
                        Gson gson = new Gson();
                        ResultModel resultModel = gson.fromJson(result, ResultModel.class);
                        if (resultModel.getErrorCode().equals("00")) {
                            // On success the result is carried in errorMsg, not in a data field.
                            String requ = resultModel.getErrorMsg();
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = requ;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 9;
                            msg.obj = resultModel.getErrorMsg();
                            handler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                    Log.e("错误类型", String.valueOf(e.getMessage()));
                }
                super.run();
            }
        }.start();
    }

    Handler handler = new Handler() {// 消息处理
        // Runs on the looper of the thread that created the activity, so every view update from
        // the worker threads happens here.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(Activity_FH_HouseInfo.this, "网络连接异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // A followed room gets the filled icon; a non-followed room keeps the icon
                    // from the layout.
                    if (msg.getData().getBoolean("iscolle")) {
                        act_fh_hi_btn_shoucang.setBackgroundResource(R.drawable.like1);
                    }
                    new LogUtil("houseinfo====", "17", Log.DEBUG);
                    roomFriendList = (List<RoomFriend>) msg.getData().getSerializable("roomFriends");
                    picsListModelList = (List<PicsListModel>) msg.getData().get("picsListModels");
                    // Room pictures go into pics first; lp and pub pictures are appended after the
                    // placeholder check.
                    int len = picsListModelList.size();
                    for (int i = 0; i < len; i++) {
                        pics.add(picsListModelList.get(i).getPicUrl());
                    }
                    // The placeholder depends only on room pictures: with 0 room, 2 lp and 1 pub
                    // pictures it is still set, and the banner then gets 3 paths.
                    if (pics.isEmpty()) {
                        act_fh_hi_img.setBackgroundResource(R.drawable.wutupian);
                    }
                    new LogUtil("houseinfo====", "18", Log.DEBUG);
                    List<String> lppiclist = new ArrayList<>();
                    List<String> pubpiclist = new ArrayList<>();
                    List<LpPicListModel> lp = (List<LpPicListModel>) msg.getData().getSerializable("lpPicListModels");
                    List<PubPicListModel> pu = (List<PubPicListModel>) msg.getData().getSerializable("pubPicListModels");
                    int lpcount = lp.size();
                    int pubcount = pu.size();
                    for (int i = 0; i < lpcount; i++) {
                        lppiclist.add(lp.get(i).getPicUrl());
                    }
                    for (int i = 0; i < pubcount; i++) {
                        pubpiclist.add(pu.get(i).getPicUrl());
                    }
                    pics.addAll(lppiclist);
                    pics.addAll(pubpiclist);
                    // From here roomList is non-null, which enables sharing and rebuilding the
                    // room tab.
                    roomList = (RoomListModel) msg.getData().getSerializable("roomList");
                    lat = roomList.getLat();
                    lng = roomList.getLng();
                    new LogUtil("houseinfo====", "20", Log.DEBUG);
                    // roomName, also used as the map title, joins the community name, the order
                    // number and the room suffix.
                    roomName = roomList.getCommName() + roomList.getOrderNO() + "房间";
                    commid = roomList.getCommID();
                    new LogUtil("小区房源展示==", commid + "", Log.DEBUG);
                    signtv = msg.getData().getString("btntv");
                    sign = msg.getData().getBoolean("sign");
                    name = roomList.getReceiveManName();
                    phone = roomList.getReceiveManMobile();
                    act_fh_hi_tv_name.setText(roomList.getCommName() + roomList.getOrderNO() + "房间");
                    // The price is truncated to an int, so 2599.9 shows as "2599".
                    act_fh_hi_tv_price.setText(String.valueOf((int) roomList.getPrice()));
                    // An area that prints as "0.0" shows only the unit; 12.5 shows as "12.5m²".
                    if ((roomList.getRoomArea() + "").equals("0.0")) {
                        act_fh_hi_tv_mianji.setText(" m²");
                    } else {
                        act_fh_hi_tv_mianji.setText(String.valueOf(roomList.getRoomArea()) + "m²");
                    }
                    new LogUtil("houseinfo====", "21", Log.DEBUG);
                    act_fh_hi_tv_fengge.setText(roomList.getStyleCodeInfo());
                    act_fh_hi_tv_jushi.setText(roomList.getUnitInfo());
                    act_fh_hi_tv_louceng.setText(String.valueOf(roomList.getFloorNO()) + "层");
                    act_fh_hi_tv_chaoxiang.setText(roomList.getToward());
                    act_fh_hi_tv_bianhao.setText(roomList.getIRoomNO());
                    // Rental state "1" or "3" shows the first ten characters of the planned
                    // check-in date, "4" shows already rented, and any other state shows move in
                    // now.
                    if (roomList.getRentalState().equals("1") || roomList.getRentalState().equals("3")) {
                        act_fh_hi_tv_ruzhuriqi.setText(roomList.getPlanCheckinDate().substring(0, 10));
                    } else if (roomList.getRentalState().equals("4")) {
                        act_fh_hi_tv_ruzhuriqi.setText("已经出租");
                    } else {
                        act_fh_hi_tv_ruzhuriqi.setText("立即入住");
                    }
                    act_fh_hi_lijiqianyuetv.setText(signtv);
                    act_fh_hi_tv_ads.setText(roomList.getAdminAddress());
                    // The sign button is clickable only when the server says signing is allowed.
                    if (sign) {
                        act_fh_hi_btn_lijiqianyue.setEnabled(true);
                    } else {
                        act_fh_hi_btn_lijiqianyue.setEnabled(false);
                    }
                    new LogUtil("houseinfo====", "22", Log.DEBUG);
                    act_fh_hi_img.setBannerStyle(BannerConfig.NUM_INDICATOR);
                    act_fh_hi_img.setImageLoader(new GlideImageLoader());

                    // The main banner receives the relative paths without the host prefix that the
                    // gallery popup adds.
                    act_fh_hi_img.setImages(pics);
                    act_fh_hi_img.setBannerAnimation(Transformer.Default);
                    act_fh_hi_img.isAutoPlay(true);
                    act_fh_hi_img.setDelayTime(5000);
                    act_fh_hi_img.setIndicatorGravity(BannerConfig.CENTER);
                    act_fh_hi_img.start();
                    new LogUtil("houseinfo====", "23", Log.DEBUG);
                    if (roomList != null) {
                        // Loads the room-facilities tab as the default content, matching the
                        // orange indicator set in initView.
                        Fragment_FH_HI_FangJian fg1 = new Fragment_FH_HI_FangJian();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("houseinit", roomList);
                        fg1.setArguments(bundle);
                        addFragment(fg1);
                    }
                    break;
                case 2:
                    // Stores the plans and shows them in the four-row payment popup.
                    fuKuanModelList = (List<FuKuanModel>) msg.getData().getSerializable("fuKuanModels");
                    showPopupWindow(fuKuanModelList);
                    act_fh_hi_btn_fukuan.setFocusable(true);
                    break;
                case 3:
                    // Only the exact follow-success text from the server counts as followed; any
                    // other success text is treated as unfollowed.
                    if (msg.obj.toString().equals("关注成功")) {
                        act_fh_hi_btn_shoucang.setBackgroundResource(R.drawable.like1);
                        Toast.makeText(getBaseContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        act_fh_hi_btn_shoucang.setBackgroundResource(R.drawable.like);
                        Toast.makeText(getBaseContext(), "取消收藏", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 9:
                    // Shows the server's own error text from a non-"00" reply.
                    Toast.makeText(Activity_FH_HouseInfo.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * A simple alert titled with a notice, whose confirm button only closes it.
     */
    private void huxingimgdialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(Activity_FH_HouseInfo.this);
        dialog.setTitle("提示");
        dialog.setMessage("暂时没有户型图");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }
}
