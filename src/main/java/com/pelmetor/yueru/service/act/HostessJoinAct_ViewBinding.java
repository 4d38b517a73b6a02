/*
 * Wires the views of HostessJoinAct's layout to its fields and click handler, and later undoes
 * that wiring. The constructor looks up each required view under a root view, casts it to the
 * field's type and stores it in the activity. Six of the views also get a debouncing click
 * listener that passes the clicked view to target.onViewClicked, so that one method must tell them
 * apart by the view it receives. Those six views are kept in this object so unbind can detach
 * their listeners after clearing the activity's fields, and unbind may run only once per binding.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class HostessJoinAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private HostessJoinAct target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can remove their
   * listeners; ll_open, ll_boy and ll_girl have no field in the activity at all.
   */
  private View viewTvCity;

  private View viewTvArea;

  private View viewBtnCommit;

  private View viewLlOpen;

  private View viewLlBoy;

  private View viewLlGirl;

  @UiThread
  public HostessJoinAct_ViewBinding(HostessJoinAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HostessJoinAct_ViewBinding(final HostessJoinAct target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent under source or the view has another type;
    // the quoted text names the member in that error message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The view is found and cast in two steps because the same object is both stored in the field
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onViewClicked'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    viewTvCity = view;
    // A debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgBoy = Utils.findRequiredViewAsType(source, R.id.img_boy, "field 'imgBoy'", ImageView.class);
    target.tvBoy = Utils.findRequiredViewAsType(source, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    target.imgGirl = Utils.findRequiredViewAsType(source, R.id.img_girl, "field 'imgGirl'", ImageView.class);
    target.tvGirl = Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etXzAddress = Utils.findRequiredViewAsType(source, R.id.et_xzAddress, "field 'etXzAddress'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_Address, "field 'etAddress'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOpenView = Utils.findRequiredViewAsType(source, R.id.ll_openView, "field 'llOpenView'", LinearLayout.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    // Only a click handler is bound for this view, so it is stored solely in viewLlOpen and not in
    // the activity.
    view = Utils.findRequiredView(source, R.id.ll_open, "method 'onViewClicked'");
    viewLlOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_boy, "method 'onViewClicked'");
    viewLlBoy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_girl, "method 'onViewClicked'");
    viewLlGirl = view;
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
    HostessJoinAct target = this.target;
    // The target is nulled before anything else so that a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tv_city = null;
    target.imgBoy = null;
    target.tvBoy = null;
    target.imgGirl = null;
    target.tvGirl = null;
    target.etMobile = null;
    target.tvArea = null;
    target.etXzAddress = null;
    target.etAddress = null;
    target.etContent = null;
    target.btnCommit = null;
    target.llOpenView = null;
    target.ivOpen = null;

    // Listeners are detached so the views no longer hold the anonymous listener objects, each of
    // which refers to the activity.
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewLlOpen.setOnClickListener(null);
    viewLlOpen = null;
    viewLlBoy.setOnClickListener(null);
    viewLlBoy = null;
    viewLlGirl.setOnClickListener(null);
    viewLlGirl = null;
  }
}
