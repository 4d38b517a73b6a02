/*
 * Shows the signing agreement page in a scrolling web view and enables the confirm button only
 * while the page is scrolled to its end. Meanwhile a background thread posts the room number,
 * stored login key, operate value and contract number to the pay-style URL and reports back to the
 * main-thread handler as message 1 (parsed choice model), 2 (server error text) or 3 (empty reply
 * or exception). Message 1 counts the pay types and their children to choose the next signing
 * screen. The confirm button's click listener is set only there, so it starts that screen only
 * after a successful reply.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.ZuYueChoseModel;
import com.pelmetor.yueru.entity.ZuYueModel;
import com.pelmetor.yueru.entity.ZuYuePayTypeChilModel;
import com.pelmetor.yueru.entity.ZuYuePayTypeModel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.ScrollWebView;
import com.pelmetor.yueru.util.ScrollWebView.OnScrollChangeListener;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_FH_QianYue_XieYi extends Activity {

	private ImageView act_fh_qianyuexieyiback;
	private ScrollWebView act_fh_qianyuexieyi;
	private Button act_fh_qianyuexieyisure;
	private String iRoomNo;
	SharedPreferences sp;
	private String operate;
	private String contract;
	private String type;
	/**
	 * Filled only on the main thread from message 1's bundle; the worker thread keeps its own
	 * local copy.
	 */
	private ZuYueChoseModel zuYueChoseModel;
	/**
	 * Built in the handler and read later by the confirm listener, so the extras it carries are
	 * those added up to the click.
	 */
	private Intent intent;
	private String RentalTerm;
	private String PayWay;
	private String CouponsID;
	private ZuYueModel zuYueModel;
	
	/**
	 * Created with no looper argument while the activity is constructed, so it runs on the main
	 * thread and may touch views that the worker thread must not.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The rental-term and coupon lists are written out as JSON and read back with a
				// TypeToken, which gives typed lists of ZuYuePayTypeModel.
				Gson gson = new Gson();
				zuYueChoseModel = (ZuYueChoseModel) msg.getData()
						.getSerializable("zuYueChoseModel");
				List<ZuYuePayTypeModel> zuYuePayTypeModel = GsonUtils
						.GsonToList(gson.toJson(zuYueChoseModel.getRentaltermList()),
								new TypeToken<List<ZuYuePayTypeModel>>() {
								});
				List<ZuYuePayTypeModel> youhui = GsonUtils
						.GsonToList(gson.toJson(zuYueChoseModel.getCouponsList()),
								new TypeToken<List<ZuYuePayTypeModel>>() {
								});
				// Children are only read when at least one pay type exists
				List<ZuYuePayTypeChilModel> zuYuePayTypeChilModelList = zuYuePayTypeModel.isEmpty() ? null :
						GsonUtils.GsonToList(gson.toJson(zuYuePayTypeModel.get(0).getChildren()),
								new TypeToken<List<ZuYuePayTypeChilModel>>() {
								});
				// Routing: one pay type with one child opens Activity_FH_DuanZuZuYue, one pay type
				// with several children opens Activity_FH_YueZuZuYue, several pay types open
				// Activity_FH_QianYue_ZuYue, and none only shows a toast. For example, one pay
				// type with 3 children goes to Activity_FH_YueZuZuYue.
				if(zuYuePayTypeModel.size()==1){
					if(zuYuePayTypeChilModelList.size()==1){
						intent=new Intent(Activity_FH_QianYue_XieYi.this,Activity_FH_DuanZuZuYue.class);
						intent.putExtra("zuYuePayTypeModel", (Serializable)zuYuePayTypeModel);
						intent.putExtra("youhui", (Serializable)youhui);
						act_fh_qianyuexieyisure.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								// These extras are put at click time, so a second click only
								// overwrites the same keys with the same values.
								intent.putExtra("iRoomNo", iRoomNo);
								intent.putExtra("operate", operate);
								intent.putExtra("contract", contract);
								startActivity(intent);
							}
						});
					}else if (zuYuePayTypeChilModelList.size()>1) {
						intent=new Intent(Activity_FH_QianYue_XieYi.this,Activity_FH_YueZuZuYue.class);
						intent.putExtra("zuYuePayTypeModel", (Serializable)zuYuePayTypeModel);
						intent.putExtra("youhui", (Serializable)youhui);
						act_fh_qianyuexieyisure.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								intent.putExtra("iRoomNo", iRoomNo);
								intent.putExtra("operate", operate);
								intent.putExtra("contract", contract);
								startActivity(intent);
							}
						});
					}
				}else if (zuYuePayTypeModel.size()>1) {
					// In this branch operate and contract go into the intent at once, and only
					// iRoomNo is added at click time.
					intent=
							new Intent(Activity_FH_QianYue_XieYi.this,Activity_FH_QianYue_ZuYue.class);
					intent.putExtra("zuYuePayTypeModel", (Serializable)zuYuePayTypeModel);
					intent.putExtra("youhui", (Serializable)youhui);
					intent.putExtra("operate", operate);
					intent.putExtra("contract", contract);
					act_fh_qianyuexieyisure.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							intent.putExtra("iRoomNo", iRoomNo);
							startActivity(intent);
						}
					});
				}else {
					Toast.makeText(getApplicationContext(), "没有生成付款方式", Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				Toast.makeText(getApplicationContext(), msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * initView must run before getPayType, because the reply handler sets a listener on the button
	 * that initView looks up.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fh_qianyuexieyi);

		AppThreadLogin app = (AppThreadLogin) getApplication();
		app.addActivity(this);

		iRoomNo = getIntent().getStringExtra("iRoomNo");
		type = getIntent().getStringExtra("type");

		contract = this.getIntent().getStringExtra("contract");
		operate=this.getIntent().getStringExtra("operate");
		// Assigned before getPayType starts, because the worker thread reads the stored login key
		// from it.
		sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
		initView();
		getPayType();
	}

	private void initView() {
		act_fh_qianyuexieyi = (ScrollWebView) findViewById(R.id.act_fh_qianyuexieyi);
		act_fh_qianyuexieyiback = (ImageView) findViewById(R.id.act_fh_qianyuexieyiback);
		act_fh_qianyuexieyiback.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		act_fh_qianyuexieyisure = (Button) findViewById(R.id.act_fh_qianyuexieyisure);
		// Any scroll turns the button grey and disables it, reaching the end enables it, and
		// returning to the top disables it again, so the user has to scroll to the bottom before
		// confirming.
		act_fh_qianyuexieyi
				.setOnScrollChangeListener(new OnScrollChangeListener() {

					public void onScrollChanged(int l, int t, int oldl,
							int oldt) {
						act_fh_qianyuexieyisure
								.setBackgroundResource(R.drawable.shape);
						act_fh_qianyuexieyisure.setEnabled(false);
					}

					public void onPageEnd(int l, int t, int oldl, int oldt) {
						act_fh_qianyuexieyisure
								.setBackgroundResource(R.drawable.btnshape);
						act_fh_qianyuexieyisure.setEnabled(true);
					}

					public void onPageTop(int l, int t, int oldl, int oldt) {
						act_fh_qianyuexieyisure
								.setBackgroundResource(R.drawable.shape);
						act_fh_qianyuexieyisure.setEnabled(false);
					}
				});
		// The page loads after the listener is attached, so scroll events from the start are
		// caught.
		act_fh_qianyuexieyi.loadUrl(UrlUtil.getQianYueXieYiUrl());
	}

	// 获取签约需要的数据信息
	private void getPayType() {
		// Final local map, so the anonymous thread can capture it; a new one is made on each call.
		final Map<String, String> prarm = new HashMap<>();
		new Thread() {
			public void run() {
				try {
					prarm.put("iroomNo", iRoomNo);
					// An empty string is sent when no cookie has been stored.
					prarm.put("LoginKey", sp.getString("cookies", ""));
					prarm.put("operate",operate);
					prarm.put("ContractNO", contract);
					String url=UrlUtil.getPayStyleUrl();
					HttpRequest httpRequest = new HttpRequest(url);
					String request = httpRequest.postHttpRequest(prarm);
					// An empty reply is treated the same as a network failure (message 3).
					if (request.equals("")) {
						Message message = new Message();
						message.what = 3;
						handler.sendMessage(message);
					} else {
						Gson gson = new Gson();
						ResultModel resultModel = gson.fromJson(request,
								ResultModel.class);
						// "00" is the success code; the object data is turned into ZuYueChoseModel
						// through a JSON round trip and passed as a Serializable in a Bundle.
						if (resultModel.getErrorCode().equals("00")) {
							Object object = resultModel.getObjectData();
							ZuYueChoseModel zuYueChoseModel = gson.fromJson(
									gson.toJson(object), ZuYueChoseModel.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("zuYueChoseModel",
									zuYueChoseModel);
							Message message = new Message();
							message.what = 1;
							message.setData(bundle);
							handler.sendMessage(message);
						} else {
							Message message = new Message();
							message.what = 2;
							message.obj = resultModel.getErrorMsg();
							handler.sendMessage(message);
						}
					}
				} catch (Exception e) {
					// Any exception, including a parse failure, is logged and reported as message
					// 3.
					Log.e("错误类型", String.valueOf(e.getMessage()));
					Message message = new Message();
					message.what = 3;
					handler.sendMessage(message);
				}
				super.run();
			}
		}.start();

	}

}
