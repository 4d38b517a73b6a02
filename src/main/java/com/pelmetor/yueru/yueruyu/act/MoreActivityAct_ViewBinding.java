/*
 * Binds the xlv and loadingView fields of MoreActivityAct to the views with those ids, and clears
 * both fields on unbind.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.widget.LoadingView;

public class MoreActivityAct_ViewBinding implements Unbinder {
  private MoreActivityAct target;

  @UiThread
  public MoreActivityAct_ViewBinding(MoreActivityAct target) {
    // Uses the activity's window decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivityAct_ViewBinding(MoreActivityAct target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw with the field's name.
    target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActivityAct target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlv = null;
    target.loadingView = null;
  }
}
