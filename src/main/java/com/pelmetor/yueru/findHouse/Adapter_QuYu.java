/*
 * Fills a grid of icon-and-label cells from two parallel arrays, and img alone sets the cell
 * count. Each cell reuses a cached ViewHolder, shows name[i] as its label and has Glide load
 * img[i] as a drawable resource id.
 */
package com.pelmetor.yueru.findHouse;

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

    private LayoutInflater inflater;
    private int[] img;
    private String[] name;
    private Context mcontext;
    /**
     * name must hold at least img.length entries, because getView indexes both arrays with the
     * same position.
     */
    public Adapter_QuYu(Context context,int[] img,String[] name){
        this.inflater=LayoutInflater.from(context);
        this.img=img;
        this.name=name;
        mcontext=context;
    }

    @Override
    public int getCount() {
        return img.length;
    }

    /**
     * Returns null for every position, so a caller that needs the clicked entry must index the
     * arrays itself.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        if (view==null){
            viewHolder=new ViewHolder();
            view=inflater.inflate(R.layout.item_fg_fh_gv,null);
            viewHolder.item_fg_fh_gv_tv=(TextView) view.findViewById(R.id.item_fg_fh_gv_tv);
            viewHolder.item_fg_fh_gv_iv=(ImageView) view.findViewById(R.id.item_fg_fh_gv_iv);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) view.getTag();
        }
        viewHolder.item_fg_fh_gv_tv.setText(name[i]);
        // Glide ties each load to its target view, so a load still pending for a reused image view
        // is replaced by the new one.
        Glide.with(mcontext)
                .load(img[i])
                .into(viewHolder.item_fg_fh_gv_iv);
        return view;
    }

    private static class ViewHolder{
        private ImageView item_fg_fh_gv_iv;
        private TextView item_fg_fh_gv_tv;
    }
}
