/*
 * Connects the grid-cell holder of DzMoreView to its layout: the constructor looks up the tv_name
 * view in the given row and stores it as a RadioButton. unbind() clears that reference once and
 * throws if called again.
 */
package com.pelmetor.yueru.widget.TabView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class DzMoreView$MyGvAdp$ViewHolder_ViewBinding implements Unbinder {
  private DzMoreView.MyGvAdp.ViewHolder target;

  @UiThread
  public DzMoreView$MyGvAdp$ViewHolder_ViewBinding(DzMoreView.MyGvAdp.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DzMoreView.MyGvAdp.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
