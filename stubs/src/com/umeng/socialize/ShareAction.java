// Stand-in for the Umeng social SDK: the share panel. There is no platform app to hand the link to, so
// open() shares to the panel's first platform at once: onStart, then on the main thread onResult, or
// onError when there is nothing to share or that platform was not registered in PlatformConfig.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void open() {
        if (displayList.length == 0) {
            return;
        }
        final SHARE_MEDIA platform = displayList[0];
        final UMShareListener listener = callback;
        if (listener != null) {
            listener.onStart(platform);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (media == null || media.toUrl() == null || media.toUrl().length() == 0) {
                    listener.onError(platform, new IllegalArgumentException("没有要分享的内容"));
                } else if (!PlatformConfig.isConfigured(platform)) {
                    listener.onError(platform, new IllegalStateException(platform + " 未在 PlatformConfig 中配置"));
                } else {
                    listener.onResult(platform);
                }
            }
        });
    }
}
