/*
 * Relays device-name-change broadcasts to every listener in SystemImpl's static list.
 * SystemImpl.setDeviceNameListener fills that list and registers this receiver for both actions.
 * Each action carries the new name under an extra key with different casing.
 */
package veldatia.sal.impl.ccos.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import veldatia.sal.system.ISystem;

public final class DeviceNameReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent gives an empty action, which matches neither branch, so nothing is
        // dispatched.
        String action = intent == null ? "" : intent.getAction();
        if ("sky.intent.action.TV_NAME_CHANGED".equals(action)) {
            String retName = intent.getStringExtra("tvName");
            if (SystemImpl.mDeviceListenerList != null) {
                for (ISystem.SystemDeviceNameListener listener : SystemImpl.mDeviceListenerList) {
                    listener.onDeviceNameChanged(retName);
                }
            }
        } else if ("TVNAME_CHANGE".equals(action)) {
            String deviceName = intent.getStringExtra("tvname");
            if (SystemImpl.mDeviceListenerList != null) {
                for (ISystem.SystemDeviceNameListener listener : SystemImpl.mDeviceListenerList) {
                    listener.onDeviceNameChanged(deviceName);
                }
            }
        }
    }
}
