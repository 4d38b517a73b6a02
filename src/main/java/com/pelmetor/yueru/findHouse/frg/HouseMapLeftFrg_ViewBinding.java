/*
 * Fills HouseMapLeftFrg's mapView and map_rg from the inflated layout, and clears them again in
 * unbind. Lookup fails if either id is missing from source. unbind nulls target first, so a second
 * call throws IllegalStateException. No click handlers are bound here.
 */
package com.pelmetor.yueru.findHouse.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.pelmetor.yueru.R;

public class HouseMapLeftFrg_ViewBinding implements Unbinder {
    private HouseMapLeftFrg target;

    @UiThread
    public HouseMapLeftFrg_ViewBinding(HouseMapLeftFrg target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
        target.map_rg = Utils.findRequiredViewAsType(source, R.id.map_rg, "field 'map_rg'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseMapLeftFrg target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mapView = null;
        target.map_rg = null;
    }
}
