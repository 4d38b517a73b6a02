/*
 * Lists the gas charges for one contract and opens the payment screen for a tapped row. onCreate
 * reads phone, ContractNo and PayType from the launching intent, loads the login preferences and
 * sets up the views, then calls getDianFei. getDianFei posts those values on a background thread,
 * turns the returned rows into ShuiFeiModel objects and passes them through handler, which builds
 * an Adapter_SR_ShuiFei. The adapter reports taps back to click, which reads the row index from
 * the view's tag. Data loads once per creation, not each time the screen is shown again.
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
import android.widget.TextView;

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
 * 功能：燃气费
 */
public class Activity_SR_RanQi extends Activity implements Adapter_SR_ShuiFei.Callback {

    private ImageView act_sr_dianfei_back;
    private TextView act_sr_dianfei_title;
    private ListView act_sr_dianfei_lv;
    /**
     * Set only by handler case 1; click indexes into it with the row index taken from the tapped
     * view.
     */
    private List<ShuiFeiModel> shuiFeiModelList;

    /**
     * ContractNo, PayType and phone come from intent extras and are sent as ContractNo, PayType
     * and Mobile; PayType is also passed to the adapter.
     */
    private String ContractNo;
    private String PayType;
    private String phone;

    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sr_dianfei);
        //加入activity控制类
        AppThreadLogin app=(AppThreadLogin) getApplication();
        app.addActivity(this);
        //取值
        //手机号码
        phone = getIntent().getStringExtra("phone");
        //合同号id
        ContractNo = getIntent().getStringExtra("ContractNo");
        //电费，水费，燃气费
        PayType = getIntent().getStringExtra("PayType");
        //取出存放到以获取到的cookies
        sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);

        //初始化控件
        initView();

        // Runs after sp and the list view are ready, since the thread reads sp and the handler
        // fills the list.
        getDianFei();
    }

    private void initView() {
        act_sr_dianfei_back = (ImageView) findViewById(R.id.act_sr_dianfei_back);
        act_sr_dianfei_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        act_sr_dianfei_title = (TextView) findViewById(R.id.act_sr_dianfei_title);
        // The layout's title text is replaced with the gas-fee title.
        act_sr_dianfei_title.setText("燃气费");

        act_sr_dianfei_lv = (ListView) findViewById(R.id.act_sr_dianfei_lv);
    }

    @Override
    public void click(View v) {
        Intent em = new Intent(getApplicationContext(), Activity_ZhiFu.class);
        //金额换算为分
        em.putExtra("payAmount", (int) Math.round(shuiFeiModelList.get((Integer) v.getTag()).getNeedMoney() * 100));
        em.putExtra("type", "6");
        em.putExtra("orderNo ", "");
        startActivity(em);
    }

    private void getDianFei() {
        new Thread() {
            @Override
            public void run() {
                Map<String, String> prarm = new HashMap<>();
                prarm.put("Mobile", phone);
                prarm.put("ContractNo", ContractNo);
                prarm.put("PayType", PayType);
                prarm.put("LoginKey", sp.getString("cookies", ""));

                //获取URL
                UrlUtil url = new UrlUtil();
                // Charge-list address supplied by UrlUtil.
                String dianfeiUrl=url.getShengHuoJiaoFeilistUrl();
                // 调用此方法
                HttpRequest hr = new HttpRequest(dianfeiUrl);
                // 从服务器获得一个json字符串
                String str = hr.postHttpRequest(prarm);
                Gson gson = new Gson();
                ResultModel rm = gson.fromJson(str, ResultModel.class);
                // Gson returns null for a null or empty response; the thread then stops without
                // sending a message, so the list stays empty.
                if (rm == null) {
                    return;
                }

                // Rows are read without checking an error code, then written back to JSON and
                // parsed as a typed ShuiFeiModel list.
                Object models =rm.getRows();
                String changgeString=gson.toJson(models);
                List<ShuiFeiModel> shuiFeiModels= GsonUtils.GsonToList(changgeString, new TypeToken<List<ShuiFeiModel>>(){});

                Bundle data = new Bundle();
                data.putSerializable("shuiFeiModels", (Serializable) shuiFeiModels);

                //异步通信  处理数据
                Message msg = new Message();
                msg.what = 1;
                msg.setData(data);
                // Hands the list to the main thread, where handler builds the adapter.
                handler.sendMessage(msg);

                super.run();
            }
        }.start();
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    shuiFeiModelList = (List<ShuiFeiModel>) msg.getData().getSerializable("shuiFeiModels");

                    // Passing this activity as the callback routes row taps to click.
                    Adapter_SR_ShuiFei adapter = new Adapter_SR_ShuiFei(getApplicationContext(), shuiFeiModelList, PayType, Activity_SR_RanQi.this);
                    act_sr_dianfei_lv.setAdapter(adapter);
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
