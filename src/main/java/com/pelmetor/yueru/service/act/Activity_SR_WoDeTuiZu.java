/*
 * Lists the requests for one contract, lets the user cancel one, and opens
 * Activity_SR_TuiZuShenQing to file a new one. init reads the fContractNO and name extras, then
 * loadTuiZuList posts the contract and login key with type "4" and builds a fresh adapter from the
 * rows. Row clicks come back through the adapter's Callback.click, which maps the view's tag to a
 * row and posts a cancel with ApplyType "4". On success the list reloads, and the right button's
 * state follows the new server flag.
 */
package com.pelmetor.yueru.service.act;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.TuiZuModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.service.adp.Adapter_SR_WoDeTuiZu;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_SR_WoDeTuiZu extends BaseActivity implements Adapter_SR_WoDeTuiZu.Callback {
    @BindView(R.id.act_sr_wodetuizu_title)
    TextView act_sr_wodetuizu_title;
    @BindView(R.id.act_sr_wodetuizu_lv)
    ListView act_sr_wodetuizu_lv;
    String contractNo;
    String name;
    /**
     * Rows from the latest load; click indexes into it by the position tag the adapter sets on
     * each view.
     */
    List<TuiZuModel> tuiZuList;
    Adapter_SR_WoDeTuiZu adapter;
    /**
     * Holds the server flag from the last load and decides whether the right button is usable.
     */
    boolean flag = true;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sr_wodetuizu);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("我的退租");
        setRightTv("退租申请", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The contract and name read in init are passed on, so the application screen
                // works on the same contract.
                Intent intent = new Intent(getApplicationContext(), Activity_SR_TuiZuShenQing.class);
                intent.putExtra("fContractNO", contractNo);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
        contractNo = getIntent().getStringExtra("fContractNO");
        name = getIntent().getStringExtra("name");
        // Runs after the extras are read, since the request body needs contractNo.
        loadTuiZuList();
    }

    final void loadTuiZuList()
    {
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("ContractNO", contractNo);
        params.put("type", "4");
        YueRuManager.getInstance().post(UrlUtil.getTuiZuUrl(), params, new ResultCallback<ResultModel<TuiZuModel>>() {
            @Override
            public void onFailure(String errorCode, String msg) {
                MyToastUtils.showShortToast(Activity_SR_WoDeTuiZu.this.getApplicationContext(),msg);
            }

            @Override
            public void onSuccess(ResultModel<TuiZuModel> response) {
                // A false flag makes the button INVISIBLE and unclickable, so unlike
                // Activity_SR_WoDeHuanZu it keeps its layout space.
                flag = response.isFlag();
                //显示退租按钮
                if (flag) {
                    rlRight.setVisibility(View.VISIBLE);
                    rlRight.setClickable(true);
                }else {
                    rlRight.setVisibility(View.INVISIBLE);
                    rlRight.setClickable(false);
                }
                // The server message is written to the title on every successful load, whether or
                // not any rows came back.
                act_sr_wodetuizu_title.setText(response.getErrorMsg());
                tuiZuList = response.getRows();
                // A new adapter is created each time, with this activity as its click callback.
                adapter = new Adapter_SR_WoDeTuiZu(getApplicationContext(), tuiZuList, Activity_SR_WoDeTuiZu.this);
                act_sr_wodetuizu_lv.setAdapter(adapter);

            }
        });
    }
    @Override
    public void click(View v) {
        // The tag must hold an Integer row position matching tuiZuList from the same load.
        int position = (int) v.getTag();
        new LogUtil("applyNo=====", tuiZuList.get(position).getApplyNO(),Log.DEBUG);
        cancelApply(tuiZuList.get(position).getApplyNO());
    }

    private void cancelApply(String applyNo) {
        Map<String, String> param = new HashMap<>();
        param.put("ApplyType", "4");
        param.put("ApplyNO", applyNo);
        param.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.quxiaoTuiZuUrl(), param, new ResultCallback<ResultModel>() {
            @Override
            public void onFailure(String errorCode, String msg) {
                MyToastUtils.showShortToast(Activity_SR_WoDeTuiZu.this.getApplicationContext(),msg);
            }

            @Override
            public void onSuccess(ResultModel response) {
                // Reloading refreshes the list, the adapter and the right button's state after the
                // cancel.
                loadTuiZuList();
            }
        });
    }
}
