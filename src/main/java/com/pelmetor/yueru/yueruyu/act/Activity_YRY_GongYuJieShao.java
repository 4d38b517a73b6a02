/*
 * Shows a community's introduction page in a WebView. init reads the "commNo" and "name" extras
 * from the launching intent, shows the name as the title and loads the URL that UrlUtil builds
 * from the number.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.util.UrlUtil;

public class Activity_YRY_GongYuJieShao extends BaseActivity {

	@BindView(R.id.wv)WebView wv;
	private String communityNo,communityName;
	@Override
	public void setLayout() {
		setContentView(R.layout.activity_yry_gongyujieshao);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		communityNo=getIntent().getStringExtra("commNo");
		communityName=getIntent().getStringExtra("name");
		setTopTitle(communityName);
		wv.loadUrl(UrlUtil.getYRYJieShaoUrl(communityNo));
	}

}
