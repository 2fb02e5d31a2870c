/*
 * Handles one media broadcast on a worker thread. For a mount or unmount action it waits, then, if
 * the storage has any listener, rescans external devices and passes them to updateSDevices with
 * notification on. Eject and removed actions change nothing.
 */
package veldatia.sal.impl.ccos.storage;

import android.content.Context;
import android.content.Intent;

public final class MediaEventRunnable implements Runnable {
    public final MediaStateReceiver receiver;
    public final Intent intent;
    public final Context context;

    public MediaEventRunnable(MediaStateReceiver receiver, Intent intent, Context context) {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void run() {
        final String aciton = intent.getAction();
        if (aciton.equals(Intent.ACTION_MEDIA_MOUNTED)) {
            try {
                // Mount waits two seconds and unmount one before scanning; an interrupt only
                // prints its trace, and the rescan still follows.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (receiver.storage.listeners.size() > 0) {
                receiver.storage.updateSDevices(receiver.storage.getStorageDevices(context), true);
            }
        } else if (aciton.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (receiver.storage.listeners.size() > 0) {
                receiver.storage.updateSDevices(receiver.storage.getStorageDevices(context), true);
            }
        } else if (aciton.equals(Intent.ACTION_MEDIA_EJECT)) {
            //  ignore

        } else if (aciton.equals(Intent.ACTION_MEDIA_REMOVED)) {

        }
    }
}
