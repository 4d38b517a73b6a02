/*
 * Binds the close icon, the current-city row and the city list of CityDialogAct to its fields
 * through ButterKnife, searching the window's decor view by default. unbind clears those three
 * fields and the stored target. It throws if called again, so each binding is released once.
 */
package com.pelmetor.yueru.findHouse.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.widget.MineItemView;

public class CityDialogAct_ViewBinding implements Unbinder {
  private CityDialogAct target;

  @UiThread
  public CityDialogAct_ViewBinding(CityDialogAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityDialogAct_ViewBinding(CityDialogAct target, View source) {
    this.target = target;

    // Each view must exist with the field's type, or binding fails with the quoted field name.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.mivCurrentCity = Utils.findRequiredViewAsType(source, R.id.miv_currentCity, "field 'mivCurrentCity'", MineItemView.class);
    target.lvCitySelect = Utils.findRequiredViewAsType(source, R.id.lv_citySelect, "field 'lvCitySelect'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityDialogAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.mivCurrentCity = null;
    target.lvCitySelect = null;
  }
}
