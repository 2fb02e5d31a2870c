/*
 * Default IStorage implementation in which every method throws SalNotImplementException; a
 * platform subclass overrides the size, memory, SD card, listener and device queries it can
 * answer.
 */
package veldatia.sal.storage;

import android.content.Context;

import java.util.List;

import veldatia.sal.exception.SalNotImplementException;

public class BaseStorage implements IStorage {

    @Override
    public long getDataTotalSize() {
        throw new SalNotImplementException();
    }

    @Override
    public long getDataAvailableSize() {
        throw new SalNotImplementException();
    }

    @Override
    public long getTotalMem() {
        throw new SalNotImplementException();
    }

    @Override
    public long getUnUsedMem() {
        throw new SalNotImplementException();
    }

    @Override
    public String getSDCardPath() {
        throw new SalNotImplementException();
    }

    @Override
    public long getSDCardTotalSize() {
        throw new SalNotImplementException();
    }

    @Override
    public long getSDCardAvailableSize() {
        throw new SalNotImplementException();
    }

    @Override
    public long getPathTotalSize(String path) {
        // The path is not inspected here; an override decides what a null or missing path returns.
        throw new SalNotImplementException();
    }

    @Override
    public long getPathAvailableSize(String path) {
        throw new SalNotImplementException();
    }

    @Override
    public long getDeviceTotalSize() {
        throw new SalNotImplementException();
    }

    @Override
    public void addStorageListener(IStorageListener listener) {
        // Registration throws too, so listeners can only be added or removed on a subclass that
        // overrides both methods.
        throw new SalNotImplementException();
    }

    @Override
    public void removeStorageListener(IStorageListener listener) {
        throw new SalNotImplementException();
    }

    @Override
    public List<SDevice> getStorageDevices(Context context) {
        // Throws rather than giving an empty list of SDevice, so an empty list never means the
        // method is not implemented.
        throw new SalNotImplementException();
    }

}
