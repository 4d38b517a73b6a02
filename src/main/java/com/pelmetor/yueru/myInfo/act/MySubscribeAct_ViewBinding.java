/*
 * Fills MySubscribeAct's list and loading view fields from the layout, by id, and throws if either
 * is missing or has another type. The one-argument constructor searches the activity window's
 * decor view. unbind sets both fields to null and may run only once, since it clears target first
 * and a later call throws.
 */
package com.pelmetor.yueru.myInfo.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.widget.LoadingView;

public class MySubscribeAct_ViewBinding implements Unbinder {
  private MySubscribeAct target;

  @UiThread
  public MySubscribeAct_ViewBinding(MySubscribeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubscribeAct_ViewBinding(MySubscribeAct target, View source) {
    this.target = target;

    target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscribeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlv = null;
    target.loadingView = null;
  }
}
