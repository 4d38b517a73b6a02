/*
 * Shows a list of fee bills for the contract passed in through Intent extras, and lets the user
 * pay one. init reads phone, ContractNo and PayType, then loadBills posts them with the login key.
 * On success the returned rows become both the bills field and the data of an Adapter_SR_ShuiFei,
 * which reports taps back through click. click turns the tapped row into an Activity_ZhiFu launch
 * carrying that bill's amount, so it relies on bills having been filled by a finished load.
 */
package com.pelmetor.yueru.service.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class Activity_SR_WuYeFei extends BaseActivity implements Adapter_SR_ShuiFei.Callback{
    @BindView(R.id.act_sr_dianfei_lv)ListView act_sr_dianfei_lv;
    private String phone;
    String payType;
    private String contractNo;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sr_dianfei);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("物业费");
        phone = getIntent().getStringExtra("phone");
        contractNo = getIntent().getStringExtra("ContractNo");
        payType = getIntent().getStringExtra("PayType");
        loadBills();
    }

    @Override
    public void click(View v) {
        Intent i = new Intent(getApplicationContext(), Activity_ZhiFu.class);
        // The view's tag is unboxed to int and used as a row index into bills, so each tappable
        // view needs its position set as an Integer tag. Prefixing an empty string turns the
        // amount into a String extra.
        i.putExtra("payAmount","" + bills.get((int)v.getTag()).getNeedMoney());
        i.putExtra("type","7");
        i.putExtra("orderNo","");
        startActivity(i);
    }

    /**
     * Assigned only in onSuccess, so it is null until the first load completes and is replaced as
     * a whole by later loads.
     */
    List<ShuiFeiModel> bills;
    private void loadBills(){
        Map<String, String> map = new HashMap<>();
        map.put("Mobile",phone);
        map.put("ContractNo",contractNo);
        map.put("PayType",payType);
        map.put("LoginKey", YrUtils.getSignId(this));

        YueRuManager.getInstance().post(UrlUtil.getShengHuoJiaoFeilistUrl(), map, new ResultCallback<ResultModel<ShuiFeiModel>>() {
            @Override
            public void onError(String errorId, String errorString) {
                // On error only a short toast with the server's message appears; the ListView
                // keeps whatever adapter it already had.
                MyToastUtils.showShortToast(getApplicationContext(),errorString);
            }

            @Override
            public void onSuccess(ResultModel<ShuiFeiModel> result) {
                bills = result.getRows();
                // The activity itself is the adapter's callback, which is how row taps reach
                // click.
                Adapter_SR_ShuiFei adapter = new Adapter_SR_ShuiFei(getApplicationContext(),bills,payType,Activity_SR_WuYeFei.this);
                act_sr_dianfei_lv.setAdapter(adapter);
            }
        });

    }
}
