/*
 * Handles one storage media broadcast on a worker thread. After a mount broadcast it waits two
 * seconds and after an unmount one second. Then, if the storage has at least one listener, it asks
 * the storage for the current device list and passes it to updateSDevices with notification on;
 * that method compares the list with the stored set and tells listeners what changed. Eject and
 * removal broadcasts change nothing.
 */
package veldatia.sal.impl.aosp.storage;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import veldatia.sal.storage.SDevice;

public final class MountEventTask implements Runnable {
    public final Intent intent;
    public final Context context;
    public final DeviceChangeReceiver receiver;

    public MountEventTask(DeviceChangeReceiver receiver, Intent intent, Context context) {
        super();
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void run() {
        String action = intent.getAction();
        if (action.equals(android.content.Intent.ACTION_MEDIA_MOUNTED)) {
            try {
                // If the sleep is interrupted, the trace is printed and the rescan still runs.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (receiver.storage.listeners.size() > 0) {
                List<SDevice> devices = receiver.storage.getStorageDevices(context);
                receiver.storage.updateSDevices(devices, true);
            }
        } else if (action.equals(android.content.Intent.ACTION_MEDIA_UNMOUNTED)) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (receiver.storage.listeners.size() > 0) {
                List<SDevice> devices = receiver.storage.getStorageDevices(context);
                receiver.storage.updateSDevices(devices, true);
            }
        } else if (action.equals(android.content.Intent.ACTION_MEDIA_EJECT)) {
            // 不做处理
        } else if (action.equals(android.content.Intent.ACTION_MEDIA_REMOVED)) {
            // 不做处理
        }
    }
}
