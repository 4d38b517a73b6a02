/*
 * Lists the applications filed against one contract and lets the user start a new one or cancel a
 * listed one. onCreate reads the contract and room numbers from the launching intent and the login
 * key from shared preferences, then builds the views and calls getDate once. getDate and quxiao
 * each post a form on a new thread and report back only through handler messages: 0 after an
 * exception, 1 with the parsed list, 2 after a successful cancel and 9 with the server's error
 * text. The handler runs on the main thread, and it is the only code here that touches the views
 * or assigns tuiZuModels.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.TuiZuModel;
import com.pelmetor.yueru.findHouse.Activity_FH_QianYue_XinXiRenZheng;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with each adapter as its Callback, so a tap on a row control reaches click with the
 * row position in the view's tag.
 */
public class Activity_SR_WoDeXvZu extends Activity implements Adapter_SR_WoDeTuiZu.Callback {

	private ImageView act_sr_wodetuizu_back;
	private TextView act_sr_wodetuizu_shenqing;
	private ListView act_sr_wodetuizu_lv;
	private TextView act_sr_wodetuizu_title;
	SharedPreferences sp;
	/**
	 * Null until the first successful load, and replaced on every later load; click indexes into
	 * whichever list was set last.
	 */
	private List<TuiZuModel> tuiZuModels;
	private String ContractNO;
	/**
	 * Taken from the last list reply; false greys out the apply button and makes it unclickable.
	 */
	private boolean flag=true;
	private String iRoomNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sr_wodexvzu);
		AppThreadLogin app=(AppThreadLogin)getApplication();
		app.addActivity(this);
		// Either extra is null if the launching intent left it out, and both are passed on
		// unchanged to the server and to the apply screen.
		ContractNO=getIntent().getStringExtra("fContractNO");
		iRoomNo=getIntent().getStringExtra("iRoomNo");
		// The saved cookies value goes out as LoginKey; an empty string is sent when nothing is
		// saved.
		sp=getSharedPreferences("loginCookies",MODE_PRIVATE);
		initView();
		// Besides this call, the list is fetched again only after a successful cancel.
		getDate();
	}

	private void initView() {
		act_sr_wodetuizu_back=(ImageView) findViewById(R.id.act_sr_wodetuizu_back);
		act_sr_wodetuizu_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		act_sr_wodetuizu_title=(TextView) findViewById(R.id.act_sr_wodetuizu_title);
		act_sr_wodetuizu_shenqing=(TextView) findViewById(R.id.act_sr_wodetuizu_shenqing);
		act_sr_wodetuizu_shenqing.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),Activity_FH_QianYue_XinXiRenZheng.class);
				intent.putExtra("iRoomNo",iRoomNo);
				// operate "1" is sent together with the contract number under the key "contract".
				intent.putExtra("operate","1");
				intent.putExtra("contract",ContractNO);
				startActivity(intent);
			}
		});
		act_sr_wodetuizu_lv=(ListView) findViewById(R.id.act_sr_wodetuizu_lv);
	}

	private void getDate() {
		// The request runs off the main thread, and results cross back only through handler
		// messages.
		new Thread(){
			@Override
			public void run() {
				try {
					Map<String,String> prarm=new HashMap<String, String>();
					prarm.put("LoginKey",sp.getString("cookies",""));
					prarm.put("ContractNO",ContractNO);
					// type "1" chooses which kind of entry the shared list endpoint returns; the
					// transfer screen sends "2" to the same URL.
					prarm.put("type","1");
					UrlUtil ul=new UrlUtil();
					String url=ul.getTuiZuUrl();
					HttpRequest quest=new HttpRequest(url);
					String result=quest.postHttpRequest(prarm);
					Gson gson=new Gson();
					ResultModel model=gson.fromJson(result, ResultModel.class);
					// Only error code "00" counts as success. A reply that parses to null, or that
					// has no error code, throws and is reported as message 0.
					if(model.getErrorCode().equals("00")){
						Object object=model.getRows();
						// Rows arrive as an untyped object, so they are written back to JSON and
						// parsed again as a list of TuiZuModel.
						List<TuiZuModel> data=GsonUtils.GsonToList(gson.toJson(object), new TypeToken<List<TuiZuModel>>(){});
						Bundle bundle=new Bundle();
						// The list must be Serializable to fit in the Bundle; if it is not, the
						// cast throws and the catch below sends message 0.
						bundle.putSerializable("tuiZuModels", (Serializable)data);
						bundle.putBoolean("flag",model.isFlag());
						bundle.putString("msg",model.getErrorMsg());
						Message message=new Message();
						message.what=1;
						message.setData(bundle);
						handler.sendMessage(message);
					}else{
						Message message=new Message();
						message.what=9;
						message.obj=model.getErrorMsg();
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					// Any failure, whether network, parsing or a missing field, ends here with a
					// generic toast and no change to the screen.
					Log.e("异常类型",String.valueOf(e.getMessage()));
					Message message=new Message();
					message.what=0;
					handler.sendMessage(message);
				}
				super.run();
			}
		}.start();
	}

	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 0:
					Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					// Only a false flag changes the button; a true flag leaves the button as it
					// already was.
					flag=msg.getData().getBoolean("flag");
					if(!flag){
						act_sr_wodetuizu_shenqing.setTextColor(0xfff0f0f0);
						act_sr_wodetuizu_shenqing.setClickable(false);
					}
					tuiZuModels=(List<TuiZuModel>)msg.getData().getSerializable("tuiZuModels");
					// A fresh adapter is built on each load, with this activity as its callback.
					Adapter_SR_WoDeTuiZu madapter=new Adapter_SR_WoDeTuiZu(getApplicationContext(),tuiZuModels,Activity_SR_WoDeXvZu.this);
					new LogUtil("退租的列表===",madapter.getCount()+"",Log.DEBUG);
					act_sr_wodetuizu_lv.setAdapter(madapter);
					// The title shows the message text from the list reply.
					act_sr_wodetuizu_title.setText(msg.getData().getString("msg"));
					break;
				case 2:
					if(msg.getData().getString("code").equals("00")){
					    // After a cancel the list is fetched again, and the button is reset to
					    // orange and clickable before that reply arrives, so a false flag in it
					    // can grey the button once more.
					    getDate();
						act_sr_wodetuizu_shenqing.setTextColor(0xffffa72a);
						act_sr_wodetuizu_shenqing.setClickable(true);
					}else{
						Toast.makeText(getApplicationContext(), msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
					}
					break;
				case 9:
					// msg.obj carries the server's error message text from either thread.
					Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				default:
					break;
			}
			super.handleMessage(msg);
		}
		
	};

	@Override
	public void click(View v) {
		// The tag must be an Integer row position within the current tuiZuModels; the ApplyNO at
		// that position is the one cancelled.
		quxiao(tuiZuModels.get((Integer)v.getTag()).getApplyNO());
	}

	private void quxiao(final String applyNo) {
		new Thread(){
			@Override
			public void run() {
				try {
					Map<String,String> prarm=new HashMap<String, String>();
					// ApplyType "1" pairs with the list type "1"; the same cancel URL is used by
					// both screens.
					prarm.put("ApplyType","1");
					prarm.put("ApplyNO",applyNo);
					prarm.put("LoginKey",sp.getString("cookies",""));
					UrlUtil ul=new UrlUtil();
					String url=ul.quxiaoTuiZuUrl();
					HttpRequest quest=new HttpRequest(url);
					String result=quest.postHttpRequest(prarm);
					Gson gson=new Gson();
					ResultModel model=gson.fromJson(result, ResultModel.class);
					// Success sends the code and message as message 2; any other code shows its
					// message through message 9.
					if(model.getErrorCode().equals("00")){
						String code=model.getErrorCode();
						String msg=model.getErrorMsg();
						Bundle bundle=new Bundle();
						bundle.putString("code", code);
						bundle.putString("msg", msg);
						Message message=new Message();
						message.setData(bundle);
						message.what=2;
						handler.sendMessage(message);
					}else{
						Message message=new Message();
						message.what=9;
						message.obj=model.getErrorMsg();
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					Log.e("异常类型",String.valueOf(e.getMessage()));
					Message message=new Message();
					message.what=0;
					handler.sendMessage(message);
				}
				super.run();
			}
		}.start();
	}
}
