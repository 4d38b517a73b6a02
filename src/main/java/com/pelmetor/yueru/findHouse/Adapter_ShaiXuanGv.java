/*
 * Renders filter options as buttons and highlights the one whose key equals the string last passed
 * to check. A button's key is its name, a comma, its searchID and the num suffix. getView stores
 * the key as the button's tag, and the single shared click handler passes the pressed button to
 * the Callback, which can read the key back. Calling check with that key and then refreshing the
 * adapter moves the highlight.
 */
package com.pelmetor.yueru.findHouse;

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

public class Adapter_ShaiXuanGv extends BaseAdapter implements View.OnClickListener {

    private List<ShaiXuanContentModel> list;
    private LayoutInflater inflater;
    private Callback mCallback;
    private String num;

    /**
     * num is appended to every key, so two adapters built with different num values never produce
     * the same key for the same option.
     */
    public Adapter_ShaiXuanGv(List<ShaiXuanContentModel> list, Context context, Callback callback, String num){
        this.list=list;
        inflater=LayoutInflater.from(context);
        mCallback=callback;
        this.num=num;
    }

    /**
     * Empty until check is called, so no button is highlighted at first.
     */
    private String check="";
    public void check(String check){
        this.check=check;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private String checked="全部";

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (view==null){
            view=inflater.inflate(R.layout.item_act_popupwindowshaixuan,null);
            viewHolder=new ViewHolder();
            viewHolder.item_act_popupshaixuan=(Button) view.findViewById(R.id.item_act_popupshaixuan);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)view.getTag();
        }
        Log.i("position.getName", list.get(position).getName());
        viewHolder.item_act_popupshaixuan.setText(list.get(position).getName());
        viewHolder.item_act_popupshaixuan.setOnClickListener(this);
        // Example: name 两室, searchID 5 and num 2 give the key 两室,52, and check must equal it
        // exactly for the highlighted style.
        viewHolder.item_act_popupshaixuan.setTag(list.get(position).getName()+","+list.get(position).getSearchID()+num);
        if ((list.get(position).getName()+","+list.get(position).getSearchID()+num).equals(check)){
            viewHolder.item_act_popupshaixuan.setBackgroundResource(R.drawable.btnshape);
            viewHolder.item_act_popupshaixuan.setTextColor(Color.WHITE);
        }else {
            viewHolder.item_act_popupshaixuan.setBackgroundResource(R.drawable.shaixuanshape);
            viewHolder.item_act_popupshaixuan.setTextColor(Color.parseColor("#1e1e1e"));
        }
        return view;
    }

    static class ViewHolder{
        private Button item_act_popupshaixuan;

    }
    public interface Callback {
        void click(View v);

    }


    /**
     * Every button registers this adapter as its listener, so the tag set in getView is what tells
     * the Callback which option was pressed.
     */
    @Override
    public void onClick(View v) {
        mCallback.click(v); // 触发按钮事件
    }
}
