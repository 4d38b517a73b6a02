/*
 * Fills a grid of icon-and-label cells from two parallel arrays, pairing the drawable resource ids
 * in iconIds with the texts in labels by index, and reuses recycled cells through a tag-stored
 * ViewHolder.
 */
package com.pelmetor.yueru.findHouse.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelmetor.yueru.R;

public class Adapter_QuYu extends BaseAdapter {
    private int[] iconIds;
    private LayoutInflater inflater;
    private String[] labels;
    private Context context;
    public Adapter_QuYu(Context context, int[] iconIds, String[] labels) {
        inflater = LayoutInflater.from(context);
        this.iconIds = iconIds;
        this.labels = labels;
        this.context=context;
    }
    @Override
    public int getCount() {
        // The count comes from iconIds alone. labels must be at least as long, or labels[position]
        // throws ArrayIndexOutOfBoundsException.
        return iconIds.length;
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_fg_fh_gv, null);
            holder.label=(TextView)convertView.findViewById(R.id.item_fg_fh_gv_tv);
            holder.icon=(ImageView)convertView.findViewById(R.id.item_fg_fh_gv_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.label.setText(labels[position]);
        // Glide loads the drawable by its resource id. Because the load is issued on every bind, a
        // recycled cell shows the icon for its new position.
        Glide.with(context).load(iconIds[position]).into(holder.icon);
        return convertView;
    }
    static class ViewHolder {
        private ImageView icon;
        private TextView label;
    }
}
