/*
 * Looks up MsgAct's XRecyclerView and LoadingView by id under a root view and assigns them to the
 * activity's fields, failing if either is missing or of the wrong type; unbind clears both fields
 * and can run only once.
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

public class MsgAct_ViewBinding implements Unbinder {
  private MsgAct target;

  @UiThread
  public MsgAct_ViewBinding(MsgAct target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgAct_ViewBinding(MsgAct target, View source) {
    this.target = target;

    target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a second unbind call hits the check above and throws.
    this.target = null;

    target.xlv = null;
    target.loadingView = null;
  }
}
