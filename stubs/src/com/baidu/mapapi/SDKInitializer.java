// Stand-in for the Baidu map SDK: SDK start-up. The stand-in map needs no key check or native library, so
// initialize does nothing; the two broadcast actions keep the SDK's values (and its "BROADTCAST" spelling).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static final String SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR = "permission check error";
    public static final String SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR = "network error";

    public static void initialize(Context context) {
    }
}
