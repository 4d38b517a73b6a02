/*
 * Lets the user pick a community for the city passed in the intent, or type a name freely, and
 * reports the choice through EventBus before closing. On start it downloads the full community
 * list and replaces the local CommManager store with it. Typing then searches that local store by
 * keyword and city, not the network. The communities list and the adapter are shared between the
 * text watcher and the row binder, so the adapter must exist before the watcher is attached. A
 * tapped row and the confirm button each post a CommEvent and then finish the activity.
 */
package com.pelmetor.yueru.service.act;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenbevio.tools.base.BaseRecyclerAdapter;
import com.fenbevio.tools.base.BaseRecyclerViewHolder;
import com.fenbevio.tools.utils.ACache;
import com.fenbevio.tools.view.xrecyclerview.XRecyclerView;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.CommunityBean;
import com.pelmetor.yueru.db.CommManager;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.event.CommEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.OneKeyClearEditText;
import com.pelmetor.yueru.util.YrUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectCommunityAct extends BaseActivity {

    @BindView(R.id.oet_keyWord)
    OneKeyClearEditText oetKeyWord;
    @BindView(R.id.btn_sure)
    Button btnSure;
    //数据
    List<CommunityBean> communities = new ArrayList<>();

    //适配器
    BaseRecyclerAdapter<CommunityBean> adapter;

    @BindView(R.id.xlv)
    XRecyclerView xlv;

    //传进来的参数
    String cityId;

    //数据库
    CommManager commManager = new CommManager();

    @Override
    public void setLayout() {
        setContentView(R.layout.act_selectcommunity);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("选择小区");

        // Null when the intent carries no cityId extra; the value is passed unchanged to every
        // keyword search.
        cityId = getIntent().getStringExtra("cityId");
        ACache.get(this);
        // Runs before the watcher is added, because the watcher calls adapter.setData and would
        // hit a null adapter otherwise.
        setupRecyclerView();

        //加载数据
        loadCommunities();
        setupKeyWordWatcher();
    }

    //设置输入框Watcher
    private void setupKeyWordWatcher() {
        oetKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than s. A non-empty keyword replaces the shown list
                // with the local search result, and an emptied field shows an empty list rather
                // than all communities.
                String keyWord = oetKeyWord.getText().toString();
                if (!TextUtils.isEmpty(keyWord)) {
                    communities.clear();
                    // Searches only what the local store holds at this moment, so before the
                    // download succeeds the results come from whatever an earlier load stored.
                    communities = commManager.searchCommunities(keyWord, cityId);
                    adapter.setData(communities);
                } else {
                    communities.clear();
                    adapter.setData(communities);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        String keyWord = oetKeyWord.getText().toString();
        if (TextUtils.isEmpty(keyWord)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请输入小区或楼盘名称");
        } else {
            // A typed name is sent as a community whose address and ID are empty strings rather
            // than unset.
            CommunityBean communityBean = new CommunityBean();
            communityBean.setCommName(keyWord);
            communityBean.setAddress("");
            communityBean.setCommID("");
            EventBus.getDefault().post(new CommEvent(communityBean));
            finish();
        }
    }

    //设置RecyclerView
    private void setupRecyclerView() {
        xlv = YrUtils.getLinearRecyclerView(xlv, this);
        // Refresh and paging are off because the rows come from local searches, not from pages
        // fetched by this list.
        xlv.setPullRefreshEnabled(false);
        xlv.setLoadingMoreEnabled(false);
        adapter = new BaseRecyclerAdapter<CommunityBean>(this, communities) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_selectcom;
            }

            @Override
            public void convert(BaseRecyclerViewHolder vh, int position, final CommunityBean communityBean) {
                vh.getTextView(R.id.tv_name).setText(communityBean.getCommName());
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The receiver gets the bean bound to this row, as returned by the local
                        // search.
                        EventBus.getDefault().post(new CommEvent(communityBean));
                        finish();
                    }
                });
            }
        };
        xlv.setAdapter(adapter);
    }

    //加载数据，存入数据库
    private void loadCommunities() {
        Map<String, String> map = new HashMap<>();
        String key = YrUtils.getSignId(this);
        map.put("LoginKey", key);

        YueRuManager.getInstance().post("https://api.m.rental.example/api/YeWuGenJinFY/GetAllCommunity", map,
                new ResultCallback<ResultModel<CommunityBean>>() {
                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onSuccess(ResultModel<CommunityBean> response) {
                        // The store is cleared before inserting, so it holds exactly the latest
                        // download. On failure nothing is touched and the earlier contents remain.
                        List<CommunityBean> rows = response.getRows();
                        commManager.clearAll();
                        commManager.insertAll(rows);
                    }
                });
    }

}
