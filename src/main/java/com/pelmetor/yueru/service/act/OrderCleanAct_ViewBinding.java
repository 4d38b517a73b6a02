/*
 * Connects OrderCleanAct's fields and taps to its layout. The constructor finds each view by id
 * under the given root, stores it in the activity's fields, and routes taps on the date, time
 * slot, item, area and submit views to onViewClicked. unbind reverses both steps and may run only
 * once per instance.
 */
package com.pelmetor.yueru.service.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class OrderCleanAct_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can clear the activity's fields; setting it to null marks this binding
     * as used up.
     */
    private OrderCleanAct target;

    /**
     * Clickable views kept so that unbind can remove their listeners after the activity's fields
     * are cleared.
     */
    private View viewTime;
    private View viewTimePart;
    private View viewType;
    private View viewArea;
    private View viewCommit;

    @UiThread
    public OrderCleanAct_ViewBinding(OrderCleanAct target) {
        // Without an explicit root, views are looked up in the activity window's decor view, so
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCleanAct_ViewBinding(final OrderCleanAct target, View source) {
        this.target = target;

        View view;
        // These required lookups throw if the id is missing or the view has another type, so the
        // layout and the fields must agree.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        viewTime = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap on a view
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_timePart, "field 'tvTimePart' and method 'onViewClicked'");
        target.tvTimePart = Utils.castView(view, R.id.tv_timePart, "field 'tvTimePart'", TextView.class);
        viewTimePart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        viewType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        viewArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
        target.lineArea = Utils.findRequiredView(source, R.id.line_area, "field 'lineArea'");
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // Submit has no field in the activity, only a click listener.
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        viewCommit = view;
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
        OrderCleanAct target = this.target;
        // A second call throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvMobile = null;
        target.tvTime = null;
        target.tvTimePart = null;
        target.tvType = null;
        target.tvArea = null;
        target.llArea = null;
        target.lineArea = null;
        target.etAddress = null;
        target.etRemark = null;

        // Removing the listeners stops the views from holding a reference back to the activity.
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewTimePart.setOnClickListener(null);
        viewTimePart = null;
        viewType.setOnClickListener(null);
        viewType = null;
        viewArea.setOnClickListener(null);
        viewArea = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
