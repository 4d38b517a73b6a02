/*
 * Shows a banner and the user's contracts, with an action set on each row. init binds the views
 * and then starts two independent requests; their callbacks can finish in either order because
 * each touches only its own view. loadContracts posts the login key, fills the list, stretches it
 * to its full height and routes the adapter's per-row action clicks to separate activities,
 * passing the row's contract number, room number or name. loadBanner posts a type code and a city
 * id, then feeds the returned picture URLs to the banner.
 */
package com.pelmetor.yueru.service.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.BannerModel;
import com.pelmetor.yueru.entity.HeTongZhangDanModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.findHouse.act.DZHouseDetailAct;
import com.pelmetor.yueru.findHouse.act.HouseDetailAct;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.service.adp.Adapter_SR_TuiHuanZhuanXvlv;
import com.pelmetor.yueru.util.GlideImageLoader;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.yueruyu.act.Activity_YRY_HouseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_SR_TuiHuanZhuanXv extends BaseActivity {

    /**
     * Looked up in bindViews instead of by annotation; both request callbacks dereference these
     * fields.
     */
    Banner banner;
    ListView listView;
    /**
     * Replaced on every loadContracts call and read only there.
     */
    private Map<String, String> params;

    @Override public void setLayout() {
        setContentView(R.layout.activity_sr_tuihuanzhuanxv);
    }

    @Override public void init(Bundle savedInstanceState) {
        setTopTitle("退换转续");
        // Must run before either request, since their callbacks use banner and listView.
        bindViews();

        loadBanner();

        loadContracts();
    }

    private void bindViews() {
        banner = (Banner) findViewById(R.id.act_sr_tuihuanzhuanzv_banner);
        listView = (ListView) findViewById(R.id.act_sr_tuihaunzhuanxv_lv);
        // ListView shows this view whenever its adapter is null or empty, which covers the time
        // before the response and an empty result.
        listView.setEmptyView(findViewById(R.id.act_sr_tuihuanzhuanxvtv));
    }

    /**
     * Public and repeatable: each call builds a new adapter and listener for fresh rows.
     */
    public void loadContracts() {
        params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));

        YueRuManager.getInstance()
            .post(UrlUtil.getContractDataUrl(), params, new ResultCallback<ResultModel<HeTongZhangDanModel>>() {
                @Override public void onFailure(String code, String msg) {
                    MyToastUtils.showShortToast(getApplicationContext(), msg);
                }

                @Override public void onSuccess(ResultModel<HeTongZhangDanModel> response) {
                    // Final so that the click listener can capture it; adapter positions index
                    // this same list.
                    final List<HeTongZhangDanModel> rows = response.getRows();

                    final Adapter_SR_TuiHuanZhuanXvlv adapter = new Adapter_SR_TuiHuanZhuanXvlv(getApplicationContext(), rows);

                    listView.setAdapter(adapter);
                    // Called after setAdapter because the height calculation reads the adapter's
                    // rows.
                    fitListViewHeight(listView);

                    adapter.setClickListener(new Adapter_SR_TuiHuanZhuanXvlv.MyClickListener() {
                        @Override public void onWithdrawClick(BaseAdapter adapter, View view, int position) {
                            Intent intent = new Intent(getApplicationContext(), Activity_SR_WoDeTuiZu.class);
                            // The extra key is spelled "fContractNO", and receiving screens must
                            // use the same spelling.
                            intent.putExtra("fContractNO", rows.get(position).getFContractNo());
                            intent.putExtra("name", rows.get(position).getFContractName());
                            startActivity(intent);
                        }

                        @Override public void onChangeLeaseClick(BaseAdapter adapter, View view, int position) {
                            Intent intent = new Intent(getApplicationContext(), Activity_SR_WoDeHuanZu.class);
                            intent.putExtra("fContractNO", rows.get(position).getFContractNo());
                            startActivity(intent);
                        }

                        @Override public void onRenewClick(BaseAdapter adapter, View view, int position) {
                            Intent intent = new Intent(getApplicationContext(), Activity_SR_WoDeXvZu.class);
                            intent.putExtra("iRoomNo", rows.get(position).getIRoomNO());
                            intent.putExtra("fContractNO", rows.get(position).getFContractNo());
                            startActivity(intent);
                        }

                        @Override public void onSubleaseClick(BaseAdapter adapter, View view, int position) {
                            Intent intent = new Intent(getApplicationContext(), Activity_SR_WoDeZhuanZu.class);
                            intent.putExtra("iRoomNo", rows.get(position).getIRoomNO());
                            intent.putExtra("name", rows.get(position).getFContractName());
                            intent.putExtra("fContractNO", rows.get(position).getFContractNo());
                            startActivity(intent);
                        }

                        @Override public void onRoomDetailClick(BaseAdapter adapter, View view, int position) {
                            // Sign types 8 and 9 both open DZHouseDetailAct and differ only in the
                            // "type" extra. Any other row is routed by its room number: for
                            // example "A101" opens HouseDetailAct and "A-101" opens
                            // Activity_YRY_HouseInfo. For those rows getIRoomNO must be non-null,
                            // or the contains call throws.
                            if (rows.get(position).getSignType() == 8) {
                                Intent intent = new Intent(getApplicationContext(), DZHouseDetailAct.class);
                                intent.putExtra("iRoomNo", rows.get(position).getIRoomNO());
                                intent.putExtra("type", "duanzu");
                                startActivity(intent);
                            } else if (rows.get(position).getSignType() == 9) {
                                Intent intent = new Intent(getApplicationContext(), DZHouseDetailAct.class);
                                intent.putExtra("iRoomNo", rows.get(position).getIRoomNO());
                                intent.putExtra("type", "yuezu");
                                startActivity(intent);
                            } else if (!rows.get(position).getIRoomNO().contains("-")) {
                                Intent intent = new Intent(getApplicationContext(), HouseDetailAct.class);
                                intent.putExtra("iRoomNo", rows.get(position).getIRoomNO());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getApplicationContext(), Activity_YRY_HouseInfo.class);
                                intent.putExtra("iRoomNo", rows.get(position).getIRoomNO());
                                startActivity(intent);
                            }
                        }
                    });
                }
            });
    }

    private void loadBanner() {
        Map<String, String> params = new HashMap<>();
        params.put("TypeCode", "APP-Service-ChRent");
        // The CityID parameter is taken from GlobalParams.cityId.
        params.put("CityID", GlobalParams.cityId);

        YueRuManager.getInstance().post(UrlUtil.getBannerPicsUrl(), params, new ResultCallback<ResultModel<BannerModel>>() {
            @Override public void onFailure(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override public void onSuccess(ResultModel<BannerModel> response) {
                List<String> imgList = new ArrayList<>();
                List<BannerModel> rows = response.getRows();
                // URLs are copied in row order; an empty response gives the banner an empty image
                // list.
                int size = rows.size();
                for (int i = 0; i < size; i++) {
                    imgList.add(rows.get(i).getPicURL());
                }
                banner.setIndicatorGravity(BannerConfig.CENTER);
                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(imgList);
                banner.setBannerAnimation(Transformer.Default);
                banner.isAutoPlay(true);
                // Five seconds between slides while autoplay is on.
                banner.setDelayTime(5000);
                banner.setIndicatorGravity(BannerConfig.CENTER);
                // Called last so that every setting above is in place when playback begins.
                banner.start();
            }
        });
    }

    /**
     * 按所有子项高度之和（加上分割线）设置 ListView 的高度
     */
    public void fitListViewHeight(ListView listView) {
        // With no adapter the height is left unchanged.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
                // A null convertView makes the adapter inflate a fresh row for each item, used
                // only for measuring.
                View listItem = listAdapter.getView(i, null, listView);
                // Passing 0 for both specs means UNSPECIFIED, so each row reports its natural
                // height with no width limit.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Adds one divider between each pair of rows: three 100px rows with a 2px divider give
            // 300 + 2 × 2 = 304.
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        }
    }
}
