/*
 * Shows one room's details and lets the user contact its manager or start signing for it. onStart
 * checks the network and calls gethouseInfo, whose worker thread posts the room number and stored
 * login cookie to the detail URL. The thread parses the JSON reply into one of two models, chosen
 * by whether the room number contains "-", and sends the result to handler as a Message. On the
 * main thread, handler gathers picture URLs, stores the manager's name and phone and the sign
 * state, then calls setDate or setYRYData to fill the banner, labels and facility grid.
 */
package com.pelmetor.yueru.findHouse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.LpPicListModel;
import com.pelmetor.yueru.entity.PicsListModel;
import com.pelmetor.yueru.entity.PubPicListModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.RoomInfoModel;
import com.pelmetor.yueru.entity.RoomListModel;
import com.pelmetor.yueru.entity.YRYRoomInfo;
import com.pelmetor.yueru.entity.YRYRoomModel;
import com.pelmetor.yueru.login.Activity_Login;
import com.pelmetor.yueru.util.GlideImageLoader;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LetterSpacingTextView;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.MyGridView;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own OnClickListener, so one onClick switch on view id handles the back,
 * floor-plan, sign and contact views.
 */
public class Activity_FH_DuanZuHouseInfo extends Activity implements
		OnClickListener {
	private ImageView act_fh_hi_btn_back;
	private Banner act_fh_hi_img;
	private TextView act_fh_hi_tv_name, act_fh_hi_tv_price,
			act_fh_hi_tv_pricetype, act_fh_hi_lijiqianyuetv,
			act_fh_hi_huxingimg, act_fh_hi_tv_mianji, act_fh_hi_tv_jushi,
			act_fh_hi_tv_fengge, act_fh_hi_tv_louceng, act_fh_hi_tv_chaoxiang,
			act_fh_hi_tv_bianhao;
	private MyGridView act_yry_hi_gv;
	private RelativeLayout act_fh_hi_btn_lianxiguanjia, act_fh_hi_btn_lijiqianyue;
	/**
	 * Read from the "iRoomNo" extra and sent to the server as "iroomNo". A "-" in it selects the
	 * reply model and handler case, and it is forwarded to the signing screen.
	 */
	private String RoomNo;
	/**
	 * Screen width in pixels, read in onCreate before initView because the banner height is
	 * derived from it.
	 */
	private int width;
	/**
	 * name and phone come from the server reply and feed the contact popup; config is the
	 * comma-separated facility list; signtv is the text put on the sign button.
	 */
	private String name, phone, config,signtv;
	/**
	 * Login preferences; an empty "cookies" entry is treated as not logged in, both for the
	 * request key and the sign button.
	 */
	private SharedPreferences sp;
	/**
	 * Holds the most recently built contact popup so its close button and onDestroy can dismiss
	 * it.
	 */
	private PopupWindow popupWindow;
	/**
	 * Server flag that decides whether the sign button is enabled.
	 */
	private boolean sign;
	private RoomListModel roomList;
	/**
	 * type only matters when it equals "duanzu" or "yuezu", which pick the price unit label and
	 * which price field is shown; operate is only passed on to the signing screen.
	 */
	private String type,operate;

	/**
	 * Created during construction on the main thread, so handleMessage runs there; it is the only
	 * path by which the worker thread's results reach views. what 1 and 3 carry room data, 9 a
	 * server error, 0 a network or parse failure.
	 */
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Reply for a room number without "-", carrying three picture lists and a
			// RoomListModel.
			case 1:
				Bundle bundle = msg.getData();
				List<LpPicListModel> lpPicListModelS = (List<LpPicListModel>) bundle
						.getSerializable("lpPicListModels");
				List<PubPicListModel> pubPicListModelS = (List<PubPicListModel>) bundle
						.getSerializable("pubPicListModels");
				List<PicsListModel> picsListModelS = (List<PicsListModel>) msg
						.getData().getSerializable("picsListModels");
				// Banner order is building pictures, then public-area pictures, then room
				// pictures; sizes 2, 1 and 3 give six URLs with the room pictures last.
				List<String> piclist = new ArrayList<String>();
				int a = lpPicListModelS.size();
				int b = pubPicListModelS.size();
				int c = picsListModelS.size();
				new LogUtil("房间编号==",a+"*"+b+"*"+c+"*",Log.DEBUG);
				
				for (int i = 0; i < a; i++) {
					piclist.add(lpPicListModelS.get(i).getPicUrl());
					new LogUtil("banner==", lpPicListModelS.get(i).getPicUrl(),
							Log.DEBUG);
				}
				for (int m = 0; m < b; m++) {
					piclist.add(pubPicListModelS.get(m).getPicUrl());
					new LogUtil("banner==", pubPicListModelS.get(m).getPicUrl(),
							Log.DEBUG);
				}
				for (int n = 0; n < c; n++) {
					piclist.add(picsListModelS.get(n).getPicUrl());
					new LogUtil("banner==", picsListModelS.get(n).getPicUrl(),
							Log.DEBUG);
				}

				new LogUtil("banner==", piclist.size() + "", Log.DEBUG);
				roomList = (RoomListModel) msg.getData().getSerializable("roomList");
				name = roomList.getReceiveManName();
				phone = roomList.getReceiveManMobile();

				// The contact button gets its listener only here, so it does nothing until a reply
				// has set name and phone.
				act_fh_hi_btn_lianxiguanjia.setOnClickListener(Activity_FH_DuanZuHouseInfo.this);
				signtv = msg.getData().getString("btntv");
				// Reads the "sign" key, which is the one the what-1 branch of gethouseInfo writes.
				sign = msg.getData().getBoolean("sign");
				if(sign){
					act_fh_hi_btn_lijiqianyue.setEnabled(true);
				}else{
					act_fh_hi_btn_lijiqianyue.setEnabled(false);
				}
				// signtv must be assigned before this call because setDate copies it into the sign
				// button label.
				setDate(piclist, roomList);

				break;
			// Reply for a room number containing "-"; only room pictures come back, so the banner
			// shows just those.
			case 3:
				Bundle bundle1 = msg.getData();
				List<PicsListModel> picsListModelS1 = (List<PicsListModel>) bundle1
						.getSerializable("picsListModels");

				List<String> piclist1 = new ArrayList<String>();
				int c1 = picsListModelS1.size();

				for (int n = 0; n < c1; n++) {
					piclist1.add(picsListModelS1.get(n).getPicUrl());
					new LogUtil("banner==", picsListModelS1.get(n).getPicUrl(),
							Log.DEBUG);
				}
				// This local shadows the roomList field, which keeps whatever an earlier what-1
				// message stored.
				YRYRoomInfo roomList = (YRYRoomInfo) msg.getData().getSerializable("roomInfo");
				 name = roomList.getReceiveManName();
         		 phone = roomList.getReceiveManMobile();
        		act_fh_hi_btn_lianxiguanjia.setOnClickListener(Activity_FH_DuanZuHouseInfo.this);
        		signtv = msg.getData().getString("btntv");
        		 // This branch reads "btnsign", matching the key written for what 3.
        		 sign = msg.getData().getBoolean("btnsign");
        		 if(sign){
       				act_fh_hi_btn_lijiqianyue.setEnabled(true);
       			}else{
       				act_fh_hi_btn_lijiqianyue.setEnabled(false);
       			}
        		setYRYData(piclist1, roomList);
						break;
			// Sent when the server's error code is anything other than "00".
			case 9:
				// obj carries the server's error message.
				Toast.makeText(Activity_FH_DuanZuHouseInfo.this, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
			// Sent for an empty response body or any exception on the worker thread.
			case 0:
				Toast.makeText(Activity_FH_DuanZuHouseInfo.this, "网络连接异常，请稍后再试", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, because Android accepts window features only before content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fh_duanzuhouseinfo);
		sp = getSharedPreferences("loginCookies", MODE_PRIVATE);
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		RoomNo = getIntent().getStringExtra("iRoomNo");
		type = getIntent().getStringExtra("type");
		operate = getIntent().getStringExtra("Operate");
		new LogUtil("房间编号===",RoomNo,Log.DEBUG);
		// initView runs after width is known, since it sizes the banner from width.
		initView();
	}

	@Override
	protected void onStart() {
		// onStart runs each time the screen becomes visible, so the request repeats after
		// returning from login or signing and refreshes the sign state. With no network nothing is
		// requested and no message is shown.
		if (type.equals("duanzu")) {
			act_fh_hi_tv_pricetype.setText("元/天");
		} else if (type.equals("yuezu")) {
			act_fh_hi_tv_pricetype.setText("元/月");
		}
		HttpRequest hr = new HttpRequest();
		if (hr.isNetworkAvailable(Activity_FH_DuanZuHouseInfo.this)) {
			new LogUtil("房间编号===","网络通",Log.DEBUG);
			gethouseInfo();
		}
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the popup window from outliving the activity it is attached to.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		super.onDestroy();
	}

	
	private void initView() {
		act_fh_hi_img = (Banner) findViewById(R.id.act_fh_hi_img);
		// Banner height is 0.466 of screen width; a 1080 px wide screen gives (int) 503.28 = 503
		// px.
		act_fh_hi_img.getLayoutParams().height = (int) (width * 0.466);
		act_fh_hi_tv_name = (TextView) findViewById(R.id.act_fh_hi_tv_name);
		act_fh_hi_tv_price = (TextView) findViewById(R.id.act_fh_hi_tv_price);
		act_fh_hi_huxingimg = (TextView) findViewById(R.id.act_fh_hi_huxingimg);
		act_fh_hi_tv_mianji = (TextView) findViewById(R.id.act_fh_hi_tv_mianji);
		act_fh_hi_tv_jushi = (TextView) findViewById(R.id.act_fh_hi_tv_jushi);
		act_fh_hi_tv_fengge = (TextView) findViewById(R.id.act_fh_hi_tv_fengge);
		act_fh_hi_tv_louceng = (TextView) findViewById(R.id.act_fh_hi_tv_louceng);
		act_fh_hi_tv_chaoxiang = (TextView) findViewById(R.id.act_fh_hi_tv_chaoxiang);
		act_fh_hi_tv_bianhao = (TextView) findViewById(R.id.act_fh_hi_tv_bianhao);
		act_fh_hi_tv_pricetype = (TextView) findViewById(R.id.act_fh_hi_tv_pricetype);
		act_fh_hi_lijiqianyuetv = (TextView) findViewById(R.id.act_fh_hi_lijiqianyuetv);
		act_fh_hi_btn_back = (ImageView) findViewById(R.id.act_fh_hi_btn_back);
		act_yry_hi_gv = (MyGridView) findViewById(R.id.act_yry_hi_gv);
		act_fh_hi_btn_lianxiguanjia = (RelativeLayout) findViewById(R.id.act_fh_hi_btn_lianxiguanjia);
		act_fh_hi_btn_lijiqianyue = (RelativeLayout) findViewById(R.id.act_fh_hi_btn_lijiqianyue);

		// The contact button is left out here; handler attaches its listener once data arrives.
		act_fh_hi_huxingimg.setOnClickListener(this);
		act_fh_hi_btn_back.setOnClickListener(this);
		act_fh_hi_btn_lijiqianyue.setOnClickListener(this);
	}

	/**
	 * Fills the banner, labels and facility grid from a regular room model. The grid gets an
	 * adapter only when config is non-empty; otherwise it keeps any adapter it already has.
	 */
	private void setDate(List<String> d, RoomListModel roomList) {
		new LogUtil("房间编号===",d.size()+"",Log.DEBUG);
		
		// All banner settings are applied before start(), which builds the pages from them; pages
		// auto-advance every 5000 ms with a number indicator.
		act_fh_hi_img.setBannerStyle(BannerConfig.NUM_INDICATOR);
		act_fh_hi_img.setImageLoader(new GlideImageLoader());
		act_fh_hi_img.setImages(d);
		act_fh_hi_img.setBannerAnimation(Transformer.Default);
		act_fh_hi_img.isAutoPlay(true);
		act_fh_hi_img.setDelayTime(5000);
		act_fh_hi_img.setIndicatorGravity(BannerConfig.CENTER);
		act_fh_hi_img.start();
		act_fh_hi_lijiqianyuetv.setText(signtv);
		new LogUtil("房间编号===",d.size()+"",Log.DEBUG);
		// Title is the community name, then the order number, then the "房间" suffix.
		act_fh_hi_tv_name.setText(roomList.getCommName()
				+ roomList.getOrderNO() + "房间");
		if (type.equals("yuezu")) {
			// The int cast truncates, so 1999.9 is shown as "1999".
			act_fh_hi_tv_price.setText(String.valueOf((int) roomList.getPrice()));
		} else if (type.equals("duanzu")) {
			act_fh_hi_tv_price.setText(String.valueOf((int) roomList
					.getDayPrice()));
		}
		// A zero area shows only the unit, so the screen never reads "0.0m²".
		if (roomList.getRoomArea() == 0.0) {

			act_fh_hi_tv_mianji.setText(" m²");
		} else {
			act_fh_hi_tv_mianji
					.setText(String.valueOf(roomList.getRoomArea()) + "m²");
		}
		act_fh_hi_tv_jushi.setText(roomList.getUnitInfo());
		act_fh_hi_tv_fengge.setText(roomList.getStyleCodeInfo());
		act_fh_hi_tv_louceng.setText(roomList.getFloorNO() + "层");
		act_fh_hi_tv_chaoxiang.setText(roomList.getToward());
		act_fh_hi_tv_bianhao.setText(roomList.getIRoomNO());
		config = roomList.getBaiscConfig();
		
		// A null or empty list skips the grid, which also keeps getList from splitting an empty
		// string.
		if(config!=null && !config.equals("")){
		act_yry_hi_gv
				.setAdapter(new SimpleAdapter(
						Activity_FH_DuanZuHouseInfo.this,
						getList(config),
						R.layout.item_fg_fh_hi_fangjiansheshi,
						new String[] { "img", "name" },
						new int[] { R.id.item_fg_fh_hi_fangjian_iv,
								R.id.item_fg_fh_hi_fangjian_tv }));
		}
	}

	/**
	 * Same steps as setDate but from YRYRoomInfo: the title also includes the building and unit
	 * numbers, and orientation comes from getTowards.
	 */
	private void setYRYData(List<String> d, YRYRoomInfo roomList) {
		new LogUtil("房间编号===",d.size()+"",Log.DEBUG);
		new LogUtil("悦如寓房间===","123456",Log.DEBUG);
		act_fh_hi_img.setBannerStyle(BannerConfig.NUM_INDICATOR);
		act_fh_hi_img.setImageLoader(new GlideImageLoader());
		act_fh_hi_img.setImages(d);
		act_fh_hi_img.setBannerAnimation(Transformer.Default);
		act_fh_hi_img.isAutoPlay(true);
		act_fh_hi_img.setDelayTime(5000);
		act_fh_hi_img.setIndicatorGravity(BannerConfig.CENTER);
		act_fh_hi_img.start();
		new LogUtil("悦如寓房间===","123456",Log.DEBUG);
		act_fh_hi_lijiqianyuetv.setText(signtv);
		new LogUtil("房间编号===",d.size()+"",Log.DEBUG);
		// Parts are joined with "/"; a community "X" with building 3, unit 2 and order 501 gives
		// "X3/2/501房间".
		act_fh_hi_tv_name
				.setText(roomList.getCommName() + roomList.getBuildingNO() + "/"
						+ roomList.getUnitNO() + "/" + roomList.getOrderNO()
						+ "房间");
		if (type.equals("yuezu")) {
			act_fh_hi_tv_price.setText(String.valueOf((int) roomList.getPrice()));
		} else if (type.equals("duanzu")) {
			act_fh_hi_tv_price.setText(String.valueOf((int) roomList
					.getDayPrice()));
		}
		new LogUtil("悦如寓房间===","123456",Log.DEBUG);
		if (roomList.getRoomArea() == 0.0) {

			act_fh_hi_tv_mianji.setText(" m²");
		} else {
			act_fh_hi_tv_mianji
					.setText(String.valueOf(roomList.getRoomArea()) + "m²");
		}
		new LogUtil("悦如寓房间===","123456",Log.DEBUG);
		act_fh_hi_tv_jushi.setText(roomList.getUnitInfo());
		act_fh_hi_tv_fengge.setText(roomList.getStyleCodeInfo());
		act_fh_hi_tv_louceng.setText(roomList.getFloorNO() + "层");
		act_fh_hi_tv_chaoxiang.setText(roomList.getTowards());
		act_fh_hi_tv_bianhao.setText(roomList.getIRoomNO());
		config = roomList.getBaiscConfig();
		new LogUtil("悦如寓房间===","123456",Log.DEBUG);
		if(config!=null && !config.equals("")){
			act_yry_hi_gv
					.setAdapter(new SimpleAdapter(
							Activity_FH_DuanZuHouseInfo.this,
							getList(config),
							R.layout.item_fg_fh_hi_fangjiansheshi,
							new String[] { "img", "name" },
							new int[] { R.id.item_fg_fh_hi_fangjian_iv,
									R.id.item_fg_fh_hi_fangjian_tv }));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_fh_hi_btn_back:
			finish();
			break;
		case R.id.act_fh_hi_huxingimg:
			dialog1();
			break;
		case R.id.act_fh_hi_btn_lianxiguanjia:
			showGuanJiaPop(name, phone, 1);
			break;
		case R.id.act_fh_hi_btn_lijiqianyue:
			// Preferences are re-read so a login done after onCreate is seen. With an empty cookie
			// the user only goes to the login screen; otherwise the room number, operate, an empty
			// contract and type go to the signing screen.
			sp = getSharedPreferences("loginCookies", MODE_PRIVATE);
			if(sp.getString("cookies", "").equals("")){
				Intent i = new Intent(getApplicationContext(), Activity_Login.class);
				startActivity(i);
			}else{
			Intent i = new Intent(getApplicationContext(), Activity_FH_QianYue_XinXiRenZheng.class);
			i.putExtra("iRoomNo", RoomNo);
			i.putExtra("operate", operate);
			i.putExtra("contract","");
			i.putExtra("type", type);
			startActivity(i);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a new full-screen popup on every call and replaces the popupWindow reference. sex 1
	 * selects one portrait drawable and anything else the other; this class always passes 1.
	 */
	private void showGuanJiaPop(String name, final String phone, int sex) {
		View contentView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.activity_popupwindowguanjia, null);
		popupWindow = new PopupWindow(contentView);
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);

		ImageView act_mi_wodeguanjianan = (ImageView) contentView
				.findViewById(R.id.act_mi_wodeguanjianan);
		if (sex == 1) {
			act_mi_wodeguanjianan.setBackgroundResource(R.drawable.guanjianan);
		} else {
			act_mi_wodeguanjianan.setBackgroundResource(R.drawable.guanjianv);
		}
		LetterSpacingTextView act_mi_wodeguanjiatv = (LetterSpacingTextView) contentView
				.findViewById(R.id.act_mi_wodeguanjiatv);
		act_mi_wodeguanjiatv.setSpacing(5);
		act_mi_wodeguanjiatv.setText(name);
		LetterSpacingTextView act_mi_wodeguanjiatv1 = (LetterSpacingTextView) contentView
				.findViewById(R.id.act_mi_wodeguanjiatv1);
		act_mi_wodeguanjiatv1.setSpacing(5);
		act_mi_wodeguanjiatv1.setText("嗨,您好!我是悦如管家");
		LetterSpacingTextView act_mi_wodeguanjiatv3 = (LetterSpacingTextView) contentView
				.findViewById(R.id.act_mi_wodeguanjiatv3);
		act_mi_wodeguanjiatv3.setSpacing(5);
		act_mi_wodeguanjiatv3.setText(",很高兴为您提供");
		LetterSpacingTextView act_mi_wodeguanjiatv4 = (LetterSpacingTextView) contentView
				.findViewById(R.id.act_mi_wodeguanjiatv4);
		act_mi_wodeguanjiatv4.setSpacing(5);
		act_mi_wodeguanjiatv4.setText("高品质的租住生活");

		TextView act_mi_wodeguanjiaphone = (TextView) contentView
				.findViewById(R.id.act_mi_wodeguanjiaphone);
		// Shows the phone number that the dial button below also uses.
		act_mi_wodeguanjiaphone.setText(phone);
		TextView act_mi_wodeguanjiaclose = (TextView) contentView
				.findViewById(R.id.act_mi_wodeguanjiaclose);
		act_mi_wodeguanjiaclose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		TextView act_mi_wodeguanjiadadianhua = (TextView) contentView
				.findViewById(R.id.act_mi_wodeguanjiadadianhua);
		// ACTION_DIAL opens the dialer with the number filled in but places no call, so no call
		// permission is needed.
		act_mi_wodeguanjiadadianhua.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("tel:" + phone);
				Intent it = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(it);
			}
		});
		// Anchored under the back button and shifted 30 px down.
		popupWindow.showAsDropDown(act_fh_hi_btn_back, 0, 30);
	}

	/**
	 * The worker thread does the network call and all Gson parsing but never touches views; every
	 * outcome becomes a handler message with what 0, 1, 3 or 9.
	 */
	private void gethouseInfo() {
		new Thread() {

			@Override
			public void run() {
				try {
					Map<String, String> prarm = new HashMap<String, String>();
					prarm.put("iroomNo", RoomNo);
					// An empty cookie still sends the request, just with an empty LoginKey.
					prarm.put("LoginKey", sp.getString("cookies", ""));
					UrlUtil urlutils = new UrlUtil();
					String turl = urlutils.getHomeDetailUrl();
					HttpRequest hreq = new HttpRequest(turl);
					String result = hreq.postHttpRequest(prarm);
					// An empty body is treated like a connection failure and reported as what 0.
					if (result.equals("")) {
						Message msg = new Message();
						msg.what = 0;
						handler.sendMessage(msg);
					} else {
						Gson gson = new Gson();
						ResultModel rm = gson.fromJson(result,
								ResultModel.class);

						// "00" is the only error code treated as success.
						if (rm.getErrorCode().equals("00")) {
							Object objectdata = rm.getObjectData();
							// A number such as "12-3" takes the second branch and "123" the first;
							// the two branches parse different reply shapes.
							if(!RoomNo.contains("-")){
							// objectData comes back as a generic Object, so it is turned back into
							// JSON and parsed into the concrete model; each nested list goes
							// through the same round trip.
							RoomInfoModel objectDataS = gson.fromJson(
									gson.toJson(objectdata),
									RoomInfoModel.class);
							Object PicsListModelS = objectDataS.getPicList();
							Object LpPicListModels = objectDataS.getLpPicList();
							Object PubPicListModels = objectDataS
									.getPublicList();
							Object RoomList = objectDataS.getVRoomInfo();
							boolean iscolle = objectDataS.isCollection();
							boolean sign = objectDataS.isRoomSign();
							String btntv = objectDataS.getRoomSignText();

							List<LpPicListModel> lpPicListModels = GsonUtils
									.GsonToList(gson.toJson(LpPicListModels),
											new TypeToken<List<LpPicListModel>>() {
											});
							List<PubPicListModel> pubPicListModels = GsonUtils
									.GsonToList(gson.toJson(PubPicListModels),
											new TypeToken<List<PubPicListModel>>() {
											});
							List<PicsListModel> picsListModels = GsonUtils
									.GsonToList(gson.toJson(PicsListModelS),
											new TypeToken<List<PicsListModel>>() {
											});
							RoomListModel roomList = GsonUtils.GsonToBean(
									gson.toJson(RoomList), RoomListModel.class);
							// These keys must match what handler case 1 reads. The Serializable
							// casts need the parsed lists to implement Serializable; if one did
							// not, the ClassCastException would land in the catch and show the
							// network toast.
							Bundle bundle = new Bundle();
							bundle.putSerializable("picsListModels",
									(Serializable) picsListModels);
							bundle.putSerializable("roomList",roomList);
							bundle.putSerializable("lpPicListModels",
									(Serializable) lpPicListModels);
							bundle.putSerializable("pubPicListModels",
									(Serializable) pubPicListModels);
							bundle.putString("btntv", btntv);
							bundle.putBoolean("sign", sign);
							bundle.putBoolean("iscolle", iscolle);

							Message msg = new Message();
							msg.what = 1;
							msg.setData(bundle);
							handler.sendMessage(msg);
							}else{
							YRYRoomModel roomModel = gson.fromJson(gson.toJson(objectdata), YRYRoomModel.class);
									String btn = roomModel.getRoomSignText();
									String btntv = roomModel.getRoomSignText();
									boolean btnsign = roomModel.isRoomSign();
									boolean coll = roomModel.isCollection();
									Object VRoomInfo = roomModel.getVRoomInfo();
									YRYRoomInfo roomList = gson.fromJson(gson.toJson(VRoomInfo), YRYRoomInfo.class);
									Object pics = roomModel.getPicList();
									List<PicsListModel> picsListModels = GsonUtils.GsonToList(gson.toJson(pics),new TypeToken<List<PicsListModel>>(){});
									Bundle bundle = new Bundle();
									// Keys here must match those read by handler case 3, including
									// "btnsign" for the sign flag.
									bundle.putSerializable("roomInfo", roomList);
									bundle.putSerializable("picsListModels", (Serializable)picsListModels);
									bundle.putString("btn",btn);
									bundle.putBoolean("btnsign",btnsign);
									bundle.putString("btntv", btntv);
									bundle.putBoolean("coll",coll);
									new LogUtil("123", "123", Log.DEBUG);
									Message msg = new Message();
									msg.what = 3;
									msg.setData(bundle);
									handler.sendMessage(msg);
									new LogUtil("123", "123", Log.DEBUG);
							}

						} else {

							Message msg = new Message();
							msg.what = 9;
							msg.obj = rm.getErrorMsg();
							handler.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
					Log.e("错误类型", String.valueOf(e.getMessage()));
				}
				super.run();
			}

		}.start();
	}

	/**
	 * The floor-plan view only shows this fixed notice; its OK button just dismisses it.
	 */
	private void dialog1() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				Activity_FH_DuanZuHouseInfo.this);
		builder.setTitle("提示");
		builder.setMessage("暂时还没有户型图,敬请期待");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}

	// Maps each comma-separated facility name to its icon for the grid
	private List<Map<String, Object>> getList(String icon) {
		// String.split drops trailing empty parts, so "床,空调," yields two names; interior empty
		// parts stay and show as blank entries.
		String icons[] = icon.split(",");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		int a = icons.length;
		// Builds one map per name in list order, so "床,空调" gives two grid cells, the bed icon
		// first.
		for (int i = 0; i < a; i++) {
			map = new HashMap<String, Object>();

			// The String switch compares with equals, so matching is exact; in "床, 空调" the second
			// name " 空调" keeps its leading space and gets no icon.
			switch (icons[i]) {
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
			// Both names share one drawable.
			case "卫浴":
			case "高级卫浴": 
				map.put("img", R.drawable.weiyu);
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
			}
			// The name is added for every entry, matched or not; an unmatched one has no drawable
			// id under "img", so the grid shows its name only.
			map.put("name", icons[i]);
			list.add(map);
		}
		return list;
	}

}
