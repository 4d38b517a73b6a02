/*
 * Lists region names as text rows and paints the row at selectIndex with a gray background to mark
 * it as chosen. The index comes from the constructor and can be moved later with setIndex.
 */
package com.pelmetor.yueru.findHouse;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.yueru.R;

import java.util.List;

public class Adapter_Regions extends BaseAdapter {

    private final List<String> regioons;
    private final Context context;
    /**
     * A value outside 0..size-1, such as -1, leaves every row white.
     */
    private int selectIndex;

    public Adapter_Regions(List<String> regioons, Context context,int selectedIndex) {
        this.regioons = regioons;
        this.context = context;
        this.selectIndex = selectedIndex;
    }


    @Override
    public int getCount() {
        return regioons.size();
    }

    @Override
    public Object getItem(int position) {
        return regioons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh ;
        if (view==null){
            view = View.inflate(context, R.layout.item_popupwindowlv, null);
            vh = new ViewHolder();

            vh.item_popupwindowtv = (TextView) view.findViewById(R.id.item_popupwindowtv);

            view.setTag(vh);
        }else{
            vh = (ViewHolder) view.getTag();
        }
        // Both branches set a color because a recycled row may still carry the highlight from
        // another position.
        if (position == selectIndex) {
            vh.item_popupwindowtv.setBackgroundColor(Color.parseColor("#c8c8c8"));
        } else {
            vh.item_popupwindowtv.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        vh.item_popupwindowtv.setText(regioons.get(position));

        return view;
    }

    /**
     * Only stores the index; rows repaint with it after the caller triggers notifyDataSetChanged
     * or the list otherwise rebinds.
     */
    public void setIndex(int selectIndex) {
        this.selectIndex = selectIndex;

    }
    class ViewHolder {
        TextView item_popupwindowtv;
    }
}
