/*
 * Sends clicks from the five controls of an Adapter_SR_TuiHuanZhuanXvlv row to that adapter's
 * MyClickListener. It picks the method from the clicked view's id and the row from its Integer
 * tag.
 */
package com.pelmetor.yueru.service.adp;

import android.view.View;

import com.pelmetor.yueru.R;

class ItemClickHandler implements View.OnClickListener {
    final Adapter_SR_TuiHuanZhuanXvlv adapter;

    ItemClickHandler(Adapter_SR_TuiHuanZhuanXvlv adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // While no listener is set, the click is dropped before the tag is even read.
        if (adapter.clickListener != null) {
            // The tag must be the Integer that getView set. A view without a tag would fail when
            // unboxed.
            int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.act_sr_tuihuanzhuanxvfangjianbianhaochakan:
                    adapter.clickListener.onRoomDetailClick(adapter, v, position);
                    break;
                case R.id.act_sr_tuihuanzhuanxvtuizu:
                    adapter.clickListener.onWithdrawClick(adapter, v, position);
                    break;
                // When signType is 8, getView labels this control 续租 and the click goes to
                // onRenewClick. Rows with signType 6 have it disabled, so onChangeLeaseClick is
                // reached only for other values.
                case R.id.act_sr_tuihuanzhuanxvhuanzu:
                    if (adapter.items.get(position).getSignType() == 8) {
                        adapter.clickListener.onRenewClick(adapter, v, position);
                    } else {
                        adapter.clickListener.onChangeLeaseClick(adapter, v, position);
                    }
                    break;
                case R.id.act_sr_tuihuanzhuanxvxvzu:
                    adapter.clickListener.onRenewClick(adapter, v, position);
                    break;
                case R.id.act_sr_tuihuanzhuanxvzhuanzu:
                    adapter.clickListener.onSubleaseClick(adapter, v, position);
                    break;
                // Ids not listed here are ignored.
                default:
                    break;
            }
        }
    }
}
