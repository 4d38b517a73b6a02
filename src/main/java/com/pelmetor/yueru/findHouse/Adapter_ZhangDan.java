/*
 * Shows one row per QianYueZhangDanModel entry, giving the period number, the date and the amount.
 * Only the first row also shows a fixed breakdown text: 首期租金+服务费+押金+水电押金-优惠金额. Rows are recycled
 * through a ViewHolder stored as the view tag. All five views are looked up once, when a row is
 * inflated, and the visibility of the breakdown views is reset on every bind.
 */
package com.pelmetor.yueru.findHouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.QianYueZhangDanModel;

import java.util.List;

public class Adapter_ZhangDan extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<QianYueZhangDanModel> list;

    /**
     * Leaves list and inflater null, and getCount and getView both dereference them, so the
     * adapter must be built with the two-argument constructor before it is attached.
     */
    public Adapter_ZhangDan() {
    }

    public Adapter_ZhangDan(Context context, List<QianYueZhangDanModel> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_act_sr_zhangdanlv, null);
            // The description views act_sr_zhangdanshuoming and shuoming are shown or hidden on
            // every bind below, so that only position 0 shows them even when a row is reused.
            if (i == 0){
                viewHolder.act_sr_zhangdanqici = (TextView) view.findViewById(R.id.act_sr_zhangdanqici);
                viewHolder.act_sr_zhangdanfukuanriqi = (TextView) view.findViewById(R.id.act_sr_zhangdanfukuanriqi);
                viewHolder.act_sr_zhangdanyingfujine = (TextView) view.findViewById(R.id.act_sr_zhangdanyingfujine);
                viewHolder.act_sr_zhangdanshuoming = (TextView) view.findViewById(R.id.act_sr_zhangdanshuoming);
                viewHolder.shuoming = (TextView) view.findViewById(R.id.shuoming);
            }else {
                viewHolder.act_sr_zhangdanqici = (TextView) view.findViewById(R.id.act_sr_zhangdanqici);
                viewHolder.act_sr_zhangdanfukuanriqi = (TextView) view.findViewById(R.id.act_sr_zhangdanfukuanriqi);
                viewHolder.act_sr_zhangdanyingfujine = (TextView) view.findViewById(R.id.act_sr_zhangdanyingfujine);
                viewHolder.act_sr_zhangdanshuoming = (TextView) view.findViewById(R.id.act_sr_zhangdanshuoming);
                viewHolder.act_sr_zhangdanshuoming.setVisibility(View.GONE);
                viewHolder.shuoming = (TextView) view.findViewById(R.id.shuoming);
                viewHolder.shuoming.setVisibility(View.GONE);
            }
            view.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.act_sr_zhangdanshuoming.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        viewHolder.shuoming.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        // FEntryID is wrapped as 第…期, so an id of 3 reads 第3期.
        viewHolder.act_sr_zhangdanqici.setText("第" + list.get(i).getFEntryID() + "期");
        // Only the leading ten characters of planDate are shown, and a value shorter than ten
        // characters throws StringIndexOutOfBoundsException.
        viewHolder.act_sr_zhangdanfukuanriqi.setText(list.get(i).getPlanDate().substring(0, 10));
        // Prefixing the empty string converts the amount to text in its type's default string
        // form, keeping whatever decimals that form prints.
        viewHolder.act_sr_zhangdanyingfujine.setText("" + list.get(i).getPayAmount());
        // The breakdown text is set on every row, but it appears only at position 0 because of the
        // visibility lines above.
        viewHolder.act_sr_zhangdanshuoming.setText("首期租金+服务费+押金+水电押金-优惠金额");
        return view;
    }

    private static class ViewHolder {
        private TextView act_sr_zhangdanqici;
        private TextView act_sr_zhangdanfukuanriqi;
        private TextView act_sr_zhangdanyingfujine;
        private TextView act_sr_zhangdanshuoming;
        private TextView shuoming;
    }
}
