/*
 * Binds LifeDetailAct's webFrameLayout field to the FrameLayout with id webFrameLayout, and nulls
 * it again on unbind.
 */
package com.pelmetor.yueru.life.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class LifeDetailAct_ViewBinding implements Unbinder {
  private LifeDetailAct target;

  @UiThread
  public LifeDetailAct_ViewBinding(LifeDetailAct target) {
    // For an activity, the window's decor view is the root that gets searched, so the content
    // layout must already be set or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeDetailAct_ViewBinding(LifeDetailAct target, View source) {
    this.target = target;

    target.webFrameLayout = Utils.findRequiredViewAsType(source, R.id.webFrameLayout, "field 'webFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeDetailAct target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webFrameLayout = null;
  }
}
