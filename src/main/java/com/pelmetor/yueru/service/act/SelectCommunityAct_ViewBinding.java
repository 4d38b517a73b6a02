/*
 * Binds SelectCommunityAct's views with Butterknife. The constructor finds the keyword field, the
 * confirm button and the list in the given root view, stores them in the activity's fields, and
 * routes debounced clicks on the button to onViewClicked. unbind reverses all of this.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.OneKeyClearEditText;

public class SelectCommunityAct_ViewBinding implements Unbinder {
  private SelectCommunityAct target;

  private View viewBtnSure;

  @UiThread
  public SelectCommunityAct_ViewBinding(SelectCommunityAct target) {
    // Without an explicit root, the views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCommunityAct_ViewBinding(final SelectCommunityAct target, View source) {
    this.target = target;

    View view;
    target.oetKeyWord = Utils.findRequiredViewAsType(source, R.id.oet_keyWord, "field 'oetKeyWord'", OneKeyClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    // Kept so unbind can remove the click listener after the activity's field has been nulled.
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCommunityAct target = this.target;
    // A second unbind throws, since target is nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oetKeyWord = null;
    target.btnSure = null;
    target.xlv = null;

    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
