/*
 * Fills a list with one row per ShuiDianModel, showing only its meter date.
 */
package com.pelmetor.yueru.service.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.ShuiDianModel;

import java.util.List;

public class Adapter_SR_ShuiDian extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ShuiDianModel> data;

    public Adapter_SR_ShuiDian(Context context, List<ShuiDianModel> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item, and ID 0 for every row, so selection handlers can use only the
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row and looks up the date view only for new rows; recycled rows reuse the
        // holder from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_act_shuidian, null);
            holder.dateView = (TextView) convertView.findViewById(R.id.item_act_shuidian_riqi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every bind, so a recycled row never keeps the previous row's date.
        holder.dateView.setText(data.get(position).getMeterDate());
        return convertView;
    }

    public class ViewHolder {
        private TextView dateView;
    }
}
