/*
 * Finds the view with id R.id.xlv in the activity's window and assigns it to RoomMateListAct.xlv
 * when constructed, failing if it is missing. unbind clears that field and drops the target.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;

public class RoomMateListAct_ViewBinding implements Unbinder {
  private RoomMateListAct target;

  @UiThread
  public RoomMateListAct_ViewBinding(RoomMateListAct target) {
    // The single-argument form searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomMateListAct_ViewBinding(RoomMateListAct target, View source) {
    this.target = target;

    target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMateListAct target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlv = null;
  }
}
