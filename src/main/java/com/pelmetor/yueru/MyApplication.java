/*
 * Keeps a static reference to the application, sets up the map and push libraries at start, and
 * creates the database helper on first request.
 */
package com.pelmetor.yueru;

import com.baidu.mapapi.SDKInitializer;
import com.pelmetor.yueru.db.MyOpenHelper;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：保存实例（UrlUtil加载时要用），提供数据库，初始化地图和推送
 */
public class MyApplication extends AppThreadLogin {

    private static MyApplication instance;
    private static MyOpenHelper databaseHelper;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate() so code running in the superclass onCreate can already call
        // getInstance().
        instance = this;
        super.onCreate();
        SDKInitializer.initialize(getApplicationContext());
        JPushInterface.init(this);
    }

    /**
     * greenDAO数据库
     */
    public static synchronized MyOpenHelper getDatabaseHelper() {
        // Synchronized so concurrent callers share one helper; it needs onCreate to have run,
        // since instance is its context.
        if (databaseHelper == null) {
            databaseHelper = new MyOpenHelper(instance, ConstantValue.databaseName, null);
        }
        return databaseHelper;
    }
}
