/*
 * Connects SxMoreView to its inflated layout: it finds the list and both buttons by id and sends
 * clicks on either button to onViewClicked. A missing or mistyped view makes the lookup throw
 * IllegalStateException. The one-argument constructor searches the view's own children. unbind
 * nulls the fields, detaches both click listeners and can run only once.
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

public class SxMoreView_ViewBinding implements Unbinder {
  private SxMoreView target;

  /**
   * Button views are kept here so unbind can detach their listeners after the target fields are
   * nulled.
   */
  private View view2131559524;

  private View view2131558786;

  @UiThread
  public SxMoreView_ViewBinding(SxMoreView target) {
    this(target, target);
  }

  @UiThread
  public SxMoreView_ViewBinding(final SxMoreView target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
    view2131559524 = view;
    // ButterKnife's DebouncingOnClickListener ignores a further click that arrives before the
    // previous one has finished, so a quick double tap on a button is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    view2131558786 = view;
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
    SxMoreView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.btnReset = null;
    target.btnSure = null;

    view2131559524.setOnClickListener(null);
    view2131559524 = null;
    view2131558786.setOnClickListener(null);
    view2131558786 = null;
  }
}
