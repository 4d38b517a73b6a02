/*
 * Shows the signed-in user's contracts in a list and routes each row's buttons to a charge or
 * house-details screen. onCreate loads the stored login key, finds the views, then calls httpPost,
 * which posts the key on a worker thread. The worker turns the reply's rows into typed models and
 * passes them in a message to the main-thread handler. The handler keeps the list in a field,
 * attaches the adapter, and wires five row callbacks that read that same list by position.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.HeTongZhangDanModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.findHouse.Activity_FH_HouseInfo;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_SR_ShengHuoJiaoFei extends Activity {
    private ImageView act_sr_shenghuojiaofei_back;
    private Banner act_sr_shenghuojiaofei_ban;
    private ListView act_sr_shenghuojiaofei_lv;

    /**
     * Null until the handler receives its first message. The adapter and every row callback use
     * this one list, so a position from the adapter indexes the right contract.
     */
    private List<HeTongZhangDanModel> heTongZhangDanModelList;

    /**
     * Opened in onCreate under the name "loginCookies". The "cookies" entry is sent as LoginKey,
     * and an empty string is sent when no entry is stored.
     */
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before any content is set, so this must
        // stay above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sr_shenghuojiaofei);
        AppThreadLogin app = (AppThreadLogin) Activity_SR_ShengHuoJiaoFei.this.getApplication();
        app.addActivity(this);

        // Must be assigned before httpPost, because httpPost reads it right away on the calling
        // thread.
        sp = getSharedPreferences("loginCookies", MODE_PRIVATE);

        // The list view is looked up here, so the handler can attach an adapter to it later.
        initView();

        httpPost();
    }

    private void initView() {
        act_sr_shenghuojiaofei_back = (ImageView) findViewById(R.id.act_sr_shenghuojiaofei_back);
        act_sr_shenghuojiaofei_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        act_sr_shenghuojiaofei_ban = (Banner) findViewById(R.id.act_sr_shenghuojiaofei_ban);
        act_sr_shenghuojiaofei_lv = (ListView) findViewById(R.id.act_sr_shenghuojiaofei_lv);
    }

    /**
     * Builds the request map on the caller's thread. Network I/O, JSON parsing and the hand-off
     * message then happen on a new thread, since Android rejects network calls on the main thread.
     */
    public void httpPost() {
        Map<String, String> prarm = new HashMap<String, String>();
        prarm.put("LoginKey", sp.getString("cookies", ""));
        new Thread() {
            @Override
            public void run() {

                String result = UrlUtil.getContractDataUrl();
                HttpRequest httpRequest = new HttpRequest(result);
                result = httpRequest.postHttpRequest(prarm);
                Gson gson = new Gson();
                // The rows field comes back untyped. It is written back to JSON and read again
                // with a TypeToken, so each element becomes a HeTongZhangDanModel instead of a
                // generic map.
                ResultModel resultModel = gson.fromJson(result, ResultModel.class);
                Object object = resultModel.getRows();
                List<HeTongZhangDanModel> heTongZhangDanModels = GsonUtils.GsonToList(gson.toJson(object), new TypeToken<List<HeTongZhangDanModel>>() {
                });
                Bundle bundle = new Bundle();
                // The cast only succeeds if the returned list class implements Serializable; any
                // other list class would throw ClassCastException here.
                bundle.putSerializable("heTongZhangDanModels", (Serializable) heTongZhangDanModels);
                Message msg = new Message();
                // 1 is the only code the handler acts on.
                msg.what = 1;
                msg.setData(bundle);
                handler.sendMessage(msg);

                super.run();
            }
        }.start();
    }

    /**
     * Created as a field while the activity is built on the main thread, so its default looper is
     * the main one. That is why handleMessage may touch the list view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    heTongZhangDanModelList = (List<HeTongZhangDanModel>) msg.getData().getSerializable("heTongZhangDanModels");
                    Adapter_SR_ShengHuoJiaoFei adapter_sr_shengHuoJiaoFei = new Adapter_SR_ShengHuoJiaoFei(getApplicationContext(),heTongZhangDanModelList);
                    act_sr_shenghuojiaofei_lv.setAdapter(adapter_sr_shengHuoJiaoFei);
                    // The first four callbacks each open a different charge screen. Each one
                    // passes the clicked row's phone and contract number as extras, plus its own
                    // fixed PayType string that the target screen forwards to the server.
                    adapter_sr_shengHuoJiaoFei.setOnClickListener(new Adapter_SR_ShengHuoJiaoFei.MyClickListener() {
                        @Override
                        public void onWuYe(BaseAdapter baseAdapter, View view, int position) {
                            Intent intent = new Intent(getApplicationContext(), Activity_SR_WuYeFei.class);
                            intent.putExtra("phone", heTongZhangDanModelList.get(position).getFPhone());
                            intent.putExtra("ContractNo", heTongZhangDanModelList.get(position).getFContractNo());
                            intent.putExtra("PayType", "4");
                            startActivity(intent);
                        }

                        @Override
                        public void onRanQi(BaseAdapter baseAdapter, View view, int position) {
                            Intent intent = new Intent(getApplicationContext(), Activity_SR_RanQi.class);
                            intent.putExtra("phone", heTongZhangDanModelList.get(position).getFPhone());
                            intent.putExtra("ContractNo", heTongZhangDanModelList.get(position).getFContractNo());
                            intent.putExtra("PayType", "3");
                            startActivity(intent);
                        }

                        @Override
                        public void onDianFei(BaseAdapter baseAdapter, View view, int position) {
                            Intent intent = new Intent(getApplicationContext(), Activity_SR_DianFei.class);
                            intent.putExtra("phone", heTongZhangDanModelList.get(position).getFPhone());
                            intent.putExtra("ContractNo", heTongZhangDanModelList.get(position).getFContractNo());
                            intent.putExtra("PayType", "1");
                            startActivity(intent);
                        }

                        @Override
                        public void onShuiFei(BaseAdapter baseAdapter, View view, int position) {
                            Intent intent = new Intent(getApplicationContext(), Activity_SR_ShuiFei.class);
                            intent.putExtra("phone", heTongZhangDanModelList.get(position).getFPhone());
                            intent.putExtra("ContractNo", heTongZhangDanModelList.get(position).getFContractNo());
                            intent.putExtra("PayType", "2");
                            startActivity(intent);
                        }

                        @Override
                        public void onChaKan(BaseAdapter baseAdapter, View view, int position) {
                            // Unlike the charge callbacks, this one sends only the row's room
                            // number, under the key "iRoomNo".
                            Intent intent = new Intent(getApplicationContext(), Activity_FH_HouseInfo.class);
                            intent.putExtra("iRoomNo",heTongZhangDanModelList.get(position).getIRoomNO());
                            startActivity(intent);
                        }
                    });

                    break;
            }
            super.handleMessage(msg);
        }
    };
}
