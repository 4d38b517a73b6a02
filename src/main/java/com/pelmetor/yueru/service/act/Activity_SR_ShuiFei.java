/*
 * Lists the fee items for a contract and starts payment for the item the user taps. init reads the
 * phone, contract number and pay type from the intent. loadData posts them with the login key, and
 * its success callback builds the adapter with the rows, the pay type and this activity as the
 * callback. The adapter calls click with a view whose tag is the row position, and click opens the
 * payment activity with that row's amount.
 */
package com.pelmetor.yueru.service.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import butterknife.BindView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.ShuiFeiModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.service.adp.Adapter_SR_ShuiFei;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.zhifu.Activity_ZhiFu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_SR_ShuiFei extends BaseActivity implements Adapter_SR_ShuiFei.Callback {

    /**
     * Forwarded both in the request and to the adapter.
     */
    String payType;
    @BindView(R.id.act_sr_dianfei_lv) ListView act_sr_dianfei_lv;
    private String phone;
    /**
     * Null until the first successful response; click relies on the adapter, which only exists
     * after this is set.
     */
    List<ShuiFeiModel> models;
    private String contractNo;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Android throws if requestWindowFeature runs after content has been added, so it comes
        // before super.onCreate and anything the base class does there.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override public void setLayout() {
        setContentView(R.layout.activity_sr_dianfei);
    }

    @Override public void init(Bundle savedInstanceState) {
        setTopTitle("水费");
        phone = getIntent().getStringExtra("phone");
        // The extra key here is "ContractNo", unlike the "FContractNo" key read by the meter
        // screen.
        contractNo = getIntent().getStringExtra("ContractNo");
        payType = getIntent().getStringExtra("PayType");

        loadData();
    }

    /**
     * The tag must be an Integer position into models; any other tag type throws
     * ClassCastException here. payAmount is sent as the amount in yuan, as text.
     */
    @Override public void click(View view) {
        Intent intent = new Intent(getApplicationContext(), Activity_ZhiFu.class);
        intent.putExtra("payAmount", "" + models.get((Integer) view.getTag()).getNeedMoney());
        // A fixed type and an empty order number are passed along with the amount.
        intent.putExtra("type", "4");
        intent.putExtra("orderNo", "");
        startActivity(intent);
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("Mobile", phone);
        params.put("ContractNo", contractNo);
        params.put("PayType", payType);
        params.put("LoginKey", YrUtils.getSignId(this));

        YueRuManager.getInstance()
            .post(UrlUtil.getShengHuoJiaoFeilistUrl(), params, new ResultCallback<ResultModel<ShuiFeiModel>>() {
                @Override public void onFailure(String code, String msg) {
                    MyToastUtils.showShortToast(getApplicationContext(), msg);
                }

                @Override public void onSuccess(ResultModel<ShuiFeiModel> response) {
                    models = response.getRows();
                    Adapter_SR_ShuiFei fei = new Adapter_SR_ShuiFei(getApplicationContext(), models, payType, Activity_SR_ShuiFei.this);
                    act_sr_dianfei_lv.setAdapter(fei);
                }
            });
    }
}
