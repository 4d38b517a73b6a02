/*
 * Lists the user's type-"4" applications for a contract and lets the user withdraw one or open a
 * screen to file a new one. The list is fetched again in onStart, so it refreshes each time the
 * screen comes back to the foreground, for example after the apply screen closes. Worker threads
 * report to the handler by message code: 1 means the list loaded, 2 a withdrawal was accepted
 * (which triggers a reload), 3 a withdrawal was refused, 9 the server sent error text, and 0 an
 * exception. The server's flag decides whether the apply button is shown.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.TuiZuModel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_SR_WoDeTuiZu extends Activity implements Adapter_SR_WoDeTuiZu.Callback {

	private TextView act_sr_wodetuizu_title;
	private ListView act_sr_wodetuizu_lv;
	private ImageView act_sr_wodetuizu_back;
	private TextView act_sr_wodetuizu_shenqing;
	SharedPreferences sp;
	private String name;
	/**
	 * Read from the "fContractNO" extra; it is sent with the list request and forwarded to the
	 * apply screen.
	 */
	private String ContractNO;
	/**
	 * Set in handler case 1; click looks up a row's ApplyNO here, so it is null before the first
	 * load.
	 */
	private List<TuiZuModel> tuiZuModels;
	/**
	 * Replaced by a new adapter on every load.
	 */
	Adapter_SR_WoDeTuiZu adapter_sr_woDeTuiZu;

	private boolean flag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sr_wodetuizu);
		AppThreadLogin app = (AppThreadLogin) getApplication();
		app.addActivity(this);
		ContractNO = getIntent().getStringExtra("fContractNO");
		name = getIntent().getStringExtra("name");
		sp = getSharedPreferences("loginCookies", MODE_PRIVATE);
		initView();

	}

	@Override
	protected void onStart() {
		// Loading here rather than in onCreate makes each return to this screen fetch the list
		// again.
		getDate();
		super.onStart();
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
				// 点击申请
				Intent intent = new Intent(getApplicationContext(), Activity_SR_TuiZuShenQing.class);
				// The apply screen gets the same extras under the same keys this screen was
				// launched with.
				intent.putExtra("fContractNO", ContractNO);
				intent.putExtra("name", name);
				startActivity(intent);
			}
		});
		act_sr_wodetuizu_lv = (ListView) findViewById(R.id.act_sr_wodetuizu_lv);
	}

	private void getDate() {
		new Thread() {

			@Override
			public void run() {
				try {
					Map<String, String> prarm = new HashMap<String, String>();
					prarm.put("LoginKey", sp.getString("cookies", ""));
					prarm.put("ContractNO", ContractNO);
					// Type "4" selects this screen's kind of application; the withdrawal call uses
					// the same value as ApplyType.
					prarm.put("type", "4");
					String url = UrlUtil.getTuiZuUrl();
					HttpRequest httpRequest = new HttpRequest(url);
					String result = httpRequest.postHttpRequest(prarm);
					new LogUtil("123退租列表返回====", result, Log.DEBUG);
					Gson gson = new Gson();
					ResultModel resultModel = gson.fromJson(result, ResultModel.class);
					// Only errorCode "00" counts as success; other codes become message 9, and a
					// null response throws into the catch.
					if (resultModel.getErrorCode().equals("00")) {
						Object rows = resultModel.getRows();
						List<TuiZuModel> models = GsonUtils.GsonToList(gson.toJson(rows),
								new TypeToken<List<TuiZuModel>>() {
								});

						Bundle bundle = new Bundle();
						bundle.putSerializable("tuiZuModels", (Serializable) models);
						// The server message goes under "errorMsg" and becomes the title text even
						// on success.
						bundle.putBoolean("flag", resultModel.isFlag());
						bundle.putString("errorMsg", resultModel.getErrorMsg());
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
					// Any exception becomes message 0 and a generic network toast.
					Log.e("异常类型", "" + e.getMessage());
					Message message = new Message();
					message.what = 0;
					handler.sendMessage(message);
				}
				super.run();
			}
		}.start();
	}

	/**
	 * Runs on the main thread, so every view change happens in this handler.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 9:
				Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 1:
				flag = msg.getData().getBoolean("flag");

				// Both branches set visibility and clickability, so each reload brings the button
				// in line with the latest flag.
				if (flag) {
					act_sr_wodetuizu_shenqing.setVisibility(View.VISIBLE);
					act_sr_wodetuizu_shenqing.setClickable(true);
				} else {

					act_sr_wodetuizu_shenqing.setVisibility(View.INVISIBLE);
					act_sr_wodetuizu_shenqing.setClickable(false);

				}
				act_sr_wodetuizu_title.setText(msg.getData().getString("errorMsg"));
				// The list is kept for click, and a new adapter with this activity as Callback is
				// attached.
				tuiZuModels = (List<TuiZuModel>) msg.getData().getSerializable("tuiZuModels");
				adapter_sr_woDeTuiZu = new Adapter_SR_WoDeTuiZu(getApplicationContext(), tuiZuModels,
						Activity_SR_WoDeTuiZu.this);
				act_sr_wodetuizu_lv.setAdapter(adapter_sr_woDeTuiZu);
				break;
			case 0:
				Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				// A successful withdrawal only reloads the list and shows no toast.
				getDate();
				break;

			case 3:
				Toast.makeText(getApplicationContext(), msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void click(View v) {
		// The tapped view's tag must be an Integer row position in tuiZuModels; that row's ApplyNO
		// is logged and then withdrawn.
		new LogUtil("applyNo=====", tuiZuModels.get((int) v.getTag()).getApplyNO(), Log.DEBUG);
		quxiao(tuiZuModels.get((int) v.getTag()).getApplyNO());
	}

	private void quxiao(final String applyNo) {
		new Thread() {

			@Override
			public void run() {
				try {
					Map<String, String> prarm = new HashMap<String, String>();
					// ApplyType "4" matches the type used to load this list.
					prarm.put("ApplyType", "4");
					prarm.put("ApplyNO", applyNo);
					prarm.put("LoginKey", sp.getString("cookies", ""));
					String url = UrlUtil.quxiaoTuiZuUrl();
					HttpRequest httpRequest = new HttpRequest(url);
					String result = httpRequest.postHttpRequest(prarm);
					Gson gson = new Gson();
					ResultModel resultModel = gson.fromJson(result, ResultModel.class);
					// One bundle serves both outcomes; "msg" carries the server text, and case 3
					// shows it when the code is not "00".
					Bundle bundle = new Bundle();
					new LogUtil("取消返回的数据====", result, Log.DEBUG);
					if (resultModel.getErrorCode().equals("00")) {

						bundle.putString("msg", resultModel.getErrorMsg());
						Message message = new Message();
						message.what = 2;
						message.setData(bundle);
						handler.sendMessage(message);
					} else {
						bundle.putString("msg", resultModel.getErrorMsg());
						Message message = new Message();
						message.what = 3;
						message.setData(bundle);
						handler.sendMessage(message);
					}

				} catch (Exception e) {
					// Any exception becomes message 0 and a generic network toast.
					Log.e("异常类型", "" + e.getMessage());
					Message message = new Message();
					message.what = 0;
					handler.sendMessage(message);
				}
				super.run();
			}
		}.start();

	}

}
