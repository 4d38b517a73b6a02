package com.pelmetor.yueru.findHouse.act;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on tv_right to the activity's shared onViewClicked handler.
 */
class SurroundingMapAct_ViewBinding$3
  extends DebouncingOnClickListener
{
  final SurroundingMapAct_ViewBinding binding;
  final SurroundingMapAct activity;

  SurroundingMapAct_ViewBinding$3(SurroundingMapAct_ViewBinding binding, SurroundingMapAct activity) {
    this.binding = binding;
    this.activity = activity;
  }
  
  /**
   * Debounced, so quick repeat taps are ignored instead of handled twice.
   */
  @Override
  public void doClick(View view)
  {
    this.activity.onViewClicked(view);
  }
}
