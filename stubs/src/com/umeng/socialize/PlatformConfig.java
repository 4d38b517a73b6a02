// Stand-in for the Umeng social SDK: registry of the platform app ids. Sign-in and share work only on a
// platform registered here (QQ by setQQZone, WeChat and WeChat Moments by setWeixin).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformConfig {
    private static final Map<SHARE_MEDIA, String> appIds = new ConcurrentHashMap<>();

    public static void setQQZone(String appId, String appKey) {
        appIds.put(SHARE_MEDIA.QQ, appId);
    }

    public static void setWeixin(String appId, String appSecret) {
        appIds.put(SHARE_MEDIA.WEIXIN, appId);
        appIds.put(SHARE_MEDIA.WEIXIN_CIRCLE, appId);
    }

    static boolean isConfigured(SHARE_MEDIA platform) {
        String appId = appIds.get(platform);
        return appId != null && appId.length() > 0;
    }
}
