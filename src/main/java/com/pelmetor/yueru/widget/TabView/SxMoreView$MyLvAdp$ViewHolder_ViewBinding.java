/*
 * Fills a filter list row holder with its title TextView and its option grid, both found by id in
 * the row view. A missing or mistyped view makes the lookup throw IllegalStateException. unbind
 * nulls both fields and can run only once.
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

public class SxMoreView$MyLvAdp$ViewHolder_ViewBinding implements Unbinder {
  private SxMoreView.MyLvAdp.ViewHolder target;

  @UiThread
  public SxMoreView$MyLvAdp$ViewHolder_ViewBinding(SxMoreView.MyLvAdp.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.gvSelect = Utils.findRequiredViewAsType(source, R.id.gv_select, "field 'gvSelect'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SxMoreView.MyLvAdp.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields marks these bindings as cleared, so a later unbind throws.
    this.target = null;

    target.tvName = null;
    target.gvSelect = null;
  }
}
