/*
 * Binds a DzMoreView's list and its two text buttons to views found under a source view, and sends
 * clicks on either button to the target's onViewClicked through ButterKnife's debouncing listener.
 * The constructor keeps the target and both button views so that unbind can null the target's
 * fields and remove both listeners, and unbind can run once only.
 */
package com.pelmetor.yueru.widget.TabView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class DzMoreView_ViewBinding implements Unbinder {
  private DzMoreView target;

  private View btnResetView;
  private View btnSureView;

  @UiThread
  public DzMoreView_ViewBinding(DzMoreView target) {
    // Uses the target itself as the source, so the target must already hold the lv, btn_reset and
    // btn_sure views.
    this(target, target);
  }

  @UiThread
  public DzMoreView_ViewBinding(final DzMoreView target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // click method for that error.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
    // The button view is kept so that unbind can remove its listener later.
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DzMoreView target = this.target;
    // A null target means the bindings were already released, so a second unbind throws instead of
    // failing on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.btnReset = null;
    target.btnSure = null;

    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
