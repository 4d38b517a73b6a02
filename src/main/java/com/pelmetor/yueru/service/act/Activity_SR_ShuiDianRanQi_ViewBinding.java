/*
 * Binds and clears the list view field of Activity_SR_ShuiDianRanQi. The one-argument constructor
 * looks the view up from the activity's decor view. unbind nulls both the stored target and the
 * field, so a second unbind call throws IllegalStateException.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class Activity_SR_ShuiDianRanQi_ViewBinding implements Unbinder {
  private Activity_SR_ShuiDianRanQi target;

  @UiThread public Activity_SR_ShuiDianRanQi_ViewBinding(Activity_SR_ShuiDianRanQi target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SR_ShuiDianRanQi_ViewBinding(Activity_SR_ShuiDianRanQi target, View source) {
    this.target = target;

    // Butterknife throws if the id is missing or the view is not a ListView, and the quoted text
    // names the field in that error.
    target.act_sr_shuidianranqi_lv = Utils.findRequiredViewAsType(source,
        R.id.act_sr_shuidianranqi_lv, "field 'act_sr_shuidianranqi_lv'", ListView.class);
  }

  @Override @CallSuper public void unbind() {
    Activity_SR_ShuiDianRanQi target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_sr_shuidianranqi_lv = null;
  }
}
