/*
 * Lets a logged-in user change their mobile number in three network steps. Each start reloads an
 * image captcha and keeps its GUID in guid. The send-code control checks the phone and captcha
 * input, then posts phone, guid and captcha text to request an SMS code. A reply containing the
 * success text starts a 60-second countdown on a worker thread, which reports through handler. The
 * next button submits the new number with the SMS code and the stored login key, then saves the
 * returned key and phone and hands the number back to the caller.
 */
package com.pelmetor.yueru.myInfo.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.RowsIsObjectModel;
import com.pelmetor.yueru.entity.SafeCodeModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.BitMapUtil;
import com.pelmetor.yueru.util.CheckTel;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.OneKeyClearEditText;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.HashMap;
import java.util.Map;

/**
 *  修改手机号
 */
public class ChangeMobileAct extends BaseActivity {


    @Override
    public void setLayout() {
        setContentView(R.layout.act_changemobile);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("更改手机号");
        // initViews must run before initListeners, because the listeners are attached to the view
        // fields it assigns.
        initViews();
        initListeners();


    }

    /**
     * View references filled by initViews; they stay null until init has run.
     */
    OneKeyClearEditText phoneEdit, safeCodeEdit, smsCodeEdit;
    ImageView safeCodeImage;
    TextView sendCodeText;
    private Button nextButton;

    private void initViews() {
        phoneEdit = (OneKeyClearEditText) findViewById(R.id.act_wangjimima_phone);
        safeCodeEdit = (OneKeyClearEditText) findViewById(R.id.act_wangjimima_safecode);
        smsCodeEdit = (OneKeyClearEditText) findViewById(R.id.act_wangjimima_yanzhengma);
        safeCodeImage = (ImageView) findViewById(R.id.act_wangjimima_safeimg);
        sendCodeText = (TextView) findViewById(R.id.act_wangjimima_fasong);
        nextButton = (Button) findViewById(R.id.act_wangjimima_next);
    }

    private void initListeners() {
        safeCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSafeCode();
            }
        });
        sendCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, so at most one toast appears:
                // empty phone, then a phone CheckTel rejects, then empty captcha text.
                if (phoneEdit.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (!new CheckTel().telCheck(phoneEdit.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                } else if (safeCodeEdit.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    requestSmsCode();
                }

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same checks as the send-code control plus a non-empty SMS code; only the phone
                // and SMS code are passed on to changeMobile.
                if (phoneEdit.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (!new CheckTel().telCheck(phoneEdit.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                } else if (safeCodeEdit.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else if (smsCodeEdit.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "短信验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    changeMobile(phoneEdit.getText().toString(), smsCodeEdit.getText().toString());
                }

            }
        });
    }

    @Override
    protected void onStart() {
        // Reloads the captcha on every start, including returns from another screen, but only when
        // a network is available; otherwise the previous image and guid stay.
        if (HttpRequest.isNetworkAvailable(this)) {
            loadSafeCode();
        }
        super.onStart();
    }

    /**
     * GUID of the captcha image last shown, sent next to the typed captcha in the SMS request;
     * null until the first captcha response arrives.
     */
    String guid;

    /**
     * 请求验证码图片
     */
    void loadSafeCode() {
        // The captcha request carries no parameters.
        Map<String, String> params = null;
        YueRuManager.getInstance().post(UrlUtil.getImageCodeUrl(), params, new ResultCallback<RowsIsObjectModel<SafeCodeModel>>() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                MyToastUtils.showShortToast(getApplicationContext(), errMsg);
            }

            @Override
            public void onSuccess(RowsIsObjectModel<SafeCodeModel> result) {
                // Keeps the new GUID and shows the image; the first 21 characters of the Base64
                // field are dropped before it is decoded into a bitmap.
                SafeCodeModel code = result.getRows();
                guid = code.getGUID();
                safeCodeImage.setImageBitmap(BitMapUtil.base64ToBitmap(code.getImgBase64().substring(21)));
            }
        });
    }


    /**
     * 请求短信验证码
     */
    void requestSmsCode() {
        Map<String, String> params = new HashMap<>();
        params.put("tel", phoneEdit.getText().toString());
        params.put("Guid", guid);
        params.put("SafyCode", safeCodeEdit.getText().toString());

        params.put("tip", "SMSChangeMobile");
        YueRuManager.getInstance().post(UrlUtil.getPhoneCodeUrl(), params, new ResultCallback<String>() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                MyToastUtils.showShortToast(getApplicationContext(), errMsg);

            }

            @Override
            public void onSuccess(String result) {
                // Only a reply containing this text starts the countdown, while every reply text,
                // success or not, is shown as a toast.
                if (result.contains("短信成功")) {
                    startCountdown();
                }
                MyToastUtils.showShortToast(getApplicationContext(), result);
            }
        });
    }


    /**
     * 修改手机号
     */
    void changeMobile(String phone, String smsCode) {
        Map<String, String> params = new HashMap<>();
        params.put("NewMobile", phone);
        params.put("Code", smsCode);
        // LoginKey is the sign id currently stored by YrUtils.
        params.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.setNewMobile(), params, new ResultCallback<ResultModel>() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                MyToastUtils.showShortToast(getApplicationContext(), errMsg);
            }

            @Override
            public void onSuccess(ResultModel result) {
                // The stored sign id is replaced by the response's object data and the stored
                // phone by the new number; the number also goes back to the caller under the
                // "content" extra with RESULT_OK.
                YrUtils.setSignId(ChangeMobileAct.this, result.getObjectData().toString());
                YrUtils.setPhone(ChangeMobileAct.this, phoneEdit.getText().toString());
                Intent intent = new Intent();
                intent.putExtra("content", phoneEdit.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                MyToastUtils.showShortToast(getApplicationContext(), "修改成功");
                finish();
            }
        });
    }

    /**
     * Seconds left before the send control is enabled again; written by the countdown thread and
     * reset to 60 at each start.
     */
    int countdownSeconds = 60;

    /**
     * 开始倒计时
     */
    void startCountdown() {
        // A disabled send control means a countdown is already running, so a second success reply
        // does not start a second thread.
        if (!sendCodeText.isEnabled()) {
            return;
        }
        sendCodeText.setEnabled(false);
        countdownSeconds = 60;
        // Each second the thread decrements the count and posts it to handler with what 4.
        // Starting from 60 it posts 59, 58 and so on down to 0, about a minute in all, and then
        // ends. An interrupted sleep is printed and the loop continues.
        Thread countdownThread = new Thread() {
            public void run() {
                while (countdownSeconds > 0) {
                    try {
                        sleep(1000);
                        countdownSeconds--;
                        new LogUtil("系统倒计时====", "" + countdownSeconds, Log.DEBUG);
                        Message msg = new Message();
                        msg.obj = countdownSeconds;
                        msg.what = 4;
                        handler.sendMessage(msg);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                super.run();
            }
        };
        countdownThread.start();
    }

    /**
     * Built during activity construction on the main thread, so its messages are handled there and
     * the label updates run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    // msg.obj holds the boxed count, so its text is compared with "0". Any other
                    // value shows the remaining seconds, and 0 restores the label and re-enables
                    // the control.
                    if (!msg.obj.toString().equals("0")) {
                        sendCodeText.setText(msg.obj.toString() + "秒后重新发送");
                    } else {
                        sendCodeText.setText("重新发送");
                        sendCodeText.setEnabled(true);
                        // The send listener set up first stays, so a resend runs its checks again.
                    }
                    break;
            }
        }
    };
}
