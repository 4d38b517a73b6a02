/*
 * Lets a logged-in user replace their phone number in three server round trips: fetch an image
 * captcha, request an SMS code, then submit the new number with that code. Each network call runs
 * on its own new Thread and reports back by posting a Message with a numeric what code to the
 * handler field, which updates views on the main thread. The image request returns a GUID that is
 * stored in a field and later sent with the SMS request, so a captcha must load before an SMS code
 * can be requested with a valid id. A confirmed SMS send starts a 60-second countdown on the send
 * label. A successful change overwrites the stored login key and phone in the loginCookies
 * preferences and closes the screen.
 */
package com.pelmetor.yueru.myInfo;

import android.app.Activity;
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

public class Activity_MI_GengGaiShouJiHao extends Activity {
    /**
     * Request parameters shared by the image-code and SMS-code posts. The map stays empty until
     * yanzhengma fills it, so the first image request posts no entries. Every later image request
     * posts whatever entries yanzhengma last put there.
     */
    private Map<String, String> prarm = new HashMap();
    private ImageView act_wangjimima_safeimg;
    private BitMapUtil bitMapUtil = new BitMapUtil();
    /**
     * Seconds left before another SMS send. timeLast resets it to 60 and the countdown thread
     * lowers it once per second; both writes happen while holding the activity's lock.
     */
    private int fulltime = 60;
    /**
     * Identifies the latest countdown. Only the thread started with this value may decrement fulltime.
     */
    private int countdownId;
    /**
     * Captcha id from the last successful image request. It is written on the network thread and
     * sent as Guid with the SMS request, and it stays null until an image request succeeds.
     */
    private String GUID;
    private TextView act_wangjimima_fasong;
    private OneKeyClearEditText act_wangjimima_phone,act_wangjimima_safecode,act_wangjimima_yanzhengma;
    private ImageView act_wangjimimaback;
    private Button act_wangjimima_next;
    /**
     * The loginCookies preferences: the cookies key holds the login key sent with the change
     * request, and it is replaced once the change succeeds.
     */
    private SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mi_genggaishoujihao);
        AppThreadLogin app = (AppThreadLogin) getApplication();
        app.addActivity(this);
        sp = getSharedPreferences("loginCookies", MODE_PRIVATE);

        // initView must run first, because click attaches listeners to the views that initView
        // looks up.
        initView();
        click();
    }

    private void initView(){
        act_wangjimima_phone = (OneKeyClearEditText)findViewById(R.id.act_wangjimima_phone);
        act_wangjimima_safecode = (OneKeyClearEditText)findViewById(R.id.act_wangjimima_safecode);
        act_wangjimima_yanzhengma = (OneKeyClearEditText)findViewById(R.id.act_wangjimima_yanzhengma);
        act_wangjimima_safeimg = (ImageView)findViewById(R.id.act_wangjimima_safeimg);
        act_wangjimima_fasong = (TextView)findViewById(R.id.act_wangjimima_fasong);
        act_wangjimimaback = (ImageView)findViewById(R.id.act_wangjimimaback);
        act_wangjimimaback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        act_wangjimima_next = (Button)findViewById(R.id.act_wangjimima_next);
    }

    private void click(){

        // Tapping the captcha image asks the server for a new one.
        act_wangjimima_safeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpPost();
            }
        });
        // The checks run in order and only the first failing one shows a toast. The SMS request
        // needs a non-empty, well-formed phone and a typed image code; the SMS code field is not
        // checked here.
        act_wangjimima_fasong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (act_wangjimima_phone.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(),"手机号不能为空",Toast.LENGTH_SHORT).show();
                }else if (!new CheckTel().telCheck(act_wangjimima_phone.getText().toString())){
                    Toast.makeText(getApplicationContext(),"手机号格式不正确",Toast.LENGTH_SHORT).show();
                }else if (act_wangjimima_safecode.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(),"验证码不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    yanzhengma();
                }
            }
        });
        // These are the same checks as the send label, plus a non-empty SMS code; only when all
        // pass is the change submitted.
        act_wangjimima_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (act_wangjimima_phone.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(),"手机号不能为空",Toast.LENGTH_SHORT).show();
                }else if (!new CheckTel().telCheck(act_wangjimima_phone.getText().toString())){
                    Toast.makeText(getApplicationContext(),"手机号格式不正确",Toast.LENGTH_SHORT).show();
                }else if (act_wangjimima_safecode.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(),"验证码不能为空",Toast.LENGTH_SHORT).show();
                }else if (act_wangjimima_yanzhengma.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(),"短信验证码不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    //调用更换手机号方法
                    commNewPhone(act_wangjimima_phone.getText().toString(),act_wangjimima_yanzhengma.getText().toString());
                }

            }
        });

    }
    @Override
    protected void onStart() {
        // This runs on every start, including a return from another screen, so a fresh captcha is
        // requested each time. With no network nothing is posted, and the old image stays.
        HttpRequest httpRequest = new HttpRequest();
        if (httpRequest.isNetworkAvailable(this)){
            httpPost();//进入此页面就调用验证码接口
        }
        super.onStart();
    }

    /**
     * Requests a captcha on a worker thread. If errorCode is 00 it stores the GUID and sends what
     * 1 with the SafeCodeModel in the bundle. Any other code sends what 9 with the server's
     * message. Any exception, including a null or unparsable body, sends what 0.
     */
    private void httpPost(){
        new Thread(){
            @Override
            public void run() {
                try {
                    UrlUtil urlUtil = new UrlUtil();
                    String getSafeCodeUrl = urlUtil.getImageCodeUrl();
                    String request = "";
                    HttpRequest httpRequest = new HttpRequest(getSafeCodeUrl);
                    request = httpRequest.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(request,ResultModel.class);

                    if (resultModel.getErrorCode().equals("00")){
                        Object o = resultModel.getRows();
                        // The rows object is serialized back to JSON and parsed again to bind it
                        // to SafeCodeModel.
                        SafeCodeModel safeCodeModel = GsonUtils.GsonToBean(gson.toJson(o),SafeCodeModel.class);
                        // GUID is set before the message is posted, so the id is already stored
                        // when the matching image appears.
                        GUID = safeCodeModel.getGUID();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("safeCodeModel",safeCodeModel);
                        Message message = new Message();
                        message.setData(bundle);
                        message.what = 1;
                        handler.sendMessage(message);
                    }else {
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }

    /*
    * 获取短信验证码方法
    * */
    private void yanzhengma(){
        // The entries are written on the main thread before the worker starts, so the post carries
        // the field values from the moment of the tap. If no captcha has loaded yet, Guid is null.
        prarm.put("tel",act_wangjimima_phone.getText().toString());
        prarm.put("Guid",GUID);
        prarm.put("SafyCode",act_wangjimima_safecode.getText().toString());
        prarm.put("tip","SMSChangeMobile");
        new Thread(){
            @Override
            public void run() {
                try {
                    UrlUtil urlUtil = new UrlUtil();
                    String urlPath = urlUtil.getPhoneCodeUrl();
                    String request = "";
                    HttpRequest httpRequest = new HttpRequest(urlPath);
                    request = httpRequest.postHttpRequest(prarm);
                    new LogUtil("发送短信成功123",request,Log.DEBUG);
                    // Success requires the raw body to equal that text exactly, including its
                    // surrounding quotation marks. Any other body, a JSON object included, sends
                    // what 3.
                    if (request.equals("\"发送短信成功\"")){
                        Message message = new Message();
                        message.what = 2;
                        message.obj = "发送短信成功";
                        handler.sendMessage(message);
                    }else {
                        Message message = new Message();
                        message.what = 3;
                        message.obj = "发送短信失败";
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }

    /*
    * 提交新手机号码方法
    * */
    private void commNewPhone(final String phone, final String code){
        new Thread(){
            @Override
            public void run() {
                try {
                    Map<String,String> prarm = new HashMap<>();
                    prarm.put("NewMobile",phone);
                    prarm.put("Code",code);
                    // If no key is stored, an empty string is sent.
                    prarm.put("LoginKey",sp.getString("cookies",""));
                    UrlUtil urlUtil = new UrlUtil();
                    String urlPath = urlUtil.setNewMobile();
                    String request = "";
                    HttpRequest httpRequest = new HttpRequest(urlPath);
                    request = httpRequest.postHttpRequest(prarm);
                    new LogUtil("提交新手机号返回==",request,Log.DEBUG);

                     Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(request,ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")){
                        Object o = resultModel.getObjectData();

                        Bundle bundle = new Bundle();
                        // A null objectData throws here, and the catch reports it as what 0.
                        bundle.putString("loginkey",o.toString());
                        Message message = new Message();
                        message.what = 5;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }else {
                        Message message = new Message();
                        message.what = 6;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }
                }catch (Exception e){
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }

    /*
    * 60秒后可重新发送
    * */
    private void timeLast(){
        //每次发送后重新开始倒计时
        final int id;
        // Resetting fulltime and taking a new id in one locked step means a countdown already
        // running will see a different countdownId on its next tick and stop. Example: a resend at
        // 30 seconds sets fulltime to 60 and the id from 1 to 2; the first thread breaks, and the
        // second ticks 59, 58 and so on.
        synchronized (this) {
            fulltime = 60;
            id = ++countdownId;
        }
        new Thread(){
            @Override
            public void run() {
                // Each pass sleeps before it decrements, so the first message carries 59 and the
                // sixtieth carries 0, after which the loop exits.
                while (fulltime > 0){
                    try {

                        sleep(1000L);
                        Message me = new Message();
                        // Checking the id and decrementing under one lock keeps an old thread from
                        // decrementing after timeLast has reset the value.
                        synchronized (Activity_MI_GengGaiShouJiHao.this) {
                            if (id != countdownId) break;
                            fulltime -- ;
                            me.obj = fulltime;
                        }
                        new LogUtil("系统倒计时====",me.obj+"",Log.DEBUG);
                        me.what = 4;
                        handler.sendMessage(me);
                    } catch (InterruptedException e) {
                        // An interrupt only prints a trace; the loop continues and ticks again
                        // while fulltime is above 0.
                        e.printStackTrace();
                    }
                }
                super.run();
            }
        }.start();
    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread. Every
     * view and preference update from the worker threads happens here, chosen by what.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:     //网络异常
                    Toast.makeText(getApplicationContext(),"网络连接异常，请稍候再试",Toast.LENGTH_SHORT).show();
                    break;
                case 1:     //获取验证码成功
                    SafeCodeModel safeCodeModel = (SafeCodeModel) msg.getData().getSerializable("safeCodeModel");
                    // The first 21 characters of the image string are skipped, and the rest is
                    // decoded from Base64 into the shown bitmap.
                    act_wangjimima_safeimg.setImageBitmap(bitMapUtil.base64ToBitmap(safeCodeModel.getImgBase64().substring(21)));
                    break;
                case 2://发送短信成功
                    // The countdown starts only after the server confirms the SMS was sent.
                    timeLast();
                    break;
                case 3: //发送短信失败
                    Toast.makeText(getApplicationContext(),msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    break;
                case 4: //倒计时
                    // obj holds the Integer sent by the countdown thread. When it reads 0 as text,
                    // the label switches back to a resend prompt.
                    if (!msg.obj.toString().equals("0")){
                        act_wangjimima_fasong.setText(msg.obj.toString()+"秒后重新发送");
                    }else {
                        act_wangjimima_fasong.setText("重新发送");
                        // The send listener set up first stays, so a resend runs its checks again.
                    }
                    break;
                case 5: //更换手机号成功，执行方法
                    //将loginkey覆盖旧的login.key
                    String loginkey = msg.getData().getString("loginkey","");
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("cookies",loginkey);   //更换手机号的loginkey
                    editor.putString("phone",act_wangjimima_phone.getText().toString());   //手机号
                    // commit writes synchronously, so both values are stored before finish closes
                    // the activity.
                    editor.commit();
                    Toast.makeText(Activity_MI_GengGaiShouJiHao.this,"修改成功",Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 6:   //更换手机号失败，执行方法
                    Toast.makeText(Activity_MI_GengGaiShouJiHao.this,msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    break;
                case 9://返回错误信息
                    Toast.makeText(getApplicationContext(),msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
