// Stand-in for the Umeng social SDK: third-party sign-in. There is no QQ or WeChat app to ask, so the
// stand-in signs in a user of its own for each platform: getPlatformInfo reports onStart, then onComplete on
// the main thread with that user's data under the SDK's keys (uid/openid/unionid "standin-<platform>",
// name/screen_name, iconurl/profile_image_url, gender, province, city). A platform whose app id was not
// registered in PlatformConfig gets onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    /** The SDK's action code for getPlatformInfo. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!PlatformConfig.isConfigured(platform)) {
                    listener.onError(platform, ACTION_GET_PROFILE,
                            new IllegalStateException(platform + " 未在 PlatformConfig 中配置"));
                    return;
                }
                listener.onComplete(platform, ACTION_GET_PROFILE, userData(platform));
            }
        });
    }

    /**
     * Results reach the listeners without the platform app, so there is never a pending result to
     * take from here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static Map<String, String> userData(SHARE_MEDIA platform) {
        String uid = "standin-" + platform.name().toLowerCase(Locale.US);
        String name = (platform == SHARE_MEDIA.QQ ? "QQ" : "微信") + "用户";
        String icon = "https://api.m.rental.example/Standin/Avatar/" + uid + ".png";
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("unionid", uid);
        data.put("name", name);
        data.put("screen_name", name);
        data.put("iconurl", icon);
        data.put("profile_image_url", icon);
        data.put("gender", "男");
        data.put("province", "河南");
        data.put("city", "郑州");
        return data;
    }
}
