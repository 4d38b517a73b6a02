/*
 * Looks up the CheckBox with id tv_name in a feature grid cell and stores it in that cell holder's
 * tvName. The lookup throws IllegalStateException if the cell layout lacks the view or it has
 * another type.
 */
package com.pelmetor.yueru.widget.TabView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class SxMoreView$MyFeatureAdp$ViewHolder_ViewBinding implements Unbinder {
  private SxMoreView.MyFeatureAdp.ViewHolder target;

  @UiThread
  public SxMoreView$MyFeatureAdp$ViewHolder_ViewBinding(SxMoreView.MyFeatureAdp.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SxMoreView.MyFeatureAdp.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
