/*
 * Connects ComplainAct's bound fields and click handler to the views of its layout. The
 * constructor looks up each required view by id, casts it and stores it in the activity. The city,
 * type and commit views get listeners that forward to target.onClick. A view that is missing or of
 * the wrong type makes the lookup fail with an error naming the field. unbind reverses all of this
 * and may run only once.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.pelmetor.yueru.R;

public class ComplainAct_ViewBinding implements Unbinder {
  private ComplainAct target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners; the commit
   * button has no field of its own in the activity.
   */
  private View tvCityClickView;
  private View tvTypeClickView;
  private View commitClickView;

  @UiThread
  public ComplainAct_ViewBinding(ComplainAct target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainAct_ViewBinding(final ComplainAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityClickView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    tvTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainAct target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_type = null;
    target.et_content = null;
    target.mBanner = null;

    // Removing the listeners stops these views from holding the anonymous classes that reference
    // the activity.
    tvCityClickView.setOnClickListener(null);
    tvCityClickView = null;
    tvTypeClickView.setOnClickListener(null);
    tvTypeClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
