/*
 * Fills PaymentAct's list, the four header text fields and the loading view from the layout,
 * looking each up by id. A lookup throws if the id is absent or the view has another type, and the
 * quoted text names the field in that error. The one-argument constructor searches the activity
 * window's decor view, so the content view must already be set. unbind sets all six fields to null
 * and may run only once: it clears target first, so a second call throws.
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

public class PaymentAct_ViewBinding implements Unbinder {
  private PaymentAct target;

  @UiThread
  public PaymentAct_ViewBinding(PaymentAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentAct_ViewBinding(PaymentAct target, View source) {
    this.target = target;

    // The list and loading view found here must be in place before PaymentAct's initView runs,
    // because initView configures both.
    target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XRecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlv = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvMoney = null;
    target.tvBalance = null;
    target.loadingView = null;
  }
}
