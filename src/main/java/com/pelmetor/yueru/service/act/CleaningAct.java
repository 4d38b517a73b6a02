/*
 * Shows the signed-in user's cleaning orders in a paged pull-to-refresh list, where each row can
 * open details or rate a finished order. init registers for events, sets up the list and loads
 * page 1. loadList fetches ten rows per request, and the result either replaces or extends
 * cleanList depending on the page. Refresh, retry and any CleanEvent reset the shared page counter
 * to 1. Rating goes through a dialog and then submitComment, which updates the row in place
 * without reloading the list.
 */
package com.pelmetor.yueru.service.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.utils.ToolsUtils;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.CleanListBean;
import com.pelmetor.yueru.bean.CommentInfoBean;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.event.CleanEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.DialogHint;
import com.pelmetor.yueru.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleaningAct extends BaseActivity {
    @BindView(R.id.xlv)
    XRecyclerView xlv;
   @BindView(R.id.loadingView)
    LoadingView loadingView;
    //   数据list
    List<CleanListBean> cleanList = new ArrayList<>();
    //    adapter
    BaseRecyclerAdapter<CleanListBean> adapter;
    /**
     * Page counter shared by refresh, load-more, retry and the event handler; it starts at 1 and
     * is reset to 1 on each reload.
     */
    int page = 1;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_cleaning);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to this
        // finished activity.
        EventBus.getDefault().register(this);
        setTopTitle("保洁记录");
        setRightTv("预约保洁", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(OrderCleanAct.class);
            }
        });
        initView();
        loadList(page);
    }

    public void initView() {

        // The helper returns the recycler to use, so the field is replaced with that value before
        // the adapter and listeners are attached to it.
        xlv= YrUtils.getLinearRecyclerView(xlv,this);

        adapter = new BaseRecyclerAdapter<CleanListBean>(this, cleanList) {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_repair_record;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, final int position, final CleanListBean bean) {
                holder.getTextView(R.id.tv_date_title).setText("计划日期");
                holder.getTextView(R.id.tv_job_title).setText("保洁人员");
                holder.getTextView(R.id.tv_repairer).setText(bean.getEmployeeName());
                holder.getTextView(R.id.tv_mobile).setText(bean.getEmployeeMobile());
                holder.getTextView(R.id.tv_completeTime).setText(bean.getCompleteDate());
                holder.getTextView(R.id.tv_repairNo).setText(bean.getOrderNO());
                // The time label is written only when a plan date exists; the switch below appends
                // a suffix just for plan times 0, 1 and 2.
                if (!TextUtils.isEmpty(bean.getPlanDate())) {
                    String s = ToolsUtils.formatDate(bean.getPlanDate());
                    if (TextUtils.isEmpty("" + bean.getPlanTime()))
                        holder.getTextView(R.id.tv_time).setText(s);
                    else {
                        switch (bean.getPlanTime()) {
                            case 0:
                                holder.getTextView(R.id.tv_time).setText(s + " " + "上午");
                                break;
                            case 1:
                                holder.getTextView(R.id.tv_time).setText(s + " " + "下午");
                                break;
                            case 2:
                                holder.getTextView(R.id.tv_time).setText(s + " " + "全天");
                                break;
                        }
                    }
                }
                // Status codes 10, 20, 30 and 99 each map to a label; any other code leaves the
                // view's text unchanged.
                switch (bean.getStatus()) {
                    case 10:
                        holder.getTextView(R.id.tv_status).setText("待派工");
                        break;
                    case 20:
                        holder.getTextView(R.id.tv_status).setText("已派工");
                        break;
                    case 30:
                        holder.getTextView(R.id.tv_status).setText("已完成");
                        break;
                    case 99:
                        holder.getTextView(R.id.tv_status).setText("已撤销");
                        break;
                }
                // Only status 30 makes the rating button visible and clickable; INVISIBLE rather
                // than GONE keeps the row's layout the same for other statuses.
                holder.getTextView(R.id.tv_evaluation).setVisibility(bean.getStatus() == 30 ? View.VISIBLE : View.INVISIBLE);
                holder.getTextView(R.id.tv_evaluation).setEnabled(bean.getStatus() == 30 ? true : false);
                // The same button shows the rated or unrated label, and its click handler below
                // branches on the same flag.
                holder.getTextView(R.id.tv_evaluation).setText(bean.isIsComment() ? "已评价" : "评价");
                holder.getTextView(R.id.tv_evaluation).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // already rated: show the existing comment, otherwise ask for one
                        if (bean.isIsComment())
                            loadCommentInfo(bean.getOrderNO());
                        else
                            showCommentDialog(bean.getOrderNO(), position);
                    }
                });
                holder.getTextView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", bean.getOrderNO());
                        openActivity(CleanDetailAct.class, bundle);
                    }
                });
            }
        };
        xlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over from the first page, so loadList clears the old rows
                // when results arrive.
                page = 1;
                loadList(page);
            }

            @Override
            public void onLoadMore() {
                // The counter is advanced before the request, so the next call asks for the
                // following page, for example 1 to 2 after the first ten rows.
                page++;
                loadList(page);

            }
        });
        xlv.setAdapter(adapter);
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                // Retry from the error view reloads from the first page, like a refresh.
                page = 1;
                loadList(page);
            }
        });

    }

    /**
     * position is captured when the row is bound; submitComment later uses it to update the
     * matching row in cleanList.
     */
    final void showCommentDialog(final String orderNo, final int position) {
        final DialogHint hint = new DialogHint(this, R.style.AlertDialogStyle, false).builder();
        hint.setContentHint("请对本次保洁服务做出评价!");
        hint.OnClick(new DialogHint.MyOnClickListener() {
            @Override
            public void commit(String content, float level) {
                submitComment(orderNo, content, level, position);
            }
        });
        hint.show();
    }


    private void loadCommentInfo(String orderNo) {

        showDialog("获取中..");
        // The dialog is built before the request so the success callback only has to fill it in
        // and show it.
        final DialogHint hint = new DialogHint(this, R.style.AlertDialogStyle, false).builder();
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("OrderNO", orderNo);
        YueRuManager.getInstance().request("https://api.rental.example/api/CleanOrderUser/GetMyCleanOrderCommentInfo", params, new ResultCallback<ResultModel<CommentInfoBean>>() {
            @Override
            public void onFailure(String code, String msg) {
               // The progress dialog from showDialog is closed on both outcomes before the message
               // is shown.
               dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultModel<CommentInfoBean> result) {
                dialogCancel();
                CommentInfoBean info = result.getObjectData();
                // An empty rating falls back to "0.00", which parses to 0.0f; a rating such as "4"
                // becomes 4.0f for the dialog.
                hint.setContentText(info.getCommentContent(), Float.parseFloat(TextUtils.isEmpty(info.getCommentLevel()) ? "0.00" : info.getCommentLevel()));
                hint.show();
            }
        });
    }

    /**
     * The page parameter shadows the field; callbacks use this captured value, so page 1 always
     * means replace and later pages mean append.
     */
    public void loadList(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("page", String.valueOf(page));
        params.put("rows", "10");
        YueRuManager.getInstance().request("https://api.rental.example/api/CleanOrderUser/GetMyCleanOrderList", params, new ResultCallback<ResultModel<CleanListBean>>() {
            @Override
            public void onFailure(String code, String msg) {
                // On failure, both the refresh and load-more indicators are stopped so the list
                // does not stay stuck in a loading state.
                loadingView.loadError();
                xlv.refreshComplete();
                xlv.loadMoreComplete();
            }

            @Override
            public void onSuccess(ResultModel<CleanListBean> result) {
                List<CleanListBean> list = result.getRows();
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadComplete();
                // Four outcomes: page 1 with rows replaces the list, a later page with rows
                // appends, empty page 1 shows the empty view and clears, and an empty later page
                // only marks the end.
                if (list != null && list.size() > 0) {
                    if (page == 1) {
                        // Resetting noMore on page 1 lets load-more work again after an earlier
                        // load reached the end.
                        xlv.setNoMore(false);
                        cleanList.clear();
                    }
                    cleanList.addAll(list);
                    adapter.setData(cleanList);
                } else {
                    if (page == 1) {
                        loadingView.noContent();
                        xlv.setNoMore(false);
                        cleanList.clear();
                        adapter.setData(cleanList);
                    } else {
                        // An empty later page disables further load-more until the next refresh.
                        xlv.setNoMore(true);
                    }
                }
            }
        });
    }

    final void submitComment(final String orderNo, final String content, final float level, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("OrderNO", orderNo);
        // The dialog's float rating is truncated to an int, so 3.5 is sent as "3".
        params.put("CommentLevel", "" + (int) level);
        params.put("CommentContent", content);
        params.put("Type", "1");
        YueRuManager.getInstance().request("https://api.rental.example/api/CleanOrderUser/AddMyComment", params, new ResultCallback<ResultModel>() {
            @Override
            public void onFailure(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultModel result) {
                // On success the row is marked locally with the same truncated level instead of
                // reloading, so the button switches to the rated state at once.
                cleanList.get(position).setIsComment(true);
                cleanList.get(position).setCommentContent(content);
                cleanList.get(position).setCommentLevel("" + (int) level);
                adapter.setData(cleanList);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CleanEvent event) {
        page = 1;
        loadList(page);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
