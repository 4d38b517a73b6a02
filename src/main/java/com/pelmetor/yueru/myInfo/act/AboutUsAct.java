/*
 * Shows the About page: four tappable rows and an image carousel. init finds the views, sizes the
 * banner to the screen width and then requests the pictures of type "APP-About". The request
 * callback copies each picture URL into picUrls and only then configures and starts the banner, so
 * the carousel stays empty until the server answers. onClick routes taps by view id to the
 * company-info screen, the website in an external app or the user agreement.
 */
package com.pelmetor.yueru.myInfo.act;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.BannerModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.GlideImageLoader;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关于我们 活动页面
 */

public class AboutUsAct extends BaseActivity implements View.OnClickListener {
    private RelativeLayout aboutLayout, officialSiteLayout, wechatLayout, agreementLayout;
    Banner banner;
    /**
     * The list of image URLs handed to the banner; it is filled only in onSuccess, in the same
     * order as the server's rows.
     */
    List<String> picUrls = new ArrayList<>();
    /**
     * Replaced wholesale by the response rows, so its initial empty list is discarded after the
     * first successful load.
     */
    List<BannerModel> banners = new ArrayList<>();


    @Override
    public void setLayout() {
        setContentView(R.layout.act_aboutus);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("关于我们");
        initViews();
        loadBanners();
    }

    private void initViews() {
        aboutLayout = (RelativeLayout) findViewById(R.id.act_mi_about_jieshao);
        aboutLayout.setOnClickListener(this);
        officialSiteLayout = (RelativeLayout) findViewById(R.id.act_mi_about_guanwang);
        officialSiteLayout.setOnClickListener(this);
        wechatLayout = (RelativeLayout) findViewById(R.id.act_mi_about_gongzhonghao);
        wechatLayout.setOnClickListener(this);
        agreementLayout = (RelativeLayout) findViewById(R.id.act_mi_about_xieyi);
        agreementLayout.setOnClickListener(this);

        banner = (Banner) findViewById(R.id.act_mi_aboutwe_img);

        // The banner keeps a fixed aspect ratio: height = 0.56 × width. For example, a screen
        // width of 1080 px gives 604.8, which the int cast truncates to 604.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        int heigth = (int) (0.56 * width);
        // This changes the existing layout params object in place instead of calling
        // setLayoutParams, so it relies on running before the first layout pass.
        banner.getLayoutParams().height = heigth;

    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall through to default and are ignored.
        switch (v.getId()) {
            case R.id.act_mi_about_jieshao:
                startActivity(new Intent(this, CompanyInfoAct.class));
                break;
            case R.id.act_mi_about_guanwang:
                // An implicit VIEW intent carrying an http Uri, so the system picks whichever
                // installed app handles web pages.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri contentUrl = Uri.parse("http://www.appsite.example");
                intent.setData(contentUrl);
                startActivity(intent);
                break;
            case R.id.act_mi_about_xieyi:
                startActivity(new Intent(getApplicationContext(), UserAgreementAct.class));
                break;
            default:
                break;
        }
    }


    private void loadBanners() {
        Map<String, String> param = new HashMap<>();
        // TypeCode selects which banner set the server returns; "APP-About" asks for the pictures
        // of this page.
        param.put("TypeCode", "APP-About");
        // The CityID parameter is filled from GlobalParams.cityId.
        param.put("CityID", GlobalParams.cityId);
        // The generic type ResultModel<BannerModel> makes getRows return BannerModel items, from
        // which only getPicURL is used.
        YueRuManager.getInstance().post(UrlUtil.getBannerPicsUrl(), param, new ResultCallback<ResultModel<BannerModel>>() {
            @Override
            public void onFailure(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultModel<BannerModel> result) {
                banners = result.getRows();
                int size = banners.size();
                String urls = "";
                // Each row appends its picture URL to picUrls; three rows give three carousel
                // pages.
                for (int i = 0; i < size; i++) {
                    urls += "," + banners.get(i).getPicURL();
                    picUrls.add(banners.get(i).getPicURL());
                }
                // All settings are applied before start(), so the banner begins with Glide
                // loading, centered indicators and a 5000 ms auto-play interval.
                banner.setIndicatorGravity(BannerConfig.CENTER);
                banner.setImageLoader(new GlideImageLoader());   //加载图片
                banner.setImages(picUrls);
                banner.setBannerAnimation(Transformer.Default);
                banner.isAutoPlay(true);
                banner.setDelayTime(5000);   // 设置banner 的切换时间.毫秒
                banner.setIndicatorGravity(BannerConfig.CENTER);
                banner.start();
            }
        });
    }
}
