/*
 * Binds each HeTongZhangDanModel in the caller's list to one recycled row of
 * item_sr_tuihuanzhuanxvlv, filling the contract text fields and wiring five action views to one
 * shared click listener. getView stores the row position in each action view's tag.
 * mOnClickListener reads that tag back and picks the MyClickListener method by view id, so the ids
 * and tags set in getView must match the cases in the switch. Which optional actions show depends
 * on the record's sign type. Clicks reach a caller only after setOnClickListener has registered a
 * listener.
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
 * 我的退换租续转界面适配器
 */
public class Adapter_SR_TuiHuanZhuanXvlv extends BaseAdapter  {
	/**
	 * The caller's list itself, not a copy. getCount and getView read it on every call.
	 */
	private List<HeTongZhangDanModel> mlist;
	private LayoutInflater inflater;
	/**
	 * This is null until setOnClickListener is called. The shared click handler checks it first,
	 * so taps made before then do nothing.
	 */
	private MyClickListener mListener;

	public Adapter_SR_TuiHuanZhuanXvlv(Context context, List<HeTongZhangDanModel> list) {
		this.mlist=list;
		this.inflater = LayoutInflater.from(context);
	}

    /**
     * 把我的按钮响字响应放在内部写
     */
  	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
  		@Override
  		public void onClick(View v) {
  			if (mListener != null) {
  				// The tag is the Integer position written in getView. The cast fails if a view
  				// reaches here without one.
  				int position = (Integer) v.getTag();
  				// Dispatches by view id. For example, a tap on the tuizu view of row 3 calls
  				// onTuiZu(this adapter, view, 3). Ids that are not listed fall to default and are
  				// ignored.
  				switch (v.getId()) {
					case R.id.act_sr_tuihuanzhuanxvfangjianbianhaochakan:          //查看详情
						mListener.onChaKan(Adapter_SR_TuiHuanZhuanXvlv.this, v, position);
						break;
					case R.id.act_sr_tuihuanzhuanxvtuizu:             //退租流程
						mListener.onTuiZu(Adapter_SR_TuiHuanZhuanXvlv.this, v, position);
						break;
					case R.id.act_sr_tuihuanzhuanxvhuanzu:            //换租流程
						mListener.onHuanZu(Adapter_SR_TuiHuanZhuanXvlv.this, v, position);
						break;
					case R.id.act_sr_tuihuanzhuanxvxvzu:              //续租
						mListener.onXvZu(Adapter_SR_TuiHuanZhuanXvlv.this, v, position);
						break;
					case R.id.act_sr_tuihuanzhuanxvzhuanzu:         //转租
						mListener.onZhuanZu(Adapter_SR_TuiHuanZhuanXvlv.this, v, position);
						break;
				default:
					break;
				}
  			}

  		}
  	};

	@Override
	public int getCount() {
		// The row count is the list size, so an empty list shows no rows.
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
		ViewHolder viewHolder = null;
		// Child views are inflated and looked up only when no recycled row is passed in. The
		// holder kept in the row's tag spares the findViewById calls when the row is reused.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			  convertView = inflater.inflate(R.layout.item_sr_tuihuanzhuanxvlv, null);

			  viewHolder.act_sr_tuihuanzhuanxvhetongbianhao=convertView.findViewById(R.id.act_sr_tuihuanzhuanxvhetongbianhao);
			  viewHolder.act_sr_tuihuanzhuanxvfangjianbianhao=convertView.findViewById(R.id.act_sr_tuihuanzhuanxvfangjianbianhao);
			  viewHolder.act_sr_tuihuanzhuanxvfangjianbianhaochakan=convertView.findViewById(R.id.act_sr_tuihuanzhuanxvfangjianbianhaochakan);
			  viewHolder.act_sr_hetongzhangdandizhi=convertView.findViewById(R.id.act_sr_hetongzhangdandizhi);
			  viewHolder.act_sr_tuihuanzhuanxvname=convertView.findViewById(R.id.act_sr_tuihuanzhuanxvname);
			  viewHolder.act_sr_tuihuanzhuanxvqianyuephone=convertView.findViewById(R.id.act_sr_tuihuanzhuanxvqianyuephone);
			  viewHolder.act_sr_tuihuanzhuanxvfukuanfangshi=convertView.findViewById(R.id.act_sr_tuihuanzhuanxvfukuanfangshi);
			  viewHolder.act_sr_tuihuanzhuanxvqizhiriqi=convertView.findViewById(R.id.act_sr_tuihuanzhuanxvqizhiriqi);
			  viewHolder.act_sr_tuihuanzhuanxvtuizu=convertView.findViewById(R.id.act_sr_tuihuanzhuanxvtuizu);
			  viewHolder.act_sr_tuihuanzhuanxvhuanzu=convertView.findViewById(R.id.act_sr_tuihuanzhuanxvhuanzu);
			  viewHolder.act_sr_tuihuanzhuanxvxvzu=convertView.findViewById(R.id.act_sr_tuihuanzhuanxvxvzu);
			  viewHolder.act_sr_tuihuanzhuanxvzhuanzu=convertView.findViewById(R.id.act_sr_tuihuanzhuanxvzhuanzu);
			  convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		//按合同类型隐藏不可用的按钮
		viewHolder.act_sr_tuihuanzhuanxvhuanzu.setVisibility(View.VISIBLE);
		viewHolder.act_sr_tuihuanzhuanxvxvzu.setVisibility(View.VISIBLE);
		viewHolder.act_sr_tuihuanzhuanxvzhuanzu.setVisibility(View.VISIBLE);
		// A recycled row may still carry the hidden state of an earlier record, so the three
		// optional actions are reset to VISIBLE just above before the sign type is checked. Sign
		// type 6 hides exchange, renew and transfer, leaving only the details and tuizu views.
		// Sign type 8 hides exchange and transfer but keeps renew. Any other value leaves all five
		// showing. INVISIBLE keeps each hidden view's space, so the remaining views do not shift.
		if(mlist.get(position).getSignType()==6){
			viewHolder.act_sr_tuihuanzhuanxvhuanzu.setVisibility(View.INVISIBLE);     //换租不可用
			viewHolder.act_sr_tuihuanzhuanxvxvzu.setVisibility(View.INVISIBLE);        //续租不可用
			viewHolder.act_sr_tuihuanzhuanxvzhuanzu.setVisibility(View.INVISIBLE);     //转租不可用
			//当换租按钮依屏蔽状态时，禁用按钮
			viewHolder.act_sr_tuihuanzhuanxvhuanzu.setFocusable(false);
			viewHolder.act_sr_tuihuanzhuanxvxvzu.setFocusable(false);
			viewHolder.act_sr_tuihuanzhuanxvzhuanzu.setFocusable(false);
		}

		if(mlist.get(position).getSignType()==8){
			viewHolder.act_sr_tuihuanzhuanxvhuanzu.setVisibility(View.INVISIBLE);     //换租不可用
			viewHolder.act_sr_tuihuanzhuanxvzhuanzu.setVisibility(View.INVISIBLE);     //转租不可用
			viewHolder.act_sr_tuihuanzhuanxvhuanzu.setFocusable(false);
			viewHolder.act_sr_tuihuanzhuanxvzhuanzu.setFocusable(false);
		}

		viewHolder.act_sr_tuihuanzhuanxvhetongbianhao.setText(mlist.get(position).getFContractNo());     //合同编号
		viewHolder.act_sr_tuihuanzhuanxvfangjianbianhao.setText(mlist.get(position).getIRoomNO());     //房间编号
		viewHolder.act_sr_hetongzhangdandizhi.setText(mlist.get(position).getFAddress());     //地址
		viewHolder.act_sr_tuihuanzhuanxvname.setText(mlist.get(position).getFContractName());     //合同签约人姓名
		viewHolder.act_sr_tuihuanzhuanxvqianyuephone.setText(mlist.get(position).getFPhone());     //签约人电话
		viewHolder.act_sr_tuihuanzhuanxvfukuanfangshi.setText(mlist.get(position).getPayModeInfo());     //付款方式
		// Shows the first ten characters of each date, joined by 至. A null date, or one shorter
		// than ten characters, throws here.
		viewHolder.act_sr_tuihuanzhuanxvqizhiriqi.setText(mlist.get(position).getFDate1().substring(0,10) +"至" + mlist.get(position).getFDate2().substring(0,10));     //租期时间
		// The same shared listener instance serves every row and is set again on each bind.
		viewHolder.act_sr_tuihuanzhuanxvfangjianbianhaochakan.setOnClickListener(mOnClickListener);
		viewHolder.act_sr_tuihuanzhuanxvtuizu.setOnClickListener(mOnClickListener);
		viewHolder.act_sr_tuihuanzhuanxvhuanzu.setOnClickListener(mOnClickListener);
		viewHolder.act_sr_tuihuanzhuanxvxvzu.setOnClickListener(mOnClickListener);
		viewHolder.act_sr_tuihuanzhuanxvzhuanzu.setOnClickListener(mOnClickListener);

		// Tags are rewritten on every bind because a recycled view still holds the position of the
		// row it showed before. The click handler depends on these tags being current.
		viewHolder.act_sr_tuihuanzhuanxvfangjianbianhaochakan.setTag(position);
		viewHolder.act_sr_tuihuanzhuanxvtuizu.setTag(position);
		viewHolder.act_sr_tuihuanzhuanxvhuanzu.setTag(position);
		viewHolder.act_sr_tuihuanzhuanxvxvzu.setTag(position);
		viewHolder.act_sr_tuihuanzhuanxvzhuanzu.setTag(position);
		return convertView;
	}
	
	/**
	 * Caches one row's child views. Each inflated row keeps its own instance in its tag.
	 */
	public class ViewHolder{
		private TextView act_sr_tuihuanzhuanxvhetongbianhao;          //合同编号
		private TextView act_sr_tuihuanzhuanxvfangjianbianhao;      //房间编号
		private TextView act_sr_tuihuanzhuanxvfangjianbianhaochakan;   //查看详情
		private TextView act_sr_hetongzhangdandizhi;    // 房间地址
		private TextView act_sr_tuihuanzhuanxvname;        //合同签约人姓名
		private TextView act_sr_tuihuanzhuanxvqianyuephone;        //合同签约人电话
		private TextView act_sr_tuihuanzhuanxvfukuanfangshi;       //付款方式
		private TextView act_sr_tuihuanzhuanxvqizhiriqi;                   //租期日期
		private TextView act_sr_tuihuanzhuanxvtuizu;                   //退租按钮
		private TextView act_sr_tuihuanzhuanxvhuanzu;                 //换租按钮
		private TextView act_sr_tuihuanzhuanxvxvzu;                     //续租按钮
		private TextView act_sr_tuihuanzhuanxvzhuanzu;               //转租按钮
	}

	/**
	 * Replaces any earlier listener. Passing null turns click delivery off again.
	 */
	public void setOnClickListener(MyClickListener listener) {
		mListener = listener;
	}

	/**
	 * 接口向外响应按钮点击事件
	 */
	public static interface MyClickListener {
		/**
		 * 查看点击
		 */
		void onChaKan(BaseAdapter adapter, View view, int position);
         /**
          * 退租点击
          */
		void onTuiZu(BaseAdapter adapter, View view, int postion);

		/**
		 * 换租点击
		 */
		void onHuanZu(BaseAdapter adapter, View view, int position);

		/**
		 * 续租点击
		 */
		void onXvZu(BaseAdapter adapter, View view, int position);

        /**
		 * 转租点击
		 */
		void onZhuanZu(BaseAdapter adapter, View view, int position);
	}

}
