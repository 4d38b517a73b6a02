/*
 * Looks up the title TextView and the ListView under a root view and assigns them to the
 * Activity_SR_WoDeTuiZu fields. It throws through Utils if either id is missing or has the wrong
 * type. The one-argument constructor uses the activity's decor view as root. unbind nulls both
 * fields and may only run once.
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

public class Activity_SR_WoDeTuiZu_ViewBinding implements Unbinder {
  private Activity_SR_WoDeTuiZu target;

  @UiThread
  public Activity_SR_WoDeTuiZu_ViewBinding(Activity_SR_WoDeTuiZu target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SR_WoDeTuiZu_ViewBinding(Activity_SR_WoDeTuiZu target, View source) {
    this.target = target;

    target.act_sr_wodetuizu_title = Utils.findRequiredViewAsType(source, R.id.act_sr_wodetuizu_title, "field 'act_sr_wodetuizu_title'", TextView.class);
    target.act_sr_wodetuizu_lv = Utils.findRequiredViewAsType(source, R.id.act_sr_wodetuizu_lv, "field 'act_sr_wodetuizu_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_SR_WoDeTuiZu target = this.target;
    // A second unbind throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_sr_wodetuizu_title = null;
    target.act_sr_wodetuizu_lv = null;
  }
}
