/*
 * Shows one paged news list for a tab type, fetching rows ten at a time from a server into a
 * RecyclerView. The type given to newInstance picks the request tag and is kept across recreation
 * through the saved state bundle. Pull to refresh, retry and reload all reset to page 1, which
 * replaces the list, while load-more asks for the next page and appends it. An empty later page
 * marks the list as having no more. Tapping a row opens LifeDetailAct with that row's bean.
 */
package com.pelmetor.yueru.life.frg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.utils.ToolsUtils;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.bumptech.glide.Glide;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseFrg;
import com.pelmetor.yueru.bean.MainYueLifeBean;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.life.act.LifeDetailAct;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建描述：约生活列表fragment
 */
public class ChildFrg extends BaseFrg {
    private static final String CONTENT_KEY = "Content";
    /**
     * Only "1", "2" or "3" add a tag to the request; any other value, including the empty default,
     * sends none.
     */
    private String tabType = "";
    @BindView(R.id.xlv)
    XRecyclerView xlv;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    BaseRecyclerAdapter<MainYueLifeBean> adapter;
    /**
     * Page last requested; load-more increments it before requesting.
     */
    int page = 1;
    /**
     * Backing list shared with the adapter: results for page 1 replace its contents, while later
     * pages are appended.
     */
    List<MainYueLifeBean> items = new ArrayList<>();

    public static ChildFrg newInstance(String type) {
        ChildFrg frg = new ChildFrg();
        // The type is set on the field rather than in the fragment arguments, so
        // onSaveInstanceState must persist it for recreation.
        frg.tabType = type;
        return frg;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_child, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Restores the type after recreation, when newInstance was not called and the field is
        // back to its empty default.
        if (savedInstanceState != null && savedInstanceState.containsKey(CONTENT_KEY)) {
            tabType = savedInstanceState.getString(CONTENT_KEY);
        }
        setupViews();
        loadPage(page);
    }
    /*保存关键状态*/
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CONTENT_KEY, tabType);
    }

    private void setupViews() {
        xlv = YrUtils.getLinearRecyclerView(xlv, activity);
        adapter = new BaseRecyclerAdapter<MainYueLifeBean>(activity, items) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_yuelife;
            }

            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, final MainYueLifeBean bean) {
                // Gives the image a minimum height of half the screen width, for example 540 px on
                // a screen 1080 px wide.
                holder.getImageView(R.id.iv_pic).setMinimumHeight(ToolsUtils.getScreenWidth(activity) / 2);
                // The bean's image URL is a path appended to a fixed host; the first image shows
                // while loading and the second on failure.
                Glide.with(activity).load("http://upload.sample-rent.example" + bean.getImageUrl()).fitCenter().placeholder(R.mipmap.yuelife_list_moren).error(R.mipmap.yuelife_list_wutupian).into(
                        holder.getImageView(R.id.iv_pic));
                holder.getTextView(R.id.tv_name).setText(bean.getSubject());
                // Shows only the first ten characters of the date, so a non-empty value must be at
                // least that long or substring throws.
                if (!TextUtils.isEmpty(bean.getCreateDate())) {
                    holder.getTextView(R.id.tv_time).setText(bean.getCreateDate().substring(0, 10));
                } else {
                    holder.getTextView(R.id.tv_time).setText("");
                }
                // An empty summary hides the text view; both branches set visibility because
                // holders are reused across rows.
                if (TextUtils.isEmpty(bean.getSummary())) {
                    holder.getTextView(R.id.tv_content).setVisibility(View.GONE);
                } else {
                    holder.getTextView(R.id.tv_content).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_content).setText(bean.getSummary());
                }
                /*点击跳转详情*/
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("item", bean);
                        openActivity(LifeDetailAct.class, bundle);
                    }
                });
            }
        };
        xlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadPage(page);
            }

            @Override
            public void onLoadMore() {
                // Advances before requesting, so the second load-more asks for page 3.
                page++;
                loadPage(page);
            }
        });
        xlv.setAdapter(adapter);
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void OnRetry() {
                page = 1;
                loadPage(page);
            }
        });
    }
    /*加载数据*/
    private void loadPage(int page) {
        // Page numbers are sent as strings, with a fixed page size of ten rows.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("rows", "10");
        map.put("LoginKey", YrUtils.getSignId(activity));
        map.put("Plat", "3");
        map.put("CityID", GlobalParams.cityId);
        if (TextUtils.equals(tabType, "1")) {//约生活
            map.put("tag", "yueshenghuo");
        } else if (TextUtils.equals(tabType, "2")) {//约资讯
            map.put("tag", "yuezixun");
        } else if (TextUtils.equals(tabType, "3")) {//约故事
            map.put("tag", "yuegushi");
        }
        // The page is passed along so the callback knows which page this response answers, even if
        // the field has changed since.
        requestData("https://api.m.sample-rent.example/api/News/GetNewsByTag", map, page);
    }
    /*网络请求*/
    private void requestData(String url, Map<String, String> params, final int page) {
        YueRuManager.getInstance().post(url, params, new ResultCallback<ResultModel<MainYueLifeBean>>() {
            @Override
            public void onError(String code, String message) {
                // Both the refresh and the load-more indicators are stopped, since either one
                // could have started this request.
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadError();
            }

            @Override
            public void onSuccess(ResultModel<MainYueLifeBean> resultModel) {
                List<MainYueLifeBean> results = resultModel.getRows();
                xlv.refreshComplete();
                xlv.loadMoreComplete();
                loadingView.loadComplete();
                if (results != null && results.size() > 0) {
                    // A first page restarts the list: the no-more flag is cleared and old rows are
                    // dropped before the new ones are added.
                    if (page == 1) {
                        xlv.setNoMore(false);
                        items.clear();
                    }
                    items.addAll(results);
                    adapter.setData(items);
                } else {
                    // An empty first page shows the no-content state and empties the list, while
                    // an empty later page only marks the end.
                    if (page == 1) {
                        loadingView.noContent();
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
    /*重新刷新*/
    public void reload() {
        // Works the same as a pull to refresh: it fetches page 1 and replaces the list on success.
        page = 1;
        loadPage(page);
    }
}
