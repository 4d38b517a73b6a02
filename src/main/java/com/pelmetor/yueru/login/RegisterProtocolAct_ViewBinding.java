/*
 * Binds RegisterProtocolAct's webView by looking up R.id.webView in a source view, which defaults
 * to the activity's window decor view, and clears the field again on unbind.
 */
package com.pelmetor.yueru.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class RegisterProtocolAct_ViewBinding implements Unbinder {
    private RegisterProtocolAct target;

    @UiThread
    public RegisterProtocolAct_ViewBinding(RegisterProtocolAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterProtocolAct_ViewBinding(RegisterProtocolAct target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or is not a WebView; the quoted field
        // text names the field in that error.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterProtocolAct target = this.target;
        // Unbinding works once; a second call throws because target was set to null the first
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
