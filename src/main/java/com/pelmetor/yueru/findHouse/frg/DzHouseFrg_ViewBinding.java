/*
 * Fills DzHouseFrg's two bound fields from the root view in the constructor, failing if a view is
 * missing or has the wrong type, and nulls them again in unbind. The frg reference is cleared on
 * the first unbind, so a second call throws IllegalStateException.
 */
package com.pelmetor.yueru.findHouse.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.widget.DropDownMenu;
import com.pelmetor.yueru.widget.LoadingView;

public class DzHouseFrg_ViewBinding implements Unbinder {
  private DzHouseFrg frg;

  @UiThread
  public DzHouseFrg_ViewBinding(DzHouseFrg frg, View source) {
    this.frg = frg;

    frg.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    frg.dropLoadView = Utils.findRequiredViewAsType(source, R.id.dropLoadView, "field 'dropLoadView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DzHouseFrg frg = this.frg;
    if (frg == null) throw new IllegalStateException("Bindings already cleared.");
    this.frg = null;

    frg.mDropDownMenu = null;
    frg.dropLoadView = null;
  }
}
