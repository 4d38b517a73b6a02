/*
 * Lists the user's discount applications one page at a time in a pull-to-refresh XRecyclerView,
 * with a top-right action that opens ApplyDiscountAct. loadPage posts the page number, a page size
 * of 10 and the login key. Its callback either replaces the shared items list (page 1) or appends
 * to it (later pages), then hands the list back to the adapter. pageIndex is the cursor shared by
 * refresh, load-more, the LoadingView retry and EmptyEvent: all of these except load-more reset it
 * to 1.
 */
package com.pelmetor.yueru.service.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.YouHuiShenQingModel;
import com.pelmetor.yueru.event.EmptyEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_SR_YouHuiShenQing extends BaseActivity {

    @BindView(R.id.xlv)XRecyclerView xlv;
    @BindView(R.id.loadingView) LoadingView loadingView;
    BaseRecyclerAdapter<YouHuiShenQingModel> adapter;
    /**
     * 1-based number of the most recently requested page; load-more increments it before
     * requesting.
     */
    int pageIndex = 1;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sr_youhuishengqing);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it onMessageEvent is never reached.
        EventBus.getDefault().register(this);
        setTopTitle("优惠申请");
        setRightTv("申请优惠", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ApplyDiscountAct.class);
            }
        });
        initViews();
        loadPage(pageIndex);
    }

    /**
     * The single list the adapter is built on and is handed back after each load; loadPage mutates
     * it in place.
     */
    List<YouHuiShenQingModel> items = new ArrayList<>();
    private void initViews(){

        xlv = YrUtils.getLinearRecyclerView(xlv, this);

        // Each row shows date, type, state and check date. The remark row is shown only for the
        // exact rejected state string, and it is set back to GONE otherwise because holders are
        // reused for other rows.
        adapter = new BaseRecyclerAdapter<YouHuiShenQingModel>(this,items) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_act_sr_youhuishenqing;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int posintion, YouHuiShenQingModel model) {
                holder.getTextView(R.id.act_sr_youhuishenqingtime).setText(model.getApplyDate());
                holder.getTextView(R.id.act_sr_youhuishenqingtype).setText(model.getApplyType());
                holder.getTextView(R.id.act_sr_youhuishenqingzhuangtai).setText(model.getCheckState());
                holder.getTextView(R.id.act_sr_youhuishenqingshenheshijian).setText(model.getCheckDate());
                if(TextUtils.equals(model.getCheckState(),"审核不通过")){
                    holder.getView(R.id.ll_remark).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_remark).setText(model.getCheckRemark());
                }else {
                    holder.getView(R.id.ll_remark).setVisibility(View.GONE);
                }
            }
        };
        // Pull-down restarts from page 1, while scrolling to the end asks for the next page. For
        // example, after pages 1 and 2 have loaded, onLoadMore sets pageIndex to 3 and requests
        // it.
        xlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadPage(pageIndex);
            }

            @Override
            public void onLoadMore() {
                pageIndex ++;
                loadPage(pageIndex);
            }
        });
        xlv.setAdapter(adapter);

        // Retry from the error or empty state always restarts at page 1, discarding the current
        // paging position.
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                pageIndex = 1;
                loadPage(pageIndex);
            }
        });

    }

    /**
     * page is final so the callback can decide between replacing and appending when the response
     * arrives, independent of later changes to pageIndex.
     */
    private void loadPage(final int page){
        Map<String, String> map = new HashMap<>();
        map.put("PageIndex", page + "");
        map.put("PageSize", "10");
        map.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.getFavourableUrl(), map, new ResultCallback<ResultModel<YouHuiShenQingModel>>() {
            @Override
            public void onError(String errorId, String errorString) {
                // Both refresh and load-more indicators are stopped whichever gesture started the
                // request, and the LoadingView switches to its error state.
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadError();
            }

            @Override
            public void onSuccess(ResultModel<YouHuiShenQingModel> result) {
                dialogCancel();
                List<YouHuiShenQingModel> list = result.getRows();
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadComplete();
                // There are three outcomes: rows returned (replace on page 1, append otherwise),
                // nothing on page 1 (empty state and a cleared list), or nothing on a later page
                // (no more data, list untouched). For example, a page 3 response with zero rows
                // only calls setNoMore(true), leaving the 20 rows from pages 1 and 2 on screen.
                if (list != null && list.size() > 0) {
                    // A fresh first page turns load-more back on, since an earlier empty later
                    // page may have switched it off.
                    if (page == 1) {
                        // 刷新
                        xlv.setNoMore(false);
                        items.clear();
                    }
                    items.addAll(list);
                    adapter.setData(items);
                } else if(page == 1){
                    loadingView.noContent();
                    xlv.setNoMore(false);
                    items.clear();
                    adapter.setData(items);
                }else {
                    xlv.setNoMore(true);
                }

            }
        });


    }

    /**
     * Any EmptyEvent posted on the default bus reloads from page 1 on the main thread, which the
     * view updates in the callback need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmptyEvent event) {
        pageIndex = 1;
        loadPage(pageIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping and calling this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
