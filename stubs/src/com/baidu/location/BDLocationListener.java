// Stand-in for the Baidu location SDK: receives position fixes on the main thread.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    /** Wi-Fi hotspot notice; the stand-in never sends one. */
    default void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }
}
