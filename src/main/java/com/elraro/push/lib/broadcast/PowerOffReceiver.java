/*
 * Watches hot-key and shutdown broadcasts. A hot-key broadcast whose specialKey extra is 26 or 759
 * makes HeartBeatManager handle power-off, while other keys are only logged. ACTION_SHUTDOWN is
 * only logged.
 */
package com.elraro.push.lib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selsarix.ccpush.heartbeat.HeartBeatManager;

import app.player.log.Logger2;

/**
 * 关机
 */
public class PowerOffReceiver extends BroadcastReceiver {
    public static final String ACTION_HOT_KEY = "com.android.sky.SendHotKey";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? "" : intent.getAction();
        if (ACTION_HOT_KEY.equals(action)) {
            // intent cannot be null here, because a null intent yields an empty action; a missing
            // extra reads as 0, which matches neither key.
            int specialKey = intent.getIntExtra("specialKey", 0);
            Logger2.d("PowerOffReceiver", "onReceive(), hot key = " + specialKey);
            if (26 == specialKey || 759 == specialKey) {
                Logger2.i("PowerOffReceiver", "onReceive(), power off");
                HeartBeatManager.getInstance().handlePowerOff();
            }
        } else if (Intent.ACTION_SHUTDOWN.equals(action)) {
            Logger2.e("PowerOffReceiver", "onReceive(), ACTION_SHUTDOWN");
        }
    }
}
