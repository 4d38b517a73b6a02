/*
 * Shows the registration agreement by loading the address from getZhuCeXieYiUrl into a WebView.
 * The back icon closes this screen.
 */
package com.pelmetor.yueru.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.UrlUtil;

public class Activity_ZhuCe_XieYi extends Activity {
	private ImageView act_zhuce_back;
	private WebView act_zhuce_xieyiweb;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
		setContentView(R.layout.activity_zhuce_xieyi);
		// 将当前实例添加到AppThreadLogin集合中
		AppThreadLogin app = (AppThreadLogin)getApplication();
		app.addActivity(this);
		initView();
	}
	private void initView() {
		act_zhuce_back=(ImageView) findViewById(R.id.act_zhuce_back);
		act_zhuce_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing brings back the registration screen, whose onStart fetches a fresh
				// captcha image and GUID.
				finish();
			}
		});
		act_zhuce_xieyiweb=(WebView) findViewById(R.id.act_zhuce_xieyiweb);
		UrlUtil url=new UrlUtil();
		act_zhuce_xieyiweb.loadUrl(url.getZhuCeXieYiUrl());
	}
}
