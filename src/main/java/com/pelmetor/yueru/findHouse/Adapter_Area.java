/*
 * Adapts one inner list from a list of string lists to rows that each show one string; selectIndex
 * picks which inner list is shown.
 */
package com.pelmetor.yueru.findHouse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.yueru.R;

import java.util.List;

public class Adapter_Area extends BaseAdapter {

    private List<List<String>> lists;
    private Context context;
    /**
     * Must be a valid index into lists, because getCount and getView both read
     * lists.get(selectIndex).
     */
    private int selectIndex;

    public Adapter_Area(List<List<String>> lists, Context context, int selectIndex) {
        this.lists = lists;
        this.context = context;
        this.selectIndex = selectIndex;
    }

    @Override
    public int getCount() {
        return lists.get(selectIndex).size();
    }

    @Override
    public Object getItem(int i) {
        // Items are never looked up through the adapter: getItem gives null and getItemId gives 0.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Recycled rows reuse the TextView kept in the ViewHolder tag instead of searching the
        // view again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_popupwindowlv, null);
            viewHolder = new ViewHolder();
            viewHolder.item_popupwindowtv = (TextView) convertView.findViewById(R.id.item_popupwindowtv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.item_popupwindowtv.setText(lists.get(selectIndex).get(i));
        return convertView;
    }

    /**
     * Switches the inner list shown; the list view only redraws after the adapter is notified.
     */
    public void setIndex(int index) {
        selectIndex = index;
    }


    class ViewHolder {
        TextView item_popupwindowtv;
    }
}
