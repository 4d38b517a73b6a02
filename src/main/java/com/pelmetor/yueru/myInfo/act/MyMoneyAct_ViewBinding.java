/*
 * Fills MyMoneyAct's two text fields and three item views from the layout, and sends clicks on the
 * three item views to the activity's onViewClicked. Each view is looked up by id and must exist
 * with the expected type. The three clickable views are also kept here so that unbind can detach
 * their listeners after it has cleared the activity's fields.
 */
package com.pelmetor.yueru.myInfo.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.widget.MineItemView;

public class MyMoneyAct_ViewBinding implements Unbinder {
  private MyMoneyAct target;

  /**
   * These references let unbind remove the listeners; the activity's own fields are set to null
   * before that happens.
   */
  private View getMoneyView;
  private View withdrawalsRecordView;
  private View paymentDetailsView;

  @UiThread
  public MyMoneyAct_ViewBinding(MyMoneyAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMoneyAct_ViewBinding(final MyMoneyAct target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
    // The view is looked up once and then used both as a field and as a click source, so the error
    // text names the field and the method.
    view = Utils.findRequiredView(source, R.id.miv_getMoney, "field 'mivGetMoney' and method 'onViewClicked'");
    target.mivGetMoney = Utils.castView(view, R.id.miv_getMoney, "field 'mivGetMoney'", MineItemView.class);
    getMoneyView = view;
    // The listener filters out repeated clicks in quick succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three item views call the same handler, and the activity tells them apart by the
        // clicked view passed as p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_withdrawalsRecord, "field 'mivWithdrawalsRecord' and method 'onViewClicked'");
    target.mivWithdrawalsRecord = Utils.castView(view, R.id.miv_withdrawalsRecord, "field 'mivWithdrawalsRecord'", MineItemView.class);
    withdrawalsRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_paymentDetails, "field 'mivPaymentDetails' and method 'onViewClicked'");
    target.mivPaymentDetails = Utils.castView(view, R.id.miv_paymentDetails, "field 'mivPaymentDetails'", MineItemView.class);
    paymentDetailsView = view;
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
    MyMoneyAct target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvWithdrawal = null;
    target.mivGetMoney = null;
    target.mivWithdrawalsRecord = null;
    target.mivPaymentDetails = null;

    // Clearing the listener drops each view's hold on the activity, which the anonymous listener
    // captured as target.
    getMoneyView.setOnClickListener(null);
    getMoneyView = null;
    withdrawalsRecordView.setOnClickListener(null);
    withdrawalsRecordView = null;
    paymentDetailsView.setOnClickListener(null);
    paymentDetailsView = null;
  }
}
