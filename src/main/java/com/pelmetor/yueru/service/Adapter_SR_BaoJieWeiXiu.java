/*
 * Binds a list of HeTongZhangDanModel records into item_sr_baojieweixiulv rows and makes three
 * views in each row clickable. Each row shows contract number, room number, name, phone, payment
 * mode and a date range. One shared click listener reads the row position from the clicked view's
 * tag and picks onChaKan, onBaoJie or onWeiXiu by the view's id. Those calls go to the
 * MyClickListener given through setOnClickListener. The list is held by reference, so later
 * changes to it show after notifyDataSetChanged.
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

public class Adapter_SR_BaoJieWeiXiu extends BaseAdapter {
    private LayoutInflater inflater;
    private List<HeTongZhangDanModel> list;
    /**
     * Read only when a click happens, so it may be set or replaced after rows are bound; while it
     * is null, clicks are ignored.
     */
    private MyClickListener mListener;
    private Context context;

    /**
     * The context is used only to get the inflater. The list must be non-null, because getCount
     * calls size on it.
     */
    public Adapter_SR_BaoJieWeiXiu(Context context, List<HeTongZhangDanModel> list) {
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
        // The row id is the position itself, so position 3 has id 3.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Child views are inflated and looked up only for a new row view. A recycled view brings
        // its ViewHolder back through its tag, so findViewById runs once per row view, not once
        // per bind.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_sr_baojieweixiulv, null);
            holder.act_sr_hetongzhangdanhetongbianhao = (TextView) view.findViewById(R.id.act_sr_hetongzhangdanhetongbianhao);
            holder.act_sr_hetongzhangdanfangjianbianhao = (TextView) view.findViewById(R.id.act_sr_hetongzhangdanfangjianbianhao);
            holder.act_sr_hetongzhangdanfangjianbianhaochakan = (TextView) view.findViewById(R.id.act_sr_hetongzhangdanfangjianbianhaochakan);
            holder.act_sr_hetongzhangdanname = (TextView) view.findViewById(R.id.act_sr_hetongzhangdanname);
            holder.act_sr_hetongzhangdanqianyuephone = (TextView) view.findViewById(R.id.act_sr_hetongzhangdanqianyuephone);
            holder.act_sr_hetongzhangdanfukuanfangshi = (TextView) view.findViewById(R.id.act_sr_hetongzhangdanfukuanfangshi);
            holder.act_sr_hetongzhangdanqizhiriqi = (TextView) view.findViewById(R.id.act_sr_hetongzhangdanqizhiriqi);
            // The holder's xieyi field is looked up by the item_sr_shenghuojiafei_dianfei id, and
            // that same id is the switch case that sends clicks to onBaoJie.
            holder.act_sr_hetongzhangdanxieyi = (TextView) view.findViewById(R.id.item_sr_shenghuojiafei_dianfei);
            holder.act_sr_hetongzhangdanjiaoge = (TextView) view.findViewById(R.id.act_sr_hetongzhangdanjiaoge);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.act_sr_hetongzhangdanhetongbianhao.setText(list.get(i).getFContractNo());
        holder.act_sr_hetongzhangdanfangjianbianhao.setText(list.get(i).getIRoomNO());
        holder.act_sr_hetongzhangdanname.setText(list.get(i).getFContractName());
        holder.act_sr_hetongzhangdanqianyuephone.setText(list.get(i).getFPhone());
        holder.act_sr_hetongzhangdanfukuanfangshi.setText(list.get(i).getPayModeInfo());
        // Both dates must have at least 10 characters, or substring throws
        // StringIndexOutOfBoundsException. The first 10 characters of each are joined with 至
        // between them.
        holder.act_sr_hetongzhangdanqizhiriqi.setText(list.get(i).getFDate1().substring(0, 10) + "至" + list.get(i).getFDate2().substring(0, 10));
        // Listeners and tags are set on every bind, not only at inflation, because a recycled row
        // view must report its current position, not the one it was first built for.
        holder.act_sr_hetongzhangdanxieyi.setOnClickListener(mOnClickListener);
        holder.act_sr_hetongzhangdanjiaoge.setOnClickListener(mOnClickListener);
        holder.act_sr_hetongzhangdanfangjianbianhaochakan.setOnClickListener(mOnClickListener);
        holder.act_sr_hetongzhangdanxieyi.setTag(i);
        holder.act_sr_hetongzhangdanjiaoge.setTag(i);
        holder.act_sr_hetongzhangdanfangjianbianhaochakan.setTag(i);
        return view;
    }

    class ViewHolder {
        TextView act_sr_hetongzhangdanhetongbianhao;
        TextView act_sr_hetongzhangdanfangjianbianhao;
        TextView act_sr_hetongzhangdanfangjianbianhaochakan;
        TextView act_sr_hetongzhangdanname;
        TextView act_sr_hetongzhangdanqianyuephone;
        TextView act_sr_hetongzhangdanfukuanfangshi;
        TextView act_sr_hetongzhangdanqizhiriqi;
        TextView act_sr_hetongzhangdanxieyi;
        TextView act_sr_hetongzhangdanjiaoge;
    }

    /**
     * One instance serves every row. The Integer tag, boxed from the position in getView, is
     * unboxed here.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                int position = (int) v.getTag();
                // A view id that matches no case does nothing.
                switch (v.getId()) {
                    case R.id.act_sr_hetongzhangdanfangjianbianhaochakan:
                        mListener.onChaKan(Adapter_SR_BaoJieWeiXiu.this, v, position);
                        break;
                    case R.id.item_sr_shenghuojiafei_dianfei:
                        mListener.onBaoJie(Adapter_SR_BaoJieWeiXiu.this, v, position);
                        break;
                    case R.id.act_sr_hetongzhangdanjiaoge:
                        mListener.onWeiXiu(Adapter_SR_BaoJieWeiXiu.this, v, position);
                        break;
                }
            }
        }
    };

    /**
     * Each callback receives this adapter, the clicked view and the row position taken from that
     * view's tag.
     */
    public interface MyClickListener {
        void onChaKan(BaseAdapter adapter, View view, int position);

        void onBaoJie(BaseAdapter adapter, View view, int position);

        void onWeiXiu(BaseAdapter adapter, View view, int position);
    }
}
