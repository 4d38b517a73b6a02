/*
 * Shows a search page with a grid of hot-search terms passed in by the caller, a text box, and a
 * list of past searches kept in the "yrysousuo" preferences under the "resou" key as one
 * comma-terminated string. onCreate reads the intent extras and preferences, then initView finds
 * the views and wires the listeners. onStart runs after onCreate and again on each return to this
 * page, and rebuilds the history list from storage. Typing a term or tapping a hot-search cell
 * records the term in history, stores it in the "loginCookies" preferences and opens
 * Activity_YRY_HouseList with commNo, name and the term.
 */
package com.pelmetor.yueru.yueruyu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.ShaiXuanContentModel;
import com.pelmetor.yueru.findHouse.Adapter_FH_ReSouLiShi;
import com.pelmetor.yueru.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 悦如寓，搜索页面
 */

public class Activity_YRY_SouSuo extends Activity implements Adapter_YRYShaiXuanGv.Callback{



    private ImageView act_yry_sousuo_back;

    /*
    *搜索框
     */
    private EditText act_yry_sousuo_ed;
    /**
     * 搜索后对应跳转后的页面
     */
    private TextView act_yry_sousuo_sure;
    /**
     * 搜索推荐
     */
    private GridView act_yry_sousuo_gv;
    /**
     * Hot-search entries read from the serializable "hot" extra; the grid adapter and click() both
     * index into this list, so it must be set before initView runs.
     */
    private List<ShaiXuanContentModel> resou;
    /**
     * 搜索历史
     */
    private ListView act_yry_sousuo_lishi;

    SharedPreferences sharedPreferences;
    SharedPreferences sp;
    /**
     * Raw history string such as "东城,西城,", with each entry followed by one comma.
     */
    private String lishis;
    private String[] lishi;
    /**
     * In-memory copy of the shown history, which the search paths also check to avoid appending a
     * duplicate; it is only refreshed in onStart.
     */
    private List<String> mlist=new ArrayList<>();

    private Adapter_FH_ReSouLiShi adapter;
    private TextView act_yry_sousuo_clear;

    private String commNo;
    private String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppThreadLogin threadLogin= (AppThreadLogin) this.getApplication();
        super.onCreate(savedInstanceState);
        //去标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yry_sousuo);
        threadLogin.addActivity(this);
        // Read before initView because the grid adapter built there is given this list.
        resou = (List<ShaiXuanContentModel>) getIntent().getSerializableExtra("hot");
        sp=getSharedPreferences("loginCookies",MODE_PRIVATE);
        sharedPreferences=getSharedPreferences("yrysousuo",MODE_PRIVATE);
        commNo = getIntent().getStringExtra("commNo");
        name = getIntent().getStringExtra("name");
        // initView finds the history list and clear button that onStart uses, so it has to run
        // here, before onStart.
        initView();
    }

    @Override
    protected void onStart() {
        lishis = sharedPreferences.getString("resou", "");

        if(!lishis.equals("")){
            // Drops the trailing comma before splitting, e.g. "东城,西城," becomes "东城,西城" and then
            // ["东城","西城"].
            lishi = lishis.substring(0,lishis.length()-1).split(",");
            int a=lishi.length;
            // onStart runs again when returning to this page; rebuild the list instead of appending
            mlist.clear();
            for(int i=0;i<a;i++){
                mlist.add(lishi[i]);
            }
            adapter=new Adapter_FH_ReSouLiShi(getApplicationContext(),mlist);
            act_yry_sousuo_lishi.setAdapter(adapter);
            // The clear button is enabled only when stored history exists.
            act_yry_sousuo_clear.setEnabled(true);
        }else{
            act_yry_sousuo_clear.setEnabled(false);

        }
        super.onStart();
    }

    private void initView() {
        act_yry_sousuo_clear = (TextView)findViewById(R.id.act_yry_sousuo_clear);
        act_yry_sousuo_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every key in the "yrysousuo" preferences, which in this class holds only
                // the history string, then empties the shown list to match.
                SharedPreferences.Editor mEdit1 = sharedPreferences.edit();
                mEdit1.clear(); //清空
                mEdit1.commit();  //提交修改
                mlist.clear();
                adapter.notifyDataSetChanged();
            }
        });
        act_yry_sousuo_back = (ImageView)findViewById(R.id.act_yry_sousuo_back);
        act_yry_sousuo_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        act_yry_sousuo_ed = (EditText)findViewById(R.id.act_yry_sousuo_ed);
        act_yry_sousuo_sure = (TextView)findViewById(R.id.act_yry_sousuo_sure);
        act_yry_sousuo_gv = (GridView)findViewById(R.id.act_yry_sousuo_gv);

        Adapter_YRYShaiXuanGv shaiXuanGv = new Adapter_YRYShaiXuanGv(resou,getApplicationContext(),this);
        new LogUtil("悦如寓的热搜数量=====",shaiXuanGv.getCount() +"", Log.DEBUG);
        act_yry_sousuo_gv.setAdapter(shaiXuanGv);
        new LogUtil("悦如寓的热搜数量1=====",shaiXuanGv.getCount() +"", Log.DEBUG);
        act_yry_sousuo_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LogUtil("悦如寓搜索====",act_yry_sousuo_ed.getText().toString(), Log.DEBUG);
                // An empty query opens the house list with an empty term and neither records
                // history nor updates "loginCookies".
                if(act_yry_sousuo_ed.getText().toString()==null||act_yry_sousuo_ed.getText().toString().equals("")){
                    Intent in =new Intent(getApplicationContext(),Activity_YRY_HouseList.class);
                    in.putExtra("commNo",commNo);
                    in.putExtra("name",name);
                    in.putExtra("yrysousuo",act_yry_sousuo_ed.getText().toString());
                    new LogUtil("悦如寓搜索1====",act_yry_sousuo_ed.getText().toString(), Log.DEBUG);
                    startActivity(in);
                }else {
                    // The term is appended with its trailing comma only if it is not already in
                    // the history loaded at the last onStart.
                    if(!mlist.contains(act_yry_sousuo_ed.getText().toString())){
                        SharedPreferences.Editor mEdit1 = sharedPreferences.edit();
                        mEdit1.putString("resou",sharedPreferences.getString("resou","")+act_yry_sousuo_ed.getText().toString()+",");
                        mEdit1.commit();  //提交修改
                        new LogUtil("悦如寓搜索2====",act_yry_sousuo_ed.getText().toString(), Log.DEBUG);
                    }
                    // The term is also saved under "yrysousuo" in "loginCookies" as well as being
                    // passed as an extra.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("yrysousuo",act_yry_sousuo_ed.getText().toString());
                    editor.commit();
                    Intent in =new Intent(getApplicationContext(),Activity_YRY_HouseList.class);
                    in.putExtra("commNo",commNo);
                    in.putExtra("name",name);
                    in.putExtra("yrysousuo",act_yry_sousuo_ed.getText().toString());
                    new LogUtil("悦如寓搜索3====",act_yry_sousuo_ed.getText().toString(), Log.DEBUG);
                    startActivity(in);
                }

            }
        });
        act_yry_sousuo_lishi = (ListView)findViewById(R.id.act_yry_sousuo_lishi);
    }

    @Override
    public void click(View v) {
        // The tapped cell's tag is read as an int index into resou; that entry's name is recorded
        // in history unless present, saved to "loginCookies" and sent to the house list, the same
        // as a typed search.
        if(!mlist.contains(resou.get((int)v.getTag()).getName())){
            SharedPreferences.Editor mEdit1 = sharedPreferences.edit();
            mEdit1.putString("resou",sharedPreferences.getString("resou","")+resou.get((int)v.getTag()).getName()+",");
            mEdit1.commit();  //提交修改
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("yrysousuo", resou.get((int)v.getTag()).getName());

        editor.commit();
        Intent in =new Intent(getApplicationContext(),Activity_YRY_HouseList.class);
        in.putExtra("commNo",commNo);
        in.putExtra("name",name);
        in.putExtra("yrysousuo", resou.get((int) v.getTag()).getName());
        startActivity(in);
    }
}
