/*
 * Shows the signed-in user's repair requests in a pull-to-refresh list and loads them from the
 * repair service one page at a time. getbaoxiu fetches page one on a background thread, and
 * rebaoxiu fetches the current page. Each posts the parsed records or an error to the handler,
 * which rebuilds or extends the list on the UI thread. The handler, both fetch methods and
 * onLoadingMore share page, rows, total and mapList. Loading more needs a first page to have been
 * shown, because it appends to the list the adapter already holds.
 */
package com.pelmetor.yueru.service;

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
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.BaoxiuModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.OnRefreshListener;
import com.pelmetor.yueru.util.RefreshListView;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives pull-down and load-more events from its RefreshListView through OnRefreshListener,
 * which initView registers.
 */
public class Activity_SR_Wodebaoxiu extends Activity implements
		OnRefreshListener {

	private ImageView act_sr_wodebaoxiuback;/* 返回 */
	private TextView act_sr_wodebaoxiubaoxiu, act_sr_wodebaoxiutv;/* 报修 */
	private RefreshListView act_sr_wodebaoxiulv;/* 报修列表 */
	/* 数据请求 */
	private List<Map<String, String>> mapList;
	private SimpleAdapter adapter;
	private Map<String, String> xmap;
	private Map<String, String> map = new HashMap<String, String>();
	private List<BaoxiuModel> baoxiuModels = new ArrayList<BaoxiuModel>();
	private BaoxiuModel baoxiuModel = new BaoxiuModel();
	/* 网络请求 */
	SharedPreferences sp;
	/**
	 * page is the last page requested: getbaoxiu resets it to 1 and onLoadingMore raises it. rows
	 * is the page size sent to the server, and total is the record count from the last first-page
	 * reply.
	 */
	private int page = 1;
	private int rows = 5;
	private int total;
	/**
	 * Created while the activity is constructed, so it runs on the main thread. Code 1 replaces
	 * the list with a first page, 2 appends a further page, 0 reports a failed request and 9 shows
	 * the server's own error text.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				total = msg.getData().getInt("total");
				new LogUtil("需要加载的报修====", "" + total, Log.DEBUG);
				baoxiuModels = (List<BaoxiuModel>) msg.getData()
						.getSerializable("baoxiuModelList");
				getData(baoxiuModels);
				// getData points mapList at the list it returns, so after this call mapList is the
				// same list the adapter displays, which case 2 relies on.
				adapter = new SimpleAdapter(getApplicationContext(),
						getData(baoxiuModels),
						R.layout.item_act_sr_wodebaoxiulv, new String[] {
								"danhao", "yuyue", "weixiuren", "phone",
								"wancheng", "zhuangtai" }, new int[] {
								R.id.act_sr_wodebaoxiugongdanhao,
								R.id.act_sr_wodebaoxiuyuyueshijian,
								R.id.act_sr_wodebaoxiuweixiuren,
								R.id.act_sr_wodebaoxiuphone,
								R.id.act_sr_wodebaoxiuwanchengshijian,
								R.id.act_sr_wodebaoxiuzhaungtai });
				act_sr_wodebaoxiulv.setAdapter(adapter);
				// Hides the pull-down header that a refresh shows.
				act_sr_wodebaoxiulv.hideHeaderView();
				break;
			case 2:
				List<BaoxiuModel> moreModels = (List<BaoxiuModel>) msg.getData()
						.getSerializable("baoxiuModelList");
				baoxiuModels.addAll(moreModels);
				// getData() replaces mapList, so keep the list the adapter shows
				List<Map<String, String>> shownList = mapList;
				shownList.addAll(getData(moreModels));
				mapList = shownList;
				adapter.notifyDataSetChanged();// 更新数据
				// With rows 5 and total 12, page 2 gives 10, below 12, so the footer just hides;
				// page 3 gives 15, so the footer marks loading as complete.
				if (page * rows >= total) {
					act_sr_wodebaoxiulv.loadCompleteFooterView();
                } else {
                	act_sr_wodebaoxiulv.hideFooterView();
                }
				break;
			case 0:
				Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试",
						Toast.LENGTH_SHORT).show();
				break;
			case 9:
				Toast.makeText(getApplicationContext(), msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sr_wodebaoxiu);
		/* 加入管理器 */
		AppThreadLogin app = (AppThreadLogin) this.getApplication();
		app.addActivity(this);
		initView();
		// sp must be set before onStart, which calls getbaoxiu and reads it; onCreate finishes
		// first, so the order holds.
		sp = this.getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
	}

	public void initView() {
		act_sr_wodebaoxiuback = (ImageView) findViewById(R.id.act_sr_wodebaoxiuback);
		act_sr_wodebaoxiuback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		act_sr_wodebaoxiubaoxiu = (TextView) findViewById(R.id.act_sr_wodebaoxiubaoxiu);
		act_sr_wodebaoxiubaoxiu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						Activity_SR_Woyaobaoxiu.class);
				startActivity(intent);
			}
		});
		act_sr_wodebaoxiulv = (RefreshListView) findViewById(R.id.act_sr_wodebaoxiulv);
		act_sr_wodebaoxiulv.setOnRefreshListener(this);
		// This view is shown while the adapter has no rows, including before the first reply
		// arrives.
		act_sr_wodebaoxiulv.setEmptyView(findViewById(R.id.act_sr_wodebaoxiutv));// 空
	}

	@Override
	protected void onStart() {
		// Each time the screen becomes visible, including on return from the screen the repair
		// button opens, the list is fetched again from page one.
		getbaoxiu();
		super.onStart();
	}

	@Override
	protected void onRestart() {
		getbaoxiu();
		super.onRestart();
	}

	/* 获取我的报修列表 */
	public void getbaoxiu() {
		// A refresh always starts over from the first page, and the handler's case 1 replaces the
		// whole list.
		page = 1;
		// map is one shared field for both requests, so every key is rewritten and each thread
		// sends its own copy of it.
		map.put("Mobile", sp.getString("phone", ""));
		map.put("LoginKey", sp.getString("cookies", ""));
		map.put("page", String.valueOf(page));
		map.put("rows", String.valueOf(rows));
		final Map<String, String> params = new HashMap<String, String>(map);

		new Thread() {
			public void run() {
				try {
					String myRepairUrl = UrlUtil.getMyRepairUrl();
					HttpRequest httpRequest = new HttpRequest(myRepairUrl);
					String wodebaoxiu = httpRequest.postHttpRequest(params);
					Gson gson = new Gson();
					ResultModel resultModel = gson.fromJson(wodebaoxiu,
							ResultModel.class);
					// "00" is the only code treated as success; any other code sends the server's
					// error message as code 9.
					if (resultModel.getErrorCode().equals("00")) {
						// The rows arrive as a plain Object here, so they are written back to JSON
						// and read again with a TypeToken to get a typed list of BaoxiuModel.
						Object rows = resultModel.getRows();
						int total = resultModel.getTotal();
						List<BaoxiuModel> baoxiuModels = GsonUtils.GsonToList(
								gson.toJson(rows),
								new TypeToken<List<BaoxiuModel>>() {
								});
						Bundle bundle = new Bundle();
						bundle.putSerializable("baoxiuModelList",
								(Serializable) baoxiuModels);
						bundle.putInt("total", total);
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

	/* 获取我的报修列表 */
	public void rebaoxiu() {
		map.put("Mobile", sp.getString("phone", ""));
		map.put("LoginKey", sp.getString("cookies", ""));
		map.put("page", String.valueOf(page));
		map.put("rows", String.valueOf(rows));
		final Map<String, String> params = new HashMap<String, String>(map);

		new Thread() {
			public void run() {
				try {
					String myRepairUrl = UrlUtil.getMyRepairUrl();
					HttpRequest httpRequest = new HttpRequest(myRepairUrl);
					String wodebaoxiu = httpRequest.postHttpRequest(params);
					Gson gson = new Gson();
					ResultModel resultModel = gson.fromJson(wodebaoxiu,
							ResultModel.class);
					if (resultModel.getErrorCode().equals("00")) {
						Object rows = resultModel.getRows();
						int total = resultModel.getTotal();
						List<BaoxiuModel> baoxiuModels = GsonUtils.GsonToList(
								gson.toJson(rows),
								new TypeToken<List<BaoxiuModel>>() {
								});
						Bundle bundle = new Bundle();
						bundle.putSerializable("baoxiuModelList",
								(Serializable) baoxiuModels);
						bundle.putInt("total", total);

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

	/**
	 * Builds one map per record under the keys the adapter binds to the row views, and also stores
	 * the new list in mapList, replacing the old reference.
	 */
	public List<Map<String, String>> getData(List<BaoxiuModel> bm) {
		mapList = new ArrayList<Map<String, String>>();
		int x = bm.size();
		for (int i = 0; i < x; i++) {
			xmap = new HashMap<String, String>();
			xmap.put("danhao", bm.get(i).getApplyNO());
			// Keeps the first 10 characters of AppointDate and appends the time text with no
			// separator; a date shorter than 10 characters throws StringIndexOutOfBoundsException.
			xmap.put("yuyue", bm.get(i).getAppointDate().substring(0, 10)
					+ bm.get(i).getAppointTimeInfo());
			xmap.put("weixiuren", bm.get(i).getRepareMan());
			xmap.put("phone", bm.get(i).getRepareMobile());
			xmap.put("wancheng", bm.get(i).getCompleteDate());
			xmap.put("zhuangtai", bm.get(i).getWorkStatusInfo());
			mapList.add(xmap);
		}
		return mapList;
	}

	@Override
	public void onDownPullRefresh() {
		// Pull-down reloads from page one, the same as coming back to the screen.
		getbaoxiu();
	}

	@Override
	public void onLoadingMore() {
		// page is raised before the check, so page - 1 is the number of pages already loaded.
		page++;
		// With rows 5 and total 12, moving to page 3 checks 10 < 12 and fetches. Moving to page 4
		// checks 15 < 12, which fails, so it only shows the complete footer, and page stays at 4
		// until the next refresh resets it.
		if ((page - 1) * rows < total) {
			rebaoxiu();
		} else {
			act_sr_wodebaoxiulv.loadCompleteFooterView();
		}
	}

}
