/*
 * Binds WithdrawalRecordAct.xlv to the XRecyclerView with id xlv and nulls it again on unbind. The
 * single-argument constructor looks the view up from the activity's window decor view. A missing
 * view, or one of the wrong type, makes findRequiredViewAsType throw.
 */
package com.pelmetor.yueru.myInfo.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;

public class WithdrawalRecordAct_ViewBinding implements Unbinder {
  private WithdrawalRecordAct target;

  @UiThread
  public WithdrawalRecordAct_ViewBinding(WithdrawalRecordAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalRecordAct_ViewBinding(WithdrawalRecordAct target, View source) {
    this.target = target;

    target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalRecordAct target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlv = null;
  }
}
