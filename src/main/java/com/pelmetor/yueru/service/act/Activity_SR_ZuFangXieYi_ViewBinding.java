/*
 * Injects Activity_SR_ZuFangXieYi's one WebView field from the layout, and clears it again on
 * unbind.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class Activity_SR_ZuFangXieYi_ViewBinding implements Unbinder {
  private Activity_SR_ZuFangXieYi target;

  @UiThread
  public Activity_SR_ZuFangXieYi_ViewBinding(Activity_SR_ZuFangXieYi target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SR_ZuFangXieYi_ViewBinding(Activity_SR_ZuFangXieYi target, View source) {
    this.target = target;

    // Throws if the id is absent or the view found is not a WebView, so a layout mismatch fails at
    // bind time instead of in init.
    target.act_sr_zufangxieyiwb = Utils.findRequiredViewAsType(source, R.id.act_sr_zufangxieyiwb, "field 'act_sr_zufangxieyiwb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_SR_ZuFangXieYi target = this.target;
    // unbind is one-shot, and calling it again raises this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_sr_zufangxieyiwb = null;
  }
}
