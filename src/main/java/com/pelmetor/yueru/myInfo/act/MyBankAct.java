/*
 * Shows the user's bank-card and third-party payment details and lets them be submitted. init
 * registers with EventBus and calls loadBankInfo, which checks identity verification first. Only
 * when the check state is "2" does it chain into loadBankCard to fill the form; any other state,
 * or no record, opens a dialog that closes the screen. The submit button runs checkInput, which
 * copies the trimmed field text into the string fields, and only if it passes does submitBinding
 * post those fields. The bank name comes from BankListAct through a BankEvent handled in
 * onMessageEvent.
 */
package com.pelmetor.yueru.myInfo.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenbevio.tools.utils.ToolsUtils;
import com.fenbevio.tools.view.MyAlertDialog;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.BankListBean;
import com.pelmetor.yueru.entity.KeHuInfoModel;
import com.pelmetor.yueru.entity.KehuInfo;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.event.BankEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.YrUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBankAct extends BaseActivity
{
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_selectBank)
    TextView tvSelectBank;
    @BindView(R.id.et_bankName)
    EditText etBankName;
    @BindView(R.id.et_bankNum)
    EditText etBankNum;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.et_zfb)
    EditText etZfb;
    @BindView(R.id.et_wx)
    EditText etWx;
    @BindView(R.id.ll_thirdContent)
    LinearLayout llThirdContent;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Starts true and is flipped on each ll_third click. While it is true, the next click shows
     * llThirdContent with the up arrow; while it is false, the next click hides it with the down
     * arrow.
     */
    private boolean thirdExpanded = true;
    /**
     * Written only by checkInput and read by submitBinding, so submitBinding sends whatever the
     * most recent checkInput call captured.
     */
    private String accountName, bankName, branchName, bankAccount, alipayNo, weChatNo;


    @Override
    public void setLayout()
    {
        setContentView(R.layout.act_mybank);
    }

    @Override
    public void init(Bundle savedInstanceState)
    {
        // Registering here lets the BankEvent from the bank list reach onMessageEvent; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        setTopTitle("银行卡信息");
        loadBankInfo();
    }

    @OnClick({R.id.btn_commit, R.id.tv_selectBank, R.id.ll_third})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_commit:
                // A failed check leaves the form untouched and sends nothing.
                if (checkInput())
                {
                    submitBinding();
                }
                break;
            case R.id.tv_selectBank:
                // The chosen bank does not return as an activity result; it arrives later as a
                // BankEvent and is handled in onMessageEvent.
                openActivity(BankListAct.class);
                break;
            case R.id.ll_third:
                if (thirdExpanded)
                {
                    thirdExpanded = false;
                    ivArrow.setImageResource(R.mipmap.arrow_up);
                    llThirdContent.setVisibility(View.VISIBLE);
                }
                else
                {
                    thirdExpanded = true;
                    ivArrow.setImageResource(R.mipmap.arrow_down);
                    llThirdContent.setVisibility(View.GONE);
                }
                break;
        }
    }

    //加载银行卡信息
    public void loadBankInfo()
    {
        // This loading dialog stays up across the chained loadBankCard request. It is dismissed by
        // showAuditDialog, by either error callback, or by loadBankCard's response.
        showDialog("获取中..");
        Map<String, String> map = new HashMap<>();
        map.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().getCertification(map, new ResultCallback<ResultModel<KehuInfo>>()
        {
            @Override
            public void onError(String code, String msg)
            {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel<KehuInfo> result)
            {
                KehuInfo kehuInfo = result.getObjectData();
                // A missing verification record is handled the same way as an unapproved one: the
                // user may not bind a card.
                if (kehuInfo == null)
                {
                    showAuditDialog();
                }
                else
                {
                    String checkState = kehuInfo.getCheckState();
                    // TextUtils.equals accepts null, so a null check state counts as not "2" and
                    // leads to the audit dialog.
                    if (TextUtils.equals(checkState, "2"))
                    {
                        loadBankCard();
                    }
                    else
                    {
                        showAuditDialog();
                    }
                }
            }
        });
    }

    /**
     * Dismisses the loading dialog, then shows a prompt that cannot be cancelled or dismissed by
     * touching outside it. Its only button finishes the activity, so the form cannot be used
     * without an approved verification.
     */
    final void showAuditDialog()
    {
        dialogCancel();
        new MyAlertDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false).setTitle
                ("提示").setMsg("只有身份审核通过后才可绑定银行卡").setPositiveButton("确定", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        }).show();
    }

    final void loadBankCard()
    {
        // This request runs only after verification succeeds. It reuses the dialog opened in
        // loadBankInfo rather than showing its own.
        Map<String, String> map = new HashMap();
        map.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().getCustomerInfo(map, new ResultCallback<ResultModel<KeHuInfoModel>>()
        {
            @Override
            public void onError(String code, String msg)
            {
                dialogCancel();
                MyToastUtils.showShortToast(MyBankAct.this, msg);
            }

            @Override
            public void onResponse(ResultModel<KeHuInfoModel> result)
            {
                dialogCancel();
                KeHuInfoModel mode = result.getObjectData();
                // A null payload leaves the form as laid out. Otherwise each non-empty value fills
                // its field and each empty value clears it.
                if (mode != null)
                {
                    if (TextUtils.isEmpty(mode.getAccountName()))
                    {
                        etName.setText("");
                    }
                    else
                    {
                        etName.setText(mode.getAccountName());
                    }
                    // Only the bank name decides the hint: a name shows the bound status, and an
                    // empty name shows a prompt asking for correct bank details.
                    if (TextUtils.isEmpty(mode.getBankName()))
                    {
                        tvSelectBank.setText("");
                        tvHint.setText("为了您能快速结佣请提供正确的银行信息");
                    }
                    else
                    {
                        tvSelectBank.setText(mode.getBankName());
                        tvHint.setText("已绑定");
                    }
                    if (TextUtils.isEmpty(mode.getBranch()))
                    {
                        etBankName.setText("");
                    }
                    else
                    {
                        etBankName.setText(mode.getBranch());
                    }
                    if (TextUtils.isEmpty(mode.getBankAccount()))
                    {
                        etBankNum.setText("");
                    }
                    else
                    {
                        etBankNum.setText(mode.getBankAccount());
                    }
                    if (TextUtils.isEmpty(mode.getAlipayNO()))
                    {
                        etZfb.setText("");
                    }
                    else
                    {
                        etZfb.setText(mode.getAlipayNO());
                    }
                    if (TextUtils.isEmpty(mode.getWeChatNO()))
                    {
                        etWx.setText("");
                    }
                    else
                    {
                        etWx.setText(mode.getWeChatNO());
                    }
                }
            }
        });

    }

    /**
     * Copies every field into the instance fields before validating, so they change even when
     * validation fails. It then checks account name, bank name, branch and card number in that
     * order and stops at the first failure. The Alipay and WeChat values are never checked and may
     * be empty.
     */
    private boolean checkInput()
    {
        accountName = etName.getText().toString().trim();
        bankName = tvSelectBank.getText().toString().trim();
        branchName = etBankName.getText().toString().trim();
        bankAccount = etBankNum.getText().toString().trim();
        alipayNo = etZfb.getText().toString().trim();
        weChatNo = etWx.getText().toString().trim();

        if (TextUtils.isEmpty(accountName))
        {
            MyToastUtils.showShortToast(getApplicationContext(),"请输入您的客户名称");
            return false;
        }
        else if (TextUtils.isEmpty(bankName))
        {
            MyToastUtils.showShortToast(getApplicationContext(),"请选择银行名称");
            return false;
        }
        else if (TextUtils.isEmpty(branchName))
        {
            MyToastUtils.showShortToast(getApplicationContext(),"请输入您的支行名称");
            return false;
        }
        else if (!ToolsUtils.checkBankCard(this, bankAccount))
        {
            return false;
        }
        return true;
    }

    private void submitBinding()
    {
        // The loading dialog is dismissed by whichever callback runs.
        showDialog("提交绑定中..");
        Map<String, String> map = new HashMap<>();
        map.put("AccountName", accountName);
        map.put("BankName", bankName);
        map.put("Branch", branchName);
        map.put("BankAccount", bankAccount);
        map.put("AlipayNO", alipayNo);
        map.put("WeChatNO", weChatNo);
        // Every captured field is sent, including empty Alipay and WeChat strings, together with
        // the sign-in key from YrUtils.getSignId.
        map.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post("https://api.example/api/CustomerCenter/AddUserBankcard", map, new ResultCallback<ResultModel>()
        {
            @Override
            public void onError(String code, String msg)
            {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel result)
            {
                // The result body is not inspected: any onResponse is treated as a successful
                // binding and closes the screen.
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(),"绑定成功！");
                finish();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BankEvent event)
    {
        // The bank entry is used only for its code name, which becomes the bank name read by
        // checkInput.
        BankListBean bankBean = event.bankList;
        tvSelectBank.setText(bankBean.getCodeName());
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Balances the register call in init so the destroyed activity no longer receives
        // BankEvents.
        EventBus.getDefault().unregister(this);
    }
}
