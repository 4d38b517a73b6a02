/*
 * Fetches a list of fee rows for the phone, contract and pay type taken from the launching intent,
 * and shows them in a ListView through Adapter_SR_ShuiFei. onCreate reads the extras and
 * preferences before starting getDianFei. Its worker thread sends handler a what 1 message with
 * the parsed list, what 9 with the server's error text, or what 0 on any exception. The handler
 * keeps the list in shuiFeiModelList, and click later indexes that list by the tag of the view it
 * receives to open the payment screen.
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
import com.pelmetor.yueru.entity.ShuiFeiModel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.zhifu.Activity_ZhiFu;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物业费
 * 
 */
public class Activity_SR_WuYeFei extends Activity implements
		Adapter_SR_ShuiFei.Callback {

	SharedPreferences sp;
	
	private ImageView act_sr_dianfei_back;

	private TextView act_sr_dianfei_title;
	
	private ListView  act_sr_dianfei_lv;
	
	/**
	 * Set by the handler's case 1 and read by click. The adapter is given this same list.
	 */
	private List<ShuiFeiModel> shuiFeiModelList;
	
	/**
	 * Values from the intent extras. phone and ContractNo are sent as Mobile and ContractNo.
	 * PayType is both sent and passed to the adapter.
	 */
	private String phone,ContractNo,PayType;
	
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试",
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Bundle data = msg.getData();
				shuiFeiModelList = (List<ShuiFeiModel>) data.getSerializable("shuiFeiModels");
				Adapter_SR_ShuiFei adapter = new Adapter_SR_ShuiFei(
						getApplicationContext(), shuiFeiModelList,PayType,Activity_SR_WuYeFei.this);
				act_sr_dianfei_lv.setAdapter(adapter);
				break;

			case 9:
				Toast.makeText(getApplicationContext(), msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sr_dianfei);
		AppThreadLogin app = (AppThreadLogin) getApplication();
		app.addActivity(this);
		
		phone = getIntent().getStringExtra("phone");
		ContractNo = getIntent().getStringExtra("ContractNo");
		PayType = getIntent().getStringExtra("PayType");

		sp = getSharedPreferences("loginCookies", MODE_PRIVATE);

		initView();
		getDianFei();
	}
	
	private void initView() {
		act_sr_dianfei_back = (ImageView) findViewById(R.id.act_sr_dianfei_back);
		act_sr_dianfei_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		act_sr_dianfei_title = (TextView) findViewById(R.id.act_sr_dianfei_title);
		// The title comes from code rather than from the layout.
		act_sr_dianfei_title.setText("物业费");
		act_sr_dianfei_lv = (ListView) findViewById(R.id.act_sr_dianfei_lv);
	}
	
	/**
	 * Adapter callback. v's tag must be an Integer row index into shuiFeiModelList. The amount is
	 * sent in hundredths: a need-money of 12.34 gives 1234. Math.round handles a product like
	 * 1233.9999, which a plain cast would cut to 1233.
	 */
	@Override
	public void click(View v) {
		Intent intent = new Intent(getApplicationContext(), Activity_ZhiFu.class);
		intent.putExtra("payAmount", (int) Math.round(shuiFeiModelList.get((Integer) v.getTag()).getNeedMoney()*100));
		// Fixed extras for Activity_ZhiFu: type "7" and an empty order number.
		intent.putExtra("type","7");
		intent.putExtra("orderNo", "");
		startActivity(intent);
	}
	
	private void getDianFei() {
		new Thread(){
			public void run() {
				try {
					Map<String, String> prarm = new HashMap<String, String>();
					prarm.put("Mobile", phone);
					prarm.put("ContractNo", ContractNo);
					prarm.put("PayType", PayType);
					prarm.put("LoginKey", sp.getString("cookies", ""));
					
					UrlUtil urlUtil = new UrlUtil();
					HttpRequest request = new HttpRequest(urlUtil.getShengHuoJiaoFeilistUrl());
					String result = request.postHttpRequest(prarm);
					
					Gson gson = new Gson();
					
					new LogUtil("水费单========", result, Log.DEBUG);
					
					ResultModel json = gson.fromJson(result, ResultModel.class);
					// Only "00" is success. The rows are written back to JSON and parsed again
					// with a TypeToken, so the list elements become ShuiFeiModel objects.
					if (json.getErrorCode().equals("00")) {
						Object rows = json.getRows();
						String valstr = gson.toJson(rows);
						List<ShuiFeiModel> shuiFeiModels = GsonUtils.GsonToList(valstr, new TypeToken<List<ShuiFeiModel>>(){});
						
						Bundle bundle =new Bundle();
						// Cast so the list fits putSerializable. The handler casts it back to
						// List<ShuiFeiModel> under the same key.
						bundle.putSerializable("shuiFeiModels", (Serializable) shuiFeiModels);
						
						Message message = new Message();
						message.what=1;
						message.setData(bundle);
						handler.sendMessage(message);
					}else {
						Message message = new Message();
						message.what=9;
						message.obj = json.getErrorMsg();
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					// Any exception, including a null or unparsable response, ends up here and
					// shows the network toast of case 0.
					Log.e("异常类型", String.valueOf(e.getMessage()));
					Message message = new Message();
					message.what=0;
					handler.sendMessage(message);
				}
				super.run();
			}
		}.start();
	}

}
