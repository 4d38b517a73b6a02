/*
 * Binds HeTongZhangDanModel records into item_sr_shenghuojiaofei rows, each showing contract
 * number, room number and a date range. Five views per row are clickable. All five share one
 * listener, which reads the row position from the clicked view's tag and calls the matching
 * MyClickListener method chosen by view id. The caller receives the adapter, the view and the
 * position with each call. The list is held by reference and must be non-null.
 */
package com.pelmetor.yueru.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.HeTongZhangDanModel;

import java.util.List;

public class Adapter_SR_ShengHuoJiaoFei extends BaseAdapter {
    private LayoutInflater inflater;
    private List<HeTongZhangDanModel> list;
    /**
     * Read at click time, so it may be set after rows are bound. While it is null, every click is
     * ignored.
     */
    private MyClickListener mListener;

    public Adapter_SR_ShengHuoJiaoFei(Context context, List<HeTongZhangDanModel> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setOnClickListener(MyClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id equals the position.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Inflation and findViewById run only for a new row view; a recycled one returns its
        // ViewHolder from its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_sr_shenghuojiaofei, null);
            holder.item_sr_shenghuojiaofei_hetong = (TextView) view.findViewById(R.id.item_sr_shenghuojiaofei_hetong);
            holder.item_sr_shenghuojiafei_fangjian = (TextView) view.findViewById(R.id.item_sr_shenghuojiafei_fangjian);
            holder.item_sr_shenghuojiafei_riqi = (TextView) view.findViewById(R.id.item_sr_shenghuojiafei_riqi);
            holder.item_sr_shenghuojiafei_fangjianchakan = (TextView) view.findViewById(R.id.item_sr_shenghuojiafei_fangjianchakan);
            holder.item_sr_shenghuojiafei_dianfei = (TextView) view.findViewById(R.id.item_sr_shenghuojiafei_dianfei);
            holder.item_sr_shenghuojiafei_shuifei = (TextView) view.findViewById(R.id.item_sr_shenghuojiafei_shuifei);
            holder.item_sr_shenghuojiafei_ranqi = (TextView) view.findViewById(R.id.item_sr_shenghuojiafei_ranqi);
            holder.item_sr_shenghuojiafei_wuyefei = (TextView) view.findViewById(R.id.item_sr_shenghuojiafei_wuyefei);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        holder.item_sr_shenghuojiaofei_hetong.setText(list.get(i).getFContractNo());
        holder.item_sr_shenghuojiafei_fangjian.setText(list.get(i).getIRoomNO());
        // Each date must be at least 10 characters long, or substring throws
        // StringIndexOutOfBoundsException. The two 10-character prefixes are joined with 至.
        holder.item_sr_shenghuojiafei_riqi.setText(list.get(i).getFDate1().substring(0, 10) + "至" + list.get(i).getFDate2().substring(0, 10));
        // The same listener instance is attached on every bind; this is harmless, and it keeps
        // recycled views wired.
        holder.item_sr_shenghuojiafei_fangjianchakan.setOnClickListener(mOnClickListener);
        holder.item_sr_shenghuojiafei_dianfei.setOnClickListener(mOnClickListener);
        holder.item_sr_shenghuojiafei_shuifei.setOnClickListener(mOnClickListener);
        holder.item_sr_shenghuojiafei_ranqi.setOnClickListener(mOnClickListener);
        holder.item_sr_shenghuojiafei_wuyefei.setOnClickListener(mOnClickListener);
        // Tags are rewritten on each bind so a recycled row reports its current position, not the
        // one it was built for.
        holder.item_sr_shenghuojiafei_wuyefei.setTag(i);
        holder.item_sr_shenghuojiafei_ranqi.setTag(i);
        holder.item_sr_shenghuojiafei_shuifei.setTag(i);
        holder.item_sr_shenghuojiafei_dianfei.setTag(i);
        holder.item_sr_shenghuojiafei_fangjianchakan.setTag(i);

        return view;
    }

    class ViewHolder {
        TextView item_sr_shenghuojiaofei_hetong;
        TextView item_sr_shenghuojiafei_fangjian;
        TextView item_sr_shenghuojiafei_riqi;
        TextView item_sr_shenghuojiafei_fangjianchakan;
        TextView item_sr_shenghuojiafei_dianfei;
        TextView item_sr_shenghuojiafei_ranqi;
        TextView item_sr_shenghuojiafei_shuifei;
        TextView item_sr_shenghuojiafei_wuyefei;

    }

    /**
     * One instance serves all five views of every row. The tag is unboxed from the Integer that
     * getView stored.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                int position = (int) v.getTag();
                // Each of the five ids set up in getView has its own case. Any other id matches
                // nothing and the click is dropped.
                switch (v.getId()) {
                    case R.id.item_sr_shenghuojiafei_wuyefei:
                        mListener.onWuYe(Adapter_SR_ShengHuoJiaoFei.this, v, position);
                        break;
                    case R.id.item_sr_shenghuojiafei_ranqi:
                        mListener.onRanQi(Adapter_SR_ShengHuoJiaoFei.this, v, position);
                        break;
                    case R.id.item_sr_shenghuojiafei_shuifei:
                        mListener.onShuiFei(Adapter_SR_ShengHuoJiaoFei.this, v, position);
                        break;
                    case R.id.item_sr_shenghuojiafei_dianfei:
                        mListener.onDianFei(Adapter_SR_ShengHuoJiaoFei.this, v, position);
                        break;
                    case R.id.item_sr_shenghuojiafei_fangjianchakan:
                        mListener.onChaKan(Adapter_SR_ShengHuoJiaoFei.this, v, position);
                        break;
                }
            }
        }
    };

    /**
     * One method per clickable view. Each receives this adapter, the clicked view and its row
     * position.
     */
    public interface MyClickListener {
        void onWuYe(BaseAdapter adapter, View view, int position);

        void onChaKan(BaseAdapter adapter, View view, int position);

        void onRanQi(BaseAdapter adapter, View view, int position);

        void onShuiFei(BaseAdapter adapter, View view, int position);

        void onDianFei(BaseAdapter adapter, View view, int position);

    }
}
