/*
 * Binds a list of RoomListModel records to list rows, each from one inflated item layout, and
 * reuses recycled rows through a ViewHolder kept in the row's tag. The rentType string fixed at
 * construction decides, for every row, whether the monthly price or the day price is shown. Each
 * record's commType decides how the title and the room number line are built. The adapter keeps
 * the caller's list reference and makes no copy, so changes to that list appear once the list view
 * redraws.
 */
package com.pelmetor.yueru.findHouse.adp;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.RoomListModel;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.List;

public class Adapter_FG_DuanZulist extends BaseAdapter {
    private List<RoomListModel> roomList;
    private LayoutInflater inflater;
    private Context context;
    private int screenWidth;
    /**
     * Compared with "yuezu" in getView. Any other value, including one that differs only in case,
     * shows the day price. It must not be null, or every bind throws.
     */
    private String rentType;
    public Adapter_FG_DuanZulist(Context context, List<RoomListModel> roomList, int screenWidth,String rentType) {
        this.roomList = roomList;
        this.inflater = LayoutInflater.from(context);
        this.context=context;
        this.screenWidth=screenWidth;
        this.rentType=rentType;
        new LogUtil("newadapter===","with",Log.DEBUG);
    }

    @Override
    public int getCount() {
        // The row count comes straight from the shared list, so the list must be non-null for the
        // adapter to be used at all.
        return roomList.size();
    }

    @Override
    public Object getItem(int position) {
        return roomList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids only stay stable while the list is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // views are looked up once. Otherwise the cached holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_fg_dz_houselist, null);
            holder.picture=(ImageView)convertView.findViewById(R.id.item_fg_dz_img);
            holder.title=(TextView)convertView.findViewById(R.id.item_fg_dz_title);
            holder.price=(TextView)convertView.findViewById(R.id.item_fg_dz_price);
            holder.area=(TextView)convertView.findViewById(R.id.item_fg_dz_mianji);
            holder.houseNumber=(TextView)convertView.findViewById(R.id.item_fg_dz_fanghao);
            holder.address=(TextView)convertView.findViewById(R.id.item_fg_dz_address);
            holder.priceUnit=(TextView)convertView.findViewById(R.id.item_fg_dz_priceday);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
      // The image URL comes from UrlUtil.custPic with the size prefix "380x280" joined directly
      // before the record's pic path. The placeholder shows while loading and the error image
      // shows if the load fails. Each bind starts a new load into the same ImageView, so a
      // recycled row gets the new picture.
      Glide.with(context).load(UrlUtil.custPic(2,"380x280"+roomList.get(position).getPic())).fitCenter().placeholder(R.mipmap.yryhouselist_moren)
      .error(R.mipmap.yryhouselist_wutupian).into(holder.picture);
        // With commType 1 the title is commName + orderNO + "房间" and the room line ends with
        // houseNO. Otherwise the title is roomName and the line ends with orderNO. Building "3",
        // unit "2", house "501" gives "房号:3/2/501".
        if (roomList.get(position).getCommType()==1) {
            holder.title.setText(roomList.get(position).getCommName()+roomList.get(position).getOrderNO()+"房间");
            holder.houseNumber.setText("房号:"+roomList.get(position).getBuildingNO()+"/"+roomList.get(position).getUnitNO()+"/"+roomList.get(position).getHouseNO());
        } else {
            holder.title.setText(roomList.get(position).getRoomName());
            holder.houseNumber.setText("房号:"+roomList.get(position).getBuildingNO()+"/"+roomList.get(position).getUnitNO()+"/"+roomList.get(position).getOrderNO());
        }

        if(rentType.equals("yuezu")){
            // The int cast drops any fraction, so a price of 1999.9 shows as "￥1999". The same
            // applies to the day price below.
            holder.price.setText("￥" + ((int) roomList.get(position).getPrice()));
            holder.priceUnit.setText("元/月");
        }else{
            holder.price.setText("￥" + ((int) roomList.get(position).getDayPrice()));
            holder.priceUnit.setText("元/天");
        }

        holder.area.setText("面积:"+roomList.get(position).getRoomArea() + "m²");
        holder.address.setText(roomList.get(position).getAdminAddress());
        return convertView;
    }
    /**
     * Holds the row's views so that findViewById runs only when a row is inflated, not on every
     * bind.
     */
    static class ViewHolder {
        private ImageView picture;
        private TextView title;
        private TextView price;
        private TextView area;
        private TextView houseNumber;
        private TextView address;
        private TextView priceUnit;
    }
}
