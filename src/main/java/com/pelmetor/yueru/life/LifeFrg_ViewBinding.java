/*
 * Binds LifeFrg's rgLife field to the RadioGroup with id rg_life inside the given root view, and
 * clears it again on unbind. The lookup throws an exception if that view is missing or is of
 * another type.
 */
package com.pelmetor.yueru.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class LifeFrg_ViewBinding implements Unbinder {
  private LifeFrg target;

  @UiThread
  public LifeFrg_ViewBinding(LifeFrg target, View source) {
    this.target = target;

    target.rgLife = Utils.findRequiredViewAsType(source, R.id.rg_life, "field 'rgLife'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeFrg target = this.target;
    // A second unbind call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgLife = null;
  }
}
