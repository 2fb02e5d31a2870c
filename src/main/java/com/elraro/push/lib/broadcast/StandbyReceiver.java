/*
 * On a screen-sound open or quick standby resume broadcast, removes crash_count from the shared
 * error store and then has ProcessManager handle the system resume. Any other action, or a null
 * intent, is only logged.
 */
package com.elraro.push.lib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.process.ProcessManager;

import push.share.ShareDataRegistry;

import app.player.log.Logger2;

public class StandbyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? "" : intent.getAction();
        Logger2.w("StandbyReceiver", "onReceive(), action = " + action);
        if ("com.obbetia.broadcast.screensound.open".equals(action)
                || "com.obbetia.broadcast.standby.quick.resume".equals(action)) {
            ShareDataRegistry.getError().remove("crash_count");
            ProcessManager.get().handleSystemResume(context);
        } else {
            Logger2.w("StandbyReceiver", "onReceive(), no handle");
        }
    }
}
