// Stand-in for the SwiftPass payment SDK (com.switfpass.pay.activity.PayPlugin): no payment can be made here, so
// every payment ends unpaid. The result goes where a real WeChat payment's result goes: WeChat's "user
// cancelled" pay response (PayResp, errCode ERR_USER_CANCEL) is sent to the app's wxapi.WXPayEntryActivity
// through the WeChat SDK's message channel, whose handleIntent hands it to onResp. It never answers paid.
package com.switfpass.pay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class PayPlugin {
    private static final String TAG = "PayPlugin";

    /** Starts the payment of msg's token from activity; its result arrives in WXPayEntryActivity.onResp. */
    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        Log.i(TAG, "unifiedAppPay tradeType=" + msg.getTradeType() + " tokenId=" + msg.getTokenId()
                + ": no payment service, answering unpaid");
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token WeChat's SDK checks to accept an intent as coming from WeChat.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");

        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = activity.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=" + msg.getAppId();
        args.bundle = bundle;
        MMessageActV2.send(activity, args);
    }
}
