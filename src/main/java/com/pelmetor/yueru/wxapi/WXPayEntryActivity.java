/*
 * Receives the WeChat SDK's payment result and reports it to the user. onCreate creates the API
 * object and hands the launching intent to handleIntent, which calls back onReq or onResp on this
 * activity. onResp acts only on pay-type responses: it toasts the outcome, opens the success
 * screen on ERR_OK, and finishes this activity on any other code. onReq only logs.
 */
package com.pelmetor.yueru.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.zhifu.Activity_ZhiFuChengGong;

public class WXPayEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
	
	private static final String logTag = "MicroMsg.SDKSample.WXPayEntryActivity";
    private TextView detailView;
    private TextView resultView;
    private TextView tipView;
    private RelativeLayout relativeLayout;
    
    private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		new LogUtil("调用微信","调用微信",Log.DEBUG);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_results);
		
	    String appId = "YOUR_WECHAT_APP_ID";
	    // The API object must exist before handleIntent runs on the next line, since that call is
	    // what triggers the onResp callback.
	    wxApi = WXAPIFactory.createWXAPI(this, appId);
	    wxApi.handleIntent(getIntent(), this);
	    
	    Intent intent = getIntent(); 
	    new LogUtil("调用微信",intent.toString(),Log.DEBUG);
	}

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it; onCreate is the only place
        // that passes an intent to handleIntent.
        setIntent(intent);
    }

	@Override
	public void onReq(BaseReq req) {
		new LogUtil("微信支付提示","微信支付提示",Log.DEBUG);

	}

	/**
	 * 接收微信返回的支付结果
	 */
	@Override
	public void onResp(BaseResp resp) {
		// Responses of any other type are ignored and leave the activity open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// ERR_OK means success. This screen stays open and the success
			// screen is started over it.
			if (resp.errCode==BaseResp.ErrCode.ERR_OK) {
				Toast.makeText(WXPayEntryActivity.this, "支付成功"+resp.errCode, Toast.LENGTH_SHORT).show();
				startActivity(new Intent(WXPayEntryActivity.this, Activity_ZhiFuChengGong.class));
	        } else {
	        	// ERR_COMM is a payment error. Any other nonzero code is reported as a user cancel.
	        	if (resp.errCode==BaseResp.ErrCode.ERR_COMM) {
					Toast.makeText(WXPayEntryActivity.this, "支付失败，支付错误", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(WXPayEntryActivity.this, "支付失败，用户取消", Toast.LENGTH_SHORT).show();
				}
	        	finish();
	        	
	        }
		}
	}
	
}
