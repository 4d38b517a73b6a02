/*
 * Binds MineAct's CircleImageView, header row and four MineItemView rows from its layout. It sends
 * clicks on those rows and on the btn_upData button to one onViewClicked(View) method. Each
 * clickable view is also held in its own field so unbind can remove its listener. unbind clears
 * the fields once and throws if called again.
 */
package com.pelmetor.yueru.myInfo.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.CircleImageView;
import com.pelmetor.yueru.widget.MineItemView;

public class MineAct_ViewBinding implements Unbinder {
  private MineAct target;

  /**
   * Each of these six fields keeps a view whose click listener unbind must clear.
   */
  private View viewLlHead;

  private View viewMivNickName;

  private View viewMivMobile;

  private View viewMivBirthday;

  private View viewMivEmail;

  private View viewBtnUpData;

  @UiThread
  public MineAct_ViewBinding(MineAct target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAct_ViewBinding(final MineAct target, View source) {
    this.target = target;

    View view;
    // civ is bound for display only and gets no click listener.
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    viewLlHead = view;
    // All six listeners call the same onViewClicked(v), so the handler must tell them apart by the
    // passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_nickName, "field 'mivNickName' and method 'onViewClicked'");
    target.mivNickName = Utils.castView(view, R.id.miv_nickName, "field 'mivNickName'", MineItemView.class);
    viewMivNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_mobile, "field 'mivMobile' and method 'onViewClicked'");
    target.mivMobile = Utils.castView(view, R.id.miv_mobile, "field 'mivMobile'", MineItemView.class);
    viewMivMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description string names the field miv_birthday as declared; it appears in the exception
    // message if the view is missing.
    view = Utils.findRequiredView(source, R.id.miv_birthday, "field 'miv_birthday' and method 'onViewClicked'");
    target.miv_birthday = Utils.castView(view, R.id.miv_birthday, "field 'miv_birthday'", MineItemView.class);
    viewMivBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_email, "field 'miv_email' and method 'onViewClicked'");
    target.miv_email = Utils.castView(view, R.id.miv_email, "field 'miv_email'", MineItemView.class);
    viewMivEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_upData is only wired for clicks; MineAct gets no field for it, so unbind clears its
    // listener but nulls no target field.
    view = Utils.findRequiredView(source, R.id.btn_upData, "method 'onViewClicked'");
    viewBtnUpData = view;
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
    MineAct target = this.target;
    // Nulling target right after this check makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ = null;
    target.llHead = null;
    target.mivNickName = null;
    target.mivMobile = null;
    target.miv_birthday = null;
    target.miv_email = null;

    // Listeners are cleared through the stored views, which is why they were kept apart from
    // target's fields nulled above.
    viewLlHead.setOnClickListener(null);
    viewLlHead = null;
    viewMivNickName.setOnClickListener(null);
    viewMivNickName = null;
    viewMivMobile.setOnClickListener(null);
    viewMivMobile = null;
    viewMivBirthday.setOnClickListener(null);
    viewMivBirthday = null;
    viewMivEmail.setOnClickListener(null);
    viewMivEmail = null;
    viewBtnUpData.setOnClickListener(null);
    viewBtnUpData = null;
  }
}
