package com.elraro.push.lib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.player.log.Logger2;

import push.track.MessageTrackAgent;

/**
 * Receives the message box's data change broadcast and hands it to the message tracking.
 */
public class MessageBoxReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Logger2.i("MessageBoxReceiver", "onReceive(), action = " + intent.getAction());
        MessageTrackAgent.getAgent().trackMsgBox(intent);
    }
}
