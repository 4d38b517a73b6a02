/*
 * Connects InfoCertificationAct's ten text fields and its commit button to views found under a
 * root view, and clears them again. Each view must exist under that root with the expected type or
 * the lookup throws. Only the button gets a debouncing click listener, which calls the activity's
 * no-argument onViewClicked. unbind nulls the activity's fields and removes that listener, and may
 * be called once per binding.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class InfoCertificationAct_ViewBinding implements Unbinder {
  private InfoCertificationAct target;

  /**
   * Kept so unbind can remove the listener even after the activity's commit field has been
   * cleared.
   */
  private View viewCommit;

  @UiThread
  public InfoCertificationAct_ViewBinding(InfoCertificationAct target) {
    // Searches from the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoCertificationAct_ViewBinding(final InfoCertificationAct target, View source) {
    this.target = target;

    View view;
    target.act_sr_xinxirenzhengaihao = Utils.findRequiredViewAsType(source, R.id.act_sr_xinxirenzhengaihao, "field 'act_sr_xinxirenzhengaihao'", EditText.class);
    target.act_sr_xinxirenzhengzhiye = Utils.findRequiredViewAsType(source, R.id.act_sr_xinxirenzhengzhiye, "field 'act_sr_xinxirenzhengzhiye'", EditText.class);
    target.act_sr_xinxirenzhengschool = Utils.findRequiredViewAsType(source, R.id.act_sr_xinxirenzhengschool, "field 'act_sr_xinxirenzhengschool'", EditText.class);
    target.et_linkName = Utils.findRequiredViewAsType(source, R.id.et_linkName, "field 'et_linkName'", EditText.class);
    target.et_linkPhone = Utils.findRequiredViewAsType(source, R.id.et_linkPhone, "field 'et_linkPhone'", EditText.class);
    target.et_Link = Utils.findRequiredViewAsType(source, R.id.et_Link, "field 'et_Link'", EditText.class);
    target.et_workSpace = Utils.findRequiredViewAsType(source, R.id.et_workSpace, "field 'et_workSpace'", EditText.class);
    target.et_major = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'et_major'", EditText.class);
    target.et_otherName = Utils.findRequiredViewAsType(source, R.id.et_otherName, "field 'et_otherName'", EditText.class);
    target.et_otherPhone = Utils.findRequiredViewAsType(source, R.id.et_otherPhone, "field 'et_otherPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_sr_xinxirenzhengsure, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.act_sr_xinxirenzhengsure, "field 'commit'", Button.class);
    viewCommit = view;
    // The clicked view is not passed on, since the activity's handler takes no argument and this
    // is its only clickable view.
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
    InfoCertificationAct target = this.target;
    // A second unbind on the same binding throws here; the target is nulled first to mark the
    // binding cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_sr_xinxirenzhengaihao = null;
    target.act_sr_xinxirenzhengzhiye = null;
    target.act_sr_xinxirenzhengschool = null;
    target.et_linkName = null;
    target.et_linkPhone = null;
    target.et_Link = null;
    target.et_workSpace = null;
    target.et_major = null;
    target.et_otherName = null;
    target.et_otherPhone = null;
    target.commit = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
