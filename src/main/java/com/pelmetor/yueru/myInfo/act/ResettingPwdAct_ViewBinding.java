/*
 * Binds ResettingPwdAct's six view fields and routes clicks on the captcha image, the send-code
 * button and the commit button to onViewClicked, each through ButterKnife's
 * DebouncingOnClickListener. The one-argument constructor uses the window's decor view as the
 * source. References to the three clickable views are kept so unbind can remove their listeners
 * after it nulls the fields. unbind may run only once; a second call throws.
 */
package com.pelmetor.yueru.myInfo.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.OneKeyClearEditText;

public class ResettingPwdAct_ViewBinding implements Unbinder {
    private ResettingPwdAct target;

    /**
     * Kept only for unbind; commitView is the sole reference to btn_commit, which the activity has
     * no field for.
     */
    private View imgCodeView;
    private View sendCodeView;
    private View commitView;

    @UiThread
    public ResettingPwdAct_ViewBinding(ResettingPwdAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResettingPwdAct_ViewBinding(final ResettingPwdAct target, View source) {
        this.target = target;

        target.oceMobile = Utils.findRequiredViewAsType(source, R.id.oce_mobile, "field 'oceMobile'", OneKeyClearEditText.class);
        target.oceImgCode = Utils.findRequiredViewAsType(source, R.id.oce_imgCode, "field 'oceImgCode'", OneKeyClearEditText.class);
        View view;
        // The view is found once, then cast for the field and given the click listener, so the
        // field and the listener share one instance; the description names both for the error
        // message.
        view = Utils.findRequiredView(source, R.id.iv_imgCode, "field 'ivImgCode' and method 'onViewClicked'");
        target.ivImgCode = Utils.castView(view, R.id.iv_imgCode, "field 'ivImgCode'", ImageView.class);
        imgCodeView = view;
        // Each click listener captures target, and every click passes the clicked view on so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.oceTvCode = Utils.findRequiredViewAsType(source, R.id.oce_tvCode, "field 'oceTvCode'", OneKeyClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tvSendCode'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.oce_tvPwd = Utils.findRequiredViewAsType(source, R.id.oce_tvPwd, "field 'oce_tvPwd'", OneKeyClearEditText.class);
        // btn_commit is bound only for its click method, so it is looked up without a cast or
        // field assignment.
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        commitView = view;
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
        ResettingPwdAct target = this.target;
        // A null target means bindings were already cleared, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oceMobile = null;
        target.oceImgCode = null;
        target.ivImgCode = null;
        target.oceTvCode = null;
        target.tvSendCode = null;
        target.oce_tvPwd = null;

        // Removing the listeners drops their references to the activity captured by the anonymous
        // classes, and nulling each view field makes a second detach impossible.
        imgCodeView.setOnClickListener(null);
        imgCodeView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
