/*
 * Assigns SelectAreaAct.lv from the view with id R.id.lv, failing if it is missing. It also routes
 * clicks on R.id.btn_commit to onViewClicked through ButterKnife's DebouncingOnClickListener,
 * which ignores rapid repeat clicks. unbind clears the field and detaches the click listener, and
 * it can run only once.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class SelectAreaAct_ViewBinding implements Unbinder {
  private SelectAreaAct target;

  /**
   * Kept so unbind can detach the listener it installed.
   */
  private View commitButton;

  @UiThread
  public SelectAreaAct_ViewBinding(SelectAreaAct target) {
    // The single-argument form searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAreaAct_ViewBinding(final SelectAreaAct target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    commitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAreaAct target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;

    // Detaching the listener stops the button from calling onViewClicked on the unbound activity.
    commitButton.setOnClickListener(null);
    commitButton = null;
  }
}
