/*
 * Resets a forgotten password and then signs the user in with it. init reads the phone number
 * ("tel") and verification code ("code") from the launching Intent before building the views. The
 * submit button calls resetPassword only when both password fields hold identical text. On
 * success, resetPassword chains into loginWithPassword, which stores the session data, closes the
 * earlier login screens, sends a broadcast and finishes this screen.
 */
package com.pelmetor.yueru.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.fenbevio.tools.AppManager;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.OneKeyClearEditText;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写验证码页面
 */

public class WriteAuthCodeAct extends BaseActivity {
    private Button submitButton;
    OneKeyClearEditText passwordEdit, confirmPasswordEdit;
    /**
     * Phone number from the "tel" extra, sent as "tel" in both the reset and the login request and
     * saved after login.
     */
    String telephone;
    private String authCode; // 传递过来的 验证码

    @Override
    public void setLayout() {
        setContentView(R.layout.act_writeauthcode);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("填写验证码");
        // Both extras are read before initViews, so any later click already has them available for
        // the request maps.
        authCode = getIntent().getStringExtra("code");
        telephone = getIntent().getStringExtra("tel");
        initViews();
    }

    private void initViews() {
        passwordEdit = (OneKeyClearEditText) findViewById(R.id.act_shezhimima_mima);
        confirmPasswordEdit = (OneKeyClearEditText) findViewById(R.id.act_shezhimima_mima1);
        submitButton = (Button) findViewById(R.id.act_yanzhengma_xiugai);
        submitButton.setOnClickListener(new View.OnClickListener() {  // 修改按钮
            @Override
            public void onClick(View v) {
                // The comparison uses the raw, untrimmed text, while the requests send trimmed
                // text: "abc " and "abc" fail here, but "abc " typed twice passes and is sent as
                // "abc".
                if (!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString()))
                    Toast.makeText(getApplicationContext(), "两次输的密码不一样", Toast.LENGTH_SHORT).show();
                else
                    resetPassword();
            }
        });
    }

    // 重置密码
    final void resetPassword() {
        Map<String, String> params = new HashMap<>();
        params.put("tel", telephone);
        params.put("code", authCode);
        // loginWithPassword reads and trims this same field again, so both requests send the same
        // password unless the field is edited while the reset request is pending.
        params.put("newpassword", passwordEdit.getText().toString().trim());
        // The login step runs only from onSuccess, so a failed reset shows the server message and
        // never attempts a login.
        YueRuManager.getInstance().post(UrlUtil.retrievePwdUrl(), params, new ResultCallback<ResultModel>() {
            @Override
            public void onFailure(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultModel result) {
                loginWithPassword();
            }
        });
    }

    // 重置密码之后，再利用密码登录
    final void loginWithPassword() {
        Map<String, String> params = new HashMap<>();
        params.put("tel", telephone);
        params.put("password", passwordEdit.getText().toString().trim());
        YueRuManager.getInstance().post(UrlUtil.pwdLoginUrl(), params, new ResultCallback<ResultModel>() {
            @Override
            public void onFailure(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultModel result) {
                // The string form of the response's objectData becomes the sign id, which other
                // screens later send as their LoginKey (see BankListAct.loadBankList).
                YrUtils.setSignId(WriteAuthCodeAct.this, result.getObjectData().toString());
                YrUtils.setPhone(WriteAuthCodeAct.this, telephone);

                // ForgetPwdAct and LoginAct are closed through AppManager so that pressing back
                // after finish() does not return to either of them.
                AppManager.getInstance().finishActivity(ForgetPwdAct.class);
                AppManager.getInstance().finishActivity(LoginAct.class);
                // The action string must match the one a receiver registers for, or nothing reacts
                // to the completed login.
                Intent intent = new Intent("com.yueru.fragmentMi");
                sendBroadcast(intent);
                finish();
            }
        });

    }

}
