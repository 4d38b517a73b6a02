/*
 * Lists the charges of one pay type for a contract and sends a tapped row to the payment screen.
 * The phone, contract number and pay type come from the launching intent. They are posted, with
 * the stored login key, on a worker thread, and the typed rows reach the main-thread handler in a
 * message. The handler builds an adapter that gets the pay type and this activity as its Callback,
 * so row clicks come back through click.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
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
 * The adapter receives this activity as its Callback and calls click when a row's control is
 * pressed.
 */
public class Activity_SR_ShuiFei extends Activity implements Adapter_SR_ShuiFei.Callback {
    private ImageView act_sr_dianfei_back;
    private ListView act_sr_dianfei_lv;
    private TextView act_sr_dianfei_title;
    private String phone;
    private String ContractNo;
    /**
     * All three are sent to the server. PayType is also handed to the adapter, and
     * Activity_SR_ShengHuoJiaoFei sends "2" when it opens this screen.
     */
    private String PayType;

    private List<ShuiFeiModel> shuiFeiModelList;

    SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sr_dianfei);
        AppThreadLogin app = (AppThreadLogin) Activity_SR_ShuiFei.this.getApplication();
        app.addActivity(this);

        phone = getIntent().getStringExtra("phone");
        ContractNo = getIntent().getStringExtra("ContractNo");
        PayType = getIntent().getStringExtra("PayType");

        sp = getSharedPreferences("loginCookies", MODE_PRIVATE);

        initView();

        getShuiFei();
    }

    private void initView() {
        act_sr_dianfei_back = (ImageView) findViewById(R.id.act_sr_dianfei_back);
        act_sr_dianfei_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        act_sr_dianfei_title = (TextView) findViewById(R.id.act_sr_dianfei_title);
        // The layout is shared with another screen, so its title is set in code.
        act_sr_dianfei_title.setText("水费");
        act_sr_dianfei_lv = (ListView) findViewById(R.id.act_sr_dianfei_lv);
    }

    @Override
    public void click(View view) {
        Intent intent = new Intent(getApplicationContext(), Activity_ZhiFu.class);
        // The clicked view's tag must hold the row position as an Integer. NeedMoney is sent as an
        // int number of hundredths, e.g. 12.5 becomes 1250. The product is rounded to the nearest
        // whole number.
        intent.putExtra("payAmount", (int) Math.round(shuiFeiModelList.get((int) view.getTag()).getNeedMoney()*100));
        intent.putExtra("type", "4");
        intent.putExtra("orderNo ", "");
        startActivity(intent);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    shuiFeiModelList = (List<ShuiFeiModel>) msg.getData().getSerializable("shuiFeiModels");
                    // The adapter shares this activity's list, so the tag positions it sets index
                    // the same rows that click reads.
                    Adapter_SR_ShuiFei adapter_sr_shuiFei = new Adapter_SR_ShuiFei(getApplicationContext(), shuiFeiModelList, PayType, Activity_SR_ShuiFei.this);
                    act_sr_dianfei_lv.setAdapter(adapter_sr_shuiFei);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Reads the intent-derived fields and the login key inside the worker, so all must be set in
     * onCreate before this call.
     */
    private void getShuiFei() {
        new Thread() {
            @Override
            public void run() {
                Map<String, String> prarm = new HashMap<String, String>();
                prarm.put("Mobile", phone);
                prarm.put("ContractNo", ContractNo);
                prarm.put("PayType", PayType);
                prarm.put("LoginKey", sp.getString("cookies", ""));

                String result = UrlUtil.getShengHuoJiaoFeilistUrl();
                HttpRequest httpRequest = new HttpRequest(result);
                result = httpRequest.postHttpRequest(prarm);
                Gson gson = new Gson();
                ResultModel resultModel = gson.fromJson(result, ResultModel.class);
                // Gson returns null for a null or empty reply. In that case the thread stops, no
                // message is sent, and the list stays unset.
                if (resultModel == null) {
                    return;
                }
                Object object = resultModel.getRows();
                // The untyped rows are converted back to JSON and re-read with a TypeToken, so
                // each element becomes a ShuiFeiModel.
                List<ShuiFeiModel> shuiFeiModels = GsonUtils.GsonToList(gson.toJson(object), new TypeToken<List<ShuiFeiModel>>() {
                });
                Bundle bundle = new Bundle();
                bundle.putSerializable("shuiFeiModels", (Serializable) shuiFeiModels);
                Message msg = new Message();
                msg.what = 1;
                msg.setData(bundle);
                handler.sendMessage(msg);

                super.run();
            }
        }.start();
    }
}
