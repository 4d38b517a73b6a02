/*
 * Hosts five tab fragments in one container and switches between them by hiding the shown one and
 * showing or adding the chosen one, so each fragment is created once per activity instance and
 * keeps its state while hidden. Tab clicks and MainEvent messages both go through selectTab, which
 * records the shown index in current. A MainEvent can also ask for a new location fix or carry a
 * newly chosen city name, which is stored in GlobalParams and passed to each fragment already
 * added. Location results go into GlobalParams and out again as a LocationEvent, and update
 * prompts come from intent extras at creation and on every new intent.
 */
package com.pelmetor.yueru;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.event.EmptyEvent;
import com.pelmetor.yueru.event.LocationEvent;
import com.pelmetor.yueru.event.MainEvent;
import com.pelmetor.yueru.findHouse.frg.Fragment_FH;
import com.pelmetor.yueru.life.LifeFrg;
import com.pelmetor.yueru.myInfo.frg.MineFrg;
import com.pelmetor.yueru.service.frg.Fragment_SR;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.yueruyu.frg.Fragment_YRY;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：首页、生活、悦如寓、服务、我的 五个标签；处理切换标签、选择城市、重新定位和版本更新提示
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private Fragment_FH homeFrg;
    private LifeFrg lifeFrg;
    private Fragment_YRY yryFrg;
    private Fragment_SR serviceFrg;
    private MineFrg mineFrg;
    private Fragment[] fragments;
    private TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int current = -1;
    private LocationClient locationClient;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_main);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Unregistered in onDestroy, so MainEvent reaches this activity only while it is alive.
        EventBus.getDefault().register(this);
        // 上次选择的城市
        GlobalParams.cityName = YrUtils.getPosCity(this);
        GlobalParams.cityId = YrUtils.getCityId(this);

        // After a restore the system has re-created the old tabs: they are removed, so only the new ones show.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                restored.remove(fragment);
            }
            // commitNow applies the removals at once, before selectTab(0) queues the add of the
            // new home fragment.
            restored.commitNow();
        }
        homeFrg = new Fragment_FH();
        lifeFrg = new LifeFrg();
        yryFrg = new Fragment_YRY();
        serviceFrg = new Fragment_SR();
        mineFrg = new MineFrg();
        // The order must match ids below: index i pairs tabs[i] with fragments[i], and MainEvent
        // messages "1" and "2" rely on life being 1 and yry being 2.
        fragments = new Fragment[]{homeFrg, lifeFrg, yryFrg, serviceFrg, mineFrg};
        int[] ids = {R.id.tab_home, R.id.tab_life, R.id.tab_yry, R.id.tab_service, R.id.tab_mine};
        tabs = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            tabs[i] = (TextView) findViewById(ids[i]);
            tabs[i].setOnClickListener(this);
        }
        selectTab(0);
        locate();
        checkVersion(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the newest intent rather than the launch one.
        setIntent(intent);
        // 登录或支付后回到主页：刷新与登录有关的页面
        EventBus.getDefault().post(new EmptyEvent());
        checkVersion(intent);
    }

    @Override
    public void onClick(View v) {
        // Tabs are matched by identity; at most one equals v, so at most one selectTab runs.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    private void selectTab(int index) {
        // Clicking the shown tab again starts no transaction.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setSelected(false);
        }
        // First visit adds the fragment and later visits only show it; e.g. home(0) to life(1)
        // hides home and adds life, then back to 0 hides life and shows home.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.act_main_fg, fragments[index]);
        }
        // Allows the switch after onSaveInstanceState, where commit() would throw, for example
        // when a MainEvent arrives in the background; the change can then be lost on restore.
        transaction.commitAllowingStateLoss();
        // The tab highlight and current change now, even though the transaction itself runs later.
        tabs[index].setSelected(true);
        current = index;
    }

    /**
     * Delivered on the main thread, as fragment transactions and view calls require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainEvent event) {
        String message = event.getMessage();
        if ("1".equals(message)) {
            selectTab(1);
        } else if ("2".equals(message)) {
            selectTab(2);
        } else if ("city_dialog".equals(message)) {
            locate();
        } else {
            // 选择了城市：CityDialogAct已保存城市名和城市id，各页面按新城市重新加载
            GlobalParams.cityName = message;
            // Fragments never shown have not been added and are skipped here.
            if (homeFrg.isAdded()) {
                homeFrg.setCity(message);
            }
            if (lifeFrg.isAdded()) {
                lifeFrg.reloadAll();
            }
            if (yryFrg.isAdded()) {
                yryFrg.refreshAll();
            }
            if (serviceFrg.isAdded()) {
                serviceFrg.refresh();
            }
        }
    }

    /**
     * 定位一次，结果发给LocationEvent的订阅者
     */
    private void locate() {
        // The client and its listener are set up once, so repeated calls restart the same client
        // without stacking listeners.
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Stopping on the first result makes each start() yield one fix.
                    locationClient.stop();
                    // On a null result GlobalParams keeps its old values, but the event still
                    // carries null, so subscribers must handle it.
                    if (location != null) {
                        GlobalParams.currentLatitude = location.getLatitude();
                        GlobalParams.currentLongitude = location.getLongitude();
                        GlobalParams.locatedCityName = location.getCity();
                        GlobalParams.address = location.getAddrStr();
                    }
                    EventBus.getDefault().post(new LocationEvent(location));
                }
            });
        }
        locationClient.start();
    }

    /**
     * 启动页传来的版本信息：flag为false表示不是最新版本，updata为true表示必须更新
     */
    private void checkVersion(Intent intent) {
        // An intent without "flag" counts as up to date and shows no dialog.
        if (intent.getBooleanExtra("flag", true)) {
            return;
        }
        // When true the dialog cannot be dismissed, has no "later" button, and the positive button
        // finishes the activity.
        final boolean updata = intent.getBooleanExtra("updata", false);
        final String downloadurl = intent.getStringExtra("downloadurl");
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("发现新版本")
                .setMessage(updata ? "当前版本已不能使用，请更新" : "是否更新到最新版本？")
                .setCancelable(!updata)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no URL nothing opens, but a forced update still closes the page.
                        if (!TextUtils.isEmpty(downloadurl)) {
                            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadurl));
                            startActivity(view);
                        }
                        if (updata) {
                            finish();
                        }
                    }
                });
        if (!updata) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Null when locate() was never called.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }
}
