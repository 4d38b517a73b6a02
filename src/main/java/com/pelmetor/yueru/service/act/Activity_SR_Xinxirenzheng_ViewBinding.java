/*
 * Connects Activity_SR_Xinxirenzheng to its layout. The constructor fills fourteen view fields
 * from required ids and routes clicks on four of them (the chushenriqi text, the two zhaopian
 * images and the sure button) to the activity's single onClick method. This object keeps its own
 * references to those four clickable views, so unbind can detach their listeners after nulling
 * every activity field. A missing id or a wrong view type makes the binding fail at once instead
 * of leaving a null field.
 */
package com.pelmetor.yueru.service.act;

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

public class Activity_SR_Xinxirenzheng_ViewBinding implements Unbinder {
  private Activity_SR_Xinxirenzheng target;

  /**
   * Used only so unbind can remove the click listeners; by then the activity's fields are already
   * null, so these are the remaining handles on the clickable views.
   */
  private View chushenRiqiView;
  private View photo1View;
  private View photo2View;
  private View sureView;

  @UiThread
  public Activity_SR_Xinxirenzheng_ViewBinding(Activity_SR_Xinxirenzheng target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it. They call the activity
   * directly rather than through this.target, so they keep firing until unbind removes them.
   */
  @UiThread
  public Activity_SR_Xinxirenzheng_ViewBinding(final Activity_SR_Xinxirenzheng target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is absent from source or
    // the view has another type, and the field description goes into the message.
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
    // For clickable views, lookup and cast are done separately so the raw view can also be stored
    // for listener removal. The description names both the field and onClick, so a failure points
    // at either binding.
    view = Utils.findRequiredView(source, R.id.act_sr_xinxirenzhengchushenriqi, "field 'act_sr_xinxirenzhengchushenriqi' and method 'onClick'");
    target.act_sr_xinxirenzhengchushenriqi = Utils.castView(view, R.id.act_sr_xinxirenzhengchushenriqi, "field 'act_sr_xinxirenzhengchushenriqi'", TextView.class);
    chushenRiqiView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_sr_xinxirenzhengzhaopian1, "field 'act_sr_xinxirenzhengzhaopian1' and method 'onClick'");
    target.act_sr_xinxirenzhengzhaopian1 = Utils.castView(view, R.id.act_sr_xinxirenzhengzhaopian1, "field 'act_sr_xinxirenzhengzhaopian1'", ImageView.class);
    photo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_sr_xinxirenzhengzhaopian2, "field 'act_sr_xinxirenzhengzhaopian2' and method 'onClick'");
    target.act_sr_xinxirenzhengzhaopian2 = Utils.castView(view, R.id.act_sr_xinxirenzhengzhaopian2, "field 'act_sr_xinxirenzhengzhaopian2'", ImageView.class);
    photo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // All four listeners call the same onClick with the clicked view, so the activity has to tell
    // the four sources apart itself.
    view = Utils.findRequiredView(source, R.id.act_sr_xinxirenzhengsure, "field 'act_sr_xinxirenzhengsure' and method 'onClick'");
    target.act_sr_xinxirenzhengsure = Utils.castView(view, R.id.act_sr_xinxirenzhengsure, "field 'act_sr_xinxirenzhengsure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_SR_Xinxirenzheng target = this.target;
    // A second unbind throws here because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each listener holds the activity. Without detaching them, a later tap could still call
    // onClick on an activity whose view fields are now null.
    chushenRiqiView.setOnClickListener(null);
    chushenRiqiView = null;
    photo1View.setOnClickListener(null);
    photo1View = null;
    photo2View.setOnClickListener(null);
    photo2View = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
