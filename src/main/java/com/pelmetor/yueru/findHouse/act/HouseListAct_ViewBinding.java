package com.pelmetor.yueru.findHouse.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.widget.DropDownMenu;
import com.pelmetor.yueru.widget.LoadingView;

/**
 * Connects HouseListAct to its layout. It stores the drop-down menu and loading view in fields and
 * sends clicks on back, search and map to target.onViewClicked through Butter Knife debouncing
 * listeners. unbind clears the two fields, removes the three listeners and then refuses to run
 * again.
 */
public class HouseListAct_ViewBinding implements Unbinder {
  private HouseListAct target;

  /**
   * Click-only views are kept here only so unbind can remove their listeners later.
   */
  private View backView;

  private View searchView;

  private View mapView;

  @UiThread
  public HouseListAct_ViewBinding(HouseListAct target) {
    // With no root view given, the whole window is searched through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseListAct_ViewBinding(final HouseListAct target, View source) {
    this.target = target;

    View view;
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.dropLoadView = Utils.findRequiredViewAsType(source, R.id.dropLoadView, "field 'dropLoadView'", LoadingView.class);
    // All three click targets call the same onViewClicked, so the activity must tell them apart by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_map, "method 'onViewClicked'");
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;
    target.dropLoadView = null;

    // Removing the listeners stops clicks from reaching the activity after it is unbound.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    mapView.setOnClickListener(null);
    mapView = null;
  }
}
