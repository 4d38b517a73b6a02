/*
 * Shows the signed-in user's coupons as a paged list that grows downward. init binds the adapter
 * to the shared coupons list, then requests page 1. Pull-to-refresh and the loading view's retry
 * both reset page to 1, while load-more increments it before requesting. Each reply lands in the
 * callback inside loadCoupons, which clears the list on page 1, appends on later pages, and marks
 * the end of data when a later page comes back empty.
 */
package com.pelmetor.yueru.myInfo.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.YouHuiModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠券
 */
public class CouponsAct extends BaseActivity {

    @BindView(R.id.xlv)
    XRecyclerView xlv;
    @BindView(R.id.loadingView)
    LoadingView loadingView;

    BaseRecyclerAdapter<YouHuiModel> adapter;
    /**
     * Page number passed to the next request; starts at 1 and is changed only by the listeners
     * below, each time just before a loadCoupons call.
     */
    int page = 1;
    /**
     * Backing list shared with the adapter; loadCoupons clears it or appends to it and hands it
     * back through setData after each change.
     */
    List<YouHuiModel> coupons = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_mi_youhui);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("我的优惠券");
        setupRecyclerView();
        loadCoupons(page);
    }

    private void setupRecyclerView() {
        xlv = YrUtils.getLinearRecyclerView(xlv, this);
        adapter = new BaseRecyclerAdapter<YouHuiModel>(this, coupons) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_act_mi_youhuilv;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, YouHuiModel item) {
                TextView mTv = holder.getTextView(R.id.item_act_mi_youhuitext);
                ImageView mImg = holder.getImageView(R.id.item_act_mi_youhuiimg);
                // Picks one of six backgrounds: the coupon name selects the family, then the state
                // selects used, expired, or the default for any other state, including null,
                // because TextUtils.equals accepts null.
                if (TextUtils.equals("企悦会", item.getCouponsName())) {
                    if (TextUtils.equals("已使用", item.getUseState())) {
                        mImg.setBackgroundResource(R.drawable.youhui5);
                    } else if (TextUtils.equals("已过期", item.getUseState())) {
                        mImg.setBackgroundResource(R.drawable.youhui2);
                    } else {
                        mImg.setBackgroundResource(R.drawable.youhui1);
                    }
                } else {
                    if (TextUtils.equals("已使用", item.getUseState())) {
                        mImg.setBackgroundResource(R.drawable.youhui6);
                    } else if (TextUtils.equals("已过期", item.getUseState())) {
                        mImg.setBackgroundResource(R.drawable.youhui4);
                    } else {
                        mImg.setBackgroundResource(R.drawable.youhui3);
                    }
                }
                mTv.setText("有效期截止到" + item.getValidityEndDate());
            }
        };

        xlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadCoupons(page);
            }

            @Override
            public void onLoadMore() {
                // Advances to the next page, so after the first page the request asks for page 2.
                page++;
                loadCoupons(page);
            }
        });
        xlv.setAdapter(adapter);


        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                // A retry always starts again from the first page, whichever request failed.
                page = 1;
                loadCoupons(page);
            }
        });
    }

    /** 加载我的优惠券列表 */
    final void loadCoupons(final int p) {
        Map<String, String> map = new HashMap<>();
        map.put("page", p + "");
        map.put("rows", "10");
        map.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.getMyQuanListUrl(),map,new ResultCallback<ResultModel<YouHuiModel>>(){

            @Override
            public void onError(String errorCode, String msg) {
                // The callback cannot tell whether a refresh or a load-more started the request,
                // so both indicators are stopped.
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadError();
            }

            @Override
            public void onSuccess(ResultModel<YouHuiModel> result) {
                List<YouHuiModel> models = result.getRows();
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadComplete();
                // Four outcomes: rows on page 1 replace the list and re-enable load-more; rows on
                // a later page are appended; no rows on page 1 show the empty state with a cleared
                // list; no rows on a later page, for example page 4 returning nothing, set noMore
                // so load-more stops firing.
                if (models != null && models.size() > 0) {
                    if (p == 1) {
                        xlv.setNoMore(false);
                        coupons.clear();
                    }
                    coupons.addAll(models);
                    adapter.setData(coupons);
                } else if (p == 1) {
                    loadingView.noContent();
                    xlv.setNoMore(false);
                    coupons.clear();
                    adapter.setData(coupons);
                } else {
                    xlv.setNoMore(true);
                }

            }

        });
    }


}
