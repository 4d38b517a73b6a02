/*
 * Lists the rooms of one property as rows, each with a picture, order number, area, orientation
 * and price, plus a button whose label and click handling depend on the row's state. Each row's
 * room number is compared with the iRoomNo given at construction, and its rental state with the
 * string "4", which gives four cases. Only a row that is neither that room nor in state "4" gets a
 * clickable button. That click goes to this adapter's onClick, which hands the button view to the
 * Callback the caller supplied; the button's tag carries that row's room number. Rows are recycled
 * through a ViewHolder kept in each row's tag.
 */
package com.pelmetor.yueru.findHouse;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.RoomFriend;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

public class Adapter_FH_HI_WoDelv extends BaseAdapter implements OnClickListener {
	private List<RoomFriend> roomFriendList = new ArrayList<RoomFriend>();
	private LayoutInflater inflater;
	private Context context;
	private String iRoomNo;
	private Adapter_FH_HI_WoDelv.Callback mCallback;

	/**
	 * Stores the caller's list by reference; getCount treats a null list as empty.
	 */
	public Adapter_FH_HI_WoDelv(List<RoomFriend> roomFriendList, Context context,
			String iRoomNo, Adapter_FH_HI_WoDelv.Callback callback) {
		this.inflater = LayoutInflater.from(context);
		this.roomFriendList = roomFriendList;
		this.context = context;
		this.iRoomNo = iRoomNo;
		mCallback = callback;
	}

	public int getCount() {
		return roomFriendList == null ? 0 : roomFriendList.size();
	}

	public Object getItem(int position) {
		return roomFriendList == null ? 0 : roomFriendList.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Resolves the row's view first, then branches on room and state. Every branch sets the order
	 * number, area, orientation, price, picture and button background anew.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		Adapter_FH_HI_WoDelv.ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_fg_fh_hi_wodeshiyou, null);
			holder = new Adapter_FH_HI_WoDelv.ViewHolder();
			holder.item_act_fh_wodeshiyouimg = (ImageView) convertView
					.findViewById(R.id.item_act_fh_wodeshiyouimg);
			holder.item_act_fh_wodeshiyousex = (ImageView) convertView
					.findViewById(R.id.item_act_fh_wodeshiyousex);
			holder.item_act_fh_wodeshiyoufangjian = (TextView) convertView
					.findViewById(R.id.item_act_fh_wodeshiyoufangjian);
			holder.item_act_fh_wodeshiyoumianji = (TextView) convertView
					.findViewById(R.id.item_act_fh_wodeshiyoumianji);
			holder.item_act_fh_wodeshiyoufangxiang = (TextView) convertView
					.findViewById(R.id.item_act_fh_wodeshiyoufangxiang);
			holder.item_act_fh_wodeshiyouprice = (TextView) convertView
					.findViewById(R.id.item_act_fh_wodeshiyouprice);
			holder.item_act_fh_wodeshiyoubtn = (Button) convertView
					.findViewById(R.id.item_act_fh_wodeshiyoubtn);
			convertView.setTag(holder);
		} else {
			holder = (Adapter_FH_HI_WoDelv.ViewHolder) convertView.getTag();
		}
		// A recycled row may come from a clickable row, so its listener and tag are cleared before
		// every bind. Without this, a row in another state would still fire the callback with a
		// stale room number.
		holder.item_act_fh_wodeshiyoubtn.setOnClickListener(null);
		holder.item_act_fh_wodeshiyoubtn.setTag(null);
		// The row matching iRoomNo gets the current-room label in both of its rental states, and
		// its button gets no listener.
		if (roomFriendList.get(position).getIRoomNO().equals(iRoomNo)) {
			String url = new UrlUtil().ziyangJiaZaiPic("132x122/") + roomFriendList.get(position).getPic();
			new LogUtil("图片显示地址====", url,Log.DEBUG);
			// In state "4" the sex icon is set only for sex "1" or "2"; any other value leaves
			// whatever icon the recycled view had.
			if (roomFriendList.get(position).getRentalState().equals("4")) {
				if (roomFriendList.get(position).getSex().equals("1")) {
					holder.item_act_fh_wodeshiyousex
							.setBackgroundResource(R.drawable.nan);
				} else if (roomFriendList.get(position).getSex()
						.equals("2")) {
					holder.item_act_fh_wodeshiyousex
							.setBackgroundResource(R.drawable.nv);
				}
				holder.item_act_fh_wodeshiyoufangjian
						.setText(roomFriendList.get(position)
								.getOrderNO() + "房间");
				holder.item_act_fh_wodeshiyoumianji
						.setText(roomFriendList.get(position)
								.getRoomArea() + "m²");
				holder.item_act_fh_wodeshiyoufangxiang
						.setText(roomFriendList.get(position)
								.getTowards());
				holder.item_act_fh_wodeshiyouprice
						.setText(""
								+ roomFriendList.get(position)
										.getPrice());
				Glide.with(context)
						.load(new UrlUtil().ziyangJiaZaiPic("132x122/") + roomFriendList.get(position).getPic())
						.into(holder.item_act_fh_wodeshiyouimg);
				holder.item_act_fh_wodeshiyoubtn.setBackgroundResource(R.drawable.shape);
				holder.item_act_fh_wodeshiyoubtn.setText("当前房间");
			} else {
				holder.item_act_fh_wodeshiyoubtn.setText("当前房间");
				holder.item_act_fh_wodeshiyoufangjian
						.setText(roomFriendList.get(position)
								.getOrderNO() + "房间");
				holder.item_act_fh_wodeshiyoumianji
						.setText(roomFriendList.get(position)
								.getRoomArea() + "m²");
				holder.item_act_fh_wodeshiyoufangxiang
						.setText(roomFriendList.get(position)
								.getTowards());
				holder.item_act_fh_wodeshiyouprice
						.setText(""
								+ roomFriendList.get(position)
										.getPrice());
				Glide.with(context)
						.load(new UrlUtil().ziyangJiaZaiPic("132x122/") + roomFriendList.get(position).getPic())
						.into(holder.item_act_fh_wodeshiyouimg);
				holder.item_act_fh_wodeshiyoubtn.setBackgroundResource(R.drawable.shape);
			}
		} else {
			// Rows of other rooms in state "4" get the rented label and the plain shape background
			// with no listener, so tapping them does nothing.
			if (roomFriendList.get(position).getRentalState().equals("4")) {
				if (roomFriendList.get(position).getSex().equals("1")) {
					holder.item_act_fh_wodeshiyousex
							.setBackgroundResource(R.drawable.nan);
				} else if (roomFriendList.get(position).getSex()
						.equals("2")) {
					holder.item_act_fh_wodeshiyousex
							.setBackgroundResource(R.drawable.nv);
				}
				holder.item_act_fh_wodeshiyoufangjian
						.setText(roomFriendList.get(position)
								.getOrderNO() + "房间");
				holder.item_act_fh_wodeshiyoumianji
						.setText(roomFriendList.get(position)
								.getRoomArea() + "m²");
				holder.item_act_fh_wodeshiyoufangxiang
						.setText(roomFriendList.get(position)
								.getTowards());
				holder.item_act_fh_wodeshiyouprice
						.setText(""
								+ roomFriendList.get(position)
										.getPrice());
				Glide.with(context)
						.load(new UrlUtil().ziyangJiaZaiPic("132x122/") + roomFriendList.get(position).getPic())
						.into(holder.item_act_fh_wodeshiyouimg);
				holder.item_act_fh_wodeshiyoubtn.setBackgroundResource(R.drawable.shape);
				holder.item_act_fh_wodeshiyoubtn.setText("已出租");
			} else {
				// Background resource 0 removes any sex icon left over from a recycled row, since
				// this state shows none.
				holder.item_act_fh_wodeshiyousex.setBackgroundResource(0);
				holder.item_act_fh_wodeshiyoubtn.setText("查看房间");
				holder.item_act_fh_wodeshiyoufangjian
						.setText(roomFriendList.get(position)
								.getOrderNO() + "房间");
				holder.item_act_fh_wodeshiyoumianji
						.setText(roomFriendList.get(position)
								.getRoomArea() + "m²");
				holder.item_act_fh_wodeshiyoufangxiang
						.setText(roomFriendList.get(position)
								.getTowards());
				holder.item_act_fh_wodeshiyouprice
						.setText(""
								+ roomFriendList.get(position)
										.getPrice());
				Glide.with(context)
						.load(new UrlUtil().ziyangJiaZaiPic("132x122/") + roomFriendList.get(position).getPic())
						.into(holder.item_act_fh_wodeshiyouimg);
				// Only this branch attaches the listener, pairing the btnshape background with a
				// clickable button.
				holder.item_act_fh_wodeshiyoubtn.setBackgroundResource(R.drawable.btnshape);
				holder.item_act_fh_wodeshiyoubtn.setOnClickListener(this);
				// the room number travels with the button to the callback
				holder.item_act_fh_wodeshiyoubtn.setTag(roomFriendList.get(
						position).getIRoomNO());
			}

		}

		return convertView;
	}

	static class ViewHolder {
		private ImageView item_act_fh_wodeshiyouimg;
		private ImageView item_act_fh_wodeshiyousex;
		private TextView item_act_fh_wodeshiyoufangjian;
		private TextView item_act_fh_wodeshiyoumianji;
		private TextView item_act_fh_wodeshiyoufangxiang;
		private TextView item_act_fh_wodeshiyouprice;
		private Button item_act_fh_wodeshiyoubtn;
	}

	/**
	 * Forwards every button click to the caller's Callback, so mCallback must be set. The caller
	 * can read the room number from v.getTag(), which getView set for this button.
	 */
	@Override
	public void onClick(View v) {
		mCallback.click(v);
	}

	/**
	 * Receives the tapped button; its tag holds the room number string set in getView.
	 */
	public interface Callback {
		public void click(View v);
	}
}
