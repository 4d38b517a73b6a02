/*
 * Shows the detail page for one rental room, identified by the "iRoomNo" intent extra, with a
 * picture banner, price, area, floor, orientation, a facilities grid and buttons to contact the
 * room's receiver or to sign. init reads the intent extras and binds the views. Each onStart sets
 * the price unit from "type" and, when the network is available, calls requestRoomDetail. That
 * request's callback picks one of two response models by the room number, builds the image list,
 * stores the receiver name and mobile, and enables or disables signing. It then fills the views
 * through showRoomInfo or showYryRoomInfo.
 */
package com.pelmetor.yueru.findHouse.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.LpPicListModel;
import com.pelmetor.yueru.entity.PicsListModel;
import com.pelmetor.yueru.entity.PubPicListModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.RoomInfoModel;
import com.pelmetor.yueru.entity.RoomListModel;
import com.pelmetor.yueru.entity.YRYRoomInfo;
import com.pelmetor.yueru.entity.YRYRoomModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.login.LoginAct;
import com.pelmetor.yueru.util.GlideImageLoader;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LetterSpacingTextView;
import com.pelmetor.yueru.util.MyGridView;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is also the click listener for the back, layout, contact and sign views, and
 * onClick dispatches on the view id.
 */
public class DZHouseDetailAct extends BaseActivity implements View.OnClickListener {

    private Banner banner;
    private TextView tv_name;
    private TextView tv_price;
    private TextView tv_houtype;
    private TextView tv_area;
    private TextView tv_unitInfo;
    private TextView tv_style;
    private TextView tv_floor;
    private TextView tv_towards;
    private TextView tv_orderno;
    private TextView priceType;
    private TextView lijiqianyue;
    private RelativeLayout backView;
    private MyGridView shebei_fjss;
    /**
     * Room number from the intent: it is sent as "iroomNo" in the detail request, forwarded to
     * CertificationAct, and checked for "-" to choose the response model.
     */
    String iRoomNo;
    private RoomListModel dzroomInfo;
    /**
     * Receiver name and mobile come from the room info in the detail response and are passed to
     * the contact popup; they stay null until a response with room info arrives.
     */
    String receiveManName;
    String receiveManMobile;
    /**
     * Comma-separated facility names from the last displayed room, fed to parseFacilities.
     */
    private String basicConfig;
    /**
     * Screen width in pixels, used only to size the banner.
     */
    private int screenWidth;
    /**
     * Holds "duanzu" or "yuezu" from the intent; it picks the price unit label and which price
     * getter is shown, and is forwarded to CertificationAct.
     */
    private String type;
    /**
     * Forwarded unchanged to CertificationAct as the "operate" extra.
     */
    private String Operate;

    /**
     * Label for the sign button, taken from the detail response and applied when the room info is
     * displayed.
     */
    private String roomSignText;
    private boolean roomSign;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_dzhousedetail);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Read before initViews runs, because the banner height is derived from this width.
        screenWidth = ((WindowManager) getSystemService(WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        iRoomNo = getIntent().getStringExtra("iRoomNo");
        type = getIntent().getStringExtra("type");
        Operate = getIntent().getStringExtra("Operate");
        initViews();
    }

    @Override
    protected void onStart() {
        // This runs on every start, so coming back to this screen, e.g. from LoginAct or
        // CertificationAct, reloads the room and refreshes the sign state. Any other type value
        // leaves the unit label as laid out. Without a network no request is made and the views
        // keep their layout defaults.
        if (type.equals("duanzu")) {
            priceType.setText("元/天");
        } else if (type.equals("yuezu")) {
            priceType.setText("元/月");
        }
        if (HttpRequest.isNetworkAvailable(this)) {
            requestRoomDetail();
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a popup that is still showing keeps its window from staying attached to the
        // destroyed activity.
        if (guanjiapwp != null && guanjiapwp.isShowing()) {
            guanjiapwp.dismiss();
        }
        super.onDestroy();
    }

    private void initViews() {
        banner = (Banner) findViewById(R.id.act_fh_hi_img);
        // Gives the banner a 0.56 height-to-width ratio; e.g. a 1080 px wide screen gives (int)
        // 604.8 = 604 px.
        banner.getLayoutParams().height = (int) (screenWidth * 0.56);
        tv_name = (TextView) findViewById(R.id.act_fh_hi_tv_name);
        tv_price = (TextView) findViewById(R.id.act_fh_hi_tv_price);
        tv_houtype = (TextView) findViewById(R.id.act_fh_hi_huxingimg);
        tv_area = (TextView) findViewById(R.id.act_fh_hi_tv_mianji);
        tv_unitInfo = (TextView) findViewById(R.id.act_fh_hi_tv_jushi);
        tv_style = (TextView) findViewById(R.id.act_fh_hi_tv_fengge);
        tv_floor = (TextView) findViewById(R.id.act_fh_hi_tv_louceng);
        tv_towards = (TextView) findViewById(R.id.act_fh_hi_tv_chaoxiang);
        tv_orderno = (TextView) findViewById(R.id.act_fh_hi_tv_bianhao);
        priceType = (TextView) findViewById(R.id.act_fh_hi_tv_pricetype);
        lijiqianyue = (TextView) findViewById(R.id.act_fh_hi_lijiqianyuetv);
        backView = (RelativeLayout) findViewById(R.id.act_fh_hi_btn_back);
        shebei_fjss = (MyGridView) findViewById(R.id.act_yry_hi_gv);
        contactButton = (LinearLayout) findViewById(R.id.act_fh_hi_btn_lianxiguanjia);
        signButton = (LinearLayout) findViewById(R.id.act_fh_hi_btn_lijiqianyue);
        // The layout view opens the notice dialog and back finishes the activity; contact and sign
        // are also dispatched through onClick.
        tv_houtype.setOnClickListener(this);
        backView.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        signButton.setOnClickListener(this);
    }

    /**
     * Contact and sign containers; requestRoomDetail sets the sign container's enabled state from
     * the response.
     */
    LinearLayout contactButton;
    LinearLayout signButton;
    /**
     * Contact popup, recreated on each contact click; it is kept in a field so its close button
     * and onDestroy can dismiss it.
     */
    PopupWindow guanjiapwp;

    /**
     * Fills the page for a room whose number has no "-". It shares the banner setup and field
     * layout with showYryRoomInfo and differs only in the model read and the name format.
     */
    private void showRoomInfo(List<String> images, RoomListModel room) {
        // With no pictures the banner falls back to a placeholder background, but it is still
        // started with the empty list.
        if (images.size() == 0) {
            banner.setBackgroundResource(R.mipmap.wutupian);
        }
        banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Auto-plays every 5000 ms, with a numeric indicator centered.
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();

        lijiqianyue.setText(roomSignText);

        // The name is the community name plus the order number plus the "房间" suffix, with no
        // separator between them.
        tv_name.setText(room.getCommName() + room.getOrderNO() + "房间");
        if (type.equals("yuezu")) {
            // The price is truncated, not rounded, to an int, so 1999.9 shows as "1999". "yuezu"
            // shows the price getter and "duanzu" the day price.
            tv_price.setText(String.valueOf((int) room.getPrice()));
        } else if (type.equals("duanzu")) {
            tv_price.setText(String.valueOf((int) room.getDayPrice()));
        }
        // An area of exactly 0.0 shows just the unit; any other value prints the double as is,
        // e.g. 15.0 gives "15.0m²".
        if (room.getRoomArea() == 0.0) {
            tv_area.setText(" m²");
        } else {
            tv_area.setText(String.valueOf(room.getRoomArea()) + "m²");
        }
        tv_unitInfo.setText(room.getUnitInfo());
        tv_style.setText(room.getStyleCodeInfo());
        tv_floor.setText(String.valueOf(room.getFloorNO()) + "层");
        tv_towards.setText(room.getTowards());
        tv_orderno.setText(room.getIRoomNO());
        basicConfig = room.getBaiscConfig();
        // The grid adapter is set only for a non-empty config; otherwise the grid keeps whatever
        // adapter it had before, which is none on the first load.
        if (basicConfig != null && !basicConfig.equals("")) {
            // Each map's "img" drawable id goes to the icon view and its "name" to the text view
            // of the item layout.
            SimpleAdapter adapter = new SimpleAdapter(DZHouseDetailAct.this, parseFacilities(basicConfig),
                    R.layout.item_fg_fh_hi_fangjiansheshi,
                    new String[]{"img", "name"},
                    new int[]{R.id.item_fg_fh_hi_fangjian_iv,
                            R.id.item_fg_fh_hi_fangjian_tv});
            shebei_fjss.setAdapter(adapter);
        }
    }

    /**
     * Same display as showRoomInfo for the room model used when the number contains "-".
     */
    private void showYryRoomInfo(List<String> images, YRYRoomInfo room) {
        if (images.size() == 0) {
            banner.setBackgroundResource(R.mipmap.wutupian);
        }
        banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();

        lijiqianyue.setText(roomSignText);

        // Adds building and unit numbers separated by "/": building "3", unit "2" and order "501"
        // give the community name followed by "3/2/501房间".
        tv_name.setText(room.getCommName() + room.getBuildingNO()
                + "/" + room.getUnitNO() + "/" + room.getOrderNO() + "房间");
        if (type.equals("yuezu")) {
            tv_price.setText(String.valueOf((int) room.getPrice()));
        } else if (type.equals("duanzu")) {
            tv_price.setText(String.valueOf((int) room.getDayPrice()));
        }
        if (room.getRoomArea() == 0.0) {
            tv_area.setText(" m²");
        } else {
            tv_area.setText(String.valueOf(room.getRoomArea()) + "m²");
        }
        tv_unitInfo.setText(room.getUnitInfo());
        tv_style.setText(room.getStyleCodeInfo());
        tv_floor.setText(String.valueOf(room.getFloorNO()) + "层");
        tv_towards.setText(room.getTowards());
        tv_orderno.setText(room.getIRoomNO());
        basicConfig = room.getBaiscConfig();
        if (basicConfig != null && !basicConfig.equals("")) {
            SimpleAdapter adapter = new SimpleAdapter(DZHouseDetailAct.this, parseFacilities(basicConfig),
                    R.layout.item_fg_fh_hi_fangjiansheshi,
                    new String[]{"img", "name"},
                    new int[]{R.id.item_fg_fh_hi_fangjian_iv,
                            R.id.item_fg_fh_hi_fangjian_tv});
            shebei_fjss.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_fh_hi_btn_back:
                finish();
                break;

            // The layout view only shows a fixed notice dialog.
            case R.id.act_fh_hi_huxingimg:
                showHouseTypeDialog();
                break;

            // Uses the receiver fields stored by the last response; before any response they are
            // still null.
            case R.id.act_fh_hi_btn_lianxiguanjia:
                showGuanJiaPopWP(receiveManName,
                        receiveManMobile, 1);
                break;
            case R.id.act_fh_hi_btn_lijiqianyue:
                Intent intent;
                // An empty stored sign id counts as not logged in and leads to LoginAct. Otherwise
                // CertificationAct gets the room number, the operate value, a contract extra and
                // the type.
                if (TextUtils.isEmpty(YrUtils.getSignId(this))) {
                    intent = new Intent(getApplicationContext(),
                            LoginAct.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getApplicationContext(),
                            CertificationAct.class);
                    intent.putExtra("iRoomNo", iRoomNo);
                    intent.putExtra("operate", Operate);
                    intent.putExtra("contract", "");
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds a new full-size popup on each call, showing the name, fixed greeting lines and the
     * phone number. A sex of 1 picks one icon and any other value picks the other; the only caller
     * passes 1. Each call replaces the field, so the close button and onDestroy act only on the
     * latest popup.
     */
    private void showGuanJiaPopWP(String name, final String phone, int sex) {
        View view = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.activity_popupwindowguanjia, null);
        guanjiapwp = new PopupWindow(view);
        guanjiapwp.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        guanjiapwp.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        ImageView imageView = (ImageView) view
                .findViewById(R.id.act_mi_wodeguanjianan);
        if (sex == 1) {
            imageView.setBackgroundResource(R.drawable.guanjianan);
        } else {
            imageView.setBackgroundResource(R.drawable.guanjianv);
        }
        LetterSpacingTextView tv = (LetterSpacingTextView) view
                .findViewById(R.id.act_mi_wodeguanjiatv);
        // Each greeting line gets letter spacing 5.
        tv.setSpacing(5);
        tv.setText(name);
        LetterSpacingTextView tv1 = (LetterSpacingTextView) view
                .findViewById(R.id.act_mi_wodeguanjiatv1);
        tv1.setSpacing(5);
        tv1.setText("嗨,您好!我是安居管家");
        LetterSpacingTextView tv3 = (LetterSpacingTextView) view
                .findViewById(R.id.act_mi_wodeguanjiatv3);
        tv3.setSpacing(5);
        tv3.setText(",很高兴为您提供");
        LetterSpacingTextView tv4 = (LetterSpacingTextView) view
                .findViewById(R.id.act_mi_wodeguanjiatv4);
        tv4.setSpacing(5);
        tv4.setText("高品质的租住生活");
        TextView tv_p = (TextView) view
                .findViewById(R.id.act_mi_wodeguanjiaphone);
        tv_p.setText(phone);
        TextView close = (TextView) view
                .findViewById(R.id.act_mi_wodeguanjiaclose);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses through the field, that is, the popup created by the most recent call.
                guanjiapwp.dismiss();
            }
        });
        TextView diaodianhua = (TextView) view
                .findViewById(R.id.act_mi_wodeguanjiadadianhua);
        diaodianhua.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call, so no call permission is needed.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });
        // Anchored under the back view and shifted 30 px down.
        guanjiapwp.showAsDropDown(backView, 0, 30);

    }

    /**
     * Posts the room number and the stored sign id to the home detail URL. An error only shows a
     * toast with the error text. A success parses the untyped objectData by serialising it back to
     * JSON and reading that into typed models.
     */
    private void requestRoomDetail() {
        final String loginkey = YrUtils.getSignId(this);
        final Map<String, String> params = new HashMap<String, String>();
        params.put("iroomNo", iRoomNo);
        params.put("LoginKey", loginkey);
        YueRuManager.getInstance().post(UrlUtil.getHomeDetailUrl(), params,
                new ResultCallback<ResultModel>() {

                    @Override
                    public void onError(String errorCode, String errorInfo) {
                        MyToastUtils.showShortToast(getApplicationContext(), errorInfo);

                    }

                    @Override
                    public void onResponse(ResultModel model) {
                        Gson gson = new Gson();
                        Object object = model.getObjectData();
                        // room numbers without "-" are regular rooms, others are YRY rooms
                        if (!iRoomNo.contains("-")) {
                            // The toJson round trip lets Gson turn the generic object into
                            // RoomInfoModel; the nested picture lists and room info are converted
                            // the same way below.
                            RoomInfoModel roomInfoModel = gson.fromJson(
                                    gson.toJson(object), RoomInfoModel.class);
                            Object shortPicListData = roomInfoModel.getPicList();
                            Object lpPicListData = roomInfoModel.getLpPicList();
                            Object pubPicListData = roomInfoModel.getPublicList();
                            Object roomInfoData = roomInfoModel.getVRoomInfo();
                            boolean isCollection = roomInfoModel.isCollection();
                            boolean roomSign = roomInfoModel.isRoomSign();

                            roomSignText = roomInfoModel.getRoomSignText();

                            // The three picture lists are parsed separately, and any that comes
                            // back null is skipped when the images are collected.
                            List<LpPicListModel> lpPicList = GsonUtils.GsonToList(
                                    gson.toJson(lpPicListData),
                                    new TypeToken<List<LpPicListModel>>() {
                                    }
                            );
                            List<PubPicListModel> pubPicList = GsonUtils.GsonToList(
                                    gson.toJson(pubPicListData),
                                    new TypeToken<List<PubPicListModel>>() {
                                    }
                            );
                            List<PicsListModel> picList = GsonUtils.GsonToList(
                                    gson.toJson(shortPicListData),
                                    new TypeToken<List<PicsListModel>>() {
                                    }
                            );
                            RoomListModel roomInfo = GsonUtils.GsonToBean(
                                    gson.toJson(roomInfoData), RoomListModel.class);

                            // Images are ordered lp pictures first, then public pictures, then
                            // room pictures, so lists of 2, 1 and 3 entries give 6 slides in that
                            // order.
                            List<String> images = new ArrayList<String>();
                            if (lpPicList != null) {
                                for (int i = 0; i < lpPicList.size(); i++) {
                                    images.add(lpPicList.get(i).getPicUrl());
                                }
                            }

                            if (pubPicList != null) {
                                for (int i = 0; i < pubPicList.size(); i++) {
                                    images.add(pubPicList.get(i).getPicUrl());
                                }
                            }

                            if (picList != null) {
                                for (int i = 0; i < picList.size(); i++) {
                                    images.add(picList.get(i).getPicUrl());
                                }
                            }

                            contactButton.setOnClickListener(DZHouseDetailAct.this);

                            // Signing is enabled only when the response's room sign flag is true;
                            // otherwise the sign container is disabled.
                            if (roomSign) {
                                signButton.setEnabled(true);
                            } else {
                                signButton.setEnabled(false);
                            }

                            // When no room info parses, the receiver fields and views stay
                            // unchanged, but roomSignText and the sign state have already been
                            // updated.
                            if (roomInfo != null) {
                                receiveManName = roomInfo.getReceiveManName();
                                receiveManMobile = roomInfo.getReceiveManMobile();
                                showRoomInfo(images, roomInfo);
                            }

                        } else {
                            // This model carries a single picture list, so its banner shows only
                            // room pictures.
                            YRYRoomModel roomModel = gson.fromJson(
                                    gson.toJson(object), YRYRoomModel.class);

                            roomSignText = roomModel.getRoomSignText();
                            boolean roomSign = roomModel.isRoomSign();
                            boolean isCollection = roomModel.isCollection();

                            YRYRoomInfo roomInfo = gson.fromJson(
                                    gson.toJson(roomModel.getVRoomInfo()),
                                    YRYRoomInfo.class);

                            List<PicsListModel> picList = GsonUtils.GsonToList(
                                    gson.toJson(roomModel.getPicList()),
                                    new TypeToken<List<PicsListModel>>() {
                                    }
                            );
                            List<String> images = new ArrayList<String>();
                            if (picList != null) {
                                for (int i = 0; i < picList.size(); i++) {
                                    images.add(picList.get(i).getPicUrl());
                                }
                            }

                            contactButton.setOnClickListener(DZHouseDetailAct.this);

                            if (roomSign) {
                                signButton.setEnabled(true);
                            } else {
                                signButton.setEnabled(false);
                            }

                            if (roomInfo != null) {
                                receiveManName = roomInfo.getReceiveManName();
                                receiveManMobile = roomInfo.getReceiveManMobile();
                                showYryRoomInfo(images, roomInfo);
                            }
                        }

                    }
                });
    }

    /**
     * Shows a dialog with a fixed title, message and one confirm button that only dismisses it;
     * nothing is loaded.
     */
    private void showHouseTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DZHouseDetailAct.this);
        builder.setTitle("提示");
        builder.setMessage("暂时还没有户型图,敬请期待");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Splits the names on commas and returns one map per token in input order, each with a "name"
     * entry and, for recognised names, an "img" drawable id. For example, "冰箱,空调" gives two maps,
     * with the bingxiang and kongtiao drawables. Tokens are matched exactly without trimming, so "
     * 空调" gets no image, and duplicate names produce duplicate entries.
     */
    private List<Map<String, Object>> parseFacilities(String basicConfig) {
        String[] basicConfigArray = basicConfig.split(",");
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0, length = basicConfigArray.length; i < length; i++) {
            map = new HashMap<String, Object>();
            // Unrecognised names fall through with no "img" key. "高级卫浴" shares the weiyu drawable
            // with "卫浴".
            switch (basicConfigArray[i]) {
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
                case "高级卫浴":
                    map.put("img", R.drawable.weiyu);
                    break;
            }
            // The name is added for every token, matched or not.
            map.put("name", basicConfigArray[i]);
            dataList.add(map);
        }
        return dataList;
    }
}
