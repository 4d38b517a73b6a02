/*
 * Runs the phone registration screen. On each start, if the network is up, it fetches an image
 * captcha, keeps its GUID and shows the decoded picture. Sending an SMS code posts the phone
 * number, that GUID and the typed image code; a reply containing "短信" disables the send button and
 * starts a 60-second countdown. Registering posts the phone, password and SMS code. On success it
 * stores the returned key as "cookies", fetches the unread-message count, stores it as "msgNum"
 * and opens MainActivity. Every network call runs on its own thread and reports back through
 * handler codes, so all view and preference changes happen on the UI thread.
 */
package com.pelmetor.yueru.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.SafeCodeModel;
import com.pelmetor.yueru.util.BitMapUtil;
import com.pelmetor.yueru.util.CheckTel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.OneKeyClearEditText;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.HashMap;
import java.util.Map;

public class Activity_ZhuCe extends Activity {
	private OneKeyClearEditText act_zhuce_phone, act_zhuce_safecode, act_zhuce_yanzhengma, act_zhuce_mima,
			act_zhuce_mima1;
	private Button act_zhuce_next;
	private ImageView act_zhuce_imgsafe, act_zhuceback;
	private TextView act_zhuce_sendphone, act_zhuce_xieyi;
	private BitMapUtil bitMapUtil = new BitMapUtil();
	/**
	 * Each request method assigns a new map just before starting its thread. The image-code and
	 * registration threads read this field, not a copy.
	 */
	private Map<String, String> prarm;
	/**
	 * Set by the captcha thread only when its reply has error code "00", and read by yanzhengma on
	 * the UI thread. It stays null until the first successful captcha reply, so an SMS request
	 * sent before then carries a null "Guid".
	 */
	private String GUID;
	/**
	 * Seconds left before another SMS send. Only timeLast changes it: it restarts at 60 and counts down.
	 */
	private int fulltime = 60;// 倒计时秒数
	/**
	 * Opens the "loginCookies" file in onCreate, before any click or handler message can use it.
	 * Handler cases 2 and 3 write the "cookies" and "msgNum" keys here.
	 */
	SharedPreferences mSharedPreferences;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
		setContentView(R.layout.activity_zhuce);
		// 将当前实例添加到AppThreadLogin集合中
		AppThreadLogin app = (AppThreadLogin) getApplication();
		app.addActivity(this);
		initView();
		mSharedPreferences = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
	}

	// 初始化布局控件
	private void initView() {
		act_zhuce_phone = (OneKeyClearEditText) findViewById(R.id.act_zhuce_phone);
		act_zhuce_safecode = (OneKeyClearEditText) findViewById(R.id.act_zhuce_safecode);
		act_zhuce_yanzhengma = (OneKeyClearEditText) findViewById(R.id.act_zhuce_yanzhengma);
		act_zhuce_mima = (OneKeyClearEditText) findViewById(R.id.act_zhuce_mima);
		act_zhuce_mima1 = (OneKeyClearEditText) findViewById(R.id.act_zhuce_mima1);
		act_zhuce_imgsafe = (ImageView) findViewById(R.id.act_zhuce_imgsafe);
		act_zhuce_imgsafe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the picture fetches a new captcha, which replaces both the image and
				// GUID.
				httpPost();
			}
		});
		act_zhuceback = (ImageView) findViewById(R.id.act_zhuceback);
		act_zhuceback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		act_zhuce_next = (Button) findViewById(R.id.act_zhuce_next);
		act_zhuce_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 判断输入的手机号格式是否正确
				if (act_zhuce_phone.getText().toString().isEmpty()) {
					Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
				} else if (!new CheckTel().telCheck(act_zhuce_phone.getText().toString())) {
					Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
				} else {
					if (act_zhuce_yanzhengma.getText().toString().isEmpty()) {
						Toast.makeText(getApplicationContext(), "手机验证码不能为空", Toast.LENGTH_SHORT).show();
					} else if (act_zhuce_mima.getText().toString().isEmpty()||act_zhuce_mima1.getText().toString().isEmpty()) {
						Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
					} else {
						// Compares the untrimmed texts, while regist sends the trimmed password.
						if(!act_zhuce_mima.getText().toString().equals(act_zhuce_mima1.getText().toString())){
							Toast.makeText(getApplicationContext(), "两次输入密码不一致请检查", Toast.LENGTH_SHORT).show();
						}else{
							regist();
						}
					}
				}
			}
		});
		// 注册协议
		act_zhuce_xieyi = (TextView) findViewById(R.id.act_zhuce_xieyi);
		act_zhuce_xieyi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Activity_ZhuCe_XieYi.class);
				startActivity(intent);
			}
		});
		// 发送验证码按钮
		act_zhuce_sendphone = (TextView) findViewById(R.id.act_zhuce_sendphone);
		act_zhuce_sendphone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the phone number is validated before sending. The image code goes to the
				// server as typed, even when it is empty.
				if (act_zhuce_phone.getText().toString().isEmpty()) {
					Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
				} else {
					if (new CheckTel().telCheck(act_zhuce_phone.getText().toString())) {
						yanzhengma();
					} else {
						Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	protected void onStart() {
		// 判断是否联网
		if (HttpRequest.isNetworkAvailable(this)) {
			httpPost();
		}
		super.onStart();
	}

	// 获取图片验证码
	private void httpPost() {
		prarm = new HashMap<>();
		new Thread() {
			public void run() {
				try {
					UrlUtil urlUT = new UrlUtil();
					String urlCode = urlUT.getImageCodeUrl();
					HttpRequest hr = new HttpRequest(urlCode);

					String request = hr.postHttpRequest(prarm);
					Gson gson = new Gson();
					ResultModel rm = gson.fromJson(request, ResultModel.class);
					// "00" is the success code, as in regist and getMsgNum. The rows object goes
					// back to JSON and is then parsed again as a SafeCodeModel.
					if (rm.getErrorCode().equals("00")) {

						Object rows = rm.getRows();
						SafeCodeModel scm = GsonUtils.GsonToBean(gson.toJson(rows), SafeCodeModel.class);

						// GUID is assigned before the message is sent, so it is already set by the
						// time case 1 shows the image.
						GUID = scm.getGUID();
						Bundle data = new Bundle();
						data.putSerializable("safeCodeModel", scm);
						Message msg = new Message();
						msg.setData(data);
						msg.what = 1;
						handler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = 9;
						msg.obj = rm.getErrorMsg();
						handler.sendMessage(msg);
					}

				} catch (Exception e) {
					Log.e("异常类型", String.valueOf(e.getMessage()));
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
				}
				super.run();
			}
		}.start();
	}

	// 发送验证码
	private void yanzhengma() {
		prarm = new HashMap<>();
		prarm.put("tel", act_zhuce_phone.getText().toString().trim());
		prarm.put("Guid", GUID);
		prarm.put("SafyCode", act_zhuce_safecode.getText().toString().trim());
		prarm.put("tip", "SMSRegister");// 注册为SMSRegister
		// The thread posts this local reference, so the map built here is sent even if httpPost or
		// regist assigns the field again before the post.
		final Map<String, String> smsPrarm = prarm;

		new Thread() {
			public void run() {
				try {
					UrlUtil urlUT = new UrlUtil();
					String yzmurl = urlUT.getPhoneCodeUrl();
					HttpRequest yanzhengmahr = new HttpRequest(yzmurl);
					String yzmreq = yanzhengmahr.postHttpRequest(smsPrarm);
					// Success is decided only by whether the raw reply text contains "短信"; the
					// reply is not parsed. Any other reply goes to case 5 as raw text.
					if (yzmreq.contains("短信")) {
						Message msg = new Message();
						msg.what = 4;
						msg.obj = "发送短信成功";
						handler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = 5;
						msg.obj = yzmreq;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					Log.e("异常类型", String.valueOf(e.getMessage()));
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
				}
				super.run();
			}
		}.start();
	}

	// 注册提交信息
	private void regist() {
		prarm = new HashMap<>();
		prarm.put("tel", act_zhuce_phone.getText().toString().trim());
		prarm.put("password", act_zhuce_mima.getText().toString().trim());
		prarm.put("code", act_zhuce_yanzhengma.getText().toString().trim());
		new Thread() {
			public void run() {
				try {
					UrlUtil urlUT = new UrlUtil();
					String registurl = urlUT.registerUrl();
					HttpRequest registhr = new HttpRequest(registurl);
					String requ = registhr.postHttpRequest(prarm);
					new LogUtil("", "", Log.DEBUG);
					Gson gson = new Gson();
					ResultModel result = gson.fromJson(requ, ResultModel.class);
					String mess = result.getErrorMsg();
					String code = result.getErrorCode();
					if (code.equals("00")) {
						// The toString of objectData becomes the stored "cookies" value and is
						// later sent as LoginKey.
						String cookies = result.getObjectData().toString();
						Bundle data = new Bundle();
						data.putString("mess", mess);
						data.putString("code", code);
						data.putString("cookies", cookies);
						Message msg = new Message();
						msg.what = 2;
						msg.setData(data);
						handler.sendMessage(msg);
					} else {
						Bundle data = new Bundle();
						data.putString("mess", mess);
						data.putString("code", code);
						Message msg = new Message();
						msg.what = 6;
						msg.setData(data);
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					Log.e("异常类型", String.valueOf(e.getMessage()));
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
				}
				super.run();
			}
		}.start();
	}

	// 获取未读消息数量
	private void getMsgNum(final String loginkey) {
		new Thread() {
			public void run() {
				try {
					// A local map, unlike the shared field, so other requests cannot change what
					// this thread posts.
					Map<String, String> prarm = new HashMap<>();
					prarm.put("IsRead", "false");
					prarm.put("LoginKey", loginkey);
					UrlUtil url = new UrlUtil();
					String urlmsg = url.readMyMessageNumUrl();
					HttpRequest httpRequest = new HttpRequest(urlmsg);
					String re = httpRequest.postHttpRequest(prarm);
					Gson gson = new Gson();
					ResultModel result = gson.fromJson(re, ResultModel.class);
					if (result.getErrorCode().equals("00")) {
						int total = result.getTotal();
						Bundle data = new Bundle();
						data.putInt("total", total);
						Message msg1 = new Message();
						msg1.what = 3;
						msg1.setData(data);
						handler.sendMessage(msg1);
					} else {
						Message msg = new Message();
						msg.what = 9;
						msg.obj = result.getErrorMsg();
						handler.sendMessage(msg);
						// Both failure paths still send an empty code 3. Its bundle has no
						// "total", so getInt returns 0, msgNum is stored as 0 and MainActivity
						// still opens.
						handler.sendEmptyMessage(3);
					}
				} catch (Exception e) {
					Log.e("异常类型", String.valueOf(e.getMessage()));
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
					handler.sendEmptyMessage(3);
				}
				super.run();
			}
		}.start();
	}

	// 系统倒计时
	private void timeLast() {
		// Resetting to 60 gives 60 ticks. Each tick sleeps one second, decrements the count and
		// posts the new value, for example 59, 58, and so on down to 0, which case 7 turns into
		// "重新发送". An interrupted sleep skips that tick's decrement and the loop keeps going.
		fulltime = 60;
		new Thread() {
			public void run() {
				while (fulltime > 0) {
					try {
						sleep(1000);
						fulltime--;
						new LogUtil("系统倒计时====", fulltime + "", Log.DEBUG);
						Message me = new Message();
						me.obj = fulltime;
						me.what = 7;
						handler.sendMessage(me);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				super.run();
			}
		}.start();
	}

	/**
	 * Built while the activity is constructed on the main thread, so handleMessage runs there. The
	 * codes are: 0 network error, 1 captcha image, 2 registered, 3 unread count, 4 SMS sent, 5 SMS
	 * refused, 6 registration refused, 7 countdown tick, 9 server error text.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Toast.makeText(Activity_ZhuCe.this, "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Bundle data1 = msg.getData();
				SafeCodeModel scm = (SafeCodeModel) data1.getSerializable("safeCodeModel");
				Log.i("注册返回数据===", scm.getImgBase64().substring(21));
				// The first 21 characters of the string are skipped before the base64 is decoded
				// into the bitmap.
				act_zhuce_imgsafe.setImageBitmap(bitMapUtil.base64ToBitmap(scm.getImgBase64().substring(21)));
				break;
			case 2:
				SharedPreferences.Editor editor = mSharedPreferences.edit();
				editor.putString("cookies", msg.getData().getString("cookies"));
				// commit writes synchronously, so the key is saved before the unread-count request
				// that uses the same value starts.
				editor.commit();
				// 获取未读消息数量
				getMsgNum(msg.getData().getString("cookies"));
				break;
			case 3:
				SharedPreferences.Editor editor1 = mSharedPreferences.edit();
				// The value is 0 when code 3 arrives without data from a failed count request.
				editor1.putInt("msgNum", msg.getData().getInt("total"));
				editor1.commit();
				// 跳转到首页
				Intent intent = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(intent);
				break;
			case 4:
				// A reply to a second send tapped before the first reply starts no second countdown.
				if (act_zhuce_sendphone.isEnabled()) {
					act_zhuce_sendphone.setEnabled(false);
					timeLast();
				}
				break;
			case 5:
				// Drops the first and last character, e.g. "abc" with its quotes becomes abc.
				// Replies shorter than two characters are shown as is.
				String smsReply = msg.obj.toString();
				Toast.makeText(getApplicationContext(), smsReply.length() >= 2 ? smsReply.substring(1, smsReply.length() - 1) : smsReply,
						Toast.LENGTH_SHORT).show();
				break;
			case 6:
				httpPost();
				Toast.makeText(getApplicationContext(), msg.getData().getString("mess"), Toast.LENGTH_SHORT).show();
				break;
			case 7:
				// obj holds the boxed countdown value, so its text is compared with "0".
				if (!msg.obj.toString().equals("0")) {
					act_zhuce_sendphone.setText(msg.obj.toString() + "秒后重新发送");
				} else {
					act_zhuce_sendphone.setText("重新发送");
					act_zhuce_sendphone.setEnabled(true);
					// The send listener set up first stays, so a resend runs its checks again.
				}
				break;
			case 9:
				Toast.makeText(Activity_ZhuCe.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

}
