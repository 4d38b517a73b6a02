/*
 * Hosts two map fragments in one container, switched by a title checkbox, and requests the device
 * location. init clears the checkbox, starts location, then reads the room's lat, lng, name and
 * community id. Each fix, or a fixed fallback point when the location is null, is stored in
 * currentLatLng and posted to the handler, and then the client is stopped. The handler works on
 * the main thread and acts only while the checkbox is unchecked. Fragments are created lazily with
 * their arguments and afterwards only hidden or shown.
 */
package com.pelmetor.yueru.findHouse.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.findHouse.frg.HouseMapLeftFrg;
import com.pelmetor.yueru.findHouse.frg.HouseMapRightFrg;

public class SurroundingMapAct extends BaseActivity {
    /**
     * Checked means the right fragment is selected; unchecked means the left one.
     */
    @BindView((R.id.cb_title))
    CheckBox cbTitle;
    private FragmentManager fragmentManager;
    private HouseMapLeftFrg leftFragment;
    private HouseMapRightFrg rightFragment;
    //    周边配套页面数据
    String lat;
    String lng;
    String roomName;
    /**
     * Read from the "commid" extra, 0 when absent, and passed only to the right fragment.
     */
    private int commId;
    //当前位置坐标
    LatLng currentLatLng;
    //    获取地理位置信息
    private LocationClient mLocationClient = null;
    /**
     * Kept as a field so onDestroy can unregister the same instance that initLocation registered.
     */
    private BDLocationListener myListener = new MyLocationListener();
    /**
     * True until the handler processes its first message.
     */
    boolean first = true;
    /**
     * Created during activity construction on the main thread, so messages sent from the location
     * listener are handled there, where fragment transactions and checkbox reads take place.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The first fix shows the left fragment, unless the right one was chosen before it
            // came. Later fixes go to the left view by broadcast.
            if (first) {
                first = false;
                if (!cbTitle.isChecked()) {
                    showFragment(1);
                }
            } else {
                if (!cbTitle.isChecked()) {
                    Intent intent = new Intent("com.pelmetor.mapleft");
                    intent.putExtra("mPosition", currentLatLng);
                    sendBroadcast(intent);
                }
            }
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing here.
            return false;
        }
    });

    @Override
    public void setLayout() {
        setContentView(R.layout.act_surroundingmap);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Starting unchecked marks the left view as selected before any fix arrives.
        cbTitle.setChecked(false);
//        开启定位
        initLocation();
//        获取接收数据
        lat = this.getIntent().getStringExtra("lat");
        lng = this.getIntent().getStringExtra("lng");
        roomName = this.getIntent().getStringExtra("roomName");
        commId = this.getIntent().getIntExtra("commid", 0);
        // Assigned after location starts; fixes are only handled through the handler's queue after
        // init returns, so showFragment finds this set.
        fragmentManager = getSupportFragmentManager();
    }

    //    控件点击事件
    @OnClick({R.id.rl_back, R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            //            返回
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_left:
                // Tapping the side already selected does nothing; only a real switch runs a
                // transaction and flips the checkbox.
                if (cbTitle.isChecked()) {
                    showFragment(1);
                    cbTitle.setChecked(false);
                }
                break;
            case R.id.tv_right:
                if (!cbTitle.isChecked()) {
                    showFragment(2);
                    cbTitle.setChecked(true);
                }
                break;
        }
    }

    //    隐藏
    private void hideFragments(FragmentTransaction transaction) {
        // Null checks skip fragments not yet created; the chosen fragment is added or shown after
        // this in the same transaction.
        if (leftFragment != null) {
            transaction.hide(leftFragment);
        }
        if (rightFragment != null) {
            transaction.hide(rightFragment);
        }
    }

    /**
     * 定位SDK监听函数
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
//                获取当前的位置坐标
                currentLatLng = new LatLng(latitude, longitude);
            } else {
                //                给默认位置
                currentLatLng = new LatLng(34.779662, 113.726769);
            }
            Message msg = Message.obtain();
            msg.what = 1;
            handler.sendMessage(msg);
            // The client is stopped once this fix has been posted, so it does not keep sending
            // updates.
            mLocationClient.stop();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }

    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Fixes are requested in the bd09ll coordinate type, which is what currentLatLng then
        // holds.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    //                    显示Fragment
    private void showFragment(int idfragment) {
        // Hiding both existing fragments first leaves only the chosen one visible after it is
        // added on first use or shown later.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (idfragment) {
            case 1:
                if (leftFragment == null) {
                    leftFragment = new HouseMapLeftFrg();
                    Bundle data = new Bundle();
                    // Arguments capture currentLatLng at creation time; afterwards new positions
                    // reach the left fragment only through the broadcast.
                    data.putParcelable("lnt", currentLatLng);
                    data.putString("lat", lat);
                    data.putString("lng", lng);
                    leftFragment.setArguments(data);
                    transaction.add(R.id.fl_houseMap, leftFragment);
                } else {
                    transaction.show(leftFragment);
                }
                break;
            case 2:
                if (rightFragment == null) {
                    rightFragment = new HouseMapRightFrg();
                    Bundle data = new Bundle();
                    data.putString("lat", lat);
                    data.putString("lng", lng);
                    data.putString("roomName", roomName);
                    data.putInt("commid", commId);
                    data.putParcelable("lnt", currentLatLng);
                    rightFragment.setArguments(data);
                    transaction.add(R.id.fl_houseMap, rightFragment);
                } else {
                    transaction.show(rightFragment);
                }
                break;
        }
        // A fix may arrive after the activity state has been saved, so state loss is allowed here.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消监听
        mLocationClient.stop();
        // Unregisters the same listener instance that was registered in initLocation.
        mLocationClient.unRegisterLocationListener(myListener);

    }
}
