/*
 * Connects Fragment_YRY to its inflated layout: the constructor finds each view by ID and stores
 * it in the fragment's fields, and it wires the "more activities" row to onViewClicked. unbind
 * reverses this, and a second call throws because the target has already been cleared.
 */
package com.pelmetor.yueru.yueruyu.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.widget.LoadingView;

public class Fragment_YRY_ViewBinding implements Unbinder {
  private Fragment_YRY target;

  private View rlHdMoreView;

  @UiThread
  public Fragment_YRY_ViewBinding(final Fragment_YRY target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by ID and casts it to the field's type; the quoted text names the
    // field in any error message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.fg_yry_banner, "field 'mBanner'", Banner.class);
    target.rlv_yry = Utils.findRequiredViewAsType(source, R.id.rlv_yry, "field 'rlv_yry'", RecyclerView.class);
    target.yryLoading = Utils.findRequiredViewAsType(source, R.id.yryLoading, "field 'yryLoading'", LoadingView.class);
    target.rlv_yhd = Utils.findRequiredViewAsType(source, R.id.rlv_yhd, "field 'rlv_yhd'", RecyclerView.class);
    target.yhdLoading = Utils.findRequiredViewAsType(source, R.id.yhdLoading, "field 'yhdLoading'", LoadingView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_hdMore, "method 'onViewClicked'");
    rlHdMoreView = view;
    // The click goes through a debouncing listener, so quick repeat taps do not each open another
    // activity.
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
    Fragment_YRY target = this.target;
    // Clearing target first makes any later unbind call fail here instead of acting on a released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.rlv_yry = null;
    target.yryLoading = null;
    target.rlv_yhd = null;
    target.yhdLoading = null;
    target.sv = null;

    // Removes the listener so the row no longer holds a reference to the fragment after unbinding.
    rlHdMoreView.setOnClickListener(null);
    rlHdMoreView = null;
  }
}
