package com.pelmetor.yueru.service.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.ZhangDanModel;

import java.util.List;

public class Adapter_ZhangDanXiangQing extends BaseAdapter{
	
	private LayoutInflater inflater;
	private List<ZhangDanModel> items;
	/**
	 * Cleared after the first unpaid row is bound and never set back here. Only that first bind
	 * gets 支付; later unpaid binds show 未支付, in bind order rather than list order.
	 */
	private boolean firstUnpaid=true;
	
	public Adapter_ZhangDanXiangQing(Context context,List<ZhangDanModel> items){
		 inflater = LayoutInflater.from(context);
		 this.items=items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the model itself, unlike the other adapters in this package.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if(convertView==null){
			vh= new ViewHolder();
			convertView=inflater.inflate(R.layout.item_act__sr_zhangdanxiangqing, null);
			vh.period=(TextView) convertView.findViewById(R.id.item_act_sr_zhangdanxiangqingqishu);
			vh.payType=(TextView) convertView.findViewById(R.id.item_act_sr_zhangdanxiangqingpaytype);
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		
		vh.period.setText("第"+items.get(position).getFEntryID()+"期");
		// getPayState must be non-null. Rows whose state is "1" leave payType untouched.
		if(!items.get(position).getPayState().equals("1")){
			if(firstUnpaid){
				vh.payType.setText("支付");
				vh.payType.setTextColor(0xffffa72a);
				firstUnpaid=false;
			}else{
				vh.payType.setText("未支付");
				vh.payType.setTextColor(0xff1e1e1e);
			}
		}
		return convertView;
	}

	static class ViewHolder{
		private TextView period;
		private TextView payType;
	}
}
