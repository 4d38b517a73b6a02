/*
 * Supplies a grid of icon tiles, pairing images[i] with titles[i]; the tile count comes from
 * images alone.
 */
package com.pelmetor.yueru.service.adp;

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
    private String[] titles;
    private int[] images;
    private Context context;

    public Adapter_SR_Gv(Context context, int[] images, String[] titles) {
        this.inflater = LayoutInflater.from(context);
        this.images = images;
        this.titles = titles;
        this.context = context;
    }

    @Override
    public int getCount() {
        // titles needs at least as many entries as images, or binding a later tile throws
        // ArrayIndexOutOfBoundsException.
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable ID is offered, so callers have only the position to identify a
        // tile.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so layout attributes on the item's root are ignored and
            // the grid supplies its own.
            convertView = inflater.inflate(R.layout.item_fg_sr_gv, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_fg_sr_gv_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_fg_sr_gv_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(titles[position]);
        // Glide's load(Integer) treats the value as a resource id. Glide also replaces any
        // load still pending on a recycled ImageView.
        Glide.with(context)
                .load(images[position])
                .into(holder.imageView);
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        private ImageView imageView;
        private TextView titleView;
    }
}
