/*
 * Injects AddRoomMateAct's two input fields and wires its commit button to onViewClicked. All of
 * it is released by unbind, which may run only once.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.OneKeyClearEditText;

public class AddRoomMateAct_ViewBinding implements Unbinder {
  private AddRoomMateAct target;

  /**
   * The commit button is held only so that unbind can remove its listener.
   */
  private View commitView;

  @UiThread
  public AddRoomMateAct_ViewBinding(AddRoomMateAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRoomMateAct_ViewBinding(final AddRoomMateAct target, View source) {
    this.target = target;

    View view;
    target.oetName = Utils.findRequiredViewAsType(source, R.id.oet_name, "field 'oetName'", OneKeyClearEditText.class);
    target.oetMobile = Utils.findRequiredViewAsType(source, R.id.oet_mobile, "field 'oetMobile'", OneKeyClearEditText.class);
    // The click does not pass the view on, because onViewClicked takes no argument and serves this
    // one button only.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    commitView = view;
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
    AddRoomMateAct target = this.target;
    // A second unbind throws, so callers must pair each binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oetName = null;
    target.oetMobile = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
