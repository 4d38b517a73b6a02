package com.pelmetor.yueru.yueruyu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.ShaiXuanContentModel;

import java.util.List;

/**
 * Grid of the apartment hot-search tags (their names). Each button carries its row index as an
 * Integer tag and hands itself to the Callback.
 */
public class Adapter_YRYShaiXuanGv extends BaseAdapter implements View.OnClickListener {
    private List<ShaiXuanContentModel> items;
    private LayoutInflater inflater;
    private Callback callback;

    public Adapter_YRYShaiXuanGv(List<ShaiXuanContentModel> items, Context context, Callback callback) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return items.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_yry_shaixuan, parent, false);
            holder = new ViewHolder();
            holder.button = (Button) convertView.findViewById(R.id.item_yry_shaixuan_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.button.setText(items.get(position).getName());
        // The tag is the row index as an Integer; the callback looks the item up by it.
        holder.button.setTag(position);
        holder.button.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        callback.click(v);
    }

    static class ViewHolder {
        private Button button;
    }

    public interface Callback {
        void click(View v);
    }
}
