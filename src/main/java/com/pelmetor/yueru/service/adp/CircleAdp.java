/*
 * Draws four circle indicators whose backgrounds come from a position-to-boolean map: a true entry
 * gives the grey drawable and a false entry gives the white one. updateSelections swaps in a new
 * map and triggers a redraw, so the caller owns the map and decides which circles are filled.
 */
package com.pelmetor.yueru.service.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.yueru.R;

import java.util.Map;

public class CircleAdp extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * getView reads keys 0 to 3 from this map and unboxes each value, so every one of those four
     * positions needs an entry.
     */
    private Map<Integer, Boolean> selections;

    public CircleAdp(Context context, Map<Integer, Boolean> selections){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.selections = selections;
    }

    @Override
    public int getCount() {
        // The count is fixed at four and ignores the map's size.
        return 4;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as a tag, so inflation and lookup happen
        // only for new rows.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_circle, null);
            holder.tvSelect = (TextView) convertView.findViewById(R.id.tv_select);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        if (selections.get(position)){
            holder.tvSelect.setBackgroundResource(R.drawable.pwd_btn_c8c8c8);
        } else{
            holder.tvSelect.setBackgroundResource(R.drawable.pwd_btn_white);
        }
        return convertView;
    }

    class ViewHolder{
        TextView tvSelect;
    }

    /**
     * Replacing the reference is enough, because notifyDataSetChanged makes the host view call
     * getView again for each visible circle.
     */
    public void updateSelections(Map<Integer, Boolean> selections){
        this.selections = selections;
        notifyDataSetChanged();
    }
}
