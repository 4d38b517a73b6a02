/*
 * Connects CleanDetailAct's eleven TextView fields to views in its layout and sends taps on
 * tv_explain to onViewClicked(). The constructor looks up each view under a root and throws if one
 * is missing or is not a TextView. unbind() nulls those fields and detaches the click listener.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class CleanDetailAct_ViewBinding implements Unbinder {
  /**
   * unbind() clears this, and a null here marks the bindings as already released.
   */
  private CleanDetailAct target;

  /**
   * tv_explain has no activity field, so this reference is the only way unbind() can reach it to
   * remove its listener.
   */
  private View viewExplain;

  @UiThread
  public CleanDetailAct_ViewBinding(CleanDetailAct target) {
    // The root defaults to the window's decor view, which needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanDetailAct_ViewBinding(final CleanDetailAct target, View source) {
    this.target = target;

    View view;
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvCleanProject = Utils.findRequiredViewAsType(source, R.id.tv_cleanProject, "field 'tvCleanProject'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
    target.tvPlanTime = Utils.findRequiredViewAsType(source, R.id.tv_planTime, "field 'tvPlanTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCleaner = Utils.findRequiredViewAsType(source, R.id.tv_cleaner, "field 'tvCleaner'", TextView.class);
    target.tvCleanerMobile = Utils.findRequiredViewAsType(source, R.id.tv_cleanerMobile, "field 'tvCleanerMobile'", TextView.class);
    target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_completeTime, "field 'tvCompleteTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onViewClicked'");
    viewExplain = view;
    // The debouncing listener lets a rapid double tap start only one scope request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanDetailAct target = this.target;
    // Calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvOrderStatus = null;
    target.tvCleanProject = null;
    target.tvOrderTime = null;
    target.tvPlanTime = null;
    target.tvAddress = null;
    target.tvCleaner = null;
    target.tvCleanerMobile = null;
    target.tvCompleteTime = null;
    target.tvMoney = null;
    target.tvRemark = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewExplain.setOnClickListener(null);
    viewExplain = null;
  }
}
