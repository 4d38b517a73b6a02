/*
 * Connects Activity_YRY_HouseList to its layout. The constructor finds the drop-down menu and the
 * filter loading view, and routes clicks on the back and search views to onViewClicked through
 * debouncing listeners. unbind reverses this by clearing the fields and listeners, and it may run
 * only once.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.widget.DropDownMenu;
import com.pelmetor.yueru.widget.LoadingView;

public class Activity_YRY_HouseList_ViewBinding implements Unbinder {
  private Activity_YRY_HouseList target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View backView;

  private View searchView;

  @UiThread
  public Activity_YRY_HouseList_ViewBinding(Activity_YRY_HouseList target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_YRY_HouseList_ViewBinding(final Activity_YRY_HouseList target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or of another type, naming the field in the
    // message.
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.dropLoadView = Utils.findRequiredViewAsType(source, R.id.dropLoadView, "field 'dropLoadView'", LoadingView.class);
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
    Activity_YRY_HouseList target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;
    target.dropLoadView = null;

    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
