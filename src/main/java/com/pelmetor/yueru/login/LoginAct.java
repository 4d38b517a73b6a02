/*
 * Login screen that signs a user in either with phone and password or through QQ or WeChat
 * authorization via UMShareAPI, and links out to password recovery, password-free login and
 * registration. Password login posts the credentials and, on success, stores the returned sign id
 * and the phone, sets the JPush alias, posts an EmptyEvent and finishes. Third-party login first
 * fetches the platform profile, saves nickname and avatar, then posts it to the server. A flagged
 * reply stores the sign id and fetches customer info for the phone before finishing; an unflagged
 * reply opens BindMobileAct.
 */
package com.pelmetor.yueru.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.fenbevio.tools.AppManager;
import com.fenbevio.tools.utils.MyToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.KeHuInfoModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.event.EmptyEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MD5Util;
import com.pelmetor.yueru.util.OneKeyClearEditText;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 登陆界面
 */
public class LoginAct extends BaseActivity implements View.OnClickListener {

    /**
     * These views are found in initViews. onClick compares loginButton, weixinLoginImage and
     * qqLoginImage by reference, so they must be assigned before any click arrives.
     */
    private Button loginButton;
    OneKeyClearEditText accountEdit;
    private OneKeyClearEditText passwordEdit;
    private TextView forgetPwdText;
    private TextView freePwdLoginText;
    private TextView registerText;
    private ImageView qqLoginImage;
    private ImageView weixinLoginImage;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_login);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("登录");
        AppManager.getInstance().addActivity(this);
        shareApi = UMShareAPI.get(this);
        initViews();
    }

    // 三方授权后得到的用户信息
    String openId;
    String unionId;
    String nickName;
    String headImgUrl;
    String address;
    String sex;
    /**
     * Set to 2 on a QQ tap and 5 on a WeChat tap. It is read when thirdPartyLogin builds its
     * request and again, later, when its callback opens BindMobileAct, so a second tap before the
     * reply arrives changes the value passed to the binding screen.
     */
    int loginType;//登录方式类型码

    /**
     * Looks up every view by id and routes the six clickable ones to onClick; the two edit fields
     * get no listener because they are only read when the login button is tapped.
     */
    private void initViews() {
        loginButton = (Button) findViewById(R.id.act_login_login);
        accountEdit = (OneKeyClearEditText) findViewById(R.id.act_login_zhanghao);
        passwordEdit = (OneKeyClearEditText) findViewById(R.id.act_login_mima);
        forgetPwdText = (TextView) findViewById(R.id.act_login_wangjimima);
        forgetPwdText.setOnClickListener(this);
        freePwdLoginText = (TextView) findViewById(R.id.act_login_mianmimadenglu);
        freePwdLoginText.setOnClickListener(this);
        registerText = (TextView) findViewById(R.id.act_login_zuce);
        registerText.setOnClickListener(this);
        qqLoginImage = (ImageView) findViewById(R.id.act_login_qqlogin);
        weixinLoginImage = (ImageView) findViewById(R.id.act_login_weixinlogin);
        loginButton.setOnClickListener(this);
        weixinLoginImage.setOnClickListener(this);
        qqLoginImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Login, QQ and WeChat taps are ignored while the network is down; the other three links
        // always respond.
        if ((v == loginButton || v == weixinLoginImage || v == qqLoginImage) && !HttpRequest.isNetworkAvailable(LoginAct.this)) {
            return;
        }
        switch ((v.getId())) {
            case R.id.act_login_login://登录
                // Only empty text is rejected; whitespace such as a single space passes this check
                // and is sent to the server unchanged.
                if (accountEdit.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (passwordEdit.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                login();
                break;
            case R.id.act_login_wangjimima://忘记密码
                intent = new Intent(getApplicationContext(), ForgetPwdAct.class);
                startActivity(intent);
                break;
            case R.id.act_login_mianmimadenglu://免密码登录
                intent = new Intent(getApplicationContext(), WithoutPwdLoginAct.class);
                startActivity(intent);
                break;
            case R.id.act_login_zuce://注册
                intent = new Intent(getApplicationContext(), RegistrationAct.class);
                startActivity(intent);
                break;
            case R.id.act_login_qqlogin://QQ登录
                // Set before getPlatformInfo because the listener's onComplete calls
                // thirdPartyLogin, which sends this code.
                loginType = 2;
                sharePlatform = SHARE_MEDIA.QQ;
                shareApi.getPlatformInfo(LoginAct.this, sharePlatform, qqAuthListener);
                break;
            case R.id.act_login_weixinlogin://微信登录
                loginType = 5;
                sharePlatform = SHARE_MEDIA.WEIXIN;
                shareApi.getPlatformInfo(LoginAct.this, sharePlatform, weixinAuthListener);
                break;
        }
    }

    // 预登录方式
    private SHARE_MEDIA sharePlatform = null;
    /**
     * Created in init. It also receives the forwarded onActivityResult, which delivers the QQ or
     * WeChat authorization result to the listeners.
     */
    private UMShareAPI shareApi = null;

    /**
     * 1、微信登录
     **/
    private UMAuthListener weixinAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Logs only each returned key name, never its value.
            Set<String> set = data.keySet();
            for (String key : set) {
                Log.i("微信三方登录信息==", "xxxxxx key = " + key);
            }
            if (data != null) {
                openId = data.get("openid");
                unionId = data.get("unionid");
                headImgUrl = data.get("profile_image_url");
                nickName = data.get("screen_name");
                address = data.get("province") + data.get("city");
                sex = data.get("gender");
                // Nickname and avatar are saved locally before the server call, so they stay
                // stored even if thirdPartyLogin later fails.
                YrUtils.setNick(LoginAct.this, data.get("screen_name"));
                YrUtils.setHeadPic(LoginAct.this, headImgUrl);
                thirdPartyLogin(openId, unionId, nickName, headImgUrl, address, sex);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "登录失败" + t.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "登录取消", Toast.LENGTH_SHORT)
                    .show();
        }
    };
    /**
     * 授权监听
     */
    private UMAuthListener qqAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Set<String> set = data.keySet();

            for (String key : set) {
                Log.i("qq错误", "xxxxxx key = " + key);
            }
            if (data != null) {
                openId = data.get("openid");
                unionId = data.get("uid");
                headImgUrl = data.get("profile_image_url");
                String name = data.get("screen_name");//用户名
                String province = data.get("province");//省份
                String citySuffix = data.get("city");//市区县
                String address = province + citySuffix;
                String sex = data.get("gender");//性别
                YrUtils.setNick(LoginAct.this, data.get("screen_name"));
                YrUtils.setHeadPic(LoginAct.this, headImgUrl);
                thirdPartyLogin(openId, openId, name, headImgUrl, address, sex);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "登录失败" + t.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "登录取消", Toast.LENGTH_SHORT)
                    .show();
        }
    };

    /**
     * 执行登陆操作
     */
    private void login() {
        // Posts tel and password as form values to the password-login URL. On success the reply's
        // objectData, turned into text with toString, becomes the stored sign id.
        Map<String, String> map = new HashMap<String, String>();
        map.put("tel", accountEdit.getText().toString());
        map.put("password", passwordEdit.getText().toString());
        YueRuManager.getInstance().post(UrlUtil.pwdLoginUrl()
                , map, new ResultCallback<ResultModel>() {
                    @Override
                    public void onFailure(String errorCode, String msg) {
                        // Every failure, whatever errorCode or msg the server returns, shows the
                        // same wrong-account-or-password toast.
                        MyToastUtils.showShortToast(getApplicationContext(), "密码或帐号错误");
                    }

                    @Override
                    public void onSuccess(ResultModel resultModel) {
                        // The phone is read from the field again when the reply arrives, so an
                        // edit made while the request was pending is what gets stored.
                        String phone = accountEdit.getText().toString();
                        String signId = resultModel.getObjectData().toString();
                        YrUtils.setSignId(LoginAct.this, signId);
                        YrUtils.setPhone(LoginAct.this, phone);
                        // The alias is the upper-cased MD5 of the phone. loadCustomerInfo computes
                        // it the same way, so both login routes give one phone number the same
                        // alias.
                        JPushInterface.setAlias(LoginAct.this, 1, MD5Util.encrypt(phone).toUpperCase());
                        //发送空事件
                        EventBus.getDefault().post(new EmptyEvent());
                        // The screen closes only on success; after a failure it stays open so the
                        // user can try again.
                        finish();
                    }
                });

    }

    /**
     * 第三方登录
     */
    final void thirdPartyLogin(String openId, String unionId
            , String nickName, String heaImgUrl, String address, String sex) {
        // Builds the request from its arguments plus the current loginType field. The callback
        // captures the openId and unionId parameters and hands them to BindMobileAct.
        Map<String, String> map = new HashMap<String, String>();
        map.put("LoginType", String.valueOf(loginType));
        map.put("OpenID", openId);
        map.put("UnionID", unionId);
        map.put("NickName", nickName);
        map.put("HeadImg", heaImgUrl);
        map.put("Address", address);
        map.put("Sex", sex);
        YueRuManager.getInstance().post(UrlUtil.getSanFangLoginUrl()
                , map, new ResultCallback<ResultModel>() {
                    @Override
                    public void onFailure(String errorCode, String msg) {
                        MyToastUtils.showShortToast(getApplicationContext(), "三方登陆失败");
                    }

                    @Override
                    public void onSuccess(ResultModel resultModel) {
                        // isFlag separates an account that is already linked, where a sign id
                        // comes back and customer info is fetched for the phone, from one that
                        // still needs a mobile number. The binding branch does not call finish, so
                        // pressing back returns here.
                        if (resultModel.isFlag()) {
                            YrUtils.setSignId(LoginAct.this, resultModel.getObjectData().toString());
                            loadCustomerInfo(resultModel.getObjectData().toString());
                        } else {
                            Intent intent = new Intent(LoginAct.this, BindMobileAct.class);
                            intent.putExtra("openid", openId);
                            intent.putExtra("unionid", unionId);
                            intent.putExtra("typecode", loginType);
                            startActivity(intent);
                        }
                    }
                });

    }

    /**
     * 把授权回调结果交给友盟处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super first keeps the base activity's handling. The shareApi call forwards the
        // result of the QQ and WeChat authorization screens to the listeners.
        super.onActivityResult(requestCode, resultCode, data);
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    //获取客户的个人信息
    final void loadCustomerInfo(String signId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("LoginKey", signId);
        YueRuManager.getInstance().post(UrlUtil.getKeHuXinXiUrl()
                , map, new ResultCallback<ResultModel<KeHuInfoModel>>() {
                    @Override
                    public void onFailure(String errorCode, String msg) {
                        // Shows the server's own message, unlike the fixed toasts of the other two
                        // requests. The sign id saved just before this call stays stored.
                        MyToastUtils.showShortToast(getApplicationContext(), msg);
                    }

                    @Override
                    public void onSuccess(ResultModel<KeHuInfoModel> resultModel) {
                        KeHuInfoModel keHuInfoModel = resultModel.getObjectData();
                        String phone = keHuInfoModel.getMobile();
                        YrUtils.setPhone(LoginAct.this, phone);
                        JPushInterface.setAlias(LoginAct.this, 1, MD5Util.encrypt(phone).toUpperCase());
                        //发送空事件
                        EventBus.getDefault().post(new EmptyEvent());
                        finish();
                    }
                });
    }
}
