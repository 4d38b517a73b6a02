/*
 * Reports the outcome of the Umeng share panel as short toasts for start, success, failure and
 * cancel. Success also logs the platform under the "plat" tag, and failure logs the throwable's
 * message under "throw" when a throwable is given.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener{
    final Activity_YRY_HouseInfo activity;
    ShareResultListener(Activity_YRY_HouseInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Toast.makeText(activity, "开始分享", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.d("plat","platform"+platform);
        Toast.makeText(activity, " 分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity, " 分享失败", Toast.LENGTH_SHORT).show();
        if (t != null) {
            Log.d("throw","throw:"+t.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, " 分享取消", Toast.LENGTH_SHORT).show();
    }
}
