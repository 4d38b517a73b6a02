/*
 * Shows the signed-in user's door locks in a pull-to-refresh list and opens a lock when its row
 * button is tapped. The list is fetched with only the login key. The whole list comes in one
 * response, so load-more just marks the list as finished. Opening a door takes three steps in
 * order: fetch the room's lock key from the server, pass it to TTLockOpenHelper, and report the
 * open to the server once the helper signals success. The loading view stays up through all three
 * steps. The helper's services start in init and are released in onDestroy.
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
import com.pelmetor.yueru.bean.DoorListBean;
import com.pelmetor.yueru.bean.LockKeyBean;
import com.pelmetor.yueru.bean.MLockKeyBean;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.lock.LockKeyVo;
import com.pelmetor.yueru.lock.LockOperaResult;
import com.pelmetor.yueru.lock.TTLockOpenHelper;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class DoorLockListAct extends BaseActivity {

    @BindView(R.id.xlv)
    XRecyclerView xlv;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    /**
     * Paging state shared by the refresh, load-more and retry listeners. Refresh and retry reset
     * it to 1, and load-more increments it. After one load-more it stays at 2 or more until the
     * next refresh.
     */
    int page = 1;

    /**
     * The adapter is built on this list and handed it again after each change. It is cleared and
     * refilled in place rather than replaced.
     */
    List<DoorListBean> doorList=new ArrayList<>();
    BaseRecyclerAdapter<DoorListBean> adapter;
    TTLockOpenHelper lockHelper;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_doorlocklist);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        lockHelper = new TTLockOpenHelper(this);
        // Started before any row can be tapped, so openDoor can use the helper straight away.
        lockHelper.startServices();
        setTopTitle("门锁列表");
        setupList();
        loadDoorList(page);
    }

    private void setupList() {
        // xlv is replaced by whatever YrUtils.getLinearRecyclerView returns. This must run before
        // the listeners and adapter below are attached to xlv.
        xlv = YrUtils.getLinearRecyclerView(xlv, this);
        adapter = new BaseRecyclerAdapter<DoorListBean>(this, doorList){

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_doorlist;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, final DoorListBean bean) {
                holder.getTextView(R.id.tv_name).setText(bean.getRoomName());
                holder.getTextView(R.id.tv_lock).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each row's listener captures that row's bean, so a tap opens the lock
                        // for the room code shown in that row.
                        openDoor(bean.getRoomCode());
                    }
                });

            }
        };
        xlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadDoorList(page);
            }

            @Override
            public void onLoadMore() {
                // The field moves to 2, 3 and so on, and loadDoorList then ends load-more at once
                // without a request.
                page++;
                loadDoorList(page);
            }
        });
        xlv.setAdapter(adapter);
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                // Retry from the error or empty state behaves like a pull-to-refresh.
                page = 1;
                loadDoorList(page);

            }
        });

    }

    /**
     * The page argument is not added to the request params, since the list comes back whole. Any
     * page after the first ends load-more without a request.
     */
    private void loadDoorList(final int page) {
        if (page > 1) {
            xlv.loadMoreComplete();
            xlv.setNoMore(true);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The login key is the only parameter sent.
        params.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post("https://api.m.lodging.example/api/Doorlock/DoorList", params, new ResultCallback<ResultModel<DoorListBean>>() {
            @Override
            public void onError(String errorCode, String msg) {
                // Both the refresh and load-more indicators are stopped, because this callback
                // does not know which gesture started the request.
                loadingView.loadError();
                xlv.refreshComplete();
                xlv.loadMoreComplete();
            }

            @Override
            public void onResponse(ResultModel<DoorListBean> resultModel) {
                List<DoorListBean> beans = resultModel.getRows();
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadComplete();
                // With page 1 and rows returned, the old list is cleared before the new rows are
                // added. A refresh therefore replaces the list instead of appending to it.
                if (beans!=null&&beans.size()>0){
                    if (page == 1){
                        xlv.setNoMore(false);
                        doorList.clear();
                    }
                    doorList.addAll(beans);
                    adapter.setData(doorList);
                }else {
                    // An empty or null result on page 1 clears the list and shows the no-content
                    // state.
                    if (page == 1){
                        loadingView.noContent();
                        xlv.setNoMore(false);
                        doorList.clear();
                        adapter.setData(doorList);
                    }else {
                        xlv.setNoMore(true);
                    }
                }
            }

        });

    }

    /**
     * 调取接口，通过房间编号获取门锁信息并开锁
     *
     */
    private void openDoor(final String roomCode) {
        // Stays visible until the lock listener's failure path, a request error, or the success
        // report calls loadComplete.
        loadingView.loading();
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("RoomCode", roomCode);
        YueRuManager.getInstance().post("https://api.m.lodging.example/api/Doorlock/LockKey", params, new ResultCallback<ResultModel<MLockKeyBean>>() {
            @Override
            public void onError(String code, String msg) {
                loadingView.loadComplete();
                MyToastUtils.showShortToast(DoorLockListAct.this,msg);
            }

            @Override
            public void onResponse(ResultModel<MLockKeyBean> resultModel) {
                MLockKeyBean data = resultModel.getObjectData();
                // Captured as final for the success listener below. reportOpenSuccess sends it to
                // the server as LogNo.
                final String msg = data.getMsg();
                LockKeyBean lockKey = data.getDate();
                LockOperaResult result = new LockOperaResult();
                LockKeyVo vo = new LockKeyVo();
                vo.setLockMac(lockKey.getLockMac());
                vo.setAdminPs(lockKey.getAdminPs());
                vo.setLockKey(lockKey.getLockKey());
                vo.setAesKeyStr(lockKey.getAesKeyStr());
                vo.setLockFlagPos(0);
                // The current offset from UTC in milliseconds, including any daylight saving. For
                // example, UTC+8 gives 8 × 3,600,000 = 28,800,000.
                vo.setTimezoneRawOffset(TimeZone.getDefault().getOffset(System.currentTimeMillis()));
                result.setKey(vo);
                lockHelper.OpenDoor(result, true);
                // On success the loading view stays up until reportOpenSuccess hears back from the
                // server. On failure it is hidden at once and the helper's message is shown.
                lockHelper.lockFinishListener(new TTLockOpenHelper.lockFinish() {
                    @Override
                    public void success() {
                        reportOpenSuccess(msg);
                    }

                    @Override
                    public void failed(String msg) {
                        loadingView.loadComplete();
                        MyToastUtils.showShortToast(getApplicationContext(), msg);
                    }
                });

            }
        });

    }

    /**
     * Tells the server which log entry succeeded. The "开锁成功" toast appears only when this request
     * succeeds; otherwise the server's error message is shown. Both paths close the loading view
     * left open by openDoor.
     */
    final void reportOpenSuccess(String logNo){
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("LogNo", logNo);
        YueRuManager.getInstance().post("https://api.m.lodging.example/api/Doorlock/OpenDoorSuccess", params, new ResultCallback<String>() {
            @Override
            public void onError(String errorCode, String msg) {
                loadingView.loadComplete();
                MyToastUtils.showShortToast(DoorLockListAct.this,msg);

            }

            @Override
            public void onResponse(String s) {
                loadingView.loadComplete();
                MyToastUtils.showShortToast(getApplicationContext(), "开锁成功");

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper whose services were started in init.
        if (lockHelper != null)
            lockHelper.onDestroy();
    }
}
