package com.pelmetor.yueru.findHouse.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.pelmetor.yueru.R;

import java.util.List;

/**
 * Grid of hot-search keywords. Each button carries its row index as an Integer tag and hands
 * itself to the Callback, which reads the keyword back from its own list.
 */
public class Adapter_FH_ReSou extends BaseAdapter implements View.OnClickListener {
    private List<String> words;
    private LayoutInflater inflater;
    private Callback callback;

    public Adapter_FH_ReSou(Context context, List<String> words, Callback callback) {
        this.inflater = LayoutInflater.from(context);
        this.words = words;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fh_resou, parent, false);
            holder = new ViewHolder();
            holder.button = (Button) convertView.findViewById(R.id.item_fh_resou_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.button.setText(words.get(position));
        // The tag is reset on every pass, so a recycled button reports its new row.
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
