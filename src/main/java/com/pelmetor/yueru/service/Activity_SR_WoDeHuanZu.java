/*
 * Shows the type-"3" applications for one contract and lets the user withdraw one or start a new
 * request. A worker thread loads the list, and only the handler touches views: message 1 means the
 * list loaded, 2 a withdrawal was accepted, 9 the server sent error text, and 0 an exception. The
 * loaded list is kept in tuiZuModels so the adapter's row callback can turn a clicked row index
 * into its ApplyNO. The request button opens a popup with two choices, and each starts a listing
 * screen with operate "3" and the contract number.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.TuiZuModel;
import com.pelmetor.yueru.findHouse.Activity_FH_Houselist;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.yueruyu.Activity_YRY_HouseList;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_SR_WoDeHuanZu extends Activity implements Adapter_SR_WoDeHuanZu.Callback {

	private TextView act_sr_wodetuizu_title;
	private ListView act_sr_wodetuizu_lv;
	private ImageView act_sr_wodetuizu_back;
	private TextView act_sr_wodetuizu_shenqing;
	/**
	 * Opened in onCreate before any thread starts; every request reads the login cookie from it as
	 * LoginKey.
	 */
	SharedPreferences sp;
	private String name;
	private String iRoomNo;
	private String ContractNO;
	private PopupWindow popupWindow;
	/**
	 * Set only by handler case 1, and click indexes into it, so it is null until the first
	 * successful load.
	 */
	private List<TuiZuModel> tuiZuModels;
	/**
	 * Holds the server's flag from the last load; false greys out the request button and makes it
	 * unclickable.
	 */
	private boolean flag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sr_wodehuanzu);
		AppThreadLogin app = (AppThreadLogin) getApplication();
		app.addActivity(this);
		// ContractNO comes from the "fContractNO" extra; it is sent with the list request and
		// passed on by both popup choices.
		iRoomNo = getIntent().getStringExtra("iRoomNo");
		ContractNO = getIntent().getStringExtra("fContractNO");
		name = getIntent().getStringExtra("name");
		sp = getSharedPreferences("loginCookies", MODE_PRIVATE);
		// initView must run before getDate, because the handler writes to the views it looks up.
		initView();
		getDate();

	}

	private void initView() {
		act_sr_wodetuizu_back = (ImageView) findViewById(R.id.act_sr_wodetuizu_back);
		act_sr_wodetuizu_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		act_sr_wodetuizu_title = (TextView) findViewById(R.id.act_sr_wodetuizu_title);
		act_sr_wodetuizu_shenqing = (TextView) findViewById(R.id.act_sr_wodetuizu_shenqing);
		act_sr_wodetuizu_shenqing.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow();
			}
		});
		act_sr_wodetuizu_lv = (ListView) findViewById(R.id.act_sr_wodetuizu_lv);
	}

	private void getDate() {
		// The network call runs off the main thread, and its results reach the UI only as handler
		// messages.
		new Thread() {

			@Override
			public void run() {
				try {
					Map<String, String> prarm = new HashMap<String, String>();
					// If no cookie is stored, an empty LoginKey is sent and the call does not fail
					// here.
					prarm.put("LoginKey", sp.getString("cookies", ""));
					prarm.put("ContractNO", ContractNO);
					// Type "3" selects this screen's kind of application; Activity_SR_WoDeTuiZu
					// sends "4" to the same URL.
					prarm.put("type", "3");
					String url = UrlUtil.getTuiZuUrl();
					HttpRequest httpRequest = new HttpRequest(url);
					String result = httpRequest.postHttpRequest(prarm);
					new LogUtil("退租列表返回====", result, Log.DEBUG);
					Gson gson = new Gson();
					ResultModel resultModel = gson.fromJson(result, ResultModel.class);
					// Only errorCode "00" counts as success; any other code posts message 9 with
					// the server's text. A null response parses to null and throws here, which
					// lands in the catch.
					if (resultModel.getErrorCode().equals("00")) {
						Object rows = resultModel.getRows();
						// rows comes back untyped, so it is written back to JSON and parsed again
						// as List<TuiZuModel>.
						List<TuiZuModel> models = GsonUtils.GsonToList(gson.toJson(rows),
								new TypeToken<List<TuiZuModel>>() {
								});

						Bundle bundle = new Bundle();
						// The list goes into the Bundle as Serializable, and the handler casts it
						// back to a List.
						bundle.putSerializable("tuiZuModels", (Serializable) models);
						bundle.putString("msg", resultModel.getErrorMsg());
						bundle.putBoolean("flag", resultModel.isFlag());
						Message message = new Message();
						message.what = 1;
						message.setData(bundle);
						handler.sendMessage(message);
					} else {
						Message message = new Message();
						message.what = 9;
						message.obj = resultModel.getErrorMsg();
						handler.sendMessage(message);
					}

				} catch (Exception e) {
					// Any exception, such as a network or JSON failure, becomes message 0 and a
					// generic toast.
					Log.e("异常类型", String.valueOf(e.getMessage()));
					Message message = new Message();
					message.what = 0;
					handler.sendMessage(message);
				}
				super.run();
			}
		}.start();
	}

	/**
	 * Built while the activity is being constructed, so it handles messages on the main thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				flag = msg.getData().getBoolean("flag");
				// Only a false flag changes the button here; a true flag leaves its current state.
				if (!flag) {
					act_sr_wodetuizu_shenqing.setTextColor(0xfff0f0f0);
					act_sr_wodetuizu_shenqing.setClickable(false);
				}
				tuiZuModels = (List<TuiZuModel>) msg.getData().getSerializable("tuiZuModels");
				// Each load builds a new adapter and passes this activity as the Callback that
				// receives row taps.
				Adapter_SR_WoDeHuanZu adapter_sr_woDeHuanZu = new Adapter_SR_WoDeHuanZu(getApplicationContext(),
						tuiZuModels, Activity_SR_WoDeHuanZu.this);
				new LogUtil("退租的列表===", adapter_sr_woDeHuanZu.getCount() + "", Log.DEBUG);
				act_sr_wodetuizu_lv.setAdapter(adapter_sr_woDeHuanZu);
				act_sr_wodetuizu_title.setText(msg.getData().getString("msg"));
				break;
			case 0:
				Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
				break;
			case 9:
				Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 2:
				// After a successful withdrawal the list is reloaded to show the change, and the
				// button gets back its active colour and clickability.
				if (msg.getData().getString("code").equals("00")) {
					getDate();
					act_sr_wodetuizu_shenqing.setTextColor(0xffffa72a);
					act_sr_wodetuizu_shenqing.setClickable(true);
				} else {
					Toast.makeText(getApplicationContext(), msg.getData().getString("msg"), Toast.LENGTH_SHORT)
							.show();
				}
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void click(View v) {
		// The tapped view's tag must be an Integer row position in tuiZuModels; the ApplyNO at
		// that position is the one withdrawn.
		quxiao(tuiZuModels.get((int) v.getTag()).getApplyNO());

	}

	private void quxiao(final String applyNo) {
		new Thread() {

			@Override
			public void run() {
				try {
					Map<String, String> prarm = new HashMap<String, String>();
					// ApplyType "3" matches the type used to load this list.
					prarm.put("ApplyType", "3");
					prarm.put("ApplyNO", applyNo);
					prarm.put("LoginKey", sp.getString("cookies", ""));
					String url = UrlUtil.quxiaoTuiZuUrl();
					HttpRequest httpRequest = new HttpRequest(url);
					String result = httpRequest.postHttpRequest(prarm);
					Gson gson = new Gson();
					ResultModel resultModel = gson.fromJson(result, ResultModel.class);
					// Success posts message 2 with the code and text, and any other code posts
					// message 9 with the server's text.
					if (resultModel.getErrorCode().equals("00")) {
						String code = resultModel.getErrorCode();
						String msg = resultModel.getErrorMsg();
						Bundle bundle = new Bundle();
						bundle.putString("code", code);
						bundle.putString("msg", msg);
						Message message = new Message();
						message.what = 2;
						message.setData(bundle);
						handler.sendMessage(message);
					} else {
						Message message = new Message();
						message.what = 9;
						message.obj = resultModel.getErrorMsg();
						handler.sendMessage(message);
					}

				} catch (Exception e) {
					Log.e("异常类型", String.valueOf(e.getMessage()));
					Message message = new Message();
					message.what = 0;
					handler.sendMessage(message);
				}
				super.run();
			}
		}.start();

	}

	/**
	 * A new full-screen popup is built on each tap, and the field keeps the latest one so
	 * onDestroy can dismiss it.
	 */
	private void showPopupWindow() {

		View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_popuphuanzu, null);
		popupWindow = new PopupWindow(contentView);

		popupWindow.setContentView(contentView);

		popupWindow.setWidth(LayoutParams.MATCH_PARENT);

		popupWindow.setHeight(LayoutParams.MATCH_PARENT);

		TextView act_popup_yueruyu = (TextView) contentView.findViewById(R.id.act_popup_yueruyu);
		TextView act_popup_fensanshi = (TextView) contentView.findViewById(R.id.act_popup_fensanshi);

		act_popup_yueruyu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 选择悦如语公寓
				Intent mIntent = new Intent(getApplicationContext(), Activity_YRY_HouseList.class);
				// This choice passes a fixed community number and display name along with operate
				// "3" and the contract.
				mIntent.putExtra("commNo", "ZZ1000401");
				mIntent.putExtra("name", "悦如公寓-东站店");
				mIntent.putExtra("operate", "3");
				mIntent.putExtra("contract", ContractNO);
				startActivity(mIntent);
				popupWindow.dismiss();
			}
		});
		act_popup_fensanshi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Activity_FH_Houselist.class);
				// This choice passes an empty zoneId, together with the same operate and contract
				// extras as the other choice.
				intent.putExtra("zoneId", "");
				// 换租
				intent.putExtra("operate", "3");
				intent.putExtra("contract", ContractNO);
				startActivity(intent);
				popupWindow.dismiss();

			}
		});

		// The popup is anchored below the back button, shifted 30 pixels down.
		popupWindow.showAsDropDown(act_sr_wodetuizu_back, 0, 30);

	}

	@Override
	protected void onDestroy() {
		// An open popup is dismissed before the activity is torn down so its window does not
		// outlive the activity.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		super.onDestroy();
	}

}
