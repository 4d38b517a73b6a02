/*
 * Lets the user pick a short-rent search term, typed, chosen from a grid of hot terms or picked
 * from a history list, and then opens Activity_FH_DuanZuList. The term is not put in the intent:
 * before each launch it is written to the "dzresou" key of the "loginCookies" preferences, and
 * "zoneId" is sent empty. History is kept apart, as one comma-terminated string under "dzresou" in
 * the "sousuo" preferences. The sure button and grid clicks append to it, and onStart parses it
 * back into mlist.
 */
package com.pelmetor.yueru.findHouse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.findHouse.adp.Adapter_FH_ReSou;
import com.pelmetor.yueru.findHouse.adp.Adapter_FH_ReSouLiShi;

import java.util.ArrayList;
import java.util.List;

public class Activity_DZ_SouSuo extends Activity implements Adapter_FH_ReSou.Callback {

    private TextView act_yry_sousuo_sure, act_yry_sousuo_clear;
    private EditText act_yry_sousuo_ed;
    private GridView act_yry_sousuo_gv;
    private ListView act_yry_sousuo_lishi;
    private ImageView act_yry_sousuo_back;
    private Adapter_FH_ReSou adapter;
    private Adapter_FH_ReSouLiShi adapter2;
    /**
     * Hot terms shown in the grid, filled by loadArray and indexed in click by the Integer tag of
     * the tapped view.
     */
    private List<String> resoulist = new ArrayList<String>();
    /**
     * History entries parsed in onStart and handed to adapter2; the clear button empties it and
     * then calls notifyDataSetChanged.
     */
    private List<String> mlist = new ArrayList<String>();
    /**
     * sp is the "loginCookies" file that carries the chosen term to the list screen;
     * sharedPreferences is the "sousuo" file holding the history.
     */
    private SharedPreferences sp, sharedPreferences;
    private String lishis;
    private String[] lishi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fh_resou);
        AppThreadLogin app = (AppThreadLogin) getApplication();
        app.addActivity(this);
        sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        sharedPreferences = getSharedPreferences("sousuo", Context.MODE_PRIVATE);
        initView();
    }

    @Override
    protected void onStart() {
        // History is reloaded on every start, so terms added before going to the list screen show
        // when the user returns. Example: stored "a,b," loses its last comma to become "a,b" and
        // splits into a and b. When nothing is stored, the list keeps whatever adapter and
        // listener it already had.
        lishis = sharedPreferences.getString("dzresou", "");
        if (!lishis.equals("")) {
            lishi = lishis.substring(0, lishis.length() - 1).split(",");
            int count = lishi.length;
            // 重新加载历史记录，避免重复显示
            mlist.clear();
            for (int i = 0; i < count; i++) {
                mlist.add(lishi[i]);
            }
            adapter2 = new Adapter_FH_ReSouLiShi(getApplicationContext(),
                    mlist);
            act_yry_sousuo_lishi.setAdapter(adapter2);
            act_yry_sousuo_lishi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping a history row only hands that term on; the history string is left as
                    // it is.
                    SharedPreferences.Editor mEdit = sp.edit();
                    mEdit.putString("dzresou", mlist.get(position));
                    mEdit.commit();
                    Intent i = new Intent(getApplicationContext(), Activity_FH_DuanZuList.class);
                    i.putExtra("zoneId", "");
                    startActivity(i);
                }
            });
        }
        super.onStart();
    }

    private void initView() {
        act_yry_sousuo_clear = (TextView) findViewById(R.id.act_yry_sousuo_clear);
        act_yry_sousuo_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear() empties the whole "sousuo" file, not only the "dzresou" key.
                SharedPreferences.Editor mEdit1 = sharedPreferences.edit();
                mEdit1.clear();
                mEdit1.commit();
                if (mlist != null) {
                    mlist.clear();
                }
                // adapter2 is still null if no onStart has yet found history to show.
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }

            }
        });
        act_yry_sousuo_lishi = (ListView) findViewById(R.id.act_yry_sousuo_lishi);
        act_yry_sousuo_back = (ImageView) findViewById(R.id.act_yry_sousuo_back);
        act_yry_sousuo_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        act_yry_sousuo_ed = (EditText) findViewById(R.id.act_yry_sousuo_ed);
        act_yry_sousuo_sure = (TextView) findViewById(R.id.act_yry_sousuo_sure);
        act_yry_sousuo_gv = (GridView) findViewById(R.id.act_yry_sousuo_gv);
        loadArray(resoulist);
        adapter = new Adapter_FH_ReSou(getApplicationContext(), resoulist, this);
        act_yry_sousuo_gv.setAdapter(adapter);
        act_yry_sousuo_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到列表界面
                if (act_yry_sousuo_ed.getText().toString() == null || act_yry_sousuo_ed.getText().toString().equals("")) {
                    // An empty box still opens the list, storing an empty term and adding nothing
                    // to history.
                    SharedPreferences.Editor mEdit = sp.edit();
                    mEdit.putString("dzresou", "");
                    mEdit.commit();
                    Intent intent = new Intent(
                            getApplicationContext(),
                            Activity_FH_DuanZuList.class);
                    intent.putExtra("zoneId", "");
                    startActivity(intent);
                } else {
                    // 作用：判断是否包含一个数据
                    if (!("," + sharedPreferences.getString("dzresou", "")).contains("," + act_yry_sousuo_ed.getText().toString() + ",")) {
                        // 添加一个历史记录
                        SharedPreferences.Editor mEdit1 = sharedPreferences.edit();
                        // Duplicates are checked against the stored history string. The
                        // trailing "," must be kept because onStart strips exactly one character.
                        mEdit1.putString("dzresou", sharedPreferences.getString("dzresou", "") + act_yry_sousuo_ed.getText().toString() + ",");
                        mEdit1.commit();
                    }
                    // The term was appended above only if "," plus the history does not contain
                    // "," plus the term plus ",". With history "a,bc," the term b is added but bc
                    // is not: the leading comma lets the first entry match, and the surrounding
                    // commas stop partial matches.
                    SharedPreferences.Editor mEdit = sp.edit();
                    mEdit.putString("dzresou", act_yry_sousuo_ed.getText().toString());
                    mEdit.commit();
                    // 跳转列表显示
                    Intent intent = new Intent(
                            getApplicationContext(),
                            Activity_FH_DuanZuList.class);
                    intent.putExtra("zoneId", "");
                    startActivity(intent);
                }
            }
        });
        act_yry_sousuo_lishi = (ListView) findViewById(R.id.act_yry_sousuo_lishi);
    }

    @Override
    public void click(View v) {
        // The grid's callback. Unlike the sure button, it checks for duplicates against mlist,
        // which is the history as parsed at the last onStart.
        if (!mlist.contains(resoulist.get((Integer) v.getTag()))) {
            // 添加一个历史记录
            SharedPreferences.Editor mEdit1 = sharedPreferences.edit();
            mEdit1.putString("dzresou", sharedPreferences.getString("dzresou", "") + resoulist.get((Integer) v.getTag()) + ",");
            mEdit1.commit();
        }
        SharedPreferences.Editor mEdit = sp.edit();
        mEdit.putString("dzresou", resoulist.get((Integer) v.getTag()));
        mEdit.commit();
        Intent intent = new Intent(getApplicationContext(),
                Activity_FH_DuanZuList.class);
        intent.putExtra("zoneId", "");
        startActivity(intent);
    }

    /**
     * 获取SharedPreferences中保存的数据
     *
     * @param zuobiao
     */
    public void loadArray(List<String> zuobiao) {
        SharedPreferences mSharedPreference1 = getSharedPreferences("resouList",
                Context.MODE_PRIVATE);
        // Clearing first makes each call replace the list rather than extend it. "Status_size"
        // gives the count, 0 when absent, and entries sit under "Status_0", "Status_1" and so on.
        // A missing entry is added as null.
        zuobiao.clear();
        int size = mSharedPreference1.getInt("Status_size", 0);
        for (int i = 0; i < size; i++) {
            zuobiao.add(mSharedPreference1.getString("Status_" + i, null));
        }
    }

}
