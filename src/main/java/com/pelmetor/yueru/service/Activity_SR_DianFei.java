/*
 * Loads the fee items for one contract on a worker thread, shows them in a list, and opens the
 * payment screen for the row the user picks. onCreate reads the phone, ContractNo and PayType
 * extras and the login preferences, then calls initView and getDianFei. The worker posts the
 * request, turns the response rows into ShuiFeiModel objects and hands them to handler, which
 * stores them in shuiFeiModelList and attaches the adapter. click reads that list, so it needs the
 * list to have arrived and each clicked view to carry its row index as an Integer tag.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.ShuiFeiModel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.zhifu.Activity_ZhiFu;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing the adapter's Callback lets the adapter send row button clicks back to click(View).
 */
public class Activity_SR_DianFei extends Activity implements Adapter_SR_ShuiFei.Callback{
    private ListView act_sr_dianfei_lv;
    private ImageView act_sr_dianfei_back;
    private String phone;
    private String ContractNo;
    private String PayType;
    SharedPreferences sp;
    /**
     * Assigned only in handler on the main thread, and read by click.
     */
    private List<ShuiFeiModel> shuiFeiModelList;
    /**
     * The handler is built during field initialisation on the UI thread, so handleMessage runs
     * there and can touch the ListView that the worker thread must not.
     */
    Handler handler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();

                    // The list crosses the thread boundary inside a Bundle as a Serializable,
                    // which is why an unchecked cast is needed here.
                    shuiFeiModelList = (List<ShuiFeiModel>) bundle
                            .getSerializable("shuiFeiModels");

                    // The adapter gets the same PayType that was sent to the server, and this
                    // activity as its click callback.
                    Adapter_SR_ShuiFei adapter_sr_shuiFei =new Adapter_SR_ShuiFei(getApplicationContext(),shuiFeiModelList,PayType,Activity_SR_DianFei.this);
                    act_sr_dianfei_lv.setAdapter(adapter_sr_shuiFei);
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉窗口标题
        setContentView(R.layout.activity_sr_dianfei);
        AppThreadLogin app = (AppThreadLogin) getApplication();
        app.addActivity(this);
        phone = getIntent().getStringExtra("phone");
        ContractNo = getIntent().getStringExtra("ContractNo");
        PayType = getIntent().getStringExtra("PayType");

        sp = getSharedPreferences("loginCookies",
                Context.MODE_PRIVATE);

        // initView has to run before getDianFei, because handler sets the adapter on
        // act_sr_dianfei_lv.
        initView();
        getDianFei();
    }

    // 控件查找 事件处理
    private void initView() {
        act_sr_dianfei_back = (ImageView) findViewById(R.id.act_sr_dianfei_back);
        act_sr_dianfei_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        act_sr_dianfei_lv = (ListView) findViewById(R.id.act_sr_dianfei_lv);
    }

    // 获取费用列表
    private void getDianFei() {
        new Thread() {
            @Override
            public void run() {
                Map<String, String> prarm = new HashMap<String, String>();
                prarm.put("Mobile", phone);
                prarm.put("ContractNo", ContractNo);
                prarm.put("PayType", PayType);
                // If no "cookies" entry is stored, an empty string is sent as LoginKey.
                prarm.put("LoginKey",sp.getString("cookies","") );
                UrlUtil util = new UrlUtil();
                String urlString = util.getShengHuoJiaoFeilistUrl();

                HttpRequest request = new HttpRequest(urlString);

                String string = request.postHttpRequest(prarm);
                Gson gson = new Gson();
                ResultModel model = gson.fromJson(string,
                        ResultModel.class);
                // The rows are written back to JSON and parsed again with a TypeToken so they come
                // out as typed ShuiFeiModel objects instead of Gson's generic maps.
                Object rows = model.getRows();
                List<ShuiFeiModel> shuiFeiModels = GsonUtils.GsonToList(
                        gson.toJson(rows),
                        new TypeToken<List<ShuiFeiModel>>() {
                        }
                );

                Bundle bundle = new Bundle();
                bundle.putSerializable("shuiFeiModels",
                        (Serializable) shuiFeiModels);
                Message message = new Message();
                message.what = 1;
                message.setData(bundle);
                handler.sendMessage(message);
                super.run();
            }
        }.start();
    }

    @Override
    public void click(View v) {
        Intent intent = new Intent(getApplicationContext(),Activity_ZhiFu.class);
        // 金额换算为分
        intent.putExtra("payAmount",(int)Math.round(shuiFeiModelList.get((Integer)v.getTag()).getNeedMoney()*100));
        intent.putExtra("type","5");
        intent.putExtra("orderNo ","");
        startActivity(intent);
    }
}
