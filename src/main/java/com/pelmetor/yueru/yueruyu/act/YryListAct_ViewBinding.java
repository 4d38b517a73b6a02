/*
 * Binds the xlv field of YryListAct to the view with id xlv, and clears that field on unbind.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;

public class YryListAct_ViewBinding implements Unbinder {
  private YryListAct target;

  @UiThread
  public YryListAct_ViewBinding(YryListAct target) {
    // Looks the view up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YryListAct_ViewBinding(YryListAct target, View source) {
    this.target = target;

    target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YryListAct target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlv = null;
  }
}
