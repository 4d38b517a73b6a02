/*
 * Builds the service page: a banner of pictures above a three-column grid of nine service entries.
 * Its height is set from the screen width, and tapping an entry starts the matching activity. Some
 * entries first check for a saved login cookie and open the login screen when it is empty. Banner
 * URLs come from a comma-joined string cached in the "loginCookies" preferences. When that string
 * is empty, getpics fetches the URLs on a worker thread and posts the outcome to handler, which
 * caches the URLs and starts the banner on the UI thread.
 */
package com.pelmetor.yueru.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.BannerModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.login.Activity_Login;
import com.pelmetor.yueru.service.act.Activity_SR_Xinxirenzheng;
import com.pelmetor.yueru.util.GlideImageLoader;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.StringUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
*服务页面，包含轮播图和各服务入口的跳转
*
* */

public class Fragment_SR extends Fragment {

    /**
     * Banner view whose height is set in onCreateView to 0.466 of the screen width.
     */
    private Banner fg_sr_iv;
    private GridView fg_sr_gv;

    private ArrayList<Map<String,Object>> list;
    private Map<String,Object> map;

    private Context context;
    /**
     * Preferences file "loginCookies"; the code reads the login cookie under "cookies" and reads
     * and writes the cached banner URLs under "banurlthree".
     */
    SharedPreferences sp;
    /**
     * Read from preferences (true when the key is absent) and logged, then set to false before the
     * grid is built.
     */
    private boolean flag ;
    private StringUtil stringUtil = new StringUtil();
    /**
     * Banner URLs from a successful fetch, appended in handler case 1 and passed to the banner.
     */
    private List<String> pics = new ArrayList<>();
    /**
     * Comma-joined copy of the fetched URLs, written to preferences so later views can skip the
     * network call.
     */
    private String banpic;

    private List<BannerModel> bannerModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        context = getActivity();
        sp = context.getSharedPreferences("loginCookies",Context.MODE_PRIVATE);
        // The default of true applies only when "flag" has never been stored.
        flag = sp.getBoolean("flag",true);

        new LogUtil("服务页面的显示状态",""+flag,Log.DEBUG);

        fg_sr_iv = (Banner) view.findViewById(R.id.fg_sr_iv);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        // Example: a 1080-pixel-wide screen gives 1080 * 0.466 = 503.28, which the int cast
        // truncates to a banner height of 503.
        int width = wm.getDefaultDisplay().getWidth();
        fg_sr_iv.getLayoutParams().height = (int)(width * 0.466);

        fg_sr_gv = (GridView) view.findViewById(R.id.fg_sr_gv);

        flag = false;
        fg_sr_gv.setNumColumns(3);
        // The adapter gets gridIcons and gridNames as parallel arrays, so grid position i shows
        // gridNames[i] and is handled by case i of the click switch below.
        fg_sr_gv.setAdapter(new Adapter_SR_Gv(context, gridIcons, gridNames));

        fg_sr_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent;
                // Cases 0, 1, 2, 5, 7 and 8 need a non-empty "cookies" value and otherwise open
                // the login screen. Cases 3, 4 and 6 open their page without a check. An absent
                // cookie reads as "" and counts as logged out.
                switch (i) {
                    case 0:
                        if (sp.getString("cookies","").isEmpty()) {
                            intent = new Intent(context.getApplicationContext(), Activity_Login.class);
                            context.startActivity(intent);
                        } else {
                            //信息认证
                            intent = new Intent(context.getApplicationContext(), Activity_SR_Xinxirenzheng.class);
                            context.startActivity(intent);
                        }
                        break;
                    case 1:
                        if (sp.getString("cookies","").isEmpty()) {
                            intent = new Intent(context.getApplicationContext(), Activity_Login.class);
                            context.startActivity(intent);
                        } else {
                            //我的报修
                            intent = new Intent(context, Activity_SR_Wodebaoxiu.class);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (sp.getString("cookies","").isEmpty()) {
                            intent = new Intent(context.getApplicationContext(), Activity_Login.class);
                            context.startActivity(intent);
                        } else {
                            //合同账单
                            intent = new Intent(context.getApplicationContext(), Activity_SR_Hetongzhangdan.class);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        //房东加盟
                        intent = new Intent(context.getApplicationContext(), Activity_SR_Fangdongjiameng.class);
                        startActivity(intent);
                        break;
                    case 4:
                        //委托找房
                        intent = new Intent(context.getApplicationContext(), Activity_SR_Weituozhaofang.class);
                        startActivity(intent);
                        break;
                    case 5:
                        if (sp.getString("cookies","").isEmpty()) {
                            intent = new Intent(context.getApplicationContext(), Activity_Login.class);
                            context.startActivity(intent);
                        } else {
                            //退换转续
                            intent = new Intent(context.getApplicationContext(), Activity_SR_TuiHuanZhuanXv.class);
                            startActivity(intent);
                        }
                        break;
                    case 6:
                        //租前须知
                        intent = new Intent(context.getApplicationContext(), Activity_SR_ZuQianXvZhi.class);
                        startActivity(intent);
                        break;
                    case 7:
                        if (sp.getString("cookies","").isEmpty()) {
                            intent = new Intent(context.getApplicationContext(), Activity_Login.class);
                            context.startActivity(intent);
                        } else {
                            //优惠申请
                            intent = new Intent(context.getApplicationContext(), Activity_SR_YouHuiShenQing.class);
                            startActivity(intent);
                        }
                        break;
                    case 8:
                        if (sp.getString("cookies","").isEmpty()) {
                            intent = new Intent(context.getApplicationContext(), Activity_Login.class);
                            context.startActivity(intent);
                        } else {
                            //投诉建议
                            intent = new Intent(context.getApplicationContext(), Activity_SR_TouSuJianYi.class);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // A non-empty cache is split on commas, so "a.jpg,b.jpg" gives two images. The network
        // fetch runs only when this cached string is empty.
        if (!sp.getString("banurlthree","").equals("")) {
            String[] pics = sp.getString("banurlthree", "").split(",");
            int count = pics.length;
            List<String> listpic = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                listpic.add(pics[i]);
            }
            // Centred indicator, Glide loading, default transition, and auto-play every 5000 ms.
            // start() comes last so it runs with this configuration.
            fg_sr_iv.setIndicatorGravity(BannerConfig.CENTER);
            fg_sr_iv.setImageLoader(new GlideImageLoader());
            fg_sr_iv.setImages(listpic);
            fg_sr_iv.setBannerAnimation(Transformer.Default);
            fg_sr_iv.isAutoPlay(true);
            fg_sr_iv.setDelayTime(5000);
            fg_sr_iv.setIndicatorGravity(BannerConfig.CENTER);
            fg_sr_iv.start();
        }else{
            // With no network the banner is left without images and no message is shown.
            HttpRequest httpRequest = new HttpRequest();
            if (httpRequest.isNetworkAvailable(context)){
                getpics();
            }
        }

        return view;
    }

    /**
     * Builds twelve maps keyed "img" and "name" from listIcons and listNames. The fixed bound of
     * 12 matches the length of both arrays, so changing either array means changing the bound.
     */
    private ArrayList<Map<String,Object>> getList(){
        list = new ArrayList<>();

        for(int i = 0; i < 12; i++){
            map = new HashMap<>();
            map.put("img",listIcons[i]);
            map.put("name",listNames[i]);
            list.add(map);
        }

        return list;
    }

    /**
     * Nine icons in the same order as gridNames. Their order has to stay aligned with the case
     * numbers in the click switch.
     */
    int[] gridIcons = new int[]{
          R.drawable.xinxirenzheng,
          R.drawable.wodebaoxiu,
          R.drawable.hetongzhangdan,
          R.drawable.fangdongjiameng,
          R.drawable.weituozhaofang,
          R.drawable.tuihuanzhuanxv,
          R.drawable.zuqianxuzhi,
          R.drawable.youhuishenqing,
          R.drawable.tousujianyi,
    };

    String[] gridNames = new String[]{
      "信息认证","报修服务","合同账单",
      "房东加盟","委托找房","退换转续",
      "租前须知","优惠申请","投诉建议"
    };

    /**
     * Twelve icons read only by getList, in step with listNames. Some entries here have no
     * counterpart in the grid arrays.
     */
    int[] listIcons = new int[]{
            R.drawable.xinxirenzheng,   //信息认证
            R.drawable.wodebaoxiu,      //报修服务
            R.drawable.baojiefuwu,
            R.drawable.shenghuojiaofei,
            R.drawable.hetongzhangdan,  //合同账单
            R.drawable.fangdongjiameng,
            R.drawable.weituozhaofang,
            R.drawable.tuihuanzhuanxv,
            R.drawable.zuqianxuzhi,
            R.drawable.zhinengmensuo,
            R.drawable.youhuishenqing,
            R.drawable.tousujianyi,
    };

    String[] listNames = new String[]{
            "信息认证","报修服务","保洁服务",
            "生活缴费","合同账单","房东加盟",
            "委托找房","退换转续","租前须知",
            "智能门锁","优惠申请","投诉建议"
    };

    /**
     * Runs the request on a new thread because Android forbids network calls on the main thread.
     * The result goes to handler as what 1 (list in the bundle), 9 (server error text in obj) or 0
     * (any exception).
     */
    private void getpics(){
        new Thread(){
            @Override
            public void run() {
                try {
                    Map<String,String>prarm = new HashMap<>();
                    // Sent as a form parameter in the POST body to the banner URL from UrlUtil.
                    prarm.put("TypeCode","APP-Service");
                    UrlUtil urlUtil = new UrlUtil();
                    String bannerPicsUrl = urlUtil.getBannerPicsUrl();
                    HttpRequest httpRequest = new HttpRequest(bannerPicsUrl);
                    String request = httpRequest.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(request,ResultModel.class);
                    // Error code "00" is the success case. A null response makes Gson return null,
                    // and the NullPointerException lands in the catch as what 0.
                    if (resultModel.getErrorCode().equals("00")){
                        Object pic = resultModel.getRows();
                        // rows comes back as a plain Object, so it is turned back into JSON and
                        // parsed again with a TypeToken to get typed BannerModel objects.
                        List<BannerModel> bannerModels = GsonUtils.GsonToList(gson.toJson(pic),new TypeToken<List<BannerModel>>(){});
                        Bundle bundle = new Bundle();
                        // The cast lets the list travel in a Bundle. If the concrete list is not
                        // Serializable, the ClassCastException is caught and reported as what 0.
                        bundle.putSerializable("bannerModels", (Serializable) bannerModels);
                        Message message = new Message();
                        message.what = 1;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }else{
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }

                }catch (Exception e){
                    // String.valueOf keeps the log call from failing when the exception has no
                    // message.
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }

                super.run();
            }
        }.start();
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread
     * building the fragment, the main thread. That is why handleMessage can update views and show
     * toasts.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    Toast.makeText(context,"网络连接异常，请稍候再试",Toast.LENGTH_SHORT).show();
                    break;

                case 1:
                    Bundle data = msg.getData();
                    // The unchecked cast relies on getpics having put a List<BannerModel> under
                    // this key.
                    bannerModels = (List<BannerModel>) data.getSerializable("bannerModels");
                    // Each URL is added with a leading comma, and the first comma is dropped
                    // afterwards.
                    banpic = "";
                    int count = bannerModels.size();
                    for (int i = 0;i<count;i++){
                        pics.add(bannerModels.get(i).getPicURL());
                        banpic = banpic +","+bannerModels.get(i).getPicURL();
                    }
                    // 去掉开头的逗号
                    banpic = banpic.isEmpty() ? "" : banpic.substring(1,banpic.length());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("banurlthree",banpic);
                    // commit() writes synchronously, so the next onCreateView finds the cache and
                    // skips the network fetch.
                    editor.commit();
                    fg_sr_iv.setIndicatorGravity(BannerConfig.CENTER);
                    fg_sr_iv.setImageLoader(new GlideImageLoader());
                    fg_sr_iv.setImages(pics);
                    fg_sr_iv.setBannerAnimation(Transformer.Default);
                    fg_sr_iv.isAutoPlay(true);
                    fg_sr_iv.setDelayTime(5000);
                    fg_sr_iv.setIndicatorGravity(BannerConfig.CENTER);
                    fg_sr_iv.start();
                    break;

                case 9:
                    // Shows the server's error message from getErrorMsg for longer than the
                    // network toast.
                    Toast.makeText(context,msg.obj.toString(),Toast.LENGTH_LONG).show();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


}
