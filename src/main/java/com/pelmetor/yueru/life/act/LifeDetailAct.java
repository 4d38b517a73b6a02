/*
 * Opens one news item. It reuses WebViewAct's layout, back handling and teardown, and overrides
 * only init, which loads the item's page by its id and posts a hit count that nothing waits on.
 */
package com.pelmetor.yueru.life.act;

import android.os.Bundle;

import com.pelmetor.yueru.bean.MainYueLifeBean;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.findHouse.act.WebViewAct;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyLogUtils;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 约生活详情：按资讯id打开资讯网页，并记录一次点击（网页的布局、返回和销毁同WebViewAct）
 */
public class LifeDetailAct extends WebViewAct {

    @Override
    public void init(Bundle savedInstanceState) {
        // 调用方以"item"传入整条资讯
        MainYueLifeBean item = getIntent().getParcelableExtra("item");
        // The WebView is added even when the item is missing, so the screen shows blank and
        // onDestroy still finds a view to remove.
        webView = addWebView(webFrameLayout);
        if (item != null) {
            setTopTitle(item.getSubject());
            webView.loadUrl(UrlUtil.newsurl + item.getNewsID());
            // One hit is posted per init call, right after the load starts.
            addNewsHit(item.getNewsID());
        }
    }

    /**
     * 点击量+1，结果不影响页面
     */
    private void addNewsHit(int newsId) {
        Map<String, String> map = new HashMap<>();
        map.put("NewsID", String.valueOf(newsId));
        YueRuManager.getInstance().post(UrlUtil.ADDNEWSHIT_URL, map, new ResultCallback<ResultModel>() {
            @Override
            public void onError(String code, String msg) {
                MyLogUtils.error("点击量记录失败：" + msg);
            }

            @Override
            public void onSuccess(ResultModel result) {
            }
        });
    }
}
