/*
 * Adapter that fills list rows from a list of YRYZhanDianModel, one row per entry, showing the
 * name, an image and the address. getView reuses a recycled row when given one, taking its views
 * from the ViewHolder stored in the row's tag, and inflates a new row only otherwise.
 */
package com.pelmetor.yueru.yueruyu;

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
import com.pelmetor.yueru.entity.YRYZhanDianModel;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.List;

public class Adapter_YRYLv extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Public so callers can read or replace the data; getCount reads its size on each call, so it
     * must not be null.
     */
    public List<YRYZhanDianModel> yryZhanDianModels;

    public Adapter_YRYLv(Context context, List<YRYZhanDianModel> yryZhanDianModels) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.yryZhanDianModels = yryZhanDianModels;
    }

    @Override
    public int getCount() {
        return yryZhanDianModels.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            view = inflater.inflate(R.layout.item_fg_yrylv, null);
            vh = new ViewHolder();

            vh.item_fg_yry_title = (TextView) view.findViewById(R.id.item_fg_yry_title);
            vh.item_fg_yry_more = (TextView) view.findViewById(R.id.item_fg_yry_more);
            vh.item_fg_yry_img = (ImageView) view.findViewById(R.id.item_fg_yry_img);
            vh.item_fg_yry_address = (TextView) view.findViewById(R.id.item_fg_yry_address);


            // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        Log.i("悦如寓房间列表====",yryZhanDianModels.get(i).getCommName());

        vh.item_fg_yry_title.setText(yryZhanDianModels.get(i).getCommName());
        // The image URL is built by UrlUtil from the entry's commNO; fitCenter scales it to fit
        // the view, and wutupian is shown if loading fails.
        Glide.with(context).load
                (UrlUtil.getYRYpicurl(yryZhanDianModels.get(i).getCommNO()))
                .fitCenter().error(R.drawable.wutupian).into
                (vh.item_fg_yry_img);
        Log.i("悦如寓房间列表====",UrlUtil.getYRYpicurl(yryZhanDianModels.get(i).getCommNO()));
        vh.item_fg_yry_address.setText(yryZhanDianModels.get(i).getAddress());


        return view;
    }

    class ViewHolder {
        //标题
        TextView item_fg_yry_title;
        //详情
        TextView item_fg_yry_more;
        //图片
        ImageView item_fg_yry_img;
        //地址
        TextView item_fg_yry_address;
    }
}
