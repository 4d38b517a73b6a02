/*
 * Collects a request for help finding a home (name, phone, needs, planned move-in date, sex and
 * rental type) and posts it to the server. initView wires the controls. Two pairs of images act as
 * radio groups and write sex and leixing. The submit button checks the network and the inputs in
 * order, then httpPost builds param on the main thread and sends it on a worker thread. The result
 * comes back to handler as a Message, and a success toast is followed by onBackPressed, which
 * closes the screen.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.util.CheckTel;
import com.pelmetor.yueru.util.StringUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class Activity_SR_Weituozhaofang extends Activity {
	private ImageView act_sr_weituozhaofangback, img1, img2, img3, img4;
	/**
	 * sex and leixing start at "1" and "整租" and are sent as they are if the user never taps a
	 * choice image.
	 */
	private String time, name, phone, xuqiu, sex = "1", leixing = "整租";
	private TextView act_sr_weituozhaofangruzhushijian;
	RadioButton sexradioButton, leixingradioButton;
	/**
	 * Filled in httpPost on the main thread before the worker thread starts, and only read by that
	 * thread afterwards.
	 */
	private Map<String, String> param;
	private StringUtil stringUtil = new StringUtil();
	private Button act_sr_xinxirenzhengsure;
	private EditText act_sr_weituozhaofangname, act_sr_weituozhaofangphone,
			act_sr_weituozhaofangxuqiu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题

		setContentView(R.layout.activity_sr_weituozhaofang);
		AppThreadLogin app = (AppThreadLogin) getApplication();
		app.addActivity(this);
		initView();

	}

	public void initView() {

		act_sr_weituozhaofangback = (ImageView) findViewById(R.id.act_sr_weituozhaofangback);
		act_sr_weituozhaofangback.setOnClickListener(new View.OnClickListener() {// 后退事件

					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
		act_sr_weituozhaofangname = (EditText) findViewById(R.id.act_sr_weituozhaofangname);
		act_sr_weituozhaofangphone = (EditText) findViewById(R.id.act_sr_weituozhaofangphone);
		act_sr_weituozhaofangxuqiu = (EditText) findViewById(R.id.act_sr_weituozhaofangxuqiu);
		act_sr_weituozhaofangruzhushijian = (TextView) findViewById(R.id.act_sr_weituozhaofangruzhushijian);
		act_sr_weituozhaofangruzhushijian
				.setOnClickListener(new View.OnClickListener() {// 入住时间

					@Override
					public void onClick(View v) {
						getDeta();
					}
				});
		img1 = (ImageView) findViewById(R.id.img1);// 性别
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);// 租房类型
		img4 = (ImageView) findViewById(R.id.img4);
		// Each of the four handlers marks its own image radio_true and its partner radio_false.
		// This keeps one image of each pair shown as chosen, with the field matching it.
		img1.setOnClickListener(new View.OnClickListener() {// 男生录入数据

					@Override
					public void onClick(View v) {
						img2.setBackgroundResource(R.drawable.radio_false);
						img1.setBackgroundResource(R.drawable.radio_true);
						sex = "1";
					}
				});
		img2.setOnClickListener(new View.OnClickListener() {// 女生录入数据

					@Override
					public void onClick(View v) {
						img2.setBackgroundResource(R.drawable.radio_true);
						img1.setBackgroundResource(R.drawable.radio_false);
						sex = "2";
					}
				});
		img3.setOnClickListener(new View.OnClickListener() {// 整租

					@Override
					public void onClick(View v) {
						img4.setBackgroundResource(R.drawable.radio_false);
						img3.setBackgroundResource(R.drawable.radio_true);
						leixing = "整租";
					}
				});
		img4.setOnClickListener(new View.OnClickListener() {// 合租

					@Override
					public void onClick(View v) {
						img4.setBackgroundResource(R.drawable.radio_true);
						img3.setBackgroundResource(R.drawable.radio_false);
						leixing = "合租";
					}
				});
		act_sr_xinxirenzhengsure = (Button) findViewById(R.id.act_sr_xinxirenzhengsure);// 确定提交申请
		act_sr_xinxirenzhengsure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks run in order, and the first one that fails shows its toast and stops
				// the submit. The move-in date is not checked, so an untouched date view is sent
				// as its current text.
				if (new HttpRequest().isNetworkAvailable(getApplicationContext())) {
					if (act_sr_weituozhaofangname.getText().toString()
							.isEmpty()) {
						Toast.makeText(getApplicationContext(), "请填写姓名",
								Toast.LENGTH_SHORT).show();
					} else if (act_sr_weituozhaofangphone.getText().toString()
							.isEmpty()) {
						Toast.makeText(getApplicationContext(), "请填写手机号",
								Toast.LENGTH_SHORT).show();
					} else if (!new CheckTel().telCheck(act_sr_weituozhaofangphone
							.getText().toString())) {
						Toast.makeText(getApplicationContext(), "手机号格式不正确",
								Toast.LENGTH_SHORT).show();
					} else if (act_sr_weituozhaofangxuqiu.getText().toString()
							.isEmpty()) {
						Toast.makeText(getApplicationContext(), "请填写需求",
								Toast.LENGTH_SHORT).show();
					} else {
						httpPost();// 提交委托
					}
				} else {
					Toast.makeText(getApplicationContext(), "无网络",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	// 获取日期
	public String getDeta() {
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// Months from the picker start at 0, hence the +1. Day and month are not
						// zero-padded.
						time = year + "-" + (monthOfYear + 1) + "-"
								+ dayOfMonth;
						act_sr_weituozhaofangruzhushijian.setText(time);
					}
				}, mYear, mMonth, mDay) {
			// The empty body replaces DatePickerDialog's own onStop, so that base step does not
			// run when the dialog stops.
			protected void onStop() {
			}
		};
		datePickerDialog.show();
		return time;
	}

	public void httpPost() {
		param = new HashMap<String, String>();
		param.put("CustName", act_sr_weituozhaofangname.getText().toString());
		param.put("Sex", sex);
		param.put("Mobile", act_sr_weituozhaofangphone.getText().toString());
		param.put("UnitInfo", leixing);
		// The date is taken from the trimmed text of the date view, not from the time field.
		param.put("PlanCheckinDate", act_sr_weituozhaofangruzhushijian
				.getText().toString().trim());
		param.put("Remark", act_sr_weituozhaofangxuqiu.getText().toString());
		new Thread() {
			public void run() {
				try {
					UrlUtil urlUtil = new UrlUtil();
					String url = urlUtil.commintEntrueUrl();
					HttpRequest httpRequest = new HttpRequest(url);
					// A reply with code "00" becomes what 1, any other code becomes what 9 with
					// the server message, and any exception becomes what 0.
					String string = httpRequest.postHttpRequest(param);
					Gson gson = new Gson();
					ResultModel resultModel = gson.fromJson(string,
							ResultModel.class);
					String ErrorCode;
					if (resultModel.getErrorCode().equals("00")) {
						ErrorCode = resultModel.getErrorCode();
						String msg = resultModel.getErrorMsg();
						Bundle bundle = new Bundle();
						bundle.putString("ErrorCode", ErrorCode);
						bundle.putString("msg", msg);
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
			};
		}.start();
	}

	/**
	 * Built on the main thread during construction, so toasts and onBackPressed run on the UI
	 * thread. Codes 0, 1 and 9 match those sent by httpPost.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试",
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				if (msg.getData().getString("ErrorCode").equals("00")) {
					Toast.makeText(getApplicationContext(), "委托成功",
							Toast.LENGTH_SHORT).show();
					// onBackPressed finishes this activity after the success toast is shown.
					onBackPressed();// 成功的话，关闭当前activity
				} else {
					Toast.makeText(getApplicationContext(),
							msg.getData().getString("msg"), Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case 9:
				Toast.makeText(getApplicationContext(), msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		};
	};
}
