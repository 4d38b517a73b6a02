/*
 * Lists ShuiFeiModel bills, labelling them by mType. "1" appends 度, "2" appends 吨, "3" appends 立方
 * and "4" appends m² to the price and usage, and every type appends 元 to the amount. "4" also
 * inflates item_sr_wuyefei instead of item_sr_dianfei. Rows with work state 0 show 未缴纳 with a
 * visible pay button and icon. Other states show 已缴纳 with both hidden. The adapter is the pay
 * button's listener and passes clicks to the constructor's Callback, with the button's tag holding
 * the row position.
 */
package com.pelmetor.yueru.service;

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
    private List<ShuiFeiModel> mlist;
    private Callback mCallback;
    /**
     * Fixed for the adapter's lifetime. It must be non-null, because getView calls equals on it
     * every time.
     */
    private String mType;

    public Adapter_SR_ShuiFei(Context context, List<ShuiFeiModel> mlist, String mType, Callback mcallback) {
        inflater = LayoutInflater.from(context);
        this.mlist = mlist;
        this.mCallback = mcallback;
        this.mType = mType;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // The layout is chosen only at inflation. Because mType never changes, every recycled
            // view comes from the same layout. Both layouts must contain every id looked up below,
            // or setText runs on a null view.
            if (mType.equals("4")) {
                convertView = inflater.inflate(R.layout.item_sr_wuyefei, null);
            } else {
                convertView = inflater.inflate(R.layout.item_sr_dianfei, null);
            }

            holder = new ViewHolder();
            holder.item_sr_dianfei_shijian = (TextView) convertView.findViewById(R.id.item_sr_dianfei_shijian);
            holder.item_sr_dianfei_danjia = (TextView) convertView.findViewById(R.id.item_sr_dianfei_danjia);
            holder.item_sr_dianfei_shiyongliang = (TextView) convertView.findViewById(R.id.item_sr_dianfei_shiyongliang);
            holder.item_sr_dianfei_jine = (TextView) convertView.findViewById(R.id.item_sr_dianfei_jine);
            holder.item_sr_dianfei_zhuangtai = (TextView) convertView.findViewById(R.id.item_sr_dianfei_zhuangtai);
            holder.item_sr_dianfei_jiaona = (Button) convertView.findViewById(R.id.item_sr_dianfei_jiaona);
            holder.iv5 = (ImageView) convertView.findViewById(R.id.iv5);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For an mType outside "1" to "4", none of these three texts is set, so a row shows the
        // layout's text or whatever a recycled view still held.
        if (mType.equals("1")) {
            // The getter values are joined to the unit text. For example, price 0.5 and usage 120
            // become "0.5元/度" and "120度".
            holder.item_sr_dianfei_danjia.setText(mlist.get(position).getPrice() + "元/度");
            holder.item_sr_dianfei_shiyongliang.setText(mlist.get(position).getUseNum() + "度");
            holder.item_sr_dianfei_jine.setText(mlist.get(position).getNeedMoney() + "元");
        } else if (mType.equals("2")) {
            holder.item_sr_dianfei_danjia.setText(mlist.get(position).getPrice() + "元/吨");
            holder.item_sr_dianfei_shiyongliang.setText(mlist.get(position).getUseNum() + "吨");
            holder.item_sr_dianfei_jine.setText(mlist.get(position).getNeedMoney() + "元");
        } else if (mType.equals("3")) {
            holder.item_sr_dianfei_danjia.setText(mlist.get(position).getPrice() + "元/立方");
            holder.item_sr_dianfei_shiyongliang.setText(mlist.get(position).getUseNum() + "立方");
            holder.item_sr_dianfei_jine.setText(mlist.get(position).getNeedMoney() + "元");
        } else if (mType.equals("4")) {
            holder.item_sr_dianfei_danjia.setText(mlist.get(position).getPrice() + "元/m²");
            holder.item_sr_dianfei_shiyongliang.setText(mlist.get(position).getUseNum() + "m²");
            holder.item_sr_dianfei_jine.setText(mlist.get(position).getNeedMoney() + "元");
        }
        // The appointment date must be at least 10 characters long, or substring throws
        // StringIndexOutOfBoundsException.
        holder.item_sr_dianfei_shijian.setText(mlist.get(position).getAppointDate().substring(0, 10));
        // Both branches set the visibility of the icon and the button, so a recycled view from an
        // unpaid row doesn't show them for a paid one.
        if (mlist.get(position).getWorkState() == 0) {
            holder.item_sr_dianfei_zhuangtai.setText("未缴纳");
            holder.iv5.setVisibility(View.VISIBLE);
            holder.item_sr_dianfei_jiaona.setVisibility(View.VISIBLE);
            holder.item_sr_dianfei_jiaona.setOnClickListener(this);
            // The tag is refreshed on each bind so the callback can read the current row position
            // from the clicked button.
            holder.item_sr_dianfei_jiaona.setTag(position);
        } else {
            holder.item_sr_dianfei_zhuangtai.setText("已缴纳");
            holder.iv5.setVisibility(View.GONE);
            holder.item_sr_dianfei_jiaona.setVisibility(View.GONE);
        }


        return convertView;
    }

    static class ViewHolder {
        private TextView item_sr_dianfei_shijian;
        private TextView item_sr_dianfei_danjia;
        private TextView item_sr_dianfei_shiyongliang;
        private TextView item_sr_dianfei_jine;
        private TextView item_sr_dianfei_zhuangtai;
        private Button item_sr_dianfei_jiaona;
        private ImageView iv5;
    }

    /**
     * Reached only from visible pay buttons. A null callback throws NullPointerException here.
     */
    @Override
    public void onClick(View v) {
        mCallback.click(v);
    }

    public interface Callback {

        void click(View v);
    }
}
