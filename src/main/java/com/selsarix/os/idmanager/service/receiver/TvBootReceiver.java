/*
 * Broadcast receiver whose onReceive does nothing with any intent it is given.
 */
package com.selsarix.os.idmanager.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TvBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
