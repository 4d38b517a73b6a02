/*
 * Fills a ListView with contract bill rows, one per HeTongZhangDanModel, showing contract number,
 * room, name, phone, payment mode and date range. Five action buttons in each row share one
 * listener. It reads the row position from the button's tag and picks the MyClickListener callback
 * by the view's ID. The roommate text instead opens RoomMateListAct itself with the row's contract
 * number. The callback is optional and may be set at any time, because it is looked up on each
 * click.
 */
package com.pelmetor.yueru.service.adp;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.HeTongZhangDanModel;
import com.pelmetor.yueru.service.act.RoomMateListAct;

import java.util.List;

public class Adapter_HeTongZhangDan extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; count, item and row binding read it on each call.
     */
    List<HeTongZhangDanModel> data;
    /**
     * While null, clicks on the action buttons are ignored.
     */
    MyClickListener clickListener;
    Context context;

    public Adapter_HeTongZhangDan(Context context, List<HeTongZhangDanModel> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setClickListener(MyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row ID is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Holder pattern: view lookups run only when a new row is inflated, and recycled rows
        // reuse the holder stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_act_sr_hetongzhangdanlv, null);
            holder.contractNoView = (TextView) convertView.findViewById(R.id.act_sr_hetongzhangdanhetongbianhao);
            holder.roomNoView = (TextView) convertView.findViewById(R.id.act_sr_hetongzhangdanfangjianbianhao);
            holder.roomViewButton = (TextView) convertView.findViewById(R.id.act_sr_hetongzhangdanfangjianbianhaochakan);
            holder.contractNameView = (TextView) convertView.findViewById(R.id.act_sr_hetongzhangdanname);
            holder.phoneView = (TextView) convertView.findViewById(R.id.act_sr_hetongzhangdanqianyuephone);
            holder.payModeView = (TextView) convertView.findViewById(R.id.act_sr_hetongzhangdanfukuanfangshi);
            holder.dateRangeView = (TextView) convertView.findViewById(R.id.act_sr_hetongzhangdanqizhiriqi);
            holder.roomMateView = (TextView) convertView.findViewById(R.id.tv_roomMate);
            holder.billButton = (TextView) convertView.findViewById(R.id.act_sr_hetongzhangdanzhagdan);
            holder.agreementButton = (TextView) convertView.findViewById(R.id.item_sr_shenghuojiafei_dianfei);
            holder.handoverButton  = (TextView) convertView.findViewById(R.id.act_sr_hetongzhangdanjiaoge);
            holder.utilitiesButton = (TextView) convertView.findViewById(R.id.act_sr_hetongzhangdanshuidian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.contractNoView.setText(data.get(position).getFContractNo());
        holder.roomNoView.setText(data.get(position).getIRoomNO());
        holder.contractNameView.setText(data.get(position).getFContractName());
        holder.phoneView.setText(data.get(position).getFPhone());
        holder.payModeView.setText(data.get(position).getPayModeInfo());
        // Keeps the first ten characters of each date, such as the yyyy-MM-dd part of a yyyy-MM-dd
        // HH:mm:ss string, joined by 至. A null date or one shorter than ten characters throws.
        holder.dateRangeView.setText(data.get(position).getFDate1().substring(0, 10) + "至" + data.get(position).getFDate2().substring(0, 10));

        //设置button监听
        holder.billButton.setOnClickListener(itemClickListener);
        holder.agreementButton.setOnClickListener(itemClickListener);
        holder.handoverButton.setOnClickListener(itemClickListener);
        holder.utilitiesButton.setOnClickListener(itemClickListener);
        holder.roomViewButton.setOnClickListener(itemClickListener);
        // Built anew on each bind so it captures this row's final position; it sends the row's
        // contract number under the ContractNO extra.
        holder.roomMateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RoomMateListAct.class);
                intent.putExtra("ContractNO", data.get(position).getFContractNo());
                context.startActivity(intent);

            }
        });

        // Tags are rewritten on every bind because a recycled view still carries the position of
        // the row it showed before, and the shared listener relies on this tag.
        holder.billButton.setTag(position);
        holder.agreementButton.setTag(position);
        holder.handoverButton.setTag(position);
        holder.utilitiesButton.setTag(position);
        holder.roomViewButton.setTag(position);
        return convertView;
    }

    class ViewHolder {
        TextView contractNoView;
        TextView roomNoView;
        TextView roomViewButton;
        TextView contractNameView;
        TextView phoneView;
        TextView payModeView;
        TextView dateRangeView;
        TextView billButton;
        TextView roomMateView;
        TextView agreementButton;
        TextView handoverButton;
        TextView utilitiesButton;

    }

    //item点击监听
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // Only the five buttons tagged in getView get this listener, so the tag is always
                // an Integer position.
                int position = (Integer) v.getTag();
                switch (v.getId()) {
                    case R.id.act_sr_hetongzhangdanfangjianbianhaochakan://房间查看
                        clickListener.onRoomViewClick(Adapter_HeTongZhangDan.this, v, position);
                        break;
                    case R.id.item_sr_shenghuojiafei_dianfei://租房协议
                        clickListener.onAgreementClick(Adapter_HeTongZhangDan.this, v, position);
                        break;
                    case R.id.act_sr_hetongzhangdanjiaoge:
                        clickListener.onHandoverClick(Adapter_HeTongZhangDan.this, v, position);
                        break;
                    case R.id.act_sr_hetongzhangdanshuidian://水电
                        clickListener.onUtilitiesClick(Adapter_HeTongZhangDan.this, v, position);
                        break;
                    case R.id.act_sr_hetongzhangdanzhagdan: //账单
                        clickListener.onBillClick(Adapter_HeTongZhangDan.this, v, position);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Each callback gets this adapter, the clicked view and the row position, so one
     * implementation can serve several adapters.
     */
    public interface MyClickListener {
        public void onAgreementClick(BaseAdapter adapter, View v, int position);

        //账单
        public void onBillClick(BaseAdapter adapter, View v, int position);

        //水电
        public void onUtilitiesClick(BaseAdapter adapter, View v, int position);

        public void onHandoverClick(BaseAdapter adapter, View v, int position);

        //房间查看
        public void onRoomViewClick(BaseAdapter adapter, View v, int position);

    }

}
