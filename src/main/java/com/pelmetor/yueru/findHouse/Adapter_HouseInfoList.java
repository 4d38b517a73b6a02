/*
 * Shows a list of MainLineModel entries as rows with a type name, a title after a currency sign, a
 * remark and a picture. Glide loads the picture from a fixed host joined with the entry's picture
 * path. The constructor's width argument is kept in wight and scales the picture's layout
 * parameters on each getView call. Rows are recycled through a ViewHolder held in the view's tag.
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
import com.pelmetor.yueru.entity.MainLineModel;
import com.pelmetor.yueru.util.LogUtil;

import java.util.List;

public class Adapter_HouseInfoList extends BaseAdapter {
	private List<MainLineModel> mlist;
	private LayoutInflater inflater;
	private Context context;
	private int wight;

	/**
	 * Holds the caller's list by reference; getCount needs it to be non-null.
	 */
	public Adapter_HouseInfoList(List<MainLineModel> list, Context context,
			int with) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.wight = with;
		this.mlist = list;
	}

	public int getCount() {
		return mlist.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_fg_fh_main,
					null);
			holder.item_fg_fh_img = (ImageView) convertView
					.findViewById(R.id.item_fg_fh_img);
			holder.item_fg_fh_more = (ImageView) convertView
					.findViewById(R.id.item_fg_fh_more);
			holder.item_fg_fh_title = (TextView) convertView
					.findViewById(R.id.item_fg_fh_title);
			holder.item_fg_fh_gengduo = (TextView) convertView
					.findViewById(R.id.item_fg_fh_gengduo);
			holder.item_fg_fh_price = (TextView) convertView
					.findViewById(R.id.item_fg_fh_price);
			holder.item_fg_fh_miaoshu = (TextView) convertView
					.findViewById(R.id.item_fg_fh_miaoshu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.item_fg_fh_title.setText(mlist.get(position).getTypeName());
		// The price view is filled from getTitle, prefixed with the currency sign and a space.
		holder.item_fg_fh_price.setText("￥ "
				+ mlist.get(position).getTitle());
		holder.item_fg_fh_miaoshu.setText(mlist.get(position).getRemark());
		ViewGroup.LayoutParams params = holder.item_fg_fh_img.getLayoutParams();
		// The division by 2.5 is done in double before truncation. A wight of 1000 gives a width
		// of 400 and a height of (int)(292.0) = 292; a wight of 1001 gives 400.4 and 292.292,
		// which truncate to the same 400 and 292.
		params.height = (int) ((wight / 2.5) * 0.73);
		params.width = (int) (wight / 2.5);
		new LogUtil("加载图片地址=====","https://api.m.rental.example"+mlist.get(position).getPicURL(),Log.DEBUG);
		Glide.with(this.context)
				.load("https://api.m.rental.example"+mlist.get(position).getPicURL())
				.into(holder.item_fg_fh_img);
		return convertView;
	}

	static class ViewHolder {
		private ImageView item_fg_fh_img;
		private ImageView item_fg_fh_more;
		private TextView item_fg_fh_title;
		private TextView item_fg_fh_gengduo;
		private TextView item_fg_fh_miaoshu;
		private TextView item_fg_fh_price;
	}
}
