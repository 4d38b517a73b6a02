// Stand-in for the TTLock BLE SDK: the Bluetooth lock API, with one stand-in lock in range. Once the BLE
// service is started, a scan finds the lock and connect(mac) reaches it; unlockByAdministrator opens it when
// the key data (admin password, lock key, AES key) is present. Every answer goes to the TTLockCallback on the
// main thread. The lock's MAC is the system property standin.lock.mac; when that is unset the lock answers
// to whatever MAC the app connects to. A connect to another MAC, or without the service, reports
// onDeviceDisconnected.
package com.ttlock.bl.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ttlock.bl.sdk.callback.TTLockCallback;
import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

public class TTLockAPI {
    private static final String LOCK_NAME = "standin lock";
    private static final String DEFAULT_MAC = "00:00:00:00:00:01";
    /** Battery level the stand-in lock reports, in percent. */
    private static final int LOCK_BATTERY = 100;

    private final TTLockCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean serviceStarted;
    private volatile boolean scanning;
    private volatile String lastRequestedMac;
    private volatile ExtendedBluetoothDevice connectedDevice;
    private int unlockCount;

    private final Runnable reportFound = new Runnable() {
        @Override
        public void run() {
            if (scanning && serviceStarted) {
                callback.onFoundDevice(new ExtendedBluetoothDevice(LOCK_NAME, lockMac()));
            }
        }
    };

    public TTLockAPI(Context context, TTLockCallback callback) {
        this.callback = callback;
    }

    /** The stand-in's Bluetooth is always on, so there is nothing to ask the user. */
    public void requestBleEnable(Context context) {
    }

    public void startBleService(Context context) {
        serviceStarted = true;
    }

    public void stopBleService(Context context) {
        stopBTDeviceScan();
        disconnect();
        serviceStarted = false;
    }

    public void startBTDeviceScan() {
        scanning = true;
        mainHandler.post(reportFound);
    }

    public void stopBTDeviceScan() {
        scanning = false;
        mainHandler.removeCallbacks(reportFound);
    }

    public void connect(final String mac) {
        lastRequestedMac = mac;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ExtendedBluetoothDevice device = new ExtendedBluetoothDevice(LOCK_NAME, mac);
                if (serviceStarted && mac != null && mac.equalsIgnoreCase(lockMac())) {
                    connectedDevice = device;
                    callback.onDeviceConnected(device);
                } else {
                    connectedDevice = null;
                    callback.onDeviceDisconnected(device);
                }
            }
        });
    }

    /** Closes the link quietly; only a link the lock drops is reported as onDeviceDisconnected. */
    public void disconnect() {
        connectedDevice = null;
    }

    public void unlockByAdministrator(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPs,
                                      String unlockKey, int lockFlagPos, final long unlockDate, String aesKeyStr,
                                      long timezoneRawOffset) {
        final Error result;
        ExtendedBluetoothDevice connected = connectedDevice;
        if (connected == null || device == null || !connected.getAddress().equalsIgnoreCase(device.getAddress())) {
            result = Error.LOCK_CONNECT_FAIL;
        } else if (isEmpty(adminPs) || isEmpty(unlockKey) || isEmpty(aesKeyStr)) {
            result = Error.LOCK_ADMIN_CHECK_ERROR;
        } else {
            result = Error.SUCCESS;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int uniqueId = result == Error.SUCCESS ? ++unlockCount : 0;
                callback.onUnlock(device, LOCK_BATTERY, uniqueId, unlockDate, result);
            }
        });
    }

    private String lockMac() {
        String mac = System.getProperty("standin.lock.mac");
        if (mac != null && mac.length() > 0) {
            return mac;
        }
        return lastRequestedMac != null ? lastRequestedMac : DEFAULT_MAC;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
