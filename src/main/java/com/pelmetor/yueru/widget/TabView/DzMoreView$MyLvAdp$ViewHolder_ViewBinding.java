/*
 * Connects the filter-row holder of DzMoreView to its layout by finding the tv_name text view and
 * the gv_select grid in the given row. unbind() drops the holder reference first and then nulls
 * both fields, so a second call throws IllegalStateException.
 */
package com.pelmetor.yueru.widget.TabView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.MyGridView;

public class DzMoreView$MyLvAdp$ViewHolder_ViewBinding implements Unbinder {
  private DzMoreView.MyLvAdp.ViewHolder target;

  @UiThread
  public DzMoreView$MyLvAdp$ViewHolder_ViewBinding(DzMoreView.MyLvAdp.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.gvSelect = Utils.findRequiredViewAsType(source, R.id.gv_select, "field 'gvSelect'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DzMoreView.MyLvAdp.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeat call fail at the check above.
    this.target = null;

    target.tvName = null;
    target.gvSelect = null;
  }
}
