/*
 * Shows the type-"1" applications for the contract passed in the launching Intent, and lets the
 * user cancel one or start a new one. init reads the contract and room numbers, wires the
 * title-bar action to checkRenewal and calls loadRenewalList. Each list response sets whether the
 * title-bar action can be used and rebinds the ListView with a fresh adapter. A row tap comes back
 * through the adapter's Callback into click, which cancels the tapped application and reloads the
 * list. A successful check opens CertificationAct with the room, the contract and operate "1".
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
import com.pelmetor.yueru.findHouse.act.CertificationAct;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.service.adp.Adapter_SR_WoDeTuiZu;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_SR_WoDeXvZu extends BaseActivity implements Adapter_SR_WoDeTuiZu.Callback {

    @BindView(R.id.act_sr_wodetuizu_title)
    TextView act_sr_wodetuizu_title;
    @BindView(R.id.act_sr_wodetuizu_lv)
    ListView act_sr_wodetuizu_lv;
    /**
     * Holds the rows from the latest list response, and click indexes into it. It stays null until
     * the first response arrives and is replaced on every reload.
     */
    List<TuiZuModel> renewalList;
    String contractNo, roomNo;
    /**
     * Starts true and is overwritten with the response flag on every list load.
     */
    boolean rightEnabled = true;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sr_wodexvzu);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("我的续租");
        setRightTv("续租申请", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRenewal();
            }
        });
        // Both extras are read before any request is sent, and every request here carries
        // contractNo; a missing extra leaves the field null.
        contractNo = getIntent().getStringExtra("fContractNO");
        roomNo = getIntent().getStringExtra("iRoomNo");
        loadRenewalList();
    }

    /**
     * 加载续租申请列表
     */
    final void loadRenewalList() {
        Map<String, String> map = new HashMap<>();
        map.put("LoginKey", YrUtils.getSignId(this));
        map.put("ContractNO", contractNo);
        // Type "1" selects this list; the transfer screen posts to the same endpoint with "2".
        map.put("type", "1");
        YueRuManager.getInstance().post(UrlUtil.getTuiZuUrl(), map, new ResultCallback<ResultModel<TuiZuModel>>() {
            @Override
            public void onError(String errCode, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel<TuiZuModel> model) {
                // The flag gates new applications. False sets the action text to a fixed color
                // literal and makes its container unclickable; true restores R.color.ziti and
                // clickability.
                rightEnabled = model.isFlag();
                if (!rightEnabled) {
                    tvRight.setTextColor(0xFFF0F0F0);
                    rlRight.setClickable(false);
                } else {
                    tvRight.setTextColor(getResources().getColor(R.color.ziti));
                    rlRight.setClickable(true);
                }
                renewalList = model.getRows();
                // A new adapter is built on every load, with this activity as its Callback so that
                // row taps reach click.
                Adapter_SR_WoDeTuiZu adapter = new Adapter_SR_WoDeTuiZu(getApplicationContext(), renewalList, Activity_SR_WoDeXvZu.this);
                act_sr_wodetuizu_lv.setAdapter(adapter);
            }
        });
    }

    /**
     * 取消续租申请
     */
    private void cancelApply(String applyNo) {
        Map<String, String> map = new HashMap<>();
        // ApplyType "1" pairs with the list's type "1".
        map.put("ApplyType", "1");
        map.put("ApplyNO", applyNo);
        map.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.quxiaoTuiZuUrl(), map, new ResultCallback<ResultModel>() {
            @Override
            public void onError(String errCode, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel model) {
                // The reload is asynchronous, so the re-enable below takes effect first; the
                // reload's response then sets the action again from its own flag.
                loadRenewalList();
                tvRight.setTextColor(0xFFFFA72A);
                rlRight.setClickable(true);
            }
        });
    }

    /**
     * 在线续签检测
     */
    final void checkRenewal() {
        Map<String, String> map = new HashMap<>();
        map.put("ContractNo", contractNo);
        map.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post("https://api.m.rental.example/api/ChangeRent/CheckRenewal", map, new ResultCallback<ResultModel>() {
            @Override
            public void onError(String errCode, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel model) {
                // Any successful response opens the certification screen, whatever its content;
                // errors only show a toast.
                Intent intent = new Intent(getApplicationContext(), CertificationAct.class);
                intent.putExtra("iRoomNo", roomNo);
                intent.putExtra("operate", "1");
                intent.putExtra("contract", contractNo);
                startActivity(intent);
            }
        });
    }

    @Override
    public void click(View view) {
        // The row view's tag must hold an Integer index into renewalList. Any other tag type makes
        // the cast throw.
        cancelApply(renewalList.get((int) view.getTag()).getApplyNO());
    }
}
