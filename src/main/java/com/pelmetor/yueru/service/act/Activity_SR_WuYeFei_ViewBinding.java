/*
 * Binds Activity_SR_WuYeFei's act_sr_dianfei_lv field to the required ListView in its layout,
 * searching the decor view when only the activity is given. unbind clears the field again.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class Activity_SR_WuYeFei_ViewBinding implements Unbinder {
  private Activity_SR_WuYeFei target;

  @UiThread
  public Activity_SR_WuYeFei_ViewBinding(Activity_SR_WuYeFei target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SR_WuYeFei_ViewBinding(Activity_SR_WuYeFei target, View source) {
    this.target = target;

    target.act_sr_dianfei_lv = Utils.findRequiredViewAsType(source, R.id.act_sr_dianfei_lv, "field 'act_sr_dianfei_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_SR_WuYeFei target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_sr_dianfei_lv = null;
  }
}
