// Stand-in for the TTLock BLE SDK: the lock event callbacks, exactly as the app's MyTTLockCallBack and
// TTLockOpenHelper implement them.
package com.ttlock.bl.sdk.callback;

import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

public interface TTLockCallback {
    void onAddAdministrator(ExtendedBluetoothDevice device, String username, String password, String prefix, String adminPs, String unlockKey, String unlockFlagPos, long adminKbpwdTimestampDesc, String aesKeyStr, int lockVersion, String modelNum, String hardwareRevision, String firmwareRevision, Error error);

    void onAddFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int i, long l, Error error);

    void onAddICCard(ExtendedBluetoothDevice extendedBluetoothDevice, int status, long cardNumber, Error error);

    void onAddKeyboardPassword(ExtendedBluetoothDevice device, int kbpwdType, String kbpwdName, long userId, long kbpwdTimestamp, Error error);

    void onClearFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int i, Error error);

    void onClearICCard(ExtendedBluetoothDevice extendedBluetoothDevice, int status, Error error);

    void onDeleteAllKeyboardPassword(ExtendedBluetoothDevice device, Error error);

    void onDeleteFingerPrint(ExtendedBluetoothDevice extendedBluetoothDevice, int i, long l, Error error);

    void onDeleteICCard(ExtendedBluetoothDevice extendedBluetoothDevice, int status, long cardNumber, Error error);

    void onDeleteOneKeyboardPassword(ExtendedBluetoothDevice device, int existFlag, String kbpwd, Error error);

    void onDeviceConnected(ExtendedBluetoothDevice device);

    void onDeviceDisconnected(ExtendedBluetoothDevice device);

    void onEnterDFUMode(ExtendedBluetoothDevice extendedBluetoothDevice, Error error);

    void onFingerPrintCollection(ExtendedBluetoothDevice extendedBluetoothDevice, int i, Error error);

    void onFoundDevice(ExtendedBluetoothDevice extendedBluetoothDevice);

    void onGetLockTime(ExtendedBluetoothDevice device, long timestamp, Error error);

    void onGetLockVersion(ExtendedBluetoothDevice device, int protocolType, int protocolVersion, int scene, int groupId, int orgId, Error error);

    void onGetOperateLog(ExtendedBluetoothDevice device, String jsonLog, Error error);

    void onLock(ExtendedBluetoothDevice device, int errorCode, Error error);

    void onLock(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2, long l, Error error);

    void onModifyAutoLockTime(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, Error error);

    void onModifyFingerPrintPeriod(ExtendedBluetoothDevice extendedBluetoothDevice, int i, long l, long l1, long l2, Error error);

    void onModifyICCardPeriod(ExtendedBluetoothDevice extendedBluetoothDevice, int status, long cardNumber, long timestamp, long modifyDigitalData, Error error);

    void onModifyKeyboardPassword(ExtendedBluetoothDevice extendedBluetoothDevice, int i, String s, String s1, Error error);

    void onReadDeviceInfo(ExtendedBluetoothDevice extendedBluetoothDevice, String s, String s1, String s2, String s3, String s4);

    void onResetEKey(ExtendedBluetoothDevice device, int errorCode, Error error);

    void onResetKeyboardPassword(ExtendedBluetoothDevice device, String passwordsStr, long updateDateTime, Error error);

    void onResetKeyboardPasswordProgress(ExtendedBluetoothDevice device, int totalCount, Error error);

    void onResetLock(ExtendedBluetoothDevice device, Error error);

    void onScreenPasscodeOperate(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, Error error);

    void onSearchAutoLockTime(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, int i2, int i3, Error error);

    void onSearchBicycleStatus(ExtendedBluetoothDevice extendedBluetoothDevice, int i, int i1, Error error);

    void onSearchDeviceFeature(ExtendedBluetoothDevice device, int status, int feature, Error error);

    void onSetAdminKeyboardPassword(ExtendedBluetoothDevice device, String adminKbpwd, Error error);

    void onSetDeletePassword(ExtendedBluetoothDevice device, String lockDeletePwd, Error error);

    void onSetLockName(ExtendedBluetoothDevice device, String name, Error error);

    void onSetLockTime(ExtendedBluetoothDevice device, Error error);

    void onSetMaxNumberOfKeyboardPassword(ExtendedBluetoothDevice device, int kbPwdLimitDbCount, Error error);

    void onSetWristbandKeyRssi(Error error);

    void onSetWristbandKeyToDev(Error error);

    void onSetWristbandKeyToLock(ExtendedBluetoothDevice extendedBluetoothDevice, int errorCode, Error error);

    void onUnlock(ExtendedBluetoothDevice device, int powerInt, int uniqueInt, long updateDatetime, Error error);
}
