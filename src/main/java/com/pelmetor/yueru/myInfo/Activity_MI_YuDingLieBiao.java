/*
 * Shows the user's booking list: onStart posts the LoginKey cookie to the booking endpoint on a
 * worker thread, and handler fills the ListView with a YuDingLieBiaoAdapter on the UI thread.
 * Thread and handler communicate only through codes 0 (exception), 1 (list in the bundle) and 9
 * (server error text). onCreate has to set sp before onStart, because the request reads the cookie
 * from it.
 */
package com.pelmetor.yueru.myInfo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.YuDingLIeBiaoModel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预定列表
 * 
 */
public class Activity_MI_YuDingLieBiao extends Activity {
	private ImageView act_mi_yudingliebiaoback;
	private Button act_mi_yudingliebiaobtnzhangdan;
	private Button act_mi_yudingliebiaobtndingjin;
	private ListView act_mi_yudingliebiaolv;
	SharedPreferences sp;

	private List<YuDingLIeBiaoModel> yuDingLIeBiaoModels;
	private String orderNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read from the launching intent; it is null when the caller put no extra under "orderNo".
		orderNo = getIntent().getStringExtra("orderNo");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 把先线程集合添加到活动管理器
		setContentView(R.layout.activity_mi_yudingliebiao);
		AppThreadLogin app = (AppThreadLogin) getApplication();
		app.addActivity(Activity_MI_YuDingLieBiao.this);
		sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
		initView();
	}

	public void initView() {
		act_mi_yudingliebiaoback = (ImageView) findViewById(R.id.act_mi_yudingliebiaoback);
		act_mi_yudingliebiaobtnzhangdan = (Button) findViewById(R.id.act_mi_yudingliebiaobtnzhangdan);
		act_mi_yudingliebiaobtndingjin = (Button) findViewById(R.id.act_mi_yudingliebiaobtndingjin);
		act_mi_yudingliebiaolv = (ListView) findViewById(R.id.act_mi_yudingliebiaolv);
	}

	@Override
	protected void onStart() {
		// Requesting in onStart reloads the bookings each time the screen becomes visible.
		httpPost();
		super.onStart();
	}

	private void httpPost() {
		new Thread() {
			public void run() {
				try {
					final Map<String, String> prarm = new HashMap<String, String>();
					// The login key is the only parameter; an empty string goes out when no cookie
					// is stored.
					prarm.put("LoginKey", sp.getString("cookies", ""));
					UrlUtil utilUrl = new UrlUtil();
					String myYudingUrl = utilUrl.getMyYudingUrl();
					HttpRequest httpRequest = new HttpRequest(myYudingUrl);
					String request = httpRequest.postHttpRequest(prarm);
					Gson gson = new Gson();
					ResultModel resultModel = gson.fromJson(request,
							ResultModel.class);
					if (resultModel.getErrorCode().equals("00")) {
						Object object = resultModel.getRows();
						String gs = gson.toJson(object);
						// rows is serialised back to JSON and parsed with a TypeToken to get typed
						// YuDingLIeBiaoModel elements.
						List<YuDingLIeBiaoModel> yuDingLIeBiaoModels = GsonUtils.GsonToList(gs,
								new TypeToken<List<YuDingLIeBiaoModel>>() {
								});
						// The isEmpty guard keeps get(0) from throwing on an empty result; a null
						// list would throw here and end up in the catch as code 0.
						if (!yuDingLIeBiaoModels.isEmpty()) {
							Log.i("yuDingLIeBiaoModels", yuDingLIeBiaoModels.get(0).getFEntryID());
						}
						Bundle bundle = new Bundle();
						// Bundle.putSerializable takes a Serializable, hence the cast; the list
						// reaches handler inside the message.
						bundle.putSerializable("yuDingLIeBiaoModels",
								(Serializable) yuDingLIeBiaoModels);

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
					// Network, parsing and null-result failures all become code 0, the generic
					// connection toast.
					Log.e("异常类型", String.valueOf(e.getMessage()));
					Message message = new Message();
					message.what = 0;
					handler.sendMessage(message);
				}
				// Built without a Runnable, so super.run() does nothing.
				super.run();
			}
		}.start();
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Bundle data = msg.getData();
				yuDingLIeBiaoModels = (List<YuDingLIeBiaoModel>) data
						.getSerializable("yuDingLIeBiaoModels");
				// Each response builds a fresh adapter over the received list; no empty view is
				// attached here, so zero bookings leave the list blank.
				YuDingLieBiaoAdapter adapter = new YuDingLieBiaoAdapter(
						getApplicationContext(), yuDingLIeBiaoModels);
				act_mi_yudingliebiaolv.setAdapter(adapter);

				break;
			case 9:
				Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
			}
		};
	};

}
