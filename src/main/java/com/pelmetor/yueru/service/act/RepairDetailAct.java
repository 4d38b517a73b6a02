/*
 * Shows one repair order's details. The order number arrives in the launching intent, and init
 * fetches that order from the server. The request callback then fills the bound views from the
 * returned bean. A revoked order (status 99) reuses the repairer and mobile rows for revoker data
 * and hides two sections. The title bar's right text opens ApplyRepairAct to file a new request.
 */
package com.pelmetor.yueru.service.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.fenbevio.tools.utils.MyToastUtils;
import com.fenbevio.tools.utils.ToolsUtils;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.RepairListBean;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.YrUtils;

import java.util.HashMap;
import java.util.Map;

public class RepairDetailAct extends BaseActivity {

    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_orderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tv_repairProject)
    TextView tvRepairProject;
    @BindView(R.id.tv_creatTime)
    TextView tvCreatTime;
    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_orderRemark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_repairer_title)
    TextView tv_repairer_title;
    @BindView(R.id.tv_repairer)
    TextView tvRepairer;
    @BindView(R.id.tv_mobile_title)
    TextView tv_mobile_title;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_completeTime)
    TextView tvCompleteTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_isShow)
    LinearLayout llIsShow;
    @BindView(R.id.ll_evaluation)
    LinearLayout llEvaluation;
    @BindView(R.id.tv_orderResult)
    TextView tvOrderResult;
    @BindView(R.id.tv_rating)
    TextView tvRating;
    @BindView(R.id.rBar_evaluation)
    RatingBar rBarEvaluation;
    /**
     * Read from the launching intent's "orderNo" extra. It is sent as the OrderNO request field
     * and shown as-is in tvOrderNo, instead of being taken from the response.
     */
    private String orderNo;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_repairdetail);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra("orderNo");
        setTopTitle("维修详情");
        setRightTv("申请维修", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ApplyRepairAct.class);
            }
        });
        loadRepairOrder();
    }

    private void loadRepairOrder() {
        // Both the failure and success callbacks close this progress dialog, so each path must
        // keep its dialogCancel call.
        showDialog("获取中..");
        Map<String, String> map = new HashMap<>();
        // The request body carries two fields: the value from YrUtils.getSignId and the order
        // number.
        map.put("LoginKey", YrUtils.getSignId(this));
        map.put("OrderNO", orderNo);
        YueRuManager.getInstance().post("https://api.m.housing.example/api/RepairOrder/GetMyRepairOrderInfo", map, new ResultCallback<ResultModel<RepairListBean>>() {
            @Override
            public void onFailure(String code, String message) {
                dialogCancel();
                // On failure the server message is shown as a toast and the detail views stay
                // unfilled.
                MyToastUtils.showToast(getApplicationContext(), message);
            }

            @Override
            public void onSuccess(ResultModel<RepairListBean> result) {
                dialogCancel();
                // The response's object payload is passed straight to showRepairDetail with no
                // further checks.
                RepairListBean data = result.getObjectData();
                showRepairDetail(data);

            }
        });

    }

    /**
     * Writes each bound view from the bean. For status 99 the repairer, mobile and result rows
     * show revoker name, revoke date and revoke reason. Any other status shows employee name,
     * employee mobile and description.
     */
    final void showRepairDetail(RepairListBean data) {
        // Status 99: the order was revoked, so the repairer/mobile rows show revoker and revoke time instead
        if (data.getStatus() == 99) {
            tv_repairer_title.setText("撤销人");
            tv_mobile_title.setText("撤销时间");
            llIsShow.setVisibility(View.GONE);
            llEvaluation.setVisibility(View.GONE);
        }
        tvOrderNo.setText(orderNo);
        tvOrderStatus.setText(data.getStatusName());
        tvRepairProject.setText(data.getReserveTypeName());
        tvCreatTime.setText(data.getOrderDate());
        // Keeps only the first ten characters of the reserve date, then two spaces and the
        // time-slot name, so a non-empty date must have at least ten characters. An empty or null
        // date gives an empty string.
        tvOrderTime.setText(TextUtils.isEmpty(data.getReserveDate()) ? "" : data.getReserveDate().substring(0, 10) + "  " + data.getReserveTimeName());
        tvAddress.setText(data.getAddress());
        tvOrderRemark.setText(data.getRemark());
        tvRepairer.setText(data.getStatus() == 99 ? data.getRevokerName() : data.getEmployeeName());
        tvMobile.setText(data.getStatus() == 99 ? data.getRevokedDate() : data.getEmployeeMobile());
        tvCompleteTime.setText(data.getCompleteDate());
        // An empty or null amount stays blank; otherwise ToolsUtils.formatAmount decides the text.
        tvMoney.setText(TextUtils.isEmpty(data.getAmount()) ? "" : ToolsUtils.formatAmount(data.getAmount()));
        tvOrderResult.setText(data.getStatus() == 99 ? data.getRecokeReason() : data.getDescript());
        // Only an IsComment of 0 selects the first label; any other value selects the second.
        tvRating.setText(data.getIsComment() == 0 ? "待评价" : "已评价");
        // A present comment level must parse as a float; an empty or null one gives a zero-star
        // rating.
        rBarEvaluation.setRating(TextUtils.isEmpty(data.getCommentLevel()) ? 0 : Float.parseFloat(data.getCommentLevel()));
    }
}
