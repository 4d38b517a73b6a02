/*
 * Connects BankListAct's xlv and loadingView fields to the views with matching ids, and unbind
 * sets them back to null. The one-argument constructor searches the window's decor view. Each
 * lookup passes a field description that Butter Knife uses in its error when a view is missing or
 * has the wrong type.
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

public class BankListAct_ViewBinding implements Unbinder {
  private BankListAct target;

  @UiThread
  public BankListAct_ViewBinding(BankListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankListAct_ViewBinding(BankListAct target, View source) {
    this.target = target;

    target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListAct target = this.target;
    // unbind may run only once: target is cleared just below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.xlv = null;
    target.loadingView = null;
  }
}
