/*
 * Lists the type-"2" applications for the contract passed in the Intent, and lets the user cancel
 * one or open Activity_SR_ZhuanZuShenQing to make a new one. init reads the room, contract and
 * name extras, then loadTransferList posts the list request. Each response sets whether the
 * title-bar action can be used, rebinds the ListView and puts the response's message in the title
 * view. A row tap reaches click through the adapter Callback. click cancels that application, and
 * a successful cancel reloads the list.
 */
package com.pelmetor.yueru.service.act;

import android.content.Intent;
import android.os.Bundle;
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
import com.pelmetor.yueru.service.adp.Adapter_SR_WoDeZhuanZu;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_SR_WoDeZhuanZu extends BaseActivity implements Adapter_SR_WoDeZhuanZu.Callback {

    @BindView(R.id.act_sr_wodetuizu_title)
    TextView act_sr_wodetuizu_title;
    @BindView(R.id.act_sr_wodetuizu_lv)
    ListView act_sr_wodetuizu_lv;
    List<TuiZuModel> transferList;
    String roomNo, contractNo;
    private String userName;
    boolean rightEnabled = true;


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sr_wodezhuanzu);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("我的转租");
        setRightTv("转租申请", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new-application screen gets the same room and contract extras plus operate
                // "2". After a list response, this action is clickable only if that response's
                // flag was true.
                Intent intent = new Intent(getApplicationContext(), Activity_SR_ZhuanZuShenQing.class);
                intent.putExtra("iRoomNo", roomNo);
                intent.putExtra("fContractNO", contractNo);
                intent.putExtra("operate", "2");
                startActivity(intent);
            }
        });
        // These fields are assigned after the listener is registered, but the listener reads them
        // only at click time, so it sees these values.
        roomNo = getIntent().getStringExtra("iRoomNo");
        contractNo = getIntent().getStringExtra("fContractNO");
        userName = getIntent().getStringExtra("name");
        loadTransferList();
    }

    /**
     * 加载转租申请列表
     */
    final void loadTransferList() {
        Map<String, String> map = new HashMap<>();
        map.put("LoginKey", YrUtils.getSignId(this));
        map.put("ContractNO", contractNo);
        map.put("type", "2");
        YueRuManager.getInstance().post(UrlUtil.getTuiZuUrl(), map, new ResultCallback<ResultModel<TuiZuModel>>() {
            @Override
            public void onError(String errCode, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel<TuiZuModel> model) {
                // This uses the same gating as the renewal screen, but the enabled color is
                // R.color.main_color.
                rightEnabled = model.isFlag();
                if (!rightEnabled) {
                    tvRight.setTextColor(0xfff0f0f0);
                    rlRight.setClickable(false);
                } else {
                    tvRight.setTextColor(getResources().getColor(R.color.main_color));
                    rlRight.setClickable(true);
                }

                transferList = model.getRows();
                Adapter_SR_WoDeZhuanZu adapter = new Adapter_SR_WoDeZhuanZu(getApplicationContext(), transferList, Activity_SR_WoDeZhuanZu.this);
                act_sr_wodetuizu_lv.setAdapter(adapter);
                // The title text comes from the response's error-message field and is replaced on
                // every successful load.
                act_sr_wodetuizu_title.setText(model.getErrorMsg());
            }
        });
    }

    @Override
    public void click(View view) {
        // The tag must hold an Integer row index into the transferList from the latest load.
        cancelApply(transferList.get((int) view.getTag()).getApplyNO());
    }

    /**
     * 取消转租申请
     */
    private void cancelApply(String applyNo) {
        Map<String, String> map = new HashMap<>();
        // ApplyType "2" pairs with the list's type "2". On success only the list is reloaded, and
        // the reload's flag decides the action's state.
        map.put("ApplyType", "2");
        map.put("ApplyNO", applyNo);
        map.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.quxiaoTuiZuUrl(), map, new ResultCallback<ResultModel>() {
            @Override
            public void onError(String errCode, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel model) {
                loadTransferList();
            }
        });
    }
}
