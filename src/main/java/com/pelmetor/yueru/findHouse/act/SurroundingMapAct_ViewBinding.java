/*
 * Wires a SurroundingMapAct's views for ButterKnife. The constructor finds the title checkbox and
 * three clickable views in a source view tree, and routes each click through a debouncing listener
 * to the activity's single onViewClicked handler, which must tell them apart by the view it
 * receives. unbind reverses this exactly once: it clears the activity field and detaches every
 * listener.
 */
package com.pelmetor.yueru.findHouse.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class SurroundingMapAct_ViewBinding implements Unbinder {
  private SurroundingMapAct activity;

  private View backView;

  private View leftView;

  private View rightView;

  @UiThread
  public SurroundingMapAct_ViewBinding(SurroundingMapAct activity) {
    // The decor view is the window's root, so the activity's layout must already be set or the
    // required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SurroundingMapAct_ViewBinding(final SurroundingMapAct activity, View source) {
    this.activity = activity;

    activity.cbTitle = Utils.findRequiredViewAsType(source, R.id.cb_title, "field 'cbTitle'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    // Each clickable view is kept only so unbind can remove its listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this one handler.
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SurroundingMapAct activity = this.activity;
    // A null activity means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.cbTitle = null;

    // Clearing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
