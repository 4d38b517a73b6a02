/*
 * Connects Fragment_FH's view fields to the views found in an inflated layout, routes clicks on
 * six of those views to the fragment's onViewClicked, and undoes both in unbind. The constructor
 * looks up each id in source, casts it to the field's type and stores it on target. The views that
 * get a listener are also kept in this object's own fields, so unbind can detach the listeners
 * after the fragment's fields are cleared. unbind is meant to run once after construction; a
 * second call throws.
 */
package com.pelmetor.yueru.findHouse.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbevio.tools.view.MarqueeView;
import com.youth.banner.Banner;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.MyGridView;
import com.pelmetor.yueru.widget.GradationScrollView;
import com.pelmetor.yueru.widget.LoadingView;

public class Fragment_FH_ViewBinding implements Unbinder {
    /**
     * The fragment being filled; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private Fragment_FH target;

    /**
     * Held only so unbind can remove the click listener; tvYryMore, tvYhdMore and tvNews have no
     * matching field on the fragment, so these references are the only ones this class keeps to
     * those three views.
     */
    private View rlMapView;
    private View rlCityView;
    private View tvSearchView;
    private View tvYryMoreView;
    private View tvYhdMoreView;
    private View tvNewsView;

    @UiThread
    public Fragment_FH_ViewBinding(final Fragment_FH target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler, and it appears in the error
        // ButterKnife raises when the id is not found under source; a missing required view fails
        // here instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.rl_map, "field 'rl_map' and method 'onViewClicked'");
        target.rl_map = Utils.castView(view, R.id.rl_map, "field 'rl_map'", RelativeLayout.class);
        rlMapView = view;
        // All six clickable views share the same target.onViewClicked, so that method has to tell
        // them apart by the id of the view it receives. The debouncing listener drops repeat
        // clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain field bindings that get no listener are looked up and cast in a single call.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.fg_fh_gv = Utils.findRequiredViewAsType(source, R.id.fg_fh_gv, "field 'fg_fh_gv'", MyGridView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.fg_fh_banner, "field 'mBanner'", Banner.class);
        target.homepage_notice_ll = Utils.findRequiredViewAsType(source, R.id.homepage_notice_ll, "field 'homepage_notice_ll'", LinearLayout.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.ivCity = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'ivCity'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_city, "field 'rlCity' and method 'onViewClicked'");
        target.rlCity = Utils.castView(view, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
        rlCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
        target.yry_xlv = Utils.findRequiredViewAsType(source, R.id.yry_xlv, "field 'yry_xlv'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
        target.list_xlv = Utils.findRequiredViewAsType(source, R.id.list_xlv, "field 'list_xlv'", RecyclerView.class);
        target.fh_sc = Utils.findRequiredViewAsType(source, R.id.fh_sc, "field 'fh_sc'", GradationScrollView.class);
        target.tvMap = Utils.findRequiredViewAsType(source, R.id.tv_map, "field 'tvMap'", TextView.class);
        // Only a click handler is bound for this id and no fragment field, so the view is looked
        // up without a cast.
        view = Utils.findRequiredView(source, R.id.tv_yryMore, "method 'onViewClicked'");
        tvYryMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yhdMore, "method 'onViewClicked'");
        tvYhdMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_news, "method 'onViewClicked'");
        tvNewsView = view;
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
        // The target is copied to a local and the field is nulled before any clearing, so a second
        // call hits the null check and throws instead of clearing the fields again.
        Fragment_FH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields keeps it from holding views after unbind; code that
        // touches these fields later sees null.
        target.rl_map = null;
        target.rl_title = null;
        target.fg_fh_gv = null;
        target.mBanner = null;
        target.homepage_notice_ll = null;
        target.marqueeView = null;
        target.tvCity = null;
        target.ivCity = null;
        target.rlCity = null;
        target.tvSearch = null;
        target.ll_list = null;
        target.yry_xlv = null;
        target.loadingView = null;
        target.list_xlv = null;
        target.fh_sc = null;
        target.tvMap = null;

        // The anonymous listeners capture target, so each one is removed from its view before the
        // reference is dropped; otherwise the fragment would stay reachable through those views.
        rlMapView.setOnClickListener(null);
        rlMapView = null;
        rlCityView.setOnClickListener(null);
        rlCityView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        tvYryMoreView.setOnClickListener(null);
        tvYryMoreView = null;
        tvYhdMoreView.setOnClickListener(null);
        tvYhdMoreView = null;
        tvNewsView.setOnClickListener(null);
        tvNewsView = null;
    }
}
