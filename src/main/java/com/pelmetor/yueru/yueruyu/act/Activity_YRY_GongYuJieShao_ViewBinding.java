/*
 * Binds the activity's WebView field to the view with id wv and clears it again later. The
 * one-argument constructor searches the window's decor view. unbind nulls both the field and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class Activity_YRY_GongYuJieShao_ViewBinding implements Unbinder {
  private Activity_YRY_GongYuJieShao target;

  @UiThread
  public Activity_YRY_GongYuJieShao_ViewBinding(Activity_YRY_GongYuJieShao target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_YRY_GongYuJieShao_ViewBinding(Activity_YRY_GongYuJieShao target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source holds no view with this id of this type.
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_YRY_GongYuJieShao target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv = null;
  }
}
