/*
 * Connects an Activity_SR_ZhuanZuShenQing to the views of its layout. The constructor finds each
 * required view by id, stores three of them in the target's fields, and gives five views a
 * debouncing click listener. Every listener forwards to the target's single onClick(View), so that
 * method has to tell the clicks apart by the view passed in. unbind undoes all of this and may run
 * only once.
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

public class Activity_SR_ZhuanZuShenQing_ViewBinding implements Unbinder {
  private Activity_SR_ZhuanZuShenQing target;

  /**
   * Click-source views are kept here only so that unbind can detach their listeners later.
   */
  private View leaseTermView;

  private View institutionsView;

  private View nextView;

  private View paymentMethodView;

  private View transferDateView;

  @UiThread
  public Activity_SR_ZhuanZuShenQing_ViewBinding(Activity_SR_ZhuanZuShenQing target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SR_ZhuanZuShenQing_ViewBinding(final Activity_SR_ZhuanZuShenQing target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field in that
    // error. This view is both a field and a click source, so it is cast and also kept.
    view = Utils.findRequiredView(source, R.id.tv_institutions, "field 'tv_institutions' and method 'onClick'");
    target.tv_institutions = Utils.castView(view, R.id.tv_institutions, "field 'tv_institutions'", TextView.class);
    institutionsView = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_institutions = Utils.findRequiredViewAsType(source, R.id.ll_institutions, "field 'll_institutions'", LinearLayout.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    // This view and the three after it are only click sources, not fields, so they are stored
    // privately and nowhere else.
    view = Utils.findRequiredView(source, R.id.act_sr_zhuanzushenqing_zhaunzuriqi, "method 'onClick'");
    transferDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_sr_zhuanzushenqing_zuqi, "method 'onClick'");
    leaseTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_sr_zhuanzushenqing_fukuanfangshi, "method 'onClick'");
    paymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_sr_zhuanzushenqing_xiayibu, "method 'onClick'");
    nextView = view;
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
    Activity_SR_ZhuanZuShenQing target = this.target;
    // A second call throws. Nulling target first means later calls fail even if clearing below is
    // interrupted.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_institutions = null;
    target.ll_institutions = null;
    target.et_mobile = null;

    // Removing the listeners stops the views from keeping the activity reachable, because each
    // anonymous listener holds target.
    institutionsView.setOnClickListener(null);
    institutionsView = null;
    transferDateView.setOnClickListener(null);
    transferDateView = null;
    leaseTermView.setOnClickListener(null);
    leaseTermView = null;
    paymentMethodView.setOnClickListener(null);
    paymentMethodView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
