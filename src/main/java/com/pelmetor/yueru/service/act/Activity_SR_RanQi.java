/*
 * Shows the bill list for one contract and pays a selected row. It reuses the activity_sr_dianfei
 * layout and its list id, but sets its own title and sends payment type "6". init reads three
 * Intent extras before loadBills runs, because loadBills sends them as request parameters. The
 * response rows are stored in shuiFeiList and shown through Adapter_SR_ShuiFei, with this activity
 * as its Callback. click then looks up the tapped row by the position held in the view's tag and
 * starts Activity_ZhiFu with its NeedMoney.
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

public class Activity_SR_RanQi extends BaseActivity implements Adapter_SR_ShuiFei.Callback {


    /**
     * Bound through the same act_sr_dianfei_lv id as Activity_SR_DianFei, because both screens
     * inflate the same layout.
     */
    @BindView(R.id.act_sr_dianfei_lv)
    ListView act_sr_dianfei_lv;


    /**
     * Replaced on each successful response and indexed by click, so it must stay the list the
     * current adapter shows.
     */
    List<ShuiFeiModel> shuiFeiList;

    private String phone;
    private String contractNo;
    String payType;


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sr_dianfei);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("燃气费");

        // The same extra keys that Activity_SR_ShengHuoJiaoFei.onGasClick writes, with PayType
        // "3".
        phone = getIntent().getStringExtra("phone");
        contractNo = getIntent().getStringExtra("ContractNo");
        payType = getIntent().getStringExtra("PayType");

        loadBills();
    }

    @Override
    public void click(View v) {

        Intent intent = new Intent(getApplicationContext(), Activity_ZhiFu.class);
        intent.putExtra("payAmount", "" + shuiFeiList.get((int)v.getTag()).getNeedMoney());
        // "6" here versus "5" in Activity_SR_DianFei is the only thing that tells Activity_ZhiFu
        // which of the two screens the payment came from.
        intent.putExtra("type", "6");
        intent.putExtra("orderNo", "");
        startActivity(intent);

    }

    private void loadBills() {


        Map<String, String> params = new HashMap<>();
        params.put("Mobile", phone);
        params.put("ContractNo", contractNo);
        params.put("PayType", payType);
        // The login key comes from YrUtils.getSignId and is sent with every request.
        params.put("LoginKey", YrUtils.getSignId(this));

        YueRuManager.getInstance().post(UrlUtil.getShengHuoJiaoFeilistUrl(), params, new ResultCallback<ResultModel<ShuiFeiModel>>() {
            @Override
            public void onError(String code, String msg) {
                // A failed request only shows a toast and leaves the list unchanged.
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel<ShuiFeiModel> response) {
                shuiFeiList = response.getRows();

                Adapter_SR_ShuiFei adapter = new Adapter_SR_ShuiFei(getApplicationContext(), shuiFeiList, payType, Activity_SR_RanQi.this);
                act_sr_dianfei_lv.setAdapter(adapter);

            }
        });
    }
}
