/*
 * Shows the user's wallet: balance, frozen amount, counts of withdrawal and payment records, and
 * the amount that can be withdrawn. init registers with EventBus and calls loadMoneyInfo, which
 * fetches the wallet data, stores it in moneyInfo and fills the views. Any EmptyEvent repeats the
 * load. The get-money item passes the stored moneyInfo on to GetMoneyAct.
 */
package com.pelmetor.yueru.myInfo.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.pelmetor.yueru.widget.MineItemView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMoneyAct extends BaseActivity
{
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    /**
     * Replaced by each successful response and null until the first one arrives. The get-money
     * click forwards whatever it holds at that moment.
     */
    MoneyInfoBean moneyInfo;
    @BindView(R.id.miv_getMoney)
    MineItemView mivGetMoney;
    @BindView(R.id.miv_withdrawalsRecord)
    MineItemView mivWithdrawalsRecord;
    @BindView(R.id.miv_paymentDetails)
    MineItemView mivPaymentDetails;


    @Override
    public void setLayout()
    {
        setContentView(R.layout.act_mymoney);
    }

    @Override
    public void init(Bundle savedInstanceState)
    {
        // Needed so that EmptyEvents reach onMessageEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setTopTitle("我的钱包");
        loadMoneyInfo();
    }

    @OnClick({R.id.miv_getMoney, R.id.miv_withdrawalsRecord, R.id.miv_paymentDetails})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.miv_getMoney:
                Bundle bundle = new Bundle();
                // If the user taps before the first load completes, moneyInfo is still null and
                // the bundle carries null.
                bundle.putParcelable("money",moneyInfo);
                openActivity(GetMoneyAct.class, bundle);
                break;
            case R.id.miv_withdrawalsRecord:
                openActivity(WithdrawalRecordAct.class);
                break;
            case R.id.miv_paymentDetails:
                openActivity(PaymentAct.class);
                break;
        }
    }


    /**
     * Each call shows the loading dialog and replaces moneyInfo and every displayed value with the
     * server's latest data.
     */
    private void loadMoneyInfo()
    {
        showDialog("请求中..");
        Map<String, String> map = new HashMap<>();
        map.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().getUserWalletInfo(map, new ResultCallback<ResultModel<MoneyInfoBean>>()
        {
            @Override
            public void onError(String code, String msg)
            {
                // An error leaves moneyInfo and the displayed values as they were from any earlier
                // load.
                MyToastUtils.showShortToast(getApplicationContext(), msg);
                dialogCancel();

            }

            @Override
            public void onResponse(ResultModel<MoneyInfoBean> result)
            {
                moneyInfo = result.getObjectData();
                String amount = moneyInfo.getAmount();
                String frozenAmount = moneyInfo.getFrozenAmount();
                String moneyrecordtotal = moneyInfo.getMoneyrecordtotal();
                String pointsLogtotal = moneyInfo.getPointsLogtotal();

                // Empty amounts show a fixed "0.00" instead of going through
                // ToolsUtils.formatMoney.
                if (TextUtils.isEmpty(amount))
                {
                    tvBalance.setText("0.00");
                }
                else
                {
                    String money = ToolsUtils.formatMoney(amount);
                    tvBalance.setText(money);
                }

                if (TextUtils.isEmpty(frozenAmount))
                {
                    tvWithdrawal.setText("0.00");
                }
                else
                {
                    String money = ToolsUtils.formatMoney(frozenAmount);
                    tvWithdrawal.setText(money);
                }

                // The record counts are shown as the raw text the server sends, wrapped in a count
                // label; empty text shows 0. For example, "12" becomes 共12条.
                if (TextUtils.isEmpty(moneyrecordtotal))
                {
                    mivWithdrawalsRecord.setRightText("共0条");
                }
                else
                {
                    mivWithdrawalsRecord.setRightText("共" + moneyrecordtotal + "条");
                }

                if (TextUtils.isEmpty(pointsLogtotal))
                {
                    mivPaymentDetails.setRightText("共0条");
                }
                else
                {
                    mivPaymentDetails.setRightText("共" + pointsLogtotal + "条");
                }

                // Withdrawable amount = amount − frozenAmount. For example, 100.50 − 20.00 gives
                // 80.5, which is formatted from Double.toString text ("80.5"). An empty amount
                // shows 0; an empty frozenAmount counts as 0. Non-numeric text makes
                // Double.parseDouble throw NumberFormatException.
                if(TextUtils.isEmpty(amount)) {
                    mivGetMoney.setRightText("可提现:0元");
                }else {
                    double mon = ToolsUtils.subtract(Double.parseDouble(amount), TextUtils.isEmpty(frozenAmount) ? 0 : Double
                        .parseDouble(frozenAmount));
                    mivGetMoney.setRightText("可提现:"+ToolsUtils.formatMoney(mon+""));
                }
                // The dialog is dismissed only after every view has been filled.
                dialogCancel();
            }
        });
    }

    /**
     * EmptyEvent carries no data; any post of it triggers a full reload with the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmptyEvent emptyEvent)
    {
        loadMoneyInfo();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Matches the register call in init so the destroyed activity stops receiving EmptyEvents.
        EventBus.getDefault().unregister(this);
    }
}
