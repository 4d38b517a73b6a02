/*
 * Shows the logged-in user's discount applications in a list and opens a separate screen for
 * filing a new one. Each onStart starts a worker thread that posts paging parameters and the
 * stored login key to a URL from UrlUtil, parses the JSON reply with Gson, and hands the outcome
 * to the main-thread handler as a Message. what 1 carries the parsed list in a Bundle, 9 carries
 * the server's error text, and 0 reports an exception. The handler's case 1 turns the list into
 * string maps and binds them to the ListView, which initView assigns during onCreate, before
 * Android calls onStart.
 */
package com.pelmetor.yueru.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.BaseActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.YouHuiShenQingModel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_SR_YouHuiShenQing extends BaseActivity
{

	private ImageView act_sr_woyaobaoxiuback;
	private TextView act_sr_youhuishenqingbtn;
	private ListView activity_sr_youhuishenqinglv;
	/**
	 * Opened on the "loginCookies" preference file; its "cookies" entry is sent as LoginKey with
	 * every list request, or an empty string if it is absent.
	 */
	SharedPreferences sp;
	/**
	 * Built with no Looper argument, so it runs on the thread that created the activity; the
	 * worker thread in getData reaches the views only through this handler.
	 */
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
				Bundle bundle = msg.getData();
				// The Bundle holds the list getData stored under this same key, so the key strings
				// in both places must stay equal.
				List<YouHuiShenQingModel> youHuiShenQingModelList = (List<YouHuiShenQingModel>) bundle
						.getSerializable("youHuiShenQingModels");
				// A new adapter replaces the old one on each reply, so coming back to the screen
				// rebuilds the list instead of appending to it. The key array and view-id array
				// pair by position: ApplyDate goes to the time view, ApplyType to the type view,
				// CheckState to the status view and CheckDate to the review-time view.
				activity_sr_youhuishenqinglv
						.setAdapter(new SimpleAdapter(
								getApplicationContext(),
								getList(youHuiShenQingModelList),
								R.layout.item_act_sr_youhuishenqing,
								new String[] { "ApplyDate", "ApplyType",
										"CheckState", "CheckDate" },
								new int[] { R.id.act_sr_youhuishenqingtime,
										R.id.act_sr_youhuishenqingtype,
										R.id.act_sr_youhuishenqingzhuangtai,
										R.id.act_sr_youhuishenqingshenheshijian }));
				break;
			// Reached when the server answered with an ErrorCode other than "00"; obj holds its
			// ErrorMsg.
			case 9:
				Toast.makeText(Activity_SR_YouHuiShenQing.this.getApplicationContext(),
						msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 隐藏标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sr_youhuishengqing);

		AppThreadLogin app = (AppThreadLogin) this.getApplication();
		app.addActivity(this);

		sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);

		initView();
	}

	private void initView()
	{

		act_sr_woyaobaoxiuback = (ImageView) findViewById(R.id.act_sr_woyaobaoxiuback);
		act_sr_woyaobaoxiuback.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		// 申请按钮设置监听事件
		act_sr_youhuishenqingbtn = (TextView) findViewById(R.id.act_sr_youhuishenqingbtn);
		act_sr_youhuishenqingbtn.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// 跳转申请优惠的界面
				Intent intent = new Intent(getApplicationContext(),
						Activity_SR_ShenQingYouHui.class);
				startActivity(intent);
			}
		});

		activity_sr_youhuishenqinglv = (ListView) findViewById(R.id.activity_sr_youhuishenqinglv);

	}

	// 刷新界面
	protected void onStart()
	{
		// Runs on every start, including the return from the application screen, so a newly filed
		// application shows up without a manual refresh.
		getData();
		super.onStart();
	}

	// 加载listview
	private List<Map<String, String>> getList(
			List<YouHuiShenQingModel> youHuiShenQingModelList)
	{
		List<Map<String, String>> list = new ArrayList<>();
		int a = youHuiShenQingModelList.size();
		for (int i = 0; i < a; i++)
		{
			// One map per model, keyed by the same names the handler's SimpleAdapter reads; an
			// empty model list yields an empty list and a blank ListView.
			Map<String, String> map = new HashMap<>();
			map.put("ApplyDate", youHuiShenQingModelList.get(i).getApplyDate());
			map.put("ApplyType", youHuiShenQingModelList.get(i).getApplyType());
			map.put("CheckDate", youHuiShenQingModelList.get(i).getCheckDate());
			map.put("CheckState",
					youHuiShenQingModelList.get(i).getCheckState());
			list.add(map);
		}
		return list;

	}

	// 获取数据
	private void getData()
	{
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					// 设置参数
					Map<String, String> prarm = new HashMap<String, String>();
					// Only page 1 with size 5 is requested, and no later page is ever fetched.
					prarm.put("PageIndex", "1");
					prarm.put("PageSize", "5");
					prarm.put("LoginKey", sp.getString("cookies", ""));
					// 获取连接
					UrlUtil util = new UrlUtil();
					String url = util.getFavourableUrl();
					HttpRequest request = new HttpRequest(url);
					String jsonstr = request.postHttpRequest(prarm);
					// Json解析.
					Gson gson = new Gson();
					ResultModel resultModel = gson.fromJson(jsonstr,
							ResultModel.class);
					// "00" is the success code; anything else goes to the error branch. A null or
					// unparsable reply throws instead and ends in the catch as a what 0 message.
					if ( resultModel.getErrorCode().equals("00"))
					{
						Object object = resultModel.getRows();
						// Rows arrive as an untyped object, so they are written back to JSON and
						// read again with a TypeToken to get typed YouHuiShenQingModel items.
						List<YouHuiShenQingModel> youHuiShenQingModels = GsonUtils.GsonToList(
								gson.toJson(object),
								new TypeToken<List<YouHuiShenQingModel>>()
								{
								});
						Bundle bundle = new Bundle();
						// 传递参数
						bundle.putSerializable("youHuiShenQingModels",
								(Serializable) youHuiShenQingModels);

						// 消息体
						Message message = new Message();
						// 消息类型
						message.what = 1;
						// 携带数据
						message.setData(bundle);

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
					// Any failure, whether network, parsing or a null error code, is logged and
					// shown to the user as the same network-error toast.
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
