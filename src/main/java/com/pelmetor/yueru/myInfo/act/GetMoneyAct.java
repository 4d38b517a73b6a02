/*
 * Shows the user's withdrawable balance and submits a withdrawal request. init reads a
 * MoneyInfoBean passed as the "money" intent extra. showMoneyInfo derives the balance as total
 * amount minus frozen amount and wires the "all" checkbox to copy that balance into the amount
 * field. The commit button sends the entered amount through YueRuManager. The balance field is
 * shared between the display step and the checkbox listener, so the checkbox fills in whatever
 * showMoneyInfo computed.
 */
package com.pelmetor.yueru.myInfo.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenbevio.tools.utils.ToolsUtils;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.MoneyInfoBean;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.event.EmptyEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.YrUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请提现页面
 */

public class GetMoneyAct extends BaseActivity {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.cb_all)
    CheckBox cbAll;

    private MoneyInfoBean moneyInfo;
    /**
     * Set only when amount is non-empty; an empty frozenAmount counts as 0. Otherwise it stays 0.0, so
     * checking the box fills the input with a formatted 0.
     */
    double balance;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_getmoney);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        this.setTopTitle("申请提现");
        // May be null when the caller passed no extra; showMoneyInfo then leaves both text views
        // untouched but still registers the checkbox listener.
        moneyInfo = getIntent().getParcelableExtra("money");
        showMoneyInfo();
    }

    private void showMoneyInfo() {
        if (moneyInfo != null) {
            String amount = moneyInfo.getAmount();//总金额
            String frozenAmount = moneyInfo.getFrozenAmount();//冻结金额
            //如果冻结金额为null，显示0
            if (TextUtils.isEmpty(frozenAmount)) {
                tvWithdrawal.setText("提现中0元");
            } else {
                tvWithdrawal.setText("提现中" + ToolsUtils.formatMoney(frozenAmount) + "元");
            }
            //计算余额
            if (TextUtils.isEmpty(amount)) {
                tvBalance.setText("0元");
            } else {
                // A missing frozen amount counts as 0, so amount "100" with an empty frozenAmount
                // calls subtract(100, 0); both strings must parse as doubles or parseDouble
                // throws.
                balance = ToolsUtils.subtract(Double.parseDouble(amount), TextUtils.isEmpty(frozenAmount) ? 0 : Double.parseDouble(frozenAmount));
                // Concatenating with "" turns the double into a string before formatMoney formats
                // it, e.g. 70.0 becomes "70.0".
                tvBalance.setText(ToolsUtils.formatMoney("" + balance));
            }
        }
        //多选框的点击事件
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etMoney.setText(ToolsUtils.formatMoney("" + balance));
                } else {
                    etMoney.setText("");
                }
            }
        });
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Drops the tap when isFastClick reports a repeat, on top of the binding's own click
        // debouncing.
        if (ToolsUtils.isFastClick()) return;
        String money = etMoney.getText().toString().trim();
        // Only blank input is rejected here; the trimmed text is sent as entered.
        if (TextUtils.isEmpty(money)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请输入您要提现的金额");
            return;
        }
        submitWithdraw(money);
    }

    /**
     * 申请提现
     *
     * @param money 提现的金额
     */
    private void submitWithdraw(String money) {
        // Disabled before the request so a second tap cannot submit twice while it is in flight;
        // only onError re-enables it, because success closes the screen.
        btnCommit.setEnabled(false);
        showDialog("申请中..");
        Map<String, String> params = new HashMap<>();
        // LoginKey identifies the signed-in user and CashAmount carries the requested amount as
        // the raw string.
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("CashAmount", money);
        YueRuManager.getInstance().addUserCashRecord(params, new ResultCallback<ResultModel>() {
            @Override
            public void onResponse(ResultModel model) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), "提现成功");
                // Posts an EmptyEvent on the default bus so registered subscribers learn a
                // withdrawal was made, then closes the screen.
                EventBus.getDefault().post(new EmptyEvent());
                finish();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                btnCommit.setEnabled(true);
                dialogCancel();
                // Shows the server's message as-is and leaves the entered amount in place for a
                // retry.
                MyToastUtils.showShortToast(getApplicationContext(), errMsg);
            }
        });
    }
}
