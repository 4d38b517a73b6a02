/*
 * Lists the user's balance transactions ten per request, with pull-to-refresh and load-more. The
 * page field holds the last page requested: refresh and retry reset it to 1, load-more increments
 * it, and loadPage receives the number as an argument. Rows for page 1 replace the shared payments
 * list, and rows for later pages are appended to it. An empty later page marks the list as having
 * no more items. Each response or error stops both the refresh and the load-more indicators,
 * because one callback serves both gestures.
 */
package com.pelmetor.yueru.myInfo.act;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.PaymentBean;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentAct extends BaseActivity {

    @BindView(R.id.xlv)
    XRecyclerView xlv;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    BaseRecyclerAdapter<PaymentBean> adapter;
    /**
     * One-based, and changed before each request is sent.
     */
    int page = 1;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_payment);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("收支明细");
        initView();
        loadPage(page);

    }

    /**
     * The adapter and loadPage share this list; loadPage clears or appends to it and then passes
     * it back to setData.
     */
    List<PaymentBean> payments = new ArrayList<>();

    private void initView() {
        xlv = YrUtils.getLinearRecyclerView(xlv, this);
        adapter = new BaseRecyclerAdapter<PaymentBean>(this, payments) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_payment;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, PaymentBean bean) {
                holder.getTextView(R.id.tv_time).setText(bean.getCreateDate());
                holder.getTextView(R.id.tv_money).setText(bean.getTransAmount());
                holder.getTextView(R.id.tv_balance).setText(bean.getAmountAfter());
                // Type "1" shows expense and "2" shows income; any other value leaves the status
                // text unchanged.
                switch (bean.getTransType()) {
                    case "1":
                        holder.getTextView(R.id.tv_status).setText("支出");
                        break;
                    case "2":
                        holder.getTextView(R.id.tv_status).setText("收入");
                        break;
                }
            }
        };
        xlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadPage(page);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so loadPage receives the next page, e.g. 2 after
                // the first load.
                page++;
                loadPage(page);
            }
        });
        xlv.setAdapter(adapter);
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                page = 1;
                loadPage(page);
            }
        });
    }

    /**
     * 加载指定页的收支明细
     *
     * @param pageNo 页码
     */
    final void loadPage(final int pageNo) {
        // Every parameter is a string: the page number, e.g. 3 becomes "3", a fixed page size of
        // 10, and the login key.
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + pageNo);
        map.put("rows", "10");
        map.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().getUserBalanceMoneyLog(map, new ResultCallback<ResultModel<PaymentBean>>() {
            @Override
            public void onError(String code, String msg) {
                // Both indicators are stopped because this callback cannot tell whether a refresh
                // or a load-more started the request.
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadError();
            }

            @Override
            public void onResponse(ResultModel<PaymentBean> model) {
                List<PaymentBean> rows = model.getRows();
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadComplete();
                if (rows != null && rows.size() > 0) {
                    // A non-empty first page resets the no-more flag and clears the list, so a
                    // refresh replaces the rows instead of appending to them.
                    if (pageNo == 1) {
                        xlv.setNoMore(false);
                        payments.clear();
                    }
                    payments.addAll(rows);
                    adapter.setData(payments);
                } else {
                    // With 23 records, pages 1 to 3 return 10, 10 and 3 rows, and load-more on
                    // page 4 gets none, which sets no-more and keeps the list. An empty page 1
                    // instead shows the no-content state and clears the list.
                    if (pageNo == 1) {
                        loadingView.noContent();
                        xlv.setNoMore(false);
                        payments.clear();
                        adapter.setData(payments);
                    } else {
                        xlv.setNoMore(true);
                    }
                }
            }
        });
    }
}
