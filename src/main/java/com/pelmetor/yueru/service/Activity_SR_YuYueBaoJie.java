/*
 * Booking form for a cleaning visit: it shows a name passed from the previous screen, lets the
 * user pick a date and a morning or afternoon slot, takes a remark, and submits these with the
 * contract number and stored login key. The date picker and slot dialog callbacks write the time
 * and shijianduan fields, and commBaoJie reads them on a worker thread when submit is pressed. The
 * worker reports back through the handler: what 1 with ErrorCode "00" shows success and leaves the
 * screen, 9 shows the server's message, and 0 shows a network error.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class Activity_SR_YuYueBaoJie extends Activity
{

	private TextView act_sr_yuyuebaojie_name;
	private TextView act_sr_yuyuebaojie_shijian;
	private TextView act_sr_yuyuebaojie_shijianduan;
	private EditText act_sr_yuyuebaojie_beizhu;
	private Button act_sr_baojiexiangqing_tijiao;
	private ImageView act_sr_yuyuebaojie_back;
	private String name;
	SharedPreferences sp;
	/**
	 * Slot labels; the chosen index plus one is sent as AppointTime, so morning sends "1" and
	 * afternoon sends "2".
	 */
	final String[] itemshijiandaun = { "上午(9:00-12:00)", "下午(14:00-18:00)" };
	/**
	 * Set only by the date picker as year-month-day with a 1-based month and no zero padding; it
	 * stays null until a date is picked.
	 */
	private String time;
	private String shijianduan;
	private String ContractNo;

	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
				Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// obj carries the server's ErrorCode; "00" shows success and then calls
				// onBackPressed to close this screen.
				if(msg.obj.toString().equals("00"))
				{
					Toast.makeText(getApplicationContext(), "预约成功", Toast.LENGTH_SHORT).show();
					//关闭页面
					Activity_SR_YuYueBaoJie.this.onBackPressed();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "预约失败", Toast.LENGTH_SHORT).show();
				}
				
				break;
			case 9:
				Toast.makeText(Activity_SR_YuYueBaoJie.this.getApplicationContext(),
						msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 隐藏标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sr_yuyuebaojie);

		AppThreadLogin app = (AppThreadLogin) this.getApplication();
		app.addActivity(this);

		// 获取头一个界面传值
		name = getIntent().getStringExtra("name");
		ContractNo = getIntent().getStringExtra("ContractNo");

		sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);

		initView();
	}

	private void initView()
	{

		act_sr_yuyuebaojie_back = (ImageView) findViewById(R.id.act_sr_yuyuebaojie_back);
		act_sr_yuyuebaojie_back.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});

		act_sr_yuyuebaojie_name = (TextView) findViewById(R.id.act_sr_yuyuebaojie_name);
		// 设置传过来的name
		act_sr_yuyuebaojie_name.setText(name);

		act_sr_yuyuebaojie_shijian = (TextView) findViewById(R.id.act_sr_yuyuebaojie_shijian);
		act_sr_yuyuebaojie_shijian.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// 获取时间
				getDeta();
			}
		});

		act_sr_yuyuebaojie_shijianduan = (TextView) findViewById(R.id.act_sr_yuyuebaojie_shijianduan);
		act_sr_yuyuebaojie_shijianduan.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 获取时间段
				getshijianduan(itemshijiandaun);

			}
		});
		act_sr_yuyuebaojie_beizhu = (EditText) findViewById(R.id.act_sr_yuyuebaojie_beizhu);
		act_sr_baojiexiangqing_tijiao = (Button) findViewById(R.id.act_sr_baojiexiangqing_tijiao);

		act_sr_baojiexiangqing_tijiao.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// 发送预约保洁网络请求
				commBaoJie();
			}
		});
	}

	/**
	 * Opens a date picker preset to today. show() does not block, so the returned value is
	 * whatever time held before this pick (null the first time); the new date reaches time only
	 * later, in onDateSet.
	 */
	public String getDeta()
	{
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);// 获取年份
		int month = cal.get(Calendar.MONTH);// 获取月份
		int day = cal.get(Calendar.DATE);// 获取日
		DatePickerDialog datePicker = new DatePickerDialog(this,
				new OnDateSetListener()
				{

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth)
					{
						// monthOfYear is 0-based, hence the +1: monthOfYear 0 with dayOfMonth 7
						// gives the year followed by "-1-7".
						time = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
						act_sr_yuyuebaojie_shijian.setText(time);
					}

				}, year, month, day)
		{
			// The empty override replaces DatePickerDialog's own onStop, so the superclass's stop
			// handling does not run.
			@Override
			protected void onStop()
			{
			}
		};
		datePicker.show();
		return time;
	}

	// 时间段的获取
	private void getshijianduan(final String[] items)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setItems(items, new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				Toast.makeText(getApplicationContext(), items[which], Toast.LENGTH_SHORT).show();
				// which is the 0-based index into items, so picking the second label stores "2".
				shijianduan = String.valueOf(which + 1);
				act_sr_yuyuebaojie_shijianduan.setText(items[which]);
			}
		});
		// Tapping a slot already dismisses the dialog, so this button only closes it when no slot
		// was chosen and leaves shijianduan unchanged.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				Toast.makeText(getApplicationContext(), "确定", Toast.LENGTH_SHORT).show();
			}
		});
		builder.create().show();
	}

	// 提交预约保洁
	private void commBaoJie()
	{
		// Reads time, shijianduan and the remark at submit time; if no date or slot was picked,
		// null goes into the parameter map for that entry.
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					// 设置参数
					Map<String, String> prarm = new HashMap<String, String>();
					prarm.put("RealName", name);
					prarm.put("AppointDate", time);
					prarm.put("AppointTime", shijianduan);
					prarm.put("Remark", act_sr_yuyuebaojie_beizhu.getText().toString().trim());
					prarm.put("ContractNo", ContractNo);
					prarm.put("LoginKey", sp.getString("cookies", ""));

					// 获取链接
					UrlUtil util = new UrlUtil();
					String url = util.commYuYueBaoJieUrl();
					HttpRequest request = new HttpRequest(url);
					String jsonstr = request.postHttpRequest(prarm);

					// Json解析.
					Gson gson = new Gson();
					ResultModel resultModel = gson.fromJson(jsonstr,
							ResultModel.class);
					// Only the success code leads to what 1; every other code is sent as what 9
					// with the server's ErrorMsg.
					if (resultModel.getErrorCode().equals("00"))
					{
						// 消息体
							Message message = new Message();
							// 消息类型
							message.what = 1;
							// 携带数据
							message.obj=resultModel.getErrorCode();
							handler.sendMessage(message);
					}
					else
					{
						Message message = new Message();
						message.what = 9;
						message.obj = resultModel.getErrorMsg();
						handler.sendMessage(message);
					}
				} catch (Exception e)
				{
					// Any exception, including a null reply that leaves resultModel null, is
					// logged and reported as the network-error toast.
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
