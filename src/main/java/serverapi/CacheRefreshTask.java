/*
 * Runnable that waits five seconds and then asks the shared HostAddrLoaderManager to update host
 * addresses if needed. It uses the context and header loader taken from the given
 * ServerCacheManager.
 */
package serverapi;

import android.util.Log;

import com.selsarix.server.v2.HostAddrLoaderManager;
import com.selsarix.server.v2.impl.ServerCacheManager;

public final class CacheRefreshTask implements Runnable {

    public final ServerCacheManager cacheManager;

    public CacheRefreshTask(ServerCacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            // An interrupt is only logged: the update below still runs early.
            Log.e("ConfigService", "run: ", e);
        }
        // load address
        HostAddrLoaderManager loaderManager = HostAddrLoaderManager.loader;
        loaderManager.updateIfNeed(ServerCacheManager.getContext(cacheManager), ServerCacheManager.getHeaderLoader(cacheManager));
    }
}
