/*
 * Binds YouHuiModel coupons to list rows, each showing a background image and the end date of the
 * coupon's validity. The image is chosen by two tests: whether the coupon name equals one fixed
 * string, and which of two fixed use-state strings the coupon holds, giving six drawables in all.
 * Rows are recycled through a ViewHolder kept as the row's tag.
 */
package com.pelmetor.yueru.myInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.YouHuiModel;

import java.util.ArrayList;
import java.util.List;

public class YouHuiAdapter extends BaseAdapter {

    /**
     * The empty ArrayList is replaced by the constructor argument, so the caller's own list is
     * what getCount and getView read.
     */
    private List<YouHuiModel> youHuiModelList=new ArrayList<>();

    private LayoutInflater inflater;

    private Context context;

    public YouHuiAdapter(Context context, List<YouHuiModel> youHuiModelList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.youHuiModelList = youHuiModelList;
    }

    @Override
    public int getCount() {
        return youHuiModelList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers cannot fetch a coupon through getItem and
        // must read their own list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // With no recycled row, the layout is inflated and its image and text views are cached in
        // a holder set as the tag.
        if (view == null) {

            view = inflater.inflate(R.layout.item_act_mi_youhuilv, null);

            holder = new ViewHolder();

            holder.item_act_mi_youhuiimg = (ImageView) view.findViewById(R.id.item_act_mi_youhuiimg);
            holder.item_act_mi_youhuitext = (TextView) view.findViewById(R.id.item_act_mi_youhuitext);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // equals is called on the name, so a null coupon name throws NullPointerException; any
        // name other than the literal takes the second group of drawables.
        if (youHuiModelList.get(i).getCouponsName().equals("企悦会")) {
            // Use state is matched in order against two literals, and any other value falls to the
            // last branch; for example, a coupon whose name is not the literal and whose state is
            // the second literal gets youhui4.
            if (youHuiModelList.get(i).getUseState().equals("已使用")) {
                holder.item_act_mi_youhuiimg.setBackgroundResource(R.drawable.youhui5);
                // Every branch writes the same prefix followed by the end date, so only the
                // background differs between the six cases.
                holder.item_act_mi_youhuitext.setText("有效期截止到" + youHuiModelList.get(i).getValidityEndDate());
            } else if (youHuiModelList.get(i).getUseState().equals("已过期")) {
                holder.item_act_mi_youhuiimg.setBackgroundResource(R.drawable.youhui2);
                holder.item_act_mi_youhuitext.setText("有效期截止到" + youHuiModelList.get(i).getValidityEndDate());
            } else {
                holder.item_act_mi_youhuiimg.setBackgroundResource(R.drawable.youhui1);
                holder.item_act_mi_youhuitext.setText("有效期截止到" + youHuiModelList.get(i).getValidityEndDate());
            }

        } else {
            if (youHuiModelList.get(i).getUseState().equals("已使用")) {
                holder.item_act_mi_youhuiimg.setBackgroundResource(R.drawable.youhui6);
                holder.item_act_mi_youhuitext.setText("有效期截止到" + youHuiModelList.get(i).getValidityEndDate());
            } else if (youHuiModelList.get(i).getUseState().equals("已过期")) {
                holder.item_act_mi_youhuiimg.setBackgroundResource(R.drawable.youhui4);
                holder.item_act_mi_youhuitext.setText("有效期截止到" + youHuiModelList.get(i).getValidityEndDate());
            } else {
                holder.item_act_mi_youhuiimg.setBackgroundResource(R.drawable.youhui3);
                holder.item_act_mi_youhuitext.setText("有效期截止到" + youHuiModelList.get(i).getValidityEndDate());
            }
        }




        return view;
    }
    /**
     * Holds the image and text views of one row for reuse.
     */
    public  class ViewHolder {
        private ImageView item_act_mi_youhuiimg;
        private TextView item_act_mi_youhuitext;

    }
}
