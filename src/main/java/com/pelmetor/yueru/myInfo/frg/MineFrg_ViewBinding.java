/*
 * Binds the views of a fragment's layout to MineFrg's fields and routes their clicks to MineFrg,
 * then undoes both on request. The constructor looks up every view by id inside the inflated
 * source view and casts it into the matching target field. It attaches a debounced click listener
 * to each of the thirteen tappable views, and each listener forwards to the single
 * target.onViewClicked method. It keeps its own references to those thirteen views so that unbind
 * can detach the listeners and clear the fields. unbind may run once per instance.
 */
package com.pelmetor.yueru.myInfo.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.CircleImageView;
import com.pelmetor.yueru.widget.MineItemView;

public class MineFrg_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MineFrg target;

  /**
   * This and the twelve View fields below keep each clickable view, because the target's typed
   * fields are cleared first in unbind and the listeners still have to be removed afterwards.
   */
  private View mineCivView;

  private View llMoneyView;

  private View llPointView;

  private View llTicketView;

  private View llMsgView;

  private View mivCertificationView;

  private View mivBankCardView;

  private View mivLineView;

  private View mivHousekeeperView;

  private View mivCollectionView;

  private View mivBookingView;

  private View mivAboutUsView;

  private View mivSettingView;

  /**
   * Must run on the UI thread after the layout is inflated, because every id below must already
   * exist under source.
   */
  @UiThread
  public MineFrg_ViewBinding(final MineFrg target, View source) {
    this.target = target;

    View view;
    // Views that only display content use the one-step lookup-and-cast. If the id is missing or
    // the view has another type, the lookup fails with the quoted field description, so a layout
    // change breaks binding at once instead of leaving a null field.
    target.mineBg = Utils.findRequiredViewAsType(source, R.id.mine_bg, "field 'mineBg'", ImageView.class);
    // Views that are clicked are looked up and cast in two steps. The raw View is kept in a local
    // so the listener can be attached to it and the view can be stored for unbind.
    view = Utils.findRequiredView(source, R.id.mine_civ, "field 'mineCiv' and method 'onViewClicked'");
    target.mineCiv = Utils.castView(view, R.id.mine_civ, "field 'mineCiv'", CircleImageView.class);
    mineCivView = view;
    // The debouncing listener drops repeat clicks that arrive before its reset has run on the main
    // thread. A fast double tap on the avatar therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so onViewClicked has to tell the thirteen sources apart
        // by the view it receives. For example, a tap on ll_money passes the LinearLayout stored
        // in llMoney.
        target.onViewClicked(p0);
      }
    });
    // The top, bottom, money, point, ticket and message texts get no listener. They are reached
    // only through the target fields.
    target.mineTvTop = Utils.findRequiredViewAsType(source, R.id.mine_tv_top, "field 'mineTvTop'", TextView.class);
    target.mineTvBottom = Utils.findRequiredViewAsType(source, R.id.mine_tv_bottom, "field 'mineTvBottom'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'llMoney' and method 'onViewClicked'");
    target.llMoney = Utils.castView(view, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_point, "field 'llPoint' and method 'onViewClicked'");
    target.llPoint = Utils.castView(view, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    llPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ticket, "field 'llTicket' and method 'onViewClicked'");
    target.llTicket = Utils.castView(view, R.id.ll_ticket, "field 'llTicket'", LinearLayout.class);
    llTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'onViewClicked'");
    target.llMsg = Utils.castView(view, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    llMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight menu rows from here on are MineItemView instances. Each is wired exactly like the
    // balance blocks above, and all of them share the same click handler.
    view = Utils.findRequiredView(source, R.id.miv_certification, "field 'mivCertification' and method 'onViewClicked'");
    target.mivCertification = Utils.castView(view, R.id.miv_certification, "field 'mivCertification'", MineItemView.class);
    mivCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_bankCard, "field 'mivBankCard' and method 'onViewClicked'");
    target.mivBankCard = Utils.castView(view, R.id.miv_bankCard, "field 'mivBankCard'", MineItemView.class);
    mivBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_line, "field 'mivLine' and method 'onViewClicked'");
    target.mivLine = Utils.castView(view, R.id.miv_line, "field 'mivLine'", MineItemView.class);
    mivLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_housekeeper, "field 'mivHousekeeper' and method 'onViewClicked'");
    target.mivHousekeeper = Utils.castView(view, R.id.miv_housekeeper, "field 'mivHousekeeper'", MineItemView.class);
    mivHousekeeperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_collection, "field 'mivCollection' and method 'onViewClicked'");
    target.mivCollection = Utils.castView(view, R.id.miv_collection, "field 'mivCollection'", MineItemView.class);
    mivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_booking, "field 'mivBooking' and method 'onViewClicked'");
    target.mivBooking = Utils.castView(view, R.id.miv_booking, "field 'mivBooking'", MineItemView.class);
    mivBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_aboutUs, "field 'mivAboutUs' and method 'onViewClicked'");
    target.mivAboutUs = Utils.castView(view, R.id.miv_aboutUs, "field 'mivAboutUs'", MineItemView.class);
    mivAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_setting, "field 'mivSetting' and method 'onViewClicked'");
    target.mivSetting = Utils.castView(view, R.id.miv_setting, "field 'mivSetting'", MineItemView.class);
    mivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super, so the listeners and fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFrg target = this.target;
    // A second call finds target already null and throws, so a double unbind shows up as an error
    // rather than being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this field before anything else means that if a later step throws, a retry still
    // fails fast instead of repeating the work.
    this.target = null;

    // Nulling all twenty target fields stops the fragment from holding views of a destroyed
    // layout, and makes later access to them fail visibly.
    target.mineBg = null;
    target.mineCiv = null;
    target.mineTvTop = null;
    target.mineTvBottom = null;
    target.tvMoney = null;
    target.llMoney = null;
    target.tvPoint = null;
    target.llPoint = null;
    target.tvTicket = null;
    target.llTicket = null;
    target.tvMsg = null;
    target.llMsg = null;
    target.mivCertification = null;
    target.mivBankCard = null;
    target.mivLine = null;
    target.mivHousekeeper = null;
    target.mivCollection = null;
    target.mivBooking = null;
    target.mivAboutUs = null;
    target.mivSetting = null;

    // Each anonymous listener captures target, so leaving it on the view would keep the fragment
    // reachable from the view tree. Each listener is removed before its stored view is dropped.
    mineCivView.setOnClickListener(null);
    mineCivView = null;
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
    llPointView.setOnClickListener(null);
    llPointView = null;
    llTicketView.setOnClickListener(null);
    llTicketView = null;
    llMsgView.setOnClickListener(null);
    llMsgView = null;
    mivCertificationView.setOnClickListener(null);
    mivCertificationView = null;
    mivBankCardView.setOnClickListener(null);
    mivBankCardView = null;
    mivLineView.setOnClickListener(null);
    mivLineView = null;
    mivHousekeeperView.setOnClickListener(null);
    mivHousekeeperView = null;
    mivCollectionView.setOnClickListener(null);
    mivCollectionView = null;
    mivBookingView.setOnClickListener(null);
    mivBookingView = null;
    mivAboutUsView.setOnClickListener(null);
    mivAboutUsView = null;
    // This is the last of the thirteen clickable views. After this point the binding holds no
    // references and cannot be used again.
    mivSettingView.setOnClickListener(null);
    mivSettingView = null;
  }
}
