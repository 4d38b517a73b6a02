/*
 * Supplies message rows to a ListView, inflating each row once and reusing it through a holder
 * stored in the row's tag. Each row's read state picks the icon and button look, and the button is
 * tagged with the message id. Button clicks go to the adapter, which hands the view to the
 * Callback given at construction.
 */
package com.pelmetor.yueru.myInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.MyMessageModel;

import java.util.List;

public class Adapter_MyMessageLv extends BaseAdapter implements View.OnClickListener {
	private LayoutInflater inflater;
	/**
	 * Read on every count, item and bind call, so it must be set before the list is shown.
	 */
	public List<MyMessageModel> myMessageModelList;
	private Callback mCallback;
	private Context context;
	/**
	 * Caches a row's child views so findViewById runs only when that row is first inflated.
	 */
	static class ViewHolder {
		private ImageView tongzhiicon; // 信息图标
		private TextView tongzhititle;// 信息标题
		private TextView act_mi_msgtime; // 时间
		private TextView act_mi_msgtext; // 文字描述
		private Button act_mi_msgbtn; // 阅读Btn
	}
	
	public Adapter_MyMessageLv() {

	}

	public Adapter_MyMessageLv(Context context, List<MyMessageModel> list,
			Callback mCallback) {
		this.myMessageModelList = list;
		this.inflater = LayoutInflater.from(context);// LayoutInflater：将xml文件转化为view对象
		this.mCallback = mCallback;

		
	}

	@Override
	public int getCount() {
		return this.myMessageModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.myMessageModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	/**
	 * 每次item出现在listview界面里就会调用
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// 如果是只有第一次显示view，对当前item找出其对应的view对象
		if (convertView == null) {
			// 通过布局xml文件创建其对应的view对象
			convertView = inflater.inflate(R.layout.item_act_mi_msg_lv , null);

			holder = new ViewHolder();
			holder.tongzhiicon = (ImageView) convertView.findViewById(R.id.tongzhiicon);
			holder.tongzhititle = (TextView) convertView.findViewById(R.id.tongzhititle);
			holder.act_mi_msgtime = (TextView) convertView.findViewById(R.id.act_mi_msgtime);
			holder.act_mi_msgtext = (TextView) convertView.findViewById(R.id.act_mi_msgtext);
			holder.act_mi_msgbtn = (Button) convertView.findViewById(R.id.act_mi_msgbtn);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder that was stored in its tag when it was
			// inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		//设置显示内容
		if(myMessageModelList.get(position).isRead()){
			holder.tongzhiicon.setBackgroundResource(R.drawable.message1);
			holder.act_mi_msgbtn.setBackgroundResource(R.drawable.shape);
			holder.act_mi_msgbtn.setText("已读");
		}else{
			holder.tongzhiicon.setBackgroundResource(R.drawable.message);
			holder.act_mi_msgbtn.setBackgroundResource(R.drawable.btnshape);
			holder.act_mi_msgbtn.setText("点击阅读");
		}
		holder.tongzhititle.setText(myMessageModelList.get(position)
				.getCreator());
		holder.act_mi_msgtime.setText(myMessageModelList.get(position)
				.getCreateDate().substring(0,10));
		holder.act_mi_msgtext.setText(myMessageModelList.get(position)
				.getContent());
		holder.act_mi_msgbtn.setOnClickListener(this);
		// The message id rides on the button so the callback can tell which message was tapped
		// through getTag.
		holder.act_mi_msgbtn.setTag(myMessageModelList.get(position).getId());
		
		return convertView;
	}
	
	
	

	@Override
	public void onClick(View v) {
		// Passes the clicked button unchanged, so the receiver reads the message id from its tag.
		mCallback.click(v);

	}

	public interface Callback {
		public abstract void click(View v);
	}



}
