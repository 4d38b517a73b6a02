/*
 * Binds WebViewAct's webFrameLayout from a view tree when constructed and nulls it on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.pelmetor.yueru.findHouse.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class WebViewAct_ViewBinding implements Unbinder {
  private WebViewAct activity;

  @UiThread
  public WebViewAct_ViewBinding(WebViewAct activity) {
    // Uses the window's root view, so the layout must be set first.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WebViewAct_ViewBinding(WebViewAct activity, View source) {
    this.activity = activity;

    activity.webFrameLayout = Utils.findRequiredViewAsType(source, R.id.webFrameLayout, "field 'webFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewAct activity = this.activity;
    // The null check makes unbind usable only once.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.webFrameLayout = null;
  }
}
