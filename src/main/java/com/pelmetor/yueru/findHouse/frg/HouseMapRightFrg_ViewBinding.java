/*
 * Assigns the five views of HouseMapRightFrg from the source view when constructed, and nulls them
 * again on unbind. Each lookup checks both that the view id exists and that the view has the
 * expected type.
 */
package com.pelmetor.yueru.findHouse.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.widget.LoadingView;

public class HouseMapRightFrg_ViewBinding implements Unbinder {
  private HouseMapRightFrg target;

  @UiThread
  public HouseMapRightFrg_ViewBinding(HouseMapRightFrg target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException when a required view is missing or has another
    // type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.xlv = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'xlv'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    target.llRoomList = Utils.findRequiredViewAsType(source, R.id.ll_roomList, "field 'llRoomList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseMapRightFrg target = this.target;
    // The target is dropped after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvName = null;
    target.xlv = null;
    target.loadingView = null;
    target.llRoomList = null;
  }
}
