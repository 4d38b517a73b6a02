/*
 * Lists contracts for paying living expenses, showing contract number, room and date range for
 * each HeTongZhangDanModel. Each row has a room-view button and four fee buttons: electricity,
 * water, gas and property fee. All five share one listener that reads the row position from the
 * button's tag and calls the matching MyClickListener method, chosen by view ID. The adapter keeps
 * no Context and starts no activity itself; every action goes to the callback.
 */
package com.pelmetor.yueru.service.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.HeTongZhangDanModel;

import java.util.List;

/**
 * 服务--->生活缴费
 */

public class Adapter_SR_ShengHuoJiaoFei extends BaseAdapter {
    private LayoutInflater inflater;
    private List<HeTongZhangDanModel> data;
    /**
     * Optional; while null, button clicks do nothing.
     */
    MyClickListener clickListener;

    public Adapter_SR_ShengHuoJiaoFei(Context context, List<HeTongZhangDanModel> data) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only on first inflation; recycled rows take the holder from their
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_sr_shenghuojiaofei, null);
            holder.contractNoView = (TextView) convertView.findViewById(R.id.item_sr_shenghuojiaofei_hetong);
            holder.roomNoView = (TextView) convertView.findViewById(R.id.item_sr_shenghuojiafei_fangjian);
            holder.dateView = (TextView) convertView.findViewById(R.id.item_sr_shenghuojiafei_riqi);
            holder.roomViewButton = (TextView) convertView.findViewById(R.id.item_sr_shenghuojiafei_fangjianchakan);
            holder.electricityButton = (TextView) convertView.findViewById(R.id.item_sr_shenghuojiafei_dianfei);
            holder.waterButton = (TextView) convertView.findViewById(R.id.item_sr_shenghuojiafei_shuifei);
            holder.gasButton = (TextView) convertView.findViewById(R.id.item_sr_shenghuojiafei_ranqi);
            holder.propertyFeeButton = (TextView) convertView.findViewById(R.id.item_sr_shenghuojiafei_wuyefei);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.contractNoView.setText(data.get(position).getFContractNo());
        holder.roomNoView.setText(data.get(position).getIRoomNO());
        // Shows the first ten characters of each date joined by 至, so a yyyy-MM-dd HH:mm:ss value
        // shows as its yyyy-MM-dd part. A null or shorter string throws.
        holder.dateView.setText(data.get(position).getFDate1().substring(0, 10) + "至" + data.get(position).getFDate2().substring(0, 10));

        //设置监听事件
        holder.roomViewButton.setOnClickListener(itemClickListener);
        holder.electricityButton.setOnClickListener(itemClickListener);
        holder.waterButton.setOnClickListener(itemClickListener);
        holder.gasButton.setOnClickListener(itemClickListener);
        holder.propertyFeeButton.setOnClickListener(itemClickListener);

        // Positions are set again on each bind because recycled buttons keep the tag of their
        // previous row, and the listener relies on that tag.
        holder.propertyFeeButton.setTag(position);
        holder.gasButton.setTag(position);
        holder.waterButton.setTag(position);
        holder.electricityButton.setTag(position);
        holder.roomViewButton.setTag(position);

        return convertView;
    }

    class ViewHolder {
        TextView contractNoView, roomNoView, dateView;
        TextView roomViewButton, electricityButton, waterButton, gasButton, propertyFeeButton;
    }

    //创建接口
    public interface MyClickListener {
        /**
         * Each method gets the adapter, the clicked view and the row position; the dispatcher
         * picks one by button ID.
         */
        public void onPropertyFeeClick(BaseAdapter adapter, View v, int position);

        public void onGasClick(BaseAdapter adapter, View v, int position);

        public void onElectricityClick(BaseAdapter adapter, View v, int position);

        public void onWaterClick(BaseAdapter adapter, View v, int position);

        public void onRoomViewClick(BaseAdapter adapter, View v, int position);

    }

    //设置点击事件
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // Every view given this listener has an Integer position tag set in getView, so
                // this cast holds.
                int position = (Integer) v.getTag();
                // Any ID not listed falls to the default branch and is ignored.
                switch (v.getId()) {
                    case R.id.item_sr_shenghuojiafei_dianfei:
                        clickListener.onElectricityClick(Adapter_SR_ShengHuoJiaoFei.this, v, position);
                        break;
                    case R.id.item_sr_shenghuojiafei_fangjianchakan:
                        clickListener.onRoomViewClick(Adapter_SR_ShengHuoJiaoFei.this, v, position);
                        break;
                    case R.id.item_sr_shenghuojiafei_shuifei:
                        clickListener.onWaterClick(Adapter_SR_ShengHuoJiaoFei.this, v, position);
                        break;
                    case R.id.item_sr_shenghuojiafei_ranqi:
                        clickListener.onGasClick(Adapter_SR_ShengHuoJiaoFei.this, v, position);
                        break;
                    case R.id.item_sr_shenghuojiafei_wuyefei:
                        clickListener.onPropertyFeeClick(Adapter_SR_ShengHuoJiaoFei.this, v, position);
                        break;
                    default:
                        break;
                }
            }
        }
    };

}
