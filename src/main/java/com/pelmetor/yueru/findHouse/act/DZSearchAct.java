/*
 * Lets the user pick a search keyword for the short-rent list, from typed text, a hot word or a
 * past search, and sends it back as a DzKeyWordEvent on EventBus before closing. Two preference
 * files share the key "dzresou": in "sousuo" it holds the history as comma-terminated entries, and
 * in "loginCookies" it holds the last chosen keyword. Hot words come from the "resouList" file and
 * are shown in a grid whose adapter calls click with the pressed view. onStart reloads the history
 * each time the screen becomes visible.
 */
package com.pelmetor.yueru.findHouse.act;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.event.DzKeyWordEvent;
import com.pelmetor.yueru.findHouse.adp.Adapter_FH_ReSou;
import com.pelmetor.yueru.findHouse.adp.Adapter_FH_ReSouLiShi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DZSearchAct extends BaseActivity implements Adapter_FH_ReSou.Callback
        {
    private ImageView backView;
    private TextView sureView; // 确认
    private TextView clearView; // 清空
    private ListView historyListView;
    Adapter_FH_ReSouLiShi historyAdapter;
    private GridView hotWordsGridView;
    private List<String> hotWords = new ArrayList<>();
    EditText searchEdit;
    SharedPreferences loginPrefs;
    SharedPreferences searchPrefs;
    private String historyRaw;
    private String[] historyItems;
    /**
     * Mirrors the entries stored in searchPrefs; the code checks it to avoid appending a word that
     * is already in the history.
     */
    List<String> historyList = new ArrayList<>();
    @Override
    public void setLayout() {
        setContentView(R.layout.act_dzsearch);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        loginPrefs = getSharedPreferences("loginCookies", MODE_PRIVATE);
        searchPrefs = getSharedPreferences("sousuo", MODE_PRIVATE);
        bindViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        historyRaw = searchPrefs.getString("dzresou", "");
        if (!historyRaw.equals("")) {
            // The stored string ends with a comma, so that comma is cut off before splitting:
            // "a,b," becomes "a,b" and then ["a", "b"].
            historyItems = historyRaw.substring(0, historyRaw.length() - 1).split(",");
            // onStart runs again when returning, so rebuild the list instead of appending
            historyList.clear();
            for (String name : historyItems) {
                historyList.add(name);
            }
            historyAdapter = new Adapter_FH_ReSouLiShi(getApplicationContext(), historyList);
            historyListView.setAdapter(historyAdapter);
            // Picking a past search only updates the current keyword in loginPrefs; the history
            // itself is left as it is.
            historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EventBus.getDefault().post(new DzKeyWordEvent(historyList.get(position)));
                    // finish only schedules closing, so the preference write after it still runs.
                    finish();
                    SharedPreferences.Editor editor = loginPrefs.edit();
                    editor.putString("dzresou", historyList.get(position));
                    editor.commit();
                }
            });
        }
    }

    private void bindViews() {
        clearView = (TextView) findViewById(R.id.act_yry_sousuo_clear);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = searchPrefs.edit();
                // clear removes every key in the "sousuo" file, not only "dzresou". The in-memory
                // list is emptied as well, so the adapter then shows nothing.
                editor.clear();
                editor.commit();
                if (historyList != null) {
                    historyList.clear();
                }
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }
            }
        });
        historyListView = (ListView) findViewById(R.id.act_yry_sousuo_lishi);
        backView = (ImageView) findViewById(R.id.act_yry_sousuo_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchEdit = (EditText) findViewById(R.id.act_yry_sousuo_ed);
        sureView = (TextView) findViewById(R.id.act_yry_sousuo_sure);
        hotWordsGridView = (GridView) findViewById(R.id.act_yry_sousuo_gv);
        loadHotWords(hotWords);
        Adapter_FH_ReSou adapter = new Adapter_FH_ReSou(getApplicationContext(), hotWords, this);
        hotWordsGridView.setAdapter(adapter);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input still posts an event with an empty keyword and stores an empty
                // current keyword.
                if (searchEdit.getText().toString() == null || searchEdit.getText().toString().equals("")) {
                    EventBus.getDefault().post(new DzKeyWordEvent(""));
                    finish();
                    SharedPreferences.Editor editor = loginPrefs.edit();
                    editor.putString("dzresou", "");
                    editor.commit();
                } else if (!historyList.contains(searchEdit.getText().toString())) {
                    SharedPreferences.Editor editor = searchPrefs.edit();
                    editor.putString("dzresou", searchPrefs.getString("dzresou", "") + searchEdit.getText().toString() + ",");
                    editor.commit();
                    loginPrefs.edit().putString("dzresou", searchEdit.getText().toString()).commit();
                    EventBus.getDefault().post(new DzKeyWordEvent(searchEdit.getText().toString()));
                    finish();
                } else {
                    SharedPreferences.Editor editor = loginPrefs.edit();
                    editor.putString("dzresou", searchEdit.getText().toString());
                    editor.commit();
                    EventBus.getDefault().post(new DzKeyWordEvent(searchEdit.getText().toString()));
                    finish();
                }
            }
        });
        historyListView = (ListView) findViewById(R.id.act_yry_sousuo_lishi);
    }

    @Override
    public void click(View v) {
        // The view tag is read as the index into hotWords. The history and the current keyword are
        // updated the same way as for typed input.
        if (!historyList.contains(hotWords.get((Integer) v.getTag()))) {
            SharedPreferences.Editor editor = searchPrefs.edit();
            editor.putString("dzresou", searchPrefs.getString("dzresou", "") + hotWords.get((Integer) v.getTag()) + ",");
            editor.commit();
            loginPrefs.edit().putString("dzresou", hotWords.get((Integer) v.getTag())).commit();
        } else {
            SharedPreferences.Editor editor = loginPrefs.edit();
            editor.putString("dzresou", hotWords.get((Integer) v.getTag()));
            editor.commit();
        }
        EventBus.getDefault().post(new DzKeyWordEvent(hotWords.get((Integer) v.getTag())));
        finish();
    }

    /**
     * Replaces the contents of the given list with Status_0 to Status_(n-1) from "resouList",
     * where n is Status_size. With no size stored the list stays empty, and a missing entry is
     * added as null.
     */
    public void loadHotWords(List<String> list) {
        SharedPreferences preferences = getSharedPreferences("resouList", MODE_PRIVATE);
        list.clear();
        int size = preferences.getInt("Status_size", 0);

        for (int i = 0; i < size; i++) {
            list.add(preferences.getString("Status_" + i, null));
        }
    }
}
