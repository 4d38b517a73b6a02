/*
 * Shows a search screen with a grid of hot tags from the "hot" SelectModel extra and a list of
 * past searches kept in the "yrysousuo" preferences under "resou" as one comma-terminated string.
 * Whatever the user picks (typed text, a history row or a hot tag) is posted as a StringEvent on
 * the default EventBus, and then the activity finishes, so the result reaches the caller only
 * through that event. Typed text and hot tags are appended to the stored string when they are not
 * already present. onStart re-reads that string each time the screen becomes visible.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.SelectModel;
import com.pelmetor.yueru.event.StringEvent;
import com.pelmetor.yueru.findHouse.adp.Adapter_FH_ReSouLiShi;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.yueruyu.adp.Adapter_YRYShaiXuanGv;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索页面：热门标签与搜索历史
 */

public class Activity_YRY_SouSuo extends BaseActivity implements Adapter_YRYShaiXuanGv.Callback {
    private GridView shaiXuanGridView;
    private ListView historyListView;
    private SelectModel hotModel;
    private ImageView backButton;
    private TextView sureButton;
    private TextView clearButton;
    EditText searchEdit;
    SharedPreferences prefs;
    /**
     * Raw stored history, e.g. "a,b," for two entries.
     */
    private String searchHistory;
    private String[] historyArray;
    /**
     * The same list instance is handed to the history adapter, so clearing it and calling
     * notifyDataSetChanged empties the shown rows.
     */
    List<String> historyItems = new ArrayList<>();
    Adapter_FH_ReSouLiShi historyAdapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_yry_sousuo);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initViews reads this model's children for the hot-tag grid, so it must already be set
        // when initViews runs.
        hotModel = getIntent().getParcelableExtra("hot");
        prefs = getSharedPreferences("yrysousuo", Context.MODE_PRIVATE);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read on every onStart, so entries saved elsewhere before returning here are shown.
        searchHistory = prefs.getString("resou", "");
        if (!searchHistory.equals("")) {
            // 历史记录以 "," 结尾逐条拼接，去掉末尾的 "," 再拆分
            historyArray = searchHistory.substring(0, searchHistory.length() - 1).split(",");
            // With "a,b," stored, historyArray is ["a", "b"]; the list is cleared first so that
            // repeated onStart calls don't duplicate rows.
            historyItems.clear();
            for (String text : historyArray) {
                historyItems.add(text);
            }
            historyAdapter = new Adapter_FH_ReSouLiShi(getApplicationContext(), historyItems);
            historyListView.setAdapter(historyAdapter);
        } else {
            // Nothing is stored, so no history adapter is created in this branch.
            clearButton.setEnabled(false);
        }
    }

    private void initViews() {
        clearButton = (TextView) findViewById(R.id.act_yry_sousuo_clear);
        historyListView = (ListView) findViewById(R.id.act_yry_sousuo_lishi);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();
                // Clears every key in the "yrysousuo" file, not only "resou"; commit writes
                // synchronously before the shown list is emptied.
                editor.clear();
                editor.commit();
                historyItems.clear();
                historyAdapter.notifyDataSetChanged();
            }
        });
        backButton = (ImageView) findViewById(R.id.act_yry_sousuo_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        searchEdit = (EditText) findViewById(R.id.act_yry_sousuo_ed);
        sureButton = (TextView) findViewById(R.id.act_yry_sousuo_sure);
        shaiXuanGridView = (GridView) findViewById(R.id.act_yry_sousuo_gv);
        // The hot-tag adapter reports taps back through this activity's click callback.
        Adapter_YRYShaiXuanGv hotAdapter = new Adapter_YRYShaiXuanGv(hotModel.getChildren(),
                getApplicationContext(), this);
        shaiXuanGridView.setAdapter(hotAdapter);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    // Empty input still posts an event, with an empty keyword, and nothing is
                    // stored.
                    EventBus.getDefault().post(new StringEvent(""));
                    finish();
                } else {
                    // Duplicates are checked against the stored history string; each entry gets a
                    // trailing "," to match the parsing in onStart.
                    if (!("," + prefs.getString("resou", "")).contains("," + searchEdit.getText().toString() + ",")) {
                        // For stored "a,b," the check searches ",a,b," for ",b,", so "b" is
                        // skipped, while "ab" is appended, giving "a,b,ab,".
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("resou", prefs.getString("resou", "") + searchEdit.getText().toString() + ",");
                        editor.commit();
                        new LogUtil("安居寓搜索2====", searchEdit.getText().toString(), Log.DEBUG);
                    }
                    EventBus.getDefault().post(new StringEvent(searchEdit.getText().toString()));
                    finish();
                }
            }
        });
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come from the adapter built in onStart, so each one is an entry of the
                // stored history.
                String string = (String) historyAdapter.getItem(position);
                EventBus.getDefault().post(new StringEvent(string));
                finish();
            }
        });
    }

    @Override
    public void click(View v) {
        // The tag on the tapped view is read as the index into the hot model's children.
        Integer position = (Integer) v.getTag();
        // Duplicates are checked against historyItems as loaded in onStart, not against the stored
        // string.
        if (!historyItems.contains(hotModel.getChildren().get(position).getText())) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("resou", prefs.getString("resou", "")
                    + hotModel.getChildren().get(position).getText() + ",");
            editor.commit();
        }
        EventBus.getDefault().post(new StringEvent(hotModel.getChildren().get(position).getText()));
        finish();
    }
}
