/*
 * Shows the user's saved rooms as a paged list, fetched 10 rows at a time with the stored login
 * key. The page field and collectList are shared by the refresh, load-more and retry paths: page 1
 * replaces the list, later pages append, and an empty later page marks the end. Tapping an item
 * opens one of two room detail screens, chosen by the room number. A long press asks for
 * confirmation before posting a delete and removing the row.
 */
package com.pelmetor.yueru.myInfo.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.content.DialogInterface;

import butterknife.BindView;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.utils.ToolsUtils;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.bumptech.glide.Glide;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.ShouCangModel;
import com.pelmetor.yueru.findHouse.act.HouseDetailAct;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.GlideRoundTransform;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.LoadingView;
import com.pelmetor.yueru.yueruyu.act.Activity_YRY_HouseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectAct extends BaseActivity {

    /**
     * Assigned by CollectAct_ViewBinding from the layout's xlv and loadingView ids.
     */
    @BindView(R.id.xlv)
    XRecyclerView xlv;
    @BindView(R.id.loadingView)
    LoadingView loadingView;

    BaseRecyclerAdapter<ShouCangModel> adapter;
    /**
     * Backing list handed to the adapter; loadCollectList clears it and appends to it.
     */
    List<ShouCangModel> collectList = new ArrayList<>();


    @Override
    public void setLayout() {
        setContentView(R.layout.act_collect);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("收藏房源");
        initViews();
        // The first load uses page 1, the field's initial value.
        loadCollectList(page);

    }

    public void initViews() {
        xlv = YrUtils.getLinearRecyclerView(xlv, this);
        adapter = new BaseRecyclerAdapter<ShouCangModel>(this, collectList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_act_mi_shoucanglv;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, final int position, final ShouCangModel item) {
                // Title joins community name, order number and "房间"; an empty price shows blank
                // text instead of being formatted.
                holder.getTextView(R.id.item_act_mi_shoucangtitle).setText(item.getCommName()
                        + item.getOrderNO() + "房间");
                holder.getTextView(R.id.item_act_mi_shoucangaddress).setText(item.getAdminAddress());
                holder.getTextView(R.id.item_act_mi_shoucangjiage).setText(TextUtils.isEmpty(item.getPrice()) ?
                        "" : ToolsUtils.formatPrice(item.getPrice()));
                // The promotion badge appears only when the flag is exactly 1, and any other value
                // hides it; setting both states also resets recycled rows.
                if (item.getIsPromotion() != 1) {
                    holder.getImageView(R.id.item_act_mi_shoucangcuxiao).setVisibility(View.GONE);
                } else {
                    holder.getImageView(R.id.item_act_mi_shoucangcuxiao).setVisibility(View.VISIBLE);
                }
                // Image URL is the 380x280 size prefix plus the item's picture path, drawn with
                // rounded corners of 10 and a default image if loading fails.
                Glide.with(CollectAct.this).load(UrlUtil.ziyangJiaZaiPic("380x280") + item.getPic()).
                        transform(new GlideRoundTransform(CollectAct.this, 10)).error(R.mipmap.yuelife_list_moren)
                        .into(holder.getImageView(R.id.item_act_mi_shoucangimg));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Room numbers containing "-" open Activity_YRY_HouseInfo, and all others
                        // open HouseDetailAct; both receive the number as "iRoomNo".
                        if (item.getIRoomNO().contains("-")) {
                            Intent yue = new Intent(getApplicationContext(), Activity_YRY_HouseInfo.class);
                            yue.putExtra("iRoomNo", item.getIRoomNO());
                            startActivity(yue);
                        } else {
                            Intent yuru = new Intent(getApplicationContext(), HouseDetailAct.class);
                            yuru.putExtra("iRoomNo", item.getIRoomNO());
                            startActivity(yuru);
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The position captured at bind time is the one removed from the adapter
                        // once deletion succeeds.
                        showDeleteDialog(item.getIRoomNO(), position);
                        // Returning true consumes the long press.
                        return true;
                    }
                });
            }
        };
        xlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh and retry restart at page 1 so the result replaces the list, while load
                // more advances the field before requesting, for example to page 2 after the first
                // page.
                page = 1;
                loadCollectList(page);

            }

            @Override
            public void onLoadMore() {
                page++;
                loadCollectList(page);
            }
        });
        xlv.setAdapter(adapter);
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                page = 1;
                loadCollectList(page);
            }
        });
    }

    /**
     * Next page to request; inside loadCollectList the parameter of the same name shadows it.
     */
    int page = 1;

    /**
     * 请求收藏列表
     */
    final void loadCollectList(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
        YueRuManager.getInstance().post(UrlUtil.getMyCollectListUrl(), params, new ResultCallback<ResultModel<ShouCangModel>>() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                // Both completion calls are made because either a refresh or a load-more may be in
                // progress; the loading view then shows its error state, whose retry reloads page
                // 1.
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadError();

            }

            @Override
            public void onSuccess(ResultModel<ShouCangModel> result) {
                List<ShouCangModel> list = result.getRows();
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadComplete();
                // Example: a refresh returning 10 rows clears the no-more flag and leaves 10
                // items. Page 2 with 4 rows makes 14, and an empty page 3 sets no-more. An empty
                // page 1 shows the no-content state with an emptied list.
                if (list != null && list.size() > 0) {
                    if (page == 1) {
                        xlv.setNoMore(false);
                        collectList.clear();
                    }

                    collectList.addAll(list);
                    adapter.setData(collectList);

                } else {
                    if (page == 1) {
                        loadingView.noContent();
                        xlv.setNoMore(false);
                        collectList.clear();
                        adapter.setData(collectList);
                    } else {
                        xlv.setNoMore(true);
                    }
                }

            }
        });
    }


    /**
     * 删除收藏
     */
    final void deleteCollect(String roomNo, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("iroomNo", roomNo);
        params.put("LoginKey", YrUtils.getSignId(this));
        // Posts the room number with the login key; on success it shows a toast and removes only
        // the adapter row at the captured position, without reloading the list.
        YueRuManager.getInstance().post(UrlUtil.checkRoomUrl(), params, new ResultCallback<ResultModel>() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                MyToastUtils.showShortToast(getApplicationContext(), errMsg);
            }

            @Override
            public void onSuccess(ResultModel result) {
                MyToastUtils.showShortToast(getApplicationContext(), "删除成功");
                adapter.removeItem(position);
            }
        });
    }


    void showDeleteDialog(final String roomNo, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否删除");
        builder.setMessage("一旦删除不能恢复");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The delete request is sent and the dialog closed at once, before the reply
                // arrives.
                deleteCollect(roomNo, position);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
