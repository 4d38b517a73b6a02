/*
 * Binds a list of TuiZuModel records to rows of the item_act_sr_wodezhuanzu layout, caching each
 * row's child views in a ViewHolder stored as the row's tag. getView fills in order number,
 * address and status text, plus three dates cut to their first ten characters or cleared when
 * null. Only rows with status 10 show a button. Clicks on that button go through this adapter's
 * onClick to the Callback given at construction, with the row position carried in the button's
 * tag. The adapter holds the caller's list reference, so each row reflects the list as it is at
 * bind time.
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
 * 退租
 * 
 */
public class Adapter_SR_WoDeZhuanZu extends BaseAdapter implements View.OnClickListener {
	private Callback mCallback;
	private LayoutInflater inflater;
	private List<TuiZuModel> mlist;

	/**
	 * Receives button clicks; the clicked View's tag holds the Integer row position set in
	 * getView, so an implementer can recover the record with (Integer) v.getTag().
	 */
	public interface Callback {
		public void click(View v);
	}

	/**
	 * Keeps the list and callback by reference; the callback must be non-null before any button is
	 * clicked, since onClick calls it directly.
	 */
	public Adapter_SR_WoDeZhuanZu(Context context, List<TuiZuModel> list, Callback callback) {
		this.inflater = LayoutInflater.from(context);
		this.mlist = list;
		this.mCallback = callback;
	}

	@Override
	public int getCount() {
		return mlist.size();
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
	public View getView(final int i, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// children looked up once; recycled rows reuse the holder from the tag instead.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_act_sr_wodezhuanzu, null);
			viewHolder = new ViewHolder();
			viewHolder.item_sr_wodetuizu_dingdanhao = (TextView) convertView.findViewById(R.id.item_sr_wodetuizu_dingdanhao);
			viewHolder.item_sr_wodetuizu_dizhi = (TextView) convertView.findViewById(R.id.item_sr_wodetuizu_dizhi);
			viewHolder.item_sr_wodetuizu_tuizuriqi = (TextView) convertView.findViewById(R.id.item_sr_wodetuizu_tuizuriqi);
			viewHolder.item_sr_wodetuizu_shenqingriqi = (TextView) convertView.findViewById(R.id.item_sr_wodetuizu_shenqingriqi);
			viewHolder.item_sr_wodetuizu_chulizhuangtai = (TextView) convertView.findViewById(R.id.item_sr_wodetuizu_chulizhuangtai);
			viewHolder.item_sr_wodetuizu_quxiaoyuanyint = (TextView) convertView.findViewById(R.id.item_sr_wodetuizu_quxiaoyuanyint);
			viewHolder.item_sr_wodetuizu_quxiaoyuanyin = (TextView) convertView.findViewById(R.id.item_sr_wodetuizu_quxiaoyuanyin);
			viewHolder.item_sr_wodetuizu_btn = (Button) convertView.findViewById(R.id.item_sr_wodetuizu_btn);
			viewHolder.item_sr_wodetuizu_shijituizuriqi1 = (TextView) convertView.findViewById(R.id.item_sr_wodetuizu_shijituizuriqi1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.item_sr_wodetuizu_dingdanhao.setText(mlist.get(i).getApplyNO());
		viewHolder.item_sr_wodetuizu_dizhi.setText(mlist.get(i).getFAddress());
		// 如果withdrawalDate不等于null就取得前10位赋值，否则置空
		if (mlist.get(i).getWithdrawalDate() != null) {
			// A non-null value must be at least ten characters long; this keeps, for example, the
			// yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss string.
			viewHolder.item_sr_wodetuizu_tuizuriqi.setText(mlist.get(i).getWithdrawalDate().substring(0, 10));
		} else {
			// Clearing is needed because a recycled row may still show the previous record's date.
			viewHolder.item_sr_wodetuizu_tuizuriqi.setText("");
		}
		// 如果createDate不等于null就取得前10位赋值，否则置空
		if (mlist.get(i).getCreateDate() == null) {
			viewHolder.item_sr_wodetuizu_shenqingriqi.setText("");
		} else {
			viewHolder.item_sr_wodetuizu_shenqingriqi.setText(mlist.get(i).getCreateDate().substring(0, 10));
		}
		viewHolder.item_sr_wodetuizu_chulizhuangtai.setText(mlist.get(i).getStatusInfo());
		// 如果actualWithdrawalDate不等于null就取得前10位赋值，否则置空
		if (mlist.get(i).getActualWithdrawalDate() == null) {
			viewHolder.item_sr_wodetuizu_shijituizuriqi1.setText("");
		} else {
			viewHolder.item_sr_wodetuizu_shijituizuriqi1.setText(mlist.get(i).getActualWithdrawalDate().substring(0, 10));
		}
		// 状态等于10时隐藏取消原因，显示按钮
		if (mlist.get(i).getStatus() == 10) {
			// INVISIBLE rather than GONE keeps the cancel-reason views' space in the layout, so
			// the row height does not change; their old text stays but is not seen.
			viewHolder.item_sr_wodetuizu_quxiaoyuanyint.setVisibility(View.INVISIBLE);
			viewHolder.item_sr_wodetuizu_quxiaoyuanyin.setVisibility(View.INVISIBLE);
			viewHolder.item_sr_wodetuizu_btn.setVisibility(View.VISIBLE);
			// Listener and tag are reset on every bind because the row may be recycled from
			// another position; a view first bound at position 7 and reused at position 2 must
			// report 2.
			viewHolder.item_sr_wodetuizu_btn.setOnClickListener(this);
			viewHolder.item_sr_wodetuizu_btn.setTag(i);
		} else {
			viewHolder.item_sr_wodetuizu_quxiaoyuanyint.setVisibility(View.VISIBLE);
			viewHolder.item_sr_wodetuizu_quxiaoyuanyin.setVisibility(View.VISIBLE);
			viewHolder.item_sr_wodetuizu_quxiaoyuanyin.setText(mlist.get(i).getWithdrawalRemark());
			// GONE takes the button out of the layout, so rows without it do not reserve its
			// space.
			viewHolder.item_sr_wodetuizu_btn.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Forwards the click unchanged; the position comes from the view's tag, not from this
		// adapter.
		mCallback.click(v);
	}

	static class ViewHolder {
		private TextView item_sr_wodetuizu_chulizhuangtai;
		private TextView item_sr_wodetuizu_dingdanhao;
		private TextView item_sr_wodetuizu_dizhi;
		private TextView item_sr_wodetuizu_quxiaoyuanyin, item_sr_wodetuizu_tuizuriqi;
		private TextView item_sr_wodetuizu_quxiaoyuanyint, item_sr_wodetuizu_shenqingriqi;
		private TextView item_sr_wodetuizu_shijituizuriqi1;
		private Button item_sr_wodetuizu_btn;
	}
}
