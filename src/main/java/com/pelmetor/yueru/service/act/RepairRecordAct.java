/*
 * Shows the signed-in user's repair orders as a paged list and lets them cancel an order, rate a
 * finished one, or view a rating they already gave. Each page is fetched with loadRepairList and
 * appended to repairList, which the adapter renders. Cancel and rate requests update a single
 * entry of that same list in place, with no reload. A RepairEvent received through EventBus, a
 * pull-to-refresh or a retry on the loading view each reload from page 1. The activity registers
 * with EventBus in init and unregisters in onDestroy.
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
import com.pelmetor.yueru.bean.CommentInfoBean;
import com.pelmetor.yueru.bean.RepairListBean;
import com.pelmetor.yueru.entity.ObjectIsStringModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.event.RepairEvent;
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

public class RepairRecordAct extends BaseActivity {

    /**
     * Renders repairList. The button shown on each row depends on the order's status and its
     * comment flag.
     */
    BaseRecyclerAdapter<RepairListBean> adapter;

    @BindView(R.id.loadingView)
    LoadingView loadingView;

    @BindView(R.id.xlv)
    XRecyclerView xlv;

    /**
     * Backing list shared by the adapter and the network callbacks. Cancel and rate callbacks
     * index into it by the row position captured when the row was bound.
     */
    List<RepairListBean> repairList = new ArrayList<>();

    /**
     * Page number of the last request. It is reset to 1 on refresh, retry or event, and advanced
     * by one on load-more.
     */
    int pageIndex = 1;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_repairrecord);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registration has to be paired with the unregister in onDestroy, so that RepairEvent can
        // trigger a reload while the screen exists.
        EventBus.getDefault().register(this);
        setTopTitle("维修记录");
        initViews();
        loadRepairList(pageIndex);
    }

    public void initViews() {

        // The returned view is assigned back to xlv, so the configured instance is the one used
        // from here on.
        xlv = YrUtils.getLinearRecyclerView(xlv, this);

        adapter = new BaseRecyclerAdapter<RepairListBean>(this, repairList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_repair_record;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, final int position, final RepairListBean bean) {
                // Keeps only the first 10 characters of the reserve date, for example
                // "2020-05-01T09:00" becomes "2020-05-01", followed by the time slot name.
                holder.getTextView(R.id.tv_time).setText(bean.getReserveDate().substring(0, 10) + "  " + bean.getReserveTimeName());
                holder.getTextView(R.id.tv_repairer).setText(bean.getEmployeeName());//维修师傅
                holder.getTextView(R.id.tv_mobile).setText(bean.getEmployeeMobile());//联系方式
                holder.getTextView(R.id.tv_completeTime).setText(bean.getCompleteDate());//完成时间
                holder.getTextView(R.id.tv_repairNo).setText(bean.getOrderNO());//订单号
                holder.getTextView(R.id.tv_status).setText(bean.getStatusName());//订单状态

                // Status 1 to 29 gives an enabled cancel button, and 99 gives a disabled grey
                // "cancelled" label. Status 30 gives a rate or rated button, depending on
                // isComment. Any other status hides the button but keeps its layout space.
                if ((bean.getStatus() < 30 && bean.getStatus() > 0) || bean.getStatus() == 99) {// 订单状态
                    holder.getTextView(R.id.tv_evaluation).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_evaluation).setText(bean.getStatus() == 99 ? "已撤销" : "撤销");
                    holder.getTextView(R.id.tv_evaluation).setEnabled(bean.getStatus() != 99);
                    holder.getTextView(R.id.tv_evaluation).setTextColor(getResources().getColor(bean.getStatus() == 99 ? R.color.fuzhu : R.color.main_color));
                    holder.getTextView(R.id.tv_evaluation).setBackgroundResource(bean.getStatus() == 99 ? R.drawable.white_gray_5dp : R.drawable.orange_house_shape);
                } else if (bean.getStatus() == 30) {
                    holder.getTextView(R.id.tv_evaluation).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_evaluation).setEnabled(true);
                    holder.getTextView(R.id.tv_evaluation).setText(bean.getIsComment() == 1 ? "已评价" : "评价");
                    holder.getTextView(R.id.tv_evaluation).setTextColor(getResources().getColor(R.color.main_color));
                    holder.getTextView(R.id.tv_evaluation).setBackgroundResource(R.drawable.orange_house_shape);
                } else {
                    // INVISIBLE rather than GONE, so rows keep the same layout whether or not the
                    // button shows.
                    holder.getTextView(R.id.tv_evaluation).setVisibility(View.INVISIBLE);
                    holder.getTextView(R.id.tv_evaluation).setEnabled(false);
                }

                // The listener is set on every bind, including rows where the button is hidden or
                // disabled, which then receive no clicks.
                holder.getTextView(R.id.tv_evaluation).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no comment yet, showCancelDialog picks the dialog from the status.
                        // Once isComment is 1, the saved rating is fetched and shown instead.
                        if (bean.getIsComment() != 1) {
                            showCancelDialog(bean.getOrderNO(), position, bean.getStatus());
                        } else {
                            requestCommentInfo(bean.getOrderNO());
                        }
                    }
                });

                holder.getTextView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", bean.getOrderNO());
                        openActivity(RepairDetailAct.class,bundle);
                    }
                });

            }
        };
        // Both paths share loadRepairList. The pageNo passed in decides whether its callback
        // replaces the list or appends to it.
        xlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadRepairList(pageIndex);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                loadRepairList(pageIndex);
            }
        });
        xlv.setAdapter(adapter);

        // A retry always restarts from the first page.
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                pageIndex = 1;
                loadRepairList(pageIndex);
            }
        });

    }

    /**
     * Status 1 to 29 opens a reason dialog that calls cancelRepair. Status 30 opens a rating
     * dialog that calls submitComment. Any other status opens no dialog.
     */
    private void showCancelDialog(final String orderNo, final int position, int status) {
        if (status < 30 && status > 0) {
            DialogHint dialog = new DialogHint(RepairRecordAct.this, R.style.AlertDialogStyle, true)
                    .builder();
            dialog.setContentHint("请填写您撤销的原因");
            dialog.OnClick(new DialogHint.MyOnClickListener() {
                @Override
                public void commit(String text, float score) {
                    cancelRepair(orderNo, text, position);
                }
            });
            dialog.show();
        } else if (status == 30) {
            DialogHint dialog = new DialogHint(RepairRecordAct.this, R.style.AlertDialogStyle, false)
                    .builder();
            dialog.setContentHint("请对本次维修服务做出评价!");
            dialog.OnClick(new DialogHint.MyOnClickListener() {
                @Override
                public void commit(String text, float score) {
                    submitComment(orderNo, text, score, position);
                }
            });
            dialog.show();
        }
    }

    /**
     * The dialog is built before the request and shown only on success, filled with the returned
     * content and score.
     */
    private void requestCommentInfo(final String orderNo) {
        showDialog("获取中..");
        final DialogHint dialog = new DialogHint(RepairRecordAct.this, R.style.AlertDialogStyle, false)
                .builder();
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(RepairRecordAct.this));
        params.put("OrderNO", orderNo);
        YueRuManager.getInstance().post("https://api.homeservice.example/api/CleanOrderUser/GetMyCleanOrderCommentInfo", params, new ResultCallback<ResultModel<CommentInfoBean>>() {
            @Override
            public void onError(String code, String msg) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel<CommentInfoBean> response) {
                dialogCancel();
                CommentInfoBean info = response.getObjectData();
                // An empty CommentLevel falls back to "0.00", so the score parses as 0.0f instead
                // of failing on an empty string.
                dialog.setContentText(info.getCommentContent(), Float.parseFloat(TextUtils.isEmpty(info.getCommentLevel()) ? "0.00" : info.getCommentLevel()));
                dialog.show();
            }
        });
    }

    /**
     * 加载维修列表
     */
    public void loadRepairList(final int pageNo) {
        // Requests fixed pages of 10 rows. The pageNo captured by the callback decides between
        // replacing and appending.
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("page", String.valueOf(pageNo));
        params.put("rows", "10");
        YueRuManager.getInstance().post("https://api.homeservice.example/api/RepairOrderUser/GetMyRepairOrderList", params, new ResultCallback<ObjectIsStringModel<RepairListBean>>() {
            @Override
            public void onError(String code, String msg) {
                loadingView.loadError();
                xlv.refreshComplete();
                xlv.loadMoreComplete();
            }

            @Override
            public void onResponse(ObjectIsStringModel<RepairListBean> response) {
                List<RepairListBean> listBeen = response.getRows();
                // Both refresh and load-more are completed on every response, because either one
                // may have started this request.
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadComplete();
                if (listBeen != null && listBeen.size() > 0) {
                    // On page 1, the list is cleared and the no-more flag is reset before adding
                    // rows, so a refresh replaces the old data.
                    if (pageNo == 1) {
                        xlv.setNoMore(false);
                        repairList.clear();
                    }
                    repairList.addAll(listBeen);
                    adapter.setData(repairList);
                } else {
                    // An empty first page shows the no-content state and clears the list. An empty
                    // later page only marks that there is no more to load.
                    if (pageNo == 1) {
                        loadingView.noContent();
                        xlv.setNoMore(false);
                        repairList.clear();
                        adapter.setData(repairList);
                    } else {
                        xlv.setNoMore(true);
                    }
                }
            }
        });
    }

    /**
     * 提交评论
     */
    final void submitComment(final String orderNo, final String text, final float score, final int position) {
        // Type is sent as "2" alongside the order number, rating and text.
        Map params = new HashMap();
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("OrderNO", orderNo);
        // The score is truncated, not rounded: 4.5f is sent as "4".
        params.put("CommentLevel", (int) score + "");
        params.put("CommentContent", text);
        params.put("Type", "2");
        YueRuManager.getInstance().post("https://api.homeservice.example/api/CleanOrderUser/AddMyComment", params, new ResultCallback<ResultModel>() {

            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel response) {
                // Marks the row as commented locally with the same truncated level, so the button
                // switches to "rated" without refetching.
                repairList.get(position).setIsComment(1);
                repairList.get(position).setCommentContent(text);
                repairList.get(position).setCommentLevel((int) score + "");
                adapter.setData(repairList);
            }
        });
    }

    /**
     * 撤销维修
     */
    private void cancelRepair(String orderNo, String Remark, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("OrderNO", orderNo);
        params.put("Remark", Remark);
        YueRuManager.getInstance().post("https://api.homeservice.example/api/RepairOrderUser/CancelMyRepairOrder", params, new ResultCallback<ResultModel>() {

            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel response) {
                // Sets status 99 locally, which rebinds the row as a disabled "cancelled" label.
                repairList.get(position).setStatus(99);
                repairList.get(position).setStatusName("已撤销");
                adapter.setData(repairList);
            }
        });
    }

    /**
     * Delivered on the main thread, so the reload and the list updates run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RepairEvent info) {
        pageIndex = 1;
        loadRepairList(pageIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so no further RepairEvent reaches this activity.
        EventBus.getDefault().unregister(this);
    }
}
