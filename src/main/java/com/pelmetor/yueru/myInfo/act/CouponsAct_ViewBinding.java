/*
 * Wires the two view fields of CouponsAct to the layout by id and clears them again. The
 * one-argument constructor searches the activity's decor view, and each lookup throws if the id is
 * missing or the view has the wrong type. unbind nulls both fields; a second call throws because
 * the target reference is already cleared.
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

public class CouponsAct_ViewBinding implements Unbinder {
  private CouponsAct act;

  @UiThread
  public CouponsAct_ViewBinding(CouponsAct act) {
    this(act, act.getWindow().getDecorView());
  }

  @UiThread
  public CouponsAct_ViewBinding(CouponsAct act, View view) {
    this.act = act;

    act.xlv = Utils.findRequiredViewAsType(view, R.id.xlv, "field 'xlv'", XRecyclerView.class);
    act.loadingView = Utils.findRequiredViewAsType(view, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsAct act = this.act;
    if (act == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.act = null;

    act.xlv = null;
    act.loadingView = null;
  }
}
