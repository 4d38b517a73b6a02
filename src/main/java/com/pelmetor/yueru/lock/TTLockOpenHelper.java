/*
 * Runs a single Bluetooth door-open through TTLockAPI. startServices asks the user to turn on
 * Bluetooth and starts the SDK service; call it before OpenDoor, and call onDestroy to stop the
 * scan, the connection and the service. Outcomes reach the caller only through the lockFinish
 * listener, and if none is set they are dropped. Toasts go through a Handler built on the thread
 * that constructs this helper.
 */
package com.pelmetor.yueru.lock;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.ttlock.bl.sdk.api.TTLockAPI;
import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

/**
 * Drives one administrator unlock. OpenDoor stores the key, then scans and connects.
 * onDeviceConnected sends the unlock, and onUnlock reports the outcome through lockFinish. A
 * disconnect before an unlock reports a failure message.
 */
public class TTLockOpenHelper extends MyTTLockCallBack {
    private LockOperaResult lockOperaResult;
    /**
     * Built with the no-argument Handler constructor, so it posts to the Looper of the thread that
     * constructs this helper.
     */
    private Handler mHandler = new Handler();
    /**
     * Set only by onUnlock and cleared on each new connection. onDeviceDisconnected uses it to
     * decide whether to report a failure.
     */
    private boolean mIsopen = false;
    Context context;
    /**
     * Constructed with this object as its callback, so SDK events arrive in the overrides below.
     */
    public TTLockAPI mTTLockAPI;

    public TTLockOpenHelper(Context context) {
        super(context);
        this.context = context;
        mTTLockAPI = new TTLockAPI(context, this);
    }

    /**
     * Cancels an open that is in progress by stopping the scan and dropping the connection; this
     * method calls no listener itself.
     */
    public void onBackDialog() {
        mTTLockAPI.stopBTDeviceScan();
        mTTLockAPI.disconnect();
    }

    /**
     * Stores the result before scanning, so onDeviceConnected can read it. Scanning and the
     * connect by MAC address both start here. A null lockOperaResult or key throws
     * NullPointerException.
     */
    public void OpenDoor(LockOperaResult lockOperaResult, boolean addLock) {
        Log.i("测试", "3");
        setDoolock(addLock, lockOperaResult);
        mTTLockAPI.startBTDeviceScan();
        mTTLockAPI.connect(lockOperaResult.getKey().getLockMac());
    }

    /**
     * {"groupId":10,
     * "logoUrl":"",
     * "orgId":11,
     * "protocolType":5,
     * "protocolVersion":3,
     * "scene":2,
     * "showAdminKbpwdFlag":true}
     */
    @Override
    public void onDeviceConnected(ExtendedBluetoothDevice device) {
        // Resets the flags for this attempt, so a disconnect that comes after this connect counts
        // as a failure until onUnlock runs; the addLock flag passed to OpenDoor is cleared here.
        setAddLock(false);
        mIsopen = false;
        String adminPs;
        String lockKey;
        int lockFlagPos;
        String aesKeyStr;
        int timezoneRawOffset;
        LockKeyVo key = getLockOperaResult().getKey();
        // Each value is read from the result that setDoolock stored.
        adminPs = getLockOperaResult().getKey().getAdminPs();
        lockKey = getLockOperaResult().getKey().getLockKey();
        lockFlagPos = getLockOperaResult().getKey().getLockFlagPos();
        aesKeyStr = getLockOperaResult().getKey().getAesKeyStr();
        timezoneRawOffset = getLockOperaResult().getKey().getTimezoneRawOffset();
        // The second argument 0 and the version JSON are constants; only the five key values and
        // the current time in milliseconds change from call to call.
        mTTLockAPI.unlockByAdministrator(device, 0, "{\"showAdminKbpwdFlag\":true,\"groupId\":10,\"protocolVersion\":3,\"protocolType\":5,\"orgId\":11,\"logoUrl\":\"\",\"scene\":2}", adminPs, lockKey, lockFlagPos, System.currentTimeMillis(), aesKeyStr, timezoneRawOffset);
        //任务完成，停止扫描
        mTTLockAPI.stopBTDeviceScan();
    }

    @Override
    public void onUnlock(ExtendedBluetoothDevice device, int powerInt, int uniqueInt, long updateDatetime, Error error) {
        // Marked open before disconnecting, so the disconnect event that follows is not reported
        // as a connection failure.
        mIsopen = true;
        mTTLockAPI.disconnect();
        // Counts as success only when the error description is exactly "success"; any other
        // description, a null one included, sends the fixed failure text.
        if ("success".equals(error.getDescription())) {
            if (lockFinishListener != null) {
                lockFinishListener.success();
            }
        }else {
            if (lockFinishListener != null) {
                lockFinishListener.failed("开锁失败");
            }
        }
    }

    @Override
    public void onLock(ExtendedBluetoothDevice device, int powerInt, Error error) {
        // Posted through mHandler, so the Toast is built on the handler's thread rather than the
        // callback's.
        toast(error.getErrorMsg());
        Log.i("Lock", "上锁");
    }

    @Override
    public void onModifyKeyboardPassword(ExtendedBluetoothDevice extendedBluetoothDevice, int i, String s, String s1, Error error) {

    }

    @Override
    public void onDeviceDisconnected(ExtendedBluetoothDevice device) {
        Log.i("Lock", device.toString());
        // Disconnects and stops the scan again, so the SDK is left idle however this point was
        // reached.
        mTTLockAPI.disconnect();
        mTTLockAPI.stopBTDeviceScan();
        // Only a disconnect before an unlock is a failure; after an unlock onUnlock has already
        // reported the outcome.
        if (!mIsopen) {
             if (lockFinishListener != null) {
                lockFinishListener.failed("门锁链接失败，请重试！");
            }
        }else {
            Log.i("Lock", "disconnected after unlock");
        }
    }

    /**
     * Empty overrides from here on meet the rest of the TTLockCallback interface; those events are
     * ignored.
     */
    @Override
    public void onGetLockVersion(ExtendedBluetoothDevice device, int protocolType, int protocolVersion, int scene, int groupId, int orgId, Error error) {

    }

    /**
     * Any operate-log reply goes to the listener as failed with the SDK's error message, even a
     * reply that reports success, and then the connection is dropped.
     */
    @Override
    public void onGetOperateLog(ExtendedBluetoothDevice device, String s, Error error) {
        if (lockFinishListener != null) {
            lockFinishListener.failed(error.getErrorMsg());
        }
        mTTLockAPI.disconnect();
    }

    @Override
    public void onSearchDeviceFeature(ExtendedBluetoothDevice device, int status, int feature, Error error) {

    }

    @Override
    public void onAddICCard(ExtendedBluetoothDevice extendedBluetoothDevice, int status, long cardNumber, Error error) {

    }

    @Override
    public void onModifyICCardPeriod(ExtendedBluetoothDevice extendedBluetoothDevice, int status, long cardNumber, long timestamp, long modifyDigitalData, Error error) {

    }

    @Override
    public void onDeleteICCard(ExtendedBluetoothDevice extendedBluetoothDevice, int status, long cardNumber, Error error) {

    }

    @Override
    public void onClearICCard(ExtendedBluetoothDevice extendedBluetoothDevice, int status, Error error) {

    }

    @Override
    public void onSetWristbandKeyToLock(ExtendedBluetoothDevice extendedBluetoothDevice, int errorCode, Error error) {

    }

    @Override
    public void onSetWristbandKeyToDev(Error error) {

    }

    @Override
    public void onSetWristbandKeyRssi(Error error) {

    }

    @Override
    public void onAddFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int i, long l, Error error) {

    }

    @Override
    public void onFingerPrintCollection(ExtendedBluetoothDevice extendedBluetoothDevice, int i, Error error) {

    }

    @Override
    public void onModifyFingerPrintPeriod(ExtendedBluetoothDevice extendedBluetoothDevice, int i, long l, long l1, long l2, Error error) {

    }

    @Override
    public void onDeleteFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int i, long l, Error error) {

    }

    @Override
    public void onClearFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int i, Error error) {

    }

    @Override
    public void onSearchAutoLockTime(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2, int i3, Error error) {

    }

    @Override
    public void onModifyAutoLockTime(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, Error error) {

    }

    @Override
    public void onReadDeviceInfo(ExtendedBluetoothDevice extendedBluetoothDevice, String s, String s1, String s2, String s3, String s4) {

    }

    @Override
    public void onEnterDFUMode(ExtendedBluetoothDevice extendedBluetoothDevice, Error error) {

    }

    @Override
    public void onSearchBicycleStatus(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, Error error) {

    }

    @Override
    public void onLock(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2, long l, Error error) {

    }

    @Override
    public void onScreenPasscodeOperate(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, Error error) {

    }

    /**
     * 开始服务，准备开锁
     */
    public void startServices() {
        Log.i("测试", "4");
        // 如果蓝牙未开启，提醒用户开启蓝牙
        mTTLockAPI.requestBleEnable(context);
        // onDestroy stops this service again with stopBleService.
        mTTLockAPI.startBleService(context);
    }

    private void toast(String info) {
        // Posting lets a callback on any thread call toast; the Toast is created on mHandler's
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, info, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void onDestroy() {
        // The constructor always sets mTTLockAPI, so this guard only matters if the field is later
        // set to null; clearing the handler discards toasts that have not shown yet.
        if (mTTLockAPI != null) {
            mTTLockAPI.disconnect();
            mTTLockAPI.stopBTDeviceScan();
            mTTLockAPI.stopBleService(context);
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    private lockFinish lockFinishListener;

    /**
     * failed receives text for the user: a fixed message from onUnlock or onDeviceDisconnected, or
     * the SDK's error message from onGetOperateLog.
     */
    public interface lockFinish {
        void failed(String message);

        void success();
    }

    /**
     * Replaces any earlier listener. Set it before OpenDoor, because an outcome that arrives while
     * no listener is set is not kept.
     */
    public void lockFinishListener(lockFinish lockFinishListener) {
        this.lockFinishListener = lockFinishListener;
    }

}
