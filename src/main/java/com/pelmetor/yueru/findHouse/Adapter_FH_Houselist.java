/*
 * Feeds a list of RoomListModel houses to a list view, one row each. A row shows a large picture,
 * a price, a name, an address, a distance, a rental-status label and a promotion icon. getView
 * reuses a recycled row through a ViewHolder stored in its tag, then resets every field from the
 * item, including visibility and icon, so no value carries over from the row's earlier item. The
 * list field is public and held by reference, so callers may replace or edit it before asking the
 * view to redraw.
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

public class Adapter_FH_Houselist extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	public List<RoomListModel> list;

	public Adapter_FH_Houselist(List<RoomListModel> list, Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_fg_fh_lv, null);
			holder.item_fg_fh_cuxiao = (ImageView) convertView
					.findViewById(R.id.item_fg_fh_cuxiao);
			holder.item_fg_lv_img = (ImageView) convertView
					.findViewById(R.id.item_fg_lv_img);
			holder.item_fg_lv_price = (TextView) convertView
					.findViewById(R.id.item_fg_lv_price);
			holder.item_fg_fh_lv_name = (TextView) convertView
					.findViewById(R.id.item_fg_fh_lv_name);
			holder.item_fg_fh_lv_adress = (TextView) convertView
					.findViewById(R.id.item_fg_fh_lv_adress);
			holder.item_fg_fh_lv_jvli = (TextView) convertView
					.findViewById(R.id.item_fg_fh_lv_jvli);
			holder.item_fg_fh_lv_chuzuzhuangtai = (TextView) convertView
					.findViewById(R.id.item_fg_fh_lv_chuzuzhuangtai);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The status label is hidden only for rental state "2" and shown for every other value.
		// Setting both sides matters on reused rows.
		if (list.get(position).getRentalState().equals("2")) {
			holder.item_fg_fh_lv_chuzuzhuangtai.setVisibility(View.GONE);
		} else {
			holder.item_fg_fh_lv_chuzuzhuangtai.setVisibility(View.VISIBLE);
		}
		// The int cast drops any fraction, so 2500.8 shows as 2500.
		holder.item_fg_lv_price.setText(""
				+ (int) list.get(position).getPrice());
		holder.item_fg_fh_lv_name.setText(list.get(position).getCommName()
				+ list.get(position).getOrderNO() + "房间");
		holder.item_fg_fh_lv_adress
				.setText(list.get(position).getAdminAddress());
		// IsPromotion is read as a field, not through a getter. A value of 1 shows the promotion
		// icon, and any other value clears it with resource 0.
		if (list.get(position).IsPromotion == 1) {
			holder.item_fg_fh_cuxiao.setBackgroundResource(R.drawable.cuxiaoicon);;
		} else {
			holder.item_fg_fh_cuxiao.setBackgroundResource(0);
		}
		String url2 = new UrlUtil().ziyangJiaZaiPic("1010x504")+ list.get(position).getPic();
		new LogUtil("加载的图片======",url2,Log.DEBUG);
		Glide.with(context)
				.load(new UrlUtil().ziyangJiaZaiPic("1010x504")
						+ list.get(position).getPic())
				.into(holder.item_fg_lv_img);
		// The distance is shown as given, inside the kilometre label, with no rounding here.
		holder.item_fg_fh_lv_jvli.setText("(距离"
				+ list.get(position).getDistance() + "公里)");
		return convertView;
	}

	static class ViewHolder {
		private TextView item_fg_lv_price;
		private TextView item_fg_fh_lv_name;
		private TextView item_fg_fh_lv_adress;
		private TextView item_fg_fh_lv_jvli;
		private TextView item_fg_fh_lv_chuzuzhuangtai;
		private ImageView item_fg_lv_img;
		private ImageView item_fg_fh_cuxiao;

	}
}
