/*
 * Collects the roommate and emergency-contact details for a signing flow. onStart loads any saved
 * values from the server into the five fields, and the next button posts the edited values back.
 * Both calls run on background threads, send the "cookies" preference as LoginKey, and parse the
 * reply with Gson into a ResultModel, where error code "00" means success. Results reach the UI
 * thread through the handler as message codes: 0 for an empty reply or an exception, 1 for loaded
 * data, 2 for a finished submit and 9 for a server error message. After a successful submit, the
 * intent's room number, type, operate and contract are passed on to Activity_FH_QianYue_XieYi.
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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.HeZuRenModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.HashMap;
import java.util.Map;

public class Activity_FH_QianYue_HeZuRen extends Activity {

	private String iRoomNo;
	private String type;
	private String operate;
	private String contract;

	/**
	 * Only getData uses this field; commHeZuRen builds its own local map with the same name.
	 */
	private Map<String, String> prarm;
	SharedPreferences sp;

	private ImageView act_fh_qianyuehezurenback;

	private EditText act_fh_qianyuehezuren_jinjilianxiren;
	private EditText act_fh_qianyuehezuren_phone;
	private EditText act_fh_qianyuehezuren_guanxi;
	private EditText act_fh_qianyuehezuren_minzi;
	private EditText act_fh_qianyuehezuren_dianhua;
	private Button act_fh_qianyuehezuren_next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fh_qianyuehezuren);

		AppThreadLogin app = (AppThreadLogin) getApplication();
		app.addActivity(this);

		// These extras are not used on this screen except to forward them to the next one after a
		// successful submit.
		iRoomNo = getIntent().getStringExtra("iRoomNo");
		type = getIntent().getStringExtra("type");
		operate = getIntent().getStringExtra("operate");
		contract = getIntent().getStringExtra("contract");

		initView();
		// sp is set after initView, which is fine because it is first read in onStart or from a
		// click.
		sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
	}

	private void initView() {
		act_fh_qianyuehezurenback = (ImageView) findViewById(R.id.act_fh_qianyuehezurenback);
		act_fh_qianyuehezurenback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		act_fh_qianyuehezuren_jinjilianxiren = (EditText) findViewById(R.id.act_fh_qianyuehezuren_jinjilianxiren);
		act_fh_qianyuehezuren_phone = (EditText) findViewById(R.id.act_fh_qianyuehezuren_phone);
		act_fh_qianyuehezuren_guanxi = (EditText) findViewById(R.id.act_fh_qianyuehezuren_guanxi);

		act_fh_qianyuehezuren_minzi = (EditText) findViewById(R.id.act_fh_qianyuehezuren_minzi);
		act_fh_qianyuehezuren_dianhua = (EditText) findViewById(R.id.act_fh_qianyuehezuren_dianhua);

		act_fh_qianyuehezuren_next = (Button) findViewById(R.id.act_fh_qianyuehezuren_next);
		act_fh_qianyuehezuren_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commHeZuRen();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
		// Logs the operate and contract values that the house-list screen stored in preferences.
		new LogUtil("信息认证合同账单==", sp.getString("operate", "") + "##"
				+ sp.getString("contract", ""), Log.DEBUG);
		// The fetch runs on every onStart, so coming back from a later screen reloads the server
		// values over anything typed into the fields.
		getData();
	}

	private void getData() {
		new Thread() {
			public void run() {
				try {

					prarm = new HashMap<String, String>();
					prarm.put("LoginKey", sp.getString("cookies", ""));

					UrlUtil url = new UrlUtil();
					String uri = url.getSharedPersonDefaultUrl();

					HttpRequest request = new HttpRequest(uri);

					String result = request.postHttpRequest(prarm);

					// An empty reply is reported as a connection failure (code 0). Any exception,
					// such as a malformed reply, also ends in code 0 through the catch below.
					if (result.equals("")) {
						Message msg = new Message();
						msg.what = 0;
						handler.sendMessage(msg);
					} else {
						Gson gson = new Gson();

						ResultModel resultModel = gson.fromJson(result,
								ResultModel.class);

						if (resultModel.getErrorCode().equals("00")) {
							Object obj = resultModel.getObjectData();
							// getObjectData returns an untyped object, so it is serialized back to
							// JSON and parsed again to get a HeZuRenModel.
							HeZuRenModel heZuRenModel = gson.fromJson(
									gson.toJson(obj), HeZuRenModel.class);

							Message message = new Message();
							message.what = 1;
							Bundle bundle = new Bundle();
							bundle.putSerializable("heZuRenModel", heZuRenModel);
							message.setData(bundle);
							handler.sendMessage(message);
						} else {
							Message msg = new Message();
							msg.what = 9;
							msg.obj = resultModel.getErrorMsg();
							handler.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					// String.valueOf keeps the log call from failing when the exception has no
					// message.
					Log.e("错误类型", String.valueOf(e.getMessage()));
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
				}
				super.run();
			};
		}.start();
	}

	private void commHeZuRen() {
		new Thread() {
			public void run() {
				try {
					Map<String, String> prarm = new HashMap<String, String>();
					// Each field is trimmed, and a blank field is sent as an empty string rather
					// than left out.
					prarm.put("InstancyContacts",
							act_fh_qianyuehezuren_jinjilianxiren.getText()
									.toString().trim());
					prarm.put("ContactsPhone", act_fh_qianyuehezuren_phone
							.getText().toString().trim());
					prarm.put("Relationship", act_fh_qianyuehezuren_guanxi
							.getText().toString().trim());
					prarm.put("Roommate", act_fh_qianyuehezuren_minzi.getText()
							.toString().trim());
					prarm.put("RoommatePhone", act_fh_qianyuehezuren_dianhua
							.getText().toString().trim());

					prarm.put("LoginKey", sp.getString("cookies", ""));

					UrlUtil url = new UrlUtil();
					String uromPhoto = url.commitSharedPersonUrl();

					HttpRequest request = new HttpRequest(uromPhoto);

					String result = request.postHttpRequest(prarm);

					if (result.equals("")) {
						Message msg = new Message();
						msg.what = 0;
						handler.sendMessage(msg);

					} else {

						Gson gson = new Gson();

						ResultModel resultModel = gson.fromJson(result,
								ResultModel.class);

						if (resultModel.getErrorCode().equals("00")) {
							// Inside this branch the code is always "00". It still goes into the
							// bundle because the handler's case 2 checks it again before moving
							// on.
							String code = resultModel.getErrorCode();

							Bundle bundle = new Bundle();
							bundle.putString("code", code);

							Message msg = new Message();
							msg.what = 2;
							msg.setData(bundle);
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 9;
							msg.obj = resultModel.getErrorMsg();
							handler.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					Log.e("错误类型", String.valueOf(e.getMessage()));
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
				}
				super.run();
			}
		}.start();
	}

	/**
	 * The handler is created when the activity is constructed on the main thread, so handleMessage
	 * runs there and can update the views that the worker threads cannot.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Toast.makeText(Activity_FH_QianYue_HeZuRen.this, "网络连接异常，请稍后再试",
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// The model arrives through the message bundle, which is why HeZuRenModel has to
				// be Serializable.
				HeZuRenModel heZuRenModel = (HeZuRenModel) msg.getData()
						.getSerializable("heZuRenModel");

				act_fh_qianyuehezuren_jinjilianxiren
						.setText(heZuRenModel.getInstancyContacts());
				act_fh_qianyuehezuren_phone
						.setText(heZuRenModel.getContactsPhone());
				act_fh_qianyuehezuren_guanxi.setText(heZuRenModel
						.getRelationship());
				act_fh_qianyuehezuren_minzi
						.setText(heZuRenModel.getRoommate());
				act_fh_qianyuehezuren_dianhua.setText(heZuRenModel
						.getRoommatePhone());
				break;
			case 2:
				new LogUtil("放回的值====", msg.getData().get("code").toString(), Log.DEBUG);
				// Only this check decides whether to move on; any other code simply stays on this
				// screen with no message.
				if (msg.getData().get("code").toString().equals("00")) {
					Intent intent = new Intent(getApplicationContext(),
							Activity_FH_QianYue_XieYi.class);
					intent.putExtra("iRoomNo", iRoomNo);
					intent.putExtra("type", type);
					intent.putExtra("operate", operate);
					intent.putExtra("contract", contract);
					startActivity(intent);
				}
				break;
			case 9:
				// msg.obj holds the server's error text from the branch that sent code 9.
				Toast.makeText(Activity_FH_QianYue_HeZuRen.this,
						msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

}
