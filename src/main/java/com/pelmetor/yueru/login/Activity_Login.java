/*
 * Runs the login screen for phone-and-password login and for QQ or WeChat login. Each network call
 * runs on its own new Thread and reports back to the main thread by posting a Message with a
 * numeric code to handler. The handler writes results into the "loginCookies" preferences and
 * starts follow-up requests. A successful login stores the login key, fetches the unread message
 * count, and finishes the activity when that count arrives; QQ and WeChat logins also fetch
 * customer info. If the server has no account bound to the platform identity, the handler opens
 * Activity_BangDingShouJiHao and passes it openid, unionid and logintype.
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
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.KeHuInfoModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.util.CheckTel;
import com.pelmetor.yueru.util.GetMsgCount;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.OneKeyClearEditText;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录
 */
public class Activity_Login extends Activity implements View.OnClickListener{

	/**
	 * Holds the error code of the most recent password-login reply; it is set in handler case 1.
	 */
	private String ErrorCode = null;
	@SuppressWarnings("unused")
	private ImageView act_login_weibologin;// 微博登录
	/* qq登录 */
	private ImageView act_login_qqlogin;
	private ImageView act_login_weixinlogin;
	private ImageView act_loginback;
	@SuppressWarnings("unused")
	private int msgNum;
	private GetMsgCount getMsgCount;
	/**
	 * Opened in onCreate on the "loginCookies" file. The platform callbacks and the handler write
	 * cookies, phone, touxiang, nicheng and msgNum into it.
	 */
	SharedPreferences mSharedPreferences;

	/** 第三方login开始 */
	private UMShareAPI mShareAPI = null;
	private String json;
	/**
	 * Set in onClick just before getPlatformInfo is called, so it names the platform of the latest
	 * third-party attempt.
	 */
	private SHARE_MEDIA platform = null;
	private String openid ;// 申请三方登录返回的openid

	/**
	 * For WeChat this comes from the "unionid" key, for QQ from the "uid" key. The handler
	 * forwards it to the phone-binding screen.
	 */
	private String unionid;
	@SuppressWarnings("unused")
	private String actName;
	private TextView act_login_zuce, act_login_wangjimima,
			act_login_mianmimadenglu;
	// 登录按钮和帐号密码
	private Button act_login_login;
	private OneKeyClearEditText act_login_zhanghao, act_login_mima;
	/**
	 * Reassigned by each httpPost worker thread; it holds the tel and password of the latest
	 * attempt.
	 */
	private Map<String, String> prarm;
	private String headimg;
	private String sex;
	private String nickname;
	private String address;
	/**
	 * Set to 2 for QQ and 5 for WeChat in onClick before the platform request starts. It is sent
	 * to the server as LoginType and to the binding screen as typecode.
	 */
	private int logintype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
		setContentView(R.layout.activity_login);
		// Registers this activity with the application object through addActivity.
		AppThreadLogin app = (AppThreadLogin) getApplication();
		app.addActivity(this);

		// Must be set before any QQ or WeChat click, because onClick and onActivityResult both
		// call it.
		mShareAPI = UMShareAPI.get(this);
		initView();
		mSharedPreferences = getSharedPreferences("loginCookies",
				Context.MODE_PRIVATE);
		Intent intent = getIntent();
		actName = intent.getStringExtra("actName");

	}

	private void initView() {
		act_login_login = (Button) findViewById(R.id.act_login_login);
		act_login_zhanghao = (OneKeyClearEditText) findViewById(R.id.act_login_zhanghao);
		act_login_mima = (OneKeyClearEditText) findViewById(R.id.act_login_mima);
		act_login_wangjimima = (TextView) findViewById(R.id.act_login_wangjimima);
		// 忘记密码
		act_login_wangjimima.setOnClickListener(this);
		act_login_mianmimadenglu = (TextView) findViewById(R.id.act_login_mianmimadenglu);
		// 免密码登录
		act_login_mianmimadenglu.setOnClickListener(this);
		act_login_zuce = (TextView) findViewById(R.id.act_login_zuce);
		// 注册
		act_login_zuce.setOnClickListener(this);
		act_login_qqlogin = (ImageView) findViewById(R.id.act_login_qqlogin);
		act_login_weixinlogin = (ImageView) findViewById(R.id.act_login_weixinlogin);

		// 返回
		act_loginback = (ImageView) findViewById(R.id.act_loginback);
		act_loginback.setOnClickListener(this);

		// Network availability is checked only once, here. With no network at creation, the login,
		// WeChat and QQ controls get no listener and stay inert. Back, forgot password,
		// password-free login and register are always wired.
		HttpRequest httpRequest = new HttpRequest();
		// 判断是否连接网络，确定按钮状态
		if (httpRequest.isNetworkAvailable(this)) {
			act_login_login.setOnClickListener(this);
			act_login_weixinlogin.setOnClickListener(this);
			act_login_qqlogin.setOnClickListener(this);
		}
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_loginback:
			finish();
			break;
		case R.id.act_login_login:
			// Checks run in order: empty phone, then phone format via CheckTel, then empty
			// password. Each failure shows its own toast. httpPost runs only when all three checks
			// pass; for example, an empty phone field stops at the first toast and never reads the
			// password.
			if (act_login_zhanghao.getText().toString().isEmpty()) {
				Toast.makeText(getApplicationContext(), "手机号不能为空",
						Toast.LENGTH_SHORT).show();
			} else if (!new CheckTel().telCheck(act_login_zhanghao.getText()
					.toString())) {
				Toast.makeText(getApplicationContext(), "手机号格式不正确",
						Toast.LENGTH_SHORT).show();
			} else {
				if (act_login_mima.getText().toString().isEmpty()) {
					Toast.makeText(getApplicationContext(), "密码不能为空",
							Toast.LENGTH_SHORT).show();
				} else {
					httpPost();
				}
			}
			break;
		// 忘记密码
		case R.id.act_login_wangjimima:
			Intent intent = new Intent(getApplicationContext(),
					Activity_WangJiMiMa.class);
			startActivity(intent);
			break;
		case R.id.act_login_mianmimadenglu:
			// 免密码登录
			Intent intent2 = new Intent(getApplicationContext(),
					Activity_MianMiLogin.class);
			startActivity(intent2);
			break;
		case R.id.act_login_zuce:
			Intent intent1 = new Intent(getApplicationContext(),
					Activity_ZhuCe.class);
			startActivity(intent1);
			break;
		case R.id.act_login_qqlogin:
			// 登录类型：QQ
			logintype = 2;
			platform = SHARE_MEDIA.QQ;
			mShareAPI.getPlatformInfo(this, platform, qqumAuthListener);
			break;
		case R.id.act_login_weixinlogin:
			// 登录类型：微信
			logintype = 5;
			platform = SHARE_MEDIA.WEIXIN;
			mShareAPI.getPlatformInfo(this, platform, weixinumAuthListener);
			break;
		default:
			break;
		}
	}

	// 微信申请登陆回调
	private UMAuthListener weixinumAuthListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA shareMedia) {

		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action,
				Map<String, String> data) {
			// Logs every returned key with its value, but replaces the access_token value with
			// asterisks so the token is never written to the log.
			for (String key : data.keySet()) {
				// 不输出令牌
				String value = "access_token".equals(key) ? "***" : data.get(key);
				Log.i("微信三方登录信息==",
						"xxxxxx key = " + key + "    value= " + value);
			}
			if (data != null) {
				openid = data.get("openid");
				unionid = data.get("unionid");
				headimg = data.get("profile_image_url");
				nickname = data.get("screen_name");
				// Joined by Java string concatenation, so a missing province or city shows up as
				// the text null inside the address.
				address = data.get("province") + data.get("city");
				sex = data.get("gender");

				/* 取值 */
				SharedPreferences.Editor editor = mSharedPreferences.edit();
				// Avatar and nickname are saved before the server request, so they stay in
				// preferences even if that request fails.
				editor.putString("touxiang", headimg);
				editor.putString("nicheng", data.get("screen_name"));
				editor.commit();

				/* 请求接口 */
				getSanFang1(data.get("openid"), data.get("unionid"), nickname,
						headimg, address, sex);

			}
		}

		@Override
		public void onError(SHARE_MEDIA shareMedia, int action, Throwable throwable) {
			// Shows a toast with the throwable's message and also logs it at debug level.
			Toast.makeText(getApplicationContext(),
					"登录失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
			new LogUtil("微信返回错误码===",
					throwable.getMessage(), Log.DEBUG);
		}

		@Override
		public void onCancel(SHARE_MEDIA shareMedia, int action) {
			Toast.makeText(getApplicationContext(), "登录取消",
					Toast.LENGTH_SHORT).show();
		}
	};

	// QQ登陆回调
	private UMAuthListener qqumAuthListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA shareMedia) {

		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action,
				Map<String, String> data) {
			// As in the WeChat callback, the access token value is masked before logging.
			for (String key : data.keySet()) {
				// 不输出令牌
				String value = "access_token".equals(key) ? "***" : data.get(key);
				Log.i("qq错误", "xxxxxx key = " + key + "    value= "
						+ value);
			}
			if (data != null) {
				new LogUtil("三方登录的信息====", data.keySet().toString(), Log.DEBUG);

				openid = data.get("openid");
				unionid = data.get("uid");
				headimg = data.get("profile_image_url");
				// Nickname, address and gender stay local and are not stored in fields. The call
				// below passes the avatar before the name, which matches getSanFang's parameter
				// order of headImg then nickName.
				String qqname = data.get("screen_name");
				String qqads = data.get("province") + data.get("city");
				String qqsex = data.get("gender");

				new LogUtil("三方登录头像的信息====", headimg, Log.DEBUG);
				/* 取值 */
				SharedPreferences.Editor editor = mSharedPreferences.edit();
				editor.putString("touxiang", headimg);
				editor.putString("nicheng", data.get("screen_name"));
				editor.commit();
				/* 请求接口 */
				getSanFang(openid, openid, headimg, qqname, qqads, qqsex);
			}
		}

		@Override
		public void onError(SHARE_MEDIA shareMedia, int action, Throwable throwable) {
			Toast.makeText(getApplicationContext(),
					"登录失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA shareMedia, int action) {
			Toast.makeText(getApplicationContext(), "登录取消",
					Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Created on the main thread during construction, so handleMessage runs there. Codes: 0 means
	 * an exception occurred; 1 is a password login success; 2 and 4 are WeChat replies; 3 is the
	 * unread count; 5 and 6 are QQ replies; 7 is customer info; 9 carries a server error message
	 * in msg.obj.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 手机号，密码登录返回
			case 1:
				// Stores the login key and the phone number typed in the field, then requests the
				// unread count. That reply, case 3, finishes the activity.
				ResultModel resultModel = (ResultModel) msg.getData()
						.getSerializable("resultModel");
				ErrorCode = resultModel.getErrorCode();
				if (ErrorCode.equals("00")) {
					SharedPreferences.Editor editor = mSharedPreferences.edit();
					editor.putString("cookies",
							msg.getData().getString("cookies"));
					editor.putString("phone", act_login_zhanghao.getText()
							.toString());
					editor.commit();
					getMsgNum(msg.getData().getString("cookies"));
				} else {
					Toast.makeText(getApplicationContext(), "密码或帐号错误",
							Toast.LENGTH_SHORT).show();
				}
				break;
			// 微信申请登陆
			case 2:
				// Sent by getSanFang1 only when the error code is "00" and objectData is present.
				// A true flag means the account is logged in: the login key is stored and customer
				// info and unread count are fetched on two separate threads. A false flag leads to
				// the binding screen.
				boolean flag = msg.getData().getBoolean("flag");
				if (flag) {
					SharedPreferences.Editor editor = mSharedPreferences.edit();
					editor.putString("cookies",
							msg.getData().getString("cookies"));
					editor.commit();
					getKeHuXinXi(msg.getData().getString("cookies"));
					getMsgNum(msg.getData().getString("cookies"));
				} else {
					// For messages from getSanFang1 this code is the reply's error code, which is
					// "00" on this path.
					String code = msg.getData().getString("code");
					if (code.equals("00")) {
						Intent intent = new Intent(Activity_Login.this,
								Activity_BangDingShouJiHao.class);
						intent.putExtra("openid", openid);
						intent.putExtra("unionid", unionid);
						intent.putExtra("typecode", logintype);
						startActivity(intent);
					} else {
						Toast.makeText(getApplicationContext(), "三方登陆失败",
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			// 未读消息数量返回
			case 3:
				// Ends every successful login path: the unread total is saved as msgNum and the
				// screen closes.
				SharedPreferences.Editor editor1 = mSharedPreferences.edit();
				int total = msg.getData().getInt("total");
				editor1.putInt("msgNum", total);
				editor1.commit();
				finish();
				break;
			// 微信申请登陆回调
			case 4:
				// WeChat reply with error code "00" but no objectData; the user is sent to bind a
				// phone number.
				String code4 = msg.getData().getString("code");
				if (code4.equals("00")) {
					Intent intent = new Intent(Activity_Login.this,
							Activity_BangDingShouJiHao.class);
					intent.putExtra("openid", openid);
					intent.putExtra("typecode", logintype);
					intent.putExtra("unionid", unionid);
					startActivity(intent);
				} else {
					Toast.makeText(getApplicationContext(), "三方登陆失败",
							Toast.LENGTH_SHORT).show();
				}
				break;
			// QQ申请登陆回调
			case 5:
				// QQ reply with a true flag. It follows the same steps as the logged-in branch of
				// case 2, but without checking a flag here.
				SharedPreferences.Editor Editor = mSharedPreferences.edit();
				Editor.putString("cookies", msg.getData().getString("cookies"));
				Editor.commit();
				getKeHuXinXi(msg.getData().getString("cookies"));
				getMsgNum(msg.getData().getString("cookies"));
				break;
			// QQ申请登陆回调
			case 6:
				// QQ reply with a false flag, meaning the QQ identity is not yet bound; opens the
				// binding screen.
				String code6 = msg.getData().getString("code");
				if (code6.equals("00")) {
					Intent intent = new Intent(Activity_Login.this,
							Activity_BangDingShouJiHao.class);
					intent.putExtra("openid", openid);
					intent.putExtra("unionid", unionid);
					intent.putExtra("typecode", logintype);
					startActivity(intent);
				} else {
					Toast.makeText(getApplicationContext(), "三方登陆失败",
							Toast.LENGTH_SHORT).show();
				}
				break;
			// 客户信息返回
			case 7:
				// Only the phone entry of the bundle is stored. When the server returned no
				// mobile, getKeHuXinXi has already put the placeholder text "phone" in its place.
				SharedPreferences.Editor Editor1 = mSharedPreferences.edit();
				Editor1.putString("phone", msg.getData().getString("phone"));
				Editor1.commit();
				break;
			// 错误返回
			case 9:
				// msg.obj is the server's errorMsg, shown as the toast text.
				String errormsg = msg.obj.toString();
				Toast.makeText(Activity_Login.this, errormsg,
						Toast.LENGTH_SHORT).show();
				break;
			// 网络连接异常
			case 0:
				// After the toast, control falls through to default, which only breaks.
				Toast.makeText(Activity_Login.this, "网络连接异常，请稍候再试",
						Toast.LENGTH_SHORT).show();
			default:
				break;
			}
		}

	};

	// 手机号，密码登录
	private void httpPost() {
		// Each valid tap starts a new thread, so repeated taps send repeated requests.
		new Thread() {
			public void run() {
				try {
					UrlUtil util = new UrlUtil();
					String url = util.pwdLoginUrl();

					HttpRequest httpRequest = new HttpRequest(url);
					prarm = new HashMap<String, String>();
					prarm.put("tel", act_login_zhanghao.getText().toString());
					prarm.put("password", act_login_mima.getText().toString());
					// postHttpRequest returns the response body, which Gson maps onto ResultModel.
					String request = httpRequest.postHttpRequest(prarm);

					Gson gson = new Gson();
					ResultModel resultModel = gson.fromJson(request,
							ResultModel.class);
					// "00" marks success. objectData carries the login key, and String.valueOf
					// turns it into the cookie string.
					if (resultModel.getErrorCode().equals("00")) {
						Object cookies = resultModel.getObjectData();
						Bundle bundle = new Bundle();
						bundle.putString("cookies", String.valueOf(cookies));
						bundle.putSerializable("resultModel", resultModel);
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
					Log.e("异常类型", String.valueOf(e.getMessage()));
					Message message = new Message();
					message.what = 0;
					handler.sendMessage(message);
				}
				// No Runnable was given to this Thread, so super.run() does nothing.
				super.run();
			}
		}.start();
	}

	/**
	 * QQ第三方登录接口
	 */
	private void getSanFang(final String openid, final String unionid,
			final String headImg, final String nickName, final String qqads,
			final String qqsex) {
		new Thread() {
			public void run() {
				try {
					Gson gson = new Gson();
					Map<String, String> prarm = new HashMap<String, String>();
					// logintype is read from the field at the time this thread runs, not passed
					// in.
					prarm.put("LoginType", String.valueOf(logintype));
					prarm.put("OpenID", openid);
					prarm.put("UnionID", openid);
					prarm.put("NickName", nickName);
					prarm.put("HeadImg", headImg);
					prarm.put("Address", qqads);
					prarm.put("Sex", qqsex);

					UrlUtil util = new UrlUtil();
					String sanFangLoginUrl = util.getSanFangLoginUrl();
					HttpRequest httpRequest = new HttpRequest(sanFangLoginUrl);
					String request = httpRequest.postHttpRequest(prarm);
					ResultModel resultModel = gson.fromJson(request,
							ResultModel.class);
					// On "00" the branch depends on the flag. True means a login key is present in
					// objectData and goes to case 5; false goes to case 6, which opens the binding
					// screen.
					if (resultModel.getErrorCode().equals("00")) {
						String code = resultModel.getErrorCode();
						boolean flag = resultModel.isFlag();
						if (flag) {
							Object obj = resultModel.getObjectData();
							String cookies = obj.toString();
							Bundle bundle = new Bundle();
							bundle.putString("code", code);
							bundle.putBoolean("flag", flag);
							bundle.putString("cookies", cookies);
							Message message = new Message();
							message.what = 5;
							message.setData(bundle);
							handler.sendMessage(message);
						} else {
							Bundle bundle = new Bundle();
							bundle.putString("code", code);
							bundle.putBoolean("flag", flag);
							bundle.putString("unionid", unionid);
							Message message = new Message();
							message.what = 6;
							message.setData(bundle);
							handler.sendMessage(message);
						}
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
	 * 微信的申请登陆接口
	 */
	private void getSanFang1(final String openid, final String unionid,
			final String nickname, final String headimg, final String address,
			final String sex) {
		new Thread() {
			public void run() {
				try {
					Gson gson = new Gson();
					Map<String, String> prarm = new HashMap<String, String>();
					prarm.put("LoginType", String.valueOf(logintype));
					prarm.put("OpenID", openid);
					prarm.put("UnionID", unionid);
					prarm.put("NickName", nickname);
					prarm.put("HeadImg", headimg);
					prarm.put("Address", address);
					prarm.put("Sex", sex);

					UrlUtil util = new UrlUtil();
					String sanFangLoginUrl = util.getSanFangLoginUrl();
					HttpRequest httpRequest = new HttpRequest(sanFangLoginUrl);
					String request = httpRequest.postHttpRequest(prarm);

					// Writes the raw server reply to the debug log before it is parsed.
					new LogUtil("微信申请三方绑定===", request, Log.DEBUG);

					ResultModel resultModel = gson.fromJson(request,
							ResultModel.class);
					if (resultModel.getErrorCode().equals("00")) {
						String code = resultModel.getErrorCode();
						boolean flag = resultModel.isFlag();

						// Unlike the QQ path, the branch depends on whether objectData is present,
						// and the flag is passed on for case 2 to decide. Present with flag true
						// means logged in; present with flag false means binding; absent goes to
						// case 4, which also means binding.
						if (resultModel.getObjectData() != null) {
							Object obj = resultModel.getObjectData();
							String cookies = obj.toString();
							Bundle bundle = new Bundle();
							bundle.putString("code", code);
							bundle.putBoolean("flag", flag);
							bundle.putString("cookies", cookies);
							bundle.putSerializable("unionid", unionid);
							bundle.putString("request", request);
							Message message = new Message();
							message.what = 2;
							message.setData(bundle);
							handler.sendMessage(message);
						} else {
							Bundle bundle = new Bundle();
							bundle.putString("code", code);
							bundle.putBoolean("flag", flag);
							bundle.putString("unionid", unionid);
							Message message = new Message();
							message.what = 4;
							message.setData(bundle);
							handler.sendMessage(message);
						}
					} else {
						Message message = new Message();
						message.obj = resultModel.getErrorMsg();
						message.what = 9;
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("kakaoxx", "requestCode=" + requestCode);
		super.onActivityResult(requestCode, resultCode, data);
		// Passes platform activity results to UMShareAPI. Without this, the QQ and WeChat auth
		// listeners would not get their callbacks.
		mShareAPI.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 获取未读消息的数量
	 */
	private void getMsgNum(final String loginkey) {
		new Thread() {
			public void run() {
				try {
					Map<String, String> prarm = new HashMap<String, String>();
					// IsRead set to "false" requests the count of unread messages; LoginKey is the
					// stored cookie string.
					prarm.put("IsRead", "false");
					prarm.put("LoginKey", loginkey);
					UrlUtil urlUtil = new UrlUtil();
					String url = urlUtil.readMyMessageNumUrl();
					HttpRequest httpRequest = new HttpRequest(url);
					String request = httpRequest.postHttpRequest(prarm);
					Gson gson = new Gson();
					ResultModel model = gson.fromJson(request, ResultModel.class);
					if (model.getErrorCode().equals("00")) {
						// getTotal supplies the count that case 3 saves and then finishes the
						// activity on.
						int total = model.getTotal();
						Bundle bundle = new Bundle();
						bundle.putInt("total", total);
						Message message = new Message();
						message.what = 3;
						message.setData(bundle);
						handler.sendMessage(message);
					} else {
						Message message = new Message();
						message.what = 9;
						message.obj = model.getErrorMsg();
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
	 * 获取客户信息
	 */
	private void getKeHuXinXi(final String cookies) {
		new Thread() {
			public void run() {
				try {
					Map<String, String> prarm = new HashMap<String, String>();
					prarm.put("LoginKey", cookies);
					UrlUtil util = new UrlUtil();
					String keHuXinXiUrl = util.getKeHuXinXiUrl();
					HttpRequest httpRequest = new HttpRequest(keHuXinXiUrl);
					String request = httpRequest.postHttpRequest(prarm);
					new LogUtil("客户信息====", request, Log.DEBUG);
					Gson gson = new Gson();
					ResultModel resultModel = gson.fromJson(request,
							ResultModel.class);
					if (resultModel.getErrorCode().equals("00")) {
						// Gson reads an Object-typed field as a generic map. Converting it back to
						// JSON and parsing again produces a typed KeHuInfoModel.
						Object info = resultModel.getObjectData();
						KeHuInfoModel keHuInfoModel = gson.fromJson(
								gson.toJson(info), KeHuInfoModel.class);
						Bundle bundle = new Bundle();
						// Each missing field is replaced by a placeholder equal to its key name,
						// so the bundle always holds name, phone and img strings.
						if (keHuInfoModel.getNickName()==null) {
							bundle.putString("name","name");
						}else{
							bundle.putString("name", keHuInfoModel.getNickName());
						}
						if (keHuInfoModel.getMobile()==null) {
							bundle.putString("phone", "phone");
						}else{
							bundle.putString("phone", keHuInfoModel.getMobile());
						}
						if (keHuInfoModel.getHeadImg()==null) {
							bundle.putString("img", "img");
						}else{
							bundle.putString("img", keHuInfoModel.getHeadImg());
						}
						
						
						Message message = new Message();
						message.what = 7;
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

}
