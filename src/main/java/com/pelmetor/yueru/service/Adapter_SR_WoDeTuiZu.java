/*
 * Shows one recycled row per TuiZuModel in item_act_sr_wodetuizu, with the request number,
 * address, dates and status text. A row whose status is 10 or 20 gets a visible cancel button
 * tagged with its position. Rows with any other status show the withdrawal remark and hide the
 * button. The adapter is the button's click listener and hands each click to the Callback passed
 * to the constructor.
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
import com.pelmetor.yueru.entity.TuiZuModel;

import java.util.List;

/**
 * 我的退租适配器
 */
public class Adapter_SR_WoDeTuiZu extends BaseAdapter implements View.OnClickListener {
	private LayoutInflater inflater;
	private List<TuiZuModel> mlist;
	private Callback mCallback;
	/**
	 * callBack must not be null, because onClick calls it directly.
	 */
	public Adapter_SR_WoDeTuiZu(Context context,List<TuiZuModel> data,Callback callBack) {
		this.inflater = LayoutInflater.from(context) ;
		this.mlist=data;
		mCallback=callBack;
	}
	@Override
	public int getCount() {
		// Reads the caller's list live, so an empty list gives no rows.
		return mlist.size() ;
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		  ViewHolder holder=null;
		// Inflation and the findViewById lookups happen only for a new row. A recycled row gets
		// its holder back from the tag.
		if (convertView==null) {
			convertView=inflater.inflate(R.layout.item_act_sr_wodetuizu, null);
			holder=new ViewHolder();
			holder.item_sr_wodetuizu_dingdanhao=(TextView)convertView.findViewById(R.id.item_sr_wodetuizu_dingdanhao);        //订单号
			holder.item_sr_wodetuizu_dizhi=(TextView)convertView.findViewById(R.id.item_sr_wodetuizu_dizhi);         //地址
			holder.item_sr_wodetuizu_tuizuriqi=(TextView)convertView.findViewById(R.id.item_sr_wodetuizu_tuizuriqi);      //退租日期
			holder.item_sr_wodetuizu_shenqingriqi=(TextView)convertView.findViewById(R.id.item_sr_wodetuizu_shenqingriqi);    //申请时间
			holder.item_sr_wodetuizu_chulizhuangtai=(TextView)convertView.findViewById(R.id.item_sr_wodetuizu_chulizhuangtai);    //处理状态
			holder.item_sr_wodetuizu_quxiaoyuanyint=(TextView)convertView.findViewById(R.id.item_sr_wodetuizu_quxiaoyuanyint);     //取消退租原因提示
			holder.item_sr_wodetuizu_quxiaoyuanyin=(TextView)convertView.findViewById(R.id.item_sr_wodetuizu_quxiaoyuanyin);     //取消退租原因展示
			holder.item_sr_wodetuizu_btn=(Button)convertView.findViewById(R.id.item_sr_wodetuizu_btn);          //取消退租按钮
			holder.item_sr_wodetuizu_shijituizuriqi1=(TextView)convertView.findViewById(R.id.item_sr_wodetuizu_shijituizuriqi1);   //实际退租日期
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder)convertView.getTag();
		}

		holder.item_sr_wodetuizu_dingdanhao.setText(mlist.get(position).getApplyNO());         //订单号
		holder.item_sr_wodetuizu_dizhi.setText(mlist.get(position).getFAddress());          //地址
		// A null date becomes empty text rather than keeping a recycled row's old value. Otherwise
		// the first ten characters are shown, and a shorter string throws.
		if(mlist.get(position).getWithdrawalDate()!=null){                          //申请退租日期
		holder.item_sr_wodetuizu_tuizuriqi.setText(mlist.get(position).getWithdrawalDate().substring(0,10));
		}else {
		holder.item_sr_wodetuizu_tuizuriqi.setText("");
	}

		if(mlist.get(position).getCreateDate()!=null){
		holder.item_sr_wodetuizu_shenqingriqi.setText(mlist.get(position).getCreateDate().substring(0,10));        //申请日期
	}   else {
		holder.item_sr_wodetuizu_shenqingriqi.setText("");
	}

		holder.item_sr_wodetuizu_chulizhuangtai.setText(mlist.get(position).getStatusInfo());      //处理状态

		if(mlist.get(position).getActualWithdrawalDate()!=null){
		holder.item_sr_wodetuizu_shijituizuriqi1.setText(mlist.get(position).getActualWithdrawalDate().substring(0,10));      //实际处理时间
	}else {
		holder.item_sr_wodetuizu_shijituizuriqi1.setText("");
	}

		// Status 10 or 20 shows the cancel button with the current position in its tag and hides
		// the remark views, keeping their space. For example, status 30 shows the remark text and
		// removes the button with GONE. The tag must be set on each bind because recycled buttons
		// keep the tag from their previous row.
		if(mlist.get(position).getStatus()==20||mlist.get(position).getStatus()==10){
			holder.item_sr_wodetuizu_quxiaoyuanyint.setVisibility(View.INVISIBLE);
			holder.item_sr_wodetuizu_quxiaoyuanyin.setVisibility(View.INVISIBLE);
			holder.item_sr_wodetuizu_btn.setVisibility(View.VISIBLE);
			holder.item_sr_wodetuizu_btn.setOnClickListener(this);
			holder.item_sr_wodetuizu_btn.setTag(position);
		}else {
			holder.item_sr_wodetuizu_quxiaoyuanyint.setVisibility(View.VISIBLE);
			holder.item_sr_wodetuizu_quxiaoyuanyin.setVisibility(View.VISIBLE);
			holder.item_sr_wodetuizu_quxiaoyuanyin.setText(mlist.get(position).getWithdrawalRemark());
			holder.item_sr_wodetuizu_btn.setVisibility(View.GONE);
		}
			return convertView;
		}
	
	/**
	 * Caches one row's child views. Being static, it holds no reference to the adapter.
	 */
	static class ViewHolder{
		private TextView item_sr_wodetuizu_dingdanhao,item_sr_wodetuizu_dizhi,item_sr_wodetuizu_tuizuriqi,item_sr_wodetuizu_shenqingriqi,item_sr_wodetuizu_chulizhuangtai;
		private TextView item_sr_wodetuizu_quxiaoyuanyint,item_sr_wodetuizu_quxiaoyuanyin,item_sr_wodetuizu_shijituizuriqi1;
		private Button item_sr_wodetuizu_btn;
	}

	public  interface Callback{
		void click(View v);
	}

	@Override
	public void onClick(View v) {
		mCallback.click(v);
	}
}
