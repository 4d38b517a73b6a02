/*
 * Connects FindHouseByMapAct to its layout. It fills three view fields from a root view and sends
 * clicks on the refresh, back and search views to target.onViewClicked through Butter Knife
 * debouncing listeners. unbind undoes this by clearing the fields and removing the three
 * listeners.
 */
package com.pelmetor.yueru.findHouse.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.widget.DropDownMenu;
import com.pelmetor.yueru.widget.LoadingView;

public class FindHouseByMapAct_ViewBinding implements Unbinder {
  private FindHouseByMapAct target;

  /**
   * The clicked views are kept here only so unbind can remove their listeners; back and search
   * have no matching field on the activity.
   */
  private View refreshView;

  private View backView;

  private View searchView;

  @UiThread
  public FindHouseByMapAct_ViewBinding(FindHouseByMapAct target) {
    // With no root view given, the window's decor view is searched, so every view in the
    // activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindHouseByMapAct_ViewBinding(final FindHouseByMapAct target, View source) {
    this.target = target;

    View view;
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.dropLoadView = Utils.findRequiredViewAsType(source, R.id.dropLoadView, "field 'dropLoadView'", LoadingView.class);
    // rl_refresh is both a field and a click target, so it is looked up once, cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_refresh, "field 'rl_refresh' and method 'onViewClicked'");
    target.rl_refresh = Utils.castView(view, R.id.rl_refresh, "field 'rl_refresh'", RelativeLayout.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    FindHouseByMapAct target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;
    target.dropLoadView = null;
    target.rl_refresh = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
