/*
 * Shows a banner and a list of the user's contracts, each row offering actions that open other
 * screens. onCreate reads a login key from the "loginCookies" preferences, then starts two
 * background threads. One posts a type code to the banner URL and the other posts the login key to
 * the contract-data URL. Each parses the JSON reply and sends a Message to the main-thread
 * handler. The handler fills the banner (code 2) or the list and its click callbacks (code 1), and
 * shows toasts for failures (0) or server errors (9).
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import com.pelmetor.yueru.entity.HeTongZhangDanModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.findHouse.Activity_FH_DuanZuHouseInfo;
import com.pelmetor.yueru.findHouse.Activity_FH_HouseInfo;
import com.pelmetor.yueru.util.GlideImageLoader;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.yueruyu.Activity_YRY_HouseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退换转续
 */
public class Activity_SR_TuiHuanZhuanXv extends Activity {
    private ImageView act_sr_tuihuanzhuanxv_back;
    private Banner act_sr_tuihuanzhuanzv_banner;
    private ListView act_sr_tuihaunzhuanxv_lv;
    /**
     * Built on the UI thread in httpPost and then read by its worker thread; getpics uses its own
     * local map instead.
     */
    private Map<String, String> prarm;
    /**
     * Holds the login key under "cookies"; it must be assigned before httpPost runs, because
     * httpPost reads from it.
     */
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sr_tuihuanzhuanxv);
        //将当前Activity添加到Activity管理数组中
        AppThreadLogin app = (AppThreadLogin) getApplication();
        // Passes this activity to the application object's addActivity.
        app.addActivity(this);
        sp = getSharedPreferences("loginCookies",MODE_PRIVATE);//读取本地cookies的值
        // Views are bound before either request starts, because the handler writes to the list
        // view and banner fields.
        initView();
        // Both requests run at the same time on separate threads, so either the banner or the list
        // may be filled first.
        getpics();
        httpPost();
    }

    private void initView() {
        act_sr_tuihuanzhuanxv_back = (ImageView) findViewById(R.id.act_sr_tuihuanzhuanxv_back);
        act_sr_tuihuanzhuanxv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        act_sr_tuihuanzhuanzv_banner = (Banner) findViewById(R.id.act_sr_tuihuanzhuanzv_banner);
        act_sr_tuihaunzhuanxv_lv = (ListView) findViewById(R.id.act_sr_tuihaunzhuanxv_lv);
        // ListView shows this view while it has no adapter or an empty one, so the placeholder
        // stays until code 1 arrives with rows.
        act_sr_tuihaunzhuanxv_lv.setEmptyView(findViewById(R.id.act_sr_tuihuanzhuanxvtv));
    }

    //退租转续信息,异步后不能修改UI
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The handler was created on the main thread without a Looper argument, so this runs
            // on the UI thread. Codes: 0 exception, 1 contract list in "heTongZhangDanModels", 2
            // banner list in "bannerModels", 9 server error text in obj.
            switch (msg.what){
                case 0:
                    Toast.makeText(Activity_SR_TuiHuanZhuanXv.this.getApplicationContext(),"网络连接异常，请稍候再试",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Bundle data = msg.getData();
                    // The list is declared final so the anonymous listener below can index it by
                    // the clicked position.
                    final List<HeTongZhangDanModel> heTongZhangDanModels = (List<HeTongZhangDanModel>) data.getSerializable("heTongZhangDanModels");
                    Adapter_SR_TuiHuanZhuanXvlv adapter = new Adapter_SR_TuiHuanZhuanXvlv(getApplicationContext(),heTongZhangDanModels);
                    act_sr_tuihaunzhuanxv_lv.setAdapter(adapter);
                    // Called after setAdapter because it reads the adapter back from the list view
                    // to measure every row.
                    setListViewHeightBasedOnChildren(act_sr_tuihaunzhuanxv_lv);
                    adapter.setOnClickListener(new Adapter_SR_TuiHuanZhuanXvlv.MyClickListener() {
                        @Override
                        public void onTuiZu(BaseAdapter adapter, View view, int position) {
                            Intent intent = new Intent(getApplicationContext(),Activity_SR_WoDeTuiZu.class);
                            // Each callback reads the model at the clicked position and passes its
                            // contract number under "fContractNO". Some callbacks also pass the
                            // room number and name.
                            intent.putExtra("fContractNO",heTongZhangDanModels.get(position).getFContractNo());
                            intent.putExtra("name",heTongZhangDanModels.get(position).getFContractName());
                            startActivity(intent);
                        }

                        @Override
                        public void onHuanZu(BaseAdapter adapter, View view, int position) {
                            Intent intent = new Intent(getApplicationContext(),Activity_SR_WoDeHuanZu.class);
                            intent.putExtra("fContractNO",heTongZhangDanModels.get(position).getFContractNo());
                            startActivity(intent);
                        }

                        @Override
                        public void onXvZu(BaseAdapter adapter, View view, int position) {
                            Intent intent = new Intent(getApplicationContext(),Activity_SR_WoDeXvZu.class);
                            intent.putExtra("iRoomNo",heTongZhangDanModels.get(position).getIRoomNO());
                            intent.putExtra("fContractNO",heTongZhangDanModels.get(position).getFContractNo());
                            startActivity(intent);
                        }

                        @Override
                        public void onZhuanZu(BaseAdapter adapter, View view, int position) {
                            Intent intent = new Intent(getApplicationContext(),Activity_SR_WoDeZhuanZu.class);
                            intent.putExtra("iRoomNo",heTongZhangDanModels.get(position).getIRoomNO());
                            intent.putExtra("name",heTongZhangDanModels.get(position).getFContractName());
                            intent.putExtra("fContractNO",heTongZhangDanModels.get(position).getFContractNo());
                            startActivity(intent);
                        }

                        @Override
                        public void onChaKan(BaseAdapter adapter, View view, int position) {
                            // signType 8 and 9 open the same screen and differ only in the "type"
                            // extra. Any other value is routed by the room number: "A-101"
                            // contains "-" and opens Activity_YRY_HouseInfo, while "A101" opens
                            // Activity_FH_HouseInfo.
                            if(heTongZhangDanModels.get(position).getSignType()==8){
                                Intent intent = new Intent(getApplicationContext(),Activity_FH_DuanZuHouseInfo.class);
                                intent.putExtra("iRoomNo",heTongZhangDanModels.get(position).getIRoomNO());
                                intent.putExtra("type","duanzu");
                                startActivity(intent);
                            }else if(heTongZhangDanModels.get(position).getSignType()==9){
                                Intent intent = new Intent(getApplicationContext(),Activity_FH_DuanZuHouseInfo.class);
                                intent.putExtra("iRoomNo",heTongZhangDanModels.get(position).getIRoomNO());
                                intent.putExtra("type","yuezu");
                                startActivity(intent);
                            }else {
                                if(heTongZhangDanModels.get(position).getIRoomNO().contains("-")){
                                    Intent intent = new Intent(getApplicationContext(),Activity_YRY_HouseInfo.class);
                                    intent.putExtra("iRoomNo",heTongZhangDanModels.get(position).getIRoomNO());
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent(getApplicationContext(),Activity_FH_HouseInfo.class);
                                    intent.putExtra("iRoomNo",heTongZhangDanModels.get(position).getIRoomNO());
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    break;
                case 2:
                    List<String> pics = new ArrayList<>();
                    Bundle data1 = msg.getData();
                    List<BannerModel> bannerModels = (List<BannerModel>) data1.getSerializable("bannerModels");
                    // The check only keeps the debug log from indexing an empty list; an empty
                    // list still reaches the banner setup, with no images.
                    if (!bannerModels.isEmpty()) {
                        new LogUtil("退换转续的banner地址===",bannerModels.get(0).getPicURL(),Log.DEBUG);
                    }
                    for(int i=0,size=bannerModels.size();i<size;i++){
                        pics.add(bannerModels.get(i).getPicURL());
                    }
                    // All settings are applied before start(), which builds the banner from them.
                    // Pages auto-advance every 5000 ms.
                    act_sr_tuihuanzhuanzv_banner.setIndicatorGravity(BannerConfig.CENTER);
                    act_sr_tuihuanzhuanzv_banner.setImageLoader(new GlideImageLoader());
                    act_sr_tuihuanzhuanzv_banner.setImages(pics);
                    act_sr_tuihuanzhuanzv_banner.setBannerAnimation(Transformer.Default);
                    act_sr_tuihuanzhuanzv_banner.isAutoPlay(true);
                    act_sr_tuihuanzhuanzv_banner.setDelayTime(5000);
                    act_sr_tuihuanzhuanzv_banner.setIndicatorGravity(BannerConfig.CENTER);
                    act_sr_tuihuanzhuanzv_banner.start();
                    break;
                case 9:
                    // obj holds the errorMsg taken from the server result by either worker thread.
                    Toast.makeText(Activity_SR_TuiHuanZhuanXv.this.getApplicationContext(),msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    public void httpPost() {
        try {
            // A fresh map is built on each call. A missing key is sent as the empty-string
            // default.
            prarm = new HashMap<>();
            prarm.put("LoginKey",sp.getString("cookies",""));
            // The request runs on its own thread because Android does not allow network access on
            // the main thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        String url = UrlUtil.getContractDataUrl();
                        HttpRequest hr = new HttpRequest(url);
                        String rowsStr = hr.postHttpRequest(prarm);
                        Gson gson = new Gson();
                        ResultModel re = gson.fromJson(rowsStr, ResultModel.class);
                        // Only "00" counts as success; any other code sends code 9 with the server
                        // message. Exceptions from the request, the parsing or this check fall
                        // into the catch and become code 0.
                        if (re.getErrorCode().equals("00")) {
                            Object row = re.getRows();
                            // rows arrive as an untyped Object, so they are serialised back to
                            // JSON and parsed again with a TypeToken to get typed models.
                            List<HeTongZhangDanModel> heTongZhangDanModels = GsonUtils.GsonToList(gson.toJson(row),new TypeToken<List<HeTongZhangDanModel>>(){});
                            //退换转续回来的数据
                            Bundle b1 = new Bundle();
                            // A Bundle only accepts a Serializable here, hence the cast; the list
                            // reaches the handler inside the Message.
                            b1.putSerializable("heTongZhangDanModels",(Serializable) heTongZhangDanModels);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.setData(b1);
                            handler.sendMessage(msg);

                        } else {
                            Message msg = new Message();
                            msg.what = 9;
                            msg.obj = re.getErrorMsg();
                            handler.sendMessage(msg);

                        }
                    } catch (Exception ex) {
                        // String.valueOf logs a null exception message as "null" instead of
                        // throwing.
                        Log.e("异常类型",String.valueOf(ex.getMessage()));
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);

                    }
                    // The thread was created without a Runnable, so Thread.run does nothing more
                    // here.
                    super.run();
                }
            }.start();
        } catch (Exception ex) {
            // This catch only covers building the map and starting the thread. Failures inside the
            // thread are handled by its own catch.
            Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    //获取banner的url
    private void getpics() {
        new Thread(){
            @Override
            public void run() {
                try {
                    // This local map shadows the field, so the banner request shares no parameters
                    // with httpPost.
                    Map<String, String> prarm = new HashMap<>();
                    // TypeCode tells the banner endpoint which set of pictures to return.
                    prarm.put("TypeCode", "APP-Service-ChRent");
                    String urlstr = UrlUtil.getBannerPicsUrl();
                    HttpRequest hr = new HttpRequest(urlstr);
                    String jsonrows = hr.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    ResultModel re = gson.fromJson(jsonrows, ResultModel.class);
                    if (re.getErrorCode().equals("00")) {
                        Object row = re.getRows();
                        String json = gson.toJson(row);

                        // Same round trip as in httpPost: the untyped rows are re-serialised, then
                        // parsed into BannerModel objects.
                        List<BannerModel> bannerModels = GsonUtils.GsonToList(json,new TypeToken<List<BannerModel>>(){});

                        Bundle b = new Bundle();
                        b.putSerializable("bannerModels",(Serializable)bannerModels);
                        Message msg = new Message();
                        msg.what = 2;
                        msg.setData(b);
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 9;
                        msg.obj = re.getErrorMsg();
                        handler.sendMessage(msg);
                    }
                } catch (Exception ex) {
                    // As in httpPost, any failure here is logged and reported to the handler as
                    // code 0.
                    Log.e("异常类型",String.valueOf(ex.getMessage()));
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
                super.run();
            }
        }.start();
    }


    /**
     * 计算listview的高度，使之完全显示
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView){
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, so the height is left as it is.
        if (listAdapter == null) {
            return;
        }

        // Each row is inflated with no recycled view and measured with measure(0, 0). A zero spec
        // means UNSPECIFIED, so each row reports its natural height.
        int totalHeight = 0;
        //对于所有子Item
        for (int i = 0,len = listAdapter.getCount(); i < len; i++) {
            // Get subItem view
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项view 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        //ListView的实际高度
        ViewGroup.LayoutParams params = listView
                .getLayoutParams();
        // Adds one divider between each pair of rows. For example, three rows of 100 px with a 2
        // px divider give 300 + 2 × 2 = 304 px.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // Setting the params again makes the list view lay itself out at the new height.
        listView.setLayoutParams(params);
    }
}
