/*
 * Binds the Activity_SR_Weituozhaofang form's views into the activity's fields and routes clicks
 * on four of them to target.onViewClicked. unbind later undoes both. The two-argument constructor
 * does every lookup against a given root view, in a fixed order. It throws through Utils if a
 * required id is missing or the view has the wrong type. The one-argument constructor uses the
 * activity's window decor view as that root. unbind must run at most once: it nulls the target's
 * fields, detaches the four listeners and refuses a second call.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class Activity_SR_Weituozhaofang_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private Activity_SR_Weituozhaofang target;

  /**
   * Kept only so unbind can detach the click listener; tvTimeView, tvAreaView and btnCommitView
   * serve the same purpose for their views.
   */
  private View tvCityView;
  private View tvTimeView;
  private View tvAreaView;
  private View btnCommitView;

  @UiThread
  public Activity_SR_Weituozhaofang_ViewBinding(Activity_SR_Weituozhaofang target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SR_Weituozhaofang_ViewBinding(final Activity_SR_Weituozhaofang target,
      View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast into the target field, stored in
    // its own field, then given a listener.
    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rgpSex = Utils.findRequiredViewAsType(source, R.id.rgp_sex, "field 'rgpSex'", RadioGroup.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // The description names both the field and the click method, so a lookup failure message
    // points at both uses of this id.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // All four listeners call the same onViewClicked with the clicked view, so that method must
    // tell tv_city, tv_time, tv_area and btn_commit apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rgpLx = Utils.findRequiredViewAsType(source, R.id.rgp_lx, "field 'rgpLx'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_SR_Weituozhaofang target = this.target;
    // A repeated unbind fails here, before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.rgpSex = null;
    target.etMobile = null;
    target.tvCity = null;
    target.tvTime = null;
    target.rgpLx = null;
    target.tvArea = null;
    target.etContent = null;
    target.btnCommit = null;

    // Listeners are removed through the views stored in this binding, because the target's fields
    // were already nulled above.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
