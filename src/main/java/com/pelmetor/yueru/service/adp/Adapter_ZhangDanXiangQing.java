/*
 * Lists installment bills as 第N期 rows with a pay-state label, and marks only the earliest unpaid
 * installment as payable. When a row is first inflated, getView saves the layout's own payType
 * text and colour in the ViewHolder. Paid rows restore those values even after the view was
 * recycled from an unpaid row. isFirstUnpaid scans all earlier items, so a row's label depends on
 * list order, not only on its own state.
 */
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
		// Returns the model at position, which must lie within 0 to getCount()-1.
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
			// These are captured before any setText, so the holder keeps the XML defaults for paid
			// rows to restore.
			vh.paidText=vh.payType.getText();
			vh.paidColor=vh.payType.getCurrentTextColor();
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		
		// For example, FEntryID 3 shows 第3期.
		vh.period.setText("第"+items.get(position).getFEntryID()+"期");
		// getPayState must be non-null. Only the first unpaid row in the list shows 支付. Rows whose
		// state is "1" show the layout's own payType text and colour.
		if(!items.get(position).getPayState().equals("1")){
			if(isFirstUnpaid(position)){
				vh.payType.setText("支付");
				vh.payType.setTextColor(0xffffa72a);
			}else{
				vh.payType.setText("未支付");
				vh.payType.setTextColor(0xff1e1e1e);
			}
		}else{
			vh.payType.setText(vh.paidText);
			vh.payType.setTextColor(vh.paidColor);
		}
		return convertView;
	}

	/**
	 * Returns true when every earlier item's state is "1", so position 0 always returns true. With
	 * states "1","0","0", row 1 gets 支付 and row 2 gets 未支付. Each call scans position items, and
	 * none of them may have a null state.
	 */
	private boolean isFirstUnpaid(int position){
		for(int j=0;j<position;j++){
			if(!items.get(j).getPayState().equals("1")){
				return false;
			}
		}
		return true;
	}

	static class ViewHolder{
		private TextView period;
		private TextView payType;
		private CharSequence paidText;
		private int paidColor;
	}
}
