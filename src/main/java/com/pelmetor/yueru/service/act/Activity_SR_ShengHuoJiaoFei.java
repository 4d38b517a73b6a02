/*
 * Lists all of the user's contracts and opens a fee screen for the chosen one. onCreate sets the
 * layout, looks up the views and then calls loadContracts. loadContracts posts the login key and
 * gives every returned row, unfiltered, to Adapter_SR_ShengHuoJiaoFei. That adapter's listener
 * opens one of four fee screens. Each gets the contract's phone and contract number plus a fixed
 * PayType from "1" to "4", under the keys Activity_SR_DianFei and Activity_SR_RanQi read.
 */
package com.pelmetor.yueru.service.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.youth.banner.Banner;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.HeTongZhangDanModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.findHouse.act.HouseDetailAct;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.service.adp.Adapter_SR_ShengHuoJiaoFei;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生活缴费
 */
public class Activity_SR_ShengHuoJiaoFei extends Activity {
    private ImageView backButton;
    private Banner banner;
    ListView listView;

    /**
     * Holds every returned row in response order, with no status filter, and listener positions
     * index into it.
     */
    List<HeTongZhangDanModel> contracts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects a window feature request
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sr_shenghuojiaofei);
        // The views must be looked up first, because the response handler uses listView.
        initViews();
        loadContracts();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.act_sr_shenghuojiaofei_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon behaves like the system back key.
                onBackPressed();
            }
        });

        banner = (Banner) findViewById(R.id.act_sr_shenghuojiaofei_ban);
        listView = (ListView) findViewById(R.id.act_sr_shenghuojiaofei_lv);
    }


    public void loadContracts() {
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));

        YueRuManager.getInstance().post(UrlUtil.getContractDataUrl(), params, new ResultCallback<ResultModel<HeTongZhangDanModel>>() {
            @Override
            public void onError(String code, String msg) {
                // Errors only show a toast, so the list stays empty.
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel<HeTongZhangDanModel> response) {
                contracts = response.getRows();
                Adapter_SR_ShengHuoJiaoFei adapter = new Adapter_SR_ShengHuoJiaoFei(getApplicationContext(), contracts);
                listView.setAdapter(adapter);

                // The listener is attached after setAdapter and reads the contracts field, which
                // the line above filled.
                adapter.setClickListener(new Adapter_SR_ShengHuoJiaoFei.MyClickListener() {
                    @Override
                    public void onPropertyFeeClick(BaseAdapter adapter, View v, int myPosition) {
                        Intent intent = new Intent(getApplicationContext(), Activity_SR_WuYeFei.class);
                        // getFPhone is sent as "phone" and later becomes the "Mobile" request
                        // parameter on the fee screen.
                        intent.putExtra("phone", contracts.get(myPosition).getFPhone());
                        intent.putExtra("ContractNo", contracts.get(myPosition).getFContractNo());
                        intent.putExtra("PayType", "4");
                        startActivity(intent);
                    }

                    @Override
                    public void onGasClick(BaseAdapter adapter, View v, int myPosition) {
                        Intent intent = new Intent(getApplicationContext(), Activity_SR_RanQi.class);
                        intent.putExtra("phone", contracts.get(myPosition).getFPhone());
                        intent.putExtra("ContractNo", contracts.get(myPosition).getFContractNo());
                        // PayType "3" opens Activity_SR_RanQi, which sends it to the server and
                        // passes it to its adapter.
                        intent.putExtra("PayType", "3");
                        startActivity(intent);
                    }

                    @Override
                    public void onElectricityClick(BaseAdapter adapter, View v, int myPosition) {
                        Intent intent = new Intent(getApplicationContext(), Activity_SR_DianFei.class);
                        intent.putExtra("phone", contracts.get(myPosition).getFPhone());
                        intent.putExtra("ContractNo", contracts.get(myPosition).getFContractNo());
                        // PayType "1" opens Activity_SR_DianFei, whose payment then uses type "5".
                        intent.putExtra("PayType", "1");
                        startActivity(intent);
                    }

                    @Override
                    public void onWaterClick(BaseAdapter adapter, View v, int myPosition) {
                        Intent intent = new Intent(getApplicationContext(), Activity_SR_ShuiFei.class);
                        intent.putExtra("phone", contracts.get(myPosition).getFPhone());
                        intent.putExtra("ContractNo", contracts.get(myPosition).getFContractNo());
                        // PayType "2" opens Activity_SR_ShuiFei and uses the same three extra
                        // keys.
                        intent.putExtra("PayType", "2");
                        startActivity(intent);
                    }

                    @Override
                    public void onRoomViewClick(BaseAdapter adapter, View v, int myPosition) {
                        // Unlike Activity_SR_Hetongzhangdan, this always opens HouseDetailAct,
                        // whatever the SignType or room number format.
                        Intent intent = new Intent(getApplicationContext(), HouseDetailAct.class);
                        intent.putExtra("iRoomNo", contracts.get(myPosition).getIRoomNO());
                        startActivity(intent);
                    }
                });

            }
        });
    }
}
