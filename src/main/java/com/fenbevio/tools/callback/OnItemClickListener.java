/*
 * Callback for item clicks and long clicks, given the view and position.
 */
package com.fenbevio.tools.callback;

import android.view.View;

public interface OnItemClickListener {

    public void onItemClick(View view, int position);

    public void onItemLongClick(View view, int position);

}
