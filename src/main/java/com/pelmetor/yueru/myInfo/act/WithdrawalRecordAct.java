/*
 * Paged list of the user's withdrawal records. init sets up the XRecyclerView and adapter, then
 * loads page 1. Pull-to-refresh resets to page 1 and load-more moves pageNo forward. Each loadPage
 * call sends the page, 10 rows and the LoginKey to getUserCashRecord. Page 1 results replace
 * records and later pages are appended, and the shared records list is handed back to the adapter.
 * An empty later page marks the list as having no more data.
 */
package com.pelmetor.yueru.myInfo.act;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.WithdrawalRecordBean;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.YrUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现记录
 */
public class WithdrawalRecordAct extends BaseActivity {
    @BindView(R.id.xlv)
    XRecyclerView xlv;

    /**
     * records is the one backing list used by both the adapter and loadPage, and setData is always
     * passed this same list.
     */
    BaseRecyclerAdapter<WithdrawalRecordBean> adapter;
    /**
     * The last page requested. It starts at 1 and is changed only by the loading listener and by
     * onError.
     */
    int pageNo = 1;

    List<WithdrawalRecordBean> records = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.act_withdrawalrecord);
    }

    @Override
    public void init(Bundle bundle) {
        setTopTitle("提现记录");
        initList();
        loadPage(pageNo);
    }

    /**
     * 初始化XRecyclerView
     */
    private void initList() {
        // The bound field is replaced with whatever getLinearRecyclerView returns.
        xlv = YrUtils.getLinearRecyclerView(xlv, this);
        adapter = new BaseRecyclerAdapter<WithdrawalRecordBean>(this, records) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_withdrawalrecord;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, WithdrawalRecordBean waterBean) {

                holder.getTextView(R.id.tv_time).setText(waterBean.getCreateDate());
                holder.getTextView(R.id.tv_money).setText(waterBean.getCashAmount());

                // Maps checkState to a label. Codes 10, 20, 21 and 99 go through showCause. Code
                // 30 hides the cause row. Code 31 shows paymentRemark instead of checkRemark. Any
                // other value sets nothing, and a null checkState throws from the string switch.
                switch (waterBean.getCheckState()) {
                    case "10":
                        holder.getTextView(R.id.tv_status).setText("待审核");
                        showCause(holder, waterBean);
                        break;
                    case "20":
                        holder.getTextView(R.id.tv_status).setText("审核中");
                        showCause(holder, waterBean);
                        break;
                    case "21":
                        holder.getTextView(R.id.tv_status).setText("审核不通过");
                        showCause(holder, waterBean);
                        break;
                    case "30":
                        holder.getTextView(R.id.tv_status).setText("已打款");
                        // Code 30 sets its own colour because a reused holder may still carry red
                        // from another row.
                        holder.getTextView(R.id.tv_status).setTextColor(Color.parseColor("#333333"));
                        holder.getView(R.id.ll_cause).setVisibility(View.GONE);
                        break;
                    case "31":
                        holder.getTextView(R.id.tv_status).setText("审核不通过");
                        holder.getTextView(R.id.tv_status).setTextColor(Color.parseColor("#e61b1a"));
                        holder.getView(R.id.ll_cause).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_cause).setText(waterBean.getPaymentRemark());
                        break;
                    case "99":
                        holder.getTextView(R.id.tv_status).setText("取消申请");
                        showCause(holder, waterBean);
                        break;
                }
            }

            // Used by codes 10, 20, 21 and 99: red status text and a visible cause row filled from
            // checkRemark.
            private void showCause(BaseRecyclerViewHolder holder, WithdrawalRecordBean waterBean) {
                holder.getTextView(R.id.tv_status).setTextColor(Color.parseColor("#e61b1a"));
                holder.getView(R.id.ll_cause).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_cause).setText(waterBean.getCheckRemark());
            }

        };
        xlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1. The old rows are cleared only when page 1 answers,
                // so a failed refresh keeps them on screen.
                pageNo = 1;
                loadPage(pageNo);
            }

            @Override
            public void onLoadMore() {
                // pageNo is stepped back in onError if this request fails.
                pageNo++;
                loadPage(pageNo);
            }
        });
        xlv.setAdapter(adapter);

    }

    /**
     * 加载数据
     */
    final void loadPage(final int pageNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageNumber + "");
        map.put("rows", "10");
        // LoginKey is the stored sign-in id, the same one the settings screen checks.
        map.put("LoginKey", YrUtils.getSignId(this));

        YueRuManager.getInstance().getUserCashRecord(map, new ResultCallback<ResultModel<WithdrawalRecordBean>>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
                // Rolls back only a load-more request that is still the latest. A failed page 1 or
                // a stale reply leaves pageNo alone. Example: pageNo 3 fails and becomes 2, so the
                // next load-more asks for page 3 again.
                if (pageNumber > 1 && pageNumber == pageNo) {
                    pageNo--;
                }
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                xlv.refreshComplete();
                xlv.loadMoreComplete();
            }

            @Override
            public void onResponse(ResultModel<WithdrawalRecordBean> bean) {
                // A null rows list is handled like an empty page below.
                List<WithdrawalRecordBean> list = bean.getRows();

                xlv.refreshComplete();
                xlv.loadMoreComplete();

                // For a non-empty page, page 1 turns load-more back on and replaces the list, and
                // later pages append. Example: page 1 with 10 rows then page 2 with 4 rows gives
                // 14 records.
                if (list != null && list.size() > 0) {
                    if (pageNumber == 1) {
                        xlv.setNoMore(false);
                        records.clear();
                    }
                    records.addAll(list);
                    adapter.setData(records);
                } else {
                    // An empty page 1 shows an empty list. An empty later page only sets noMore
                    // and leaves the shown records unchanged.
                    if (pageNumber == 1) {
                        xlv.setNoMore(false);
                        records.clear();
                        adapter.setData(records);
                    } else {
                        xlv.setNoMore(true);
                    }
                }
            }
        });
    }
}
