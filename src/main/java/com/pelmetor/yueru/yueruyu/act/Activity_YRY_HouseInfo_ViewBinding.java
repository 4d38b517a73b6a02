/*
 * Sets three fields of Activity_YRY_HouseInfo, rl_back, rl_title and gsv, to the views with the
 * same ids found under the source view, and unbind sets them back to null.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.widget.GradationScrollView;

public class Activity_YRY_HouseInfo_ViewBinding implements Unbinder {
  private Activity_YRY_HouseInfo target;

  @UiThread
  public Activity_YRY_HouseInfo_ViewBinding(Activity_YRY_HouseInfo target) {
    // The decor view is the window's root, so every view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_YRY_HouseInfo_ViewBinding(Activity_YRY_HouseInfo target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.gsv = Utils.findRequiredViewAsType(source, R.id.gsv, "field 'gsv'", GradationScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_YRY_HouseInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail at the null check
    // above instead of touching the activity again.
    this.target = null;

    target.rl_back = null;
    target.rl_title = null;
    target.gsv = null;
  }
}
