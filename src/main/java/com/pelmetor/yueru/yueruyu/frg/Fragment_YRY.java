/*
 * Builds a page with an image carousel, a vertical list of stations and a horizontal list of life
 * articles, each filled by its own POST request that sends the current city ID. initData resets
 * both loading views, configures the carousel and both lists, and then starts the three requests.
 * Each successful response replaces the matching backing list and passes it to its adapter or to
 * the carousel. A failed list request puts its loading view into an error state, and that view's
 * retry hook repeats only that request. refreshAll starts all three requests again without
 * rebuilding any view.
 */
package com.pelmetor.yueru.yueruyu.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.utils.ToolsUtils;
import com.fenbevio.tools.view.FullyLinearLayoutManager;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseFrg;
import com.pelmetor.yueru.bean.MainYueLifeBean;
import com.pelmetor.yueru.entity.BannerModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.YRYZhanDianModel;
import com.pelmetor.yueru.findHouse.act.WebViewAct;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.life.act.LifeDetailAct;
import com.pelmetor.yueru.util.GlideImageLoader;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.LoadingView;
import com.pelmetor.yueru.yueruyu.act.Activity_YRY_HouseList;
import com.pelmetor.yueru.yueruyu.act.MoreActivityAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fragment_YRY extends BaseFrg {

    @BindView(R.id.fg_yry_banner)
    Banner mBanner;
    @BindView(R.id.rlv_yry)
    RecyclerView rlv_yry;
    @BindView(R.id.yryLoading)
    LoadingView yryLoading;
    @BindView(R.id.rlv_yhd)
    RecyclerView rlv_yhd;
    @BindView(R.id.yhdLoading)
    LoadingView yhdLoading;
    @BindView(R.id.sv)
    NestedScrollView sv;

    /**
     * Picture addresses handed to the carousel, kept in the same order as bannerModels, so a
     * carousel page index also indexes bannerModels.
     */
    List<String> bannerUrls = new ArrayList<>();
    /**
     * Replaced wholesale by each banner response; the click handler reads it to decide where a
     * tapped page leads.
     */
    List<BannerModel> bannerModels = new ArrayList<>();

    /**
     * Both lists start empty so the adapters have data before any response arrives; the load
     * methods later swap in the server's row lists.
     */
    List<YRYZhanDianModel> zhanDianList = new ArrayList<>();
    List<MainYueLifeBean> lifeList = new ArrayList<>();
    BaseRecyclerAdapter<YRYZhanDianModel> zhanDianAdapter;
    BaseRecyclerAdapter<MainYueLifeBean> lifeAdapter;

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_yueruyu, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clears any loading or error state on both list sections before the first requests go
        // out.
        yryLoading.loadComplete();
        yhdLoading.loadComplete();

        // Scrolls the outer container back to the top when the page's data is set up.
        sv.smoothScrollTo(0, 0);

        // The configuration steps must run before their matching loads: the loadYry and loadYhd
        // callbacks call setData on adapters that are null until the init methods create them.
        initBanner();
        loadBanners();
        initYryList();
        initYhdList();
        loadYryList();
        loadYhdList();
    }

    private void initBanner() {
        //获取屏幕宽度
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Gives the carousel a fixed aspect ratio of 0.56 of the screen width; for example, a
        // 1080-pixel-wide screen gets (int)(1080 * 0.56) = 604 pixels of height.
        mBanner.getLayoutParams().height = (int) (width * 0.56);

        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(5000);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);

        //设置图片点击监听
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // With no loaded banners the carousel shows only a placeholder page, so a tap on
                // it does nothing.
                if (bannerModels.size() > 0) {
                    BannerModel bean = bannerModels.get(i);
                    // Link type "1" opens the in-app web page with the whole banner attached; type
                    // "2" opens an activity by class name; any other type is ignored.
                    if (TextUtils.equals(bean.getLinkType(), "1")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("page", 3);
                        bundle.putSerializable("bean", bean);
                        openActivity(WebViewAct.class, bundle);
                    } else if (TextUtils.equals(bean.getLinkType(), "2")) {
                        //按类名打开页面，参数格式为 key=value&key=value
                        try {
                            Bundle bundle = new Bundle();
                            String path = bean.getAndroidActive();
                            String params = bean.getAPPParams();
                            // Parses strings such as "a=1&b=2" into bundle entries a="1" and
                            // b="2". A pair without "=" gets an empty value, and only the text
                            // between the first and second "=" is kept. An empty string adds
                            // nothing.
                            if (!TextUtils.isEmpty(params)) {
                                if (params.contains("&")) {
                                    String[] allparams = params.split("&");
                                    for (int m = 0; m < allparams.length; m++) {
                                        String[] param = allparams[m].split("=");
                                        bundle.putString(param[0], param.length > 1 ? param[1] : "");
                                    }
                                } else {
                                    String[] param = params.split("=");
                                    bundle.putString(param[0], param.length > 1 ? param[1] : "");
                                }
                            }
                            // Loads the activity class named by the banner; if no class has that
                            // name, the exception is printed and nothing opens.
                            Class cls = Class.forName(path);
                            openActivity(cls, bundle);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }

    @OnClick(R.id.rl_hdMore)
    public void onViewClicked() {
        openActivity(MoreActivityAct.class);
    }

    private void initYryList() {
        // The list is laid out in full height and nested scrolling is turned off, so the outer
        // NestedScrollView does all the scrolling.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rlv_yry.setLayoutManager(manager);
        rlv_yry.setHasFixedSize(true);
        rlv_yry.setNestedScrollingEnabled(false);

        zhanDianAdapter = new BaseRecyclerAdapter<YRYZhanDianModel>(activity, zhanDianList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_gv_yrylist;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, final YRYZhanDianModel model) {
                // Keeps each station picture at least half the screen width tall while its image
                // is still loading or has failed.
                holder.getImageView(R.id.iv_pic).setMinimumHeight(ToolsUtils.getScreenWidth(activity) / 2);
                holder.getTextView(R.id.tv_name).setText(model.getCommName());
                holder.getTextView(R.id.tv_address).setText(model.getAddress());
                // The picture address is built from the station's number, so there is one image
                // file per station, with placeholder and error images as fallbacks.
                Glide.with(activity).load("https://api.m.example/Style/YRY/" + model.getCommNO() + ".png")
                        .fitCenter()
                        .placeholder(R.mipmap.yueruyu_list_perch)
                        .error(R.mipmap.yueruyu_list_wutupian)
                        .into(holder.getImageView(R.id.iv_pic));
                // Opens the house list for the tapped station, passing its number and name.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("commNo", model.getCommNO());
                        bundle.putString("name", model.getCommName());
                        openActivity(Activity_YRY_HouseList.class, bundle);
                    }
                });
            }
        };
        rlv_yry.setAdapter(zhanDianAdapter);

        // A tap on retry in the error state repeats only the station request.
        yryLoading.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                loadYryList();
            }
        });
    }

    private void initYhdList() {
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(activity);
        // Same setup as the station list, but horizontal, so articles scroll sideways inside the
        // vertical page.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rlv_yhd.setLayoutManager(manager);
        rlv_yhd.setHasFixedSize(true);
        rlv_yhd.setNestedScrollingEnabled(false);

        lifeAdapter = new BaseRecyclerAdapter<MainYueLifeBean>(activity, lifeList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_yhdlist;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, final MainYueLifeBean bean) {
                // The server returns an image path without a host, so the upload host is prefixed
                // here.
                Glide.with(activity).load("http://upload.example" + bean.getImageUrl())
                        .fitCenter()
                        .placeholder(R.mipmap.main_list_moren)
                        .error(R.mipmap.main_list_wutupian)
                        .into(holder.getImageView(R.id.iv_pic));
                holder.getTextView(R.id.tv_name).setText(bean.getSubject());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Passes the whole article to the detail page as a Parcelable.
                        bundle.putParcelable("item", bean);
                        openActivity(LifeDetailAct.class, bundle);
                    }
                });
            }
        };
        rlv_yhd.setAdapter(lifeAdapter);

        yhdLoading.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                loadYhdList();
            }
        });
    }

    private void loadBanners() {
        Map<String, String> params = new HashMap<>();
        params.put("TypeCode", "APP-YRY");
        // The banner type code selects which carousel set the server returns, and the city ID
        // selects that city's banners.
        params.put("CityID", GlobalParams.cityId);
        YueRuManager.getInstance().post(
                UrlUtil.getBannerPicsUrl(), params,
                new ResultCallback<ResultModel<BannerModel>>() {
                    @Override
                    public void onError(String code, String message) {
                        // Banner failures only show the server's message; the carousel keeps
                        // whatever it last showed.
                        MyToastUtils.showShortToast(activity, message);
                    }

                    @Override
                    public void onResponse(ResultModel<BannerModel> model) {
                        // Replaces the list reference rather than copying into it, so the click
                        // handler then reads the server's row list directly.
                        bannerModels = model.getRows();
                        bannerUrls.clear();
                        // With rows present, pictures rotate automatically. Otherwise a single
                        // placeholder entry gives the carousel one page and autoplay is turned
                        // off.
                        if (bannerModels.size() > 0) {
                            for (int i = 0; i < bannerModels.size(); i++) {
                                bannerUrls.add(bannerModels.get(i).getPicURL());
                            }
                            mBanner.setImages(bannerUrls);
                            mBanner.isAutoPlay(true);
                        } else {
                            //没有轮播图时放入一个占位项
                            bannerUrls.add("0");
                            mBanner.setImages(bannerUrls);
                            mBanner.isAutoPlay(false);
                        }

                        // The carousel only shows the new images once start is called, and it is
                        // called on both paths.
                        mBanner.start();
                    }
                });
    }

    final void loadYryList() {
        Map<String, String> params = new HashMap<>();
        // Sends a fixed community type "2" together with the city ID to get the station list.
        params.put("CommType", "2");
        params.put("CityID", GlobalParams.cityId);

        YueRuManager.getInstance().post(
                UrlUtil.getYRYListUrl(), params,
                new ResultCallback<ResultModel<YRYZhanDianModel>>() {
                    @Override
                    public void onError(String code, String message) {
                        yryLoading.loadError();
                    }

                    @Override
                    public void onResponse(ResultModel<YRYZhanDianModel> model) {
                        // Hides the loading view on success, then gives the adapter the new row
                        // list.
                        yryLoading.loadComplete();
                        zhanDianList = model.getRows();
                        zhanDianAdapter.setData(zhanDianList);
                    }
                });
    }

    final void loadYhdList() {
        Map<String, String> params = new HashMap<>();
        // Sends the signed-in user's key together with the city ID to get the article list.
        params.put("LoginKey", YrUtils.getSignId(activity));
        params.put("CityID", GlobalParams.cityId);

        YueRuManager.getInstance().post(
                "https://api.m.example/api/News/GetAppNewTopList", params,
                new ResultCallback<ResultModel<MainYueLifeBean>>() {
                    @Override
                    public void onError(String code, String message) {
                        // Shows the error state; the retry hook set in initYhdList calls this
                        // method again.
                        yhdLoading.loadError();
                    }

                    @Override
                    public void onResponse(ResultModel<MainYueLifeBean> model) {
                        yhdLoading.loadComplete();
                        lifeList = model.getRows();
                        lifeAdapter.setData(lifeList);
                    }
                });
    }

    /**
     * Restarts all three requests; the results update the existing carousel and adapters in place.
     */
    public void refreshAll() {
        loadBanners();
        loadYhdList();
        loadYryList();
    }
}
