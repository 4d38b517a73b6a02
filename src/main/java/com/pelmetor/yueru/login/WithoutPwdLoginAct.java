/*
 * Logs a user in with a phone number and SMS code instead of a password. Each onStart with a
 * network available loads an image captcha, and its GUID is kept in guid to be sent with the typed
 * captcha when an SMS code is requested. A reply containing the success text starts a 60-second
 * countdown thread, which posts each second to a main-thread Handler that updates the resend
 * label. A successful login stores the sign ID and phone, sets a push alias, closes the login
 * screen and this one, and broadcasts. onDestroy interrupts the thread and drops queued messages.
 */
package com.pelmetor.yueru.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.fenbevio.tools.AppManager;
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
import com.pelmetor.yueru.util.MD5Util;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.OneKeyClearEditText;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 免密登录
 */
public class WithoutPwdLoginAct extends BaseActivity {

    OneKeyClearEditText accountEdit, smsCodeEdit;
    private OneKeyClearEditText safeCodeEdit;
    ImageView captchaImage;
    TextView sendCodeText;
    private Button loginButton;
    /**
     * GUID of the captcha last loaded. requestSmsCode sends it, and it stays null until a captcha
     * reply arrives.
     */
    String guid;
    SharedPreferences loginPrefs;
    /**
     * Written only by startCountdown and the worker thread; the worker counts it down from 60 to
     * 0.
     */
    int countdownSeconds = 60;
    /**
     * The thread currently counting, kept so startCountdown can tell whether one is alive and
     * onDestroy can interrupt it.
     */
    private CountdownThread countdownThread;
    /**
     * Built during construction on the main thread, so its handleMessage runs there and may update
     * sendCodeText.
     */
    Handler handler = new CountdownHandler();

    @Override
    public void setLayout() {
        setContentView(R.layout.act_withoutpwdlogin);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("免密登录");
        loginPrefs = getSharedPreferences("loginCookies", MODE_PRIVATE);
        initViews();
    }

    private void initViews() {
        accountEdit = (OneKeyClearEditText) findViewById(R.id.act_mianmilogin_zhanghao);
        safeCodeEdit = (OneKeyClearEditText) findViewById(R.id.act_mianmilogin_safecode);
        smsCodeEdit = (OneKeyClearEditText) findViewById(R.id.act_mianmilogin_yanzhengma);
        captchaImage = (ImageView) findViewById(R.id.act_mianmilogin_imgsafecode);
        captchaImage.setOnClickListener(new CaptchaClickListener());
        sendCodeText = (TextView) findViewById(R.id.act_mianmilogin_sendyanzhengma);
        sendCodeText.setOnClickListener(new SendCodeClickListener());
        loginButton = (Button) findViewById(R.id.act_mianmilogin_login);
        loginButton.setOnClickListener(new LoginClickListener());
    }

    @Override
    protected void onStart() {
        // The captcha is reloaded each time the screen becomes visible, replacing guid. Without a
        // network no request is made, and the last image stays.
        if (HttpRequest.isNetworkAvailable(this)) {
            loadCaptcha();
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Interrupting wakes the thread from sleep, and its catch returns, ending the countdown.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        // A null token removes every queued message, so none reach sendCodeText after the screen
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    final class CaptchaCallback extends ResultCallback<RowsIsObjectModel<SafeCodeModel>> {

        @Override
        public void onError(String errorCode, String eMessage) {
            MyToastUtils.showShortToast(getApplicationContext(), eMessage);
        }

        @Override
        public void onResponse(RowsIsObjectModel<SafeCodeModel> results) {
            SafeCodeModel result = results.getRows();
            guid = result.getGUID();
            // Drops the first 21 characters before Base64 decoding; a string shorter than 21
            // characters makes substring throw.
            captchaImage.setImageBitmap(BitMapUtil.base64ToBitmap(result.getImgBase64().substring(21)));
        }
    }

    final class SendCodeCallback extends ResultCallback<String> {

        @Override
        public void onError(String errorCode, String message) {
            MyToastUtils.showShortToast(getApplicationContext(), message);
        }

        @Override
        public void onResponse(String result) {
            // The countdown starts only when the reply contains the success text; every reply is
            // still shown as a toast.
            if (result.contains("短信成功")) {
                startCountdown();
            }
            MyToastUtils.showShortToast(getApplicationContext(), result);
        }
    }

    final class LoginCallback extends ResultCallback<ResultModel> {

        @Override
        public void onError(String errorCode, String message) {
            MyToastUtils.showShortToast(getApplicationContext(), message);
        }

        @Override
        public void onResponse(ResultModel result) {
            MyToastUtils.showShortToast(getApplicationContext(), "登录成功");
            //登录成功的ID 保存
            YrUtils.setSignId(WithoutPwdLoginAct.this, result.getObjectData().toString());
            // The phone is saved as typed and hashed untrimmed for the alias, while
            // loginWithSmsCode sends the trimmed value.
            YrUtils.setPhone(WithoutPwdLoginAct.this, accountEdit.getText().toString());

            // 登录成功 极光设置别名
            JPushInterface.setAlias(WithoutPwdLoginAct.this, 1, MD5Util.encrypt(accountEdit.getText().toString()).toUpperCase());
            // Closes any tracked LoginAct; the broadcast then notifies receivers, and finish
            // closes this screen.
            AppManager.getInstance().finishActivity(LoginAct.class);

            sendBroadcast(new Intent("com.yueru.fragmentMi"));
            finish();
        }
    }

    final class CaptchaClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            loadCaptcha();
        }
    }

    final class SendCodeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (accountEdit.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
            } else if (!new CheckTel().telCheck(accountEdit.getText().toString())) {
                Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
            } else {
                requestSmsCode();
            }
        }
    }

    /**
     * Only the phone and SMS code are checked here; the captcha matters only for requesting the
     * code. The empty checks use untrimmed text.
     */
    final class LoginClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (accountEdit.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
            } else if (!new CheckTel().telCheck(accountEdit.getText().toString())) {
                Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
            } else if (smsCodeEdit.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "手机验证码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                loginWithSmsCode();
            }
        }
    }

    /**
     * 获取图形验证码
     */
    final void loadCaptcha() {
        YueRuManager.getInstance().post(UrlUtil.getImageCodeUrl(), null, new CaptchaCallback());
    }

    /**
     * The tip value marks the request as a login code. guid goes in as it stands, null if no
     * captcha has loaded.
     */
    final void requestSmsCode() {
        Map<String, String> params = new HashMap<>();
        params.put("tel", accountEdit.getText().toString().trim());
        params.put("Guid", guid);
        params.put("SafyCode", safeCodeEdit.getText().toString().trim());
        params.put("tip", "SMSlogin");
        YueRuManager.getInstance().post(UrlUtil.getPhoneCodeUrl(), params, new SendCodeCallback());
    }

    final void loginWithSmsCode() {
        Map<String, String> params = new HashMap<>();
        params.put("tel", accountEdit.getText().toString().trim());
        params.put("code", smsCodeEdit.getText().toString().trim());
        YueRuManager.getInstance().post(UrlUtil.noPwdLoginUrl(), params, new LoginCallback());
    }

    /*读秒 收不到短信重新发送*/
    final void startCountdown() {
        // A live thread makes later successful replies ignored, so a second success at 42 leaves
        // the count running from 42, not 60.
        if (countdownThread != null && countdownThread.isAlive()) {
            return;
        }
        countdownSeconds = 60;
        countdownThread = new CountdownThread();
        countdownThread.start();
    }

    private class CountdownThread extends Thread {

        @Override
        public void run() {
            // Each pass sleeps one second, decrements and posts the value: 59, 58, down to 0,
            // after which the loop condition fails.
            while (countdownSeconds > 0) {
                try {
                    Thread.sleep(1000);
                    countdownSeconds--;
                    new LogUtil("系统倒计时====", countdownSeconds + "", Log.DEBUG);
                    Message mes = new Message();
                    mes.obj = countdownSeconds;
                    mes.what = 7;
                    handler.sendMessage(mes);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Returning on interrupt is what lets onDestroy stop the countdown early.
                    return;
                }
            }
            super.run();
        }
    }

    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 7:
                    // The posted Integer's text is compared with "0". Any other value, e.g. 12,
                    // shows "12秒后重新发送".
                    if (!msg.obj.toString().equals("0")) {
                        sendCodeText.setText(msg.obj.toString() + "秒后重新发送");
                    } else {
                        sendCodeText.setText("重新发送");
                        // Rebinds the label to an anonymous listener that forwards each click to a
                        // new SendCodeClickListener, which validates the phone before requesting a
                        // code.
                        sendCodeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new SendCodeClickListener().onClick(v);
                            }
                        });
                    }
                    break;
            }
        }
    }
}
