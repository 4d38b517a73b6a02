/*
 * Binds MyBankAct's view fields by looking each id up in a root view and assigning the typed
 * result to the matching field. It attaches debounced click listeners to the bank selector, the
 * third-party header and the commit button, and all three call onViewClicked. unbind reverses
 * this, clearing the fields and listeners once.
 */
package com.pelmetor.yueru.myInfo.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class MyBankAct_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which marks this binding as already cleared.
     */
    private MyBankAct target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View viewSelectBank;
    private View viewThird;
    private View viewCommit;

    @UiThread
    public MyBankAct_ViewBinding(MyBankAct target)
    {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBankAct_ViewBinding(final MyBankAct target, View source)
    {
        this.target = target;

        View view;
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // One lookup serves both the field and the click listener. The description string names
        // both, for use when the view is missing or of the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_selectBank, "field 'tvSelectBank' and method 'onViewClicked'");
        target.tvSelectBank = Utils.castView(view, R.id.tv_selectBank, "field 'tvSelectBank'", TextView.class);
        viewSelectBank = view;
        // DebouncingOnClickListener ignores clicks that come too quickly after the previous one,
        // so fast double taps cannot, for example, submit twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bankName, "field 'etBankName'", EditText
                .class);
        target.etBankNum = Utils.findRequiredViewAsType(source, R.id.et_bankNum, "field 'etBankNum'", EditText.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_third, "field 'llThird' and method 'onViewClicked'");
        target.llThird = Utils.castView(view, R.id.ll_third, "field 'llThird'", LinearLayout.class);
        viewThird = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.etZfb = Utils.findRequiredViewAsType(source, R.id.et_zfb, "field 'etZfb'", EditText.class);
        target.etWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'etWx'", EditText.class);
        target.llThirdContent = Utils.findRequiredViewAsType(source, R.id.ll_thirdContent, "field 'llThirdContent'",
                LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The first call clears target, so a second unbind throws IllegalStateException.
        MyBankAct target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvHint = null;
        target.etName = null;
        target.tvSelectBank = null;
        target.etBankName = null;
        target.etBankNum = null;
        target.ivArrow = null;
        target.llThird = null;
        target.etZfb = null;
        target.etWx = null;
        target.llThirdContent = null;
        target.btnCommit = null;

        // Removing the listeners means the views no longer hold listeners that refer to the
        // activity.
        viewSelectBank.setOnClickListener(null);
        viewSelectBank = null;
        viewThird.setOnClickListener(null);
        viewThird = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
