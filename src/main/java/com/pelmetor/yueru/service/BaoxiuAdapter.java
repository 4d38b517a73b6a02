/*
 * Binds BaoxiuModel repair orders to rows of the item_act_sr_wodebaoxiulv layout, one row per list
 * element, and reuses row views through a ViewHolder kept in the view's tag. Each row shows order
 * number, appointment day plus time slot, repair person, phone, completion date and work status.
 * All six fields are set on every bind, so recycled rows carry no values from the previous record.
 */
package com.pelmetor.yueru.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.BaoxiuModel;

import java.util.ArrayList;
import java.util.List;

public class BaoxiuAdapter extends BaseAdapter {
    private List<BaoxiuModel> list = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;

    public BaoxiuAdapter(List<BaoxiuModel>list ,Context context){
        // The caller's list replaces the empty default and is used directly, so later changes to
        // it show after notifyDataSetChanged.
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a record only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation and view lookup happen once per new row; a recycled row brings its holder back
        // through getTag.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_act_sr_wodebaoxiulv,null);
            viewHolder.act_sr_wodebaoxiugongdanhao = (TextView)convertView.findViewById(R.id.act_sr_wodebaoxiugongdanhao);
            viewHolder.act_sr_wodebaoxiuyuyueshijian = (TextView) convertView.findViewById(R.id.act_sr_wodebaoxiuyuyueshijian);
            viewHolder.act_sr_wodebaoxiuweixiuren = (TextView) convertView.findViewById(R.id.act_sr_wodebaoxiuweixiuren);
            viewHolder.act_sr_wodebaoxiuphone = (TextView) convertView.findViewById(R.id.act_sr_wodebaoxiuphone);
            viewHolder.act_sr_wodebaoxiuwanchengshijian = (TextView) convertView.findViewById(R.id.act_sr_wodebaoxiuwanchengshijian);
            viewHolder.act_sr_wodebaoxiuzhaungtai = (TextView) convertView.findViewById(R.id.act_sr_wodebaoxiuzhaungtai);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.act_sr_wodebaoxiugongdanhao.setText(list.get(position).getApplyNO());
        // Joins the first ten characters of the appointment date to the time-slot text with no
        // separator; appointDate must be non-null and at least ten characters long, or substring
        // throws.
        viewHolder.act_sr_wodebaoxiuyuyueshijian.setText(list.get(position).getAppointDate().substring(0,10) + list.get(position).getAppointTimeInfo());
        viewHolder.act_sr_wodebaoxiuweixiuren.setText(list.get(position).getRepareMan());
        viewHolder.act_sr_wodebaoxiuphone.setText(list.get(position).getRepareMobile());
        // The completion date is shown whole, unlike the appointment date, so any time part stays
        // visible.
        viewHolder.act_sr_wodebaoxiuwanchengshijian.setText(list.get(position).getCompleteDate());
        viewHolder.act_sr_wodebaoxiuzhaungtai.setText(list.get(position).getWorkStatusInfo());

        return convertView;
    }

    public class ViewHolder{
        private TextView act_sr_wodebaoxiugongdanhao,act_sr_wodebaoxiuyuyueshijian,act_sr_wodebaoxiuweixiuren,
                            act_sr_wodebaoxiuphone,act_sr_wodebaoxiuwanchengshijian,act_sr_wodebaoxiuzhaungtai;
    }
}
