/*
 * Shows the rental agreement screen by setting its title and loading the agreement page from
 * UrlUtil into the WebView that the binding injects.
 */
package com.pelmetor.yueru.service.act;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.util.UrlUtil;

public class Activity_SR_ZuFangXieYi
  extends BaseActivity
{
  @BindView(R.id.act_sr_zufangxieyiwb)
  WebView act_sr_zufangxieyiwb;
  
  @Override
  public void init(Bundle bundle)
  {
    setTopTitle("租房协议");
    this.act_sr_zufangxieyiwb.loadUrl(UrlUtil.getZuFangXieYiUrl());
  }
  
  @Override
  public void setLayout()
  {
    // Sets the layout that must contain the act_sr_zufangxieyiwb WebView the binding looks up.
    setContentView(R.layout.activity_sr_zufangxieyi);
  }
}
