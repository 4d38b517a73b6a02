/*
 * Shows the agreement page from UrlUtil.getZuFangXieYiUrl in a WebView. The webView field is
 * filled by view binding and must be bound before init calls loadUrl.
 */
package com.pelmetor.yueru.myInfo.act;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.util.UrlUtil;

/**
 * 电子合约
 */


public class UserAgreementAct extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_useragreement);
    }

    @Override
    public void init(Bundle bundle) {
        webView.loadUrl(UrlUtil.getZuFangXieYiUrl());
    }
}
