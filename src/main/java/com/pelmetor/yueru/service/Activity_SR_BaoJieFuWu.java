/*
 * Fetches the logged-in user's contract list on a worker thread and shows it in a list whose rows
 * lead to other screens. httpPost posts the login key, parses the reply with Gson and sends a
 * Message to the main-thread Handler. A what of 1 carries the parsed list in a Bundle, 9 carries
 * the server's error message, and 0 signals any exception. Case 1 builds the adapter and wires its
 * two row buttons: one opens the house info screen with the row's room number, the other opens the
 * cleaning detail screen with the contract number and name. onCreate runs initView before httpPost
 * so the ListView exists when the Handler fills it.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.HeTongZhangDanModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.findHouse.Activity_FH_HouseInfo;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_SR_BaoJieFuWu extends Activity{
    private ImageView act_sr_baojiefuwu_back;
    private ListView act_sr_baojiefuwu_lv;
    /**
     * Assigned only in Handler case 1, from the same list given to the adapter, so a row position
     * from the adapter indexes the matching contract here.
     */
    List<HeTongZhangDanModel> heTongZhangDanModels;
    /**
     * Set in onCreate before httpPost reads the login key from it.
     */
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sr_baojiefuwu);
        AppThreadLogin app=(AppThreadLogin)getApplication();
        app.addActivity(Activity_SR_BaoJieFuWu.this);
        // The "loginCookies" preferences hold the login key under "cookies"; an empty string is
        // sent if it is absent.
        sp=getSharedPreferences("loginCookies",Context.MODE_PRIVATE);
        initView();
        httpPost();
    }

    /**
     * 控件的初始化
     */
    private void initView() {
        act_sr_baojiefuwu_back = (ImageView)findViewById(R.id.act_sr_baojiefuwu_back);
        act_sr_baojiefuwu_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        act_sr_baojiefuwu_lv = (ListView)findViewById(R.id.act_sr_baojiefuwu_lv);

    }
    /**
     * Built during activity construction on the main thread, so handleMessage runs on the UI
     * thread and may touch views the worker thread must not.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // 0 means an exception in the worker, 1 means success with data, and 9 means the
            // server returned a non-"00" code.
            switch (msg.what){
                case 0:
                    Toast.makeText(getApplicationContext(),"网络连接异常，请稍候再试",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // The list travels as a Serializable in the Bundle and is cast back here; it
                    // replaces any earlier list.
                    heTongZhangDanModels= (List<HeTongZhangDanModel>) msg.getData().getSerializable("heTongZhangDanModels");

                    Adapter_SR_BaoJieFuWu adapter_sr_baoJieFuWu = new Adapter_SR_BaoJieFuWu(getApplicationContext(),heTongZhangDanModels);
                    act_sr_baojiefuwu_lv.setAdapter(adapter_sr_baoJieFuWu);
                    adapter_sr_baoJieFuWu.setOnClickListener(new Adapter_SR_BaoJieFuWu.MyClickListener() {
                        @Override
                        public void onChaKan(BaseAdapter adapter, View view, int position) {
                            Intent intent = new Intent(getApplicationContext(), Activity_FH_HouseInfo.class);
                            // Position comes from the adapter and indexes the field set just
                            // above. For example, position 0 sends the first contract's room
                            // number as "iRoomNo".
                            intent.putExtra("iRoomNo",heTongZhangDanModels.get(position).getIRoomNO());
                            startActivity(intent);
                        }

                        @Override
                        public void onXiangQing(BaseAdapter adapter, View view, int position) {
                            Intent intent = new Intent(getApplicationContext(), Activity_SR_BaoJieXiangQing.class);
                            // The contract number and name become extras that the detail screen
                            // reads to load that contract's cleaning orders.
                            intent.putExtra("ContractNo",heTongZhangDanModels.get(position).getFContractNo());
                            intent.putExtra("name",heTongZhangDanModels.get(position).getFContractName());
                            startActivity(intent);
                        }
                    });
                    break;
                case 9:
                    Toast.makeText(getApplicationContext(),msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void httpPost(){
        // Built on the calling thread and declared final so the anonymous thread can capture it.
        final Map<String,String> prarm = new HashMap<>();
        prarm.put("LoginKey",sp.getString("cookies", ""));
        new Thread(){
            @Override
            public void run() {
                try {
                    String url = new UrlUtil().getContractDataUrl();
                    HttpRequest httpRequest = new HttpRequest(url);
                    String result = httpRequest.postHttpRequest(prarm);
                    new LogUtil("获取合同账单===",result,Log.DEBUG);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(result,ResultModel.class);
                    // "00" is the success code; any other code goes to case 9 with the server's
                    // message. A missing code throws here and ends in the catch as what 0.
                    if (resultModel.getErrorCode().equals("00")){
                      Object object = resultModel.getRows();
                        // Rows first come out of Gson as generic maps, so they are turned back
                        // into JSON and parsed again with a TypeToken to get typed contract
                        // objects.
                        List<HeTongZhangDanModel> heTongZhangDanModels = GsonUtils.GsonToList(gson.toJson(object),new TypeToken<List<HeTongZhangDanModel>>(){});
                        Bundle bundle = new Bundle();
                        // The cast lets the list travel in the Bundle, and Handler case 1 casts it
                        // back.
                        bundle.putSerializable("heTongZhangDanModels",(Serializable) heTongZhangDanModels);
                        Message message = new Message();
                        message.what = 1;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }else {
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }

                }catch (Exception e){
                    // Network, parsing and null-reply failures all end here and are shown to the
                    // user as the generic network toast via what 0.
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                // Runs after the work; since the thread has no Runnable target, the base run does
                // nothing.
                super.run();
            }
        }.start();
    }
}
