/*
 * Drives phone-number sign-up in three network steps: load an image captcha, request an SMS code,
 * then submit the registration. init loads a captcha, and its GUID is kept in guId to be sent with
 * the typed captcha when an SMS code is requested. A reply containing the success text starts a
 * 60-second countdown on a worker thread, which posts each remaining second to a main-thread
 * Handler that rewrites the resend label. A successful registration stores the returned sign ID,
 * sets a push alias, closes the login screen and this one, and sends a broadcast.
 */
package com.pelmetor.yueru.login;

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

import cn.jpush.android.api.JPushInterface;

import com.fenbevio.tools.AppManager;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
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
 * 注册界面
 */
public class RegistrationAct extends BaseActivity {
    private Button btnMi_next;
    OneKeyClearEditText edtPhone, smsCode, etPassword, etRePassword;
    private OneKeyClearEditText edtSaffcode;
    ImageView ivSafecode;
    TextView sendPhone;
    private TextView tv_Xy;
    /**
     * GUID of the captcha currently shown. CaptchaCallback sets it and requestSmsCode sends it; it
     * stays null until the first captcha reply arrives.
     */
    String guId;
    /**
     * Seconds left in the resend countdown. It is read and written only inside startCountdown,
     * continueCounting and tick, which all synchronize on this activity.
     */
    int time = 60;
    /**
     * True while a CountdownThread is running, so a later successful SMS reply only resets time
     * and does not start a second thread.
     */
    boolean counting;
    /**
     * Created while the activity is constructed on the main thread, so it binds to that looper and
     * handleMessage may touch views.
     */
    Handler handler = new CountDownHandler();

    /**
     * The lookups resolve against the act_registration layout, so they only succeed once setLayout
     * has set it as the content view.
     */
    private void initViews() {
        edtPhone = (OneKeyClearEditText) findViewById(R.id.act_zhuce_phone);
        edtSaffcode = (OneKeyClearEditText) findViewById(R.id.act_zhuce_safecode);
        smsCode = (OneKeyClearEditText) findViewById(R.id.act_zhuce_yanzhengma);
        etPassword = (OneKeyClearEditText) findViewById(R.id.act_zhuce_mima);
        etRePassword = (OneKeyClearEditText) findViewById(R.id.act_zhuce_mima1);
        ivSafecode = (ImageView) findViewById(R.id.act_zhuce_imgsafe);
        ivSafecode.setOnClickListener(new CaptchaClickListener());
        btnMi_next = (Button) findViewById(R.id.act_zhuce_next);
        btnMi_next.setOnClickListener(new NextClickListener());
        tv_Xy = (TextView) findViewById(R.id.act_zhuce_xieyi);
        tv_Xy.setOnClickListener(new ProtocolClickListener());
        sendPhone = (TextView) findViewById(R.id.act_zhuce_sendphone);
        sendPhone.setOnClickListener(new SendCodeClickListener());
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_registration);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("注册");
        initViews();
        // Loads a captcha right away so an image and guId are available for the first SMS request.
        loadCaptcha();
    }

    /**
     * Checks run in order; the first one that fails shows its toast and stops, and only input
     * passing all five reaches submitRegistration. The empty checks use the raw text, so a field
     * holding only spaces passes them. The passwords are compared untrimmed but submitted trimmed.
     */
    private class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (edtPhone.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
            } else if (!new CheckTel().telCheck(edtPhone.getText().toString())) {
                Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
            } else if (smsCode.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "手机验证码不能为空", Toast.LENGTH_SHORT).show();
            } else if (etPassword.getText().toString().isEmpty() || etRePassword.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            } else if (!etPassword.getText().toString().equals(etRePassword.getText().toString())) {
                Toast.makeText(getApplicationContext(), "两次输入密码不一致请检查", Toast.LENGTH_SHORT).show();
            } else {
                submitRegistration();
            }
        }
    }

    /**
     * Tapping the image fetches a new captcha, whose GUID replaces guId.
     */
    private class CaptchaClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            loadCaptcha();
        }
    }

    final class CaptchaCallback extends ResultCallback<RowsIsObjectModel<SafeCodeModel>> {
        @Override
        public void onError(String errorCode, String errorMsg) {
            MyToastUtils.showShortToast(getApplicationContext(), errorMsg);
        }

        @Override
        public void onResponse(RowsIsObjectModel<SafeCodeModel> result) {
            SafeCodeModel model = result.getRows();
            guId = model.getGUID();
            // Drops the first 21 characters of the returned string before Base64 decoding; a
            // string shorter than 21 characters makes substring throw.
            ivSafecode.setImageBitmap(BitMapUtil.base64ToBitmap(model.getImgBase64().substring(21)));
        }
    }

    private class SendCodeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (edtPhone.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
            } else if (!new CheckTel().telCheck(edtPhone.getText().toString())) {
                Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
            } else {
                requestSmsCode();
            }
        }
    }

    final class SmsCodeCallback extends ResultCallback<String> {

        @Override
        public void onError(String errorCode, String errorMsg) {
            MyToastUtils.showShortToast(getApplicationContext(), errorMsg);
        }

        @Override
        public void onResponse(String result) {
            // Only a reply containing the success text starts the countdown, but every reply text
            // is shown as a toast, whether or not it reports success.
            if (result.contains("短信成功")) {
                startCountdown();
            }
            MyToastUtils.showShortToast(getApplicationContext(), result);
        }
    }

    private class ProtocolClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), RegisterProtocolAct.class);
            startActivity(intent);
        }
    }

    final class RegisterCallback extends ResultCallback<ResultModel> {

        @Override
        public void onError(String errorCode, String errorMsg) {
            // A failed registration loads a fresh captcha and replaces guId, so the next SMS
            // request must use the newly shown characters.
            loadCaptcha();
            MyToastUtils.showShortToast(getApplicationContext(), errorMsg);
        }

        @Override
        public void onResponse(ResultModel result) {
            // The sign ID is taken from the reply's object data through toString.
            YrUtils.setSignId(RegistrationAct.this, result.getObjectData().toString());
            // 注册成功极光设置别名
            JPushInterface.setAlias(RegistrationAct.this, 1, MD5Util.encrypt(edtPhone.getText().toString().trim()).toUpperCase());
            // Closes any LoginAct tracked by AppManager; receivers of the broadcast action are
            // then notified, and finish closes this screen.
            AppManager.getInstance().finishActivity(LoginAct.class);

            sendBroadcast(new Intent("com.yueru.fragmentMi"));
            finish();
        }
    }

    /**
     * 获取验证码图片
     */
    final void loadCaptcha() {
        YueRuManager.getInstance().post(UrlUtil.getImageCodeUrl(), null, new CaptchaCallback());
    }

    /**
     * The tip value marks the SMS request as a registration code. guId goes in as it stands,
     * including null when no captcha has loaded yet.
     */
    final void requestSmsCode() {
        Map<String, String> params = new HashMap<>();
        params.put("tel", edtPhone.getText().toString().trim());
        params.put("Guid", guId);
        params.put("SafyCode", edtSaffcode.getText().toString().trim());
        params.put("tip", "SMSRegister");
        YueRuManager.getInstance().post(UrlUtil.getPhoneCodeUrl(), params, new SmsCodeCallback());
    }

    /**
     * 手机注册
     */
    final void submitRegistration() {
        // Sends the trimmed phone, password and SMS code; the captcha is not part of this request.
        Map<String, String> params = new HashMap<>();
        params.put("tel", edtPhone.getText().toString().trim());
        params.put("password", etPassword.getText().toString().trim());
        params.put("code", smsCode.getText().toString().trim());
        YueRuManager.getInstance().post(UrlUtil.registerUrl(), params, new RegisterCallback());
    }

    /*读秒 收不到短信重新发送*/
    final synchronized void startCountdown() {
        // Resetting on every call means a second success mid-count, say at 42, sets time back to
        // 60 while the thread already running keeps ticking from there.
        time = 60;
        if (!counting) {
            counting = true;
            new CountdownThread().start();
        }
    }

    /**
     * Clears counting under the same lock, so a startCountdown call racing the end either resets
     * time before this check or starts a fresh thread afterwards.
     */
    private synchronized boolean continueCounting() {
        if (time > 0) {
            return true;
        }
        counting = false;
        return false;
    }

    /**
     * Decrements and returns the new value under the lock. From 60 the first call yields 59 and
     * the sixtieth yields 0.
     */
    private synchronized int tick() {
        return --time;
    }

    private class CountdownThread extends Thread {

        @Override
        public void run() {
            // Each pass sleeps one second, ticks and posts the new value: 59, 58, and so on down
            // to 0. After 0 is posted, continueCounting returns false. An interrupt is only
            // printed, and the loop goes on without ticking that pass.
            while (continueCounting()) {
                try {
                    Thread.sleep(1000);
                    int current = tick();
                    new LogUtil("系统倒计时====", current + "", Log.DEBUG);
                    Message mes = new Message();
                    mes.obj = current;
                    mes.what = 7;
                    // Hands the value to the main thread, because the label may not be changed
                    // from this worker thread.
                    handler.sendMessage(mes);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            super.run();
        }
    }

    private class CountDownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 7:
                    // Matches the text of the posted Integer. 0 shows the plain resend label; any
                    // other value, e.g. 59, shows "59秒后重新发送".
                    if (!msg.obj.toString().equals("0")) {
                        sendPhone.setText(msg.obj.toString() + "秒后重新发送");
                    } else {
                        sendPhone.setText("重新发送");
                        // Binds a new SendCodeClickListener to the label, replacing the one set in
                        // initViews.
                        sendPhone.setOnClickListener(new SendCodeClickListener());
                    }
                    break;
            }
        }
    }
}
