/*
 * Shows a paged log of point transactions, with the current balance taken from the launching
 * intent and shown above the list. Each page of 10 records is fetched from the server and appended
 * to the one list that backs the adapter. Refresh and the loading view's retry both reset pageNo
 * to 1, while load-more increments it before fetching. loadPage treats page 1 specially: it clears
 * old rows when results arrive and shows the no-content state when the result is empty, while an
 * empty later page marks the list as finished. initViews must run before the first loadPage,
 * because the callbacks use adapter and xlv.
 */
package com.pelmetor.yueru.myInfo.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.PointBean;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointAct extends BaseActivity {

    @BindView(R.id.tv_currentPoint)
    TextView tvCurrentPoint;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.xlv)
    XRecyclerView xlv;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    BaseRecyclerAdapter<PointBean> adapter;
    /**
     * 1-based page index sent as "page"; the refresh, load-more and retry listeners set it before
     * each loadPage call.
     */
    int pageNo = 1;
    /**
     * The single list the adapter displays; loadPage clears it for page 1, appends later pages and
     * hands it back through setData.
     */
    List<PointBean> points = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.act_point);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The balance text is shown exactly as passed; if the extra is absent, p is null.
        String p = getIntent().getStringExtra("point");
        tvCurrentPoint.setText(p);
        setTopTitle("积分记录");
        initViews();
        loadPage(pageNo);
    }

    private void initViews() {
        xlv = YrUtils.getLinearRecyclerView(xlv, this);
        // Rows reuse the item_payment layout, and convert fills time, amount and balance from each
        // record.
        adapter = new BaseRecyclerAdapter<PointBean>(this, points) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_payment;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, PointBean pointBean) {
                holder.getTextView(R.id.tv_time).setText(pointBean.getCreateDate());
                holder.getTextView(R.id.tv_money).setText(pointBean.getTransPoints());
                holder.getTextView(R.id.tv_balance).setText(pointBean.getPointsAfter());
                // transType "1" is labelled as an outgoing entry and "2" as income; any other
                // value leaves the status view's text untouched.
                if (TextUtils.equals(pointBean.getTransType(), "1")) {
                    holder.getTextView(R.id.tv_status).setText("支出");
                } else if (TextUtils.equals(pointBean.getTransType(), "2")) {
                    holder.getTextView(R.id.tv_status).setText("收入");
                }
            }
        };
        xlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadPage(pageNo);
            }

            @Override
            public void onLoadMore() {
                // The counter advances before the request, so after pages 1 and 2 have loaded, the
                // next load-more asks for page 3.
                pageNo++;
                loadPage(pageNo);
            }
        });
        xlv.setAdapter(adapter);
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                pageNo = 1;
                loadPage(pageNo);
            }
        });
    }

    /**
     * Requests a fixed 10 rows per page with the stored login key, and pageIndex decides whether
     * the result replaces or extends the list.
     */
    final void loadPage(int pageIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageIndex + "");
        map.put("rows", "10");
        map.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().getUserPointsLog(map, new ResultCallback<ResultModel<PointBean>>() {
            @Override
            public void onError(String erroCode, String erro) {
                // Both completion calls run whichever gesture started the request, so any running
                // indicator stops.
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadError();
            }

            @Override
            public void onResponse(ResultModel<PointBean> pointBeanResultModel) {
                final List<PointBean> rows = pointBeanResultModel.getRows();
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadComplete();
                if (rows != null && rows.size() > 0) {
                    // Only page 1 resets the no-more flag and clears old rows, so a refresh
                    // replaces the list instead of appending duplicates.
                    if (pageIndex == 1) {
                        xlv.setNoMore(false);
                        points.clear();
                    }
                    points.addAll(rows);
                    adapter.setData(points);
                } else {
                    if (pageIndex == 1) {//无数据时显示无内容页面，清空adapter
                        loadingView.noContent();
                        xlv.setNoMore(false);
                        points.clear();
                        adapter.setData(points);
                    } else {
                        // An empty later page means the end was reached, and setNoMore(true) stops
                        // further load-more; pageNo keeps its incremented value.
                        xlv.setNoMore(true);
                    }
                }

            }
        });

    }
}
