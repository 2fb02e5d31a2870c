package com.elraro.pushapisdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push.PushSdk;

public abstract class CCPushReceiver extends BroadcastReceiver {
    public CCPushReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && "com.selsarix.push.BC.REG".equals(intent.getAction())) {
            PushSdk.apiClient._handleRegResult(context.getApplicationContext(), intent);
        } else if (intent != null && "com.selsarix.push.BC.MSG".equals(intent.getAction())) {
            PushSdk.apiClient._handleMsgResult(context.getApplicationContext(), intent);
        }

        this.onPushReceive(context, intent);
    }

    public abstract void onPushReceive(Context context, Intent intent);
}
