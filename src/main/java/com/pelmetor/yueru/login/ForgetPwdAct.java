/*
 * Runs the first step of password recovery: getting an SMS code for a phone number and passing it
 * to the next screen. init registers the activity with AppManager and loads a captcha image, whose
 * guid is kept for the SMS request. The send-code listener checks the fields and calls
 * requestPhoneCode; a successful send starts a one-second countdown thread that reports to the
 * main-thread handler. The next button does no network call: it checks all fields, then opens
 * WriteAuthCodeAct with the phone and SMS code.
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

import com.fenbevio.tools.AppManager;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述 : 忘记密码
 */

public class ForgetPwdAct extends BaseActivity {
    OneKeyClearEditText phoneEdit, safeCodeEdit, smsCodeEdit;
    ImageView safeCodeImage;
    private Button nextButton;
    TextView sendCodeText;
    String guid;
    //倒计时
    int countdown = 60;
    /**
     * Kept so that startCountdown can see whether a countdown is still running instead of using a
     * separate flag.
     */
    Thread timer;
    @Override
    public void setLayout() {
        setContentView(R.layout.act_forgetpwd);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("忘记密码");
        // Registers this screen with AppManager, whose finishActivity is used elsewhere to close
        // screens by class.
        AppManager.getInstance().addActivity(this);
        initViews();
        // The captcha is fetched once here, unlike the bind screen, and again only when the image
        // is tapped.
        loadImageCode();
    }

    private void initViews() {
        phoneEdit = (OneKeyClearEditText) findViewById(R.id.act_wangjimima_phone);
        safeCodeEdit = (OneKeyClearEditText) findViewById(R.id.act_wangjimima_safecode);
        smsCodeEdit = (OneKeyClearEditText) findViewById(R.id.act_wangjimima_yanzhengma);
        safeCodeImage = (ImageView) findViewById(R.id.act_wangjimima_safeimg);

        safeCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取安全码
                loadImageCode();
            }
        });

        sendCodeText = (TextView) findViewById(R.id.act_wangjimima_fasong);
        sendCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送验证码
                if (phoneEdit.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (!new CheckTel().telCheck(phoneEdit.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    } else {
                        if (safeCodeEdit.getText().toString().isEmpty()) {
                            Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            requestPhoneCode();
                        }
                    }
                }
            }
        });

        nextButton = (Button) findViewById(R.id.act_wangjimima_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下一步
                if (phoneEdit.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (!new CheckTel().telCheck(phoneEdit.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    } else {
                        if (safeCodeEdit.getText().toString().isEmpty()) {
                            Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            if (smsCodeEdit.getText().toString().isEmpty()) {
                                Toast.makeText(getApplicationContext(), "短信验证码不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                //成功
                                Intent intent = new Intent(getApplicationContext(), WriteAuthCodeAct.class);
                                new LogUtil("忘记密码的参数2====", "***"
                                        + phoneEdit.getText().toString().trim(), Log.DEBUG);
                                // The SMS code is passed untrimmed and the phone trimmed; the
                                // captcha text is not passed on, since it was only needed for the
                                // SMS request.
                                intent.putExtra("code", smsCodeEdit.getText().toString());
                                intent.putExtra("tel", phoneEdit.getText().toString().trim());
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取图片验证码
     */
    final void loadImageCode() {
        // Passes null parameters to the post call, while the bind screen passes an empty map for
        // the same request.
        YueRuManager.getInstance().post(UrlUtil.getImageCodeUrl(), null, new ResultCallback<RowsIsObjectModel<SafeCodeModel>>() {
            @Override
            public void onFailure(String errorCode, String message) {
                MyToastUtils.showShortToast(getApplicationContext(), message);
            }

            @Override
            public void onSuccess(RowsIsObjectModel<SafeCodeModel> response) {
                SafeCodeModel model = response.getRows();
                guid = model.getGUID();
                // Decodes the image string after its first 21 characters and shows it; the guid
                // saved with it is what requestPhoneCode sends.
                safeCodeImage.setImageBitmap(BitMapUtil.base64ToBitmap(model.getImgBase64().substring(21)));
            }

        });
    }

    /**
     * 发送手机验证码
     */
    final void requestPhoneCode() {
        Map<String, String> map = new HashMap<>();
        map.put("tel", phoneEdit.getText().toString());
        map.put("Guid", guid);
        map.put("SafyCode", safeCodeEdit.getText().toString());
        // This tip marks the request as password recovery on the SMS endpoint, and the fields are
        // sent untrimmed.
        map.put("tip", "SMSRetrievePwd");

        YueRuManager.getInstance().post(UrlUtil.getPhoneCodeUrl(), map, new ResultCallback<String>() {
            @Override
            public void onFailure(String errorCode, String message) {
                MyToastUtils.showShortToast(getApplicationContext(), message);
            }

            @Override
            public void onSuccess(String response) {
                // The countdown starts only if the reply contains this phrase; the reply text is
                // shown as a toast in every case.
                if (response.contains("短信成功")) {
                    startCountdown();
                }
                MyToastUtils.showShortToast(getApplicationContext(), response);
            }
        });
    }

    /**
     * 倒计时
     */
    final void startCountdown() {
        // 倒计时线程仍在运行时不再另起线程
        if (timer != null && timer.isAlive()) {
            // A live thread means a countdown is still running, so a repeated successful send
            // leaves it alone instead of starting a second thread that would also decrement the
            // shared counter.
            return;
        }
        // 上一轮倒计时已结束时重新开始计时
        if (countdown == 0) {
            // Only a finished countdown is reset to 60.
            countdown = 60;
        }
        timer = new Thread() {
            public void run() {
                // The counter is read and decremented on this thread while the handler only
                // displays the posted copy; an interrupt is logged and the loop keeps going.
                while (countdown > 0) {
                    try {
                        sleep(1000);
                        countdown--;
                        new LogUtil("系统倒计时====", "" + countdown, Log.DEBUG);
                        Message message = new Message();
                        message.obj = countdown;
                        // what 4 is the only code the handler acts on; obj carries the remaining
                        // seconds, so 60 yields 59 down to 0.
                        message.what = 4;
                        handler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                super.run();
            }
        };
        timer.start();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    // Any nonzero count shows as "N秒后重新发送"; at 0 the text becomes "重新发送".
                    if (!msg.obj.toString().equals("0")) {
                        sendCodeText.setText(msg.obj.toString() + "秒后重新发送");
                    } else {
                        sendCodeText.setText("重新发送");
                        // From here on a tap calls requestPhoneCode directly, so the phone and
                        // captcha checks set up in initViews no longer run on later sends.
                        sendCodeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestPhoneCode();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }

        }
    };

}
