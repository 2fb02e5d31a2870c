/*
 * Supplies one shared CacheEventListener whose callbacks all ignore their events, for code that
 * needs a listener but no reaction to cache activity. Callers get it through getInstance, which
 * creates it on first use.
 */
package cache;

import com.facebook.cache.common.CacheEvent;
import com.facebook.cache.common.CacheEventListener;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public final class NoOpCacheEventListener implements CacheEventListener {
    /**
     * Stays null until getInstance is first called.
     */
    @Nullable
    public static NoOpCacheEventListener mInstance = null;

    /**
     * Both the method and the inner block lock on the class object, so concurrent first calls
     * create only one instance.
     */
    public static synchronized NoOpCacheEventListener getInstance() {
        NoOpCacheEventListener noOpCacheEventListener;
        synchronized (NoOpCacheEventListener.class) {
            if (mInstance == null) {
                mInstance = new NoOpCacheEventListener();
            }
            noOpCacheEventListener = mInstance;
        }
        return noOpCacheEventListener;
    }

    /**
     * Each callback below ignores its event and returns at once.
     */
    @Override
    public void onCleared() {
    }

    @Override
    public void onEviction(CacheEvent cacheEvent) {
    }

    @Override
    public void onHit(CacheEvent cacheEvent) {
    }

    @Override
    public void onMiss(CacheEvent cacheEvent) {
    }

    @Override
    public void onReadException(CacheEvent cacheEvent) {
    }

    @Override
    public void onWriteAttempt(CacheEvent cacheEvent) {
    }

    @Override
    public void onWriteException(CacheEvent cacheEvent) {
    }

    @Override
    public void onWriteSuccess(CacheEvent cacheEvent) {
    }
}
