/*
 * Connects the six view fields of EditMobileAct to the layout and routes clicks on the captcha
 * image, the send-code text and the commit button to onViewClicked. Each clickable view is looked
 * up once, cast to its field type, and kept in a private field so unbind can detach its listener.
 * The other fields are looked up by type directly. Lookups throw when an id is missing or the view
 * has the wrong type. unbind clears all fields and listeners and throws if called again.
 */
package com.pelmetor.yueru.myInfo.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.OneKeyClearEditText;

public class EditMobileAct_ViewBinding implements Unbinder {
  private EditMobileAct target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View ivCodeView;
  private View tvCodeView;
  private View btnCommitView;

  @UiThread
  public EditMobileAct_ViewBinding(EditMobileAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMobileAct_ViewBinding(final EditMobileAct target, View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", OneKeyClearEditText.class);
    target.etIvCode = Utils.findRequiredViewAsType(source, R.id.et_ivCode, "field 'etIvCode'", OneKeyClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, until the main thread has
    // processed the first, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etTvCode = Utils.findRequiredViewAsType(source, R.id.et_tvCode, "field 'etTvCode'", OneKeyClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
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
    EditMobileAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etIvCode = null;
    target.ivCode = null;
    target.etTvCode = null;
    target.tvCode = null;
    target.btnCommit = null;

    // Removing the listeners releases the views' references to the target, which each anonymous
    // listener captures.
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
