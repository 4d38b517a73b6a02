/*
 * Login screen that signs a user in with a phone number and an SMS code instead of a password. On
 * each start it fetches an image safe code. The GUID from that fetch is posted with the typed safe
 * code and the phone number to request the SMS, and a sent SMS starts a 60-second countdown on the
 * send button. Login posts the phone and SMS code, saves the returned login key and the phone in
 * the loginCookies preferences, then queries the unread-message count, stores it and opens
 * MainActivity. Each request runs on its own thread and reports back through handler, which makes
 * the resulting UI changes; the methods share the prarm map, GUID and the countdown fields.
 */
package com.pelmetor.yueru.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.SafeCodeModel;
import com.pelmetor.yueru.util.BitMapUtil;
import com.pelmetor.yueru.util.CheckTel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.OneKeyClearEditText;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Background threads here never touch views; each posts a Message with a what code to the single
 * handler field, and the UI work happens there.
 */
public class Activity_MianMiLogin extends Activity {

    private ImageView act_mianmiloginback;

    /**
     * Opened in onCreate on the "loginCookies" file; case 2 of handler writes the cookies and
     * phone keys, and case 3 writes msgNum.
     */
    SharedPreferences mSharedPreferences;

    //号码
    private OneKeyClearEditText act_mianmilogin_zhanghao;
    //安全码
    private OneKeyClearEditText act_mianmilogin_safecode;
    //安全码图片
    private ImageView act_mianmilogin_imgsafecode;
    /**
     * Used only in handler case 1 to turn the Base64 safe-code image into a Bitmap.
     */
    private BitMapUtil bitMapUtil = new BitMapUtil();
    //验证码
    private OneKeyClearEditText act_mianmilogin_yanzhengma;
    //发送验证码
    private TextView act_mianmilogin_sendyanzhengma;
    //验证码后面的duration
    private int fulltime = 60;
    //倒计时是否进行中，只在UI线程读写
    private boolean counting = false;
    //登陆
    private Button act_mianmilogin_login;

    /**
     * Holds the GUID from the latest successful safe-code response and stays null until one
     * succeeds; yanzhengma sends it as Guid next to the typed SafyCode.
     */
    private String GUID;//用于发送验证码的时候所用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mianmilogin);
        AppThreadLogin app = (AppThreadLogin) this.getApplication();
        app.addActivity(this);
        mSharedPreferences = this.getSharedPreferences("loginCookies", this.MODE_PRIVATE);
        initView();
    }

    private void initView() {
        act_mianmilogin_zhanghao = (OneKeyClearEditText) findViewById(R.id.act_mianmilogin_zhanghao);
        act_mianmilogin_safecode = (OneKeyClearEditText) findViewById(R.id.act_mianmilogin_safecode);
        act_mianmilogin_yanzhengma = (OneKeyClearEditText) findViewById(R.id.act_mianmilogin_yanzhengma);
        act_mianmilogin_imgsafecode = (ImageView) findViewById(R.id.act_mianmilogin_imgsafecode);
        // Each tap starts a new safe-code fetch, which replaces both the picture and GUID when it
        // succeeds.
        act_mianmilogin_imgsafecode.setOnClickListener(new View.OnClickListener() {
            //点击图片安全码重新刷新
            @Override
            public void onClick(View v) {
                getsafecode();
            }
        });
        act_mianmiloginback = (ImageView) findViewById(R.id.act_mianmiloginback);
        act_mianmiloginback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_MianMiLogin.this.onBackPressed();
            }
        });
        //发送验证码
        act_mianmilogin_sendyanzhengma = (TextView) findViewById(R.id.act_mianmilogin_sendyanzhengma);
        act_mianmilogin_sendyanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty phone, then CheckTel format. Only a number that
                // passes both reaches yanzhengma.
                if (act_mianmilogin_zhanghao.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (!new CheckTel().telCheck(act_mianmilogin_zhanghao.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    } else {
                        yanzhengma();
                    }
                }
            }
        });
        //登陆
        act_mianmilogin_login = (Button) findViewById(R.id.act_mianmilogin_login);
        // Login repeats the two phone checks and also requires a non-empty SMS code; the safe-code
        // field plays no part in this step.
        act_mianmilogin_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (act_mianmilogin_zhanghao.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (!new CheckTel().telCheck(act_mianmilogin_zhanghao.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    } else if (act_mianmilogin_yanzhengma.getText().toString().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "手机验证码不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        mianmiLogin();
                    }
                }
            }
        });
    }

    /**
     * Request parameters shared by getsafecode and yanzhengma and mianmiLogin. Each method
     * replaces the map on the UI thread before starting the worker that posts it.
     */
    private Map<String, String> prarm;

    @Override
    protected void onStart() {
        HttpRequest httpRequest = new HttpRequest();
        // onStart runs every time the screen returns to the foreground, so a fresh image is
        // requested each time the network is up. Without a network no request is made.
        if (httpRequest.isNetworkAvailable(this)) {//判断网络是否可用
            getsafecode();
        }
        super.onStart();
    }

    /**
     * 安全码获取
     */
    private void getsafecode() {
        // Empty map: the image-code endpoint is called with no parameters.
        prarm = new HashMap<>();
        new Thread() {
            @Override
            public void run() {
                try {
                    //绝对路径
                    String url = UrlUtil.getImageCodeUrl();
                    HttpRequest httpRequest = new HttpRequest(url);
                    // An exception from the request, the parsing or the checks below lands in the
                    // catch and posts what 0, the generic network toast.
                    String req = httpRequest.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(req, ResultModel.class);
                    // "00" is the success code for every ResultModel reply in this activity; any
                    // other code posts what 9 carrying the server's error message.
                    if (resultModel.getErrorCode().equals("00")) {
                        Object rows = resultModel.getRows();
                        // rows comes back as an untyped object from the first parse, so it is
                        // serialized to JSON again and parsed as SafeCodeModel.
                        SafeCodeModel safeCodeModel = GsonUtils.GsonToBean(gson.toJson(rows), SafeCodeModel.class);
                        // GUID is written on the worker thread, before case 1 puts the matching
                        // image on screen.
                        GUID = safeCodeModel.getGUID();//用于下次发送手机验证码
                        //进行更新UI操作
                        Bundle bundle = new Bundle();
                        // Passing the model through a Bundle requires SafeCodeModel to be
                        // Serializable.
                        bundle.putSerializable("safeCodeModel", safeCodeModel);
                        Message message = new Message();
                        message.setData(bundle);
                        message.what = 1;
                        handler.sendMessage(message);
                    } else {//弹出错误提示
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    //捕获异常
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }

    //发送验证码
    private void yanzhengma() {
        // The phone and safe code are read from the views here on the UI thread, before the worker
        // starts.
        prarm = new HashMap<>();
        prarm.put("tel", act_mianmilogin_zhanghao.getText().toString().trim());
        prarm.put("Guid", GUID);
        prarm.put("SafyCode", act_mianmilogin_safecode.getText().toString().trim());
        prarm.put("tip", "SMSlogin");
        new Thread() {
            @Override
            public void run() {
                try {
                    //绝对路径
                    String url = UrlUtil.getPhoneCodeUrl();
                    HttpRequest httpRequest = new HttpRequest(url);
                    String req = httpRequest.postHttpRequest(prarm);
                    // Logs the raw response at debug level through LogUtil's constructor.
                    new LogUtil("发送短信成功", req, Log.DEBUG);

                    // Success is judged by the raw text containing the word for SMS, 短信, with no
                    // JSON parsing; any other reply posts what 5 with a failure text.
                    if (req.contains("短信")) {
                        //计时器
                        //在handler中进行计时
                        Message message = new Message();
                        message.obj = "发送短信成功";
                        message.what = 4;
                        handler.sendMessage(message);
                    } else {
                        //发送短信失败
                        Message message = new Message();
                        message.obj = "发送短信失败";
                        message.what = 5;
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    //捕获异常
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }

    /**
     * Posts the phone and SMS code; a "00" reply carries the login key in objectData, which flows
     * on to case 2.
     */
    private void mianmiLogin() {
        prarm = new HashMap<>();
        prarm.put("tel", act_mianmilogin_zhanghao.getText().toString().trim());
        prarm.put("code", act_mianmilogin_yanzhengma.getText().toString().trim());
        new Thread() {
            @Override
            public void run() {
                try {
                    //绝对路径
                    String url = UrlUtil.noPwdLoginUrl();
                    HttpRequest httpRequest = new HttpRequest(url);
                    String req = httpRequest.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(req, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", resultModel.getErrorCode());
                        bundle.putString("msg", resultModel.getErrorMsg());
                        // objectData is turned into text with toString(); that string is saved as
                        // cookies and later sent as LoginKey by getMsgNum.
                        bundle.putString("cookies", resultModel.getObjectData().toString());
                        Message message = new Message();
                        message.what = 2;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else  {//弹出错误提示
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    //捕获异常
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }

    /**
     * Built on the UI thread with no Looper argument, so it is bound to the main looper and every
     * case below runs on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes in use: 0 exception, 1 safe-code image, 2 login result, 3 unread count, 4 SMS
            // sent, 5 SMS failed, 7 countdown tick, 9 server error text.
            switch (msg.what) {
                case 0:
                    Toast.makeText(Activity_MianMiLogin.this, "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Bundle bundle = msg.getData();
                    // substring(21) drops the first 21 characters of the image string before
                    // Base64 decoding, so a string shorter than that throws here.
                    SafeCodeModel safeCodeModel = (SafeCodeModel) bundle.getSerializable("safeCodeModel");
                    //安全码转换成图片显示
                    act_mianmilogin_imgsafecode.setImageBitmap(
                            bitMapUtil.base64ToBitmap(safeCodeModel.getImgBase64().substring(21)));
                    break;
                case 2:
                    Bundle bundle1 = msg.getData();
                    if (bundle1.getString("code").equals("00")) {
                        //保存登录cookies和手机号
                        SharedPreferences.Editor edit = mSharedPreferences.edit();
                        edit.putString("cookies", msg.getData().getString("cookies"));
                        edit.putString("phone", act_mianmilogin_zhanghao.getText().toString());
                        edit.commit();
                        // The screen changes only after the unread-count request succeeds. If it
                        // fails, the cookies and phone are already saved, but the user stays here
                        // with a toast.
                        getMsgNum(msg.getData().getString("cookies"));
                    } else {
                        Toast.makeText(getApplicationContext(), msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    //存储信息个数
                    SharedPreferences.Editor edit = mSharedPreferences.edit();
                    // Stores the unread total and then opens MainActivity; finish is not called
                    // here.
                    edit.putInt("msgNum", msg.getData().getInt("total"));
                    edit.commit();
                    //跳转登录
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    break;
                // Starts the countdown; timeLast ignores this if a countdown is already running.
                case 4:
                    //发送短信成功，开始计时
                    timeLast();
                    break;
                case 5:
                    Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 7:
                    // obj is the boxed fulltime, so the text counts "59" down to "1" and the value
                    // "0" ends the countdown.
                    if (!msg.obj.toString().equals("0")) {
                        act_mianmilogin_sendyanzhengma.setText(msg.obj.toString() + "秒后重新发送");
                    } else {
                        // Clearing counting on the UI thread is what lets the next successful send
                        // start a new countdown.
                        counting = false;
                        act_mianmilogin_sendyanzhengma.setText("重新发送");
                        // The send listener set up first stays, so a resend runs its checks again.
                    }
                    break;
                case 9:
                    Toast.makeText(Activity_MianMiLogin.this,msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 查询未读信息的个数
     */
    private void getMsgNum(final String loginkey) {
        // Called from case 2 with the saved login key. It posts what 3 with the total on "00", or
        // what 9 with the server message.
        new Thread() {
            @Override
            public void run() {
                try {
                    // A local map, so this request leaves the shared prarm field alone.
                    Map<String, String> prarm = new HashMap<>();
                    // Asks only for the count of unread messages.
                    prarm.put("IsRead", "false");
                    prarm.put("LoginKey", loginkey);
                    String url = UrlUtil.readMyMessageNumUrl();
                    HttpRequest httpRequest = new HttpRequest(url);
                    String req = httpRequest.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(req, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {
                        int total = resultModel.getTotal();
                        Bundle bundle = new Bundle();
                        bundle.putInt("total", total);
                        Message msg = new Message();
                        msg.what = 3;//跳转的时候保存数据
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 9;
                        msg.obj = resultModel.getErrorMsg();
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    //捕获异常
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }

    /**
     * 控制验证码时间
     */
    private void timeLast() {
        // counting is read and set only on the UI thread, so two success messages in a row start
        // at most one timer thread.
        if (counting) {
            return;
        }
        counting = true;
        // Example: after the reset, the thread sleeps 1 s, drops 60 to 59 and posts 59. After 60
        // such passes it posts 0 and the loop ends.
        fulltime = 60;
        new Thread() {
            @Override
            public void run() {
                while (fulltime > 0) {
                    try {
                        // If sleep is interrupted, that pass skips the decrement and the post, and
                        // the loop sleeps again, so the countdown still finishes.
                        sleep(1000);
                        fulltime--;
                        new LogUtil("系统倒计时====", fulltime + "", Log.DEBUG);
                        Message msg1 = new Message();
                        // The Integer is boxed into obj, and case 7 reads it back through
                        // toString.
                        msg1.obj = fulltime;
                        msg1.what = 7;
                        handler.sendMessage(msg1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                super.run();
            }
        }.start();
    }
}
