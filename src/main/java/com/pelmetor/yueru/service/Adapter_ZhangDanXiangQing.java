/*
 * Binds ZhangDanModel installments to rows that show 第N期 and a pay status. A row whose pay state
 * is "1" shows the status text and color its layout had when inflated, which are saved in the
 * ViewHolder. Other rows go through isFirstUnpaid, which scans all earlier rows. The earliest
 * unpaid installment shows 支付 in a highlight color, and later unpaid ones show 未支付 in a darker
 * color.
 */
package com.pelmetor.yueru.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.ZhangDanModel;

import java.util.List;

public class Adapter_ZhangDanXiangQing extends BaseAdapter {
	/**
	 * Set for each unpaid row bound to whether it is the first unpaid row in the list, so only
	 * that row shows 支付 and every later unpaid row shows 未支付.
	 */
	private boolean tab =true;
	private LayoutInflater inflater;
	private List<ZhangDanModel> zhangDanModelList;

	public Adapter_ZhangDanXiangQing(Context context,List<ZhangDanModel> list) {
		this.inflater = LayoutInflater.from(context);
		zhangDanModelList=list;
	}

	@Override
	public int getCount() {
		return zhangDanModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return zhangDanModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_act__sr_zhangdanxiangqing, null);
			viewHolder.item_act_sr_zhangdanxiangqingqishu = (TextView) convertView.findViewById(R.id.item_act_sr_zhangdanxiangqingqishu);
			viewHolder.item_act_sr_zhangdanxiangqingpaytype = (TextView) convertView.findViewById(R.id.item_act_sr_zhangdanxiangqingpaytype);
			// Captured right after inflation, before any setText, so a recycled row that was last
			// bound as unpaid can be put back to the layout's own text and color.
			viewHolder.paidText = viewHolder.item_act_sr_zhangdanxiangqingpaytype.getText();
			viewHolder.paidColor = viewHolder.item_act_sr_zhangdanxiangqingpaytype.getCurrentTextColor();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		//第几期
		viewHolder.item_act_sr_zhangdanxiangqingqishu.setText("第"+zhangDanModelList.get(i).getFEntryID()+"期");
		//期状态
		if(!zhangDanModelList.get(i).getPayState().equals("1")){
			// getPayState() must be non-null here. Rows whose state is "1" show the layout's own
			// status text.
			tab = isFirstUnpaid(i);
			if(tab){
				viewHolder.item_act_sr_zhangdanxiangqingpaytype.setText("支付");
				viewHolder.item_act_sr_zhangdanxiangqingpaytype.setTextColor(0xFFFFA72A);
				tab=false;
			}else{
				viewHolder.item_act_sr_zhangdanxiangqingpaytype.setText("未支付");
				viewHolder.item_act_sr_zhangdanxiangqingpaytype.setTextColor(0xFF1E1E1E);
				
			}
		} else {
			viewHolder.item_act_sr_zhangdanxiangqingpaytype.setText(viewHolder.paidText);
			viewHolder.item_act_sr_zhangdanxiangqingpaytype.setTextColor(viewHolder.paidColor);
		}
		return convertView;
	}

	/**
	 * Returns true when every row before i has state "1", so i=0 always gives true; for states
	 * ["1","0","0"], i=1 gives true and i=2 gives false. Each call scans i rows, so binding cost
	 * grows with the position.
	 */
	private boolean isFirstUnpaid(int i) {
		for (int j = 0; j < i; j++) {
			if (!zhangDanModelList.get(j).getPayState().equals("1")) {
				return false;
			}
		}
		return true;
	}

	static class ViewHolder {
		private TextView item_act_sr_zhangdanxiangqingqishu,item_act_sr_zhangdanxiangqingpaytype;
		private CharSequence paidText;
		private int paidColor;
	}
}
