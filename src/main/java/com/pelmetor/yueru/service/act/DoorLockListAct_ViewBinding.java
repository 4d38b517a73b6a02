/*
 * Binds DoorLockListAct's list and loading view by id and clears them on unbind. The one-argument
 * constructor searches the activity window's decor view. unbind nulls its stored target first, so
 * a second call throws IllegalStateException.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.widget.LoadingView;

public class DoorLockListAct_ViewBinding implements Unbinder {
  private DoorLockListAct target;

  @UiThread
  public DoorLockListAct_ViewBinding(DoorLockListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorLockListAct_ViewBinding(DoorLockListAct target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is of a different type.
    target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorLockListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlv = null;
    target.loadingView = null;
  }
}
