/*
 * Shows a paged list of news items fetched from a remote endpoint, six per page, in a
 * pull-to-refresh RecyclerView. The page counter is shared by the loading listener, the retry
 * listener and loadData. Refresh and retry reset it to 1, and load-more increments it before
 * requesting. The loadData callback uses pageNum to decide whether rows replace or extend items,
 * and it drives the loading view and the no-more state. Tapping an item opens LifeDetailAct with
 * that item's bean.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.bumptech.glide.Glide;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.MainYueLifeBean;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.life.act.LifeDetailAct;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreActivityAct extends BaseActivity {

    /**
     * Package-visible so MoreActivityAct_ViewBinding can assign it.
     */
    @BindView(R.id.xlv)
    XRecyclerView xlv;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    BaseRecyclerAdapter<MainYueLifeBean> adapter = null;
    /**
     * The last page requested, counted from 1.
     */
    int page = 1;
    List<MainYueLifeBean> items = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.act_moreactivity);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("精彩活动");
        initViews();
        loadData(page);
    }

    private void initViews() {
        // The view the helper returns is used from here on in place of the bound one.
        xlv = YrUtils.getLinearRecyclerView(xlv, this);
        adapter = new BaseRecyclerAdapter<MainYueLifeBean>(this, items) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_yuelife;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, final MainYueLifeBean bean) {
                // The bean's image path is appended to the upload host; one image shows while
                // loading and the other on failure.
                Glide.with(MoreActivityAct.this).load("http://upload.rental.example" + bean.getImageUrl()).fitCenter()
                        .placeholder(R.mipmap.yuelife_list_moren).error(R.mipmap.yuelife_list_wutupian)
                        .into(holder.getImageView(R.id.iv_pic));
                holder.getTextView(R.id.tv_name).setText(bean.getSubject());
                holder.getTextView(R.id.tv_content).setText(bean.getSummary());
                holder.getTextView(R.id.tv_time).setText(bean.getCreateDate());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The whole bean is passed to the detail screen under "item".
                        bundle.putParcelable("item",bean);
                        openActivity(LifeDetailAct.class,bundle);
                    }
                });
            }
        };
        xlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(page);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, e.g. page becomes 2 on the first load-more.
                page++;
                loadData(page);
            }
        });
        xlv.setAdapter(adapter);
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                page = 1;
                loadData(page);
            }
        });
    }

    /**
     * pageNum is captured so the callback knows which page it answers, even if page changes
     * meanwhile.
     */
    final void loadData(final int pageNum) {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageNum + "");
        // Six rows per page; every value goes to the server as a string.
        map.put("rows", 6 + "");
        map.put("LoginKey", YrUtils.getSignId(this));
        map.put("Plat", "3");
        map.put("CityID", GlobalParams.cityId);
        YueRuManager.getInstance().post("https://api.rental.example/api/News/GetNewsByTag", map, new ResultCallback<ResultModel<MainYueLifeBean>>() {
            @Override
            public void onError(String code, String msg) {
                // Any failure shows the error state, and both list spinners are stopped whichever
                // gesture started the request.
                loadingView.loadError();
                xlv.refreshComplete();
                xlv.loadMoreComplete();
            }

            @Override
            public void onResponse(ResultModel<MainYueLifeBean> model) {
                List<MainYueLifeBean> rows = model.getRows();
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadComplete();
                // Page 1 with rows replaces the list and re-enables load-more; rows on later pages
                // are appended.
                if (rows != null && rows.size() > 0) {
                    if (pageNum == 1) {
                        xlv.setNoMore(false);
                        items.clear();
                    }
                    items.addAll(rows);
                    adapter.setData(items);
                } else {
                    // An empty page 1 shows the no-content state with an empty list, while an
                    // empty later page marks the end, e.g. page 3 returning nothing stops further
                    // load-more.
                    if (pageNum == 1) {
                        loadingView.noContent();
                        xlv.setNoMore(false);
                        items.clear();
                        adapter.setData(items);
                    } else {
                        xlv.setNoMore(true);
                    }
                }
            }
        });
    }
}
