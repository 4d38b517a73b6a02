/*
 * Hosts two DzHouseFrg lists, tab 1 and tab 2, in one container and switches between them with the
 * two tab buttons. showTab hides both fragments and then adds or shows the chosen one, while
 * updateTabStyle repaints the tabs. The search icon opens DZSearchAct, whose chosen keyword comes
 * back as a DzKeyWordEvent on EventBus and goes to whichever fragment is visible. Back presses,
 * from the system or the back icon, are also handed to the visible fragment. The activity
 * registers with EventBus in init and unregisters in onDestroy.
 */
package com.pelmetor.yueru.findHouse.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.event.DzKeyWordEvent;
import com.pelmetor.yueru.findHouse.frg.DzHouseFrg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DZListAct extends BaseActivity implements View.OnClickListener {
    private ImageView backView;
    private ImageView findView;
    private TextView shortRentTab;
    private TextView monthlyRentTab;
    private DzHouseFrg shortRentFragment;
    private DzHouseFrg monthlyRentFragment;
    /**
     * Fetched again on every showTab call.
     */
    private FragmentManager fragmentManager;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_dzlist);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; without it onMessageEvent never receives
        // keywords.
        EventBus.getDefault().register(this);
        bindViews();
        // Tab 1 is shown first; after a restore the fragment tags let showTab reuse the existing
        // fragments instead of adding duplicates.
        showTab(1);
    }

    private void bindViews() {
        backView = (ImageView) findViewById(R.id.act_fh_duabzu_back);
        findView = (ImageView) findViewById(R.id.act_fh_daunzu_find);
        shortRentTab = (TextView) findViewById(R.id.act_fh_duanzu);
        monthlyRentTab = (TextView) findViewById(R.id.act_fh_yuezu);
        setListeners();
    }

    private void setListeners() {
        backView.setOnClickListener(this);
        findView.setOnClickListener(this);
        shortRentTab.setOnClickListener(this);
        monthlyRentTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_fh_duabzu_back:
                onBackPressed();
                break;
            case R.id.act_fh_duanzu:
                showTab(1);
                break;
            case R.id.act_fh_yuezu:
                showTab(2);
                break;
            case R.id.act_fh_daunzu_find:
                startActivity(new Intent(this, DZSearchAct.class));
                break;
        }
    }

    /**
     * A value of 1 gives tab 1 the filled drawable and white text and gives tab 2 the plain look;
     * a value of 2 swaps the colours using the other drawable pair. Any other value leaves both
     * tabs unchanged.
     */
    private void updateTabStyle(int which) {
        switch (which) {
            case 1:
                shortRentTab.setBackgroundResource(R.drawable.btn_true);
                shortRentTab.setTextColor(getResources().getColor(R.color.white));
                monthlyRentTab.setBackgroundResource(R.drawable.btn_false);
                monthlyRentTab.setTextColor(getResources().getColor(R.color.fuzhu));
                break;
            case 2:
                shortRentTab.setBackgroundResource(R.drawable.btn_true1);
                shortRentTab.setTextColor(getResources().getColor(R.color.fuzhu));
                monthlyRentTab.setBackgroundResource(R.drawable.btn_false1);
                monthlyRentTab.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Each fragment is created once (or taken back by its tag after a restore) and afterwards only
     * hidden or shown, so it keeps its state across tab switches. The tab number is passed to it as "which".
     */
    private void showTab(int which) {
        fragmentManager = getSupportFragmentManager();
        if (shortRentFragment == null) {
            // The tag lookup recovers fragments the FragmentManager recreated after a restore,
            // when these fields start out null again.
            shortRentFragment = (DzHouseFrg) fragmentManager.findFragmentByTag("dz_tab_1");
        }
        if (monthlyRentFragment == null) {
            monthlyRentFragment = (DzHouseFrg) fragmentManager.findFragmentByTag("dz_tab_2");
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both fragments are hidden first, so only the chosen tab is visible after the commit.
        hideFragments(transaction);
        switch (which) {
            case 1:
                updateTabStyle(1);
                if (shortRentFragment == null) {
                    shortRentFragment = new DzHouseFrg();
                    Bundle bundle = new Bundle();
                    bundle.putInt("which", 1);
                    shortRentFragment.setArguments(bundle);
                    transaction.add(R.id.act_fh_duabzufragment, shortRentFragment, "dz_tab_1");
                } else {
                    transaction.show(shortRentFragment);
                }
                break;
            case 2:
                updateTabStyle(2);
                if (monthlyRentFragment == null) {
                    monthlyRentFragment = new DzHouseFrg();
                    Bundle bundle = new Bundle();
                    bundle.putInt("which", 2);
                    monthlyRentFragment.setArguments(bundle);
                    transaction.add(R.id.act_fh_duabzufragment, monthlyRentFragment, "dz_tab_2");
                } else {
                    transaction.show(monthlyRentFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets a switch go through even after state has been saved, at the
        // cost of that change being lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (shortRentFragment != null)
            transaction.hide(shortRentFragment);
        if (monthlyRentFragment != null)
            transaction.hide(monthlyRentFragment);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread whatever thread posted it. Only the
     * visible fragment gets the keyword; if neither is visible, the keyword is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DzKeyWordEvent event) {
        String keyWord = event.getKeyWord();
        if (shortRentFragment != null && shortRentFragment.isVisible()) {
            shortRentFragment.setKeyWord(keyWord);
        } else if (monthlyRentFragment != null && monthlyRentFragment.isVisible()) {
            monthlyRentFragment.setKeyWord(keyWord);
        }
    }

    @Override
    public void onBackPressed() {
        if (shortRentFragment != null && shortRentFragment.isVisible()) {
            shortRentFragment.handleBack();
        } else if (monthlyRentFragment != null && monthlyRentFragment.isVisible()) {
            monthlyRentFragment.handleBack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
