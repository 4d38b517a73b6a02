package com.pelmetor.yueru.widget.TabView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.yueru.R;

import java.util.List;

/**
 * One column of a list picker, with one row checked at a time; subclasses say which text a row shows.
 */
public abstract class SelectBaseAdp<T> extends BaseAdapter {
    private Context context;
    private List<T> items;
    private LayoutInflater inflater;
    /**
     * Row shown as checked; -1 checks none.
     */
    private int checkedPosition = -1;

    public SelectBaseAdp(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Shows another list and keeps the checked row number.
     */
    public void notifyData(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Moves the check mark to position and redraws; -1 clears it.
     */
    public void setChecked(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * The text the row of this item shows.
     */
    protected abstract String textOf(T item);

    /**
     * A list view built without items (or from a missing map entry) shows no rows.
     */
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tab_select, parent, false);
            textView = (TextView) convertView.findViewById(R.id.item_tab_select_tv);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        textView.setText(textOf(items.get(position)));
        // Both branches set the colours, so a recycled row never keeps an old check mark.
        if (position == checkedPosition) {
            convertView.setBackgroundResource(R.color.adp_select_checked_bg);
            textView.setTextColor(context.getResources().getColor(R.color.adp_select_checked_text));
        } else {
            convertView.setBackgroundResource(R.color.adp_select_normal_bg);
            textView.setTextColor(context.getResources().getColor(R.color.adp_select_normal_text));
        }
        return convertView;
    }
}
