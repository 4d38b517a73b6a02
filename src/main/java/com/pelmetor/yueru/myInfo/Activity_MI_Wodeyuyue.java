/*
 * Shows the signed-in user's bookings in a plain ListView, fetched in one unpaged request each
 * time the screen starts. A worker thread posts the parsed list or an error code to handler, which
 * runs on the main thread. On success it builds a YuDingAdapter whose two row buttons open either
 * the booking's bill screen or a room detail screen, chosen from the booking's apply type and room
 * number.
 */
package com.pelmetor.yueru.myInfo;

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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.YuDingModel;
import com.pelmetor.yueru.findHouse.Activity_FH_DuanZuHouseInfo;
import com.pelmetor.yueru.findHouse.Activity_FH_HouseInfo;
import com.pelmetor.yueru.findHouse.Activity_FH_QianYue_ZhangDan;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.yueruyu.act.Activity_YRY_HouseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 预约界面
 */
public class Activity_MI_Wodeyuyue extends Activity {

	private ImageView act_mi_youhuiback;
	private ListView act_mi_wodeyudinglv;
	/**
	 * Bookings the adapter shows; both button callbacks index into it directly, with no header
	 * offset.
	 */
	private List<YuDingModel> yuDingModels=new ArrayList<YuDingModel>();
	SharedPreferences sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mi_wodeyuding);
		AppThreadLogin appThreadLogin=(AppThreadLogin) getApplication();
		appThreadLogin.addActivity(Activity_MI_Wodeyuyue.this);	
		// Its "cookies" entry is sent as LoginKey, the only request parameter.
		sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
		initView();
		
	}
	
	public void initView() {
	
		act_mi_youhuiback=(ImageView) findViewById(R.id.act_mi_youhuiback);
		act_mi_youhuiback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});	
		act_mi_wodeyudinglv=(ListView) findViewById(R.id.act_mi_wodeyudinglv);
	}
	
	@Override
	protected void onStart() {
		// Reloads on every start, so the list is current after returning from a bill or room
		// screen.
		httpPost();
		super.onStart();
	}

	
	/**
	 * 发送数据
	 * 
	 */
	@SuppressWarnings("deprecation")
	private void httpPost() {
		
		new Thread() {
			public void run() {
				String requ;
				try {
					// Only the login key is sent; the whole booking list comes back in one reply.
					final Map<String, String> prarm = new HashMap<String, String>();
					prarm.put("LoginKey", sp.getString("cookies",""));
					UrlUtil urlUtil=new UrlUtil();
					String url=urlUtil.getMyYudingUrl();
					HttpRequest httpRequest = new HttpRequest(url);
					requ = httpRequest.postHttpRequest(prarm);
					new LogUtil("预订列表返回数据====",requ,Log.DEBUG);
					Gson gson=new Gson();
					ResultModel resultModel=gson.fromJson(requ, ResultModel.class);			
					// errorCode "00" is the only value treated as success; any other code goes out
					// as code 9 with the server's text.
					if(resultModel.getErrorCode().equals("00")){	
						Object object=resultModel.getRows();
						TypeToken<List<YuDingModel>> typeToken=new TypeToken<List<YuDingModel>>() {};
						// rows is untyped, so it is written back to JSON and read again with the
						// TypeToken to get YuDingModel items.
						List<YuDingModel> yuDingModels=GsonUtils.GsonToList(gson.toJson(object),typeToken);
						Bundle bundle=new Bundle();
						bundle.putSerializable("yuDingModels", (Serializable)yuDingModels);
						Message message=new Message();
						message.what=1;
						message.setData(bundle);
						handler.sendMessage(message);			
					}else{
						
						Message message=new Message();
						message.what=9;
						message.obj=resultModel.getErrorMsg();
						handler.sendMessage(message);		
					}			
				} catch (Exception e) {
					// Any failure, including a null reply or bad JSON, becomes code 0, the generic
					// network toast.
					Log.e("异常类型", String.valueOf(e.getMessage()));
					Message message=new Message();
					message.what=0;
					handler.sendMessage(message);
				}
				super.run();
			}
		}.start();
	
	}
	
	/**
	 * Runs on the main thread. Codes: 0 network failure, 1 list received, 9 server error text.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
			break;
			case 1:		
				// Replaces the field that the button callbacks below read.
				yuDingModels=(List<YuDingModel>) msg.getData().getSerializable("yuDingModels");
				YuDingAdapter adapter=new YuDingAdapter(getApplicationContext(),yuDingModels);
				act_mi_wodeyudinglv.setAdapter(adapter);	
				adapter.setOnClickListener(new YuDingAdapter.MyClickListener() {

					@Override
					public void onXiangQing(BaseAdapter adapter, View view, int position) {
						// Opens the bill screen for this order; ShowState is "1" when payWay is
						// "1" and "2" for any other value.
						Intent intent=new Intent(getApplicationContext(), Activity_FH_QianYue_ZhangDan.class);
						intent.putExtra("orderNo", yuDingModels.get(position).getOrderNO());
						if(yuDingModels.get(position).getPayWay().equals("1")){
							
							intent.putExtra("ShowState", "1");
						}else {
							intent.putExtra("ShowState", "2");
						}
						startActivity(intent);
					}

					@Override
					public void onChaKan(BaseAdapter adapter, View view, int position) {
						String room = yuDingModels.get(position).getIRoomNO();
						// Apply type is checked before the room number: 8 opens the short-stay
						// screen with "duanzu" and 9 opens the same screen with "yuezu". Only
						// after that does a "-" in the room number pick the YRY room screen, and
						// anything else goes to the FH room screen.
						if(yuDingModels.get(position).getApplyType()==8){
							Intent intent2 = new Intent(getApplicationContext(), Activity_FH_DuanZuHouseInfo.class);
							intent2.putExtra("iRoomNo",yuDingModels.get(position).getIRoomNO());
							intent2.putExtra("type", "duanzu");
							startActivity(intent2);
						}else if(yuDingModels.get(position).getApplyType()==9){
							Intent intent2 = new Intent(getApplicationContext(), Activity_FH_DuanZuHouseInfo.class);
							intent2.putExtra("iRoomNo",yuDingModels.get(position).getIRoomNO());
							intent2.putExtra("type", "yuezu");
							startActivity(intent2);
						}else if (room.indexOf("-") != -1) {
							// 约住房
							Intent intent2 = new Intent(getApplicationContext(), Activity_YRY_HouseInfo.class);
							intent2.putExtra("iRoomNo",yuDingModels.get(position).getIRoomNO());
							startActivity(intent2);
						} else {
							// 其他房间
							Intent intent2 = new Intent(getApplicationContext(), Activity_FH_HouseInfo.class);
							intent2.putExtra("iRoomNo",yuDingModels.get(position).getIRoomNO());
							startActivity(intent2);
						}
					}
				});
				// Set only after a successful load, so after a failure the empty view is not
				// attached to the list.
				act_mi_wodeyudinglv.setEmptyView(findViewById(R.id.empty));
			break;
			
			case 9:
				Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT). show();
			break;
			
			}
		}
	};

}
