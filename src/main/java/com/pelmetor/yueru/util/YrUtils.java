/*
 * Helpers for list setup and for two SharedPreferences files. One file holds login data such as
 * the cookie, phone, nickname, avatar and selected city, and a separate cache file holds only the
 * first-run flag. Each setter opens an editor on its file, writes one key and commits
 * synchronously. Each getter reads with a fixed default. clear() wipes only the login file, so the
 * first-run flag survives it.
 */
package com.pelmetor.yueru.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;

import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;

import java.util.ArrayList;
import java.util.List;

public class YrUtils {
    /**
     * File name of the login preferences, not a key. CACHE below is also a file name, and the
     * other constants are keys inside these two files.
     */
    private static final String YUERU = "loginCookies";
    private static final String LOGINKEY = "cookies";
    private static final String ISFIRST = "isFirst";
    private static final String CACHE = "cache";
    private static final String DOORLOCK = "doorLock";
    private static final String PHONE = "phone";
    private static final String OPERATE = "operate";
    private static final String CONTRACT = "contract";
    private static final String BANURLTWO = "banurltwo";
    private static final String NICK = "nicheng";
    private static final String HEADPIC = "touxiang";
    private static final String POSCITY = "pos_city";
    private static final String POSCITY_ID = "pos_city_id";
    //可上下拉
    public static XRecyclerView getLinearRecyclerView(XRecyclerView recyclerView, Context context) {
        // Configures the passed view in place and returns that same instance. Refresh and
        // load-more are both switched on, and a vertical linear layout is attached. The two style
        // numbers are passed straight to the library.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        return recyclerView;
    }
    //生成模拟数据
    public static List<String> getTestDatas(int a){
        // Returns the decimal strings "0" through a-1. getTestDatas(3) gives ["0","1","2"], and a
        // zero or negative a gives an empty list.
        List<String> lists = new ArrayList<>();
        for(int i =0;i< a;i++){
            lists.add(i+"");
        }
        return lists;
    }
    //获取存储登录信息的sp
    public static SharedPreferences getSp(Context mContext){
        return mContext.getSharedPreferences(YUERU, Context.MODE_PRIVATE);
    }
    //获取缓存信息的sp
    public static SharedPreferences getCacheSp(Context mContext){
        return mContext.getSharedPreferences(CACHE, Context.MODE_PRIVATE);
    }
    //设置isfirst
    public static void setIsFirst(Context context,boolean isFirst){
        // commit() writes on the calling thread before returning, and its success result is
        // ignored. Every setter below does the same.
        getCacheSp(context).edit().putBoolean(ISFIRST, isFirst).commit();
    }
    //取得isfirst
    public static boolean getIsFirst(Context context){
        // Defaults to true, so a fresh install reports a first run until setIsFirst(false) is
        // stored.
        return getCacheSp(context).getBoolean(ISFIRST, true);
    }
    //设置登录cookies
    public static void setSignId(Context context,String id){
        getSp(context).edit().putString(LOGINKEY, id).commit();
    }
    //获取登录cookies
    public static String getSignId(Context context){
        // Returns an empty string rather than null when no cookie was saved. The other string
        // getters here do the same, except the two city getters.
        return getSp(context).getString(LOGINKEY, "");
    }
    //设置doorlock
    public static void setDoorLock(Context context,String doorlock){
        getSp(context).edit().putString(DOORLOCK, doorlock).commit();
    }
    //获取doorlock
    public static String getDoorLock(Context context){
        return getSp(context).getString(DOORLOCK, "");
    }
    //设置phone
    public static void setPhone(Context context,String phone){
        getSp(context).edit().putString(PHONE, phone).commit();
    }
    //获取phone
    public static String getPhone(Context context){
        return getSp(context).getString(PHONE, "");
    }
    //设置operate
    public static void setOperate(Context context,String operate){
        getSp(context).edit().putString(OPERATE, operate).commit();
    }
    //获取operate
    public static String getOperate(Context context){
        return getSp(context).getString(OPERATE, "");
    }
    //设置contract
    public static void setContract(Context context,String contract){
        getSp(context).edit().putString(CONTRACT, contract).commit();
    }
    //获取contract
    public static String getContract(Context context){
        return getSp(context).getString(CONTRACT, "");
    }
    //设置banurltwo
    public static void setBanurltwo(Context context,String banurltwo){
        getSp(context).edit().putString(BANURLTWO, banurltwo).commit();
    }
    //获取banurltwo
    public static String getBanurltwo(Context context){
        return getSp(context).getString(BANURLTWO, "");
    }
    //设置nick
    public static void setNick(Context context,String nick){
        getSp(context).edit().putString(NICK, nick).commit();
    }
    //获取nick
    public static String getNick(Context context){
        return getSp(context).getString(NICK, "");
    }
    //设置touxiang
    public static void setHeadPic(Context context,String headpic){
        getSp(context).edit().putString(HEADPIC, headpic).commit();
    }
    //获取touxiang
    public static String getHeadPic(Context context){
        return getSp(context).getString(HEADPIC, "");
    }
    //设置poscity
    public static void setPosCity(Context context,String poscity){
        getSp(context).edit().putString(POSCITY, poscity).commit();
    }
    //获取poscity
    public static String getPosCity(Context context){
        // With nothing saved this returns a fixed city name. getCityId has its own fixed default,
        // and the two are set through separate calls, so callers must update both together to keep
        // them matched.
        return getSp(context).getString(POSCITY, "郑州市");
    }
    //设置pos city id
    public static void setCityId(Context context,String id){
        getSp(context).edit().putString(POSCITY_ID, id).commit();
    }
    //获取pos city id
    public static String getCityId(Context context){
        return getSp(context).getString(POSCITY_ID, "410100");
    }
    //清除sp
    public static void clear(Context context){
        // Removes every key in the login file only, so the cache file with the first-run flag is
        // untouched. apply() writes asynchronously, unlike the commit() the setters use.
        getSp(context).edit().clear().apply();
    }
}
