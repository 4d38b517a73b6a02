/*
 * Adapter that fills rows of a room list from a list of YRYHouseListModel, showing price, name,
 * area, room number, a picture and a status label. Rows are reused through a ViewHolder kept in
 * each row's tag. Every field is set on each call, so a recycled row shows no data from the room
 * it held before.
 */
package com.pelmetor.yueru.yueruyu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.YRYHouseListModel;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.List;

public class Adapter_YRY_Houselist extends BaseAdapter{
    private Context context;
    /**
     * Public so callers can replace the rooms; getCount and getItem read it directly, so it must
     * not be null and positions must be within its size.
     */
    public List<YRYHouseListModel> roomList;

    public Adapter_YRY_Houselist(Context context, List<YRYHouseListModel> roomList) {
        this.context = context;
        this.roomList = roomList;
    }

    @Override
    public int getCount() {
        return roomList.size();
    }

    @Override
    public Object getItem(int position) {
        return roomList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_act_yry_hl_lv,null);
            viewHolder = new ViewHolder();

            viewHolder.item_act_yry_hl_lvprice= (TextView) convertView.findViewById(R.id.item_act_yry_hl_lvprice);
            viewHolder.item_act_yry_hl_lvname= (TextView) convertView.findViewById(R.id.item_act_yry_hl_lvname);
            viewHolder.item_act_yry_hl_mianji= (TextView) convertView.findViewById(R.id.item_act_yry_hl_mianji);
            viewHolder.item_act_yry_hl_fanghao= (TextView) convertView.findViewById(R.id.item_act_yry_hl_fanghao);
            viewHolder.item_act_yry_hl_lvimg= (ImageView) convertView.findViewById(R.id.item_act_yry_hl_lvimg);
            viewHolder.item_act_yry_hl_zhuangtai= (TextView) convertView.findViewById(R.id.item_act_yry_hl_zhuangtai);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The status label shows for any rentalState other than "2" and is hidden for "2";
        // rentalState must not be null since equals is called on it.
        if(!roomList.get(position).getRentalState().equals("2")){
            viewHolder.item_act_yry_hl_zhuangtai.setVisibility(View.VISIBLE);
        }else{
            viewHolder.item_act_yry_hl_zhuangtai.setVisibility(View.GONE);
        }

        // The cast truncates toward zero, e.g. a price of 1500.9 shows as "1500".
        viewHolder.item_act_yry_hl_lvprice.setText(String.valueOf
                ((int)roomList.get(position).getPrice()));


        viewHolder.item_act_yry_hl_lvname.setText(roomList.get(position).getRoomName());
        viewHolder.item_act_yry_hl_mianji.setText("面积:"+roomList.get(position).getRoomArea()+"m²");
        // Joins building, unit and order numbers with slashes, e.g. "房号:3/2/1201".
        viewHolder.item_act_yry_hl_fanghao.setText("房号:"+roomList.get(position).getBuildingNO()+"/"+roomList.get(position).getUnitNO()+"/"+roomList.get(position).getOrderNO());
        // The image URL is the prefix UrlUtil gives for the "1010x504" size followed by the room's
        // pic value.
        Glide.with(context).load(UrlUtil.ziyangJiaZaiPic("1010x504")+roomList.get(position).getPic()).into(viewHolder.item_act_yry_hl_lvimg);

        return convertView;
    }

    class ViewHolder {


        TextView item_act_yry_hl_lvprice;
        TextView item_act_yry_hl_lvname;
        TextView item_act_yry_hl_mianji;
        TextView item_act_yry_hl_fanghao;
        ImageView item_act_yry_hl_lvimg;
        TextView item_act_yry_hl_zhuangtai;

    }
}
