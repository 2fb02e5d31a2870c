// Stand-in for the vendor TV system SDK (not served): virtual key and touch input of a device.
// This stand-in has no input device and drops the events.
package com.elraro.system.api;

import android.content.Context;

public class VirtualInputApi {
    private static VirtualInputApi instance;

    /** The key sender of the older platform. */
    public static synchronized VirtualInputApi getInstance() {
        if (instance == null) {
            instance = new VirtualInputApi(null);
        }
        return instance;
    }

    public void sendKey(com.obbetia.framework.virtualinput.ObbetiaKeyMap.ObbetiaKey key) {
    }

    public VirtualInputApi(Context context) {
    }

    public void clickKey(int keyValue) {
    }

    public void touch(float[] points, float[] pres, int durationMs) {
    }

    public void touchDown() {
    }

    public void touchUp() {
    }
}
