/*
 * Renders search-history keywords, one text row each, by reading the caller's List at every
 * getCount and getView call. Rows are inflated once and recycled through a ViewHolder kept in the
 * view's tag.
 */
package com.pelmetor.yueru.findHouse.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.yueru.R;

import java.util.List;

/**
 * Search history, one keyword per row. The list is the caller's own, so clearing it and calling
 * notifyDataSetChanged empties the view.
 */
public class Adapter_FH_ReSouLiShi extends BaseAdapter {
    private List<String> history;
    private LayoutInflater inflater;

    public Adapter_FH_ReSouLiShi(Context context, List<String> history) {
        this.inflater = LayoutInflater.from(context);
        this.history = history;
    }

    @Override
    public int getCount() {
        return history.size();
    }

    @Override
    public Object getItem(int position) {
        return history.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids shift when earlier entries are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row, so it is inflated and its TextView is cached in the
        // tag. A recycled row reuses that holder and only gets new text.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fh_resoulishi, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.item_fh_resoulishi_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(history.get(position));
        return convertView;
    }

    static class ViewHolder {
        private TextView textView;
    }
}
