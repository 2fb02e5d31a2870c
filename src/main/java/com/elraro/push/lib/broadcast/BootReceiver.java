/*
 * Receives a broadcast and only logs its action along with the uptime since boot in milliseconds;
 * it starts or changes nothing else.
 */
package com.elraro.push.lib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.elraro.push.lib.utils.UtilsKt;

import app.player.log.Logger2;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = UtilsKt.getAction(intent);
        Logger2.i("BootReceiver", "onReceive, action = " + action + ", uptime = " + SystemClock.uptimeMillis());

    }

}
