/*
 * Fills a grid with one cell per index of two parallel arrays. Each cell gets a text label from
 * name and an image resource id from img, which Glide loads into the cell's ImageView using the
 * stored context.
 */
package com.pelmetor.yueru.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelmetor.yueru.R;

public class Adapter_SR_Gv extends BaseAdapter {
    private LayoutInflater inflater;
    private int[] img;
    private String[] name;
    private Context mcontext;

    public Adapter_SR_Gv(Context context, int[] img, String[] name) {
        inflater = LayoutInflater.from(context);
        this.img = img;
        this.name=name;
        mcontext=context;
    }

    @Override
    public int getCount() {
        // The cell count comes from img alone, so name must be at least as long, or name[position]
        // throws ArrayIndexOutOfBoundsException.
        return img.length;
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
        // On a new cell the two child views are looked up once and kept in the tag; recycled cells
        // reuse them.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_fg_sr_gv, null);
            holder.item_fg_sr_gv_tv = (TextView) convertView.findViewById(R.id.item_fg_sr_gv_tv);
            holder.item_fg_sr_gv_iv = (ImageView) convertView.findViewById(R.id.item_fg_sr_gv_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_fg_sr_gv_tv.setText(name[position]);
        // Loading into the recycled ImageView on each bind replaces any image left there from an
        // earlier position.
        Glide.with(mcontext).load(img[position]).into(holder.item_fg_sr_gv_iv);

        return convertView;
    }

    static class ViewHolder {
        private TextView item_fg_sr_gv_tv;
        private ImageView item_fg_sr_gv_iv;
    }
}
