/*
 * Shows the bills for one contract and offers two payment buttons. init reads the contract number,
 * sets up the list and two disabled buttons, then posts the contract number and login key. The
 * response fills the list, takes the amount from the first row and the result total, shows or
 * hides each button by flags on that first row, and enables them. A click opens the payment screen
 * with the contract number, a type tag and the chosen amount.
 */
package com.pelmetor.yueru.findHouse.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.fenbevio.tools.utils.ToolsUtils;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.QianYueZhangDanModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.findHouse.adp.Adapter_ZhangDan;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.zhifu.Activity_ZhiFu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaseBillAct extends BaseActivity implements View.OnClickListener {

    //    租单的listview
    ListView zhangdanlv;
    //    支付首期账单
    Button firBtn;
    //    支付定金账单
    Button dingjinBtn;
    //请求参数
    private Map<String, String> params;
    /**
     * Read from the "orderNo" extra, sent to the server as ContractNo and passed on to payment
     * again as "orderNo".
     */
    private String contract;
    private String extraText;
    /**
     * Amount for the first-installment button, taken from the first returned row's
     * getLastOddAmount.
     */
    double payAmount;
    /**
     * Result total, shown on the deposit button and sent as the deposit payment amount.
     */
    int total;
    @Override
    public void setLayout() {
        setContentView(R.layout.act_leasebill);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("账单");
//        获取合同号
        contract = this.getIntent().getStringExtra("orderNo");
        initView();
        loading();
    }



    //    初始化控件
    private void initView() {
        zhangdanlv = (ListView) findViewById(R.id.act_sr_zhangdanlv);
//        支付首期
        firBtn = (Button) findViewById(R.id.act_sr_zhangdan_fir);
        firBtn.setOnClickListener(this);
        firBtn.setEnabled(false);
//        支付定金
        dingjinBtn = (Button) findViewById(R.id.act_sr_zhangdan_dingjin);
        dingjinBtn.setOnClickListener(this);
        dingjinBtn.setEnabled(false);
    }


    //    网络请求
    private void loading() {
        params = new HashMap<>();
        params.put("ContractNo", contract);
        params.put("LoginKey", YrUtils.getSignId(this));
        // On error only a toast is shown, so both buttons stay disabled.
        YueRuManager.getInstance().post(UrlUtil.getMyOrderDataUrl(), params, new ResultCallback<ResultModel<QianYueZhangDanModel>>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(LeaseBillAct.this.getApplicationContext(),msg);
            }

            @Override
            public void onResponse(ResultModel<QianYueZhangDanModel> qianYueZhangDanModelResultModel) {
                List<QianYueZhangDanModel> rows = qianYueZhangDanModelResultModel.getRows();
                total = qianYueZhangDanModelResultModel.getTotal();
                // Only the first row decides the first-installment amount and both visibility
                // flags below.
                payAmount = rows.get(0).getLastOddAmount();

                Adapter_ZhangDan adapter = new Adapter_ZhangDan(getApplicationContext(), rows);
                zhangdanlv.setAdapter(adapter);
//                首期账单显示
                if (rows.get(0).getShowState() != 1) {
                    firBtn.setVisibility(View.GONE);
                }
                if (rows.get(0).getCWCheckState() != 1) {
                    dingjinBtn.setVisibility(View.GONE);
                }
                // Plain double concatenation keeps the decimal, e.g. 1500.0 shows as
                // "支付首期账单(1500.0)元", while the intent gets the formatAmount version.
                firBtn.setText("支付首期账单(" + payAmount + ")元");
                dingjinBtn.setText("支付定金(" + total + ")元");
                firBtn.setEnabled(true);
                dingjinBtn.setEnabled(true);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_sr_zhangdan_fir://先付款
                // Both branches open the same payment activity and differ only in the "type" tag
                // and how the amount is written.
                Intent intent = new Intent(this.getApplicationContext(), Activity_ZhiFu.class);
                intent.putExtra("orderNo", contract);
                intent.putExtra("type", "fir");
                // The buttons stay disabled until the response arrives and sets payAmount and total.
                intent.putExtra("payAmount", ToolsUtils.formatAmount(payAmount + ""));
                this.startActivity(intent);
                break;
            case R.id.act_sr_zhangdan_dingjin:
                Intent intent1 = new Intent(this.getApplicationContext(), Activity_ZhiFu.class);
                intent1.putExtra("orderNo", contract);
                // The total goes as its plain integer text, e.g. 2000 becomes "2000", without the
                // formatAmount step used for the first installment.
                intent1.putExtra("payAmount", total+"");
                intent1.putExtra("type", "dingjin");
                this.startActivity(intent1);
                break;

        }
    }
}
