/*
 * Lists sites of one city (CommType 2) with name, address and image in a RecyclerView, and opens
 * Activity_YRY_HouseList for the tapped site. init builds the adapter over the shared items list
 * and calls loadData with page 1, and the callback fills items and refreshes the adapter. The
 * request carries no page parameter, so each call asks for the same list. pageNum only decides
 * whether rows replace or append.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.bumptech.glide.Glide;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.YRYZhanDianModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YryListAct extends BaseActivity {


    /**
     * Package-visible so YryListAct_ViewBinding can assign it.
     */
    @BindView(R.id.xlv)
    XRecyclerView xlv;
    BaseRecyclerAdapter<YRYZhanDianModel> adapter = null;
    int page = 1;
    /**
     * The same instance is given to the adapter and refilled by loadData.
     */
    List<YRYZhanDianModel> items = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.act_yrylist);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("安居寓");
        initViews();
        loadData(page);
    }

    private void initViews() {
        xlv = YrUtils.getLinearRecyclerView(xlv, this);
        // Both gestures are turned off here, while the page handling in the listener below stays
        // in place.
        xlv.setLoadingMoreEnabled(false);
        xlv.setPullRefreshEnabled(false);
        adapter = new BaseRecyclerAdapter<YRYZhanDianModel>(this, items) {
            @Override
            public int getLayoutId(int viewType) {

                return R.layout.item_yrylistact;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, final YRYZhanDianModel model) {
                holder.getTextView(R.id.tv_name).setText(model.getCommName());
                holder.getTextView(R.id.tv_address).setText(model.getAddress());
                // The image URL is the site number plus ".png"; the same placeholder covers
                // loading and failure.
                Glide.with(YryListAct.this).load("https://api.rental.example/Style/YRY/" + model.getCommNO() + ".png").fitCenter()
                        .placeholder(R.mipmap.yueruyu_list_perch).error(R.mipmap.yueruyu_list_perch)
                        .into(holder.getImageView(R.id.iv_pic));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // commNo and name are the extras the house list receives.
                        bundle.putString("commNo",model.getCommNO());
                        bundle.putString("name",model.getCommName());
                        openActivity(Activity_YRY_HouseList.class,bundle);
                    }
                });
            }
        };
        xlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(page);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadData(page);
            }
        });
        xlv.setAdapter(adapter);
    }

    final void loadData(final int pageNum) {
        Map<String, String> map = new HashMap<>();
        // Only the site type and the city are sent, with no page or row count.
        map.put("CommType", 2 + "");
        map.put("CityID", GlobalParams.cityId);
        YueRuManager.getInstance().post(UrlUtil.getYRYListUrl(), map, new ResultCallback<ResultModel<YRYZhanDianModel>>() {
            @Override
            public void onError(String code, String msg) {
                // Errors show the server message as a toast, since this screen has no loading
                // view.
                MyToastUtils.showShortToast(YryListAct.this,msg);
                xlv.refreshComplete();
                xlv.loadMoreComplete();
            }

            @Override
            public void onResponse(ResultModel<YRYZhanDianModel> model) {
                List<YRYZhanDianModel> rows = model.getRows();
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                // With rows, page 1 replaces items and later pages append; without rows, page 1
                // empties the list and later pages set noMore.
                if (rows != null && rows.size() > 0) {
                    if (pageNum == 1) {
                        xlv.setNoMore(false);
                        items.clear();
                    }
                    items.addAll(rows);
                    adapter.setData(items);
                } else {
                    if (pageNum == 1) {
                        xlv.setNoMore(false);
                        items.clear();
                        adapter.setData(items);
                    } else {
                        xlv.setNoMore(true);
                    }
                }
            }
        });
    }
}
