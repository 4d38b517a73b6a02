/*
 * Shows contract rows from HeTongZhangDanModel, each with five clickable TextViews, and routes
 * their clicks to a MyClickListener. getView fills a cached ViewHolder and puts one shared
 * ItemClickHandler on every control. It tags each control with its row position. ItemClickHandler
 * reads clickListener and items directly from this adapter, so those two fields stay
 * package-visible. The listener is checked when a click happens, so setClickListener can come
 * before or after the list is shown, and clicks made while it is null do nothing.
 */
package com.pelmetor.yueru.service.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.HeTongZhangDanModel;

import java.util.List;

public class Adapter_SR_TuiHuanZhuanXvlv extends BaseAdapter {

	/**
	 * Read by ItemClickHandler on every click. It is null until setClickListener is called, and
	 * while it is null clicks are ignored.
	 */
	MyClickListener clickListener;
	/**
	 * Shared with ItemClickHandler, which reads signType at the clicked position. It is kept as
	 * passed, not copied, and must be non-null for getCount.
	 */
	List<HeTongZhangDanModel> items;
	private LayoutInflater inflater;

	/**
	 * The constructor takes no listener, so clicks do nothing until setClickListener supplies one.
	 */
	public Adapter_SR_TuiHuanZhuanXvlv(Context context, List<HeTongZhangDanModel> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public void setClickListener(MyClickListener listener) {
		clickListener = listener;
	}

	/**
	 * One handler serves every control in every row. It tells controls apart by view id and rows
	 * by tag, so binding creates no per-row listener objects.
	 */
	private View.OnClickListener itemClickListener = new ItemClickHandler(this);

	/**
	 * Caches one row's views in the row view's tag. The four TextView buttons have no click
	 * behaviour of their own beyond what the shared handler gives them.
	 */
	public class ViewHolder {

		private TextView contractNo;// 合同编号;
		private TextView roomNo;// 房间编号;
		private TextView roomDetailButton;// 查看房间按钮;
		private TextView address;// 地址;
		private TextView tenantName;// 承租人姓名;
		private TextView phone;// 手机;
		private TextView payMode;// 支付方式;
		private TextView leasePeriod;// 租期日期;;
		private TextView withdrawButton;
		private TextView changeLeaseButton;
		private TextView renewButton;
		private TextView subleaseButton;
		private LinearLayout downView;
	}

	@Override
	public int getCount() {
		// The row count tracks the list's live size.
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns no model. Each control's position tag is what ties a click to a contract.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Ids are inflated and looked up only for new row views. Recycled ones reuse the holder
		// saved in their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_sr_tuihuanzhuanxvlv, null);

			holder.contractNo = (TextView) convertView.findViewById(R.id.act_sr_tuihuanzhuanxvhetongbianhao);
			holder.roomNo = (TextView) convertView.findViewById(R.id.act_sr_tuihuanzhuanxvfangjianbianhao);
			holder.roomDetailButton = (TextView) convertView.findViewById(R.id.act_sr_tuihuanzhuanxvfangjianbianhaochakan);
			holder.address = (TextView) convertView.findViewById(R.id.act_sr_hetongzhangdandizhi);
			holder.tenantName = (TextView) convertView.findViewById(R.id.act_sr_tuihuanzhuanxvname);

			holder.phone = (TextView) convertView.findViewById(R.id.act_sr_tuihuanzhuanxvqianyuephone);
			holder.payMode = (TextView) convertView.findViewById(R.id.act_sr_tuihuanzhuanxvfukuanfangshi);
			holder.leasePeriod = (TextView) convertView.findViewById(R.id.act_sr_tuihuanzhuanxvqizhiriqi);
			holder.withdrawButton = (TextView) convertView.findViewById(R.id.act_sr_tuihuanzhuanxvtuizu);
			holder.changeLeaseButton = (TextView) convertView.findViewById(R.id.act_sr_tuihuanzhuanxvhuanzu);
			holder.renewButton = (TextView) convertView.findViewById(R.id.act_sr_tuihuanzhuanxvxvzu);
			holder.subleaseButton = (TextView) convertView.findViewById(R.id.act_sr_tuihuanzhuanxvzhuanzu);
			holder.downView = (LinearLayout) convertView.findViewById(R.id.ll_downView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// SignType 6 disables changeLeaseButton and hides it (INVISIBLE keeps its space). It also
		// removes downView. SignType 8 labels it 续租 and the handler then calls onRenewClick. Any
		// other value labels it 换租, which maps to onChangeLeaseClick. Each branch sets downView
		// and changeLeaseButton visibility, so a recycled row never keeps another row's choice.
		if(items.get(position).getSignType()==6){
			holder.changeLeaseButton.setVisibility(View.INVISIBLE);
			holder.downView.setVisibility(View.GONE);
			holder.changeLeaseButton.setEnabled(false);
		}else if(items.get(position).getSignType()==8){
			holder.downView.setVisibility(View.GONE);
			holder.changeLeaseButton.setVisibility(View.VISIBLE);
			holder.changeLeaseButton.setEnabled(true);
			holder.changeLeaseButton.setText("续租");
		}else {//其它
			holder.changeLeaseButton.setText("换租");
			holder.changeLeaseButton.setEnabled(true);
			holder.changeLeaseButton.setVisibility(View.VISIBLE);
			holder.downView.setVisibility(View.VISIBLE);
		}

		// Every text field is overwritten on each bind, so a recycled row never shows an earlier
		// contract's values.
		holder.contractNo.setText(items.get(position).getFContractNo());
		holder.roomNo.setText(items.get(position).getIRoomNO());
		holder.address.setText(items.get(position).getFAddress());
		holder.tenantName.setText(items.get(position).getFContractName());
		holder.phone.setText(items.get(position).getFPhone());
		holder.payMode.setText(items.get(position).getPayModeInfo());
		// Both dates must be non-null and at least 10 characters long. The period is the first 10
		// characters of each joined by 至, so two 19-character timestamps give a 21-character
		// label.
		holder.leasePeriod.setText(items.get(position).getFDate1().substring(0, 10) + "至" + items.get(position).getFDate2().substring(0, 10));

		// Listeners are set again on every bind, but it is always the same instance, so repeating
		// the call changes nothing.
		holder.roomDetailButton.setOnClickListener(itemClickListener);
		holder.withdrawButton.setOnClickListener(itemClickListener);
		holder.changeLeaseButton.setOnClickListener(itemClickListener);
		holder.renewButton.setOnClickListener(itemClickListener);
		holder.subleaseButton.setOnClickListener(itemClickListener);

		// Tags are rewritten on each bind because a recycled row can now be at another position.
		// ItemClickHandler unboxes them with an int cast, so they must stay Integers.
		holder.roomDetailButton.setTag(position);
		holder.withdrawButton.setTag(position);
		holder.changeLeaseButton.setTag(position);
		holder.renewButton.setTag(position);
		holder.subleaseButton.setTag(position);

		return convertView;
	}

	/**
	 * Each method receives this adapter, the clicked control and its row position, so the host can
	 * tell which adapter and which row raised the click.
	 */
	public interface MyClickListener {
		public void onRoomDetailClick(BaseAdapter adapter, View v, int position);// 查看房间

		public void onWithdrawClick(BaseAdapter adapter, View v, int position);// 点击退租

		public void onChangeLeaseClick(BaseAdapter adapter, View v, int position);// 点击换租

		public void onRenewClick(BaseAdapter adapter, View v, int position);// 点击续租

		public void onSubleaseClick(BaseAdapter adapter, View v, int position);// 点击转租
	}


}
