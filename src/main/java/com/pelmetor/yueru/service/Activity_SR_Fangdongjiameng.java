/*
 * Collects a contact name, sex, mobile number and a property description, checks them, and posts
 * them to the server from a worker thread. The confirm button checks for network first, then
 * validates the fields, then calls httpPost. httpPost reads the form into prarm on the UI thread
 * before it starts the thread. The thread reports back through handler with what 1 for success, 9
 * with the server's message, or 0 on any exception. On success the handler shows a toast and
 * closes the screen.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.util.CheckTel;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.HashMap;
import java.util.Map;

public class Activity_SR_Fangdongjiameng extends Activity {
	private ImageView act_sr_fangdongjiamengback;
	private EditText act_sr_fangdongjiamengname;
	private EditText act_sr_fangdongjiamengphone;
	private EditText act_fangdongjiamengmiaoshu;
	private ImageView img1; // 男
	private ImageView img2; // 女
	/**
	 * Holds only "1" or "2". It stays "1" until img2 is tapped.
	 */
	private String sex = "1"; // 1 男 2 女
	/**
	 * Rebuilt on every submit on the UI thread, then only read by the worker thread.
	 */
	private Map<String, String> prarm;
	private Button act_sr_fangdongjiamengsure;

	/**
	 * Message codes: 0 means the request threw, 1 means success with ErrorCode and ErrMsg in the
	 * Bundle, and 9 means a server error whose text is in obj.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
                case 0:
                    Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    String ErrorCode = msg.getData().getString("ErrorCode");
                    // On code "00", onBackPressed closes the form after the success toast.
                    if (msg.getData().getString("ErrorCode").equals("00")){
                        Toast.makeText(getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
						onBackPressed();
                    }else{
                        Toast.makeText(getApplicationContext(), msg.getData().getString("ErrMsg"), Toast.LENGTH_SHORT).show();
                    }
                    break;
				case 9:
					// obj holds the error message string from ResultModel.
					Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
                default:break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉窗口标题
		setContentView(R.layout.activity_sr_fangdongjiameng);
		AppThreadLogin app = (AppThreadLogin) getApplication();
		app.addActivity(this);
		initView();
	}

	public void initView() {
		act_sr_fangdongjiamengback = (ImageView) findViewById(R.id.act_sr_fangdongjiamengback);
		act_sr_fangdongjiamengback
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
		act_sr_fangdongjiamengname = (EditText) findViewById(R.id.act_sr_fangdongjiamengname);
		act_sr_fangdongjiamengphone = (EditText) findViewById(R.id.act_sr_fangdongjiamengphone);
		act_fangdongjiamengmiaoshu = (EditText) findViewById(R.id.act_fangdongjiamengmiaoshu);
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		// img1 and img2 work as a radio pair: each tap marks its own image radio_true, clears the
		// other, and records the sex code.
		img1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				img2.setBackgroundResource(R.drawable.radio_false);
				img1.setBackgroundResource(R.drawable.radio_true);
				sex = "1";
			}
		});
		img2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				img2.setBackgroundResource(R.drawable.radio_true);
				img1.setBackgroundResource(R.drawable.radio_false);
				sex = "2";
			}
		});
		act_sr_fangdongjiamengsure = (Button)findViewById(R.id.act_sr_fangdongjiamengsure);
		act_sr_fangdongjiamengsure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final HttpRequest request = new HttpRequest();
				// The network check comes first, so field errors only appear when a connection is
				// available.
				if (request.isNetworkAvailable(getApplicationContext())) {
					// Fields are checked in order: name, empty phone, phone format through
					// CheckTel, then description. Only the first failure shows a toast. For
					// example, an empty name with a bad phone only shows the name prompt, and
					// httpPost runs only when every check passes.
					if(act_sr_fangdongjiamengname.getText().toString().isEmpty()){
						Toast.makeText(getApplicationContext(),
								"请填写姓名", Toast.LENGTH_SHORT).show();
					}else if(act_sr_fangdongjiamengphone.getText().toString().isEmpty()){
						Toast.makeText(getApplicationContext(),
								"请填写手机号", Toast.LENGTH_SHORT).show();
					}else if(!new CheckTel().telCheck(act_sr_fangdongjiamengphone.getText().toString())){
						Toast.makeText(getApplicationContext(),
								"手机号格式不正确", Toast.LENGTH_SHORT).show();
					}else if(act_fangdongjiamengmiaoshu.getText().toString().isEmpty()){
						Toast.makeText(getApplicationContext(),
								"请输入房源信息", Toast.LENGTH_SHORT).show();
					}else{
						httpPost();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"无网络", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void httpPost(){
		// The EditText values are read here on the UI thread, so the worker thread only sees the
		// finished map.
		prarm = new HashMap<>();
		prarm.put("CustName",act_sr_fangdongjiamengname.getText().toString());
		prarm.put("Sex",sex.toString());
		prarm.put("Mobile",act_sr_fangdongjiamengphone.getText().toString());
		prarm.put("Remark",act_fangdongjiamengmiaoshu.getText().toString());
		new Thread() {
			@Override
			public void run() {
				try {

					UrlUtil util = new UrlUtil();
					String url = util.commitLandlordJoinUrl();

					HttpRequest request = new HttpRequest(url);

					String string = request.postHttpRequest(prarm);

					Gson gson = new Gson();
					ResultModel model = gson.fromJson(string,
							ResultModel.class);

					// Only ErrorCode "00" is treated as success; any other code is sent as message
					// 9.
					if (model.getErrorCode().equals("00")){

						String ErrorCode = model.getErrorCode();
						String ErrMsg = model.getErrorMsg();

						Bundle bundle = new Bundle();
						bundle.putString("ErrorCode", ErrorCode);
						bundle.putString("ErrMsg", ErrMsg);

						Message message = new Message();
						message.what = 1;
						message.setData(bundle);
						handler.sendMessage(message);
					}else{
						Message message = new Message();
						message.what = 9;
						message.obj = model.getErrorMsg();
						handler.sendMessage(message);
					}

				} catch (Exception e) {
					// Any exception while building the URL, posting or parsing is logged and
					// reported as what 0, which shows the network-error toast.
					Log.e("异常类型", String.valueOf(e.getMessage()));
					Message m = new Message();
					m.what = 0;
					handler.sendMessage(m);
				}
				super.run();
			}
		}.start();
	}
}
