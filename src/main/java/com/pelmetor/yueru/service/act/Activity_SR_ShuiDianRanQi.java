/*
 * Shows the meter readings for one contract. init reads the contract number from the launching
 * intent. loadData posts it with the login key to the meter endpoint, and its success callback
 * fills the list and wires up item clicks. A click passes the tapped row's model to showPopup,
 * which builds a full-screen popup with three readings and a close button. The popup is kept in a
 * field so that onDestroy can dismiss it if it is still showing.
 */
package com.pelmetor.yueru.service.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.ShuiDianModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.service.adp.Adapter_SR_ShuiDian;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_SR_ShuiDianRanQi extends BaseActivity {

    @BindView(R.id.act_sr_shuidianranqi_lv) ListView act_sr_shuidianranqi_lv;
    /**
     * Holds the "FContractNo" extra, or null when the caller left that extra out; it is sent to
     * the server as it stands.
     */
    private String contractNo;
    /**
     * Set only in onSuccess, and the click listener reads this field, so a clicked position
     * indexes the same list that the adapter shows.
     */
    List<ShuiDianModel> models;
    /**
     * Holds the most recently shown popup; each showPopup call replaces it, so onDestroy and the
     * close button act on the latest one only.
     */
    PopupWindow popupWindow;

    @Override public void setLayout() {
        setContentView(R.layout.activity_sr_shuidianranqi);
    }

    @Override public void init(Bundle savedInstanceState) {
        setTopTitle("水电燃气");
        contractNo = getIntent().getStringExtra("FContractNo");
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("ContractNo", contractNo);
        params.put("LoginKey", YrUtils.getSignId(this));

        YueRuManager.getInstance().post(UrlUtil.getMeterUrl(), params, new ResultCallback<ResultModel<ShuiDianModel>>() {
            @Override public void onFailure(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override public void onSuccess(ResultModel<ShuiDianModel> response) {
                models = response.getRows();
                Adapter_SR_ShuiDian sr_shuiDian = new Adapter_SR_ShuiDian(getApplicationContext(), models);
                act_sr_shuidianranqi_lv.setAdapter(sr_shuiDian);

                // The listener is attached only after data arrives, so taps before a successful
                // response do nothing.
                act_sr_shuidianranqi_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        showPopup(models.get(position));
                    }
                });
            }
        });
    }

    /**
     * The view is inflated with a null parent, which is why the InflateParams lint check is
     * suppressed; with no parent the root's layout params are not applied, so width and height are
     * set on the popup explicitly.
     */
    @SuppressLint("InflateParams") final void showPopup(ShuiDianModel model) {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View popupView = inflater.inflate(R.layout.activity_popupwindowshuidian, null);
        popupWindow = new PopupWindow(popupView);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        TextView act_popup_shuibiao = (TextView) popupView.findViewById(R.id.act_popup_shuibiao);
        // Each reading is concatenated with its unit suffix and shown as plain text.
        act_popup_shuibiao.setText(model.getWaterNum() + "吨");
        TextView act_popup_dianbiao = (TextView) popupView.findViewById(R.id.act_popup_dianbiao);
        act_popup_dianbiao.setText(model.getElectricityNum() + "度");
        TextView act_popup_ranqi = (TextView) popupView.findViewById(R.id.act_popup_ranqi);
        act_popup_ranqi.setText(model.getGasNum() + "方");

        TextView act_popup_close = (TextView) popupView.findViewById(R.id.act_popup_close);
        act_popup_close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The list view is used only as the anchor that supplies a window token; the popup is
        // centred with zero offsets.
        popupWindow.showAtLocation(act_sr_shuidianranqi_lv, Gravity.CENTER, 0, 0);
    }

    @Override protected void onDestroy() {
        // The popup is dismissed before super.onDestroy so that its window does not outlive the
        // activity, which Android would report as a leaked window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
