/*
 * Sets a new password for a phone number and then logs in with it, using the code and tel passed
 * in the launching Intent. The button compares the two password fields and then starts findmima.
 * Each network step runs on its own thread and reports back to handler with a what code, and
 * handler starts the next step: 1 leads to login, 2 saves the session and calls getMsgNum, and 3
 * saves the unread count and opens MainActivity. Code 9 shows the server's error text and code 0
 * shows a network-error toast; either one ends the chain. findmima and login share the prarm
 * field, and each replaces it before use.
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
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.OneKeyClearEditText;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.HashMap;
import java.util.Map;

/**填写验证码*/
public class Activity_TianXieYanZhengMa extends Activity {
    private OneKeyClearEditText act_shezhimima_mima,act_shezhimima_mima1;
    private Button act_yanzhengma_xiugai;
    private ImageView act_yanzhengmaback;
    /**
     * Tag holds the error code from a successful reset and ErrorCode holds the login result
     * checked in handler. code and tel come from the Intent and are sent with both the reset and
     * the login.
     */
    private String Tag,ErrorCode,code,tel;
    private Map<String, String> prarm;
    private SharedPreferences mSharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yanzhengma);
        AppThreadLogin app = ((AppThreadLogin) getApplication());
        app.addActivity(this);
        // The same preferences file receives cookies, phone and msgNum as the login and count
        // requests succeed.
        mSharedPreferences=getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        // getStringExtra gives null when an extra is absent, and that null is put into the request
        // maps as it is.
        code=this.getIntent().getStringExtra("code");
        tel=this.getIntent().getStringExtra("tel");
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void initView(){
        act_yanzhengmaback=(ImageView)findViewById(R.id.act_yanzhengmaback);//返回
        act_yanzhengmaback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        act_shezhimima_mima=(OneKeyClearEditText)findViewById(R.id.act_shezhimima_mima);
        act_shezhimima_mima1=(OneKeyClearEditText)findViewById(R.id.act_shezhimima_mima1);
        act_yanzhengma_xiugai=(Button)findViewById(R.id.act_yanzhengma_xiugai);//修改密码
        act_yanzhengma_xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The untrimmed texts are compared, but findmima sends the trimmed first field, so
                // "abc " and "abc " match and "abc" is sent. Two empty fields are also equal and
                // still start the reset.
                if (act_shezhimima_mima.getText().toString().equals(act_shezhimima_mima1.getText().toString())){
                    findmima();
                }else {
                    Toast.makeText(getApplicationContext(),"两次输的密码不一样",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void findmima(){
        // The map is built on the UI thread before the worker starts, so the thread reads a filled
        // map.
        prarm=new HashMap<String, String>();
        prarm.put("tel",tel);
        prarm.put("code",code);
        prarm.put("newpassword", act_shezhimima_mima.getText().toString().trim());
        new Thread(){
            @Override
            public void run() {
                try{
                    String path = new UrlUtil().retrievePwdUrl();
                    HttpRequest http=new HttpRequest(path);
                    String pr = http.postHttpRequest(prarm);
                    new LogUtil("修改密码返回====", pr, Log.DEBUG);
                    Gson gson=new Gson();
                    // Gson gives a null model for an empty body, so getErrorCode then throws and
                    // the catch posts code 0.
                    ResultModel resultModel= gson.fromJson(pr, ResultModel.class);
                    // Only "00" counts as success. Any other code shows the server's message
                    // through code 9.
                    if (resultModel.getErrorCode().equals("00")){
                        Tag=resultModel.getErrorCode();
                        Message msg=new Message();
                        msg.what=1;
                        msg.obj=Tag;
                        handler.sendMessage(msg);
                    }else{
                        Message msg=new Message();
                        msg.what=9;
                        msg.obj=resultModel.getErrorMsg();
                        handler.sendMessage(msg);
                    }
                }catch (Exception e){
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message msg=new Message();
                    msg.what=0;
                    handler.sendMessage(msg);
                }
                super.run();
            }
        }.start();
    }
    private void login(){
        new Thread(){
            @Override
            public void run() {
                try {
                    String url = new UrlUtil().pwdLoginUrl();
                    HttpRequest httpRequest=new HttpRequest(url);
                    //存放传输参数
                    prarm=new HashMap<String, String>();
                    // login replaces the shared map that findmima filled. It runs only after
                    // findmima's reply has been handled, so the reset request has already gone
                    // out.
                    prarm.put("tel",tel);
                    // Logs in with the new password read again from the first field, trimmed the
                    // same way as in findmima.
                    prarm.put("password", act_shezhimima_mima.getText().toString().trim());

                    String successMsg=httpRequest.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(successMsg, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {
                        Object loginKey = resultModel.getObjectData();
                        Bundle bundle = new Bundle();
                        // String.valueOf turns a null objectData into the text "null", and that
                        // text is what handler would store as the cookie.
                        bundle.putString("cookies", String.valueOf(loginKey));
                        bundle.putSerializable("resultModel", resultModel);
                        Message msg = new Message();
                        msg.what = 2;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 9;
                        msg.obj = resultModel.getErrorMsg();
                        handler.sendMessage(msg);
                    }
                }catch(Exception e){
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
                super.run();
            }
        }.start();
    }
    /**
     * Asks for the message count with IsRead=false. A failure here posts the network error, and
     * MainActivity is never opened.
     */
    private void getMsgNum(String loginkey){//消息数量
        new Thread() {
            @Override
            public void run() {
                // This local map shadows the field, so the count request leaves prarm untouched.
                Map<String, String> prarm = new HashMap<String, String>();
                prarm.put("IsRead", "false");
                prarm.put("LoginKey", loginkey);
                try {
                    String path=new UrlUtil().readMyMessageNumUrl();
                    HttpRequest httpRequest = new HttpRequest(path);
                    String pr = httpRequest.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(pr, ResultModel.class);
                    int tatal = resultModel.getTotal();
                    Bundle bundle = new Bundle();
                    // The count travels in the Bundle instead of msg.obj, and handler reads it
                    // back under the same "total" key.
                    bundle.putInt("total", tatal);
                    Message message = new Message();
                    message.what = 3;
                    message.setData(bundle);
                    handler.sendMessage(message);
                }catch (Exception e){
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }
    /**
     * The activity creates this handler on the UI thread, so the no-argument constructor binds it
     * to the main looper. Every case below therefore runs where views and toasts may be used.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(Activity_TianXieYanZhengMa.this, "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Starts login with the new password when the posted reset code is "00".
                    if (msg.obj.toString().equals("00")) {
                        login();
                    }else{
                        Toast.makeText(getApplicationContext(),"修改失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2://登录成功后的处理
                    Bundle bundle=msg.getData();
                    ResultModel resultModel=(ResultModel)bundle.getSerializable("resultModel");
                    ErrorCode=resultModel.getErrorCode();
                    if(ErrorCode.equals("00")){
                        SharedPreferences.Editor editor=mSharedPreferences.edit();
                        editor.putString("cookies",msg.getData().getString("cookies"));
                        editor.putString("phone",tel);
                        // commit writes synchronously, so cookies and phone are stored before the
                        // count request starts.
                        editor.commit();
                        // The LoginKey for the count request is the same cookie text that was just
                        // saved.
                        getMsgNum(msg.getData().getString("cookies"));

                    }else{
                        Toast.makeText(getApplicationContext(), "密码或帐号错误", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    // This is the last step of the chain: the unread count is stored under msgNum
                    // and committed before MainActivity is started.
                    SharedPreferences.Editor editor=mSharedPreferences.edit();
                    editor.putInt("msgNum",msg.getData().getInt("total"));
                    editor.commit();
                    Intent startMain=new Intent(Activity_TianXieYanZhengMa.this,MainActivity.class);
                    startActivity(startMain);
                    break;
                case 9:
                    Toast.makeText(Activity_TianXieYanZhengMa.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
