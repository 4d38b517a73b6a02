/*
 * Lists the bills of one contract and offers two payment buttons whose visibility, labels and the
 * extras sent to Activity_ZhiFu depend on the "ShowState" extra and the first bill row. Every
 * onStart runs getData on a worker thread, which posts the contract number and stored login key,
 * parses the returned rows into QianYueZhangDanModel objects and reports to the main-thread
 * handler as message 1 (rows), 0 (empty reply or exception) or 9 (server message). The handler
 * stores the first row's amount in payAmount, which onClick later sends to the payment screen.
 */
package com.pelmetor.yueru.findHouse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.QianYueZhangDanModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.findHouse.adp.Adapter_ZhangDan;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.zhifu.Activity_ZhiFu;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_FH_QianYue_ZhangDan extends Activity implements
		OnClickListener {

	private ImageView act_sr_zhangdanback;
	private ListView act_sr_zhangdanlv;
	private Button act_sr_zhangdan_fir, act_sr_zhangdan_dingjin;
	private String orderNo,type,ShowState;
	private Map<String, String> prarm;
	SharedPreferences sp;
	/**
	 * Set only when the ShowState extra is "1" and there are at least two rows: the first row's
	 * amount minus the second's, e.g. 3000.0 − 2000.0 = 1000.0.
	 */
	private double yuefu;
	/**
	 * Stays 0.0 until message 1 arrives, so a click made before then sends 0.0.
	 */
	private double payAmount;

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试",
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				List<QianYueZhangDanModel> zhangDanModels = (List<QianYueZhangDanModel>) msg
						.getData().getSerializable("zhangDanModels");
				// Reads row 0, so this path expects at least one row in the reply.
				payAmount=zhangDanModels.get(0).getLastOddAmount();
				Adapter_ZhangDan adapter_ZhangDan = new Adapter_ZhangDan(
						getApplicationContext(), zhangDanModels);
				act_sr_zhangdanlv.setAdapter(adapter_ZhangDan);
				// Row 0 hides the first-bill button unless its ShowState is 1, and hides the
				// deposit button unless its CWCheckState is 1.
				if(zhangDanModels.get(0).getShowState() == 1){
					
				}else {
					act_sr_zhangdan_fir.setVisibility(View.GONE);
				}
				if(zhangDanModels.get(0).getCWCheckState() == 1){
					
				}else {
					act_sr_zhangdan_dingjin.setVisibility(View.GONE);
				}
				
				// When the ShowState extra is "1", both buttons are made visible again, overriding
				// the hiding above, and both labels show row 0's amount.
				if (ShowState.equals("1")) {
					if (zhangDanModels.size() > 1) {
						yuefu = payAmount-zhangDanModels.get(1).getLastOddAmount();
					}
					act_sr_zhangdan_fir.setVisibility(View.VISIBLE);
					act_sr_zhangdan_dingjin.setVisibility(View.VISIBLE);
					act_sr_zhangdan_fir.setText("租了么月付"+"("+zhangDanModels.get(0).getLastOddAmount()+")"+"元");
					act_sr_zhangdan_dingjin.setText("平安好月付"+"("+zhangDanModels.get(0).getLastOddAmount()+")"+"元");
				}else {
					// Otherwise the first button shows payAmount and the deposit button a fixed
					// 1000.00, which matches the amount onClick sends.
					act_sr_zhangdan_fir.setText("支付首期账单"+"("+payAmount+")"+"元");
					act_sr_zhangdan_dingjin.setText("支付定金(1000.00)元");
				}
				break;
			case 9:
				Toast.makeText(getApplicationContext(), msg.obj.toString(),Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sr_zhangdan);
		AppThreadLogin app = (AppThreadLogin) getApplication();
		app.addActivity(this);
		orderNo = getIntent().getStringExtra("orderNo");
		ShowState = getIntent().getStringExtra("ShowState");
		initView();
		// Assigned after initView but before onStart runs, so getData can read the login key.
		sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
	}

	private void initView() {
		act_sr_zhangdanback = (ImageView) findViewById(R.id.act_sr_zhangdanback);
		act_sr_zhangdanback.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		act_sr_zhangdanlv = (ListView) findViewById(R.id.act_sr_zhangdanlv);
		act_sr_zhangdan_fir = (Button) findViewById(R.id.act_sr_zhangdan_fir);
		act_sr_zhangdan_fir.setOnClickListener(this);
		
		act_sr_zhangdan_dingjin = (Button) findViewById(R.id.act_sr_zhangdan_dingjin);
		act_sr_zhangdan_dingjin.setOnClickListener(this);
	}

	/**
	 * Reloads each time the screen becomes visible, so returning from the payment screen refreshes
	 * the bills and buttons.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		getData();
	}

	private void getData() {
		new Thread() {
			public void run() {
				try {
					prarm = new HashMap<String, String>();
					prarm.put("ContractNo", orderNo);
					prarm.put("LoginKey", sp.getString("cookies", ""));
					String url = UrlUtil.getMyOrderDataUrl();
					HttpRequest httpRequest = new HttpRequest(url);
					String request = httpRequest.postHttpRequest(prarm);
					if (request.equals("")) {
						Message message = new Message();
						message.what = 0;
						handler.sendMessage(message);
					} else {
						Gson gson = new Gson();
						ResultModel resultModel = gson.fromJson(request,
								ResultModel.class);
						if (resultModel.getErrorCode().equals("00")) {
							// The bills come from the rows field, not the object data, and are
							// parsed into a typed list with a TypeToken.
							Object object = resultModel.getRows();
							List<QianYueZhangDanModel> zhangDanModels = 
									GsonUtils.GsonToList(
											gson.toJson(object),
										new TypeToken<List<QianYueZhangDanModel>>(){});
							Bundle bundle = new Bundle();
							bundle.putSerializable("zhangDanModels", (Serializable) zhangDanModels);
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
					}
				} catch (Exception e) {
					// Any exception, including a parse failure, is logged and reported as message
					// 0, like an empty reply.
					Log.e("错误类型", String.valueOf(e.getMessage()));
					Message message = new Message();
					message.what = 0;
					handler.sendMessage(message);
				}
				super.run();

			};
		}.start();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// With the ShowState extra "1" the payment type is "zulema", otherwise "fir"; both send
		// the current payAmount.
		case R.id.act_sr_zhangdan_fir:
			Intent intent = new Intent(getApplicationContext(),
					Activity_ZhiFu.class);
			intent.putExtra("orderNo", orderNo);
			if (ShowState.equals("1")) {
				intent.putExtra("payAmount", payAmount);
				intent.putExtra("type", "zulema");
			}else {
				intent.putExtra("type", "fir");
				intent.putExtra("payAmount", payAmount);
			}
			startActivity(intent);
			break;
		case R.id.act_sr_zhangdan_dingjin:
			Intent intent1 = new Intent(getApplicationContext(),
					Activity_ZhiFu.class);
			intent1.putExtra("orderNo", orderNo);
			// With the ShowState extra "1" the type is "58fu" with payAmount; otherwise a fixed
			// 1000.00 is sent as type "dingjin".
			if (ShowState.equals("1")) {
				intent1.putExtra("type", "58fu");
				intent1.putExtra("payAmount",payAmount);
			}else {
				intent1.putExtra("payAmount",1000.00);
				intent1.putExtra("type", "dingjin");
			}
			startActivity(intent1);
			break;
		}
	}

}
