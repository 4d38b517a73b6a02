/*
 * Binds the et_edit field of EditAct to its view, searching the activity's decor view when no root
 * is given and throwing if the view is absent or of another type. unbind clears the field and
 * throws if it runs twice.
 */
package com.pelmetor.yueru.myInfo.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.OneKeyClearEditText;

public class EditAct_ViewBinding implements Unbinder {
  private EditAct target;

  @UiThread
  public EditAct_ViewBinding(EditAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAct_ViewBinding(EditAct target, View source) {
    this.target = target;

    target.et_edit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'et_edit'", OneKeyClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_edit = null;
  }
}
