// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): there is no push service here; it keeps
// the device alias in memory so that tests can read it, and logs each call.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    private static volatile String alias;

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    /** Names this device for pushes; sequence only tags the request. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.i(TAG, "setAlias sequence=" + sequence + " alias=" + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        Log.i(TAG, "deleteAlias sequence=" + sequence);
    }

    /** Stand-in state, not in the SDK: the alias last set, null when none is set or after deleteAlias. */
    public static String getAlias() {
        return alias;
    }
}
