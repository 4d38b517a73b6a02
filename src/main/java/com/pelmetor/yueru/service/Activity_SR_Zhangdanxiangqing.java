/*
 * Fetches the billing entries of one contract, lists them, and for each entry offers a detail
 * popup and a way into payment. onCreate reads the contract number from the launching intent and
 * the login key from the loginCookies preferences, finds the views, then calls httpPost. httpPost
 * posts both values on a worker thread, parses the reply into ZhangDanModel objects and passes the
 * outcome to handler as a message code. The handler runs on the main thread, fills the list and
 * sends item clicks to showZhangDan, whose popup starts Activity_ZhiFu for unpaid entries.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.ZhangDanModel;
import com.pelmetor.yueru.service.adp.Adapter_ZhangDanXiangQing;
import com.pelmetor.yueru.util.DoubleUtils;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.zhifu.Activity_ZhiFu;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账单详情
 */
public class Activity_SR_Zhangdanxiangqing extends Activity {

    /**
     * Request parameters, built in httpPost on the main thread before the worker thread starts and
     * only read by that thread afterwards.
     */
    private Map<String, String> prarm;
    /**
     * Holds the most recently opened detail popup; each showZhangDan call replaces it, and both
     * onDestroy and the close button dismiss whichever one it holds.
     */
    PopupWindow popupWindow;
    private ImageView act_sr_zhangdanxiangqingback;
    private ListView act_sr_zhangdanxiangqinglv;
    /**
     * Sent as ContractNo; it is null if the launching intent carried no FContractNo extra.
     */
    private String fContractNo;
    /**
     * The loginCookies preferences file, whose cookies entry becomes LoginKey, or an empty string
     * when nothing is stored.
     */
    SharedPreferences sp;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_sr_zhangdanxiangqing);
        AppThreadLogin app = (AppThreadLogin) getApplication();  
        app.addActivity(this); 
        sp = getSharedPreferences("loginCookies", MODE_PRIVATE);
        fContractNo = getIntent().getStringExtra("FContractNo");
        // initView runs before httpPost so the list view reference is set before the handler can
        // receive the result and attach an adapter.
        initView();
        httpPost();
        
    }

    @Override
    protected void onDestroy() {
        // A popup still showing is dismissed first, so its window is not left attached to a
        // finished activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        act_sr_zhangdanxiangqingback = (ImageView) findViewById(R.id.act_sr_zhangdanxiangqingback);
        act_sr_zhangdanxiangqingback.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Activity_SR_Zhangdanxiangqing.this.onBackPressed();
            }
        });
        act_sr_zhangdanxiangqinglv = (ListView) findViewById(R.id.act_sr_zhangdanxiangqinglv);
    }
    /**
     * 账单详情
     */
    private void showZhangDan(String qici, String fukuanren, String riqi, String yingfu,String yijiao,double qianjiao,String zhifu,String orderNo){
        // Builds a new full-screen popup for one entry, fills its text views, wires the close and
        // pay actions, then anchors it below the back button, 35 pixels down; qianjiao is shown by
        // plain concatenation, so 1500.5 displays as "1500.5".
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_popupwindowzhangdan, null);  
        popupWindow = new PopupWindow(contentView);  
        //设置参数宽高根布局一样  
        popupWindow.setHeight(LayoutParams.MATCH_PARENT); 
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        //获取控件填充数据
        TextView act_popup_qici = (TextView) contentView.findViewById(R.id.act_popup_qici);
        act_popup_qici.setText(qici);
        
        TextView act_popup_fukuanren = (TextView) contentView.findViewById(R.id.act_popup_fukuanren);
        act_popup_fukuanren.setText(fukuanren);
        
        TextView act_popup_yingfuriqi = (TextView) contentView.findViewById(R.id.act_popup_yingfuriqi);
        act_popup_yingfuriqi.setText(riqi);
        
        TextView act_popup_yingfujine = (TextView) contentView.findViewById(R.id.act_popup_yingfujine);
        act_popup_yingfujine.setText(yingfu);
        
        TextView act_popup_yijiaojine = (TextView) contentView.findViewById(R.id.act_popup_yijiaojine);
        act_popup_yijiaojine.setText(yijiao);
        
        TextView act_popup_qianjiaojine = (TextView) contentView.findViewById(R.id.act_popup_qianjiaojine);
        act_popup_qianjiaojine.setText(""+qianjiao);
        
        TextView act_popup_guanbi = (TextView) contentView.findViewById(R.id.act_popup_guanbi);
        act_popup_guanbi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
        TextView act_popup_zhifu = (TextView) contentView.findViewById(R.id.act_popup_zhifu);
        // A pay state of exactly "1" means paid: the button is recoloured and relabelled and gets
        // no click listener, while any other value leaves it clickable for payment.
        if(zhifu.equals("1")){
        	act_popup_zhifu.setBackgroundResource(R.color.beijing);
        	act_popup_zhifu.setText("已支付");
        }else{
        	act_popup_zhifu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The payment screen gets the entry's detail ID as orderNo, the outstanding
					// amount as a string (2300.0 becomes "2300.0") and the fixed type zhifu.
					Intent intent = new Intent(getApplicationContext(),Activity_ZhiFu.class);
					intent.putExtra("orderNo", orderNo);
					intent.putExtra("payAmount", "" + qianjiao);
                    intent.putExtra("type", "zhifu");
					startActivity(intent);
					
				}
			});
        }
        
        //显示任意位置根据view位置而定  
        popupWindow.showAsDropDown(act_sr_zhangdanxiangqingback,0,35);
    }
    
    /**
     * This handler is created on the main thread with the activity, so its messages are handled
     * there. Code 0 means the request threw, 1 carries the parsed list in the bundle under
     * zhangDanModelList, and 9 carries the server's error text in obj.
     */
    Handler handler = new Handler() { 
        @Override 
        public void handleMessage(Message msg) { 
            switch (msg.what) { 
                case 0: 
                {
                    Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();                   
                }
                    break;
                case 1:
                {
                	Bundle bundle = msg.getData();
                	final List<ZhangDanModel> zhangDanModelList = (List<ZhangDanModel>) bundle.getSerializable("zhangDanModelList");
                	// The first entry is logged only when the list is not empty, because get(0) on
                	// an empty list would throw.
                	if (!zhangDanModelList.isEmpty()) {
                		new LogUtil("账单详情===",zhangDanModelList.get(0).getAmountAnReceived()+"",Log.DEBUG);
                	}
                	
                	Adapter_ZhangDanXiangQing adapter_zhangDanXiangQing = new Adapter_ZhangDanXiangQing(getApplicationContext(), zhangDanModelList);
                	new LogUtil("账单详情===",adapter_zhangDanXiangQing.getCount()+"",Log.DEBUG);
                	act_sr_zhangdanxiangqinglv.setAdapter(adapter_zhangDanXiangQing);
                	act_sr_zhangdanxiangqinglv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
							// The click captures the same list the adapter shows, so position
							// indexes straight into it. It passes a period label built around
							// FEntryID, the first 11 characters of FeeStartDate, and the
							// receivable and received amounts. It also passes the outstanding
							// amount run through DoubleUtils.getDoubleFormat, the pay state, and
							// FDetailID as text for the order number.
							showZhangDan("" +"第"+ zhangDanModelList.get(position).getFEntryID()+"期", zhangDanModelList.get(position).getCustName(), zhangDanModelList.get(position).getFeeStartDate().substring(0, 11), zhangDanModelList.get(position).getAmountReceiveable(),zhangDanModelList.get(position).getAmountReceived(), new DoubleUtils().getDoubleFormat(zhangDanModelList.get(position).getAmountAnReceived()),zhangDanModelList.get(position).getPayState(),zhangDanModelList.get(position).getFDetailID()+"");
						}
					});
                }
                    break;
                case 9://错误 
                	Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show(); 
                    break; 
                default: 
                    break; 
            }
            super.handleMessage(msg); 
        } 
    };
    
    public void httpPost() {
        prarm = new HashMap<String, String>();
        prarm.put("ContractNo", fContractNo);
        prarm.put("LoginKey",sp.getString("cookies", ""));
        
        // All network work runs on a new background thread and never touches views. Each branch,
        // whether success, server error or exception, reaches the screen through one handler
        // message.
        new Thread() {
            public void run() {
                try {
                    UrlUtil urlUtil = new UrlUtil();
                    String url = urlUtil.getContractDetailUrl();
                    // 获取封装请求体信息的对象
                    HttpRequest request = new HttpRequest(url);
                    // 发送到服务器
                    String response = request.postHttpRequest(prarm);
                    new LogUtil("张单详情====",response,Log.DEBUG);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(response, ResultModel.class);
                    // Error code "00" is the only success case; any other code sends message 9
                    // with the server's error message.
                    if (resultModel.getErrorCode().equals("00")) {
                        Object Information = resultModel.getRows();
                        // After the first parse, rows is an untyped Object, so it is serialised
                        // back to JSON and parsed again with a TypeToken to get typed
                        // ZhangDanModel elements.
                        Object json = gson.toJson(Information);
                        List<ZhangDanModel> zhangDanModelList = GsonUtils.GsonToList(json.toString(), new TypeToken<List<ZhangDanModel>>() {});
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("zhangDanModelList", (Serializable) zhangDanModelList);
                        Message msg = new Message(); 
                        // 使用Message类传递消息
                        msg.what = 1; //标识消息的标识
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }else {
                    	Message msg = new Message(); 
                        msg.what = 9;
                        msg.obj = resultModel.getErrorMsg();
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Network failures, parse errors or a null field such as a missing error code
                    // all land here, and the user only sees the generic connection message of code
                    // 0.
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message msg = new Message(); 
                    msg.what = 0; 
                    handler.sendMessage(msg); 
                }
                super.run();
            }
        }.start();
    }
}
