/*
 * Looks up the RadioButton with id tv_name in a single-choice grid cell and stores it in that cell
 * holder's tvName. The lookup fails with IllegalStateException when the view is missing or not a
 * RadioButton.
 */
package com.pelmetor.yueru.widget.TabView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class SxMoreView$MyGvAdp$ViewHolder_ViewBinding implements Unbinder {
  private SxMoreView.MyGvAdp.ViewHolder target;

  @UiThread
  public SxMoreView$MyGvAdp$ViewHolder_ViewBinding(SxMoreView.MyGvAdp.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SxMoreView.MyGvAdp.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
