/*
 * Shows the web page at UrlUtil.getZuFangXieYiUrl in a WebView, with a back image that behaves
 * like the system back key.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.UrlUtil;

/**
 * 租房协议
 */
public class Activity_SR_ZuFangXieYi extends Activity {
    
    private ImageView act_sr_zuqingxieyi_back;
    private WebView act_sr_zufangxieyiwb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_sr_zufangxieyi);
        AppThreadLogin app = (AppThreadLogin) getApplication();  
        app.addActivity(this); //添加到Activity栈
        act_sr_zuqingxieyi_back = (ImageView) findViewById(R.id.act_sr_zuqingxieyi_back);
        act_sr_zuqingxieyi_back.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Activity_SR_ZuFangXieYi.this.onBackPressed();
            }
        });
        act_sr_zufangxieyiwb = (WebView) findViewById(R.id.act_sr_zufangxieyiwb);
        // Only the page load starts here; this WebView keeps its default settings, so JavaScript
        // stays off.
        act_sr_zufangxieyiwb.loadUrl(new UrlUtil().getZuFangXieYiUrl());
    }
}
