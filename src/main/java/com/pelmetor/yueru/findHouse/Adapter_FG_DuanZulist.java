/*
 * Binds a list of RoomListModel rooms to the rows of a list view. Each row shows a picture, a
 * title, a house-number line, a price with its unit, the area and an address. The caller passes
 * the list, a width in pixels used to size the picture, and a type string that picks monthly or
 * daily pricing; getView reads both on every call. getView inflates a row only when no recycled
 * view is given, keeping its child views in a ViewHolder stored as the view's tag. It then refills
 * every field from the item at that position.
 */
package com.pelmetor.yueru.findHouse;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.RoomListModel;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.List;

public class Adapter_FG_DuanZulist extends BaseAdapter {
	private List<RoomListModel> mlist;
	private LayoutInflater inflater;
	private Context mcontext;
	private int mweight;
	private String mtype;

	/**
	 * Keeps the caller's list by reference, so later changes to that list show when the list view
	 * asks again. The type must not be null, because getView calls equals on it.
	 */
	public Adapter_FG_DuanZulist(Context context,
			List<RoomListModel> list, int weight, String type) {
		this.mlist = list;
		this.inflater = LayoutInflater.from(context);
		this.mcontext = context;
		this.mweight = weight;
		this.mtype = type;
		new LogUtil("newadapter===", "with", Log.DEBUG);
	}

	public int getCount() {
		return mlist.size();
	}

	public Object getItem(int position) {
		return mlist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_fg_dz_houselist, null);
			holder.item_fg_dz_img = (ImageView) convertView
					.findViewById(R.id.item_fg_dz_img);
			holder.item_fg_dz_title = (TextView) convertView
					.findViewById(R.id.item_fg_dz_title);
			holder.item_fg_dz_price = (TextView) convertView
					.findViewById(R.id.item_fg_dz_price);
			holder.item_fg_dz_mianji = (TextView) convertView
					.findViewById(R.id.item_fg_dz_mianji);
			holder.item_fg_dz_fanghao = (TextView) convertView
					.findViewById(R.id.item_fg_dz_fanghao);
			holder.item_fg_dz_address = (TextView) convertView
					.findViewById(R.id.item_fg_dz_address);
			holder.item_fg_dz_priceday = (TextView) convertView
					.findViewById(R.id.item_fg_dz_priceday);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// image takes a third of the width, height at 0.73 of that
		ViewGroup.LayoutParams params = holder.item_fg_dz_img.getLayoutParams();
		// mweight / 3 is integer division, done before the 0.73 factor: for 1000 the width is 333
		// and the height is (int)(333 * 0.73) = 243.
		params.height = (int) ((mweight / 3) * 0.73);
		params.width = mweight / 3;
		holder.item_fg_dz_img.setLayoutParams(params);
		String url = new UrlUtil().postPic() + mlist.get(position).getPic();
		new LogUtil("短租图片====", url, Log.DEBUG);
		Glide.with(mcontext).load(new UrlUtil().ziyangJiaZaiPic("380x280")+ mlist.get(position).getPic())
				.fitCenter()
				.error(R.drawable.wutupian)
				.into(holder.item_fg_dz_img);
		// Type 1 rooms are titled by community name plus order number, and their house-number line
		// ends with the house number; any other type uses the room name and ends that line with
		// the order number.
		if (mlist.get(position).getCommType() == 1) {
			holder.item_fg_dz_title.setText(mlist.get(position).getCommName()
					+ mlist.get(position).getOrderNO() + "房间");
			holder.item_fg_dz_fanghao.setText("房号:"
					+ mlist.get(position).getBuildingNO()
					+ "/" + mlist.get(position).getUnitNO()
					+ "/" + mlist.get(position).getHouseNO());
		} else {
			holder.item_fg_dz_title.setText(mlist.get(position).getRoomName());
			holder.item_fg_dz_fanghao.setText("房号:"
					+ mlist.get(position).getBuildingNO()
					+ "/" + mlist.get(position).getUnitNO()
					+ "/" + mlist.get(position).getOrderNO());
		}
		// Only the exact string "yuezu" shows the monthly price with the per-month unit; any other
		// value shows the daily price with the per-day unit. The int cast drops the fraction, so
		// 1299.9 shows as 1299.
		if (mtype.equals("yuezu")) {
			holder.item_fg_dz_price
					.setText("￥" + (int) mlist.get(position).getPrice());
			holder.item_fg_dz_priceday.setText("元/月");
		} else {
			holder.item_fg_dz_price
					.setText("￥" + (int) mlist.get(position).getDayPrice());
			holder.item_fg_dz_priceday.setText("元/天");
		}

		holder.item_fg_dz_mianji.setText("面积:"
				+ mlist.get(position).getRoomArea() + "m²");
		holder.item_fg_dz_address.setText(mlist.get(position).getAdminAddress());
		return convertView;
	}

	static class ViewHolder {
		private ImageView item_fg_dz_img;
		private TextView item_fg_dz_title;
		private TextView item_fg_dz_fanghao;
		private TextView item_fg_dz_price;
		private TextView item_fg_dz_mianji;
		private TextView item_fg_dz_address;
		private TextView item_fg_dz_priceday;
	}

}
