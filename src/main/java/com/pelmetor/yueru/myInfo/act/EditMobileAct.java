/*
 * Drives the change-phone-number screen: an image captcha, an SMS code request and a commit
 * button. On start, loadCaptcha fetches a captcha and stores its GUID in guid. Sending the SMS
 * code posts that GUID with the typed captcha, so the captcha must have loaded first. A successful
 * send starts a Timer that posts the falling countdown to the Handler once per second; the Handler
 * updates the text on the UI thread and allows sending again at zero.
 */
package com.pelmetor.yueru.myInfo.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class EditMobileAct extends BaseActivity {
    @BindView(R.id.et_mobile)
    OneKeyClearEditText etMobile;
    @BindView(R.id.et_ivCode)
    OneKeyClearEditText etIvCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_tvCode)
    OneKeyClearEditText etTvCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * GUID of the captcha on screen; empty until loadCaptcha succeeds and replaced on every
     * reload.
     */
    String guid = "";

    /**
     * Seconds left; reset to 60 on each successful send and lowered by the timer task.
     */
    int countdown = 60;
    /**
     * Cleared when a send starts and set again only by a send error or by the end of the
     * countdown, so requests cannot overlap.
     */
    boolean canSendCode = true;
    MyTimerTask timerTask;
    Timer timer;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_editmobile);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("修改手机号");

        loadCaptcha();
    }

    @OnClick({R.id.iv_code, R.id.tv_code, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_code:
                if (!ToolsUtils.isFastDoubleClick()) {
                    loadCaptcha();
                }
                break;
            case R.id.tv_code:
                // The flag is cleared before the request, so a second tap during the request or
                // the countdown does nothing; validateInput(1) does not require the SMS code.
                if (canSendCode && validateInput(1)) {
                    canSendCode = false;
                    sendSmsCode();
                }
                break;
            case R.id.btn_commit:
                if (validateInput(2)) {
                    submit();
                }
                break;
        }
    }

    /**
     * Filled by validateInput from the trimmed fields; sendSmsCode reads mobile and imageCode from
     * here, so it relies on validateInput having just run.
     */
    private String mobile, imageCode, smsCode;

    private boolean validateInput(int flag) {
        boolean result = false;
        mobile = etMobile.getText().toString().trim();
        imageCode = etIvCode.getText().toString().trim();
        smsCode = etTvCode.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请输入您的手机号");
            etMobile.requestFocus();
        } else if (TextUtils.isEmpty(imageCode)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请输入图形验证码");
            etIvCode.requestFocus();
        } else if (TextUtils.isEmpty(smsCode) && flag == 2) {
            MyToastUtils.showShortToast(getApplicationContext(), "请输入您的验证码");
            etTvCode.requestFocus();
        } else {
            result = true;
        }
        return result;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what carries the countdown value: 60 down to 1 are shown as seconds, and 0 ends
            // the countdown by restoring the text and stopping the timer.
            if (msg.what == 0) {
                canSendCode = true;
                tvCode.setEnabled(true);
                tvCode.setText("重新发送");
                timer.cancel();
                timerTask.cancel();
            } else
                tvCode.setText(msg.what + "秒");
        }
    };

    /** 获取验证码图片 */
    private void loadCaptcha() {
        HashMap<String, String> p = new HashMap<>();
        YueRuManager.getInstance().getImageCode(p, new ResultCallback<RowsIsObjectModel<SafeCodeModel>>() {
            @Override
            public void onError(String errorCode, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(RowsIsObjectModel<SafeCodeModel> result) {
                SafeCodeModel safeCode = result.getObjectData();
                guid = safeCode.getGUID();
                // The captcha's GUID and image are replaced together, so guid always matches the
                // picture the user sees.
                ivCode.setImageBitmap(BitMapUtil.base64ToBitmap(safeCode.getImgBase64().substring(21)));
            }
        });
    }

    /** 发送手机验证码 */
    private void sendSmsCode() {
        Map<String, String> map = new HashMap<>();
        map.put("tel", mobile);
        map.put("Guid", guid);
        map.put("SafyCode", imageCode);
        map.put("tip", "SMSRegister");
        YueRuManager.getInstance().getPhoneCode(map, new ResultCallback<ResultModel>() {
            @Override
            public void onError(String errorCode, String msg) {
                // allow another attempt after a failed request
                canSendCode = true;
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultModel result) {
                // Restarts from 60, so the first tick, fired at once by the zero delay, shows 60
                // seconds, and the value 0 arrives 60 seconds later to end the countdown.
                countdown = 60;
                tvCode.setEnabled(false);
                timer = new Timer();
                timerTask = new MyTimerTask();//设置定时器
                timer.schedule(timerTask, 0, 1000);

            }
        });

    }

    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's own thread, so it only posts the value to the Handler instead of
            // touching the view; the post-decrement sends the current value and then lowers it.
            handler.sendEmptyMessage(countdown--);
        }
    }

    private void submit() {
        // TODO: 提交修改手机号码
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Dropping pending messages stops a queued tick from updating tvCode after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
