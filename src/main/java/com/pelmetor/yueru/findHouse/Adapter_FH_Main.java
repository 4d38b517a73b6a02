/*
 * Builds a grid of labelled icons from two parallel arrays passed once at construction, turning
 * each name and image-resource pair into a MainQuYuModel. getView reuses rows through a ViewHolder
 * in the view tag, sets the icon as the background and sets the name as the text.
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

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.MainQuYuModel;
import com.pelmetor.yueru.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class Adapter_FH_Main extends BaseAdapter {
	private List<MainQuYuModel> mlist = new ArrayList<MainQuYuModel>();
	private LayoutInflater inflater;
	private Context context;

	/**
	 * The count comes from name, so img must hold at least as many entries. A shorter img throws
	 * ArrayIndexOutOfBoundsException, extra img entries are ignored, and empty arrays give an
	 * empty grid.
	 */
	public Adapter_FH_Main(Context context, String[] name, int[] img) {
		this.inflater = LayoutInflater.from(context);
		int count = name.length;
		for (int i = 0; i < count; i++) {
			MainQuYuModel mainQuYuModel = new MainQuYuModel();
			mainQuYuModel.setImg(img[i]);
			mainQuYuModel.setName(name[i]);
			mlist.add(mainQuYuModel);
		}
	}

	public int getCount() {
		return mlist.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_fg_fh_gv, null);
			holder.item_fg_fh_gv_iv = (ImageView) convertView
					.findViewById(R.id.item_fg_fh_gv_iv);
			holder.item_fg_fh_gv_tv = (TextView) convertView
					.findViewById(R.id.item_fg_fh_gv_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		new LogUtil("加载的区域=====",mlist.get(position).getName(),Log.DEBUG);
		holder.item_fg_fh_gv_iv.setBackgroundResource(mlist.get(position).getImg());
		holder.item_fg_fh_gv_tv.setText(mlist.get(position).getName());
		return convertView;
	}

	static class ViewHolder {
		private ImageView item_fg_fh_gv_iv;
		private TextView item_fg_fh_gv_tv;
	}
}
