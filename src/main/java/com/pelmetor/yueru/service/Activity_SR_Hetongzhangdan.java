/*
 * Loads the signed-in user's contracts, shows only those whose status is 1, and sends taps on each
 * row to the agreement, bill, utility, inventory or house-detail screens. onCreate sets up the
 * views and loads the login preferences into sp, and onStart then calls httpPost every time the
 * screen becomes visible, so sp must be set before onStart runs. httpPost posts the stored login
 * key on a background thread and reports back to handler with message code 0, 1, 2 or 9. The
 * handler filters the list, builds a fresh Adapter_HeTongZhangDan and attaches the row click
 * callbacks.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.HeTongZhangDanModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.findHouse.Activity_FH_DuanZuHouseInfo;
import com.pelmetor.yueru.findHouse.Activity_FH_HouseInfo;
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
 * 功能：合同账单
 */
public class Activity_SR_Hetongzhangdan extends Activity {

    private ImageView act_sr_hetongzhangdanback;
    private TextView act_sr_hetongzhangdantv;
    private ListView act_sr_hetongzhangdanlv;
    /**
     * Contracts left after filtering; this is the same list given to the adapter, so the positions
     * passed to the click callbacks index straight into it.
     */
    private List<HeTongZhangDanModel> heTongZhangDanModelList;
    private List<HeTongZhangDanModel> fheTongZhangDanModelList;

    /**
     * Request parameters, rebuilt on each httpPost call and then read by the background thread.
     */
    private Map<String, String> prarm;

    /**
     * Indexes of the contracts to drop, collected on each data message and cleared before the next
     * pass.
     */
    private List<Integer> ints = new ArrayList<>();

    /**
     * Holds the "loginCookies" preferences, whose "cookies" entry is sent to the server as
     * LoginKey.
     */
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sr_hetongzhangdan);
        //加入activity控制类
        AppThreadLogin app = (AppThreadLogin) getApplication();
        app.addActivity(this);
        //初始化控件
        initView();
        //取出存放到以获取到的cookies
        sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
    }

    private void initView() {
        act_sr_hetongzhangdanback = (ImageView) findViewById(R.id.act_sr_hetongzhangdanback);
        act_sr_hetongzhangdanback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        act_sr_hetongzhangdantv = (TextView) findViewById(R.id.act_sr_hetongzhangdantv);
        act_sr_hetongzhangdanlv = (ListView) findViewById(R.id.act_sr_hetongzhangdanlv);

        // While the list has no rows, this text view is shown in its place; the handler later sets
        // its wording.
        act_sr_hetongzhangdanlv.setEmptyView(act_sr_hetongzhangdantv);
    }

    /**
     * 每次界面可见时重新请求合同数据
     */
    @Override
    protected void onStart() {
        // Because this runs on every start, coming back from any screen opened from a row reloads
        // the list.
        httpPost();
        super.onStart();
    }

    public void httpPost() {
        prarm = new HashMap<String, String>();
        // An empty string is sent when no login key has been stored.
        prarm.put("LoginKey", sp.getString("cookies", ""));

        new Thread() {
            @Override
            public void run() {
                try {
                    UrlUtil url = new UrlUtil();
                    //获取URl
                    String hetongzhangdanUrl = url.getContractDataUrl();
                    //调用此方法
                    HttpRequest hr = new HttpRequest(hetongzhangdanUrl);
                    //获取到服务器返回的Json字符串
                    String str = hr.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    //解析到ResultModel
                    ResultModel rm = gson.fromJson(str, ResultModel.class);
                    // "00" marks success. A null response makes Gson return null, and the
                    // NullPointerException thrown here is caught below and reported as code 0.
                    if (rm.getErrorCode().equals("00")) {
                        if (rm.getRows() != null) {
                            Object models = rm.getRows();
                            String changgeString = gson.toJson(models);
                            // Gson parsed rows into generic objects, so they are written back to
                            // JSON and read again as a typed HeTongZhangDanModel list.
                            List<HeTongZhangDanModel> heTongZhangDanModels = GsonUtils.GsonToList(changgeString, new TypeToken<List<HeTongZhangDanModel>>() {});

                            Bundle data = new Bundle();
                            // The list goes into the Bundle under "heTongZhangDanModels", the key
                            // that handler case 1 reads back.
                            data.putSerializable("heTongZhangDanModels", (Serializable) heTongZhangDanModels);

                            //异步通信  处理数据
                            Message msg = new Message();
                            msg.what = 1;
                            msg.setData(data);
                            handler.sendMessage(msg);
                        } else {
                            //返回数据为空
                            Message msg = new Message();
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }
                    } else {
                        //返回请求出错
                        Message msg = new Message();
                        msg.what = 9;
                        msg.obj = rm.getErrorMsg();
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    //发异常通知
                    Message msg = new Message();
                    // Any exception, including a parse failure, ends up as code 0 and shows the
                    // network-error toast.
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
                super.run();
            }
        }.start();
    }

    /**
     * Created on the main thread, so handleMessage runs there and can touch the views. Codes: 0
     * means an exception, 1 a contract list in the Bundle, 2 that rows were null, and 9 a server
     * error whose text is in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;

                case 1:
                    fheTongZhangDanModelList = new ArrayList<>();

                    heTongZhangDanModelList = (List<HeTongZhangDanModel>) msg.getData().getSerializable("heTongZhangDanModels");

                    ints.clear();
                    for (int i = 0; i < heTongZhangDanModelList.size(); i++) {
                        // Only status 1 is kept. For example, statuses [1, 2, 1, 0] record indexes
                        // [1, 3]; index 3 and then index 1 are removed, and two contracts remain.
                        if (heTongZhangDanModelList.get(i).getFstatus() != 1) {
                            ints.add(i);
                        }
                    }

                    //从后往前删除，避免下标错位
                    for (int m = ints.size() - 1; m >= 0; m--) {
                        heTongZhangDanModelList.remove(heTongZhangDanModelList.get(ints.get(m)));
                    }

                    final Adapter_HeTongZhangDan adapter = new Adapter_HeTongZhangDan(getApplicationContext(), heTongZhangDanModelList);
                    // A new adapter replaces the previous one on every reload.
                    act_sr_hetongzhangdanlv.setAdapter(adapter);

                    // The server may return contracts that all get filtered out, so the empty-view
                    // text is changed to say there are no contracts.
                    if (heTongZhangDanModelList.size() == 0) {
                        act_sr_hetongzhangdantv.setText("暂无合同，无数据");
                    }

                    //对里面的控件设置监听
                    adapter.setOnClickListener(new Adapter_HeTongZhangDan.MyClickListener() {
                        @Override
                        public void onXieYi(BaseAdapter adapter, View view, int position) {
                            // The agreement screen is opened without any contract number.
                            Intent em_zu = new Intent(getApplicationContext(), Activity_SR_ZuFangXieYi.class);
                            startActivity(em_zu);
                        }

                        @Override
                        public void onZhangDan(BaseAdapter adapter, View view, int position) {
                            Intent em_zd = new Intent(getApplicationContext(), Activity_SR_Zhangdanxiangqing.class);
                            // The bill, utility and inventory screens each get the tapped row's
                            // contract number as "FContractNo".
                            em_zd.putExtra("FContractNo", heTongZhangDanModelList.get(position).getFContractNo());
                            startActivity(em_zd);
                        }

                        @Override
                        public void onShuiDian(BaseAdapter adapter, View view, int position) {
                            Intent em_sd = new Intent(getApplicationContext(), Activity_SR_ShuiDianRanQi.class);
                            em_sd.putExtra("FContractNo", heTongZhangDanModelList.get(position).getFContractNo());
                            startActivity(em_sd);
                        }

                        @Override
                        public void onWuPin(BaseAdapter adapter, View view, int position) {
                            Intent em_wp = new Intent(getApplicationContext(), Activity_SR_WuPinJiaoGe.class);
                            em_wp.putExtra("FContractNo", heTongZhangDanModelList.get(position).getFContractNo());
                            startActivity(em_wp);
                        }

                        @Override
                        public void onChaKan(BaseAdapter adapter, View view, int position) {
                            // Sign type 8 opens the short-stay detail screen with type "duanzu",
                            // and 9 opens the same screen with "yuezu". Any other type picks a
                            // screen by whether the room number contains "-".
                            if (heTongZhangDanModelList.get(position).getSignType() == 8) {
                                Intent em_ck = new Intent(getApplicationContext(), Activity_FH_DuanZuHouseInfo.class);
                                em_ck.putExtra("iRoomNo", heTongZhangDanModelList.get(position).getIRoomNO());
                                em_ck.putExtra("type", "duanzu");
                                startActivity(em_ck);
                            } else if (heTongZhangDanModelList.get(position).getSignType() == 9) {
                                Intent em_ck = new Intent(getApplicationContext(), Activity_FH_DuanZuHouseInfo.class);
                                em_ck.putExtra("iRoomNo", heTongZhangDanModelList.get(position).getIRoomNO());
                                em_ck.putExtra("type", "yuezu");
                                startActivity(em_ck);
                            } else {
                                // A room number containing "-" opens Activity_YRY_HouseInfo; any
                                // other opens Activity_FH_HouseInfo.
                                if (heTongZhangDanModelList.get(position).getIRoomNO().contains("-")) {
                                    Intent em_ck = new Intent(getApplicationContext(), Activity_YRY_HouseInfo.class);
                                    em_ck.putExtra("iRoomNo", heTongZhangDanModelList.get(position).getIRoomNO());
                                    startActivity(em_ck);
                                } else {
                                    Intent em_ck = new Intent(getApplicationContext(), Activity_FH_HouseInfo.class);
                                    em_ck.putExtra("iRoomNo", heTongZhangDanModelList.get(position).getIRoomNO());
                                    startActivity(em_ck);
                                }
                            }
                        }
                    });

                    break;

                case 2:
                    new LogUtil("无数据==", "无数据==", Log.DEBUG);
                    // Rows were null, so no adapter is set and the empty view shows the no-data
                    // text.
                    act_sr_hetongzhangdantv.setText("暂无数据");
                    act_sr_hetongzhangdanlv.setEmptyView(act_sr_hetongzhangdantv);
                    break;

                case 9:
                    // Shows the server's own error message.
                    Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
