/*
 * Lists the transfer applications for one contract, reloading them from the server each time the
 * screen starts, and lets the user open a new transfer request or cancel a listed one. onCreate
 * only reads the intent extras and the login key and builds the views, and onStart calls getDate.
 * getDate and quxiao post forms on background threads and report through handler messages: 0 after
 * an exception, 1 with the parsed list, 2 after a successful cancel and 9 with the server's error
 * text. The handler, on the main thread, applies each result to the list, the title and the apply
 * button, whose original colours are kept so they can be restored.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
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
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As the adapter's Callback, this activity receives row taps in click, with the row position in
 * the view's tag.
 */
public class Activity_SR_WoDeZhuanZu extends Activity implements Adapter_SR_WoDeZhuanZu.Callback {

	private ImageView act_sr_wodetuizu_back;
	private TextView act_sr_wodetuizu_shenqing;
	private ListView act_sr_wodetuizu_lv;
	private TextView act_sr_wodetuizu_title;
	/**
	 * Null until the first successful load and replaced by each reload; click reads the row at the
	 * tapped position from this list.
	 */
	private List<TuiZuModel> tuiZuModels;
	/**
	 * Updated from every list reply; it decides whether the apply button is greyed out or
	 * restored.
	 */
	private boolean flag=true;
	/**
	 * Saved from the layout before any reply recolours the button, so a true flag can put back the
	 * original colour state, not a fixed colour.
	 */
	private ColorStateList shenqingColors;
	SharedPreferences sp;
	private String ContractNO;
	private String iRoomNo;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sr_wodezhuanzu);
		AppThreadLogin app=(AppThreadLogin)getApplication();
		app.addActivity(this);
		iRoomNo=getIntent().getStringExtra("iRoomNo");
		ContractNO=getIntent().getStringExtra("fContractNO");
		name=getIntent().getStringExtra("name");
		// The saved cookies value is sent as LoginKey; when nothing is saved, an empty string goes
		// out.
		sp=getSharedPreferences("loginCookies",MODE_PRIVATE);
		initView();
		
	}

	@Override
	protected void onStart() {
		// Because the reload happens here and not in onCreate, the list and the button state
		// refresh on first display and again each time the user comes back from the request
		// screen.
		getDate();
		super.onStart();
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
		// Read in onCreate, before onStart starts any request, so no reply can have changed the
		// colours yet.
		shenqingColors=act_sr_wodetuizu_shenqing.getTextColors();
		act_sr_wodetuizu_shenqing.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),Activity_SR_ZhuanZuShenQing.class);
				intent.putExtra("iRoomNo",iRoomNo);
				// The contract goes out under "fContractNO", the same key this screen reads,
				// together with operate "2".
				intent.putExtra("fContractNO",ContractNO);
				intent.putExtra("operate","2");
				new LogUtil("ContractNO======",ContractNO,Log.DEBUG);
				startActivity(intent);
			}
		});
		act_sr_wodetuizu_lv=(ListView) findViewById(R.id.act_sr_wodetuizu_lv);
	}

	private void getDate() {
		// The network call runs on its own thread, and only handler messages carry the outcome
		// back to the views.
		new Thread(){
			@Override
			public void run() {
				try {
					Map<String,String> prarm=new HashMap<String, String>();
					prarm.put("LoginKey",sp.getString("cookies",""));
					prarm.put("ContractNO",ContractNO);
					// type "2" asks the shared list endpoint for transfer entries, where the other
					// screen asks for type "1".
					prarm.put("type","2");
					UrlUtil ul=new UrlUtil();
					String url=ul.getTuiZuUrl();
					HttpRequest quest=new HttpRequest(url);
					String result=quest.postHttpRequest(prarm);
					// Logs the raw reply at debug level before it is parsed, which helps when the
					// parse below fails.
					new LogUtil("转租列表返回====",result,Log.DEBUG);
					Gson gson=new Gson();
					ResultModel model=gson.fromJson(result, ResultModel.class);
					// Only error code "00" is success. A reply that parses to null, or that has no
					// error code, throws and ends up as message 0.
					if(model.getErrorCode().equals("00")){
						Object object=model.getRows();
						// Rows come back as an untyped object, so they are written back to JSON
						// and read again as a list of TuiZuModel.
						List<TuiZuModel> data=GsonUtils.GsonToList(gson.toJson(object), new TypeToken<List<TuiZuModel>>(){});
						Bundle bundle=new Bundle();
						bundle.putString("msg",model.getErrorMsg());
						bundle.putBoolean("flag", model.isFlag());
						// The Bundle needs a Serializable list; a list that is not Serializable
						// makes this cast throw into the catch below.
						bundle.putSerializable("tuiZuModels", (Serializable)data);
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
					// Every failure here, whether network, parsing or a missing field, shows the
					// same generic toast and leaves the screen as it was.
					Log.e("异常类型",String.valueOf(e.getMessage()));
					Message message=new Message();
					message.what=0;
					handler.sendMessage(message);
				}
				super.run();
			}
		}.start();
	}

	/**
	 * Created on the main thread with the activity, so handleMessage can safely update the views
	 * that the worker threads must not touch.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 0:
					Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					// A false flag disables the apply button; a true flag enables it again.
					flag=msg.getData().getBoolean("flag");
					if(!flag){
						act_sr_wodetuizu_shenqing.setTextColor(0xfff0f0f0);
						act_sr_wodetuizu_shenqing.setClickable(false);
					}else{
						act_sr_wodetuizu_shenqing.setTextColor(shenqingColors);
						act_sr_wodetuizu_shenqing.setClickable(true);
					}
					tuiZuModels=(List<TuiZuModel>)msg.getData().getSerializable("tuiZuModels");
					// A new adapter replaces the old one on each load, with this activity passed
					// as the callback.
					Adapter_SR_WoDeZhuanZu madapter=new Adapter_SR_WoDeZhuanZu(getApplicationContext(),tuiZuModels,Activity_SR_WoDeZhuanZu.this);
					new LogUtil("退租的列表===",madapter.getCount()+"",Log.DEBUG);
					act_sr_wodetuizu_lv.setAdapter(madapter);
					// The title shows the message text that came with the list reply.
					act_sr_wodetuizu_title.setText(msg.getData().getString("msg"));
					break;
				case 2:
					if(msg.getData().getString("code").equals("00")){
						// A successful cancel only reloads the list; the reload sets the apply
						// button's state.
						getDate();
					}else{
						Toast.makeText(getApplicationContext(), msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
					}
					break;
				case 9:
					// msg.obj holds the server's error message text, set by whichever thread
					// failed.
					Toast.makeText(getApplicationContext(),msg.obj.toString(), Toast.LENGTH_SHORT).show();
				default:
					break;
			}
			super.handleMessage(msg);
		}
		
	};

	@Override
	public void click(View v) {
		// The tag must be an Integer index into the current tuiZuModels; the ApplyNO at that index
		// is the one sent for cancelling.
		quxiao(tuiZuModels.get((Integer)v.getTag()).getApplyNO());
	}

	private void quxiao(final String applyNO) {
		new Thread(){
			@Override
			public void run() {
				try {
					Map<String,String> prarm=new HashMap<String, String>();
					// ApplyType "2" pairs with list type "2"; the cancel URL is the same one the
					// other screen uses.
					prarm.put("ApplyType","2");
					prarm.put("ApplyNO",applyNO);
					prarm.put("LoginKey",sp.getString("cookies",""));
					UrlUtil ul=new UrlUtil();
					String url=ul.quxiaoTuiZuUrl();
					HttpRequest quest=new HttpRequest(url);
					String result=quest.postHttpRequest(prarm);
					Gson gson=new Gson();
					ResultModel model=gson.fromJson(result, ResultModel.class);
					// Success forwards the code and message as message 2, and any other code shows
					// its message through message 9.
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
