/*
 * Hosts one fragment container that shows either Fragment_FH_DuanZu or Fragment_FH_YueZu, switched
 * by two tab texts whose look initBtn sets. onCreate styles the first tab and adds a DuanZu
 * fragment. Each tab click builds a new fragment instance and swaps it in through addFragment. The
 * find icon opens Activity_DZ_SouSuo, which starts a new instance of this screen once a term is
 * chosen.
 */
package com.pelmetor.yueru.findHouse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.findHouse.frg.Fragment_FH_DuanZu;
import com.pelmetor.yueru.findHouse.frg.Fragment_FH_YueZu;

/**
 * 列表
 */
public class Activity_FH_DuanZuList extends FragmentActivity implements View.OnClickListener {
    private ImageView act_fh_duabzu_back, act_fh_daunzu_find;
    private TextView act_fh_duanzu, act_fh_yuezu;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fh_duanzulist);
        AppThreadLogin app = (AppThreadLogin) getApplication();
        app.addActivity(this);
        sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        initView();
        Fragment_FH_DuanZu dz = new Fragment_FH_DuanZu();
        initBtn(1);
        addFragment(dz);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        act_fh_duabzu_back = (ImageView) findViewById(R.id.act_fh_duabzu_back);
        act_fh_daunzu_find = (ImageView) findViewById(R.id.act_fh_daunzu_find);
        act_fh_duanzu = (TextView) findViewById(R.id.act_fh_duanzu);
        act_fh_yuezu = (TextView) findViewById(R.id.act_fh_yuezu);
        click();
    }

    private void click() {
        act_fh_duabzu_back.setOnClickListener(this);
        act_fh_daunzu_find.setOnClickListener(this);
        act_fh_duanzu.setOnClickListener(this);
        act_fh_yuezu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_fh_duabzu_back:
                finish();
                break;
            case R.id.act_fh_duanzu:
                // Tapping the tab that is already selected still replaces its fragment with a
                // fresh instance.
                initBtn(1);
                Fragment_FH_DuanZu dz = new Fragment_FH_DuanZu();
                addFragment(dz);
                break;
            case R.id.act_fh_yuezu:
                initBtn(2);
                Fragment_FH_YueZu yz = new Fragment_FH_YueZu();
                addFragment(yz);
                break;
            case R.id.act_fh_daunzu_find:
                // The search screen is started on top of this one; this activity is not finished.
                Intent intent = new Intent(Activity_FH_DuanZuList.this, Activity_DZ_SouSuo.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Tag 1 styles the DuanZu tab as selected and YueZu as not; 2 does the reverse using the
     * btn_true1 and btn_false1 drawables. Any other value changes nothing.
     */
    private void initBtn(int tag) {
        switch (tag) {
            case 1:
                act_fh_duanzu.setBackgroundResource(R.drawable.btn_true);
                act_fh_duanzu.setTextColor(getResources().getColor(R.color.white));
                act_fh_yuezu.setBackgroundResource(R.drawable.btn_false);
                act_fh_yuezu.setTextColor(getResources().getColor(R.color.fuzhu));
                break;
            case 2:
                act_fh_duanzu.setBackgroundResource(R.drawable.btn_true1);
                act_fh_duanzu.setTextColor(getResources().getColor(R.color.fuzhu));
                act_fh_yuezu.setBackgroundResource(R.drawable.btn_false1);
                act_fh_yuezu.setTextColor(getResources().getColor(R.color.white));
                break;

            default:
                break;
        }
    }

    /**
     * replace removes whatever fragment sits in act_fh_duabzufragment before adding fg, so only
     * one fragment is shown at a time. commitAllowingStateLoss lets the swap run even after the
     * activity state was saved, though such a change can be lost if the activity is recreated.
     */
    public void addFragment(Fragment fg) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.act_fh_duabzufragment, fg);
        transaction.commitAllowingStateLoss();
    }
}
