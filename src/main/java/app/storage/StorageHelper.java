/*
 * Routes int and string reads, writes and removals to one static storage implementation that the
 * app supplies through init. Until init runs, or if init is given null, every call logs a warning
 * and falls back: reads return the caller's default, and writes and removals return false.
 */
package app.storage;

import com.selsarix.ccpush.core.helper.storage.StorageInterface;

import app.player.log.Logger2;

/**
 * <pre>
 *     desc  : 存储代理,将实现交给app
 * </pre>
 */
public class StorageHelper {


    /**
     * Shared across the process, so a later init call replaces the implementation for all callers.
     */
    public static StorageInterface storageImpl;


    public static void init(StorageInterface storage) {
        storageImpl = storage;
    }

    public static int getInt(String key, int def) {
        if(storageImpl == null) {
            Logger2.w("StorageHelper, _storageImpl == null");
            return def;
        }

        // Whatever the implementation returns, including its own default handling, is passed back
        // unchanged.
        return storageImpl.getInt(key, def);
    }

    public static String getString(String key, String def) {
        if(storageImpl == null) {
            Logger2.w("StorageHelper, _storageImpl == null");
            return def;
        }
        return storageImpl.getString(key, def);
    }

    public static boolean remove(String key) {
        if(storageImpl == null) {
            Logger2.w("StorageHelper, _storageImpl == null");
            return false;
        }
        return storageImpl.remove(key);
    }

    public static boolean setInt(String key, int value) {
        if(storageImpl == null) {
            Logger2.w("StorageHelper, _storageImpl == null");
            return false;
        }
        return storageImpl.setInt(key, value);
    }

    public static boolean setString(String key, String value) {
        if(storageImpl == null) {
            Logger2.w("StorageHelper, _storageImpl == null");
            return false;
        }
        return storageImpl.setString(key, value);
    }

}
