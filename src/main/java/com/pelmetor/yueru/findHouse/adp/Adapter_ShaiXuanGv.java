/*
 * Shows filter options as a grid of buttons, one per ShaiXuanContentModel, and highlights the
 * button whose key equals selectedValue. A key is name + "," + searchID + suffix and is stored as
 * the button's tag. Every button click goes to the Callback, which can read the key from the
 * clicked view. The highlight moves only after setSelectedValue is called and the grid is redrawn.
 */
package com.pelmetor.yueru.findHouse.adp;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.ShaiXuanContentModel;

import java.util.List;

public class Adapter_ShaiXuanGv extends BaseAdapter implements View.OnClickListener{
    private List<ShaiXuanContentModel> items;
    private LayoutInflater inflater;
    /**
     * The empty default highlights nothing at first, because every key contains "," and so never
     * equals "".
     */
    private String selectedValue="";
    private Callback callback;
    private String suffix;
    private String allLabel="全部";

    /**
     * Only stores the value and does not redraw, so the grid has to be refreshed for the highlight
     * to change.
     */
    public void setSelectedValue(String value){
        selectedValue=value;
    }

    public Adapter_ShaiXuanGv(List<ShaiXuanContentModel> items, Context context, Callback callback,String suffix) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.callback=callback;
        this.suffix=suffix;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_act_popupwindowshaixuan, null);
            holder = new ViewHolder();
            holder.button = (Button) convertView.findViewById(R.id.item_act_popupshaixuan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.i("position.getName",items.get(position).getName());
        holder.button.setText(items.get(position).getName());
        holder.button.setOnClickListener(this);
        // Name "North", searchID 12 and suffix "x" give the key "North,12x". The tag is rewritten
        // on each bind, so a recycled button carries its new option's key.
        holder.button.setTag(items.get(position).getName()+","+items.get(position).getSearchID()+suffix);
// Both branches set the background and the text color, so a recycled button never keeps a
// highlight from another option.
if((items.get(position).getName()+","+items.get(position).getSearchID()+suffix).equals(selectedValue)){
    holder.button.setBackgroundResource(R.drawable.btnshape);
    holder.button.setTextColor(Color.WHITE);
}else{
    holder.button.setBackgroundResource(R.drawable.shaixuanshape);
    holder.button.setTextColor(0xff1e1e1e);
}
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked button on unchanged. The option it stands for is known only from its
        // tag.
        callback.onItemClick(v);
    }

    static class ViewHolder {
        private Button button;
    }
    public interface Callback{
        public void onItemClick(View v);
    }
}
