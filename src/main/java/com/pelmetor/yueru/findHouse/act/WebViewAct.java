/*
 * Shows a web page chosen by the "page" extra. init picks a title and a URL, addWebView builds a
 * full-size WebView inside webFrameLayout, and loadUrl runs only when the URL is not empty. That
 * WebView field is shared with onBackPressed, which walks its history first, and with onDestroy,
 * which detaches and destroys it. Subclasses reuse the same field and helper.
 */
package com.pelmetor.yueru.findHouse.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.BannerModel;
import com.pelmetor.yueru.util.UrlUtil;

/**
 * 网页：page 1 合作伙伴，2 全民经纪人（按当前城市），3 广告图链接（"bean" 为 BannerModel）
 */
public class WebViewAct extends BaseActivity {
    // public: LifeDetailAct's binding, in another package, fills the inherited field
    @BindView(R.id.webFrameLayout)
    public FrameLayout webFrameLayout;
    protected WebView webView;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_webview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The URL stays empty for page 0 (no extra), for an unknown page or for a missing bean,
        // which leaves a blank WebView with no title set.
        String url = "";
        int page = getIntent().getIntExtra("page", 0);
        switch (page) {
            case 1://合作伙伴
                setTopTitle("合作伙伴");
                url = UrlUtil.HZHB_URL;
                break;
            case 2://全民经纪人
                setTopTitle("全民经纪人");
                // GlobalParams.cityId is appended straight onto JJR_URL, with no separator added
                // here.
                url = UrlUtil.JJR_URL + GlobalParams.cityId;
                break;
            case 3://广告图
                BannerModel bean = (BannerModel) getIntent().getSerializableExtra("bean");
                if (bean != null) {
                    setTopTitle(bean.getTitle());
                    url = bean.getLinkURL();
                }
                break;
            default:
                break;
        }
        webView = addWebView(webFrameLayout);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 在frame中放一个铺满的WebView；页面关闭时从布局中移除并销毁，所以用应用的Context创建
     */
    public static WebView addWebView(FrameLayout frame) {
        WebView webView = new WebView(frame.getContext().getApplicationContext());
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        frame.addView(webView);
        return webView;
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's own history and closes the activity only from the
        // first page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // 解绑前移除，解绑后webFrameLayout为null
        if (webView != null) {
            webFrameLayout.removeView(webView);
            // destroy comes after removeView, and the field is nulled below so the back check
            // above never touches a destroyed view.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
