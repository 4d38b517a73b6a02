/*
 * Binds TuiZuModel application records to item_act_sr_wodehuanzu rows and sends clicks on a row's
 * action button to a Callback. getView reuses recycled row views through a ViewHolder kept in the
 * tag. It then rewrites each text field, and the visibility of the reason views and the button,
 * from the item at that position. Only rows whose status is 20 get a visible button carrying its
 * position. onClick passes that button to the callback, which finds the record from the tag.
 */
package com.pelmetor.yueru.service.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.TuiZuModel;

import java.util.List;

/**
 * 租房记录列表的adapter
 */

public class Adapter_SR_WoDeHuanZu extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    /**
     * Kept as passed, not copied. getCount and getView read it live, so it must be non-null.
     */
    private List<TuiZuModel> items;
    /**
     * Receives action-button clicks and must be non-null by the time a visible button is pressed.
     */
    private Callback callback;

    public Adapter_SR_WoDeHuanZu(Context context, List<TuiZuModel> items, Callback listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.callback = listener;
    }

    @Override
    public int getCount() {
        // The row count follows the list's current size.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no model. The action button's position tag is what links a click to its record.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row view is inflated only when the list has none to recycle, and the ids are looked up
        // once and kept in the holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_act_sr_wodehuanzu, null);
            viewHolder = new ViewHolder();
            // Every id below must exist in item_act_sr_wodehuanzu, because each holder field is
            // used on every bind with no null check.
            viewHolder.orderNo = (TextView) convertView.findViewById(R.id.item_sr_wodetuizu_dingdanhao);
            viewHolder.address = (TextView) convertView.findViewById(R.id.item_sr_wodetuizu_dizhi);
            viewHolder.withdrawDate = (TextView) convertView.findViewById(R.id.item_sr_wodetuizu_tuizuriqi);
            viewHolder.applyDate = (TextView) convertView.findViewById(R.id.item_sr_wodetuizu_shenqingriqi);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.item_sr_wodetuizu_chulizhuangtai);
            viewHolder.cancelReasonLabel = (TextView) convertView.findViewById(R.id.item_sr_wodetuizu_quxiaoyuanyint);
            viewHolder.cancelReason = (TextView) convertView.findViewById(R.id.item_sr_wodetuizu_quxiaoyuanyin);
            viewHolder.actionButton = (Button) convertView.findViewById(R.id.item_sr_wodetuizu_btn);
            viewHolder.actualWithdrawDate = (TextView) convertView.findViewById(R.id.item_sr_wodetuizu_shijituizuriqi1);
            viewHolder.roomNo = (TextView) convertView.findViewById(R.id.item_sr_wodetuizu_bianhao);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The order number and address are written on every bind, so recycled rows carry no stale
        // values.
        viewHolder.orderNo.setText(items.get(position).getApplyNO());
        viewHolder.address.setText(items.get(position).getFAddress());

        // Each date is set in both branches, so a recycled row never keeps an earlier row's date.
        // A non-null value must have at least 10 characters, and only those 10 are shown.
        if (items.get(position).getWithdrawalDate() != null) {
            viewHolder.withdrawDate.setText(items.get(position).getWithdrawalDate().substring(0, 10));
        } else {
            viewHolder.withdrawDate.setText("");
        }

        if (items.get(position).getCreateDate() != null) {
            viewHolder.applyDate.setText(items.get(position).getCreateDate().substring(0, 10));
        } else {
            viewHolder.applyDate.setText("");
        }
        // The shown status text comes from getStatusInfo, separate from the numeric getStatus that
        // decides the button further down.
        viewHolder.statusText.setText(items.get(position).getStatusInfo());
        // actualWithdrawDate is assigned here on every bind, to the date or to "".
        if (items.get(position).getActualWithdrawalDate() != null) {
            viewHolder.actualWithdrawDate.setText(items.get(position).getActualWithdrawalDate().substring(0, 10));
        } else {
            viewHolder.actualWithdrawDate.setText("");
        }
        // Among the TuiZuModel adapters, only this one fills a room number, taken from getIRoomNo.
        viewHolder.roomNo.setText(items.get(position).getIRoomNo());

        // Only status 20 shows the action button, tagged with the position on every bind.
        // INVISIBLE hides the cancel reason and its label but keeps their space. Every other
        // status shows them again, hides the button and writes getWithdrawalRemark into the reason field.
        if (items.get(position).getStatus() == 20) {
            viewHolder.cancelReasonLabel.setVisibility(View.INVISIBLE);
            viewHolder.cancelReason.setVisibility(View.INVISIBLE);
            viewHolder.actionButton.setVisibility(View.VISIBLE);
            viewHolder.actionButton.setOnClickListener(this);
            // The tag is refreshed every time because a recycled button can now represent a
            // different record, and the callback casts it back to an int position.
            viewHolder.actionButton.setTag(position);
        } else {
            viewHolder.cancelReasonLabel.setVisibility(View.VISIBLE);
            viewHolder.cancelReason.setVisibility(View.VISIBLE);
            // The remark is written only in this branch, and the field is hidden in the other, so
            // the stale text left in a recycled view stays invisible.
            viewHolder.cancelReason.setText(items.get(position).getWithdrawalRemark());
            viewHolder.actionButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches one row's child views so that binding skips findViewById after inflation.
     */
    static class ViewHolder {
        private TextView orderNo;// 订单号
        private TextView address;// 地址
        private TextView withdrawDate;// 退租日期
        private TextView applyDate;// 申请日期
        private TextView statusText;// 处理状态
        private TextView cancelReasonLabel;// 取消原因t
        private TextView cancelReason;// 取消原因
        private TextView actualWithdrawDate;
        private TextView roomNo;
        private Button actionButton;
    }

    @Override
    public void onClick(View v) {
        // Only action buttons register this adapter, so v is that button and the callback can read
        // the row with (Integer) v.getTag().
        callback.click(v);
    }

    /**
     * Implemented by the host to act on the action button, and the row index is in the view's tag.
     */
    public interface Callback {
        public abstract void click(View v);
    }
}
