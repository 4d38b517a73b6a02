/*
 * Binds ChildFrg's xlv and loadingView fields to the views with ids xlv and loadingView in the
 * given root, and nulls both on unbind. Either lookup throws an exception if its view is missing
 * or is of the wrong type.
 */
package com.pelmetor.yueru.life.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.widget.LoadingView;

public class ChildFrg_ViewBinding implements Unbinder {
  private ChildFrg target;

  @UiThread
  public ChildFrg_ViewBinding(ChildFrg target, View source) {
    this.target = target;

    target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildFrg target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlv = null;
    target.loadingView = null;
  }
}
