/*
 * Shows the co-residents of one contract in a pull-to-refresh list and lets the user delete them
 * one at a time. init registers with EventBus, reads the contract number from the intent, builds
 * the list, then shows a progress dialog and loads page 1. The list arrives whole in one request.
 * Refresh and EmptyEvent reset page to 1 and reload, while load-more only closes its footer. The
 * header "添加" action opens AddRoomMateAct with the same contract number. roomMates is the one list
 * the adapter was built on, and each first-page load clears and refills it in place.
 */
package com.pelmetor.yueru.service.act;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.RoomMateBean;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.event.EmptyEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.YrUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：共同居住人管理
 */
public class RoomMateListAct extends BaseActivity {

    /**
     * Bound by RoomMateListAct_ViewBinding, then replaced in setupList by the view
     * YrUtils.getLinearRecyclerView returns.
     */
    @BindView(R.id.xlv)
    XRecyclerView                    xlv;
    /**
     * 1-based page counter. Refresh and EmptyEvent reset it to 1. Load-more raises it, and
     * loadRoomMates then ends load-more without a request.
     */
    int                              page     = 1;
    BaseRecyclerAdapter<RoomMateBean> adapter;
    /**
     * Read from the "ContractNO" extra; sent with every list request and forwarded to
     * AddRoomMateAct.
     */
    String                            contractNo;
    /**
     * Backing list handed to the adapter in setupList; loads change this same instance and pass it
     * back through setData.
     */
    List<RoomMateBean>                roomMates = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.act_cohabitantlist);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        setTopTitle("共同居住人管理");
        // The listener reads contractNo when clicked, so assigning the field a few lines later
        // still forwards the intent's value.
        setRightTv("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("ContractNO", contractNo);
                openActivity(AddRoomMateAct.class, bundle);
            }
        });
        contractNo = getIntent().getStringExtra("ContractNO");
        setupList();
        showDialog("获取中..");
        // The dialog is dismissed by dialogCancel in both the failure and success callbacks.
        loadRoomMates(page);
    }

    /**
     * 初始化数据列表
     */
    private void setupList() {
        // Keep the returned view, since later calls use xlv.
        xlv = YrUtils.getLinearRecyclerView(xlv, RoomMateListAct.this);
        adapter = new BaseRecyclerAdapter<RoomMateBean>(this, roomMates) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_roommatelist;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, final int position, final RoomMateBean bean) {
                holder.getTextView(R.id.tv_name).setText("居住人:" + bean.getRoommate());
                holder.getTextView(R.id.tv_mobile).setText("电话:" + bean.getRoommatePhone());
                holder.getTextView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the adapter index captured when this row was bound;
                        // deleteRoomMate removes that index once the server confirms.
                        deleteRoomMate(bean.getID(), position);
                    }
                });
            }
        };
        xlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadRoomMates(page);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadRoomMates(page);
            }
        });
        xlv.setAdapter(adapter);
    }

    /**
     * 获取数据。The list comes back whole, so any page after the first ends load-more without a
     * request.
     */
    final void loadRoomMates(final int pageIndex) {
        if (pageIndex > 1) {
            xlv.loadMoreComplete();
            xlv.setNoMore(true);
            return;
        }
        // The request carries the login key from YrUtils.getSignId and the contract number; no
        // page index is sent.
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("ContractNO", contractNo);
        YueRuManager.getInstance().request("https://api.rental.example/api/Doorlock/GetRoommateList", params, new ResultCallback<ResultModel<RoomMateBean>>() {
            @Override
            public void onFailure(String code, String msg) {
                dialogCancel();
                MyToastUtils.showShortToast(RoomMateListAct.this, msg);
                // Both indicators are ended because the failure may follow either a refresh or the
                // initial load.
                xlv.refreshComplete();
                xlv.loadMoreComplete();
            }

            @Override
            public void onSuccess(ResultModel<RoomMateBean> response) {
                dialogCancel();
                List<RoomMateBean> newData = response.getRows();
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                // Non-empty result on page 1: clear then addAll replaces the old rows, and
                // setNoMore(false) turns load-more back on after an earlier load-more set it to
                // true.
                if (newData != null && newData.size() > 0) {
                    if (pageIndex == 1) {
                        xlv.setNoMore(false);
                        roomMates.clear();
                    }
                    roomMates.addAll(newData);
                    adapter.setData(roomMates);
                } else {
                    // An empty first page still clears the list, so deleted co-residents don't
                    // linger on screen after a refresh.
                    if (pageIndex == 1) {
                        xlv.setNoMore(false);
                        roomMates.clear();
                        adapter.setData(roomMates);
                    } else {
                        xlv.setNoMore(true);
                    }
                }
            }
        });
    }

    /**
     * 删除居住人
     */
    final void deleteRoomMate(int id, final int index) {
        // Dismissed in both callbacks.
        showDialog("删除中..");
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(RoomMateListAct.this));
        // The int id is sent as text by concatenation, e.g. 42 becomes "42".
        params.put("ID", "" + id);
        YueRuManager.getInstance().request("https://api.rental.example/api/Doorlock/DeleteRoommate", params, new ResultCallback<ResultModel>() {
            @Override
            public void onFailure(String code, String msg) {
                dialogCancel();
                MyToastUtils.showShortToast(RoomMateListAct.this, msg);
            }

            @Override
            public void onSuccess(ResultModel response) {
                dialogCancel();
                MyToastUtils.showShortToast(RoomMateListAct.this, "删除成功");
                // Only the local row at index is removed; the list is not reloaded from the
                // server.
                adapter.removeItem(index);
            }
        });
    }

    /**
     * MAIN mode delivers on the UI thread, so the reload may touch xlv directly; each EmptyEvent
     * posted while registered reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmptyEvent event) {
        page = 1;
        loadRoomMates(page);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events reaching a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
