/*
 * Fills PointAct's seven view fields from a source view, and nulls them again on unbind. The
 * one-argument constructor uses the window's decor view as the source. Each lookup is required, so
 * a missing id or a view of the wrong type fails with a message naming the field.
 */
package com.pelmetor.yueru.myInfo.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.widget.LoadingView;

public class PointAct_ViewBinding implements Unbinder {
  private PointAct target;

  @UiThread
  public PointAct_ViewBinding(PointAct target) {
    // The decor view spans the whole window, so every id in the layout set by setContentView can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointAct_ViewBinding(PointAct target, View source) {
    this.target = target;

    target.tvCurrentPoint = Utils.findRequiredViewAsType(source, R.id.tv_currentPoint, "field 'tvCurrentPoint'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointAct target = this.target;
    // A null target means unbind has already run; a second call is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so any later unbind call hits the
    // check above.
    this.target = null;

    target.tvCurrentPoint = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvMoney = null;
    target.tvBalance = null;
    target.xlv = null;
    target.loadingView = null;
  }
}
