/*
 * Lists the user's offers: each onStart posts page 1 with 5 rows and the LoginKey cookie on a
 * worker thread, then passes the parsed YouHuiModel list to handler, which builds a YouHuiAdapter
 * on the UI thread. Message codes are 0 for any exception, 1 for a list in the bundle and 9 for
 * the server's error text. onCreate has to set sp before onStart triggers the request, since the
 * thread reads the cookie from it.
 */
package com.pelmetor.yueru.myInfo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.YouHuiModel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠
 * 
 */
public class Activity_MI_Youhui extends Activity {
	private ImageView act_mi_youhuiback;
	SharedPreferences sp;
	/**
	 * Replaced, not appended, whenever a result arrives; it starts as an empty list so it is
	 * non-null before the first response.
	 */
	private List<YouHuiModel> youHuiModelList = new ArrayList<>();
	private ListView act_mi_youhuilv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 把先线程集合添加到活动管理器
		setContentView(R.layout.activity_mi_youhui);
		AppThreadLogin app = (AppThreadLogin) getApplication();
		app.addActivity(Activity_MI_Youhui.this);
		sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
		initView();
	}

	private void initView() {
		act_mi_youhuiback = (ImageView) findViewById(R.id.act_mi_youhuiback);
		act_mi_youhuiback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		act_mi_youhuilv = (ListView) findViewById(R.id.act_mi_youhuilv);
	}
	@Override
	protected void onStart() {
		// Fetching in onStart reloads the list each time the screen becomes visible again, not
		// only on first creation.
		httpPost();
		super.onStart();
	}
	
	private void httpPost() {
		new Thread() {
			public void run() {
				try {
				
					final Map<String, String> prarm = new HashMap<String, String>();
					prarm.put("page", "1");
					prarm.put("rows", "5");
					// With no stored cookie an empty LoginKey is sent; the request still goes out
					// and the server's reply decides what is shown.
					prarm.put("LoginKey", sp.getString("cookies", ""));
					UrlUtil utilUrl = new UrlUtil();
					String myQuanListUrl = utilUrl.getMyQuanListUrl();
					HttpRequest httpRequest = new HttpRequest(myQuanListUrl);
					String request = httpRequest.postHttpRequest(prarm);
					Gson gson = new Gson();
					ResultModel resultModel = gson.fromJson(request,
							ResultModel.class);
					if (resultModel.getErrorCode().equals("00")) {
						// The list sits under rows; it is serialised back to JSON and parsed with
						// a TypeToken so the elements are real YouHuiModel objects, not generic
						// maps.
						Object object = resultModel.getRows();
						String gs = gson.toJson(object);
						List<YouHuiModel> youHuiModels = GsonUtils.GsonToList(
								gs, new TypeToken<List<YouHuiModel>>() {
								});
						
						Bundle bundle = new Bundle();
						bundle.putSerializable("youHuiModels",(Serializable) youHuiModels);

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
				youHuiModelList = (List<YouHuiModel>) data.getSerializable("youHuiModels");
				// A new adapter is built per response, and the empty view makes the R.id.empty
				// layout appear when the list has no entries.
				YouHuiAdapter youHuiAdapter = new YouHuiAdapter(getApplicationContext(), youHuiModelList);
				act_mi_youhuilv.setAdapter(youHuiAdapter);
				act_mi_youhuilv.setEmptyView(findViewById(R.id.empty));
				break;
			case 9:
				Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

}
