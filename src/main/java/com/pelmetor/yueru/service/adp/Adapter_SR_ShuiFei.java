/*
 * Binds a list of ShuiFeiModel bills to ListView rows, picking the row layout and the unit labels
 * from a type string, and sends pay-button clicks to a Callback. getView inflates a layout only
 * when no recycled view is passed in. It caches the child views in a ViewHolder stored as the
 * view's tag, then fills every field from the item at that position. Unpaid rows show a pay button
 * tagged with its position. onClick hands that button to the callback, which gets the item back
 * from the tag.
 */
package com.pelmetor.yueru.service.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.ShuiFeiModel;

import java.util.List;

public class Adapter_SR_ShuiFei extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private List<ShuiFeiModel> items;
    private Callback callback;
    /**
     * Picks the row format. "4" selects item_sr_wuyefei and m² units, while "1" to "3" use
     * item_sr_dianfei with other units. It must be non-null because getView calls equals on it,
     * and any other value leaves price, amount and money unset.
     */
    private String type;

    /**
     * Keeps the list as passed, without copying it, and getCount and getView read it live.
     */
    public Adapter_SR_ShuiFei(Context context, List<ShuiFeiModel> items,String type, Callback c) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.callback = c;
        this.type=type;
    }

    @Override
    public int getCount() {
        // The row count follows the list's current size, so items must be non-null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no model. The position tag on the pay button is what ties a click to an item.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // type has no setter, so every row of one adapter uses the same layout and recycled views
        // always match.
        if (convertView == null) {
            View view;
            if(type.equals("4")){
                view = inflater.inflate(R.layout.item_sr_wuyefei, null);
            }else {
                view = inflater.inflate(R.layout.item_sr_dianfei, null);
            }
            viewHolder = new ViewHolder();
            // The same ids are looked up whichever layout was chosen, so both layouts must define
            // all of them.
            viewHolder.date= (TextView) view.findViewById(R.id.item_sr_dianfei_shijian);
            viewHolder.price=(TextView) view.findViewById(R.id.item_sr_dianfei_danjia);
            viewHolder.useAmount=(TextView) view.findViewById(R.id.item_sr_dianfei_shiyongliang);
            viewHolder.money=(TextView) view.findViewById(R.id.item_sr_dianfei_jine);
            viewHolder.payStatus = (TextView) view.findViewById(R.id.item_sr_dianfei_zhuangtai);
            viewHolder.payButton = (Button) view.findViewById(R.id.item_sr_dianfei_jiaona);
            viewHolder.statusIcon = (ImageView) view.findViewById(R.id.iv5);
            view.setTag(viewHolder);
            convertView=view;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For example, type "2" with price 3.5 and use 10 shows "3.5元/吨" and "10吨", and needMoney
        // is followed by 元.
        if(type.equals("1")){
            viewHolder.price.setText(items.get(position).getPrice() + "元/度");
            viewHolder.useAmount.setText(items.get(position).getUseNum() + "度");
            viewHolder.money.setText(items.get(position).getNeedMoney() + "元");
        }else if(type.equals("2")){
            viewHolder.price.setText(items.get(position).getPrice() + "元/吨");
            viewHolder.useAmount.setText(items.get(position).getUseNum() + "吨");
            viewHolder.money.setText(items.get(position).getNeedMoney() + "元");
        }else if(type.equals("3")){
            viewHolder.price.setText(items.get(position).getPrice() + "元/立方");
            viewHolder.useAmount.setText(items.get(position).getUseNum() + "立方");
            viewHolder.money.setText(items.get(position).getNeedMoney() + "元");
        }else if(type.equals("4")){
            viewHolder.price.setText(items.get(position).getPrice() + "元/m²");
            viewHolder.useAmount.setText(items.get(position).getUseNum() + "m²");
            viewHolder.money.setText(items.get(position).getNeedMoney() + "元");
        }

        // getAppointDate must be non-null and at least 10 characters long, and only its first 10
        // characters are shown.
        viewHolder.date.setText(items.get(position).getAppointDate().substring(0, 10));
        // Both branches set the status text, icon and button visibility, so a recycled row never
        // keeps another row's paid state. The listener and tag are set only where the button is
        // visible.
        if (items.get(position).getWorkState() == 0) {
            viewHolder.payStatus.setText("未缴纳");
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            viewHolder.payButton.setVisibility(View.VISIBLE);
            viewHolder.payButton.setOnClickListener(this);
            // This is refreshed on each bind because a recycled button can now stand for a
            // different row. The callback casts it back to the position.
            viewHolder.payButton.setTag(position);
        } else {
            viewHolder.payStatus.setText("已缴纳");
            viewHolder.statusIcon.setVisibility(View.GONE);
            viewHolder.payButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the child views of one inflated row, so findViewById runs once per row view rather
     * than on every bind.
     */
    static class ViewHolder {
        private TextView date;
        private TextView price;
        private TextView useAmount;
        private TextView money;
        private TextView payStatus;
        private Button payButton;
        private ImageView statusIcon;
    }

    /**
     * Only pay buttons register this adapter as their listener, so v is always a pay button.
     * callback must be non-null.
     */
    @Override
    public void onClick(View v) {
        callback.click(v);
    }

    /**
     * Implemented by the host to handle a pay click, where the row is (Integer) v.getTag().
     */
    public interface Callback {
        public abstract void click(View v);
    }

}
