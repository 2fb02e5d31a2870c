/*
 * Receives media broadcasts for one StorageImpl and runs each intent in a new thread, so the wait
 * and rescan in MediaEventRunnable stay off onReceive's thread.
 */
package veldatia.sal.impl.ccos.storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MediaStateReceiver extends BroadcastReceiver {

    public final StorageImpl storage;

    public MediaStateReceiver(StorageImpl storage) {
        this.storage = storage;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final MediaEventRunnable delegated = new MediaEventRunnable(this, intent, context);
        new Thread(delegated).start();
    }

}
