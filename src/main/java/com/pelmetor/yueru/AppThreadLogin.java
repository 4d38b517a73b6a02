package com.pelmetor.yueru;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.umeng.socialize.PlatformConfig;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.SimpleUncaughtExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class AppThreadLogin extends Application {

	private String cookies = "nologin";

	public static AppThreadLogin getInstance() {
		return instance;
	}

	public static AppThreadLogin instance;
	private List<Activity> activitys;

	public void onCreate() {
		super.onCreate();
		instance = this; //传递自己的实例对象出去，单一实例模式！
		/**
		 * 设置QQ空间和微信登陆的注册
		 */
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID",  "YOUR_QQ_APP_KEY");
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID",  "YOUR_WEIXIN_APP_SECRET");
		// 做初始化的工作
		new LogUtil(LOGTAG, "onCreate", Log.DEBUG);
		// 程序崩溃时触发线程
		Thread.setDefaultUncaughtExceptionHandler(new SimpleUncaughtExceptionHandler());
	}

	private static final String LOGTAG = "DroidApplication";

	public String getCookies() {
		return cookies;
	}

	public void setCookies(String cookies) {
		this.cookies = cookies;
	}

	public void addActivity(Activity act) {
		if (activitys == null) {
			activitys = new ArrayList<Activity>();
		}
		activitys.add(act);
	}

	public void finishAll() {
		for (Activity act : activitys) {
			if (!act.isFinishing()) {
				act.finish();
			}
		}
		activitys = null;
	}
}
