/*
 * Shows the details of one cleaning order, identified by the "orderNo" intent extra, and on
 * request a dialog that lists the cleaning scope. init() reads the order number, then
 * loadOrderDetail() posts it with the login key. The success callback hands the returned bean to
 * showOrderDetail(), which maps numeric and string codes to display labels. Tapping tv_explain
 * runs loadCleanRangeIntroduce(), and showCleanRangeExplain() joins its result into text for a
 * DialogCleanExplain. Both requests show a progress dialog first and close it in either callback.
 */
package com.pelmetor.yueru.service.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenbevio.tools.utils.ToolsUtils;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.CleanExplainBean;
import com.pelmetor.yueru.bean.CleanListBean;
import com.pelmetor.yueru.bean.FollowStatusBean;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.DialogCleanExplain;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CleanDetailAct extends BaseActivity {
    /**
     * Set in init() before the detail request is sent; it is the only order key the request
     * carries.
     */
    private String orderNo;
    /**
     * The view fields are package-private so the binding class can assign them directly.
     */
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_orderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tv_cleanProject)
    TextView tvCleanProject;
    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;
    @BindView(R.id.tv_planTime)
    TextView tvPlanTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_cleaner)
    TextView tvCleaner;
    @BindView(R.id.tv_cleanerMobile)
    TextView tvCleanerMobile;
    @BindView(R.id.tv_completeTime)
    TextView tvCompleteTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_remark)
    TextView tvRemark;


    @Override
    public void setLayout() {
        setContentView(R.layout.act_cleandetail);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("保洁详情");
        // The title bar's right text opens the booking screen; it does not act on the order shown
        // here.
        setRightTv("预约保洁", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(OrderCleanAct.class);
            }
        });
        // Must be read before loadOrderDetail(), which puts it into the request map.
        orderNo = getIntent().getStringExtra("orderNo");
        loadOrderDetail();
    }


    /**
     * 加载保洁详情
     */
    private void loadOrderDetail() {
        showDialog("获取中..");
        Map<String, String> map = new HashMap<>();
        map.put("OrderNO", orderNo);
        map.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post("https://api.app.example/api/CleanOrder/GetMyCleanOrderInfo", map, new ResultCallback<ResultModel<CleanListBean>>() {
            @Override
            public void onError(String code, String msg) {
                // The progress dialog is closed on failure as well as on success, and the server's
                // message is shown as a toast.
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(),msg);
            }

            @Override
            public void onResponse(ResultModel<CleanListBean> cleanResultModel) {
                dialogCancel();
                // The order is taken from the result wrapper's object data and rendered in one
                // pass.
                CleanListBean bean = cleanResultModel.getObjectData();
                showOrderDetail(bean);
            }
        });
    }

    /**
     * 显示保洁详情
     */
    private void showOrderDetail(CleanListBean bean) {
        tvOrderNo.setText(bean.getOrderNO());
        // Status codes 10, 20, 30 and 99 each map to a label; any other value leaves the status
        // view's text as it was.
        switch (bean.getStatus()) {
            case 10:
                tvOrderStatus.setText("待派工");
                break;
            case 20:
                tvOrderStatus.setText("已派工");
                break;
            case 30:
                tvOrderStatus.setText("已完成");
                break;
            case 99:
                tvOrderStatus.setText("已撤销");
                break;
        }

        if (!TextUtils.isEmpty(bean.getReserveDate())) {
            // Only the first ten characters of the reserve date are shown. Reserve time "1", for
            // example, appends " 下午" to them. An empty reserve time shows the date alone, and a
            // value other than "0", "1" or "2" leaves the view unchanged.
            String time = bean.getReserveDate().substring(0, 10);
            if (TextUtils.isEmpty(bean.getReserveTime())) {
                tvOrderTime.setText(time);
            } else {
                switch (bean.getReserveTime()) {
                    case "0":
                        tvOrderTime.setText(time + " 上午");
                        break;
                    case "1":
                        tvOrderTime.setText(time + " 下午");
                        break;
                    case "2":
                        tvOrderTime.setText(time + " 全天");
                        break;
                }
            }
        }
        // Reserve type 1, 2 or 3 selects the cleaning project label; other values leave the view
        // unchanged.
        switch (bean.getReserveType()) {
            case 1:
                tvCleanProject.setText("日常保洁");
                break;
            case 2:
                tvCleanProject.setText("开荒保洁");
                break;
            case 3:
                tvCleanProject.setText("深度保洁");
                break;
        }
        if (!TextUtils.isEmpty(bean.getPlanDate())) {
            String time = bean.getPlanDate().substring(0, 10);
            if (TextUtils.isEmpty(bean.getPlanTime() + "")) {
                tvPlanTime.setText(time);
            } else {
                // The plan time is compared as an int, 0, 1 or 2, whereas the reserve time above
                // is compared as a string; other values leave the view unchanged.
                switch (bean.getPlanTime()) {
                    case 0:
                        tvPlanTime.setText(time + " 上午");
                        break;
                    case 1:
                        tvPlanTime.setText(time + " 下午");
                        break;
                    case 2:
                        tvPlanTime.setText(time + " 全天");
                        break;
                }
            }
        }
        tvAddress.setText(bean.getAddress());
        tvCleaner.setText(bean.getEmployeeName());
        tvCleanerMobile.setText(bean.getEmployeeMobile());
        tvCompleteTime.setText(bean.getCompleteDate());
        // An empty amount shows blank text; any other value goes through ToolsUtils.formatAmount
        // before it is displayed.
        tvMoney.setText(TextUtils.isEmpty(bean.getAmount()) ? "" : ToolsUtils.formatAmount(bean.getAmount()));
        tvRemark.setText(bean.getRemark());
    }

    /**
     * 获取保洁范围
     */
    private void loadCleanRangeIntroduce() {
        // Only the login key is sent, so the scope list does not depend on the order being shown.
        showDialog("获取中..");
        Map<String, String> map = new HashMap<>();
        map.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post("https://api.app.example/api/CleanOrder/GetCleanRangeIntroduce", map, new ResultCallback<ResultModel<CleanExplainBean>>() {
            @Override
            public void onError(String code, String msg) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(),msg);
            }

            @Override
            public void onResponse(ResultModel<CleanExplainBean> cleanExplainBeanResultModel) {
                dialogCancel();
                CleanExplainBean bean = cleanExplainBeanResultModel.getObjectData();
                // Only the cleanRangeIntroduce list of the response is used.
                showCleanRangeExplain(bean.getCleanRangeIntroduce());
            }
        });
    }

    /**
     * 显示保洁范围
     */
    private void showCleanRangeExplain(List<FollowStatusBean> data) {
        String msg = "";
        // Each entry's code name is followed by a newline, so entries A and B give "A\nB\n"; an
        // empty list gives an empty message.
        for (FollowStatusBean followStatusBean : data) {
            msg+=followStatusBean.getCodeName()+"\n";
        }
        // builder() is called before the setters, and show() comes last, once the title and
        // message are set.
        DialogCleanExplain explain = new DialogCleanExplain(this, R.style.AlertDialogStyle).builder();
        explain.setTitle("排班保洁范围说明");
        explain.setMsg(msg);
        explain.show();
    }

    /**
     * Each tap sends a fresh request, because the scope text is not cached between taps.
     */
    @OnClick(R.id.tv_explain)
    public void onViewClicked() {
        loadCleanRangeIntroduce();
    }
}
