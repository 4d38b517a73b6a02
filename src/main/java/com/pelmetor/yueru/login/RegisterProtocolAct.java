/*
 * Shows the user registration agreement by loading its URL from UrlUtil into a WebView that
 * ButterKnife binds.
 */
package com.pelmetor.yueru.login;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.util.UrlUtil;

/**
 * 用户注册协议界面
 */
public class RegisterProtocolAct extends BaseActivity {

    /**
     * Left non-private so RegisterProtocolAct_ViewBinding can assign it directly.
     */
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_registerprotocol);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("用户注册协议");
        loadProtocolPage();
    }

    /**
     * 加载注册协议页面
     */
    private void loadProtocolPage() {
        webView.loadUrl(UrlUtil.getZhuCeXieYiUrl());
    }
}
