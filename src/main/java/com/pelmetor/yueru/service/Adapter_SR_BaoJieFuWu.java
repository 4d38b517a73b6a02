/*
 * Binds HeTongZhangDanModel records to rows that show contract number, room number and a date
 * range, with a view text and a button on each row. Both clickable views share one listener, which
 * reads the row position from the view's tag and, by view ID, calls onChaKan or onXiangQing on the
 * MyClickListener given to setOnClickListener. With no listener set, clicks are ignored.
 */
package com.pelmetor.yueru.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.HeTongZhangDanModel;

import java.util.List;

/**
 * 保洁服务
 */
public class Adapter_SR_BaoJieFuWu extends BaseAdapter {
	private List<HeTongZhangDanModel> list;
	private LayoutInflater inflater;
	/**
	 * Callback target from setOnClickListener; it is null until that is called.
	 */
	private MyClickListener mListener; 
    /**
     * 实现参数穿传递的关键
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mListener != null){
				// The tag was written in getView, so the position matches the row this view is
				// currently bound to.
				int position=(Integer) v.getTag();
				switch (v.getId()) {
				case R.id.item_sr_baojiefuwu_chakan:
					mListener.onChaKan(Adapter_SR_BaoJieFuWu.this, v, position);
					break;
				case R.id.item_sr_baojiefuwu_xiangqing:
					mListener.onXiangQing(Adapter_SR_BaoJieFuWu.this, v, position);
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
        public abstract void onChaKan(BaseAdapter adapter, View v, int position);
               
        public abstract void onXiangQing(BaseAdapter adapter, View v, int position);
    }
	
	public Adapter_SR_BaoJieFuWu(Context context, List<HeTongZhangDanModel> mlist) { 
		inflater = LayoutInflater.from(context);
		list = mlist;
	}
	/** 
     * 创建一个设置监听器的方法，在Activity里面设置监听器的时候需要使用  
     */  
    public void setOnClickListener(MyClickListener listener){  
        this.mListener=listener;  
    } 
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// No record is returned for any position, so callers look the record up in their own list
		// using the position passed to the callbacks.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated and looked up only for a new row; a recycled row gets its ViewHolder
		// back from the tag.
		if (convertView == null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.item_act_baojiefuwulv, null);
			holder.item_sr_baojiefuwu_hetong = (TextView) convertView.findViewById(R.id.item_sr_baojiefuwu_hetong);
			holder.item_sr_baojiefuwu_fangjian = (TextView) convertView.findViewById(R.id.item_sr_baojiefuwu_fangjian);
			holder.item_sr_baojiefuwu_chakan = (TextView) convertView.findViewById(R.id.item_sr_baojiefuwu_chakan);
			holder.item_sr_baojiefuwu_riqi = (TextView) convertView.findViewById(R.id.item_sr_baojiefuwu_riqi);
			holder.item_sr_baojiefuwu_xiangqing = (Button) convertView.findViewById(R.id.item_sr_baojiefuwu_xiangqing);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.item_sr_baojiefuwu_hetong.setText(list.get(position).getFContractNo());
        holder.item_sr_baojiefuwu_fangjian.setText(list.get(position).getIRoomNO());
        // Takes the first 10 characters of each date and joins them with the range character,
        // which drops any time part after a yyyy-MM-dd prefix.
        holder.item_sr_baojiefuwu_riqi.setText(list.get(position).getFDate1().substring(0, 10)+"至"+list.get(position).getFDate2().substring(0, 10));
        
        holder.item_sr_baojiefuwu_chakan.setOnClickListener(mOnClickListener);
        // Tags are rewritten on every bind so a recycled row reports its current position.
        holder.item_sr_baojiefuwu_chakan.setTag(position);
        holder.item_sr_baojiefuwu_xiangqing.setOnClickListener(mOnClickListener);
        holder.item_sr_baojiefuwu_xiangqing.setTag(position);
		return convertView;
	}
	
	/**
	 * A static holder with no reference to the adapter that caches the five views found once per
	 * inflated row.
	 */
	static class ViewHolder{
		private TextView item_sr_baojiefuwu_hetong;
		private TextView item_sr_baojiefuwu_fangjian;
		private TextView item_sr_baojiefuwu_chakan;
		private TextView item_sr_baojiefuwu_riqi;
		private Button item_sr_baojiefuwu_xiangqing;
	}

}
