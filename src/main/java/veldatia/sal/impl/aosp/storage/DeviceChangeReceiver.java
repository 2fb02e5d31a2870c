/*
 * Receives storage media broadcasts for its StorageImpl and hands each intent, with its context,
 * to a new MountEventTask on a fresh thread, so onReceive returns at once.
 */
package veldatia.sal.impl.aosp.storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class DeviceChangeReceiver extends BroadcastReceiver {

    public final StorageImpl storage;

    public DeviceChangeReceiver(StorageImpl storage) {
        super();
        this.storage = storage;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MountEventTask task = new MountEventTask(DeviceChangeReceiver.this, intent, context);
        Thread t = new Thread(task);
        t.start();
    }
}
