/*
 * Shows the pre-rental notes screen. It finds the WebView itself, without a binding, loads the
 * notes page from UrlUtil and enables JavaScript.
 */
package com.pelmetor.yueru.service.act;

import android.os.Bundle;
import android.webkit.WebView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.util.UrlUtil;

public class Activity_SR_ZuQianXvZhi
  extends BaseActivity
{
  private WebView webView;
  
  @Override
  public void init(Bundle bundle)
  {
    setTopTitle("租前须知");
    // findViewById returns null if the layout set in setLayout lacks act_sr_webview, and the next
    // line would then throw.
    this.webView = ((WebView)findViewById(R.id.act_sr_webview));
    this.webView.loadUrl(UrlUtil.getZuQianXuZhiUrl());
    this.webView.getSettings().setJavaScriptEnabled(true);
  }
  
  @Override
  public void setLayout()
  {
    setContentView(R.layout.activity_sr_zuqianxvzhi);
  }
}
