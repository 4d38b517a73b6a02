/*
 * Shows BaoJieModel entries in item_sr_baojiexiangqing rows with appointment date, cleaner name,
 * phone and state text. A pingjia button is shown only for entries whose work state is 2 or 3. The
 * adapter is that button's click listener and passes each click to the Callback given to the
 * constructor, along with the button, whose tag holds its row position.
 */
package com.pelmetor.yueru.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.BaoJieModel;

import java.util.List;

public class Adapter_SR_BaoJieXiangQing extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private List<BaoJieModel> mlist;
    /**
     * Set only by the constructor. onClick calls it with no null check, so a null callback throws
     * NullPointerException on the first button click.
     */
    private Callback mCallback;

    public Adapter_SR_BaoJieXiangQing(Context context, List<BaoJieModel> mlist,Callback mcallback) {
        inflater = LayoutInflater.from(context);
        this.mlist = mlist;
        this.mCallback = mcallback;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, as getItemId returns 0; rows are reached only through
        // getView and the list.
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
            convertView = inflater.inflate(R.layout.item_sr_baojiexiangqing, null);
            holder = new ViewHolder();
            // riqi and zhuangtai are found under the act_sr_yuyuebaojie_name and
            // act_sr_yuyuebaojie_beizhu ids of the inflated layout.
            holder.act_sr_baojiexiangqing_riqi = (TextView) convertView.findViewById(R.id.act_sr_yuyuebaojie_name);
            holder.act_sr_baojiexiangqing_baojieren = (TextView) convertView.findViewById(R.id.act_sr_baojiexiangqing_baojieren);
            holder.act_sr_baojiexiangqing_phone = (TextView) convertView.findViewById(R.id.act_sr_baojiexiangqing_phone);
            holder.act_sr_baojiexiangqing_zhuangtai = (TextView) convertView.findViewById(R.id.act_sr_yuyuebaojie_beizhu);
            holder.act_sr_baojiexiangqing_pingjia = (Button) convertView.findViewById(R.id.act_sr_baojiexiangqing_pingjia);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Shows the first 10 characters of the appointment date; a shorter value throws
        // StringIndexOutOfBoundsException.
        holder.act_sr_baojiexiangqing_riqi.setText(mlist.get(position).getAppointDate().substring(0, 10));
        holder.act_sr_baojiexiangqing_baojieren.setText(mlist.get(position).getCleanerName());
        holder.act_sr_baojiexiangqing_phone.setText(mlist.get(position).getCleanerPhone());
        holder.act_sr_baojiexiangqing_zhuangtai.setText(mlist.get(position).getWorkStateInfo());
        // Visibility is set in both branches because row views are recycled. Without the GONE
        // branch, a view reused from a state-2 or state-3 entry would keep showing the button. The
        // tag is reset on each bind so a click reports the current position.
        if (mlist.get(position).getWorkState() == 2 || mlist.get(position).getWorkState() == 3) {
            holder.act_sr_baojiexiangqing_pingjia.setVisibility(View.VISIBLE);
            holder.act_sr_baojiexiangqing_pingjia.setOnClickListener(this);
            holder.act_sr_baojiexiangqing_pingjia.setTag(position);
        } else {

            holder.act_sr_baojiexiangqing_pingjia.setVisibility(View.GONE);
        }


        return convertView;
    }

    static class ViewHolder {
        private TextView act_sr_baojiexiangqing_riqi;
        private TextView act_sr_baojiexiangqing_baojieren;
        private TextView act_sr_baojiexiangqing_phone;
        private TextView act_sr_baojiexiangqing_zhuangtai;
        private Button act_sr_baojiexiangqing_pingjia;
    }

    /**
     * Only visible pingjia buttons get this listener, so every click that lands here came from one
     * of them.
     */
    @Override
    public void onClick(View v) {
        mCallback.click(v);
    }

    public interface Callback {
        public void click(View v);
    }
}
