/*
 * Wires the views of ApplyRepairAct's layout into the activity's fields and sends taps on the
 * time, time-part, type, area and commit views to a single onClick(View) method, which must tell
 * them apart by view id. The constructor looks up every view under a root view and installs
 * debouncing click listeners. unbind() later nulls the activity fields and removes those
 * listeners. The constructor must run after the layout is set, because a missing or mistyped view
 * makes the lookup throw.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.MyGridView;

public class ApplyRepairAct_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind() sets it to null, which is how a second unbind() call is detected.
   */
  private ApplyRepairAct target;

  /**
   * The clickable views are kept here so unbind() can still detach their listeners after the
   * activity's own fields have been cleared.
   */
  private View viewTime;

  private View viewTimePart;

  private View viewType;

  private View viewArea;

  private View viewCommit;

  @UiThread
  public ApplyRepairAct_ViewBinding(ApplyRepairAct target) {
    // With no explicit root, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRepairAct_ViewBinding(final ApplyRepairAct target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The field and the click target share one lookup: the view is found once, cast to TextView
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTime = view;
    // DebouncingOnClickListener drops further clicks that arrive before its reset runs, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timePart, "field 'tvTimePart' and method 'onClick'");
    target.tvTimePart = Utils.castView(view, R.id.tv_timePart, "field 'tvTimePart'", TextView.class);
    viewTimePart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mgvPic = Utils.findRequiredViewAsType(source, R.id.mgv_pic, "field 'mgvPic'", MyGridView.class);
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    // line_area is bound as a plain View, so no type check is made for it.
    target.line_area = Utils.findRequiredView(source, R.id.line_area, "field 'line_area'");
    // The commit button has no activity field; it is bound only for its click, and viewCommit is
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRepairAct target = this.target;
    // A second unbind() fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etMobile = null;
    target.etAddress = null;
    target.etRemark = null;
    target.tvTime = null;
    target.tvTimePart = null;
    target.tvType = null;
    target.tvArea = null;
    target.mgvPic = null;
    target.ll_area = null;
    target.line_area = null;

    // Detaching the listeners stops the saved views from holding the anonymous listeners that
    // reference the activity.
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewTimePart.setOnClickListener(null);
    viewTimePart = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
