/*
 * Binds the CertificationAct layout views to the activity's fields through ButterKnife. The
 * constructor looks up each view id under a root view, casts it to the field's type and assigns it
 * into the activity. Afterwards the activity can use the fields directly. unbind reverses this by
 * clearing every one of those fields and the stored target, so it works only once per binding. The
 * fields must exist in CertificationAct with the same names and types, and the ids must be present
 * in the inflated layout, or the lookup fails.
 */
package com.pelmetor.yueru.findHouse.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;

public class CertificationAct_ViewBinding implements Unbinder {
  private CertificationAct target;

  @UiThread
  public CertificationAct_ViewBinding(CertificationAct target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationAct_ViewBinding(CertificationAct target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes binding fail here,
    // with the quoted field name in the message.
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    target.iv_result = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tv_idCardFront = Utils.findRequiredViewAsType(source, R.id.tv_idCardFront, "field 'tv_idCardFront'", TextView.class);
    target.tv_idCardBack = Utils.findRequiredViewAsType(source, R.id.tv_idCardBack, "field 'tv_idCardBack'", TextView.class);
    target.act_sr_xinxirenzhengname = Utils.findRequiredViewAsType(source, R.id.act_sr_xinxirenzhengname, "field 'act_sr_xinxirenzhengname'", EditText.class);
    target.act_sr_xinxirenzhengphone = Utils.findRequiredViewAsType(source, R.id.act_sr_xinxirenzhengphone, "field 'act_sr_xinxirenzhengphone'", EditText.class);
    target.act_sr_xinxirenzhengshenfenzheng = Utils.findRequiredViewAsType(source, R.id.act_sr_xinxirenzhengshenfenzheng, "field 'act_sr_xinxirenzhengshenfenzheng'", EditText.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.act_sr_xinxirenzhengchushenriqi = Utils.findRequiredViewAsType(source, R.id.act_sr_xinxirenzhengchushenriqi, "field 'act_sr_xinxirenzhengchushenriqi'", TextView.class);
    target.act_sr_xinxirenzhengzhaopian1 = Utils.findRequiredViewAsType(source, R.id.act_sr_xinxirenzhengzhaopian1, "field 'act_sr_xinxirenzhengzhaopian1'", ImageView.class);
    target.act_sr_xinxirenzhengzhaopian2 = Utils.findRequiredViewAsType(source, R.id.act_sr_xinxirenzhengzhaopian2, "field 'act_sr_xinxirenzhengzhaopian2'", ImageView.class);
    target.act_sr_xinxirenzhengsure = Utils.findRequiredViewAsType(source, R.id.act_sr_xinxirenzhengsure, "field 'act_sr_xinxirenzhengsure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so that the field can be cleared before the view fields are
    // nulled.
    CertificationAct target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, and any later use of them
    // after unbind throws NullPointerException.
    target.ll_check = null;
    target.iv_result = null;
    target.tv_result = null;
    target.tv_idCardFront = null;
    target.tv_idCardBack = null;
    target.act_sr_xinxirenzhengname = null;
    target.act_sr_xinxirenzhengphone = null;
    target.act_sr_xinxirenzhengshenfenzheng = null;
    target.img1 = null;
    target.img2 = null;
    target.act_sr_xinxirenzhengchushenriqi = null;
    target.act_sr_xinxirenzhengzhaopian1 = null;
    target.act_sr_xinxirenzhengzhaopian2 = null;
    target.act_sr_xinxirenzhengsure = null;
  }
}
