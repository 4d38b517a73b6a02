/*
 * Drives a password reset in three requests. First it fetches an image captcha and its GUID; then
 * it sends the phone, GUID and captcha text to request an SMS code; finally it submits the phone,
 * SMS code and new password. canSendCode and the send button's enabled state gate SMS requests,
 * and both reopen on a validation failure, an error, a non-matching reply, or when the countdown
 * reaches zero. A Timer thread posts the remaining seconds through handler each second, so the
 * button text is updated on the main thread.
 */
package com.pelmetor.yueru.myInfo.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenbevio.tools.utils.ToolsUtils;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.RowsIsObjectModel;
import com.pelmetor.yueru.entity.SafeCodeModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.BitMapUtil;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.OneKeyClearEditText;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Function:重置密码
 */
public class ResettingPwdAct extends BaseActivity {
    @BindView(R.id.oce_mobile)
    OneKeyClearEditText oceMobile;
    @BindView(R.id.oce_imgCode)
    OneKeyClearEditText oceImgCode;
    @BindView(R.id.iv_imgCode)
    ImageView ivImgCode;
    @BindView(R.id.oce_tvCode)
    OneKeyClearEditText oceTvCode;
    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;
    @BindView(R.id.oce_tvPwd)
    OneKeyClearEditText oce_tvPwd;

    /**
     * phone is rewritten by both requestPhoneCode and checkInput; guid is null until the first
     * captcha loads and is replaced by each later one.
     */
    private String phone, code, newPassword,guid;
    Timer timer;
    MyTimerTask timerTask;
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // Post-decrement sends the current value first, so starting from 60 the handler
            // receives 60, 59, … down to 0 as msg.what.
            handler.sendEmptyMessage(countdown--);
        }
    }

    /**
     * Reset to 60 on every successful SMS send, before the timer starts.
     */
    int countdown = 60;;
    /**
     * Cleared on tap before any request, so repeated taps cannot fire a second SMS request while
     * one is pending or counting down.
     */
    boolean canSendCode=true;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_resettingpwd);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("修改密码");
        loadImageCode();
    }

    @OnClick({R.id.iv_imgCode, R.id.tv_sendCode, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_imgCode:
                // When ToolsUtils.isFastDoubleClick reports true, the tap is dropped and no new
                // captcha is fetched.
                if (ToolsUtils.isFastDoubleClick()) {
                    return;
                } else {
                    loadImageCode();
                }
                break;
            case R.id.tv_sendCode:
                if(canSendCode){
                    canSendCode=false;
                    requestPhoneCode();
                }
                break;
            case R.id.btn_commit:
                if (checkInput()) {
                    submitResetPassword();
                }
                break;
        }
    }

    /**
     * 请求服务器获取验证码
     */
    private void loadImageCode() {
        // The captcha request sends no parameters (null map).
        YueRuManager.getInstance().post(UrlUtil.getImageCodeUrl(), null, new ResultCallback<RowsIsObjectModel<SafeCodeModel>>() {
            @Override
            public void onError(String erroCode, String erro) {
                MyToastUtils.showShortToast(getApplicationContext(), erro);
            }

            @Override
            public void onResponse(RowsIsObjectModel<SafeCodeModel> response) {
                SafeCodeModel rowsBean=response.getRows();
                if(rowsBean!=null){
                    // guid and the image change only when rows is present; otherwise the previous
                    // captcha and its GUID stay in use.
                    guid=rowsBean.getGUID();
                    // The first 21 characters of the image string are dropped before Base64
                    // decoding; a shorter string makes substring throw.
                    ivImgCode.setImageBitmap(BitMapUtil.base64ToBitmap
                            (rowsBean.getImgBase64().substring(21)));
                }
            }
        });
    }

    /**
     * 请求服务器发送短信验证码
     */
    private void requestPhoneCode() {
        phone = oceMobile.getText().toString();
        String imageCode = oceImgCode.getText().toString();
        // Each validation failure restores canSendCode; otherwise the send button would ignore
        // every later tap.
        if (TextUtils.isEmpty(phone)) {
            canSendCode=true;
            MyToastUtils.showShortToast(this, "请输入您的手机号");
        } else if (TextUtils.isEmpty(imageCode)) {
            canSendCode=true;
            MyToastUtils.showShortToast(this, "验证码不能为空");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("tel", phone);
            map.put("Guid", guid);
            map.put("SafyCode", imageCode);
            map.put("tip","SMSRetrievePwd");
            YueRuManager.getInstance().post(UrlUtil.getPhoneCodeUrl(), map, new ResultCallback<String>() {
                @Override
                public void onError(String erroCode, String erro) {
                    canSendCode=true;
                    tvSendCode.setEnabled(true);
                    MyToastUtils.showShortToast(getApplicationContext(), erro);
                }

                @Override
                public void onResponse(String jsonString) {

                    // Success is detected by a substring match on the reply text, and the raw
                    // reply is shown as a toast in either case.
                    if(jsonString.contains("短信成功")){
                        countdown=60;
                        tvSendCode.setEnabled(false);
                        // A fresh Timer with delay 0 and period 1000 ms, so the first tick (60) is
                        // posted at once.
                        timer = new Timer();
                        timerTask = new MyTimerTask();
                        // 开始定时器，每秒执行一次
                        timer.schedule(timerTask, 0, 1000);
                    }else {
                        canSendCode=true;
                        tvSendCode.setEnabled(true);
                    }
                    MyToastUtils.showShortToast(getApplicationContext(), jsonString);
                }
            });
        }
    }

    /**
     * 判断输入数据是否符合要求
     */
    private boolean checkInput() {
        // Checks only for emptiness, in the order phone, SMS code, password; the first empty field
        // gets a toast and the method returns false.
        boolean pass = false;
        phone = oceMobile.getText().toString();
        code = oceTvCode.getText().toString();
        newPassword = oce_tvPwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            MyToastUtils.showShortToast(this, "请输入您的手机号");
        } else if (TextUtils.isEmpty(code)) {
            MyToastUtils.showShortToast(this, "请输入您的验证码");
        } else if (TextUtils.isEmpty(newPassword)) {
            MyToastUtils.showShortToast(this, "请输入您的新密码");
        } else {
            pass = true;
        }
        return pass;
    }

    /**
     * 提交重置密码
     */
    private void submitResetPassword() {

        // Uses the values captured by checkInput, which onViewClicked always runs first.
        Map<String, String> map = new HashMap<>();
        map.put("Tel", phone);
        map.put("Code", code);
        map.put("PassWord", newPassword);
        YueRuManager.getInstance().post(UrlUtil.changePwdUrl(), map, new ResultCallback<ResultModel>() {
            @Override
            public void onError(String erroCode, String erro) {
                MyToastUtils.showShortToast(getApplicationContext(), erro);
            }

            @Override
            public void onResponse(ResultModel result) {
                // Any reply reaching onResponse shows the success toast and closes the screen; the
                // ResultModel itself is not read.
                MyToastUtils.showShortToast(getApplicationContext(), "重置成功");
                finish();
            }
        });
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A value of 0 is the last tick: timer and task are cancelled and the button is
            // re-enabled with the resend text.
            if (msg.what==0){
                canSendCode=true;
                tvSendCode.setEnabled(true);
                tvSendCode.setText("重新发送");
                timer.cancel();
                timerTask.cancel();
            }else {
                // For example, what = 42 shows "42秒后重新发送".
                tvSendCode.setText(msg.what+"秒后重新发送");
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // timer and timerTask stay null if no SMS was ever sent; cancelling stops the background
        // thread so no ticks arrive after destroy.
        if (timer!=null){
            timer.cancel();
        }
        if (timerTask!=null){
            timerTask.cancel();
        }
    }
}
