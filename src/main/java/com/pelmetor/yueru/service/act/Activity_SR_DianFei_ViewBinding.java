/*
 * Binds Activity_SR_DianFei's ListView field. The constructor searches the window's decor view, or
 * a given root, for the view with id act_sr_dianfei_lv and assigns it to the field. unbind clears
 * the field and drops the target, so a second unbind call throws.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class Activity_SR_DianFei_ViewBinding implements Unbinder {
  private Activity_SR_DianFei target;

  @UiThread
  public Activity_SR_DianFei_ViewBinding(Activity_SR_DianFei target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SR_DianFei_ViewBinding(Activity_SR_DianFei target, View source) {
    this.target = target;

    // Throws if no ListView with this id exists under source.
    target.act_sr_dianfei_lv = Utils.findRequiredViewAsType(source, R.id.act_sr_dianfei_lv, "field 'act_sr_dianfei_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_SR_DianFei target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_sr_dianfei_lv = null;
  }
}
