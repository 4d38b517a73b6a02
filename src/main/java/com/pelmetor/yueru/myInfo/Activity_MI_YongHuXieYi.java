/*
 * Shows an agreement page in a WebView loaded from UrlUtil.getZuFangXieYiUrl, with a back icon
 * that leaves the screen.
 */
package com.pelmetor.yueru.myInfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.UrlUtil;

public class Activity_MI_YongHuXieYi extends Activity {
	private ImageView act_mi_yonghuxieyi_back;
	private WebView act_mi_yonghuxieyi_web;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 把先线程集合添加到活动管理器
		setContentView(R.layout.activity_mi_yonghuxieyi);
		AppThreadLogin app = (AppThreadLogin) getApplication();
		app.addActivity(Activity_MI_YongHuXieYi.this);

		act_mi_yonghuxieyi_back = (ImageView)findViewById(R.id.act_mi_yonghuxieyi_back);
		act_mi_yonghuxieyi_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Uses the activity's own back handling rather than the WebView's page history,
				 // so one tap leaves even after following links.
				 onBackPressed();
			}
		});
		act_mi_yonghuxieyi_web = (WebView)findViewById(R.id.act_mi_yonghuxieyi_web);
		
		  act_mi_yonghuxieyi_web.loadUrl(new UrlUtil().getZuFangXieYiUrl());
	}
	
}
