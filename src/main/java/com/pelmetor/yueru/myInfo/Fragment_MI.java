/*
 * Shows the signed-in user's profile page: name, phone, avatar and an unread-message badge, plus
 * rows that open other screens. Login state comes from the "loginCookies" preferences, where an
 * empty "cookies" value means signed out, and most rows then open the login screen instead. Server
 * calls run on plain background threads that post results to the handler by what code: 0
 * exception, 1 MyGuanJiaModel popup, 2 profile, 3 message list, 4 empty MyGuanJiaModel result, 9
 * server error text. onStart starts the profile fetch, and the handler chains the message fetch
 * after showing the profile.
 */
package com.pelmetor.yueru.myInfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.KeHuInfoModel;
import com.pelmetor.yueru.entity.MyGuanJiaModel;
import com.pelmetor.yueru.entity.MyMessageModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.login.Activity_Login;
import com.pelmetor.yueru.service.act.Activity_SR_Xinxirenzheng;
import com.pelmetor.yueru.util.CircleImageView;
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

/**
 * 我的资料
 */

public class Fragment_MI extends Fragment implements View.OnClickListener {
    //上下文对象
    private Context context;
    private ImageView mi_beijing;
    public TextView fg_mi_msgtotle;
    private TextView fg_mi_tv_name;
    private TextView fg_mi_tv_phone;
    /**
     * Each of these rows is registered in onCreateView with this fragment as its click listener,
     * so onClick dispatches on their ids.
     */
    private RelativeLayout fg_mi_btn_renzheng, fg_mi_btn_shezhi, fg_mi_btn_yuyue, fg_mi_btn_youhui, fg_mi_btn_fangyuan, fg_mi_btn_phon, fg_mi_btn_mes, fg_mi_btn_guanyu, fg_mi_btn_guanjia;
    private TextView fg_mi_tv1, fg_mi_tv2, fg_mi_tv3, fg_mi_tv4, fg_mi_tv5, fg_mi_tv6;
    /**
     * Round avatar view; it also serves as the anchor both popups are positioned against.
     */
    private CircleImageView imageView;
    /**
     * Holds whichever popup was built last; each show method replaces it, and their close buttons
     * dismiss through this field.
     */
    private PopupWindow popupWindow;

    /**
     * Filled by handler case 3 and handed to the message screen on click; until that fetch
     * completes it is the empty initial list.
     */
    private List<MyMessageModel> myMessageModelList = new ArrayList<>();

    /**
     * Sent as the page parameter of the message request; nothing in this class changes it, so only
     * the first page is requested.
     */
    private int page = 1;

    /**
     * Page size for the message request, so at most the first 5 messages are requested per fetch.
     */
    private int rows = 5;

    /**
     * The "loginCookies" preferences; keys used here are cookies (the login key), msgNum, phone,
     * nicheng and touxiang.
     */
    SharedPreferences sp;
    //消息
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Posted from every worker's catch block, so a parse failure or a missing
                    // field shows this same toast as a dropped connection.
                    Toast.makeText(context, "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    //显示popupwindow
                    showPopupWindow(msg.getData().getString("name"), msg.getData().getString("phone"), msg.getData().getInt("sex"));
                    break;
                case 2:
                    //显示个人信息
                    fg_mi_tv_phone.setVisibility(View.VISIBLE);

                    fg_mi_tv_name.setVisibility(View.VISIBLE);

                    // With no phone the view is GONE so it takes no space; otherwise the number is
                    // shown and cached under "phone", and commit writes it before returning.
                    if (msg.getData().getString("phone").equals("phone")) {
                        fg_mi_tv_phone.setVisibility(View.GONE);
                    } else {
                        fg_mi_tv_phone.setText(msg.getData().getString("phone"));
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("phone", msg.getData().getString("phone"));
                        editor.commit();
                    }

                    // A nickname stored locally under "nicheng" takes priority over the server
                    // name; a missing name makes the view INVISIBLE, so it keeps its space unlike
                    // the phone view.
                    if (!sp.getString("nicheng", "").equals("")) {
                        fg_mi_tv_name.setText(sp.getString("nicheng", ""));
                    } else if (msg.getData().getString("name").equals("name")) {
                        fg_mi_tv_name.setVisibility(View.INVISIBLE);
                    } else {
                        fg_mi_tv_name.setText(msg.getData().getString("name"));
                    }
                    // Same priority for the avatar: a stored "touxiang" value wins; otherwise an
                    // empty or marker image string falls back to the default drawable.
                    if (!sp.getString("touxiang", "").equals("")) {
                        Glide.with(context).load(sp.getString("touxiang", "")).into(imageView);
                    } else {
                        //头像
                        if (msg.getData().getString("img").isEmpty() || msg.getData().getString("img").equals("img")) {
                            //默认头像
                            imageView.setBackgroundResource(R.drawable.morentouxiang);
                        } else {
                            //显示头像
                            new NormalLoadPicture().getPicture(msg.getData().getString("img"), imageView);
                        }

                    }
                    // The message list is requested only after the profile arrives, so one
                    // signed-in onStart makes two requests in sequence.
                    getMyMessage();
                    break;
                case 3:
                    // Replaces the cached list reference rather than adding to it, so each fetch
                    // discards the previous result.
                    myMessageModelList = (List<MyMessageModel>) msg.getData().getSerializable("messageModels");

                    break;
                case 4:
                    // getGuanJia sends this when the server reports success but returns no rows.
                    wuguanjiadialogDialog();
                    break;
                case 9:

                    // obj holds the server's error message from ResultModel.getErrorMsg.
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();

                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定布局
        View view = inflater.inflate(R.layout.fragment_myinfor, container, false);

        // The hosting activity, kept in a field because the handler, the popups and onStart all
        // need it after this method returns.
        context = getActivity();
        sp = context.getSharedPreferences("loginCookies", Context.MODE_PRIVATE);

        //个人信息
        fg_mi_tv_name = (TextView) view.findViewById(R.id.fg_mi_tv_name);

        fg_mi_tv_phone = (TextView) view.findViewById(R.id.fg_mi_tv_phone);
        //背景动态背景
        mi_beijing = (ImageView) view.findViewById(R.id.mi_beijing);
        // The background is loaded through Glide with this fragment, so the load is tied to the
        // fragment's lifecycle.
        Glide.with(this).load(R.drawable.iconbackgr).fitCenter().into(mi_beijing);

        fg_mi_tv1 = (TextView) view.findViewById(R.id.fg_mi_tv1);

        fg_mi_tv2 = (TextView) view.findViewById(R.id.fg_mi_tv2);

        fg_mi_tv3 = (TextView) view.findViewById(R.id.fg_mi_tv3);

        fg_mi_tv4 = (TextView) view.findViewById(R.id.fg_mi_tv4);

        fg_mi_tv5 = (TextView) view.findViewById(R.id.fg_mi_tv5);

        fg_mi_tv6 = (TextView) view.findViewById(R.id.fg_mi_tv6);

        imageView = (CircleImageView) view.findViewById(R.id.fg_mi_iv);
        // The avatar click only matters when signed out; see the first case in onClick.
        imageView.setOnClickListener(this);

        fg_mi_btn_mes = (RelativeLayout) view.findViewById(R.id.fg_mi_btn_mes);
        fg_mi_btn_mes.setOnClickListener(this);
        fg_mi_btn_phon = (RelativeLayout) view.findViewById(R.id.fg_mi_btn_phon);
        fg_mi_btn_phon.setOnClickListener(this);
        fg_mi_btn_fangyuan = (RelativeLayout) view.findViewById(R.id.fg_mi_btn_fangyuan);
        fg_mi_btn_fangyuan.setOnClickListener(this);
        fg_mi_btn_youhui = (RelativeLayout) view.findViewById(R.id.fg_mi_btn_youhui);
        fg_mi_btn_youhui.setOnClickListener(this);
        fg_mi_btn_guanyu = (RelativeLayout) view.findViewById(R.id.fg_mi_btn_guanyu);
        fg_mi_btn_guanyu.setOnClickListener(this);
        fg_mi_btn_shezhi = (RelativeLayout) view.findViewById(R.id.fg_mi_btn_shezhi);
        fg_mi_btn_shezhi.setOnClickListener(this);
        fg_mi_btn_yuyue = (RelativeLayout) view.findViewById(R.id.fg_mi_btn_yuyue);
        fg_mi_btn_yuyue.setOnClickListener(this);
        fg_mi_btn_renzheng = (RelativeLayout) view.findViewById(R.id.fg_mi_btn_renzheng);
        fg_mi_btn_renzheng.setOnClickListener(this);
        fg_mi_btn_guanjia = (RelativeLayout) view.findViewById(R.id.fg_mi_btn_guanjia);
        fg_mi_btn_guanjia.setOnClickListener(this);

        fg_mi_msgtotle = (TextView) view.findViewById(R.id.fg_mi_msgtotle);
        // Initial badge state; onStart repeats this check with VISIBLE added, because the count
        // can change while the fragment is off screen.
        if (sp.getInt("msgNum", 0) != 0) {
            fg_mi_msgtotle.setText(String.valueOf(sp.getInt("msgNum", 0)));
        } else {
            fg_mi_msgtotle.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void onStart() {
        // Rereads the badge and login state every time the fragment starts, so a login or new
        // message count saved by another screen appears on return.
        sp = context.getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        if (sp.getInt("msgNum", 0) != 0) {
            fg_mi_msgtotle.setVisibility(View.VISIBLE);
            fg_mi_msgtotle.setText(String.valueOf(sp.getInt("msgNum", 0)));
        } else {
            fg_mi_msgtotle.setVisibility(View.INVISIBLE);
        }

        // Signed out: placeholder prompt, phone hidden and default avatar; no request is made.
        if (sp.getString("cookies", "").equals("")) {
            fg_mi_tv_name.setVisibility(View.VISIBLE);
            fg_mi_tv_name.setText("请登录");
            fg_mi_tv_phone.setVisibility(View.INVISIBLE);
            imageView.setImageResource(R.drawable.morentouxiang);

        } else {

            //判断网络
            HttpRequest httpRequest = new HttpRequest();
            // With no network, nothing is fetched and the views keep whatever they last showed.
            if (httpRequest.isNetworkAvailable(context)) {
                //获取用户信息
                getKeHuXinXi();
            }
        }
        super.onStart();
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Rows that need an account check for an empty "cookies" value and open login; the about
        // and settings rows open whatever the login state, and the phone row always shows the
        // contact popup.
        switch (v.getId()) {
            //个人资料
            case R.id.fg_mi_iv:
                // When signed in, tapping the avatar does nothing.
                if (sp.getString("cookies", "").equals("")) {
                    Intent loginIntent = new Intent(context.getApplicationContext(), Activity_Login.class);
                    startActivity(loginIntent);
                }
                break;
            //信息认证
            case R.id.fg_mi_btn_renzheng:
                if (sp.getString("cookies", "").isEmpty()) {
                    Intent intent = new Intent(context.getApplicationContext(), Activity_Login.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context.getApplicationContext(), Activity_SR_Xinxirenzheng.class);
                    startActivity(intent);
                }

                break;
            //消息
            case R.id.fg_mi_btn_mes:
                if (sp.getString("cookies", "").isEmpty()) {
                    intentTo(Activity_Login.class);
                } else {
                    //我的消息
                    Intent msgIntent = new Intent(context.getApplicationContext(), Activity_MI_Mymsg.class);
                    // Passes the list as it stands at click time, so a tap before getMyMessage
                    // finishes sends the empty initial list.
                    msgIntent.putExtra("myMessageModelList", (Serializable) myMessageModelList);
                    context.startActivity(msgIntent);
                }

                break;
            //联系客服
            case R.id.fg_mi_btn_phon:
                showPopupWindow2();
                break;
            //我的管家
            case R.id.fg_mi_btn_guanjia:
                if (sp.getString("cookies", "").isEmpty()) {
                    intentTo(Activity_Login.class);
                } else {
                    // The result arrives later through handler case 1, 4, 9 or 0; nothing is shown
                    // directly from here.
                    getGuanJia();
                }
                break;
            //房源收藏
            case R.id.fg_mi_btn_fangyuan:

                if (sp.getString("cookies", "").isEmpty()) {
                    intentTo(Activity_Login.class);
                } else {
                    intentTo(Activity_MI_Shoucang.class);
                }

                break;
            //优惠卡券
            case R.id.fg_mi_btn_youhui:
                if (sp.getString("cookies", "").isEmpty()) {
                    intentTo(Activity_Login.class);
                } else {
                    intentTo(Activity_MI_Youhui.class);
                }

                break;

            //我的预约
            case R.id.fg_mi_btn_yuyue:
                if (sp.getString("cookies", "").isEmpty()) {
                    intentTo(Activity_Login.class);
                } else {
                    //我的预约
                    intentTo(Activity_MI_Wodeyuyue.class);
                }

                break;

            //关于我们
            case R.id.fg_mi_btn_guanyu:
                intentTo(Activity_MI_Aboutwe.class);
                break;

            //系统设置
            case R.id.fg_mi_btn_shezhi:
                //系统设置
                intentTo(Activity_MI_Xitong.class);

                break;
            default:
                break;
        }
    }

    /**
     * Starts the given activity from the fragment using the activity context; callers pass
     * activity classes only.
     */
    private void intentTo(Class activityClass) {
        Intent intent = new Intent(context, activityClass);
        startActivity(intent);
    }

    //显示popuowindow
    private void showPopupWindow(String name, final String phone, int sex) {
        //加载布局
        final View contentView = LayoutInflater.from(context.getApplicationContext())
                .inflate(R.layout.activity_popupwindowguanjia, null);
        //PopupWindow
        popupWindow = new PopupWindow(contentView);
        // Builds a full-screen popup from the name, phone and sex that getGuanJia posted; both
        // dimensions are MATCH_PARENT, so it covers the whole window.
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //管家男女头像
        ImageView act_mi_wodeguanjianan = (ImageView) contentView.findViewById(R.id.act_mi_wodeguanjianan);
        // Only sex 1 selects the first portrait; any other value, 0 included, selects the second.
        if (sex == 1) {
            act_mi_wodeguanjianan.setBackgroundResource(R.drawable.guanjianan);
        } else {
            act_mi_wodeguanjianan.setBackgroundResource(R.drawable.guanjianv);
        }
        //管家名称
        LetterSpacingTextView act_mi_wodeguanjiatv = (LetterSpacingTextView) contentView.findViewById(R.id.act_mi_wodeguanjiatv);
        // Spacing is set before the text on each LetterSpacingTextView in this class.
        act_mi_wodeguanjiatv.setSpacing(5);
        act_mi_wodeguanjiatv.setText(name);
        //管家介绍
        LetterSpacingTextView act_mi_wodeguanjiatv1 = (LetterSpacingTextView) contentView.findViewById(R.id.act_mi_wodeguanjiatv1);
        act_mi_wodeguanjiatv1.setSpacing(5);
        act_mi_wodeguanjiatv1.setText("嗨,您好!我是安居管家");
        //管家介绍
        LetterSpacingTextView act_mi_wodeguanjiatv3 = (LetterSpacingTextView) contentView.findViewById(R.id.act_mi_wodeguanjiatv3);
        act_mi_wodeguanjiatv3.setSpacing(5);
        act_mi_wodeguanjiatv3.setText(",很高兴为您提供");
        //管家介绍2
        LetterSpacingTextView act_mi_wodeguanjiatv4 = (LetterSpacingTextView) contentView.findViewById(R.id.act_mi_wodeguanjiatv4);
        act_mi_wodeguanjiatv4.setSpacing(5);
        act_mi_wodeguanjiatv4.setText("高品质的租住生活");
        //管家电话
        TextView act_mi_wodeguanjiaphone = (TextView) contentView.findViewById(R.id.act_mi_wodeguanjiaphone);
        act_mi_wodeguanjiaphone.setText(phone);
        //关闭按钮
        TextView act_mi_wodeguanjiaclose = (TextView) contentView.findViewById(R.id.act_mi_wodeguanjiaclose);
        act_mi_wodeguanjiaclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        //打电话按钮
        TextView act_mi_wodeguanjiadadianhua = (TextView) contentView.findViewById(R.id.act_mi_wodeguanjiadadianhua);
        act_mi_wodeguanjiadadianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Uri uri = Uri.parse("tel:" + phone);
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);
            }
        });

        // Anchored to the avatar, with the y offset of -300 pixels moving it up from its default
        // spot just below the avatar.
        popupWindow.showAsDropDown(imageView, 0, -300);
    }

    private void showPopupWindow2() {
        //加载布局
        final View contentView = LayoutInflater.from(context.getApplicationContext())
                .inflate(R.layout.activity_popupwindowkefu, null);
        //PopupWindow
        popupWindow = new PopupWindow(contentView);
        // Same full-screen popup pattern as showPopupWindow, built from the customer-service
        // layout with fixed text instead of server data.
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView view = (ImageView) contentView.findViewById(R.id.act_mi_lianxikefu);
        //客服介绍
        LetterSpacingTextView act_mi_lianxikefutv = (LetterSpacingTextView) contentView.findViewById(R.id.act_mi_lianxikefutv);
        act_mi_lianxikefutv.setSpacing(5);
        act_mi_lianxikefutv.setText("嗨,您好!我是安居客服,很高兴为您提供高品质的租住生活");

        //客服电话
        TextView view1 = (TextView) contentView.findViewById(R.id.act_mi_lianxikefuphone);

        //关闭按钮
        TextView act_mi_lianxikefuclose = (TextView) contentView.findViewById(R.id.act_mi_lianxikefuclose);
        act_mi_lianxikefuclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        //打电话按钮
        TextView act_mi_lianxikefudadianhua = (TextView) contentView.findViewById(R.id.act_mi_lianxikefudadianhua);
        // The dial button dials the fixed number below; it does not read the phone TextView looked
        // up above.
        act_mi_lianxikefudadianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("tel:" + "4000000000");
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);
            }
        });

        // Uses -280 pixels rather than -300, so this popup sits 20 pixels lower than the one from
        // showPopupWindow.
        popupWindow.showAsDropDown(imageView, 0, -280);
    }

    private void getGuanJia() {
        // Runs the request off the calling thread; every outcome, including an exception, ends in
        // exactly one message to the handler.
        new Thread() {
            @Override
            public void run() {
                try {

                    //参数
                    Map<String, String> prarm = new HashMap<>();

                    // The stored login key identifies the user; the click handler only calls this
                    // when it is non-empty.
                    prarm.put("LoginKey", sp.getString("cookies", ""));

                    //返回结果
                    String result = null;

                    //链接
                    UrlUtil urlUtil = new UrlUtil();
                    String url = urlUtil.getGuanJiaUrl();

                    HttpRequest httpRequest = new HttpRequest(url);

                    // A blocking POST, which is why it runs on this worker thread.
                    result = httpRequest.postHttpRequest(prarm);

                    new LogUtil("我的管家获取===", result, Log.DEBUG);

                    Gson gson = new Gson();

                    //将result变成resultModel
                    ResultModel resultModel = gson.fromJson(result, ResultModel.class);

                    // "00" is the success code; any other code shows the server's message through
                    // case 9.
                    if (resultModel.getErrorCode().equals("00")) {

                        //返回内容
                        Object guanjia;

                        guanjia = resultModel.getRows();

                        // A null rows value means no record, shown as the case 4 dialog instead of
                        // the popup.
                        if (guanjia != null) {
                            // Gson parses rows into generic maps or lists, so it is serialized
                            // back to JSON and parsed again to get a MyGuanJiaModel.
                            MyGuanJiaModel myGuanJiaModel = gson.fromJson(gson.toJson(guanjia), MyGuanJiaModel.class);

                            Log.i("myGuanJiaModel", myGuanJiaModel.getTelPhone());
                            Bundle bundle = new Bundle();
                            bundle.putString("name", myGuanJiaModel.getName());
                            bundle.putString("phone", myGuanJiaModel.getTelPhone());
                            bundle.putInt("sex", myGuanJiaModel.getSex());

                            Message message = new Message();
                            message.what = 1;
                            message.setData(bundle);

                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 4;
                            handler.sendMessage(message);
                        }

                    } else {
                        //不等于00做什么
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text "null" for the
                    // log.
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                // The Thread was created without a Runnable, so super.run has nothing to run.
                super.run();
            }
        }.start();

    }

    /**
     * Loads the signed-in user's profile; the result reaches the views through handler case 2.
     */
    private void getKeHuXinXi() {
        new Thread() {
            @Override
            public void run() {
                try {

                    //参数
                    Map<String, String> prarm = new HashMap<>();

                    // Same login key parameter as the other two requests in this class.
                    prarm.put("LoginKey", sp.getString("cookies", ""));

                    //返回结果
                    String result = null;

                    //链接
                    UrlUtil urlUtil = new UrlUtil();
                    String url = urlUtil.getKeHuXinXiUrl();

                    HttpRequest httpRequest = new HttpRequest(url);

                    result = httpRequest.postHttpRequest(prarm);

                    new LogUtil("客户信息====", result, Log.DEBUG);

                    Gson gson = new Gson();

                    //将result变成resultModel
                    ResultModel resultModel = gson.fromJson(result, ResultModel.class);

                    // Only the "00" code leads to profile parsing; other codes show the server's
                    // message through case 9.
                    if (resultModel.getErrorCode().equals("00")) {

                        //返回内容
                        Object info = resultModel.getObjectData();

                        // Round-trips the generic parsed object through JSON to get a typed
                        // KeHuInfoModel.
                        KeHuInfoModel keHuInfoModel = gson.fromJson(gson.toJson(info), KeHuInfoModel.class);

                        Bundle bundle = new Bundle();
                        // Null fields are replaced by their own key name, because handler case 2
                        // calls equals on each value; for example a null mobile becomes "phone",
                        // and the handler then hides the phone view.
                        if (keHuInfoModel.getNickName() == null) {
                            bundle.putString("name", "name");
                        } else {
                            bundle.putString("name", keHuInfoModel.getNickName());
                        }

                        if (keHuInfoModel.getMobile() == null) {
                            bundle.putString("phone", "phone");
                        } else {
                            bundle.putString("phone", keHuInfoModel.getMobile());
                        }

                        // The handler also treats an empty string as no image, so both an empty
                        // and a null head image end in the default avatar.
                        if (keHuInfoModel.getHeadImg() == null) {
                            bundle.putString("img", "img");
                        } else {
                            bundle.putString("img", keHuInfoModel.getHeadImg());
                        }

                        Message message = new Message();
                        message.what = 2;
                        message.setData(bundle);

                        // Showing this profile makes the handler call getMyMessage next.
                        handler.sendMessage(message);


                    } else {
                        //不等于00做什么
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
     * Fetches one page of the user's messages; handler case 3 stores the result in
     * myMessageModelList.
     */
    private void getMyMessage() {
        new Thread() {
            @Override
            public void run() {
                try {

                    //参数
                    Map<String, String> prarm = new HashMap<>();
                    prarm.put("LoginKey", sp.getString("cookies", ""));
                    // page and rows are read from the fields when the thread runs, so a change
                    // made before then would be sent.
                    prarm.put("page", String.valueOf(page));
                    prarm.put("rows", String.valueOf(rows));
                    //返回结果
                    String result = null;

                    //链接
                    UrlUtil urlUtil = new UrlUtil();
                    String url = urlUtil.getMyMessageUrl();

                    HttpRequest httpRequest = new HttpRequest(url);

                    result = httpRequest.postHttpRequest(prarm);

                    Gson gson = new Gson();

                    //将result变成resultModel
                    ResultModel resultModel = gson.fromJson(result, ResultModel.class);

                    if (resultModel.getErrorCode().equals("00")) {

                        //返回内容
                        Object list;

                        list = resultModel.getRows();

                        // The anonymous TypeToken subclass keeps the generic type, so GsonUtils
                        // can return a List of MyMessageModel.
                        List<MyMessageModel> messageModels = GsonUtils.GsonToList(gson.toJson(list), new TypeToken<List<MyMessageModel>>() {
                        });

                        Bundle bundle = new Bundle();

                        // The cast lets the list go into the Bundle as a Serializable; handler
                        // case 3 reads it back under the same key.
                        bundle.putSerializable("messageModels", (Serializable) messageModels);

                        Message message = new Message();
                        message.what = 3;
                        message.setData(bundle);

                        handler.sendMessage(message);


                    } else {
                        //不等于00做什么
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
     * Tells the user that getGuanJia found no record; it is shown from handler case 4 on the
     * handler's thread.
     */
    private void wuguanjiadialogDialog() {

        // Built with the activity context held in the field, which an AlertDialog needs as its
        // window owner.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("提示");

        builder.setMessage("您暂时还没有管家");


        // The only button just dismisses the dialog; nothing else follows.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
