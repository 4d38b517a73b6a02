/*
 * Binds the two annotated fields of Activity_SR_WoDeXvZu to views found by id, and clears them on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup requires the
 * view to exist and to have the stated type. unbind nulls target first, so a second call throws
 * instead of clearing the fields twice.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class Activity_SR_WoDeXvZu_ViewBinding implements Unbinder {
  private Activity_SR_WoDeXvZu target;

  @UiThread
  public Activity_SR_WoDeXvZu_ViewBinding(Activity_SR_WoDeXvZu target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SR_WoDeXvZu_ViewBinding(Activity_SR_WoDeXvZu target, View source) {
    this.target = target;

    target.act_sr_wodetuizu_title = Utils.findRequiredViewAsType(source, R.id.act_sr_wodetuizu_title, "field 'act_sr_wodetuizu_title'", TextView.class);
    target.act_sr_wodetuizu_lv = Utils.findRequiredViewAsType(source, R.id.act_sr_wodetuizu_lv, "field 'act_sr_wodetuizu_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_SR_WoDeXvZu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_sr_wodetuizu_title = null;
    target.act_sr_wodetuizu_lv = null;
  }
}
