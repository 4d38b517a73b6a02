/*
 * Binds a list of ShouCangModel entries to list rows, reusing inflated rows through a ViewHolder
 * stored as each row's tag. getView fills a row from the entry at its position: an image loaded
 * with Glide, a badge shown only for promoted entries, a title, an address and a price. The list
 * is held by reference, so the caller owns it and must call notifyDataSetChanged after changing it
 * for the widget to redraw.
 */
package com.pelmetor.yueru.myInfo;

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
import com.pelmetor.yueru.entity.ShouCangModel;
import com.pelmetor.yueru.util.GlideRoundTransform;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.List;

public class ShouCangAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount and getView read it on every call, so a null list
     * fails on the first getCount.
     */
    private List<ShouCangModel> shouCangModelList;

    private LayoutInflater inflater;

    private Context context;


    public ShouCangAdapter(List<ShouCangModel> shouCangModelList,Context context) {
        this.shouCangModelList = shouCangModelList;
        this.context=context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shouCangModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return shouCangModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Log.v("MyListViewBase", "getView " + position + " " + convertView);
        ViewHolder holder;

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once and cached in a new holder.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_act_mi_shoucanglv, null);

            holder = new ViewHolder();

            holder.item_act_mi_shoucangimg = (ImageView) convertView.findViewById(R.id.item_act_mi_shoucangimg);
            holder.item_act_mi_shoucangcuxiao=(ImageView) convertView.findViewById(R.id.item_act_mi_shoucangcuxiao);
            holder.item_act_mi_shoucangtitle = (TextView) convertView.findViewById(R.id.item_act_mi_shoucangtitle);
            holder.item_act_mi_shoucangaddress = (TextView) convertView.findViewById(R.id.item_act_mi_shoucangaddress);
            holder.item_act_mi_shoucangjiage = (TextView) convertView.findViewById(R.id.item_act_mi_shoucangjiage);

          // Storing the holder as the tag lets a recycled row skip findViewById on later calls.
          convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The URL is the prefix returned by ziyangJiaZaiPic("380x280") with the entry's pic value
        // appended; a failed load shows the wutupian drawable, and the image passes through
        // GlideRoundTransform with 10 as its second argument.
        Glide.with(context).load(new UrlUtil().ziyangJiaZaiPic("380x280")+shouCangModelList.get(position).getPic())
                .transform(new GlideRoundTransform(context,10))
                .error(R.drawable.wutupian)
                .into(holder.item_act_mi_shoucangimg);

        // Both branches set visibility because a recycled row may still show the state of another
        // entry; only a value of exactly 1 shows the badge, so 0 or 2 hide it.
        if(shouCangModelList.get(position).getIsPromotion()!=1){
            holder.item_act_mi_shoucangcuxiao.setVisibility(View.GONE);
        } else {
            holder.item_act_mi_shoucangcuxiao.setVisibility(View.VISIBLE);
        }

        // Joins the community name, order number and a fixed suffix with no separator; a null part
        // is written as the text "null" by string concatenation.
        holder.item_act_mi_shoucangtitle.setText(shouCangModelList.get(position).getCommName()+shouCangModelList.get(position).getOrderNO()+"房间");
        holder.item_act_mi_shoucangaddress.setText(shouCangModelList.get(position).getAdminAddress());
        holder.item_act_mi_shoucangjiage.setText(shouCangModelList.get(position).getPrice());

        return convertView;
    }

    /**
     * Caches the five child views of one row so each getView call only rebinds data.
     */
    public  class ViewHolder {
        private ImageView item_act_mi_shoucangimg;
        private ImageView item_act_mi_shoucangcuxiao;
        private TextView item_act_mi_shoucangtitle;
        private TextView item_act_mi_shoucangaddress;
        private TextView item_act_mi_shoucangjiage;

    }
}
