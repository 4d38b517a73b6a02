/*
 * Binds and clears the list view field of Activity_SR_ShuiFei. The one-argument constructor
 * searches the activity's decor view. unbind clears the target reference first, so a repeated
 * unbind throws IllegalStateException instead of nulling the field twice.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class Activity_SR_ShuiFei_ViewBinding implements Unbinder {
  private Activity_SR_ShuiFei target;

  @UiThread public Activity_SR_ShuiFei_ViewBinding(Activity_SR_ShuiFei target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SR_ShuiFei_ViewBinding(Activity_SR_ShuiFei target, View source) {
    this.target = target;

    // Throws if the id is absent or is not a ListView; the quoted field name appears in that
    // message.
    target.act_sr_dianfei_lv = Utils.findRequiredViewAsType(source, R.id.act_sr_dianfei_lv,
        "field 'act_sr_dianfei_lv'", ListView.class);
  }

  @Override @CallSuper public void unbind() {
    Activity_SR_ShuiFei target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_sr_dianfei_lv = null;
  }
}
