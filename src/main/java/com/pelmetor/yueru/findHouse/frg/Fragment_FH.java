/*
 * Builds a house-finding home screen from a banner carousel, an eight-tile entry grid, a news
 * marquee, a horizontal list and a vertical list, under a title bar that fades from transparent to
 * white as the page scrolls. initData wires the views first and then sends two POST requests.
 * loadBanners fills the carousel, and loadMainData fills both lists and the marquee. Each response
 * replaces the shared list fields, which the click listeners and lifecycle callbacks read later.
 * setCity reruns both requests, and onStart, onStop and onHiddenChanged pause and resume the
 * marquee.
 */
package com.pelmetor.yueru.findHouse.frg;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.view.FullyLinearLayoutManager;
import com.fenbevio.tools.view.MarqueeView;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseFrg;
import com.pelmetor.yueru.bean.MainBean;
import com.pelmetor.yueru.bean.MainYueLifeBean;
import com.pelmetor.yueru.bean.MainYueRuYuBean;
import com.pelmetor.yueru.entity.BannerModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.RowsIsObjectModel;
import com.pelmetor.yueru.event.MainEvent;
import com.pelmetor.yueru.findHouse.act.CityDialogAct;
import com.pelmetor.yueru.findHouse.act.DZListAct;
import com.pelmetor.yueru.findHouse.act.FHSearchAct;
import com.pelmetor.yueru.findHouse.act.FindHouseByMapAct;
import com.pelmetor.yueru.findHouse.act.HouseListAct;
import com.pelmetor.yueru.findHouse.act.WebViewAct;
import com.pelmetor.yueru.findHouse.adp.Adapter_QuYu;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.life.act.LifeDetailAct;
import com.pelmetor.yueru.service.act.Activity_SR_ZuQianXvZhi;
import com.pelmetor.yueru.service.act.HostessJoinAct;
import com.pelmetor.yueru.util.GlideImageLoader;
import com.pelmetor.yueru.util.MyGridView;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.GradationScrollView;
import com.pelmetor.yueru.widget.LoadingView;
import com.pelmetor.yueru.yueruyu.act.Activity_YRY_HouseList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Fragment_FH extends BaseFrg {

    @BindView(R.id.iv_city)
    ImageView ivCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_map)
    RelativeLayout rl_map;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.homepage_notice_ll)
    LinearLayout homepage_notice_ll;
    @BindView(R.id.tv_map)
    TextView tvMap;
    @BindView(R.id.fg_fh_gv)
    MyGridView fg_fh_gv;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    @BindView(R.id.fh_sc)
    GradationScrollView fh_sc;
    @BindView(R.id.fg_fh_banner)
    Banner mBanner;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.yry_xlv)
    RecyclerView yry_xlv;
    @BindView(R.id.list_xlv)
    RecyclerView list_xlv;

    @BindView(R.id.ll_list)
    LinearLayout ll_list;

    /**
     * Cleared and refilled on each banner response in the same order as bannerModels, so a
     * carousel click position indexes both lists alike.
     */
    List<String> bannerUrls = new ArrayList<>();

    /***
     * 区域的图标和文字
     */
    private int[] areaIconResIds = new int[]{R.mipmap.main_icon1, R.mipmap.main_icon2, R.mipmap.main_icon3, R.mipmap.main_icon4, R.mipmap.main_icon5, R.mipmap.main_icon6, R.mipmap.main_icon7, R.mipmap.main_icon8};
    /**
     * Parallel to areaIconResIds by index, and the grid click switch in initAreaGrid relies on
     * this order, so reordering either array means changing that switch too.
     */
    private String[] areaNames = {"合租", "整租", "短租", "地图找房", "租前须知", "房东加盟", "合作伙伴", "全民经纪人"};

    BaseRecyclerAdapter<MainYueRuYuBean> yryAdapter;
    BaseRecyclerAdapter<MainYueLifeBean> lifeAdapter;

    /**
     * Replaced by each loadMainData response and possibly set to null there, which is why every
     * reader checks for null as well as for size.
     */
    List<MainYueLifeBean> topNewsList = new ArrayList<>();
    List<MainYueRuYuBean> yryList = new ArrayList<>();
    List<MainYueLifeBean> lifeList = new ArrayList<>();
    List<BannerModel> bannerModels = new ArrayList<>();

    /**
     * Set once in initBanner and used only to size the banner.
     */
    private int screenWidth;
    SharedPreferences loginCookiePrefs;
    SharedPreferences userPrefs;

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated with no parent, so the root layout params come from the fragment's container
        // when it is attached.
        View v = inflater.inflate(R.layout.fragment_findhouse, null);
        return v;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shows content at once; only a failed loadMainData switches to the error view, and its
        // retry reruns loadMainData but not loadBanners.
        loadingView.loadComplete();
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                loadMainData();
            }
        });
        loginCookiePrefs = activity.getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        userPrefs = activity.getSharedPreferences("saveU", Context.MODE_PRIVATE);
        // The label starts from GlobalParams.cityName, and both requests below read
        // GlobalParams.cityId.
        tvCity.setText(GlobalParams.cityName);

        // The order matters: initYryList and initLifeList create the adapters that the
        // loadMainData response calls setData on, so they must run before the request is sent.
        initBanner();
        initListeners();
        initYryList();
        initLifeList();
        loadBanners();
        initAreaGrid();
        loadMainData();

    }

    private void initBanner(){
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Width in pixels. The banner height is 56% of it, truncated by the cast, so 1080 gives
        // 604.
        screenWidth = wm.getDefaultDisplay().getWidth();
        mBanner.getLayoutParams().height = (int) (screenWidth * .56);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        // Pages advance every 5000 ms while autoplay is on, and loadBanners turns autoplay off
        // when there is only the placeholder page.
        mBanner.setDelayTime(5000);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // When no banners came back, the carousel shows only the placeholder page and
                // clicks do nothing. Otherwise position indexes bannerModels because bannerUrls
                // was built in the same order.
                if (bannerModels.size() > 0) {
                    final BannerModel bean = bannerModels.get(position);
                    // Link type "1" opens WebViewAct with page 3 and the whole bean, and "2" opens
                    // an activity named by the bean. Any other value is ignored.
                    if (TextUtils.equals(bean.getLinkType(), "1")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("page", 3);
                        bundle.putSerializable("bean", bean);
                        openActivity(WebViewAct.class, bundle);
                    } else if (TextUtils.equals(bean.getLinkType(), "2")) {
                        try {
                            Bundle bundle = new Bundle();
                            String activityName = bean.getAndroidActive();
                            String params = bean.getAPPParams();
                            // params come as "key=value" pairs joined by "&"
                            if (!TextUtils.isEmpty(params)) {
                                if (params.contains("&")) {
                                    String[] pairs = params.split("&");
                                    for (int i = 0; i < pairs.length; i++) {
                                        // A pair with no value is stored with an empty string.
                                        // For "id=12&type=3" the bundle gets
                                        // id→"12" and type→"3". For "a=b=c" only "b" is kept under
                                        // "a".
                                        String[] keyValue = pairs[i].split("=");
                                        bundle.putString(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                                    }
                                } else {
                                    // A single pair with no "&" is handled here. For "id=7" the
                                    // bundle gets id→"7", and for a bare "id" it gets id→"".
                                    String[] keyValue = params.split("=");
                                    bundle.putString(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                                }
                            }
                            // activityName must be a fully qualified class name. If no class
                            // matches, the stack trace is printed and no activity opens.
                            Class activityClass = Class.forName(activityName);
                            openActivity(activityClass, bundle);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }

    private void initListeners() {
        // Runs after layout so mBanner.getHeight() returns the measured height, which is captured
        // once into bannerHeight for the scroll listener.
        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rl_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                final int bannerHeight = mBanner.getHeight();
                fh_sc.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // The scroll offset picks one of three bands: at the top the title is
                        // fully transparent with white icons, within the banner height its alpha
                        // grows with y, and past the banner it is opaque white with grey icons.
                        if (y <= 0) {
                            rl_title.setBackgroundColor(Color.argb(0, 144, 151, 166));
                            tvSearch.setBackgroundResource(R.mipmap.home_title);
                            tvCity.setTextColor(getResources().getColor(R.color.white));
                            ivCity.setBackgroundResource(R.mipmap.white_down);
                            tvMap.setBackgroundResource(R.mipmap.map_lookingroom);

                        } else if (y > 0 && y <= bannerHeight) {
                            // The float cast is needed because integer division would give 0 for
                            // every y below bannerHeight. With bannerHeight 604 and y 302, scale
                            // is 0.5 and alpha 127.5, which the cast truncates to 127.
                            float scale = (float) y / bannerHeight;
                            float alpha = (255 * scale);
                            tvSearch.setBackgroundResource(R.mipmap.home_title);
                            tvCity.setTextColor(getResources().getColor(R.color.white));
                            ivCity.setBackgroundResource(R.mipmap.white_down);
                            tvMap.setBackgroundResource(R.mipmap.map_lookingroom);
                            rl_title.setBackgroundColor(Color.argb((int) alpha, 144, 151, 166));
                        } else {
                            tvSearch.setBackgroundResource(R.mipmap.find_home_grey);
                            tvCity.setTextColor(getResources().getColor(R.color.ziti));
                            ivCity.setBackgroundResource(R.mipmap.black_down);
                            tvMap.setBackgroundResource(R.mipmap.map_lookingroom_grey);
                            rl_title.setBackgroundColor(activity.getResources().getColor(R.color.white));
                        }
                    }
                });
            }

        });

        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Position indexes topNewsList because the marquee strings were built from it in
                // order in loadMainData.
                if (topNewsList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("item", topNewsList.get(position));
                    openActivity(LifeDetailAct.class, bundle);
                }

            }
        });
    }

    /**
     * tv_news and tv_yhdMore both post MainEvent("1") and tv_yryMore posts "2" on the default
     * EventBus, leaving any subscriber to act on them.
     */
    @OnClick({R.id.tv_search, R.id.rl_map, R.id.tv_news,R.id.tv_yryMore, R.id.tv_yhdMore, R.id.rl_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                Bundle bundle = new Bundle();
                // FHSearchAct receives page 1 here.
                bundle.putInt("page", 1);
                openActivity(FHSearchAct.class, bundle);
                break;
            case R.id.rl_map:
                openActivity(FindHouseByMapAct.class);
                break;
            case R.id.tv_news:
                EventBus.getDefault().post(new MainEvent("1"));
                break;
            case R.id.tv_yryMore:
                EventBus.getDefault().post(new MainEvent("2"));
                break;
            case R.id.tv_yhdMore:
                EventBus.getDefault().post(new MainEvent("1"));
                break;
            case R.id.rl_city:
                openActivity(CityDialogAct.class);
                break;
            default:
                break;
        }
    }


    private void initYryList() {
        FullyLinearLayoutManager linearLayoutManager1 = new FullyLinearLayoutManager(activity);
        // Horizontal layout inside the page's scroll view. Nested scrolling is turned off below so
        // vertical drags stay with the GradationScrollView.
        linearLayoutManager1.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
        linearLayoutManager1.setSmoothScrollbarEnabled(true);
        linearLayoutManager1.setAutoMeasureEnabled(true);
        yry_xlv.setLayoutManager(linearLayoutManager1);
        yry_xlv.setHasFixedSize(true);
        yry_xlv.setNestedScrollingEnabled(false);
        // Built over the initial empty yryList. loadMainData later hands the adapter each new list
        // through setData, because reassigning the field alone would not reach it.
        yryAdapter = new BaseRecyclerAdapter<MainYueRuYuBean>(activity, yryList) {
            @Override
            public int getLayoutId(int i) {
                return R.layout.item_yrylist;
            }

            @Override
            public void convert(BaseRecyclerViewHolder helper, int i, final MainYueRuYuBean recommended) {
                helper.getTextView(R.id.tv_name).setText(recommended.getCommName());
                // Price is shown between a currency sign and a per-month suffix, so 1500 gives
                // "￥1500元/月".
                helper.getTextView(R.id.tv_price).setText("￥" + recommended.getPrice() + "元/月");
                helper.getTextView(R.id.tv_address).setText(recommended.getIRoomAddress());
                // The image address is built from getCommNO() plus ".png". The placeholder shows
                // while loading, and the error image shows if loading fails.
                Glide.with(activity)
                        .load("https://api.m.homes.example/Style/YRY/" + recommended.getCommNO() + ".png")
                        .centerCrop()
                        .placeholder(R.mipmap.main_list_moren)
                        .error(R.mipmap.main_list_wutupian)
                        .into(helper.getImageView(R.id.iv_pic));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Activity_YRY_HouseList receives the community number and name under the
                        // keys "commNo" and "name".
                        bundle.putString("commNo", recommended.getCommNO());
                        bundle.putString("name", recommended.getCommName());
                        openActivity(Activity_YRY_HouseList.class,bundle);
                    }
                });
            }
        };
        yry_xlv.setAdapter(yryAdapter);
    }

    private void initLifeList() {
        FullyLinearLayoutManager linearLayoutManager2 = new FullyLinearLayoutManager(activity);
        // Vertical layout, and nested scrolling is disabled for the same reason as the horizontal
        // list.
        linearLayoutManager2.setOrientation(FullyLinearLayoutManager.VERTICAL);
        linearLayoutManager2.setSmoothScrollbarEnabled(true);
        linearLayoutManager2.setAutoMeasureEnabled(true);
        list_xlv.setLayoutManager(linearLayoutManager2);
        list_xlv.setHasFixedSize(true);
        list_xlv.setNestedScrollingEnabled(false);
        lifeAdapter = new BaseRecyclerAdapter<MainYueLifeBean>(activity, lifeList) {
            @Override
            public int getLayoutId(int i) {
                return R.layout.item_lifelist;
            }

            @Override
            public void convert(BaseRecyclerViewHolder helper, int i, final MainYueLifeBean recommended) {
                helper.getTextView(R.id.tv_name).setText(recommended.getSubject());
                helper.getTextView(R.id.tv_content).setText(recommended.getSummary());
                Glide.with(activity)
                        .load(UrlUtil.custPic(2, "380x280" + recommended.getImageUrl()))
                        .fitCenter()
                        .placeholder(R.mipmap.main_list_moren)
                        .error(R.mipmap.main_list_wutupian)
                        .into(helper.getImageView(R.id.iv_pic));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Sends the whole bean as a Parcelable under "item", the same key and
                        // target the marquee click uses.
                        bundle.putParcelable("item",recommended);
                        openActivity(LifeDetailAct.class,bundle);
                    }
                });
            }
        };
        list_xlv.setAdapter(lifeAdapter);
    }

    private void initAreaGrid() {
        // Adapter_QuYu gets the icon and name arrays together, so the tile at each position pairs
        // entries with the same index.
        fg_fh_gv.setAdapter(new Adapter_QuYu(activity, areaIconResIds, areaNames));
        fg_fh_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: {//合租
                        // Positions 0 and 1 both reset the contract and operate values through
                        // YrUtils to empty strings, then differ only in the "which" extra, 1 or 2,
                        // passed to HouseListAct.
                        YrUtils.setContract(activity, "");
                        YrUtils.setOperate(activity, "");
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("which", 1);
                        openActivity(HouseListAct.class, bundle1);
                        break;
                    }
                    case 1: {//整租
                        YrUtils.setContract(activity, "");
                        YrUtils.setOperate(activity, "");
                        Bundle bundle = new Bundle();
                        bundle.putInt("which", 2);
                        openActivity(HouseListAct.class, bundle);
                        break;
                    }
                    case 2://短租
                        openActivity(DZListAct.class);
                        break;
                    case 3://地图找房
                        openActivity(FindHouseByMapAct.class);
                        break;
                    case 4://租前须知
                        openActivity(Activity_SR_ZuQianXvZhi.class);
                        break;
                    case 5://房东加盟
                        openActivity(HostessJoinAct.class);
                        break;
                    case 6: {//合作伙伴
                        // Pages 1 and 2 are opened from here, and the banner click sends page 3
                        // with a bean, so WebViewAct tells the three apart by this extra.
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("page", 1);
                        openActivity(WebViewAct.class, bundle1);
                        break;
                    }
                    case 7: {//全民经纪人

                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("page", 2);
                        openActivity(WebViewAct.class, bundle2);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }


    private void loadBanners() {
        Map<String, String> map = new HashMap<>();
        // Request fields: a fixed type code, the current GlobalParams.cityId, and the stored
        // "uuid" from userPrefs, or an empty string if none is saved.
        map.put("TypeCode", "APP-HOME");
        map.put("CityID", GlobalParams.cityId);
        map.put("yropenid", userPrefs.getString("uuid", ""));
        YueRuManager.getInstance().post(UrlUtil.getBannerPicsUrl(), map, new ResultCallback<ResultModel<BannerModel>>() {
            @Override
            public void onError(String errCode, String errMsg) {
                // On failure only a toast appears, and the carousel keeps whatever images it had
                // before.
                MyToastUtils.showShortToast(activity,errMsg);
            }

            @Override
            public void onResponse(ResultModel<BannerModel> response) {
                // Replaces the list the click listener reads, so clicks always index the latest
                // response.
                bannerModels = response.getRows();
                bannerUrls.clear();
                if (bannerModels.size() > 0) {
                    for (int i = 0; i < bannerModels.size(); i++) {
                        bannerUrls.add(bannerModels.get(i).getPicURL());
                    }
                    mBanner.setImages(bannerUrls);
                    mBanner.isAutoPlay(true);
                } else {
                    // With no rows, a single "0" entry keeps one page in the carousel with
                    // autoplay off. That page cannot be clicked because bannerModels is empty.
                    bannerUrls.add("0");
                    mBanner.setImages(bannerUrls);
                    mBanner.isAutoPlay(false);
                }
                // start() is called in both branches so the carousel renders whichever images were
                // just set.
                mBanner.start();
            }
        });
    }

    final void loadMainData() {
        Map<String, String> map = new HashMap<>();
        // Request fields: a fixed type code, the current city id, and Plat "3".
        map.put("TypeCode", "androidAPP-HomeTop");
        map.put("CityID", GlobalParams.cityId);
        map.put("Plat", "3");
        YueRuManager.getInstance().post(UrlUtil.getMainLine(), map, new ResultCallback<RowsIsObjectModel<MainBean>>() {
            @Override
            public void onError(String errCode, String errMsg) {
                // Switches to the error view, whose retry listener from initData calls this method
                // again.
                loadingView.loadError();
            }

            @Override
            public void onResponse(RowsIsObjectModel<MainBean> response) {
                loadingView.loadComplete();
                // The list section becomes visible on the first successful load and is never
                // hidden again here.
                ll_list.setVisibility(View.VISIBLE);
                MainBean mainBean = response.getRows();
                // All three fields are replaced by the response lists, and the adapters receive
                // them through setData just below.
                yryList = mainBean.getYueruyu();
                lifeList = mainBean.getShenghuo();
                topNewsList = mainBean.getTopnew();
                yryAdapter.setData(yryList);
                lifeAdapter.setData(lifeList);
                List<String> newsList = new ArrayList<String>();
                if (topNewsList != null && topNewsList.size() > 0) {
                    marqueeView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < topNewsList.size(); i++) {
                        newsList.add(topNewsList.get(i).getSubject());
                    }
                    // Flipping is stopped before startWithList so that a refresh from setCity or a
                    // retry replaces the running marquee. INVISIBLE in the empty branch keeps the
                    // marquee's space in the layout.
                    marqueeView.stopFlipping();
                    marqueeView.startWithList(newsList);
                } else {
                    marqueeView.stopFlipping();
                    marqueeView.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes the marquee only when news has been loaded, so before the first response or
        // after an empty one this does nothing.
        if (topNewsList!=null&&topNewsList.size()>0) {
            marqueeView.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart, so the marquee does not flip while the fragment is stopped.
        if (topNewsList!=null&&topNewsList.size()>0) {
            marqueeView.stopFlipping();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Handles show and hide through fragment transactions, where onStop is not called, with
        // the same news check as onStart and onStop.
        super.onHiddenChanged(hidden);
        if (topNewsList!=null&&topNewsList.size()>0) {
            if (hidden) {
                marqueeView.stopFlipping();
            } else {
                marqueeView.startFlipping();
            }
        }
    }


    /**
     * Only the label comes from cityCn. Both reloads read GlobalParams.cityId, so the caller must
     * update it before calling this.
     */
    public void setCity(String cityCn) {
        tvCity.setText(cityCn);
        loadBanners();
        loadMainData();
    }

}
