/*
 * Shows the signed-in user's reservations as a single list, fetched once in init and again
 * whenever the loading view's retry is tapped. init sets the title, then initView builds the
 * adapter over the shared orders list, and then loadData runs. loadData posts the login key to the
 * reservation URL and refills orders from the response. Each row shows money, state, room and
 * order values and has two click targets. One opens the lease bill for the order. The other opens
 * a house detail screen chosen from the apply type and the room number.
 */
package com.pelmetor.yueru.myInfo.act;

import android.content.Intent;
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
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.YuDingModel;
import com.pelmetor.yueru.findHouse.act.DZHouseDetailAct;
import com.pelmetor.yueru.findHouse.act.HouseDetailAct;
import com.pelmetor.yueru.findHouse.act.LeaseBillAct;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.LoadingView;
import com.pelmetor.yueru.yueruyu.act.Activity_YRY_HouseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySubscribeAct extends BaseActivity {

    @BindView(R.id.xlv)
    XRecyclerView xlv;
    BaseRecyclerAdapter<YuDingModel> adapter;
    /**
     * The adapter is built on this instance, and loadData changes it in place and passes it to
     * setData.
     */
    List<YuDingModel> orders = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.act_mysubscribe);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("我的预订");
        initView();
        loadData();
    }

    private void initView() {
        // The helper returns the configured view, so the field is reassigned with its result.
        xlv = YrUtils.getLinearRecyclerView(xlv, this);
        // Paging and pull-to-refresh are off because one request returns the whole list; no page
        // parameters are sent.
        xlv.setLoadingMoreEnabled(false);
        xlv.setPullRefreshEnabled(false);
        adapter = new BaseRecyclerAdapter<YuDingModel>(this, orders) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_act_mi_wodeyudinglv;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, final YuDingModel model) {
                holder.getTextView(R.id.act_mi_wodeyudingdingzhifudingjin).setText(ToolsUtils.formatMoney(model.getPrepayment()));
                holder.getTextView(R.id.act_mi_wodeyudingdingyuezujin).setText(ToolsUtils.formatMoney(model.getMonthRent()));
                holder.getTextView(R.id.act_mi_wodeyudingdingfangjianzhuangtai).setText(model.getRentalStateInfo());
                holder.getTextView(R.id.act_mi_wodeyudingdingfangjianbianhao).setText(model.getIRoomNO());
                // A null or empty prepayment date is shown as empty text.
                holder.getTextView(R.id.act_mi_wodeyudingdingyudinghsijian).setText(TextUtils.isEmpty(model.getPrepaymentDate()) ? "" : model.getPrepaymentDate());
                holder.getTextView(R.id.act_mi_wodeyudingdingdanhao).setText(model.getOrderNO());
                // The label is shown only when the value is non-empty, and it is then wrapped in
                // parentheses, e.g. "A12" becomes "(A12)".
                holder.getTextView(R.id.tv_overDay).setVisibility(TextUtils.isEmpty(model.getRentalCustNO()) ? View.GONE : View.VISIBLE);
                holder.getTextView(R.id.tv_overDay).setText("("+model.getRentalCustNO()+")");
                holder.getTextView(R.id.item_act_mi_wodeyudingxiangxi).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getApplicationContext(), LeaseBillAct.class);
                        intent.putExtra("orderNo", model.getOrderNO());
                        // Compared as a string: a pay way of "1" gives ShowState "1", and any
                        // other value gives "2".
                        if (model.getPayWay().equals("1")) {
                            intent.putExtra("ShowState", "1");
                        } else {
                            intent.putExtra("ShowState", "2");
                        }
                        startActivity(intent);
                    }
                });
                holder.getTextView(R.id.item_act_mi_wodeyudingchakan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Apply types 8 and 9 are checked before the room number, so they always
                        // open DZHouseDetailAct, with type "duanzu" or "yuezu".
                        String iRoomNo = model.getIRoomNO();
                        if (model.getApplyType() == 8) {//短租
                            Intent intent1 = new Intent(getApplicationContext(), DZHouseDetailAct.class);
                            intent1.putExtra("iRoomNo", model.getIRoomNO());
                            intent1.putExtra("type", "duanzu");
                            startActivity(intent1);
                        } else if (model.getApplyType() == 9) {//约租
                            Intent intent1 = new Intent(getApplicationContext(), DZHouseDetailAct.class);
                            intent1.putExtra("iRoomNo", model.getIRoomNO());
                            intent1.putExtra("type", "yuezu");
                            startActivity(intent1);
                        } else if (iRoomNo.indexOf("-") != -1) {
                            Intent intent1 = new Intent(getApplicationContext(), Activity_YRY_HouseInfo.class);
                            intent1.putExtra("iRoomNo", model.getIRoomNO());
                            startActivity(intent1);
                        } else {
                            Intent intent2 = new Intent(getApplicationContext(), HouseDetailAct.class);
                            intent2.putExtra("iRoomNo", model.getIRoomNO());
                            startActivity(intent2);
                        }
                    }
                });
            }
        };
        xlv.setAdapter(adapter);
        // Retry refetches the whole list, because there is no page state to reset.
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                loadData();
            }
        });
    }

    @BindView(R.id.loadingView)
    LoadingView loadingView;
    /**
     * Rebuilt on each loadData call, so it holds only the parameters of the latest request.
     */
    private Map<String, String> params;


    /**
     * On error only the loading view changes, so rows already shown stay. On success the loading
     * state is completed first, then the list is replaced, or cleared when the response is empty.
     */
    final void loadData() {
        params = new HashMap<String, String>();
        params.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.getMyYudingUrl(), params, new ResultCallback<ResultModel<YuDingModel>>() {
            @Override
            public void onError(String code, String msg) {
                loadingView.loadError();
            }

            @Override
            public void onResponse(ResultModel<YuDingModel> model) {
                List<YuDingModel> rows = model.getRows();
                loadingView.loadComplete();
                // A null row list and an empty one are treated the same: the no-content state is
                // shown and any earlier rows are removed.
                if (rows != null && rows.size() > 0) {
                    orders.clear();
                    orders.addAll(rows);
                    adapter.setData(orders);
                } else {
                    loadingView.noContent();
                    orders.clear();
                    adapter.setData(orders);
                }
            }
        });

    }

}
