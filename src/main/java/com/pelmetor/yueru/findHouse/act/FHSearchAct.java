/*
 * Runs the house search screen. On start it fills a grid with hot keywords saved in the
 * "resouList" preferences and a list with past searches kept under "resou" in the "sousuo"
 * preferences as one comma-terminated string. A search can come from the confirm button, a tapped
 * hot keyword or a tapped history row. Each non-empty search stores the keyword as the latest
 * search in "loginCookies", adds it to the history string if it is new, and passes it to
 * submitKeyword. submitKeyword either opens the house list or posts an event, then closes the
 * screen.
 */
package com.pelmetor.yueru.findHouse.act;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.event.StringEvent;
import com.pelmetor.yueru.findHouse.adp.Adapter_FH_ReSou;
import com.pelmetor.yueru.findHouse.adp.Adapter_FH_ReSouLiShi;
import com.pelmetor.yueru.util.YrUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 找房- 搜索页
 */
public class FHSearchAct extends BaseActivity implements Adapter_FH_ReSou.Callback {

    private TextView clearButton;
    private ImageView backButton;
    private TextView sureButton;
    EditText searchEdit;
    SharedPreferences loginPrefs, searchPrefs;
    private GridView hotGridView;
    private ListView historyListView;

    private List<String> hotKeywords = new ArrayList<>();   // 热门关键字
    List<String> historyKeywords = new ArrayList<>();       // 搜索历史
    /**
     * Raw history string, for example "a,b,"; each keyword is followed by a comma, including the
     * last one.
     */
    private String savedHistory;
    /**
     * Pieces of savedHistory after the trailing comma is cut off and the rest is split on commas.
     */
    private String[] historyArray;
    /**
     * Stays null when the screen opens with no saved history, so any code that uses it must check
     * for null first.
     */
    Adapter_FH_ReSouLiShi historyAdapter;
    /**
     * Taken from the "page" extra, or 0 when it is missing; submitKeyword opens the house list
     * only when it is 1 and otherwise posts an event.
     */
    private int fromPage;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_dzsearch);
    }

    @Override
    public void init(Bundle state) {
        fromPage = getIntent().getIntExtra("page", 0);
        loginPrefs = getSharedPreferences("loginCookies", MODE_PRIVATE);
        // Both preference handles must be set before initViews, which reads the history at once
        // and uses them in every click handler.
        searchPrefs = getSharedPreferences("sousuo", MODE_PRIVATE);
        initViews();
    }

    private void initViews() {
        clearButton = (TextView) findViewById(R.id.act_yry_sousuo_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear() wipes every key in the "sousuo" file, not only "resou"; the in-memory
                // list is then emptied so the visible list matches.
                SharedPreferences.Editor editor = searchPrefs.edit();
                editor.clear();
                editor.commit();
                if (historyKeywords != null)
                    historyKeywords.clear();
                if (historyAdapter != null)
                    historyAdapter.notifyDataSetChanged();
            }
        });
        historyListView = (ListView) findViewById(R.id.act_yry_sousuo_lishi);
        backButton = (ImageView) findViewById(R.id.act_yry_sousuo_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchEdit = (EditText) findViewById(R.id.act_yry_sousuo_ed);
        sureButton = (TextView) findViewById(R.id.act_yry_sousuo_sure);
        hotGridView = (GridView) findViewById(R.id.act_yry_sousuo_gv);
        historyListView = (ListView) findViewById(R.id.act_yry_sousuo_lishi);

        // The hot list must be filled before the adapter below is built on it.
        loadHotKeywords(hotKeywords);
        Adapter_FH_ReSou adapter = new Adapter_FH_ReSou(this.getApplicationContext(), hotKeywords, this);
        hotGridView.setAdapter(adapter);

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input still submits, with an empty keyword, and changes neither the
                // history nor the last-search value.
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    submitKeyword("");
                } else {
                    // The duplicate check compares against the stored history string. Appending
                    // keeps the trailing-comma format: "a," + "b" + "," gives "a,b,".
                    if (!("," + searchPrefs.getString("resou", "")).contains("," + searchEdit.getText().toString() + ",")) {
                        SharedPreferences.Editor editor = searchPrefs.edit();
                        editor.putString("resou", searchPrefs.getString("resou", "") + searchEdit.getText().toString() + ",");
                        editor.commit();
                    }
                    // Unlike the history, "resou" in loginCookies holds only one keyword and is
                    // overwritten on every search.
                    SharedPreferences.Editor editor = loginPrefs.edit();
                    editor.putString("resou", searchEdit.getText().toString());
                    editor.commit();
                    submitKeyword(searchEdit.getText().toString());
                }
            }
        });
        savedHistory = searchPrefs.getString("resou", "");
        if (!savedHistory.equals("")) {
            // Cuts off the trailing comma before splitting: "a,b," becomes "a,b" and then
            // ["a","b"].
            historyArray = savedHistory.substring(0, savedHistory.length() - 1).split(",");
            int len = historyArray.length;
            for (int i = 0; i < len; i++) {
                historyKeywords.add(historyArray[i]);
            }
            // The adapter and the row-tap listener are set up only when some history exists.
            historyAdapter = new Adapter_FH_ReSouLiShi(this.getApplicationContext(), historyKeywords);
            historyListView.setAdapter(historyAdapter);
            historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tapped history row is already in the history, so only the last-search
                    // value is updated before submitting.
                    SharedPreferences.Editor editor = loginPrefs.edit();
                    editor.putString("resou", historyKeywords.get(position));
                    editor.commit();
                    submitKeyword(historyKeywords.get(position));
                }
            });
        }
    }

    /**
     * GridView点击事件
     */
    @Override
    public void click(View v) {
        // The view tag holds the item's position in hotKeywords. The duplicate check uses the
        // in-memory history list loaded at start, not the stored string the confirm button checks.
        if (!historyKeywords.contains(hotKeywords.get((Integer) v.getTag()))) {
            SharedPreferences.Editor editor = searchPrefs.edit();
            editor.putString("resou", searchPrefs.getString("resou", "") + hotKeywords.get((Integer) v.getTag()) + ",");
            editor.commit();
        }
        SharedPreferences.Editor editor = loginPrefs.edit();
        editor.putString("resou", hotKeywords.get((Integer) v.getTag()));
        editor.commit();
        submitKeyword(hotKeywords.get((Integer) v.getTag()));
    }

    /**
     * 读取热搜文件
     */
    public void loadHotKeywords(List<String> hotList) {
        SharedPreferences sharedPreferences = getSharedPreferences("resouList", MODE_PRIVATE);
        hotList.clear();
        // Hot keywords are stored as a count under "Status_size" plus entries "Status_0" to
        // "Status_(n-1)". A count of 0 leaves the list empty, and a missing entry adds null.
        int size = sharedPreferences.getInt("Status_size", 0);
        for (int i = 0; i < size; i++) {
            hotList.add(sharedPreferences.getString("Status_" + i, null));
        }
    }

    /**
     * 打开房源列表或发送搜索事件，然后关闭当前页
     */
    private void submitKeyword(String keyword) {
        // With page 1, YrUtils.setContract and setOperate are first given empty strings, then
        // HouseListAct opens with which = 3 and the keyword.
        if (fromPage == 1) {
            YrUtils.setContract(this, "");
            YrUtils.setOperate(this, "");
            Bundle bundle = new Bundle();
            bundle.putInt("which", 3);
            bundle.putString("keyWord", keyword);
            openActivity(HouseListAct.class, bundle);
        } else {
            // Any other page value is sent back in the StringEvent together with the keyword, for
            // subscribers of the default EventBus.
            EventBus.getDefault().post(new StringEvent(keyword, fromPage));
        }
        // The screen closes after either branch, so no search can be submitted twice from one
        // opening.
        finish();
    }
}
