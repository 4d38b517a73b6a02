/*
 * Lists the change requests for one contract and lets the user cancel a request or start a new one
 * from a popup. init reads the iRoomNo, fContractNO and name extras, then calls loadChangeList.
 * loadChangeList posts the contract and login key with type "3" and builds a fresh adapter from
 * the returned rows. Row clicks come back through the adapter's Callback.click, which looks the
 * row up in changeList and posts a cancel; on success the list reloads. The right-hand title
 * button opens a full-screen popup whose two options start different house-list activities
 * carrying this contract.
 */
package com.pelmetor.yueru.service.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.TuiZuModel;
import com.pelmetor.yueru.findHouse.act.HouseListAct;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.service.adp.Adapter_SR_WoDeHuanZu;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.yueruyu.act.Activity_YRY_HouseList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_SR_WoDeHuanZu extends BaseActivity implements Adapter_SR_WoDeHuanZu.Callback {
    @BindView(R.id.act_sr_wodetuizu_title)
    TextView act_sr_wodetuizu_title;
    @BindView(R.id.act_sr_wodetuizu_lv)
    ListView act_sr_wodetuizu_lv;
    /**
     * Set from the fContractNO extra in init; sent with the list load and passed on by both popup
     * options.
     */
    String contractNo;
    private String roomNo;
    private String name;
    /**
     * Replaced on every successful load; click indexes into it, so its positions match the adapter
     * built from the same list.
     */
    List<TuiZuModel> changeList;
    /**
     * Each showPopup replaces this with a new window; it is kept so onDestroy can dismiss one
     * still showing.
     */
    PopupWindow popupWindow;
    boolean rightEnabled = true;
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sr_wodehuanzu);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("我的换租");
        setRightTv("换租申请", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
        roomNo = getIntent().getStringExtra("iRoomNo");
        contractNo = getIntent().getStringExtra("fContractNO");
        name = getIntent().getStringExtra("name");
        // Runs after the extras are read, because the request needs contractNo.
        loadChangeList();
    }

    final void loadChangeList()
    {
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("ContractNO", contractNo);
        // The same URL serves Activity_SR_WoDeTuiZu, which sends "4" here instead of "3".
        params.put("type", "3");
        YueRuManager.getInstance().post(UrlUtil.getTuiZuUrl(), params, new ResultCallback<ResultModel<TuiZuModel>>() {
            @Override
            public void onFailure(String errorCode, String msg) {
                MyToastUtils.showShortToast(Activity_SR_WoDeHuanZu.this.getApplicationContext(),msg);
            }

            @Override
            public void onSuccess(ResultModel<TuiZuModel> response) {
                // The server's flag decides whether the right button shows; false uses GONE, so
                // the button also takes no layout space.
                rightEnabled = response.isFlag();
                if (rightEnabled) {
                    rlRight.setVisibility(View.VISIBLE);
                }else {
                    rlRight.setVisibility(View.GONE);
                }

                changeList = response.getRows();
                // A new adapter is built on each load rather than updating the old one, with this
                // activity as the row-click callback.
                Adapter_SR_WoDeHuanZu adapter = new Adapter_SR_WoDeHuanZu(Activity_SR_WoDeHuanZu.this.getApplicationContext(), changeList, Activity_SR_WoDeHuanZu.this);
                act_sr_wodetuizu_lv.setAdapter(adapter);
                // With no rows, the title view becomes the empty-state text and shows the server's
                // error message; otherwise it is hidden.
                if (changeList.size()<=0) {
                    act_sr_wodetuizu_title.setVisibility(View.VISIBLE);
                    act_sr_wodetuizu_title.setText(response.getErrorMsg());
                }else {
                    act_sr_wodetuizu_title.setVisibility(View.GONE);
                }

            }
        });
    }
    @Override
    public void click(View v) {
        // The adapter must tag each clicked view with its row position as an Integer. That
        // position indexes changeList from the latest load.
        int position = (int) v.getTag();
        cancelApply(changeList.get(position).getApplyNO());
    }

    private void cancelApply(String applyNo) {
        Map<String, String> param = new HashMap<>();
        // ApplyType "3" matches the type this screen loads its list with.
        param.put("ApplyType", "3");
        param.put("ApplyNO", applyNo);
        param.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.quxiaoTuiZuUrl(), param, new ResultCallback<ResultModel>() {
            @Override
            public void onFailure(String errorCode, String msg) {
                MyToastUtils.showShortToast(Activity_SR_WoDeHuanZu.this.getApplicationContext(),msg);
            }

            @Override
            public void onSuccess(ResultModel response) {
                // The button is shown at once, but the reload below applies the fresh flag and may
                // hide it again.
                rlRight.setVisibility(View.VISIBLE);
                // Reloading rebuilds changeList and the adapter together, so row positions stay in
                // step after the cancel.
                loadChangeList();
            }
        });
    }

    final void showPopup()
    {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflated without a parent, so the root's layout params are ignored; the popup's size is
        // set explicitly to MATCH_PARENT below.
        View contentView = inflater.inflate(R.layout.activity_popuphuanzu, null);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        TextView act_popup_yueruyu = (TextView) contentView.findViewById(R.id.act_popup_yueruyu);
        TextView act_popup_fensanshi = (TextView) contentView.findViewById(R.id.act_popup_fensanshi);
        act_popup_yueruyu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_SR_WoDeHuanZu.this, Activity_YRY_HouseList.class);
                // This option hands the community number, name, operate "3" and contract to the
                // next screen as extras. The other option stores contract and operate through
                // YrUtils instead.
                intent.putExtra("commNo", "ZZ1000401");
                intent.putExtra("name", "示例公寓-示例店");
                intent.putExtra("operate", "3");
                intent.putExtra("contract", contractNo);
                startActivity(intent);
                // Dismissed after starting the next screen, so the popup does not stay over this
                // activity on return.
                popupWindow.dismiss();
            }
        });
        act_popup_fensanshi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                YrUtils.setContract(Activity_SR_WoDeHuanZu.this, contractNo);
                YrUtils.setOperate(Activity_SR_WoDeHuanZu.this, "3");
                Intent intent = new Intent(Activity_SR_WoDeHuanZu.this, HouseListAct.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // The list view only supplies the window to attach to; the popup is centred with no
        // offset.
        popupWindow.showAtLocation(act_sr_wodetuizu_lv, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // popupWindow stays null if showPopup never ran; otherwise a popup still showing is
        // dismissed along with the activity.
        if (popupWindow!=null) {
            popupWindow.dismiss();
        }
    }
}
