/*
 * Loads one contract's configuration from the server and shows it as two read-only icon grids.
 * onCreate binds the views, opens the "loginCookies" preferences and reads FContractNo from the
 * launching intent, and only then calls getWupin, whose worker thread reads both of those fields.
 * The worker posts a Message to handler: what 1 carries a WuPinModel in its Bundle, what 9 carries
 * the server's error text, and what 0 marks any exception. On the main thread, case 1 turns the
 * basic and public comma-separated item strings into grid rows through getList, each row mapping
 * "img" to a drawable and "name" to the item text.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.WuPinModel;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.MyGridView;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 物品交割
 * 
 */
public class Activity_SR_WuPinJiaoGe extends Activity {

	/**
	 * Login preferences. The worker thread reads their "cookies" entry as the LoginKey parameter,
	 * so this field must be assigned before getWupin starts.
	 */
	SharedPreferences sp;

	private ImageView act_sr_wupinjiaogeback;

	/**
	 * Grid for the items from getBasicConfigInfo. initView disables it, so it only displays.
	 */
	private MyGridView act_sr_wupinjiaogefangjian;

	/**
	 * Grid for the items from getPublicConfigInfo. It is also disabled in initView.
	 */
	private MyGridView act_sr_wupinjiaogegonggong;

	private ArrayList<Map<String, Object>> list;

	private Map<String, Object> map;

	/**
	 * Scratch row map used by getList. It is replaced by a fresh HashMap for every item, so rows
	 * already added to baselist are not overwritten.
	 */
	private Map<String, Object> baseMap;

	/**
	 * Row list rebuilt by every getList call. The handler calls getList twice, and each call gets
	 * a new list, so the first grid's adapter keeps its own rows.
	 */
	private ArrayList<Map<String, Object>> baselist;

	/**
	 * Contract number from the "FContractNo" intent extra, sent as the "ContractNo" request
	 * parameter. It is null when the extra is missing.
	 */
	private String FContractNo;

	/**
	 * Built with the no-argument constructor while the activity is created on the main thread, so
	 * handleMessage runs there and may touch the views. The worker thread only sends messages.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Sent from getWupin's catch block. It covers network errors as well as a null or
			// unparsable response.
			case 0:
				Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试",
						Toast.LENGTH_SHORT).show();
				break;
			// Success case: the Bundle holds the model under "wuPinModel". Each grid gets its own
			// SimpleAdapter, whose "img" and "name" keys bind, in order, to the two view ids of
			// its item layout.
			case 1:
				Bundle data = msg.getData();
				WuPinModel wuPinModel = (WuPinModel) data
						.getSerializable("wuPinModel");
				if (wuPinModel != null) {
					SimpleAdapter adapter = new SimpleAdapter(
							getApplicationContext(), getList(wuPinModel
									.getBasicConfigInfo()),
							R.layout.item_fg_fh_hi_fangjiansheshi, new String[] {
									"img", "name" }, new int[] {
									R.id.item_fg_fh_hi_fangjian_iv,
									R.id.item_fg_fh_hi_fangjian_tv });
					act_sr_wupinjiaogefangjian.setAdapter(adapter);
					// The public list uses a different item layout but the same getList mapping.
					// For example, "冰箱,空调" yields two cells, the first with R.drawable.bingxiang
					// and the second with R.drawable.kongtiao.
					SimpleAdapter pubadapter = new SimpleAdapter(
							getApplicationContext(),
							getList(wuPinModel.getPublicConfigInfo()),
							R.layout.item_fg_fh_hi_gonggongsheshi, new String[] {
									"img", "name" }, new int[] {
									R.id.item_fg_fh_hi_gonggong_iv,
									R.id.item_fg_fh_hi_gonggong_tv });
					act_sr_wupinjiaogegonggong.setAdapter(pubadapter);
				}
				break;

			// The server answered with a code other than "00". msg.obj holds its error message,
			// which is shown as is.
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
		setContentView(R.layout.activity_sr_wupinjiaoge);
		AppThreadLogin app = (AppThreadLogin) getApplication();
		app.addActivity(this);
		initView();

		// Must run before getWupin, because the worker thread reads sp without any other check.
		sp = getSharedPreferences("loginCookies", MODE_PRIVATE);

		FContractNo = getIntent().getStringExtra("FContractNo");
		getWupin();
	}

	private void initView() {
		act_sr_wupinjiaogeback = (ImageView) findViewById(R.id.act_sr_wupinjiaogeback);
		act_sr_wupinjiaogeback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		act_sr_wupinjiaogefangjian = (MyGridView) findViewById(R.id.act_sr_wupinjiaogefangjian);
		// Disabled so the cells take no clicks or selection.
		act_sr_wupinjiaogefangjian.setEnabled(false);
		act_sr_wupinjiaogegonggong = (MyGridView) findViewById(R.id.act_sr_wupinjiaogegonggong);
		act_sr_wupinjiaogegonggong.setEnabled(false);
	}

	/**
	 * The request runs on a new thread because Android does not allow network I/O on the main
	 * thread. Results come back only as handler messages.
	 */
	private void getWupin() {
		new Thread() {
			public void run() {
				try {
					Map<String, String> prarm = new HashMap<String, String>();
					prarm.put("ContractNo", FContractNo);
					// Uses an empty LoginKey when no cookie was stored.
					prarm.put("LoginKey", sp.getString("cookies", ""));

					UrlUtil urlUtil = new UrlUtil();
					HttpRequest request = new HttpRequest(
							urlUtil.getContractConfigUrl());
					String result = request.postHttpRequest(prarm);
					new LogUtil("物品交割数据====", result, Log.DEBUG);
					Gson gson = new Gson();
					// Gson returns null for an empty response. The next line then throws, and the
					// catch block turns this into the network toast.
					ResultModel json = gson.fromJson(result, ResultModel.class);

					// Only the code "00" counts as success. Any other code takes the error-message
					// path.
					if (json.getErrorCode().equals("00")) {
						Object obj = json.getObjectData();
						// Writes the untyped object data back to JSON and parses it again, so
						// whatever generic form getObjectData returned becomes a WuPinModel.
						String objvalue = gson.toJson(obj);
						WuPinModel result1 = gson.fromJson(objvalue,
								WuPinModel.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("wuPinModel", result1);
						Message message = new Message();
						message.setData(bundle);
						message.what = 1;
						// The model reaches the main thread inside the Bundle, and the handler
						// reads it back under the same "wuPinModel" key.
						handler.sendMessage(message);
					} else {
						Message message = new Message();
						message.what = 9;
						message.obj = json.getErrorMsg();
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					// String.valueOf keeps a null exception message from reaching Log.e, which
					// does not accept a null message.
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
	 * Turns a comma-separated item string into adapter rows, one per piece, in the original order.
	 * Each row gets "name" set to the piece, and "img" only when the switch knows the name. For
	 * example, "床,衣柜,X" gives three rows: one with R.drawable.chuang, one with R.drawable.yigui,
	 * and a third with a name but no "img".
	 */
	private ArrayList<Map<String, Object>> getList(String basicConfigInfo) {
		// split drops trailing empty pieces, so "床,衣柜," gives two rows. An empty input still gives
		// one row whose name is empty. Pieces are not trimmed, so " 床" with a leading space
		// matches no case.
		String[] split = basicConfigInfo.split(",");
		baselist = new ArrayList<>();
		for (int i = 0; i < split.length; i++) {
			// A new map is needed for each item. Reusing one map would make every row show the
			// last item.
			baseMap = new HashMap<String, Object>();
			switch (split[i]) {
			case "吧台":
				baseMap.put("img", R.drawable.batai);
				break;
			case "吧椅":
				baseMap.put("img", R.drawable.bayi);
				break;
			case "冰箱":
				baseMap.put("img", R.drawable.bingxiang);
				break;
			case "餐椅":
				baseMap.put("img", R.drawable.canyi);
				break;
			case "餐桌":
				baseMap.put("img", R.drawable.canzhuo);
				break;
			case "茶几":
				baseMap.put("img", R.drawable.chaji);
				break;
			case "抽油烟机":
				baseMap.put("img", R.drawable.chouyouyanji);
				break;
			case "床":
				baseMap.put("img", R.drawable.chuang);
				break;
			case "床头柜":
				baseMap.put("img", R.drawable.chuangtougui);
				break;
			case "橱柜":
				baseMap.put("img", R.drawable.chugui);
				break;
			case "单人沙发":
				baseMap.put("img", R.drawable.danrenshafa);
				break;
			case "电视":
				baseMap.put("img", R.drawable.dianshi);
				break;
			case "免费WIFI":
				baseMap.put("img", R.drawable.freewifi);
				break;
			case "个性吊灯":
				baseMap.put("img", R.drawable.gexingdiaodeng);
				break;
			case "公用厨房":
				baseMap.put("img", R.drawable.gonggongchufang);
				break;
			case "公共储物区":
				baseMap.put("img", R.drawable.gonggongchuwuqu);
				break;
			case "空调":
				baseMap.put("img", R.drawable.kongtiao);
				break;
			case "框画":
				baseMap.put("img", R.drawable.kuanghua);
				break;
			case "欧式吊灯":
				baseMap.put("img", R.drawable.oushidiaodeng);
				break;
			case "燃气灶":
				baseMap.put("img", R.drawable.ranqizhao);
				break;
			case "热水器":
				baseMap.put("img", R.drawable.reshuiqi);
				break;
			case "三人沙发":
				baseMap.put("img", R.drawable.sanrenshafa);
				break;
			case "沙发":
				baseMap.put("img", R.drawable.shafa);
				break;
			case "双人沙发":
				baseMap.put("img", R.drawable.shuangrenshafa);
				break;
			case "书桌":
				baseMap.put("img", R.drawable.shuzhuo);
				break;
			case "卫浴":
				baseMap.put("img", R.drawable.weiyu);
				break;
			case "卧室背景画":
				baseMap.put("img", R.drawable.woshibeijinghua);
				break;
			case "小沙发":
				baseMap.put("img", R.drawable.xiaoshafa);
				break;
			case "鞋柜":
				baseMap.put("img", R.drawable.xiegui);
				break;
			case "洗衣机":
				baseMap.put("img", R.drawable.xiyiji);
				break;
			case "衣柜":
				baseMap.put("img", R.drawable.yigui);
				break;
			case "晾衣架":
				baseMap.put("img", R.drawable.yijia);
				break;
			case "浴霸":
				baseMap.put("img", R.drawable.yuba);
				break;
			case "置物架":
				baseMap.put("img", R.drawable.zhiwujia);
				break;
			case "座椅":
				baseMap.put("img", R.drawable.zuoyi);
				break;
			// Uses the same drawable as "卫浴", so both names show the same icon.
			case "高级卫浴":
				baseMap.put("img", R.drawable.weiyu);
				break;
			// An unknown name adds no "img" entry, but its row still appears with its text.
			default:
				break;
			}
			// The name is stored exactly as received, whichever case matched.
			baseMap.put("name", split[i]);
			baselist.add(baseMap);
		}
		return baselist;
	}

	private ArrayList<Map<String, Object>> getPubList(String pubConfigInfo) {
		String[] split = pubConfigInfo.split(",");
		list = new ArrayList<>();
		for (int i = 0; i < split.length; i++) {
			map = new HashMap<String, Object>();
			switch (split[i]) {
			case "吧台":
				map.put("img", R.drawable.batai);
				break;
			case "吧椅":
				map.put("img", R.drawable.bayi);
				break;
			case "冰箱":
				map.put("img", R.drawable.bingxiang);
				break;
			case "餐椅":
				map.put("img", R.drawable.canyi);
				break;
			case "餐桌":
				map.put("img", R.drawable.canzhuo);
				break;
			case "茶几":
				map.put("img", R.drawable.chaji);
				break;
			case "抽油烟机":
				map.put("img", R.drawable.chouyouyanji);
				break;
			case "床":
				map.put("img", R.drawable.chuang);
				break;
			case "床头柜":
				map.put("img", R.drawable.chuangtougui);
				break;
			case "橱柜":
				map.put("img", R.drawable.chugui);
				break;
			case "单人沙发":
				map.put("img", R.drawable.danrenshafa);
				break;
			case "电视":
				map.put("img", R.drawable.dianshi);
				break;
			case "免费WIFI":
				map.put("img", R.drawable.freewifi);
				break;
			case "个性吊灯":
				map.put("img", R.drawable.gexingdiaodeng);
				break;
			case "公用厨房":
				map.put("img", R.drawable.gonggongchufang);
				break;
			case "公共储物区":
				map.put("img", R.drawable.gonggongchuwuqu);
				break;
			case "空调":
				map.put("img", R.drawable.kongtiao);
				break;
			case "框画":
				map.put("img", R.drawable.kuanghua);
				break;
			case "欧式吊灯":
				map.put("img", R.drawable.oushidiaodeng);
				break;
			case "燃气灶":
				map.put("img", R.drawable.ranqizhao);
				break;
			case "热水器":
				map.put("img", R.drawable.reshuiqi);
				break;
			case "三人沙发":
				map.put("img", R.drawable.sanrenshafa);
				break;
			case "沙发":
				map.put("img", R.drawable.shafa);
				break;
			case "双人沙发":
				map.put("img", R.drawable.shuangrenshafa);
				break;
			case "书桌":
				map.put("img", R.drawable.shuzhuo);
				break;
			case "卧室背景画":
				map.put("img", R.drawable.woshibeijinghua);
				break;
			case "小沙发":
				map.put("img", R.drawable.xiaoshafa);
				break;
			case "鞋柜":
				map.put("img", R.drawable.xiegui);
				break;
			case "洗衣机":
				map.put("img", R.drawable.xiyiji);
				break;
			case "衣柜":
				map.put("img", R.drawable.yigui);
				break;
			case "晾衣架":
				map.put("img", R.drawable.yijia);
				break;
			case "浴霸":
				map.put("img", R.drawable.yuba);
				break;
			case "置物架":
				map.put("img", R.drawable.zhiwujia);
				break;
			case "座椅":
				map.put("img", R.drawable.zuoyi);
				break;
			case "高级卫浴":
				map.put("img", R.drawable.weiyu);
				break;
			default:
				break;
			}
			map.put("name", split[i]);
			list.add(map);
		}
		return list;
	}
}
