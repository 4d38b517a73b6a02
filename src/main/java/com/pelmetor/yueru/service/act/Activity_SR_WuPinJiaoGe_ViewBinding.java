/*
 * Binds Activity_SR_WuPinJiaoGe to its layout: the constructor looks up two required MyGridView
 * views into the activity's mgv_fang and mgv_gong fields, and unbind nulls them. Lookup starts
 * from the decor view, so the content view must be set first.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.MyGridView;

public class Activity_SR_WuPinJiaoGe_ViewBinding implements Unbinder {
  private Activity_SR_WuPinJiaoGe target;

  @UiThread
  public Activity_SR_WuPinJiaoGe_ViewBinding(Activity_SR_WuPinJiaoGe target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SR_WuPinJiaoGe_ViewBinding(Activity_SR_WuPinJiaoGe target, View source) {
    this.target = target;

    target.mgv_fang = Utils.findRequiredViewAsType(source, R.id.act_sr_wupinjiaogefangjian, "field 'mgv_fang'", MyGridView.class);
    target.mgv_gong = Utils.findRequiredViewAsType(source, R.id.act_sr_wupinjiaogegonggong, "field 'mgv_gong'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_SR_WuPinJiaoGe target = this.target;
    // A second unbind throws here because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mgv_fang = null;
    target.mgv_gong = null;
  }
}
