/*
 * Builds the service tab: a banner filled from a POST request and a three-column grid of service
 * entries built from parallel icon and title arrays. A grid click maps its position to an
 * activity, and most entries go through startAfterLogin, which sends users without a sign id to
 * the login screen instead. The door-lock entry also checks for a stored lock value and may offer
 * a dialog to set one. A banner click opens either a web page or an activity named by the banner,
 * with bundle extras parsed from its parameter string. refresh() repeats the banner request.
 */
package com.pelmetor.yueru.service.frg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.fenbevio.tools.view.MyAlertDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseFrg;
import com.pelmetor.yueru.entity.BannerModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.findHouse.act.WebViewAct;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.login.LoginAct;
import com.pelmetor.yueru.service.act.Activity_SR_Hetongzhangdan;
import com.pelmetor.yueru.service.act.Activity_SR_TuiHuanZhuanXv;
import com.pelmetor.yueru.service.act.Activity_SR_Weituozhaofang;
import com.pelmetor.yueru.service.act.Activity_SR_Xinxirenzheng;
import com.pelmetor.yueru.service.act.Activity_SR_YouHuiShenQing;
import com.pelmetor.yueru.service.act.Activity_SR_ZuQianXvZhi;
import com.pelmetor.yueru.service.act.ApplyRepairAct;
import com.pelmetor.yueru.service.act.CleaningAct;
import com.pelmetor.yueru.service.act.ComplainAct;
import com.pelmetor.yueru.service.act.DoorLockAct;
import com.pelmetor.yueru.service.act.HostessJoinAct;
import com.pelmetor.yueru.service.adp.Adapter_SR_Gv;
import com.pelmetor.yueru.util.GlideImageLoader;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fragment_SR extends BaseFrg {

    @BindView(R.id.srGv)
    GridView gridView;
    @BindView(R.id.mBanner)
    Banner mBanner;

    /**
     * picUrls is rebuilt from banners in the same order, so a banner page's position also indexes
     * banners in the click handler.
     */
    List<String> picUrls = new ArrayList<>();
    List<BannerModel> banners = new ArrayList<>();
    /**
     * Index i of this array and of titles describe grid cell i, and the switch in initData depends
     * on that order.
     */
    int[] iconResIds = new int[]{R.drawable.xinxirenzheng, R.drawable.wodebaoxiu,R.drawable.hetongzhangdan,
            R.drawable.fangdongjiameng, R.drawable.weituozhaofang,R.drawable.tuihuanzhuanxv, R.drawable.zuqianxuzhi,
     R.drawable.youhuishenqing, R.drawable.tousujianyi, R.mipmap.door_lock};
    String[] titles = new String[]{"信息认证", "报修服务", "合同账单", "房东加盟",
            "委托找房", "退换转续","租前须知","优惠申请", "投诉建议", "智能门锁"};

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_service, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The banner's loader and click listener are set up before loadBanners can deliver images.
        setupBanner();
        gridView.setNumColumns(3);
        gridView.setAdapter(new Adapter_SR_Gv(activity, iconResIds, titles));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        startAfterLogin(Activity_SR_Xinxirenzheng.class);
                        break;
                    case 1:
                        startAfterLogin(ApplyRepairAct.class);
                        break;
                    case 2:
                        startAfterLogin(Activity_SR_Hetongzhangdan.class);
                        break;
                    case 3:
                        // Cases 3, 4 and 6 open without the sign-id check.
                        openActivity(HostessJoinAct.class);
                        break;
                    case 4:
                        openActivity(Activity_SR_Weituozhaofang.class);
                        break;
                    case 5:
                        startAfterLogin(Activity_SR_TuiHuanZhuanXv.class);
                        break;
                    case 6:
                        openActivity(Activity_SR_ZuQianXvZhi.class);
                        break;
                    case 7:
                        startAfterLogin(Activity_SR_YouHuiShenQing.class);
                        break;
                    case 8:
                        startAfterLogin(ComplainAct.class);
                        break;
                    case 9:
                        // no door lock password yet: log in first, then offer to set one
                        if (TextUtils.isEmpty(YrUtils.getDoorLock(activity))){
                            if (TextUtils.isEmpty(YrUtils.getSignId(activity))) {
                                openActivity(LoginAct.class);
                            } else{
                                showLockPwdDialog();
                            }
                        } else{
                            // Even with a stored lock value, startAfterLogin still sends a
                            // signed-out user to the login screen.
                            startAfterLogin(DoorLockAct.class);
                        }
                        break;
                    case 10:
                        startAfterLogin(CleaningAct.class);
                        break;
                }
            }
        });

        loadBanners();
    }

    private void setupBanner() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The banner height is 0.56 of the display width and is truncated to an int: a 1080 px
        // wide screen gives 604.8, which becomes 604.
        mBanner.getLayoutParams().height = (int) (width * 0.56);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(5000);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // When no banners have loaded, the clicked page has no model behind it, so the
                // click is ignored.
                if (banners.size()>0){
                    BannerModel banner = banners.get(position);
                    // Link type "1" opens WebViewAct with page 3 and the serialized banner. Type
                    // "2" starts a native activity by class name, and any other value does
                    // nothing.
                    if (TextUtils.equals(banner.getLinkType(), "1")){
                        Bundle b = new Bundle();
                        b.putInt("page", 3);
                        b.putSerializable("bean", banner);
                        openActivity(WebViewAct.class, b);
                    } else if (TextUtils.equals(banner.getLinkType(), "2")){
                        try {
                            Bundle b = new Bundle();
                            String androidActivity = banner.getAndroidActive();
                            String params = banner.getAPPParams();
                            // params come as "key=value&key=value"
                            if (!TextUtils.isEmpty(params)) {
                                if (params.contains("&")){
                                    String[] ps = params.split("&");
                                    for (int i = 0; i < ps.length; i++) {
                                        // Each pair is split on "=", and a missing value becomes
                                        // an empty string. For example, "id=7&tab" puts id="7" and
                                        // tab="". Only the text between the first and second "="
                                        // is kept as the value.
                                        String[] pss = ps[i].split("=");
                                        b.putString(pss[0], pss.length > 1 ? pss[1] : "");
                                    }
                                } else{
                                    String[] pss = params.split("=");
                                    b.putString(pss[0], pss.length > 1 ? pss[1] : "");
                                }
                            }
                            // Class.forName needs a fully qualified class name. If it is not
                            // found, the stack trace is printed and nothing opens.
                            Class clazz = Class.forName(androidActivity);
                            openActivity(clazz, b);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * The positive button opens DoorLockAct with pwd=1 in the bundle. The negative button is given
     * no action of its own.
     */
    final void showLockPwdDialog() {
        MyAlertDialog dialog = new MyAlertDialog(activity).builder();
        dialog.setMsg("为了您的安全, 是否要设置开锁密码?");
        dialog.setTitle("提示");
        dialog.setPositiveButton("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putInt("pwd", 1);
                openActivity(DoorLockAct.class, b);
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    /**
     * A signed-out user is sent to login instead, and this method does not open the target
     * afterwards.
     */
    final void startAfterLogin(Class<?> clazz) {
        if (TextUtils.isEmpty(YrUtils.getSignId(activity))) {
            openActivity(LoginAct.class);
        } else {
            openActivity(clazz);
        }
    }

    private void loadBanners() {
        Map<String, String> params = new HashMap<>();
        // The city id is read from GlobalParams at call time, so refresh() picks up a changed
        // city.
        params.put("TypeCode", "APP-Service");
        params.put("CityID", GlobalParams.cityId);

        YueRuManager.getInstance().post(UrlUtil.getBannerPicsUrl(),
                params, new ResultCallback<ResultModel<BannerModel>>() {
                    @Override
                    public void onFailure(String errorCode, String msg) {
                        // On failure only a toast is shown, and the banners and images already
                        // loaded stay as they were.
                        MyToastUtils.showShortToast(activity, msg);
                    }

                    @Override
                    public void onSuccess(ResultModel<BannerModel> response) {
                        // The rows replace banners, and picUrls is cleared and refilled so that
                        // the two lists keep matching indices.
                        banners = response.getRows();
                        picUrls.clear();
                        if (banners.size()>0){
                            for (int i = 0; i < banners.size(); i++) {
                                picUrls.add(banners.get(i).getPicURL());
                            }
                            mBanner.setImages(picUrls);
                            mBanner.isAutoPlay(true);
                        } else{
                            // With no rows, a single "0" entry is passed with autoplay off. Clicks
                            // on it hit the empty-banners guard.
                            picUrls.add("0");
                            mBanner.setImages(picUrls);
                            mBanner.isAutoPlay(false);
                        }
                        // start() runs after setImages on both branches so the new image list is
                        // shown.
                        mBanner.start();
                    }
                });
    }

    public void refresh() {
        loadBanners();
    }
}
