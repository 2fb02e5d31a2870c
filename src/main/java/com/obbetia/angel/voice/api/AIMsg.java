/*
 * Two static helpers deliver a payload to the voice message center as a package-restricted
 * broadcast, one as a JSON string and one as a serializable data object. Neither reports failure:
 * any exception is printed and swallowed.
 */
package com.obbetia.angel.voice.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obbetia.angel.voice.bean.VoiceAIMsgData;

/**
 * Broadcasts to the message center of package "com.obbetia.angel.voice" only; both overloads add
 * the sender package under "source".
 */
public class AIMsg {

    public static final String MSG_CENTER_ACTION = "com.obbetia.angel.voice.msgcenter.action";

    public static void send(Context context, String json) {
        try {
            Intent intent = new Intent(MSG_CENTER_ACTION);
            intent.setPackage("com.obbetia.angel.voice");
            Bundle bundle = new Bundle();
            // The payload key is "json" here and "aimsgdata" in the other overload, the only
            // difference between the two.
            bundle.putString("json", json);
            bundle.putString("source", context.getPackageName());
            intent.putExtras(bundle);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void send(Context context, VoiceAIMsgData data) {
        try {
            Intent intent = new Intent(MSG_CENTER_ACTION);
            intent.setPackage("com.obbetia.angel.voice");
            Bundle bundle = new Bundle();
            bundle.putSerializable("aimsgdata", data);
            bundle.putString("source", context.getPackageName());
            intent.putExtras(bundle);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
