/*
 * Listener contract for the scale code: connection-state changes with a BLE_STATE value, a list of
 * found devices, and single parsed readings.
 */
package com.drateria;

import java.util.ArrayList;

public interface IGetBLEScaleDevice {
    public enum BLE_STATE{
        STATE_NO,STATE_SCAN,STATE_STOPSCAN,STATE_DISCONNECTED,STATE_CONNECTING,STATE_CONNECTED,STATE_UNKNOW
    }
    public void onBluetoothState(String mac,BLE_STATE state);
    public void onGetBluetoothDevice(ArrayList<ScaleDevice>list);
    public void onGetScaleDevice(ScaleDevice scaleDevice);
}
