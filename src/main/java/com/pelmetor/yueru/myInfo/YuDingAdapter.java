/*
 * Binds YuDingModel bookings to list rows showing the entry's prepayment, month rent, rental state
 * info, room number, creation date and order number, recycling rows through a ViewHolder. Two text
 * views in each row act as buttons: getView stores the row position in each one's tag and attaches
 * one shared click listener. On a click that listener reads the position back from the tag, picks
 * a callback by view id and forwards it to the MyClickListener registered through
 * setOnClickListener. Without a registered listener, clicks do nothing.
 */
package com.pelmetor.yueru.myInfo;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.YuDingModel;

import java.util.List;

public class YuDingAdapter extends BaseAdapter {

    private Context context;


    private LayoutInflater inflater;

    private List<YuDingModel> yuDingModelList;

    public YuDingAdapter(Context context, List<YuDingModel> yuDingModelList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.yuDingModelList = yuDingModelList;
    }
    @Override
    public int getCount() {
        return yuDingModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return yuDingModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id matches an entry only while the list order stays
        // unchanged.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Log.i("MyListViewBase", "getView " + i + " " + view);
        ViewHolder holder;

        // A null view means nothing to recycle: inflate the layout and cache its eight text views
        // once.
        if (view == null) {

            view = inflater.inflate(R.layout.item_act_mi_wodeyudinglv, null);

            holder = new ViewHolder();

            holder.item_act_mi_wodeyudingxiangxi = (TextView) view.findViewById(R.id.item_act_mi_wodeyudingxiangxi);
            holder.act_mi_wodeyudingdingzhifudingjin = (TextView) view.findViewById(R.id.act_mi_wodeyudingdingzhifudingjin);
            holder.act_mi_wodeyudingdingyuezujin = (TextView) view.findViewById(R.id.act_mi_wodeyudingdingyuezujin);
            holder.act_mi_wodeyudingdingfangjianzhuangtai = (TextView) view.findViewById(R.id.act_mi_wodeyudingdingfangjianzhuangtai);
            holder.item_act_mi_wodeyudingchakan = (TextView) view.findViewById(R.id.item_act_mi_wodeyudingchakan);
            holder.act_mi_wodeyudingdingfangjianbianhao = (TextView) view.findViewById(R.id.act_mi_wodeyudingdingfangjianbianhao);
            holder.act_mi_wodeyudingdingyudinghsijian = (TextView) view.findViewById(R.id.act_mi_wodeyudingdingyudinghsijian);
            holder.act_mi_wodeyudingdingdanhao = (TextView) view.findViewById(R.id.act_mi_wodeyudingdingdanhao);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The position tag is rewritten on every bind because a recycled row still carries the
        // position of the entry it showed before, and the click handler would report that old
        // position.
        holder.item_act_mi_wodeyudingxiangxi.setOnClickListener(mOnClickListener);
        holder.item_act_mi_wodeyudingxiangxi.setTag(i);
        holder.item_act_mi_wodeyudingchakan.setOnClickListener(mOnClickListener);
        holder.item_act_mi_wodeyudingchakan.setTag(i);
        holder.act_mi_wodeyudingdingzhifudingjin.setText(yuDingModelList.get(i).getPrepayment());
        holder.act_mi_wodeyudingdingyuezujin.setText(yuDingModelList.get(i).getMonthRent());
        holder.act_mi_wodeyudingdingfangjianzhuangtai.setText(yuDingModelList.get(i).getRentalStateInfo());
        holder.act_mi_wodeyudingdingfangjianbianhao.setText(yuDingModelList.get(i).getIRoomNO());
        // Keeps the first 10 characters of the creation date; a value shorter than 10 characters
        // throws StringIndexOutOfBoundsException.
        holder.act_mi_wodeyudingdingyudinghsijian.setText(yuDingModelList.get(i).getCreateDate().substring(0,10));
        holder.act_mi_wodeyudingdingdanhao.setText(yuDingModelList.get(i).getOrderNO());

        return view;
    }
    /**
     * Callback pair for the two clickable views; each receives this adapter, the clicked view and
     * the row position read from that view's tag.
     */
    public interface MyClickListener {
        void onXiangQing(BaseAdapter adapter, View view, int position);

        void onChaKan(BaseAdapter adapter, View view, int position);

    }
    /**
     * Read at click time rather than at bind time, so registering or replacing it after rows are
     * shown still takes effect.
     */
    private MyClickListener mListener;

    public void setOnClickListener(MyClickListener listener) {
        mListener = listener;
    }
    /**
     * One instance is shared by all rows; it depends on getView having set an Integer tag on the
     * clicked view, since the cast fails on any other tag.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                int position=(Integer) v.getTag();
                // item_act_mi_wodeyudingxiangxi goes to onXiangQing and
                // item_act_mi_wodeyudingchakan to onChaKan; any other id is ignored.
                switch (v.getId()) {
                    case R.id.item_act_mi_wodeyudingxiangxi:
                        mListener.onXiangQing(YuDingAdapter.this, v, position);
                        break;
                    case R.id.item_act_mi_wodeyudingchakan:
                        mListener.onChaKan(YuDingAdapter.this, v, position);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public  class ViewHolder {

        private TextView item_act_mi_wodeyudingxiangxi;
        private TextView act_mi_wodeyudingdingzhifudingjin;
        private TextView act_mi_wodeyudingdingyuezujin;
        private TextView act_mi_wodeyudingdingfangjianzhuangtai;
        private TextView item_act_mi_wodeyudingchakan;
        private TextView act_mi_wodeyudingdingfangjianbianhao;
        private TextView act_mi_wodeyudingdingyudinghsijian;
        private TextView act_mi_wodeyudingdingdanhao;

    }
}
