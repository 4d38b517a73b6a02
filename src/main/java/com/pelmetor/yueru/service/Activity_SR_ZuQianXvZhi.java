/*
 * Shows the web page at UrlUtil.getZuQianXuZhiUrl in a WebView, with a back image that calls
 * onBackPressed.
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
 * 租前须知
 */
public class Activity_SR_ZuQianXvZhi extends Activity {
    
    private WebView act_sr_webview;
    private ImageView act_sr_zuqianxuzhiback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_sr_zuqianxvzhi);
        AppThreadLogin app = (AppThreadLogin) getApplication();  
        app.addActivity(this); //添加到Activity栈
        act_sr_webview = (WebView) findViewById(R.id.act_sr_webview);
        act_sr_webview.loadUrl(new UrlUtil().getZuQianXuZhiUrl());
        // Unlike the agreement screen, this WebView switches JavaScript on, so scripts in the
        // loaded page can run.
        act_sr_webview.getSettings().setJavaScriptEnabled(true);
        act_sr_zuqianxuzhiback = (ImageView) findViewById(R.id.act_sr_zuqianxuzhiback);
        act_sr_zuqianxuzhiback.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The on-screen back image takes the same path as the hardware back key, so the
                // activity finishes the normal way.
                Activity_SR_ZuQianXvZhi.this.onBackPressed();
            }
        });
    }
}
