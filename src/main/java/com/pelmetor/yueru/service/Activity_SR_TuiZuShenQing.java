/*
 * Shows a move-out request form for one contract and sends the request to the server. onCreate
 * reads the contract number and tenant name from the Intent and fills the header views, then
 * getTuiZu loads the move-out reasons on a worker thread. Worker threads never touch views: they
 * post a Message to handler, which runs on the main thread and then stores the reasons, shows a
 * toast, or opens the tenant's move-out list. The date picker fills time and the reason dialog
 * fills leixingId, and setAct_sr_tuizu_comm reads both when the submit button is pressed.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.TuiZuReasonModel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_SR_TuiZuShenQing extends Activity implements View.OnClickListener {
	SharedPreferences sp;
	private ImageView act_sr_tuizu_back;
	private TextView act_sr_tuizu_bianhao, act_sr_tuizu_name,
			act_sr_tuizu_yuanyin;
	private Button act_sr_tuizu_comm;
	private TextView act_sr_tuizu_riqi;
	private EditText act_sr_tuizu_miaoshu;
	/**
	 * time is set only by the picker in getDeta, and leixing and leixingId only by dialogtype.
	 * Until the user picks, they stay null, null and 0.
	 */
	private String ContractNO, name, time, leixing;
	private int leixingId;
	/**
	 * tuiZuReasonModelList and type are filled together in handler case 1 with the same order, so
	 * a position chosen in the dialog indexes both.
	 */
	private List<TuiZuReasonModel> tuiZuReasonModelList;
	private String[] type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sr_tuizushenqing);
		AppThreadLogin app = (AppThreadLogin) getApplication();
		app.addActivity(this);
		ContractNO = getIntent().getStringExtra("fContractNO");
		name = getIntent().getStringExtra("name");// 将租客的名字传过来
		// The login key is stored here under "cookies". Both requests send it as LoginKey, and an
		// empty string is sent if it is absent.
		sp = getSharedPreferences("loginCookies", MODE_PRIVATE);
		initView();// 初始化控件
		// Must follow initView, because handler case 1 attaches a click listener to
		// act_sr_tuizu_yuanyin, which initView looks up.
		getTuiZu();// 获取网络数据
	}

	private void initView() {
		act_sr_tuizu_back = (ImageView) findViewById(R.id.act_sr_tuizu_back);
		act_sr_tuizu_back.setOnClickListener(this);
		act_sr_tuizu_bianhao = (TextView) findViewById(R.id.act_sr_tuizu_bianhao);
		act_sr_tuizu_bianhao.setText(ContractNO);// 合同编号的显示
		act_sr_tuizu_name = (TextView) findViewById(R.id.act_sr_tuizu_name);
		act_sr_tuizu_name.setText(name);// 租客
		// No listener is set here. It is added only when the reasons arrive, so a tap before then
		// does nothing and dialogtype never gets a null type.
		act_sr_tuizu_yuanyin = (TextView) findViewById(R.id.act_sr_tuizu_yuanyin);// 点击选择原因
		act_sr_tuizu_riqi = (TextView) findViewById(R.id.act_sr_tuizu_riqi);
		act_sr_tuizu_riqi.setOnClickListener(this);// 给退租日期设置点击事件
		act_sr_tuizu_miaoshu = (EditText) findViewById(R.id.act_sr_tuizu_miaoshu);
		act_sr_tuizu_comm = (Button) findViewById(R.id.act_sr_tuizu_comm);
		act_sr_tuizu_comm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_sr_tuizu_back:
			finish();// 点击返回关闭当前activity
			break;
		case R.id.act_sr_tuizu_yuanyin:
			dialogtype(type);// 点击选择原因显示原因列表
			break;
		case R.id.act_sr_tuizu_riqi:
			getDeta();// 选择退租日期
			break;
		case R.id.act_sr_tuizu_comm:
			setAct_sr_tuizu_comm();// 提交选择的数据
			break;
		default:
			break;
		}
	}

	/**
	 * Runs the request on a new thread because Android forbids network calls on the main thread. A
	 * reply with error code "00" becomes what 1 carrying the reason list. Any other code becomes
	 * what 9 with the server's message. An exception, such as a failed request or an unparsable
	 * reply, becomes what 0.
	 */
	private void getTuiZu() {
		new Thread() {
			public void run() {
				try {
					Map<String, String> prarm = new HashMap<String, String>();
					prarm.put("LoginKey", sp.getString("cookies", ""));// 从SharedPreferences里取登录key
					UrlUtil urlUtil = new UrlUtil();
					String url = urlUtil.reasonTuiZuUrl();
					HttpRequest httpRequest = new HttpRequest(url);
					String string = httpRequest.postHttpRequest(prarm);// 获取服务器返回的数据
					Gson gson2 = new Gson();
					new LogUtil("退租原因列表====", string, Log.DEBUG);// 打印log日志查看完整的返回的数据
					ResultModel resultModel = gson2.fromJson(string,
							ResultModel.class);
					if (resultModel.getErrorCode().equals("00")) {
						// The rows arrive as an untyped Object. Writing them back to JSON and
						// reading them with a TypeToken turns them into a List of
						// TuiZuReasonModel.
						Object obj = resultModel.getRows();
						List<TuiZuReasonModel> tuiZuReasonModels = GsonUtils
								.GsonToList(gson2.toJson(obj),
										new TypeToken<List<TuiZuReasonModel>>() {
										});
						Bundle bundle = new Bundle();
						// The list travels in a Bundle as a Serializable so the main thread can
						// read it in handler.
						bundle.putSerializable("tuiZuReasonModels",
								(Serializable) tuiZuReasonModels);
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
	 * Created on the main thread during construction, so handleMessage runs there and may touch
	 * views. Codes: 0 is a network failure, 1 means the reasons loaded, 2 is the submit result,
	 * and 9 carries a server error message.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试",
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				tuiZuReasonModelList = (List<TuiZuReasonModel>) msg.getData()
						.getSerializable("tuiZuReasonModels");
				// For example, three reasons give a type array of length 3, holding their names in
				// list order.
				int l = tuiZuReasonModelList.size();
				type = new String[l];
				for (int i = 0; i < l; i++) {
					type[i] = tuiZuReasonModelList.get(i).getName();
				}
				act_sr_tuizu_yuanyin.setOnClickListener(Activity_SR_TuiZuShenQing.this);
				break;
			case 2:
				if (msg.getData().getString("code").equals("00")) {
					Toast.makeText(getApplicationContext(), "申请成功",
							Toast.LENGTH_SHORT).show();
					// On success this opens the move-out list for the same contract and tenant.
					// This screen is not finished and stays underneath.
					Intent intent = new Intent(getApplicationContext(),
							Activity_SR_WoDeTuiZu.class);
					intent.putExtra("fContractNO", ContractNO);
					intent.putExtra("name", name);
					startActivity(intent);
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

	/**
	 * Nothing is checked before sending. If no date or reason was picked, WithdrawalDate is null
	 * and ResonType is "0". The type value "4" is sent unchanged on every submit.
	 */
	private void setAct_sr_tuizu_comm() {
		new Thread() {
			@Override
			public void run() {
				try {
					Map<String, String> prarm = new HashMap<String, String>();
					prarm.put("ContractNO", ContractNO);
					prarm.put("type", "4");
					prarm.put("WithdrawalDate", time);
					prarm.put("ResonType", String.valueOf(leixingId));
					// Remark is read and trimmed on the worker thread when run starts, not when
					// the button was tapped.
					prarm.put("Remark", act_sr_tuizu_miaoshu.getText().toString().trim());
					prarm.put("LoginKey", sp.getString("cookies", ""));
					UrlUtil urlUtil = new UrlUtil();
					String url = urlUtil.commTuiZuUrl();
					HttpRequest httpRequest = new HttpRequest(url);
					String string = httpRequest.postHttpRequest(prarm);
					new LogUtil("提交返回的数据====", string, Log.DEBUG);
					Gson gson = new Gson();
					ResultModel resultModel = gson.fromJson(string,
							ResultModel.class);
					if (resultModel.getErrorCode().equals("00")) {
						String code = resultModel.getErrorCode();
						String msg = resultModel.getErrorMsg();
						Bundle bundle = new Bundle();
						bundle.putString("code", code);
						bundle.putString("msg", msg);
						Message message = new Message();
						message.what = 2;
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

	// 获取日期
	public void getDeta() {
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// DatePicker months start at 0, hence the +1. There is no zero padding, so
						// the first day of the first month gives year-1-1.
						time = year + "-" + (monthOfYear + 1) + "-"
								+ dayOfMonth;
						act_sr_tuizu_riqi.setText(time);
					}
				}, mYear, mMonth, mDay) {
			// The empty override replaces DatePickerDialog's own onStop, so that step of the base
			// class is skipped whenever the dialog stops.
			protected void onStop() {
			}
		};
		datePickerDialog.show();
	}

	// 选择退租原因
	private void dialogtype(final String[] items) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择退租类型");
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				leixing = items[which];
				act_sr_tuizu_yuanyin.setText(leixing);
				leixingId = tuiZuReasonModelList.get(which).getSearchID();
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
