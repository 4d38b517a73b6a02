/*
 * Binds YuDingLIeBiaoModel entries to list rows, each showing an entry number wrapped in fixed
 * text, a plan date cut to its first 10 characters and a pay amount. Only the row at position 0
 * also fills an extra text view with a fixed line. Rows are recycled through a ViewHolder kept as
 * the row's tag.
 */
package com.pelmetor.yueru.myInfo;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.YuDingLIeBiaoModel;

import java.util.List;

public class YuDingLieBiaoAdapter extends BaseAdapter {

    private Context context;


    private LayoutInflater inflater;

    private List<YuDingLIeBiaoModel> yuDingLIeBiaoModelList;

    public YuDingLieBiaoAdapter(Context context, List<YuDingLIeBiaoModel> yuDingLIeBiaoModelList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.yuDingLIeBiaoModelList=yuDingLIeBiaoModelList;
    }

    @Override
    public int getCount() {
        return yuDingLIeBiaoModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return yuDingLIeBiaoModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Log.i("MyListViewBase", "getView " + i + " " + view);
        ViewHolder holder;

        if (view == null) {

            view = inflater.inflate(R.layout.item_act_mi_wodeyudinglv, null);

            holder = new ViewHolder();

            holder.act_sr_yudingliebiaoqici = (TextView) view.findViewById(R.id.act_sr_yudingliebiaoqici);
            holder.act_mi_yudingliebiaotime = (TextView) view.findViewById(R.id.act_mi_yudingliebiaotime);
            holder.act_mi_yudingliebiaomoney = (TextView) view.findViewById(R.id.act_mi_yudingliebiaomoney);
            // The extra view is looked up at creation only for position 0; rows created for other
            // positions leave it null until a later bind at position 0 fills it in.
            if (i == 0) {
                holder.act_mi_yudingliebiaohsuoming = (TextView) view.findViewById(R.id.act_mi_yudingliebiaohsuoming);
            }


            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The entry id sits between a fixed prefix and suffix; an id of 3 gives the prefix, then
        // "3", then the suffix.
        holder.act_sr_yudingliebiaoqici.setText("第"+yuDingLIeBiaoModelList.get(i).getFEntryID()+"期");
        // Throws StringIndexOutOfBoundsException if the plan date has fewer than 10 characters.
        holder.act_mi_yudingliebiaotime.setText(yuDingLIeBiaoModelList.get(i).getPlanDate().substring(0, 10));
        holder.act_mi_yudingliebiaomoney.setText(yuDingLIeBiaoModelList.get(i).getPayAmount());

        if(i==0){
            // A recycled row may have been created for another position
            if (holder.act_mi_yudingliebiaohsuoming == null) {
                holder.act_mi_yudingliebiaohsuoming = (TextView) view.findViewById(R.id.act_mi_yudingliebiaohsuoming);
            }
            holder.act_mi_yudingliebiaohsuoming.setText("首期租金+服务费+押金+水电押金+优惠金额");
        }
        Log.i("shoucang","shoucang==========");


        return view;
    }
    /**
     * Caches the row's views; the fourth field stays null in rows created for a position other
     * than 0 until a bind at position 0 reuses them.
     */
    public  class ViewHolder {

        private TextView act_sr_yudingliebiaoqici;
        private TextView act_mi_yudingliebiaotime;
        private TextView act_mi_yudingliebiaomoney;
        private TextView act_mi_yudingliebiaohsuoming;

    }
}
