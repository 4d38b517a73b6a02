/*
 * Fetches the meter readings for one contract and lists them. Tapping a row opens a full-screen
 * popup with that row's three readings. The contract number comes from the launching intent and
 * the login key from shared preferences, and both must be set before getShuiDian starts its worker
 * thread. The worker posts a message only when the server's error code is "00". The handler then
 * stores the list, attaches the adapter and sets the item-click listener.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.ShuiDianModel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_SR_ShuiDianRanQi extends Activity {
    private ImageView act_sr_shuidianranqi_back;
    private ListView act_sr_shuidianranqi_lv;

    /**
     * Read from the "FContractNo" extra. It stays null when the caller omits it, and it is still
     * put into the request map.
     */
    private String ContractNo;
    private PopupWindow popupWindow;

    private List<ShuiDianModel> shuiDianModelList;

    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sr_shuidianranqi);
        AppThreadLogin app = (AppThreadLogin) Activity_SR_ShuiDianRanQi.this.getApplication();
        app.addActivity(this);

        initView();

        // Must be read before getShuiDian runs, because the worker thread reads this field.
        ContractNo = getIntent().getStringExtra("FContractNo");

        sp = getSharedPreferences("loginCookies", MODE_PRIVATE);

        getShuiDian();
    }

    private void initView() {
        act_sr_shuidianranqi_back = (ImageView) findViewById(R.id.act_sr_shuidianranqi_back);
        act_sr_shuidianranqi_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        act_sr_shuidianranqi_lv = (ListView) findViewById(R.id.act_sr_shuidianranqi_lv);


    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    shuiDianModelList = (List<ShuiDianModel>) msg.getData().getSerializable("shuiDianModels");
                    Adapter_SR_ShuiDian adapter = new Adapter_SR_ShuiDian(getApplicationContext(), shuiDianModelList);
                    act_sr_shuidianranqi_lv.setAdapter(adapter);
                    // The listener indexes the same list that was passed to the adapter, so a
                    // tapped position maps to the reading shown in that row.
                    act_sr_shuidianranqi_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            shouPopup(shuiDianModelList.get(position));
                        }
                    });
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Inflates a fresh layout and a new PopupWindow on every tap, and stores the newest one in the
     * field. Each reading gets a unit suffix appended to its number.
     */
    private void shouPopup(ShuiDianModel shuiDianModel) {
        // Inflating with a null parent drops the layout's own root size, so width and height are
        // set explicitly below.
        View view = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.activity_popupwindowshuidian, null, false);
        popupWindow = new PopupWindow(view);
        popupWindow.setContentView(view);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        TextView act_popup_shuibiao = view.findViewById(R.id.act_popup_shuibiao);
        act_popup_shuibiao.setText(shuiDianModel.getWaterNum() + "吨");
        TextView act_popup_dianbiao = view.findViewById(R.id.act_popup_dianbiao);
        act_popup_dianbiao.setText(shuiDianModel.getElectricityNum() + "度");
        TextView act_popup_ranqi = view.findViewById(R.id.act_popup_ranqi);
        act_popup_ranqi.setText(shuiDianModel.getGasNum() + "方");
        // The close button calls dismiss on whichever popup the field holds when it is tapped.
        TextView act_popup_close = view.findViewById(R.id.act_popup_close);
        act_popup_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Anchored below the back button, with no horizontal shift and 30 pixels lower. Because
        // the popup is MATCH_PARENT in both directions, it covers the screen below that point.
        popupWindow.showAsDropDown(act_sr_shuidianranqi_back, 0, 30);
    }

    /**
     * Unlike the other screens, the request map is built inside the worker, so ContractNo and sp
     * are read off the main thread.
     */
    private void getShuiDian() {
        new Thread() {
            @Override
            public void run() {
                Map<String, String> prarm = new HashMap<String, String>();
                prarm.put("ContractNo", ContractNo);
                prarm.put("LoginKey", sp.getString("cookies", ""));

                String result = UrlUtil.getMeterUrl();
                HttpRequest httpRequest = new HttpRequest(result);
                result = httpRequest.postHttpRequest(prarm);
                Gson gson = new Gson();
                ResultModel resultModel = gson.fromJson(result, ResultModel.class);
                Object object = resultModel.getRows();
                // Any code other than "00" sends no message, so the list view keeps no adapter and
                // the screen stays empty.
                if (resultModel.getErrorCode().equals("00")) {
                    List<ShuiDianModel> shuiDianModels = GsonUtils.GsonToList(gson.toJson(object), new TypeToken<List<ShuiDianModel>>() {
                    });
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shuiDianModels", (Serializable) shuiDianModels);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }

                super.run();
            }
        }.start();
    }
}
