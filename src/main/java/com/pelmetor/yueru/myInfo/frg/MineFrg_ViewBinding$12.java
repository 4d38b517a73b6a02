package com.pelmetor.yueru.myInfo.frg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on miv_aboutUs to the fragment's onViewClicked handler.
 */
class MineFrg_ViewBinding$12 extends DebouncingOnClickListener {
  final MineFrg_ViewBinding binding;

  final MineFrg frg;

  MineFrg_ViewBinding$12(MineFrg_ViewBinding binding, MineFrg frg) {
    this.binding = binding;
    this.frg = frg;
  }

  @Override
  public void doClick(View view) {
    frg.onViewClicked(view);
  }
}
