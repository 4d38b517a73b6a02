/*
 * Links a third-party login to a mobile number by walking the user through an image captcha, an
 * SMS code and a final bind request. init reads the openid, unionid and typecode extras, and
 * onStart loads a captcha image whose guid is kept in a field. The send-code and bind taps are
 * checked in onClick before requestPhoneCode or bindMobile posts the form. A background thread
 * counts down after a successful send and reports each tick to the main-thread handler, which
 * shows the remaining seconds on the send button. A successful bind stores the returned sign id,
 * sets the push alias, closes LoginAct and this screen, and broadcasts a refresh.
 */
package com.pelmetor.yueru.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.pelmetor.yueru.util.MD5Util;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述 :第三方登录绑定手机号
 */

public class BindMobileAct extends BaseActivity implements View.OnClickListener {
    ImageView safeCodeImage;
    EditText phoneEdit;
    private EditText safeCodeEdit, smsCodeEdit;
    private Button bindButton;
    TextView sendCodeText;
    BitMapUtil bitmapUtil = new BitMapUtil();
    private String loginType, unionId, openId;
    /**
     * Server id of the captcha image now on screen; loadImageCode replaces it and requestPhoneCode
     * sends it as Guid, so the typed captcha is checked against the latest image.
     */
    String guid;
    //倒计时
    int countdown = 60;
    /**
     * True while a countdown thread is running; set in startCountdown and cleared by the handler
     * at zero, so repeated successful sends start only one thread.
     */
    private boolean counting;
    @Override
    public void setLayout() {
        setContentView(R.layout.act_bindmobile);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("绑定手机");
        openId = getIntent().getStringExtra("openid");
        // The typecode extra is read as an int and turned into text, so a missing extra is sent as
        // "0".
        loginType = String.valueOf(getIntent().getIntExtra("typecode",0));
        unionId = getIntent().getStringExtra("unionid");
        initViews();
    }

    private void initViews() {
        safeCodeImage = (ImageView) findViewById(R.id.act_sanfangbangding_imgsafecode);
        safeCodeImage.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.act_sanfangbangding_phone);
        safeCodeEdit = (EditText) findViewById(R.id.act_sanfangbangding_safecode);
        smsCodeEdit = (EditText) findViewById(R.id.act_sanfangbangding_yanzhengma);
        bindButton = (Button) findViewById(R.id.act_sanfangbangding_bangding);
        bindButton.setOnClickListener(this);
        sendCodeText = (TextView) findViewById(R.id.act_sanfangbangding_sendyanzhengma);
        sendCodeText.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to this screen, so the captcha image and guid are fetched again
        // each time.
        loadImageCode();
    }

    /**
     * 获取图片验证码
     */
    private void loadImageCode(){
        HashMap<String, String> map = new HashMap<>();
        YueRuManager.getInstance().post(UrlUtil.getImageCodeUrl(),map, new ResultCallback<RowsIsObjectModel<SafeCodeModel>>() {
            @Override
            public void onFailure(String errorCode, String message) {
                MyToastUtils.showShortToast(getApplicationContext(), message);
            }

            @Override
            public void onSuccess(RowsIsObjectModel<SafeCodeModel> response) {
                SafeCodeModel model = response.getRows();
                guid = model.getGUID();
                // The first 21 characters of the returned image string are cut off before base64
                // decoding into the bitmap.
                safeCodeImage.setImageBitmap(bitmapUtil.base64ToBitmap(model.getImgBase64().substring(21)));
            }
        });
    }

    /**
     * 发送手机验证码
     */
    final void requestPhoneCode(){
        Map<String,String> map = new HashMap<>();
        map.put("tel",phoneEdit.getText().toString().trim());
        map.put("Guid",guid);
        map.put("SafyCode",safeCodeEdit.getText().toString().trim());
        // The tip value tells the shared SMS endpoint which flow asked for the code; ForgetPwdAct
        // sends a different one.
        map.put("tip","SMSlogin");
        YueRuManager.getInstance().post(UrlUtil.getPhoneCodeUrl(), map, new ResultCallback<String>() {
            @Override
            public void onFailure(String errorCode, String message) {
                MyToastUtils.showShortToast(getApplicationContext(), message);
            }

            @Override
            public void onSuccess(String response) {
                // Success is judged only by this phrase in the reply text, and the countdown
                // starts only then; the reply is shown as a toast either way.
                if (response.contains("短信成功")) {
                    startCountdown();
                }
                MyToastUtils.showShortToast(getApplicationContext(), response);
            }
        });
    }

    private void bindMobile(){
        Map<String,String> map = new HashMap<>();
        map.put("tel",phoneEdit.getText().toString().trim());
        map.put("code",smsCodeEdit.getText().toString().trim());
        map.put("OpenID",openId);
        map.put("UnionID",unionId);
        map.put("LoginType",loginType);
        YueRuManager.getInstance().post(UrlUtil.getSanFangBangDingUrl(), map, new ResultCallback<ResultModel<String>>() {
            @Override
            public void onFailure(String errorCode, String message) {
                MyToastUtils.showShortToast(getApplicationContext(), message);
            }

            @Override
            public void onSuccess(ResultModel<String> response) {
                // The bind reply's object data is stored as the sign id before anything else, so
                // later screens see the user as signed in.
                YrUtils.setSignId(BindMobileAct.this,response.getObjectData());
                // The alias is the upper-case MD5 of the phone field as typed, untrimmed, with 1
                // passed as the sequence number.
                JPushInterface.setAlias(BindMobileAct.this, 1, MD5Util.encrypt(phoneEdit.getText().toString()).toUpperCase());
                AppManager.getInstance().finishActivity(LoginAct.class);
                sendBroadcast(new Intent("com.yueru.fragmentMi"));
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both branches check fields in a fixed order (phone empty, phone format, captcha empty,
        // then SMS code empty for binding) and show only the first failure.
        switch (v.getId()){
            case R.id.act_sanfangbangding_imgsafecode:
                //获取安全码
                loadImageCode();
                break;
            case R.id.act_sanfangbangding_sendyanzhengma:
                //发送验证码
                if (phoneEdit.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (!new CheckTel().telCheck(phoneEdit.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "手机号格式不对", Toast.LENGTH_SHORT).show();
                    } else {
                        if (safeCodeEdit.getText().toString().isEmpty()) {
                            Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                        } else {
                            requestPhoneCode();
                        }
                    }
                }
                break;
            case R.id.act_sanfangbangding_bangding:
                //绑定
                if (phoneEdit.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (!new CheckTel().telCheck(phoneEdit.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "手机号格式不对", Toast.LENGTH_SHORT).show();
                    } else {
                        if (safeCodeEdit.getText().toString().isEmpty()) {
                            Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                        } else {
                            if (smsCodeEdit.getText().toString().isEmpty()){
                                Toast.makeText(getApplicationContext(), "请输入手机验证码", Toast.LENGTH_SHORT).show();
                            }else{
                                bindMobile();
                            }
                        }
                    }
                }

                break;
        }
    }

    /**
     * 倒计时
     */
    final void startCountdown() {
        // A second successful send during a countdown returns here, so the remaining time is not
        // reset.
        if (counting) {
            return;
        }
        counting = true;
        // 上一轮倒计时已结束时重新开始计时
        if (countdown == 0) {
            // Resets only a finished countdown; a value stopped above zero would resume from
            // there.
            countdown = 60;
        }
        Thread timer = new Thread() {
            public void run() {
                // Each pass sleeps one second and then posts the decremented value, so from 60 the
                // handler sees 59, 58 … 0 over 60 seconds and the loop ends.
                while (countdown > 0) {
                    try {
                        sleep(1000);
                        countdown--;
                        Message message = new Message();
                        message.obj = countdown;
                        message.what = 6;
                        handler.sendMessage(message);
                    } catch (InterruptedException e) {
                        // On interruption a message with what 0 is posted; the handler ignores it
                        // and the loop goes on.
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                        e.printStackTrace();
                    }
                }
                // The thread was built without a Runnable, so this call does nothing.
                super.run();
            }
        };
        timer.start();
    }
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    // The count arrives boxed in obj and is compared as text, so only the final 0
                    // tick resets the button.
                    if (!msg.obj.toString().equals("0")) {
                        sendCodeText.setText(msg.obj.toString() + "秒后重新发送");
                    } else {
                        sendCodeText.setText("重新发送");
                        // Cleared here on the main thread so the next successful send can start a
                        // fresh countdown.
                        counting = false;
                        // This replaces the activity's own listener. A tap still goes through
                        // the checks in onClick.
                        sendCodeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the tap back to the activity's onClick, which runs the
                                // same field checks as the first tap.
                                BindMobileAct.this.onClick(v);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
