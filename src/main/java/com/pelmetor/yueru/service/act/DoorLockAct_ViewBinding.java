/*
 * Fills DoorLockAct's hint text and its two grids from the layout by id, failing with the field
 * name if a view is missing or of the wrong type. unbind clears those three fields once and throws
 * if called a second time.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.MyGridView;

public class DoorLockAct_ViewBinding implements Unbinder {
  private DoorLockAct target;

  @UiThread
  public DoorLockAct_ViewBinding(DoorLockAct target) {
    // Uses the activity's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorLockAct_ViewBinding(DoorLockAct target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.mgvCircle = Utils.findRequiredViewAsType(source, R.id.mgv_circle, "field 'mgvCircle'", MyGridView.class);
    target.mgvPwd = Utils.findRequiredViewAsType(source, R.id.mgv_pwd, "field 'mgvPwd'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorLockAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.mgvCircle = null;
    target.mgvPwd = null;
  }
}
