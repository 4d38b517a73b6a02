/*
 * Binds HeTongZhangDanModel records to rows that show contract number, room number, contract name,
 * phone, pay mode and a date range, and each row has five clickable text actions. All action views
 * share one click listener. getView stores the row position in each action view's tag, and the
 * listener reads it back, chooses a callback by view ID and forwards the click to the
 * MyClickListener given to setOnClickListener. Until a listener is set, the actions do nothing.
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

/**
 * 合同账单适配器
 */
public class Adapter_HeTongZhangDan extends BaseAdapter {
    /**
     * Backing records, kept by reference as passed to the constructor; getCount, getItem and
     * getView all read from it.
     */
    private List<HeTongZhangDanModel> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * 聲明創建監聽器対象  
     */
    private MyClickListener mListener; 
    /**
     * 实现参数穿传递的关键
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mListener != null){
                // The position is read from the tag at click time, not captured, so it stays right
                // when a recycled row is bound to another position.
                int position=(Integer) v.getTag();
                // Each case maps one action view ID to one callback; the view with ID
                // item_sr_shenghuojiafei_dianfei goes to onXieYi, and unknown IDs are ignored.
                switch (v.getId())
                {
                
                case R.id.act_sr_hetongzhangdanzhagdan:
                    mListener.onZhangDan(Adapter_HeTongZhangDan.this,v,position);
                    break;
                case R.id.item_sr_shenghuojiafei_dianfei:
                    mListener.onXieYi(Adapter_HeTongZhangDan.this,v,position);
                    break;
                case R.id.act_sr_hetongzhangdanjiaoge:
                    mListener.onWuPin(Adapter_HeTongZhangDan.this,v,position);
                    break;
                case R.id.act_sr_hetongzhangdanshuidian:
                    mListener.onShuiDian(Adapter_HeTongZhangDan.this,v,position);
                    break;
                case R.id.act_sr_hetongzhangdanfangjianbianhaochakan:
                    mListener.onChaKan(Adapter_HeTongZhangDan.this,v,position);
                    break;
                default:
                    break;
                }
            }
        }
    };
    
    /**
     * 自定义接口，用于回调按钮点击事件到Activity  
     */   
    public interface MyClickListener{
        /**
         * Each callback gets the adapter, the clicked view and the row position, and that position
         * indexes the list the adapter was built with.
         */
        public abstract void onZhangDan(BaseAdapter adapter, View v, int position);
               
        public abstract void onXieYi(BaseAdapter adapter, View v, int position);
        
        public abstract void onWuPin(BaseAdapter adapter, View v, int position);
        
        public abstract void onShuiDian(BaseAdapter adapter, View v, int position);
        
        public abstract void onChaKan(BaseAdapter adapter, View v, int position);
    }
    
    /**
     * 初始化加载数据
     * @param context
     * @param list
     */
    public Adapter_HeTongZhangDan(Context context,List<HeTongZhangDanModel> list) {
        // The list is stored by reference, not copied.
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }
    
    /** 
     * 创建一个设置监听器的方法，在Activity里面设置监听器的时候需要使用  
     */  
    public void setOnClickListener(MyClickListener listener){  
        // Replaces any earlier listener; passing null turns all five action callbacks off.
        this.mListener=listener;  
    }

    /**
     * 多少条数据
     */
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
        // The row position doubles as the item ID, so IDs shift when records are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // convertView is null only for a new row: the layout is then inflated once and its views
        // are cached in a ViewHolder stored as the row's tag, and recycled rows reuse that holder
        // without calling findViewById again.
        if (convertView == null)
        {
            holder =new ViewHolder();
            convertView =inflater.inflate(R.layout.item_act_sr_hetongzhangdanlv,null);
            holder.act_sr_hetongzhangdanhetongbianhao=(TextView)convertView.findViewById(R.id.act_sr_hetongzhangdanhetongbianhao);
            holder.act_sr_hetongzhangdanfangjianbianhao=(TextView)convertView.findViewById(R.id.act_sr_hetongzhangdanfangjianbianhao);
            holder.act_sr_hetongzhangdanfangjianbianhaochakan=(TextView)convertView.findViewById(R.id.act_sr_hetongzhangdanfangjianbianhaochakan);
            holder.act_sr_hetongzhangdanname=(TextView)convertView.findViewById(R.id.act_sr_hetongzhangdanname);
            holder.act_sr_hetongzhangdanqianyuephone=(TextView)convertView.findViewById(R.id.act_sr_hetongzhangdanqianyuephone);
            holder.act_sr_hetongzhangdanfukuanfangshi=(TextView)convertView.findViewById(R.id.act_sr_hetongzhangdanfukuanfangshi);
            holder.act_sr_hetongzhangdanqizhiriqi=(TextView)convertView.findViewById(R.id.act_sr_hetongzhangdanqizhiriqi);
            holder.act_sr_hetongzhangdanzhagdan=(TextView)convertView.findViewById(R.id.act_sr_hetongzhangdanzhagdan);
            holder.act_sr_hetongzhangdanxieyi=(TextView)convertView.findViewById(R.id.item_sr_shenghuojiafei_dianfei);
            holder.act_sr_hetongzhangdanjiaoge=(TextView)convertView.findViewById(R.id.act_sr_hetongzhangdanjiaoge);
            holder.act_sr_hetongzhangdanshuidian=(TextView)convertView.findViewById(R.id.act_sr_hetongzhangdanshuidian);
            
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.act_sr_hetongzhangdanhetongbianhao.setText(list.get(position).getFContractNo());
        holder.act_sr_hetongzhangdanfangjianbianhao.setText(list.get(position).getIRoomNO());
        holder.act_sr_hetongzhangdanname.setText(list.get(position).getFContractName());
        holder.act_sr_hetongzhangdanqianyuephone.setText(list.get(position).getFPhone());
        holder.act_sr_hetongzhangdanfukuanfangshi.setText(list.get(position).getPayModeInfo());
        // Joins the first 10 characters of FDate1 and FDate2 with the range character, so a value
        // shaped yyyy-MM-dd hh:mm:ss keeps only its date part.
        holder.act_sr_hetongzhangdanqizhiriqi.setText(list.get(position).getFDate1().substring(0, 10)+"至"+list.get(position).getFDate2().substring(0, 10));
        
        // Listeners and tags are set on every bind, not only on inflation, because a recycled row
        // must report its new position.
        holder.act_sr_hetongzhangdanzhagdan.setOnClickListener(mOnClickListener);
        holder.act_sr_hetongzhangdanxieyi.setOnClickListener(mOnClickListener);
        holder.act_sr_hetongzhangdanjiaoge.setOnClickListener(mOnClickListener);
        holder.act_sr_hetongzhangdanshuidian.setOnClickListener(mOnClickListener);
        holder.act_sr_hetongzhangdanfangjianbianhaochakan.setOnClickListener(mOnClickListener);
        holder.act_sr_hetongzhangdanzhagdan.setTag(position);
        holder.act_sr_hetongzhangdanxieyi.setTag(position);
        holder.act_sr_hetongzhangdanjiaoge.setTag(position);
        holder.act_sr_hetongzhangdanshuidian.setTag(position);
        holder.act_sr_hetongzhangdanfangjianbianhaochakan.setTag(position);
        
        return convertView;
    }
    
    /**
     * A non-static inner class that caches one row's views in that row's tag.
     */
    class ViewHolder {
        TextView act_sr_hetongzhangdanhetongbianhao;
        TextView act_sr_hetongzhangdanfangjianbianhao;
        TextView act_sr_hetongzhangdanfangjianbianhaochakan;
        TextView act_sr_hetongzhangdanname;
        TextView act_sr_hetongzhangdanqianyuephone;
        TextView act_sr_hetongzhangdanfukuanfangshi;
        TextView act_sr_hetongzhangdanqizhiriqi;
        TextView act_sr_hetongzhangdanzhagdan;
        TextView act_sr_hetongzhangdanxieyi;
        TextView act_sr_hetongzhangdanjiaoge;
        TextView act_sr_hetongzhangdanshuidian;
    }
   
}
