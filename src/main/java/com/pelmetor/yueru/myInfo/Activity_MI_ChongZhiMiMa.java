/*
 * Lets the user change a password: a phone number, the current password and a new password typed
 * twice are checked on the main thread, then posted on a background thread. The JSON reply is read
 * into ResultModel. A "00" code goes to the handler as message 1, which shows the server's message
 * and closes the screen. Another code goes as message 9 with the server's error text, and any
 * exception as message 0 with a fixed network-error toast.
 */
package com.pelmetor.yueru.myInfo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.util.CheckTel;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.OneKeyClearEditText;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.HashMap;
import java.util.Map;

public class Activity_MI_ChongZhiMiMa extends Activity {
    private ImageView act_chongzhimimaback;
    private OneKeyClearEditText act_chongzhimima_phone, act_chongzhimima_mima, act_chongzhimima_mima1, act_chongzhimima_mima2;
    private Button act_chongzhimiam_xiugai;
    /**
     * Shared by every changePsd thread and locked while it is filled and posted, so two quick taps
     * cannot mix their fields; the same three keys are overwritten on each request.
     */
    Map<String, String> prarm = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_chongzhimima);
        AppThreadLogin app = (AppThreadLogin) getApplication();
        app.addActivity(this);//添加当前activity对象

        initView();
    }
    // 初始化view
    private void initView() {
        act_chongzhimimaback = (ImageView) findViewById(R.id.act_chongzhimimaback);
        act_chongzhimimaback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        act_chongzhimima_mima = (OneKeyClearEditText) findViewById(R.id.act_chongzhimima_mima);
        act_chongzhimima_mima1 = (OneKeyClearEditText) findViewById(R.id.act_chongzhimima_mima1);
        act_chongzhimima_mima2 = (OneKeyClearEditText) findViewById(R.id.act_chongzhimima_mima2);
        act_chongzhimima_phone = (OneKeyClearEditText) findViewById(R.id.act_chongzhimima_phone);
        act_chongzhimiam_xiugai = (Button) findViewById(R.id.act_chongzhimiam_xiugai);
        act_chongzhimiam_xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, and the first failure shows its toast and stops; for
                // example, an empty phone and an empty password produce only the phone message.
                if (act_chongzhimima_phone.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (new CheckTel().telCheck(act_chongzhimima_phone.getText().toString()) == false) {
                    Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                } else if (act_chongzhimima_mima.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "原密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (act_chongzhimima_mima1.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "新密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!act_chongzhimima_mima1.getText().toString().equals(act_chongzhimima_mima2.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "输入密码不一致，请确认", Toast.LENGTH_SHORT).show();
                } else {
                    // Only reached when every check passes; the fields are read again on the
                    // background thread.
                    changePsd();
                }
            }
        });
    }

    /**
     * 重置密码
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created on the main thread along with the activity, so toasts and
            // finish run there; changePsd sends 0 after an exception, 1 with code and msg for a
            // "00" reply, and 9 with the server's error text otherwise.
            switch (msg.what) {
                case 0:
                    Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    if (msg.getData().getString("code").equals("00")) {
                        Toast.makeText(getApplicationContext(), msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                        // The toast uses the application context, so it stays on screen after
                        // finish closes this activity.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 9:
                    // String.valueOf shows the text "null" instead of throwing when the server
                    // gave no message.
                    Toast.makeText(getApplicationContext(), String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void changePsd() {
        new Thread() {
            @Override
            public void run() {
                try {
                    String str;
                    // The lock is held across the HTTP post, so a second thread waits until the
                    // first has sent its values before it overwrites the map.
                    synchronized (prarm) {
                    prarm.put("tel", act_chongzhimima_phone.getText().toString());
                    prarm.put("password", act_chongzhimima_mima.getText().toString());
                    prarm.put("newpassword", act_chongzhimima_mima1.getText().toString());
                    UrlUtil urlUtil = new UrlUtil();
                    String url = urlUtil.changePwdUrl();
                    HttpRequest httpRequest = new HttpRequest(url);
                    str = httpRequest.postHttpRequest(prarm);
                    }
                    new LogUtil("重置密码返回====", str, Log.DEBUG);
                    Gson gson = new Gson();
                    // A null reply makes fromJson return null, and the check below then throws;
                    // the catch turns that into message 0.
                    ResultModel resultModel = gson.fromJson(str, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", resultModel.getErrorMsg());
                        bundle.putString("code", resultModel.getErrorCode());
                        Message message = new Message();
                        message.what = 1;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    // Any exception, parse errors included, ends as message 0 with the network
                    // toast.
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }
}
