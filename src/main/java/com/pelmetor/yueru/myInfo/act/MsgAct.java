/*
 * Lists the signed-in user's messages ten per page and lets the user mark one as read.
 * setupRecyclerView builds the adapter over the shared messages list and hooks pull-to-refresh,
 * load-more and the loading view's retry to loadMessages. loadMessages posts the page and merges
 * the returned rows into messages. The page field tracks the last page asked for: refresh and
 * retry reset it to 1, and load-more increments it before the call. setupRecyclerView must run
 * before the first loadMessages because the response handlers use the adapter.
 */
package com.pelmetor.yueru.myInfo.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.MyMessageModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgAct extends BaseActivity {
    @BindView(R.id.xlv)
    XRecyclerView xlv;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    /**
     * Shared by the adapter and loadMessages; a first page replaces its contents and later pages
     * are appended.
     */
    List<MyMessageModel> messages = new ArrayList<>();
    BaseRecyclerAdapter<MyMessageModel> adapter;
    int page = 1;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_msg);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("我的消息");
        setupRecyclerView();
        loadMessages(page);
    }

    public void setupRecyclerView() {
        // Assigns back the view returned by getLinearRecyclerView before the adapter is attached.
        xlv = YrUtils.getLinearRecyclerView(xlv, this);
        adapter = new BaseRecyclerAdapter<MyMessageModel>(this, messages) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_act_mi_msg_lv;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, final MyMessageModel model) {
                holder.getTextView(R.id.tongzhititle).setText(model.getCreator());
                // Keeps the first ten characters of the creation date; the string must be at least
                // that long or substring throws.
                holder.getTextView(R.id.act_mi_msgtime).setText(model.getCreateDate().substring(0, 10));
                holder.getTextView(R.id.act_mi_msgtext).setText(model.getContent());

                // Both branches set the icon, button background and label, because holders are
                // reused across rows and each row must overwrite all three.
                if (model.isRead()) {
                    holder.getImageView(R.id.tongzhiicon).setBackgroundResource(R.drawable.message1);
                    holder.getButton(R.id.act_mi_msgbtn).setBackgroundResource(R.drawable.shape);
                    holder.getButton(R.id.act_mi_msgbtn).setText("已读");
                } else {
                    holder.getImageView(R.id.tongzhiicon).setBackgroundResource(R.drawable.message);
                    holder.getButton(R.id.act_mi_msgbtn).setBackgroundResource(R.drawable.btnshape);
                    holder.getButton(R.id.act_mi_msgbtn).setText("点击阅读");
                }

                holder.getButton(R.id.act_mi_msgbtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fires the read request and restyles the tapped button immediately,
                        // without waiting for the response.
                        markMessageRead(model.getId() + "");
                        ((Button) view).setBackgroundResource(R.drawable.shape);
                        ((Button) view).setText("已读");
                    }
                });
            }
        };

        xlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 so the response replaces the list.
                page = 1;
                loadMessages(page);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; after a first page, one load-more asks for page
                // 2.
                page++;
                loadMessages(page);
            }
        });
        xlv.setAdapter(adapter);
        // Retry after a failed load also starts over from page 1.
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                page = 1;
                loadMessages(page);
            }
        });
    }

    /**
     * page is final so the anonymous callback can read it.
     */
    private void loadMessages(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("page", String.valueOf(page));
        // Fixed page size of ten rows per request.
        params.put("rows", "10");
        YueRuManager.getInstance().post(UrlUtil.getMyMessageUrl(), params, new ResultCallback<ResultModel<MyMessageModel>>() {
            @Override
            public void onError(String errCode, String errMsg) {
                // Both completion calls run on every result because the request may come from
                // either gesture.
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadError();
            }

            @Override
            public void onResponse(ResultModel<MyMessageModel> model) {
                List<MyMessageModel> rows = model.getRows();
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadComplete();
                // page is the page this request asked for, not the current field value
                if (rows != null && rows.size() > 0) {
                    if (page == 1) {
                        // A non-empty first page re-enables load-more after an earlier no-more
                        // state.
                        xlv.setNoMore(false);
                        messages.clear();
                    }
                    messages.addAll(rows);
                    adapter.setData(messages);
                } else {
                    // An empty first page shows the no-content state and empties the list; an
                    // empty later page only marks the end, e.g. page 4 returning no rows stops
                    // further load-more.
                    if (page == 1) {
                        loadingView.noContent();
                        xlv.setNoMore(false);
                        messages.clear();
                        adapter.setData(messages);
                    } else {
                        xlv.setNoMore(true);
                    }
                }
            }
        });
    }

    private void markMessageRead(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("Id", id);
        params.put("LoginKey", YrUtils.getSignId(this));
        // Both callbacks are empty, so the outcome of marking a message read is not shown to the
        // user.
        YueRuManager.getInstance().post(UrlUtil.readMyMessageUrl(), params, new ResultCallback<ResultModel<MyMessageModel>>() {
            @Override
            public void onError(String errCode, String errMsg) {

            }

            @Override
            public void onResponse(ResultModel<MyMessageModel> model) {

            }
        });
    }
}
