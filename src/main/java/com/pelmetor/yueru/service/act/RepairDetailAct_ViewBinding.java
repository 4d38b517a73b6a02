/*
 * Connects each view field of RepairDetailAct to its view in the layout and later releases those
 * references. The one-argument constructor searches the activity window's decor view, so the
 * content view must already be set. The two-argument form does the lookups for all eighteen
 * fields. unbind drops the target and nulls every field, so the activity no longer holds the
 * views.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class RepairDetailAct_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private RepairDetailAct target;

  @UiThread
  public RepairDetailAct_ViewBinding(RepairDetailAct target) {
    // Uses the whole window's decor view as the search root, so views anywhere in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairDetailAct_ViewBinding(RepairDetailAct target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the named type. A missing view or a
    // wrong type fails at once, with the quoted field description in the error, instead of leaving
    // a null field.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvRepairProject = Utils.findRequiredViewAsType(source, R.id.tv_repairProject, "field 'tvRepairProject'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creatTime, "field 'tvCreatTime'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_orderRemark, "field 'tvOrderRemark'", TextView.class);
    target.tv_repairer_title = Utils.findRequiredViewAsType(source, R.id.tv_repairer_title, "field 'tv_repairer_title'", TextView.class);
    target.tvRepairer = Utils.findRequiredViewAsType(source, R.id.tv_repairer, "field 'tvRepairer'", TextView.class);
    target.tv_mobile_title = Utils.findRequiredViewAsType(source, R.id.tv_mobile_title, "field 'tv_mobile_title'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_completeTime, "field 'tvCompleteTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // These two ids are bound as LinearLayout containers; showRepairDetail hides them for revoked
    // orders.
    target.llIsShow = Utils.findRequiredViewAsType(source, R.id.ll_isShow, "field 'llIsShow'", LinearLayout.class);
    target.llEvaluation = Utils.findRequiredViewAsType(source, R.id.ll_evaluation, "field 'llEvaluation'", LinearLayout.class);
    target.tvOrderResult = Utils.findRequiredViewAsType(source, R.id.tv_orderResult, "field 'tvOrderResult'", TextView.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
    target.rBarEvaluation = Utils.findRequiredViewAsType(source, R.id.rBar_evaluation, "field 'rBarEvaluation'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairDetailAct target = this.target;
    // A second call finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as released while the local
    // reference is still used below to null each field.
    this.target = null;

    target.tvOrderNo = null;
    target.tvOrderStatus = null;
    target.tvRepairProject = null;
    target.tvCreatTime = null;
    target.tvOrderTime = null;
    target.tvAddress = null;
    target.tvOrderRemark = null;
    target.tv_repairer_title = null;
    target.tvRepairer = null;
    target.tv_mobile_title = null;
    target.tvMobile = null;
    target.tvCompleteTime = null;
    target.tvMoney = null;
    target.llIsShow = null;
    target.llEvaluation = null;
    target.tvOrderResult = null;
    target.tvRating = null;
    target.rBarEvaluation = null;
  }
}
