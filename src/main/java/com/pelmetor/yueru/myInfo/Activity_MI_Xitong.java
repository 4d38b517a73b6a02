/*
 * System-settings screen: it shows the installed version name and the total cache size, and routes
 * taps to password change, phone-number change, an update check, cache clearing and logout. Login
 * state is the "cookies" entry of the "loginCookies" preferences, which onStart loads into sp
 * before any click can arrive; an empty value sends protected actions to Activity_Login instead.
 * The update check runs getWebBanBen on a worker thread, which reports back through handler with
 * codes 0 (failure), 1 (version data) and 9 (server error text), so all UI work stays on the main
 * thread.
 */
package com.pelmetor.yueru.myInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.VersionModel;
import com.pelmetor.yueru.login.Activity_Login;
import com.pelmetor.yueru.util.CleanMessageUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.HashMap;
import java.util.Map;

public class Activity_MI_Xitong extends Activity implements View.OnClickListener {
	private ImageView act_mi_xitongback;
	private RelativeLayout act_mi_xitongxiugai;
	private RelativeLayout act_mi_xitonggengxin;
	private RelativeLayout act_mi_genggaishoujihao;
	private Button act_mi_xitongtuichu;
	private RelativeLayout act_mi_qingchuhuancun;
	private TextView act_mi_huancunsize;
	SharedPreferences sharedPreferences;
	SharedPreferences sp;
	private TextView banbenhao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, because Android rejects
		// window feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 把先线程集合添加到活动管理器
		setContentView(R.layout.activity_mi_xitong);
		AppThreadLogin app = (AppThreadLogin) getApplication();
		// Hands this activity to the application object's addActivity, as the other screens in
		// this package also do in onCreate.
		app.addActivity(Activity_MI_Xitong.this);
		initView();
	}

	private void initView() {
		banbenhao = (TextView) findViewById(R.id.banbenhao);
		try {
			// getVersionName throws if the package lookup fails; the exception is only printed and
			// the label keeps its layout text.
			banbenhao.setText(getVersionName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		act_mi_xitongback = (ImageView) findViewById(R.id.act_mi_xitongback);
		act_mi_xitongback.setOnClickListener(this);
		act_mi_xitongxiugai = (RelativeLayout) findViewById(R.id.act_mi_xitongxiugai);
		act_mi_xitongxiugai.setOnClickListener(this);
		act_mi_xitonggengxin = (RelativeLayout) findViewById(R.id.act_mi_xitonggengxin);
		act_mi_xitonggengxin.setOnClickListener(this);
		act_mi_genggaishoujihao = (RelativeLayout) findViewById(R.id.act_mi_genggaishoujihao);
		act_mi_genggaishoujihao.setOnClickListener(this);
		// The logout button gets no listener here; onStart attaches one only when a login cookie
		// exists, so while logged out it does not react to taps.
		act_mi_xitongtuichu = (Button) findViewById(R.id.act_mi_xitongtuichu);
		act_mi_huancunsize = (TextView) findViewById(R.id.act_mi_huancunsize);
		act_mi_qingchuhuancun = (RelativeLayout) findViewById(R.id.act_mi_qingchuhuancun);
		act_mi_qingchuhuancun.setOnClickListener(this);

		try {
			// A failure while measuring the caches is printed and the label keeps whatever text it
			// had.
			act_mi_huancunsize.setText(CleanMessageUtil
					.getTotalCacheSize(getApplicationContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onStart() {
		// 获取key
		sharedPreferences = getSharedPreferences("login",
				Activity.MODE_PRIVATE);
		sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
		// Re-read on every start, so logging in or out on another screen takes effect on return:
		// an empty cookie gives the shape background and no listener, a non-empty one gives
		// btnshape and a click handler.
		if (sp.getString("cookies", "").equals("")) {

			act_mi_xitongtuichu.setBackgroundResource(R.drawable.shape);
		} else {
			act_mi_xitongtuichu.setBackgroundResource(R.drawable.btnshape);
			act_mi_xitongtuichu.setOnClickListener(this);
		}

		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the cache size when the user comes back from another activity, so the label
		// shows the current total.
		try {
			act_mi_huancunsize.setText(CleanMessageUtil
					.getTotalCacheSize(getApplicationContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_mi_xitongback:
			finish();
			break;
		case R.id.act_mi_xitongxiugai:
			// sp is set in onStart, which runs before the screen can receive clicks, so it is
			// non-null here; without a cookie the user is sent to log in rather than to the
			// password screen.
			if (sp.getString("cookies", "").equals("")) {
				Intent intent = new Intent(getApplicationContext(),
						Activity_Login.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getApplicationContext(),
						Activity_MI_ChongZhiMiMa.class);
				startActivity(intent);
			}

			break;
		case R.id.act_mi_genggaishoujihao:
			HttpRequest httpRequest = new HttpRequest();
			// The network check comes first: with no connection only the 无网络 toast appears and
			// neither the login nor the phone-number screen opens.
			if (httpRequest.isNetworkAvailable(getApplicationContext())) {
				if (sp.getString("cookies", "").equals("")) {
					Intent intent = new Intent(this, Activity_Login.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(this,
							Activity_MI_GengGaiShouJiHao.class);
					startActivity(intent);
				}
				
			} else {
				Toast.makeText(getApplicationContext(), "无网络", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.act_mi_xitonggengxin:
			HttpRequest httpRequest1 = new HttpRequest();
			if (httpRequest1.isNetworkAvailable(getApplicationContext())) {
				    getWebBanBen();
			} else {
				Toast.makeText(getApplicationContext(), "无网络", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.act_mi_qingchuhuancun:
			// Clears the caches, then measures again so the label shows the size after clearing.
			CleanMessageUtil.clearAllCache(getApplicationContext());
			try {
				act_mi_huancunsize.setText(CleanMessageUtil
						.getTotalCacheSize(getApplicationContext()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.act_mi_xitongtuichu:
			tishi();
			break;
		default:
			break;
		}
	}

	// 获取版本信息
	private void getWebBanBen() {
		// The HTTP post blocks, so it runs on a worker thread; results are not touched here but
		// sent to handler as messages.
		new Thread() {
			public void run() {
				try {
					Map<String, String> prarm = new HashMap<String, String>();
					UrlUtil utilUrl = new UrlUtil();
					String webVersionUrl = utilUrl.getWebVersionUrl();
					HttpRequest httpRequest = new HttpRequest(webVersionUrl);
					String request = httpRequest.postHttpRequest(prarm);
					Gson gson = new Gson();
					ResultModel resultModel = gson.fromJson(request,
							ResultModel.class);
					// Error code "00" marks success; a null result or missing code makes this line
					// throw, which falls into the catch and reports code 0.
					if (resultModel.getErrorCode().equals("00")) {

						Object object = resultModel.getObjectData();
						// Gson reads objectData as a generic structure, so it is serialised back
						// to JSON and parsed again to get a typed VersionModel.
						String gs = gson.toJson(object);
						VersionModel versionModel = gson.fromJson(gs, VersionModel.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("versionModel", versionModel);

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
					// Any failure here, whether network, parsing or a null field, becomes the
					// generic connection-error toast.
					Log.e("异常类型", String.valueOf(e.getMessage()));
					Message message = new Message();
					message.what = 0;
					handler.sendMessage(message);
				}
				// This Thread was built without a Runnable, so super.run() has nothing to execute.
				super.run();
			}

		}.start();
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs on the
	 * UI thread where toasts and startActivity are allowed.
	 */
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 0:
				Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Bundle data = msg.getData();
				VersionModel versionModel = (VersionModel) data.getSerializable("versionModel");
				try {
					// Exact string equality: "1.2" against "1.2.0" counts as different, so any
					// mismatch, newer or older, opens the download link.
					if (versionModel.getVersion().equals(getVersionName())) {
						Toast.makeText(getApplicationContext(), "当前已是最新版本", Toast.LENGTH_SHORT)
								.show();
					} else {
						 Intent intent = new Intent();
						 intent.setAction("android.intent.action.VIEW");
						 // The link is opened with ACTION_VIEW for whatever app handles that URI;
						 // a null URL or no handling app throws and is only printed.
						 Uri content_url = Uri.parse(versionModel.getDownloadUrl());
						 intent.setData(content_url);
						 startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 9:

				Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
			}
			super.handleMessage(msg);
		};
	};

	private void tishi() {
		AlertDialog.Builder builder = new AlertDialog.Builder(Activity_MI_Xitong.this);
		builder.setTitle("提示");
		builder.setMessage("是否确认退出登录?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {// 确定按钮
					public void onClick(DialogInterface dialog, int which) {
						// Removes every key in loginCookies, and commit writes synchronously, so
						// the cookie is gone before finish closes this screen.
						SharedPreferences.Editor editor = sp.edit();
						editor.clear();
						editor.commit();
						// The one long toast; the others are LENGTH_SHORT.
						Toast.makeText(getApplicationContext(), "退出登录", Toast.LENGTH_LONG).show();
						dialog.dismiss();
						finish();
					}
				});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() { // 取消按钮
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// which is DialogInterface.BUTTON_NEGATIVE, -2, so this toast reads 取消-2.
						Toast.makeText(getApplicationContext(), "取消" + which, Toast.LENGTH_SHORT)
								.show();
					}
				});
		builder.create().show();
	}

	/**
	 * Reads this app's own versionName; flags 0 asks for no extra package details.
	 */
	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名，flags为0
		PackageInfo packInfo = packageManager.getPackageInfo(
				getPackageName(), 0);
		String version = packInfo.versionName;
		return version;
	}
}
