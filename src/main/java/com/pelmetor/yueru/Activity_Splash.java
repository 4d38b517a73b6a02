package com.pelmetor.yueru;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.VersionModel;
import com.pelmetor.yueru.guide.Activity_ChuShi;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.HashMap;
import java.util.Map;

public class Activity_Splash extends Activity {
    private VersionModel versionModel;
    private boolean flag;
    private String downloadurl;
    private boolean updata;
    private int msgNum;
    /**
     * 根据网络上的版本信息做更改
     */
    ResultModel resultModel;
    /**
     * 加载本地已存储的用户登录信息
     */
    SharedPreferences sp;
    SharedPreferences loginSp;
    private ImageView beijing;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        beijing=(ImageView)findViewById(R.id.beijing);

        Glide.with(this).load(R.drawable.qidongye).into(beijing);
        ((AppThreadLogin) this.getApplication()).addActivity(this);
        sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        loginSp = getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sp.edit();
        editor2.putString("gengxin", "0");
        editor2.commit();
        if (loginSp.getString("login", "").equals("")) {
            Intent intent = new Intent(getApplicationContext(), Activity_ChuShi.class);
            startActivity(intent);
        }
        else if (sp.getString("cookies", "").equals("")) {
            msgNum = 0;
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("msgNum", msgNum);
            editor.commit();
            boolean isnetwork = HttpRequest.isNetworkAvailable(this);
            if (isnetwork) {
                getWebBanBen();
            } else {
                goHome(true, false, "");
            }

        } else {
            boolean isnetwork = HttpRequest.isNetworkAvailable(this);
            if (isnetwork) {
                getMsgNum();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
        }

    }

    @Override
    protected void onStart() {
        sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        super.onStart();
    }

    /**
     * 跳转到主页面
     */
    private void goHome(boolean flag, boolean updata, String downloadurl) {
        Intent it = new Intent(Activity_Splash.this, MainActivity.class);
        it.putExtra("flag", flag);
        it.putExtra("updata", updata);
        it.putExtra("downloadurl", downloadurl);
        startActivity(it);
    }

    //获取消息数量
    private void getMsgNum() {
        new Thread() {
            @Override
            public void run() {
                try {
                    Map<String, String> prarm = new HashMap<>();
                    Gson gson = new Gson();
                    prarm.put("IsRead", "false");
                    prarm.put("LoginKey", sp.getString("cookies", ""));
                    String url = UrlUtil.readMyMessageNumUrl();
                    HttpRequest httpRequest = new HttpRequest(url);
                    String json = httpRequest.postHttpRequest(prarm);
                    ResultModel resultModel = gson.fromJson(json, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {
                        int msgNum = resultModel.getTotal();
                        Bundle bundle = new Bundle();
                        bundle.putInt("total", msgNum);
                        Message message = new Message();
                        message.what = 1;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("total", 0);
                        Message message = new Message();
                        message.what = 1;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    String msg = String.valueOf(e.getMessage());
                    new LogUtil("错误类型", msg, Log.DEBUG);
                    Message message = new Message();
                    message.what = 0;
                    message.obj = e.getMessage();
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }

    //获取网页上的版本信息
    private void getWebBanBen() {
        new Thread() {
            @Override
            public void run() {
                try {
                    Map<String, String> prarm = new HashMap<>();
                    String url = UrlUtil.getWebVersionUrl();
                    HttpRequest httpRequest = new HttpRequest(url);
                    String json = httpRequest.postHttpRequest(prarm);
                    new LogUtil("版本信息=====", json, Log.DEBUG);
                    Gson gson = new Gson();
                    resultModel = gson.fromJson(json, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {
                        Object entity = resultModel.getObjectData();
                        VersionModel versionModel = gson.fromJson(gson.toJson(entity), VersionModel.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("versionModel", versionModel);
                        Message message = new Message();
                        message.what = 2;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 3;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    String msg = String.valueOf(e.getMessage());
                    new LogUtil("错误类型", msg, Log.DEBUG);
                    Message message = new Message();
                    message.what = 0;
                    message.obj = e.getMessage();
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    new LogUtil("异常输出==", String.valueOf(msg.obj),Log.DEBUG);
                    Intent intent = new Intent(Activity_Splash.this, MainActivity.class);
                    startActivity(intent);
                    break;
                case 1:
                    getWebBanBen();
                    Bundle bundle1 = msg.getData();
                    msgNum = bundle1.getInt("total");
                    SharedPreferences.Editor editor3 = sp.edit();
                    editor3.putInt("msgNum", msgNum);
                    editor3.commit();
                    break;
                case 2:
                    Bundle bundle = msg.getData();
                    versionModel = (VersionModel) bundle.getSerializable("versionModel");
                    flag = versionModel.isNew();
                    updata = versionModel.isUpdate();
                    downloadurl = versionModel.getDownloadUrl();
                    goHome(flag, updata, downloadurl);
                    break;
                case 3:
                    Toast.makeText(Activity_Splash.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    goHome(true, false, "");
                    break;

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
