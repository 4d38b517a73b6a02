/*
 * Binds a list of RoomListModel rooms to rows that show a thumbnail, a name and a whole-number
 * price. getView inflates item_maphouselist only when no recycled row is passed in, and caches its
 * three views in a ViewHolder stored as the row tag. It then fills them from the entry at the
 * given position and asks Glide to fetch the picture.
 */
package com.pelmetor.yueru.findHouse;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.RoomListModel;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.List;

/**
 * Shows one row per RoomListModel entry, read straight from the public list field. Changes to that list
 * appear only after notifyDataSetChanged is called.
 */
public class Adapter_MapHouseList extends BaseAdapter {

    public List<RoomListModel> list;
    private LayoutInflater inflater;
    private Context context;

    public Adapter_MapHouseList(final Context context, List<RoomListModel> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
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

    @Override
    public View getView(final int i, View v, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;

        if (v == null) {
            viewHolder = new ViewHolder();
            v = inflater.inflate(R.layout.item_maphouselist, null);
            viewHolder.item_maphoudelistimg = (ImageView) v.findViewById(R.id.item_maphoudelistimg);
            viewHolder.item_maphoudelistname = (TextView) v.findViewById(R.id.item_maphoudelistname);
            viewHolder.item_maphoudelistprice = (TextView) v.findViewById(R.id.item_maphoudelistprice);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        // The title joins commName, orderNO and the literal 房间 with no separator between them.
        viewHolder.item_maphoudelistname.setText(list.get(i).getCommName() +
                list.get(i).getOrderNO() + "房间");
        // The cast drops the fraction instead of rounding, so a price of 1999.9 shows as 1999.
        viewHolder.item_maphoudelistprice.setText(String.valueOf((int)list.get(i).getPrice()));
        Log.i("adapter中data", list.get(i).getAdminAddress());

        RequestManager manager = Glide.with(context);
        // The URL is the prefix UrlUtil builds for a 380x280 size with the entry's pic appended;
        // if loading fails, Glide shows R.drawable.wutupian instead.
        manager.load(UrlUtil.ziyangJiaZaiPic(380 + "x" + 280) + list.get(i).getPic())
                .error(R.drawable.wutupian)
                .into(viewHolder.item_maphoudelistimg);
        return v;
    }

    private static class ViewHolder {
        private ImageView item_maphoudelistimg;
        private TextView item_maphoudelistname;
        private TextView item_maphoudelistprice;
    }
}
