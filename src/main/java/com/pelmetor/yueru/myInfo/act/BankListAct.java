/*
 * Lets the user pick a bank name from a server list. Tapping a name posts a BankEvent on the
 * default EventBus and closes the screen, so the choice reaches whichever screen is subscribed.
 * xlv and loadingView are injected through the binding class. init configures the list and then
 * requests the names with the stored LoginKey, while loadingView switches between error, empty and
 * loaded states and retries the request on demand.
 */
package com.pelmetor.yueru.myInfo.act;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.BankListBean;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.event.BankEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BankListAct extends BaseActivity {
    /**
     * The adapter starts with this empty list; loaded rows are passed through setData rather than
     * added here.
     */
    private List<BankListBean> bankList = new ArrayList<>();
    @BindView(R.id.xlv)
    XRecyclerView xlv;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    BaseRecyclerAdapter<BankListBean> adapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_banklist);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("选择银行名称");
        initViews();
        loadBankList();
    }
    private void initViews() {
        // Pull-to-refresh and load-more are turned off because one request returns the whole list,
        // and retry goes through loadingView instead.
        xlv = YrUtils.getLinearRecyclerView(xlv, this);
        xlv.setPullRefreshEnabled(false);
        xlv.setLoadingMoreEnabled(false);
        adapter = new BaseRecyclerAdapter<BankListBean>(this, bankList) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_banklist;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, final BankListBean bean) {

                holder.getTextView(R.id.tv_bankName).setText(bean.getCodeName());

                holder.getTextView(R.id.tv_bankName).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The event is posted before finish() so that a subscriber receives the
                        // choice as this screen closes.
                        EventBus.getDefault().post(new BankEvent(bean));
                        finish();
                    }
                });

            }
        };
        xlv.setAdapter(adapter);
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                loadBankList();
            }
        });
    }
    final void loadBankList() {
        Map<String, String> params = new HashMap<>();
        // LoginKey is the sign id saved at login by YrUtils.setSignId.
        params.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post("https://api.m.appsite.example/api/QMJJR/GetAllBankName", params, new ResultCallback<ResultModel<BankListBean>>() {
            @Override
            public void onFailure(String code, String msg) {
                // Any failure switches to the error state, whose retry listener calls this method
                // again.
                loadingView.loadError();
            }
            @Override
            public void onSuccess(ResultModel<BankListBean> result) {
                // The loading state ends first; a null or empty row list then shows noContent and
                // leaves the adapter's data as it was.
                loadingView.loadComplete();
                List<BankListBean> rows = result.getRows();
                if (rows != null && rows.size() >0 ){
                    adapter.setData(rows);
                }else {
                    loadingView.noContent();
                }
            }
        });
    }

}
