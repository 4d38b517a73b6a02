/*
 * Binds the et_mobile field of DZLeaseAct to its EditText and clears it again on unbind. The
 * one-argument constructor searches the activity's decor view. findRequiredViewAsType throws if
 * the id is absent or the view is not an EditText.
 */
package com.pelmetor.yueru.findHouse.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class DZLeaseAct_ViewBinding implements Unbinder {
  private DZLeaseAct target;

  @UiThread
  public DZLeaseAct_ViewBinding(DZLeaseAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DZLeaseAct_ViewBinding(DZLeaseAct target, View source) {
    this.target = target;

    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DZLeaseAct target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
  }
}
