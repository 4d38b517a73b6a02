/*
 * Hosts a house-list screen that swaps a list fragment and a map fragment inside the act_hl_fg
 * container. onCreate reads zoneId, operate, contract and type from the launching intent and wires
 * the buttons. onStart then saves operate and contract to the "loginCookies" preferences and shows
 * a fresh list fragment, so each return to this screen starts on the list view. The list fragment
 * gets zoneId, type and the saved "resou" string as arguments, and the search button opens
 * Activity_FH_SouSuo. Every tab switch restyles the two toggle buttons through initBtn.
 */
package com.pelmetor.yueru.findHouse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.RoomListModel;
import com.pelmetor.yueru.entity.ShaiXuanContentModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_FH_Houselist extends FragmentActivity implements
		View.OnClickListener {
	private ImageView act_hl_btn_back;// 返回
	private ImageView act_hl_btn_find;// 搜索
	private TextView act_hl_btn_list;// 列表
	private TextView act_hl_btn_map;// 地图

	private String zoneId;
	private String type;

	Map<String, String> map = new HashMap<String, String>();

	SharedPreferences sp;
	private ArrayList<RoomListModel> roomInfoList;
	private List<ShaiXuanContentModel> resou = new ArrayList<ShaiXuanContentModel>();

	/**
	 * Both are replaced in onCreate by the intent extras, which are null when the extra is absent;
	 * onStart copies them into preferences so later screens can read them.
	 */
	private String operate = "";
	private String contract = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fh_houselist);

		AppThreadLogin appThreadLogin = (AppThreadLogin) getApplication();
		appThreadLogin.addActivity(this);

		// The same preferences file holds the saved "resou" search string that is read when each
		// list fragment is built.
		sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
		zoneId = getIntent().getStringExtra("zoneId");
		operate = getIntent().getStringExtra("operate");
		contract = getIntent().getStringExtra("contract");
		type = getIntent().getStringExtra("type");
		initView();
	}

	@SuppressWarnings("static-access")
	@Override
	protected void onStart() {

		// commit writes synchronously, so the values are stored before the fragment below is
		// created.
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("operate", operate);
		editor.putString("contract", contract);
		editor.commit();

		// A new fragment is built on every onStart and replaces whatever the container held,
		// including the map view.
		Fragment_FH_Houselist fg1 = new Fragment_FH_Houselist();
		Bundle bundle = new Bundle();
		bundle.putString("zoneId", zoneId);
		bundle.putString("resou", sp.getString("resou", ""));
		bundle.putString("type", type);
		fg1.setArguments(bundle);
		initBtn(1);
		addFragment(fg1);
		super.onStart();
	}

	// 初始化
	private void initView() {
		act_hl_btn_back = (ImageView) findViewById(R.id.act_hl_btn_back);
		act_hl_btn_back.setOnClickListener(this);
		act_hl_btn_list = (TextView) findViewById(R.id.act_hl_btn_list);
		act_hl_btn_list.setOnClickListener(this);
		act_hl_btn_map = (TextView) findViewById(R.id.act_hl_btn_map);
		// The map button only gets a listener if the network is up when the screen is created; if
		// it is not, map clicks do nothing until the activity is created again.
		HttpRequest httpRequest = new HttpRequest();
		if (httpRequest.isNetworkAvailable(this)) {
			act_hl_btn_map.setOnClickListener(this);
		}
		act_hl_btn_find = (ImageView) findViewById(R.id.act_hl_btn_find);
		act_hl_btn_find.setOnClickListener(this);
	}

	// 初始化按钮
	private void initBtn(int tag) {
		// Tag 1 highlights the list button and tag 2 the map button; any other value leaves both
		// styles unchanged.
		switch (tag) {
		case 1:
			act_hl_btn_list.setBackgroundResource(R.drawable.btn_true);
			act_hl_btn_list.setTextColor(getResources().getColor(R.color.white));
			act_hl_btn_map.setBackgroundResource(R.drawable.btn_false);
			act_hl_btn_map
					.setTextColor(getResources().getColor(R.color.fuzhu));
			break;
		case 2:
			act_hl_btn_list.setBackgroundResource(R.drawable.btn_true1);
			act_hl_btn_list.setTextColor(getResources()
					.getColor(R.color.fuzhu));
			act_hl_btn_map.setBackgroundResource(R.drawable.btn_false1);
			act_hl_btn_map.setTextColor(getResources().getColor(R.color.white));
			break;
		}
	}

	// 按钮点击监听
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_hl_btn_back:
			finish();
			break;
		case R.id.act_hl_btn_list:
			// 点击切换-列表
			initBtn(1);
			Fragment_FH_Houselist fg1 = new Fragment_FH_Houselist();
			Bundle bundle = new Bundle();
			bundle.putString("zoneId", zoneId);
			// "resou" is read again here rather than cached, so the list uses the latest saved
			// search.
			bundle.putString("resou", sp.getString("resou", ""));
			bundle.putString("type", type);
			fg1.setArguments(bundle);
			addFragment(fg1);
			break;
		case R.id.act_hl_btn_map:
			// 点击切换-地图
			initBtn(2);
			// The map fragment gets no arguments, unlike the list fragment.
			Fragment_FH_Map fg2 = new Fragment_FH_Map();
			addFragment(fg2);
			break;
		case R.id.act_hl_btn_find:
			// 点击搜索
			Intent intent = new Intent(getApplicationContext(),
					Activity_FH_SouSuo.class);
			// The cast works because resou is an ArrayList at runtime.
			intent.putExtra("resou", (Serializable) resou);
			startActivity(intent);
			break;
		}
	}

	// 切换Fragment
	public void addFragment(Fragment fg) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// replace removes the current fragment, and no back-stack entry is added, so Back closes
		// the activity instead of returning to the previous tab.
		transaction.replace(R.id.act_hl_fg, fg);
		// Unlike commit, this does not throw if the activity's state has already been saved, but
		// the change can be lost if that state is restored.
		transaction.commitAllowingStateLoss();
	}

}
