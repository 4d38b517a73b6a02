/*
 * Binds the views of Activity_SR_YouHuiShenQing: the constructors find the list and loading
 * overlay by id and store them in the activity's fields, and unbind sets those fields back to
 * null. Unbind works once only, since it drops the target.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.widget.LoadingView;

public class Activity_SR_YouHuiShenQing_ViewBinding implements Unbinder {
  private Activity_SR_YouHuiShenQing target;

  @UiThread
  public Activity_SR_YouHuiShenQing_ViewBinding(Activity_SR_YouHuiShenQing target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SR_YouHuiShenQing_ViewBinding(Activity_SR_YouHuiShenQing target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the field.
    target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_SR_YouHuiShenQing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlv = null;
    target.loadingView = null;
  }
}
