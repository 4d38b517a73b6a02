/*
 * Binds LeaseAct's views by resource id. The constructor looks up each required view under the
 * given root and stores three of them into the activity's fields. It routes clicks on five views
 * to the activity's viewClick through debouncing listeners, and keeps those five views here so
 * unbind can detach their listeners. unbind clears the activity's fields and these references and
 * works once.
 */
package com.pelmetor.yueru.findHouse.act;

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

public class LeaseAct_ViewBinding implements Unbinder {
  private LeaseAct target;

  /**
   * Each of these five fields holds a clickable view only so unbind can later clear its listener.
   */
  private View viewInstitutions;

  private View viewDiscount;

  private View viewTerm;

  private View viewPayment;

  private View viewNext;

  @UiThread
  public LeaseAct_ViewBinding(LeaseAct target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaseAct_ViewBinding(final LeaseAct target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from source, so a layout missing any of these
    // views fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_institutions, "field 'tv_institutions' and method 'viewClick'");
    target.tv_institutions = Utils.castView(view, R.id.tv_institutions, "field 'tv_institutions'", TextView.class);
    viewInstitutions = view;
    // The debouncing listener filters rapid repeat taps before they reach viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.ll_institutions = Utils.findRequiredViewAsType(source, R.id.ll_institutions, "field 'll_institutions'", LinearLayout.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_fh_qianyuezuyue_youhuihuodong, "method 'viewClick'");
    viewDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_fh_qianyuezuyue_zuqi, "method 'viewClick'");
    viewTerm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_fh_qianyuezuyue_fukuanfangshi, "method 'viewClick'");
    viewPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_fh_qianyuezuyue_next, "method 'viewClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaseAct target = this.target;
    // Nulling target before clearing fields makes a second unbind throw instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_institutions = null;
    target.ll_institutions = null;
    target.et_mobile = null;

    viewInstitutions.setOnClickListener(null);
    viewInstitutions = null;
    viewDiscount.setOnClickListener(null);
    viewDiscount = null;
    viewTerm.setOnClickListener(null);
    viewTerm = null;
    viewPayment.setOnClickListener(null);
    viewPayment = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
