// Stand-in for the TTLock BLE SDK: a lock seen over Bluetooth (name and MAC address).
package com.ttlock.bl.sdk.scanner;

public class ExtendedBluetoothDevice {
    private final String name;
    private final String address;

    public ExtendedBluetoothDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "ExtendedBluetoothDevice{name='" + name + "', address='" + address + "'}";
    }
}
