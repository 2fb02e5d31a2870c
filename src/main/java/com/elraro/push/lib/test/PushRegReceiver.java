/*
 * Push receiver with an empty onPushReceive; any intent it receives has no effect.
 */
package com.elraro.push.lib.test;

import android.content.Context;
import android.content.Intent;

import com.elraro.pushapisdk.CCPushReceiver;

public class PushRegReceiver extends CCPushReceiver {

    @Override
    public void onPushReceive(Context context, Intent intent) {

    }
}
