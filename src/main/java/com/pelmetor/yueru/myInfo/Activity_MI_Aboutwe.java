/*
 * Shows a screen with a picture banner and rows that open other screens or a web page. onCreate
 * reads a comma-joined list of picture URLs stored under "banwe" in the "loginCookies"
 * preferences. If that list is non-empty, the banner is built from it at once. Otherwise, when a
 * network is reported, getpics posts a request on a background thread, parses the JSON reply and
 * passes the list to the handler. The handler fills the banner and stores the joined URLs back
 * under "banwe", so a later opening with a non-empty stored list skips the request.
 */
package com.pelmetor.yueru.myInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.BannerModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.util.GlideImageLoader;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_MI_Aboutwe extends Activity implements View.OnClickListener {

    private ImageView act_mi_aboutweback;
    private RelativeLayout act_mi_about_jieshao, act_mi_about_guanwang, act_mi_about_gongzhonghao, act_mi_about_xieyi;
    private Banner act_mi_aboutwe_img;
    /**
     * Filled only by the handler with each URL from a server reply, then handed to the banner; the
     * cached path in onCreate builds its own local list instead.
     */
    private List<String> pics = new ArrayList<>();
    /**
     * The fetched URLs joined by commas, which is the same form that onCreate splits when it reads
     * "banwe".
     */
    private String aboutwe;
    private List<BannerModel> bannerModels = new ArrayList<>();
    /**
     * Opened in onCreate before anything reads it; the handler also writes the fetched URLs
     * through it, so it must be set before getpics can run.
     */
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mi_aboutwe);
        AppThreadLogin app = (AppThreadLogin) getApplication();
        app.addActivity(this);//添加当前activity对象
        sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        // Runs before the banner setup below, because act_mi_aboutwe_img stays null until initView
        // looks it up.
        initView();
//        获取到服务端的图片
        if (!sp.getString("banwe", "").equals("")) {
            // split yields one entry per URL, so "u1,u2" gives two; trailing empty pieces are
            // dropped, so "u1," gives one.
            String[] pics = sp.getString("banwe", "").split(",");
            int a = pics.length;
            List<String> listpic = new ArrayList<>();
            for (int i = 0; i < a; i++
                    ) {
                listpic.add(pics[i]);
            }
            act_mi_aboutwe_img.setIndicatorGravity(BannerConfig.CENTER);
            act_mi_aboutwe_img.setImageLoader(new GlideImageLoader());   //设置图片加载器
            act_mi_aboutwe_img.setImages(listpic);    //设置图片集合
            act_mi_aboutwe_img.setBannerAnimation(Transformer.Default);    //设置banner动画效果
            act_mi_aboutwe_img.isAutoPlay(true);   //设置自动轮播，默认为true
            act_mi_aboutwe_img.setDelayTime(5000);      //设置轮播时间
            act_mi_aboutwe_img.setIndicatorGravity(BannerConfig.CENTER);   //设置指示器位置（当banner模式中有指示器时）
            act_mi_aboutwe_img.start();   //banner设置方法全部调用完毕时最后调用
        } else {
            HttpRequest httpRequest = new HttpRequest();
            // When no network is reported, nothing is requested, so the banner stays unfilled and
            // no message is shown.
            boolean isnetwork = httpRequest.isNetworkAvailable(this);

            if (isnetwork == true) {
                getpics();
            }
        }
    }


    // 初始化view
    private void initView() {
        act_mi_aboutweback = (ImageView) findViewById(R.id.act_mi_aboutweback);
        act_mi_aboutweback.setOnClickListener(this);
        act_mi_about_jieshao = (RelativeLayout) findViewById(R.id.act_mi_about_jieshao);
        act_mi_about_jieshao.setOnClickListener(this);
        act_mi_about_guanwang = (RelativeLayout) findViewById(R.id.act_mi_about_guanwang);
        act_mi_about_guanwang.setOnClickListener(this);
        act_mi_about_gongzhonghao = (RelativeLayout) findViewById(R.id.act_mi_about_gongzhonghao);
        act_mi_about_gongzhonghao.setOnClickListener(this);
        act_mi_about_xieyi = (RelativeLayout) findViewById(R.id.act_mi_about_xieyi);
        act_mi_about_xieyi.setOnClickListener(this);
        act_mi_aboutwe_img = (Banner) findViewById(R.id.act_mi_aboutwe_img);
        // 获取屏幕的宽度
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        new LogUtil("获取屏幕的宽度===", width + "", Log.DEBUG);
        // Keeps the banner at 0.466 of the screen width, so a 1080 px wide screen gives (int)
        // 503.28 = 503 px; this runs in onCreate, before the first layout pass, so the first
        // measure already uses it.
        act_mi_aboutwe_img.getLayoutParams().height = (int) (width * 0.466);
    }

    // 点击事件
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.act_mi_aboutweback:
                onBackPressed();
                break;
            case R.id.act_mi_about_jieshao:
                intent = new Intent(this, Activity_MI_AW_Jieshao.class);
                startActivity(intent);
                break;
            case R.id.act_mi_about_guanwang:
                intent = new Intent();
                // The literal equals Intent.ACTION_VIEW; with an http Uri the system hands the
                // address to a browser, and startActivity throws ActivityNotFoundException if
                // nothing can open it.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.homepage.example");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.act_mi_about_xieyi:
                intent = new Intent(getApplicationContext(), Activity_MI_YongHuXieYi.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取服务端轮播图
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is built while the activity is constructed on the main thread, so each
            // case runs there and may update views; getpics sends 0 after an exception, 1 with the
            // parsed list and 9 with the server's error text.
            switch (msg.what) {
                case 0:
                    Toast.makeText(Activity_MI_Aboutwe.this, "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    bannerModels = (List<BannerModel>) msg.getData().getSerializable("bannerModels");
                    String urls = "";
                    int a = bannerModels.size();
                    for (int i = 0; i < a; i++
                            ) {
                        // Each URL is prefixed with a comma, so u1 then u2 give ",u1,u2"; each URL
                        // is also appended to pics for the banner.
                        urls = urls + "," + bannerModels.get(i).getPicURL();
                        pics.add(bannerModels.get(i).getPicURL());
                    }
                    // Dropping the first character removes the leading comma, giving "u1,u2"; an
                    // empty list keeps "", and since onCreate treats "" as nothing cached, the
                    // next opening fetches again.
                    aboutwe = urls.isEmpty() ? "" : urls.substring(1, urls.length());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("banwe", aboutwe);
                    editor.commit();
                    act_mi_aboutwe_img.setIndicatorGravity(BannerConfig.CENTER);
                    act_mi_aboutwe_img.setImageLoader(new GlideImageLoader());   //设置图片加载器
                    act_mi_aboutwe_img.setImages(pics);    //设置图片集合
                    act_mi_aboutwe_img.setBannerAnimation(Transformer.Default);    //设置banner动画效果
                    act_mi_aboutwe_img.isAutoPlay(true);   //设置自动轮播，默认为true
                    act_mi_aboutwe_img.setDelayTime(5000);      //设置轮播时间
                    act_mi_aboutwe_img.setIndicatorGravity(BannerConfig.CENTER);   //设置指示器位置（当banner模式中有指示器时）
                    act_mi_aboutwe_img.start();   //banner设置方法全部调用完毕时最后调用
                    break;
                case 9:
                    Toast.makeText(Activity_MI_Aboutwe.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // 服务器轮播图
    private void getpics() {
        // The request runs on its own thread because Android forbids network I/O on the main
        // thread; results reach the views only through handler messages.
        new Thread() {
            @Override
            public void run() {
                try {
                    Map<String, String> prarm = new HashMap<>();
                    prarm.put("TypeCode", "APP-About");
                    UrlUtil util = new UrlUtil();
                    String url = util.getBannerPicsUrl();
                    HttpRequest req = new HttpRequest(url);
                    String str = req.postHttpRequest(prarm);
                    Log.i("获取服务轮播图===", str);
                    Gson gson = new Gson();
                    // A null reply makes fromJson return null, and a null model or error code then
                    // throws in the check below, which the catch reports as message 0.
                    ResultModel resultModel = gson.fromJson(str, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {
                        Object object = resultModel.getRows();
                        String objstr = gson.toJson(object);
                        // rows is encoded back to JSON and decoded with a TypeToken, so the
                        // handler receives BannerModel objects rather than whatever generic form
                        // rows holds.
                        List<BannerModel> bannerModelList = GsonUtils.GsonToList(objstr, new TypeToken<List<BannerModel>>() {
                        });
                        Bundle bundle = new Bundle();
                        // The cast requires the returned list to be Serializable; if it is not,
                        // the ClassCastException goes to the catch and the user sees the network
                        // toast.
                        bundle.putSerializable("bannerModels", (Serializable) bannerModelList);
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
                    // Every failure here, parse errors included, ends as message 0 and the same
                    // network toast; String.valueOf turns a null exception message into "null".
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
