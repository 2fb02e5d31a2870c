package veldatia.sal.storage;

import veldatia.sal.IModule;
import android.content.Context;
import java.util.List;

/**
 * Module of the system abstraction layer; each platform implements what it supports.
 */
public interface IStorage extends IModule {
    long getDataTotalSize();

    long getDataAvailableSize();

    long getTotalMem();

    long getUnUsedMem();

    String getSDCardPath();

    long getSDCardTotalSize();

    long getSDCardAvailableSize();

    long getPathTotalSize(String path);

    long getPathAvailableSize(String path);

    long getDeviceTotalSize();

    void addStorageListener(IStorageListener listener);

    void removeStorageListener(IStorageListener listener);

    List<SDevice> getStorageDevices(Context context);

    interface IStorageListener {
        void onStorageMounted(SDevice device);

        void onStorageRemoved(SDevice device);
    }
}
