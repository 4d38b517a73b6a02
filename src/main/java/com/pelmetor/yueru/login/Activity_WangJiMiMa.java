/*
 * Runs the first step of a forgotten-password flow. It shows an image code from the server, sends
 * an SMS code to the entered phone, and passes the phone and SMS code on to
 * Activity_TianXieYanZhengMa. onStart and clicks on the image fetch a new image code in httpPost,
 * which also records the GUID that yanzhengma later sends with the typed image code. Each request
 * and the resend countdown run on background threads that report to handler by what code. A
 * successful send (2) starts timeLast, whose ticks (4) rewrite the send label, and counting keeps
 * only one countdown running at a time.
 */
package com.pelmetor.yueru.login;

import android.app.Activity;
import android.content.Intent;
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

/**忘记密码一*/
public class Activity_WangJiMiMa extends Activity {
    /**
     * The first field holds the typed image code and the second the SMS code.
     */
    private OneKeyClearEditText act_wangjimima_safecode,act_wangjimima_yanzhengma;
    /**
     * The image-code request and the SMS request both post the map held here. After a send, later image
     * refreshes also carry the tel, Guid, SafyCode and tip keys.
     */
    private volatile Map<String,String> prarm=new HashMap<String, String>();
    private ImageView act_wangjimimaback,act_wangjimima_safeimg;
    private Button act_wangjimima_next;
    private BitMapUtil bitMapUtil=new BitMapUtil();
    /**
     * Seconds left before a resend. timeLast sets it to 60 when a countdown starts and lowers it
     * to 0.
     */
    private int fulltime=60;
    /**
     * True while a countdown thread runs. timeLast sets it and handler clears it when the tick
     * reaches 0, both on the UI thread.
     */
    private boolean counting;
    /**
     * Identifier of the image code last shown. httpPost sets it on its worker thread, it stays
     * null until a fetch succeeds, and yanzhengma sends whatever value it holds.
     */
    private String GUID;
    private TextView act_wangjimima_fasong;
    private OneKeyClearEditText act_wangjimima_phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wangjimima);
        AppThreadLogin app = ((AppThreadLogin) getApplication());
        app.addActivity(this);
        initView();

    }

    private void initView(){
        act_wangjimima_phone=(OneKeyClearEditText)findViewById(R.id.act_wangjimima_phone);
        act_wangjimima_safecode=(OneKeyClearEditText)findViewById(R.id.act_wangjimima_safecode);
        act_wangjimima_yanzhengma=(OneKeyClearEditText)findViewById(R.id.act_wangjimima_yanzhengma);
        act_wangjimima_safeimg=(ImageView)findViewById(R.id.act_wangjimima_safeimg);//换图片验证码
        act_wangjimima_safeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpPost();
            }
        });
        act_wangjimima_fasong=(TextView)findViewById(R.id.act_wangjimima_fasong);//发送验证码
        act_wangjimima_fasong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure, so only one toast shows.
                // The SMS field is not needed to send.
                if (act_wangjimima_phone.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if(!new CheckTel().telCheck(act_wangjimima_phone.getText().toString())){//检测电话号码是否正确
                    Toast.makeText(getApplicationContext(),"手机号格式不正确",Toast.LENGTH_SHORT).show();
                } else if (act_wangjimima_safecode.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(),"验证码不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    yanzhengma();
                }
            }
        });
        act_wangjimimaback=(ImageView)findViewById(R.id.act_wangjimimaback);//返回
        act_wangjimimaback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        act_wangjimima_next=(Button)findViewById(R.id.act_wangjimima_next);//下一步
        act_wangjimima_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same checks as the send button plus a non-empty SMS code. Whether an SMS was
                // sent or the code is right is decided by the next screen's reset request.
                if (act_wangjimima_phone.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if(!new CheckTel().telCheck(act_wangjimima_phone.getText().toString())){//检测电话号码是否正确
                    Toast.makeText(getApplicationContext(),"手机号格式不正确",Toast.LENGTH_SHORT).show();
                } else if (act_wangjimima_safecode.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(),"验证码不能为空",Toast.LENGTH_SHORT).show();
                } else if (act_wangjimima_yanzhengma.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(),"短信验证码不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent=new Intent(getApplicationContext(),Activity_TianXieYanZhengMa.class);
                    new LogUtil("忘记密码的参数2====", "***" + act_wangjimima_phone.getText().toString().trim(), Log.DEBUG);
                    // The SMS code is passed untrimmed and the phone trimmed. The next screen
                    // sends them as code and tel.
                    intent.putExtra("code",act_wangjimima_yanzhengma.getText().toString());
                    intent.putExtra("tel", act_wangjimima_phone.getText().toString().trim());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        // onStart runs each time the activity becomes visible, so coming back from the next screen
        // also loads a new image code. With no network nothing is fetched and no toast appears.
        HttpRequest httpRequest=new HttpRequest();
        if (httpRequest.isNetworkAvailable(Activity_WangJiMiMa.this)){
            httpPost();
        }
        super.onStart();
    }

    private void httpPost(){
        new Thread(){
            @Override
            public void run() {
                try{
                    //发送请求
                    String path= new UrlUtil().getImageCodeUrl();
                    HttpRequest httpRequest=new HttpRequest(path);
                    String pr=httpRequest.postHttpRequest(prarm);
                    Gson gson=new Gson();
                    // An empty body gives a null model, so getErrorCode throws and the catch posts
                    // code 0.
                    ResultModel resultModel= gson.fromJson(pr, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")){
                        Object rows=resultModel.getRows();
                        // rows is an untyped object, so it is written back to JSON and read again
                        // as a SafeCodeModel.
                        SafeCodeModel safeCodeModel= GsonUtils.GsonToBean(gson.toJson(rows), SafeCodeModel.class);
                        // Written here on the worker thread and read later on the UI thread by
                        // yanzhengma.
                        GUID=safeCodeModel.getGUID();
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("safeCodeModel",safeCodeModel);
                        Message msg=new Message();
                        msg.setData(bundle);
                        msg.what=1;
                        handler.sendMessage(msg);
                    }else{
                        Message msg=new Message();
                        msg.what=9;
                        msg.obj=resultModel.getErrorMsg();
                        handler.sendMessage(msg);
                    }
                }catch(Exception e){
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message msg=new Message();
                    msg.what=0;
                    handler.sendMessage(msg);
                }
                super.run();
            }
        }.start();
    }
    private void yanzhengma(){//发送验证码
        // Copies the current map, adds the send keys, and only then swaps the volatile reference.
        // Threads that read prarm therefore see either the old map or the finished new one, never
        // a half-filled one.
        Map<String,String> next=new HashMap<String, String>(prarm);
        next.put("tel",act_wangjimima_phone.getText().toString());
        // Null if no image code has loaded yet.
        next.put("Guid",GUID);
        next.put("SafyCode",act_wangjimima_safecode.getText().toString());
        next.put("tip","SMSRetrievePwd");
        prarm=next;
        new Thread(){
            @Override
            public void run() {
                try{
                    String path = new UrlUtil().getPhoneCodeUrl();
                    HttpRequest http2=new HttpRequest(path);
                    String prs=http2.postHttpRequest(prarm);
                    new LogUtil("发送短信成功123", prs,Log.DEBUG);
                    // The reply is compared as raw text, JSON quotes included. Any other body,
                    // even the same words without quotes, takes the failure branch with code 3.
                    if (prs.equals("\"发送短信成功\"")){
                        Message msg1=new Message();
                        msg1.what=2;
                        msg1.obj="发送短信成功";
                        handler.sendMessage(msg1);
                    }else{
                        Message msg1=new Message();
                        msg1.what=3;
                        msg1.obj="发送短信失败";
                        handler.sendMessage(msg1);
                    }
                }catch(Exception e){
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message msg=new Message();
                    msg.what=0;
                    handler.sendMessage(msg);
                }
                super.run();
            }
        }.start();
    }
    private void timeLast(){//倒计时一分钟时间
        // A second successful send during a countdown starts no second thread. The send label
        // stays clickable, though, so a click during the countdown still requests a new SMS.
        if (counting){
            return;
        }
        counting=true;
        // Reset before the thread starts, so each new countdown begins at 60 again.
        fulltime=60;
        new Thread(){
            @Override
            public void run() {
                // One tick per second. After the first sleep fulltime is 59 and the label reads
                // "59秒后重新发送". The 60th tick posts 0, which ends the loop and lets handler restore
                // the label.
                while (fulltime>0){
                    try {
                        Thread.sleep(1000);
                        fulltime--;
                        new LogUtil("系统倒计时====","" + fulltime,Log.DEBUG);
                        Message me = new Message();
                        me.obj = fulltime;
                        me.what = 4;
                        handler.sendMessage(me);
                    }catch(InterruptedException e){
                        e.printStackTrace();
                    }
                }
                super.run();
            }
        }.start();
    }
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(Activity_WangJiMiMa.this, "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Bundle bundle=msg.getData();
                    SafeCodeModel safeCodeModel=(SafeCodeModel)bundle.getSerializable("safeCodeModel");
                    // Drops the first 21 characters of imgBase64, decodes the rest as Base64 and
                    // shows the resulting bitmap.
                    act_wangjimima_safeimg.setImageBitmap(bitMapUtil.base64ToBitmap(safeCodeModel.getImgBase64().substring(21)));//图片解码
                    break;
                case 2:
                    timeLast();
                    break;
                case 3:
                    // Shows the fixed failure text that yanzhengma attached, not the server's
                    // reply.
                    Toast.makeText(getApplicationContext(),msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    // obj is the Integer posted by timeLast, compared through its text form.
                    if (!msg.obj.toString().equals("0")) {
                        act_wangjimima_fasong.setText(msg.obj.toString()+"秒后重新发送");
                    } else {
                        act_wangjimima_fasong.setText("重新发送");
                        // Clearing counting here lets the next successful send start a new
                        // countdown.
                        counting=false;
                        // The send listener set up first stays, so a resend runs its checks again.
                    }
                    break;
                case 9://操作失败
                    Toast.makeText(Activity_WangJiMiMa.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
