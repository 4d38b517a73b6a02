/*
 * Gives TTLockCallback events empty bodies, so a subclass overrides only the events it handles,
 * and keeps the Context plus two values for each operation. Before an operation, setDoolock logs a
 * line and stores the addLock flag and the LockOperaResult; subclasses read them back inside SDK
 * callbacks through isAddLock and getLockOperaResult. Every read and write of those two fields is
 * synchronized on this object, so a callback sees the latest values stored by setDoolock whatever
 * thread each runs on. The class is abstract, so interface methods it leaves out, such as
 * onModifyKeyboardPassword, must be written by the subclass.
 */
package com.pelmetor.yueru.lock;

import android.content.Context;
import android.util.Log;

import com.ttlock.bl.sdk.callback.TTLockCallback;
import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

public abstract class MyTTLockCallBack implements TTLockCallback
{
    
    protected Context context;
    
    public MyTTLockCallBack(Context context)
    {
        this.context = context;
    }
    
    /**
     * Written by setDoolock and by subclasses through setAddLock; TTLockOpenHelper sets it back to
     * false when a connection opens.
     */
    private boolean addLock = false;
    
    /**
     * Stays null until setDoolock runs, so a getLockOperaResult call made before that returns
     * null.
     */
    private LockOperaResult lockOperaResult;
    
    @Override
    public void onFoundDevice(ExtendedBluetoothDevice extendedBluetoothDevice)
    {
    }
    
    @Override
    public void onDeviceConnected(ExtendedBluetoothDevice device)
    {
        
    }
    
    @Override
    public void onDeviceDisconnected(ExtendedBluetoothDevice device)
    {
        
    }
    
    @Override
    public void onUnlock(ExtendedBluetoothDevice device, int powerInt, int uniqueInt, long updateDatetime, Error error)
    {
        
    }
    
    @Override
    public void onLock(ExtendedBluetoothDevice device, int errorCode, Error error)
    {
        
    }
    
    @Override
    public void onResetKeyboardPassword(ExtendedBluetoothDevice device, String passwordsStr, long updateDateTime, Error error)
    {
        
    }
    
    @Override
    public void onAddAdministrator(ExtendedBluetoothDevice device, String username, String password, String prefix, String adminPs, String unlockKey, String unlockFlagPos, long adminKbpwdTimestampDesc, String aesKeyStr, int lockVersion, String modelNum, String hardwareRevision, String firmwareRevision, Error error)
    {
        
    }
    
    @Override
    public void onSetAdminKeyboardPassword(ExtendedBluetoothDevice device, String adminKbpwd, Error error)
    {
        
    }
    
    @Override
    public void onSetDeletePassword(ExtendedBluetoothDevice device, String lockDeletePwd, Error error)
    {
        
    }
    
    @Override
    public void onAddKeyboardPassword(ExtendedBluetoothDevice device, int kbpwdType, String kbpwdName, long userId, long kbpwdTimestamp, Error error)
    {
        
    }
    
    @Override
    public void onDeleteOneKeyboardPassword(ExtendedBluetoothDevice device, int existFlag, String kbpwd, Error error)
    {
        
    }
    
    @Override
    public void onDeleteAllKeyboardPassword(ExtendedBluetoothDevice device, Error error)
    {
        
    }
    
    @Override
    public void onSetLockTime(ExtendedBluetoothDevice device, Error error)
    {
        
    }
    
    @Override
    public void onGetLockTime(ExtendedBluetoothDevice device, long timestamp, Error error)
    {
        
    }
    
    @Override
    public void onResetLock(ExtendedBluetoothDevice device, Error error)
    {
    }
    
    @Override
    public void onResetEKey(ExtendedBluetoothDevice device, int errorCode, Error error)
    {
        
    }
    
    @Override
    public void onSetLockName(ExtendedBluetoothDevice device, String name, Error error)
    {
        
    }
    
    @Override
    public void onSetMaxNumberOfKeyboardPassword(ExtendedBluetoothDevice device, int kbPwdLimitDbCount, Error error)
    {
        
    }
    
    @Override
    public void onResetKeyboardPasswordProgress(ExtendedBluetoothDevice device, int totalCount, Error error)
    {
        
    }
    
    @Override
    public void onGetOperateLog(ExtendedBluetoothDevice device, String jsonLog, Error error)
    {
        
    }
    
    /**
     * Not part of the SDK interface; this is a cancel hook that does nothing here, and
     * TTLockOpenHelper overrides it to stop scanning and disconnect.
     */
    public void onBackDialog()
    {
        
    }
    
    /**
     * Must run before the lock connects, because the connected handler in TTLockOpenHelper reads
     * the result stored here; the log text is fixed.
     */
    public void setDoolock(boolean addLock, LockOperaResult lockOperaResult)
    {
        Log.i("测试", "正在开锁请稍候...");
        setAddLock(addLock);
        setLockOperaResult(lockOperaResult);
    }
    
    /**
     * Same as the two-argument form, except that it logs the caller's text s.
     */
    public void setDoolock(boolean addLock, LockOperaResult lockOperaResult, String s)
    {
        Log.i("测试", s);
        setAddLock(addLock);
        setLockOperaResult(lockOperaResult);
    }
    
    /**
     * Synchronized together with the setters, so the flag is read under the same lock it was
     * written under.
     */
    protected synchronized boolean isAddLock()
    {
        return addLock;
    }
    
    protected synchronized void setAddLock(boolean addLock)
    {
        this.addLock = addLock;
    }
    
    protected synchronized LockOperaResult getLockOperaResult()
    {
        return lockOperaResult;
    }
    
    /**
     * Private, so only setDoolock can replace the result; subclasses can read it but cannot set
     * it.
     */
    private synchronized void setLockOperaResult(LockOperaResult lockOperaResult)
    {
        this.lockOperaResult = lockOperaResult;
    }
}
