/*
 * Assigns the fragment's banner and grid fields from the inflated root view using ButterKnife's
 * required-view lookups, and unbind() clears them again.
 */
package com.pelmetor.yueru.service.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.pelmetor.yueru.R;

public class Fragment_SR_ViewBinding implements Unbinder {
  private Fragment_SR target;

  @UiThread
  public Fragment_SR_ViewBinding(Fragment_SR target, View source) {
    this.target = target;

    // The required lookup fails with a message naming the field if the id is absent or has the
    // wrong type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.srGv, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_SR target = this.target;
    // A second unbind() throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are nulled, so any later unbind() is caught by the
    // check above.
    this.target = null;

    target.mBanner = null;
    target.gridView = null;
  }
}
