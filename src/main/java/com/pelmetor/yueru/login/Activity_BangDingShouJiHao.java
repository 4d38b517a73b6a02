/*
 * Binds a phone number to the account identity passed in the Intent as openid, unionid and
 * typecode. onStart fetches an image code and its GUID; sending an SMS code posts the phone, image
 * code and GUID, and success starts a 60-second resend countdown. Binding posts the phone, SMS
 * code and identity; on "00" the returned login key is saved as "cookies", the unread-message
 * count is fetched and saved as "msgNum", and MainActivity opens. Every network call runs on a new
 * thread that reports back only by posting numbered messages to handler, which does all the UI
 * work on the main thread.
 */
package com.pelmetor.yueru.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
import com.pelmetor.yueru.util.UrlUtil;

import java.util.HashMap;
import java.util.Map;

public class Activity_BangDingShouJiHao extends Activity implements View.OnClickListener {

    //声明控件
    private ImageView act_sanfangbangding_back, act_sanfangbangding_imgsafecode;
    private EditText act_sanfangbangding_phone, act_sanfangbangding_safecode, act_sanfangbangding_yanzhengma;
    private Button act_sanfangbangding_bangding;
    private TextView act_sanfangbangding_sendyanzhengma;
    /**
     * The "loginCookies" preferences, opened in onCreate before any handler case that writes to
     * them can run.
     */
    SharedPreferences mSharedPreferences;

    /**
     * Set by the image-code thread and sent by yanzhengma; it stays null until the first image
     * code arrives.
     */
    private String GUID;

    //openid、unionid、logintype用于绑定
    private String openid, typecode,unionid;

    //声明工具类
    private BitMapUtil bitMapUtil = new BitMapUtil();
    /**
     * Resend countdown in seconds. It is set to 60 before each countdown starts and is then
     * decremented and tested only on the countdown thread.
     */
    private int fulltime = 60;

    /**
     * Holds the last countdown thread so timeLast can tell whether one is still running.
     */
    private Thread countdownThread;

    //等待手机验证码发送所消耗的时间
    private void timeLast() {
        // Skips starting a second countdown while one is alive, for example if a resend succeeds
        // again mid-countdown.
        if (countdownThread != null && countdownThread.isAlive()) {
            return;
        }
        fulltime = 60;
        Thread t = new Thread() {
            @Override
            public void run() {
                // Starting from 60 the loop posts 59, 58 and so on down to 0, one message each
                // second, 60 in all, the last carrying 0.
                while (fulltime > 0) {
                    try {
                        sleep(1000);
                        fulltime--;
                        Message me = new Message();
                        me.obj = fulltime;
                        me.what = 6;
                        handler.sendMessage(me);
                    } catch (InterruptedException e) {
                        // An interrupt posts the network-error toast, and the loop then carries on
                        // because fulltime is unchanged.
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                        e.printStackTrace();
                    }
                }
                super.run();
            }
        };
        t.start();
        countdownThread = t;
    }

    /**
     * Built during construction on the main thread, so this Handler runs handleMessage on the main
     * looper, where views may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(Activity_BangDingShouJiHao.this, "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Bundle bundle = msg.getData();
                    SafeCodeModel safeCodeModel = (SafeCodeModel) bundle.getSerializable("safeCodeModel");
                    Log.i("注册返回数据===", safeCodeModel.getImgBase64().substring(21));
                    // A fixed 21-character prefix is cut from the base64 text before it is decoded
                    // into the image.
                    act_sanfangbangding_imgsafecode.setImageBitmap(bitMapUtil.base64ToBitmap(safeCodeModel.getImgBase64().substring(21)));
                    break;
                case 2:
                    // "00" is the success code used by every request in this class.
                    if (msg.getData().getString("message").equals("00")) {
                        //获取到cookies，将cookies存入sp中
                        SharedPreferences.Editor editor = mSharedPreferences.edit();
                        // The key is stored before getMsgNum runs, and getMsgNum is passed the
                        // same value directly.
                        editor.putString("cookies", msg.getData().getString("loginkey"));
                        //提交修改
                        editor.commit();
                        getMsgNum(msg.getData().getString("loginkey"));
                    } else {
                        Toast.makeText(getApplicationContext(), (Integer) msg.getData().get("message"), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    SharedPreferences.Editor editor = mSharedPreferences.edit();
                    editor.putInt("msgNum", msg.getData().getInt("total"));
                    //提交修改
                    editor.commit();
                    // MainActivity is started without finishing this activity, so it remains on
                    // the back stack.
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    Activity_BangDingShouJiHao.this.startActivity(intent);
                    break;
                case 4:
                    //开始倒计时
                    timeLast();
                    break;
                case 5:
                    // Shows the raw server response from a failed SMS request.
                    Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    // A tick of "0" ends the countdown. The listener is then replaced with one
                    // that hands the click to onClick, so a later resend runs the phone and
                    // image-code checks first.
                    if (!msg.obj.toString().equals("0")) {
                        act_sanfangbangding_sendyanzhengma.setText(msg.obj.toString() + "秒后重新发送");
                    } else {
                        act_sanfangbangding_sendyanzhengma.setText("重新发送");
                        act_sanfangbangding_sendyanzhengma.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Activity_BangDingShouJiHao.this.onClick(v);
                            }
                        });
                    }
                    break;
                case 9:
                    // Shows the errorMsg the server returned with a non-"00" code.
                    Toast.makeText(Activity_BangDingShouJiHao.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sanfangbangding);
        AppThreadLogin app = (AppThreadLogin) getApplication();
        app.addActivity(this);
        openid = getIntent().getStringExtra("openid");
        // A missing "typecode" extra defaults to 0 and is sent as the string "0".
        typecode = String.valueOf(getIntent().getIntExtra("typecode", 0));
        unionid = getIntent().getStringExtra("unionid");
        mSharedPreferences = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        initView();
    }

    /**
     * 初始化各控件
     */
    private void initView() {
        act_sanfangbangding_back = (ImageView) findViewById(R.id.act_sanfangbangding_back);
        act_sanfangbangding_back.setOnClickListener(this);
        act_sanfangbangding_imgsafecode = (ImageView) findViewById(R.id.act_sanfangbangding_imgsafecode);
        act_sanfangbangding_imgsafecode.setOnClickListener(this);
        act_sanfangbangding_phone = (EditText) findViewById(R.id.act_sanfangbangding_phone);
        act_sanfangbangding_safecode = (EditText) findViewById(R.id.act_sanfangbangding_safecode);
        act_sanfangbangding_yanzhengma = (EditText) findViewById(R.id.act_sanfangbangding_yanzhengma);
        act_sanfangbangding_bangding = (Button) findViewById(R.id.act_sanfangbangding_bangding);
        act_sanfangbangding_bangding.setOnClickListener(this);
        act_sanfangbangding_sendyanzhengma = (TextView) findViewById(R.id.act_sanfangbangding_sendyanzhengma);
        act_sanfangbangding_sendyanzhengma.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        // onStart runs on each return to the foreground, so a fresh image code and GUID replace
        // the old ones every time.
        getsafecode();
        super.onStart();
    }

    /**
     * 获取验证码
     */
    private void getsafecode() {
        // The image-code request is posted with no parameters.
        final Map<String, String> prarm = new HashMap<String, String>();
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    UrlUtil urlUtil = new UrlUtil();
                    String url = urlUtil.getImageCodeUrl();
                    HttpRequest hr = new HttpRequest(url);
                    String response = hr.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    //第一层解析，渠道返回值中的errorcode和rows字段
                    ResultModel result = gson.fromJson(response, ResultModel.class);
                    if (result.getErrorCode().equals("00")) {
                        Object row = result.getRows();
                        //第二层解析，取出rows字段中的数据字典的对象
                        SafeCodeModel safeCodeModel = GsonUtils.GsonToBean(gson.toJson(row), SafeCodeModel.class);
                        // GUID is written on this background thread before the image is posted for
                        // display.
                        GUID = safeCodeModel.getGUID();
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("safeCodeModel", safeCodeModel);
                        Message mMessage = new Message();
                        mMessage.setData(mBundle);
                        mMessage.what = 1;
                        handler.sendMessage(mMessage);
                    } else {
                        Message message = new Message();
                        message.what = 9;
                        message.obj = result.getErrorMsg();
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // Any failure, whether network or parsing, ends in message 0 and the
                    // network-error toast.
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        };
        t.start();
    }

    /**
     * 获取手机验证码
     */
    private void yanzhengma() {
        final Map<String, String> prarm = new HashMap<String, String>();
        // Field values are read on the main thread before the request thread starts, so later
        // edits do not affect this request.
        prarm.put("tel", act_sanfangbangding_phone.getText().toString().trim());
        prarm.put("Guid", GUID);
        prarm.put("SafyCode", act_sanfangbangding_safecode.getText().toString().trim());
        // A fixed "tip" value is sent with every SMS request.
        prarm.put("tip", "SMSlogin");
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    UrlUtil urlUtil = new UrlUtil();
                    final String url = urlUtil.getPhoneCodeUrl();
                    HttpRequest hr = new HttpRequest(url);
                    String response = hr.postHttpRequest(prarm);
                    // Success is judged only by whether the response text contains "短信"; this
                    // response is never parsed as JSON.
                    if (response.contains("短信")) {
                        Message message = new Message();
                        message.what = 4;
                        message.obj = "发送短信成功";
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 5;
                        message.obj = response;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        };
        t.start();
    }

    /**
     * 绑定
     */
    private void bangding() {
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    final Map<String, String> prarm = new HashMap<String, String>();
                    // Here the inputs are read when the worker thread runs, not when bangding is
                    // called.
                    prarm.put("tel", act_sanfangbangding_phone.getText().toString().trim());
                    prarm.put("code", act_sanfangbangding_yanzhengma.getText().toString().trim());
                    prarm.put("OpenID", openid);
                    prarm.put("UnionID", unionid);
                    prarm.put("LoginType", typecode);
                    UrlUtil urlUtil = new UrlUtil();
                    String url = urlUtil.getSanFangBangDingUrl();
                    HttpRequest hr = new HttpRequest(url);
                    String response = hr.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    new LogUtil("绑定返回数据===", response, Log.DEBUG);
                    ResultModel result = gson.fromJson(response, ResultModel.class);
                    if (result.getErrorCode().equals("00")) {
                        String  errorCode = result.getErrorCode();
                        Object  cookiess = result.getObjectData();
                        // String.valueOf turns a null ObjectData into the text "null", which would
                        // then be saved as the cookie.
                        String mCookiess = String.valueOf(cookiess);
                        Message message = new Message();
                        message.what = 2;
                        Bundle bundle = new Bundle();
                        bundle.putString("loginkey", mCookiess);
                        // Only the "00" branch reaches here, so the "message" checked by handler
                        // case 2 is always "00" on this path.
                        bundle.putString("message", errorCode);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 9;
                        message.obj = result.getErrorMsg();
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        };
        t.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_sanfangbangding_back:
                onBackPressed();
                break;

            case R.id.act_sanfangbangding_imgsafecode:
                getsafecode();
                break;

            case R.id.act_sanfangbangding_sendyanzhengma:
                // Resending requires, in order, a non-empty phone, a phone format that CheckTel
                // accepts and a non-empty image code.
                if (act_sanfangbangding_phone.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    CheckTel ct = new CheckTel();
                    if (ct.telCheck(act_sanfangbangding_phone.getText().toString())) {
                        if (act_sanfangbangding_safecode.getText().toString().isEmpty()) {
                            Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                        } else {
                            yanzhengma();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "手机号格式不对", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.act_sanfangbangding_bangding:
                // Binding checks the same inputs as sending plus the SMS code; the image code is
                // checked here though bangding does not send it.
                if (act_sanfangbangding_phone.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    CheckTel ct = new CheckTel();
                    if (ct.telCheck(act_sanfangbangding_phone.getText().toString())) {
                        if (act_sanfangbangding_safecode.getText().toString().isEmpty()) {
                            Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                        } else {
                            if (act_sanfangbangding_yanzhengma.getText().toString().isEmpty()) {
                                Toast.makeText(getApplicationContext(), "请输入手机验证码", Toast.LENGTH_SHORT).show();
                            } else {
                                bangding();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "手机号格式不对", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取用户未读信息的数量，并利用消息机制给出返回值
     */
    private void getMsgNum(final String loginKey) {
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    final Map<String, String> prarm = new HashMap<String, String>();
                    // Asks for the number of unread messages only.
                    prarm.put("IsRead", "false");
                    prarm.put("LoginKey", loginKey);
                    UrlUtil urlUtil = new UrlUtil();
                    final String url = urlUtil.readMyMessageNumUrl();
                    HttpRequest hr = new HttpRequest(url);
                    String response = hr.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    ResultModel result = gson.fromJson(response, ResultModel.class);
                    if (result.getErrorCode().equals("00")) {
                        // The total field of the result envelope carries the unread count.
                        int total = result.getTotal();
                        Bundle bundle = new Bundle();
                        bundle.putInt("total", total);
                        Message message = new Message();
                        message.what = 3;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 9;
                        message.obj = result.getErrorMsg();
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        };
        t.start();
    }
}
