/*
 * Holds the single ServerApiImpl that callers use as ServerApiInterface. init or the two-argument
 * getApi must run first, because the no-argument getApi throws NullPointerException until then.
 * Creation uses double-checked locking on the class, so concurrent first calls build one instance
 * and the Context passed on any later call is ignored.
 */
package com.selsarix.server.v2.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.selsarix.server.v2.HostAddrLoaderManager;
import com.selsarix.server.v2.impl.ServerCacheManager;
import com.selsarix.server.v2.utils.DNS;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import serverapi.ServerApiImpl;

public class ServerApiV2 {

    /**
     * Volatile so that the double-checked null test sees an instance that another thread has fully
     * built.
     */
    public static volatile ServerApiImpl apiInstance;
    public static androidx.room.util.a_2 databaseHelper;

    /**
     * Prefers the license from ServerCacheManager and falls back to the "license" property when
     * that value is null or empty.
     */
    public static String getLiscenseCache() {
        String nativeLicense = ServerCacheManager.INSTANCE.loadLicenseNative();

        return TextUtils.isEmpty(nativeLicense)
                ? SkyGeneralProperties.getProperty("license")
                : nativeLicense;
    }


    /**
     * DNS is initialised on every call, even when the instance already exists.
     */
    public static void init(final Context cxt, final HostAddrLoaderManager.HeaderLoader loaderWrapper) {
        Log.i("ServerApiV2", "init: ");
        DNS.INSTANCE.init(cxt);
        if (apiInstance == null) {
            synchronized (ServerApiV2.class) {
                if (apiInstance == null) {
                    apiInstance = new ServerApiImpl(cxt, loaderWrapper);
                }
            }
        }
    }

    public static ServerApiInterface getApi() {
        if (apiInstance == null) {
            throw new NullPointerException("请先调用init方法初始化");
        }

        return apiInstance;
    }

    /**
     * Creates the instance lazily in the same way as init, but without the DNS setup, and it logs
     * the caller's stack trace on every call.
     */
    public static ServerApiInterface getApi(final Context cxt, final HostAddrLoaderManager.HeaderLoader loaderWrapper) {

        Log.i("ServerApiV2", "getApi:  " + Log.getStackTraceString(new Throwable()));
        if (apiInstance == null) {
            synchronized (ServerApiV2.class) {
                if (apiInstance == null) {
                    apiInstance = new ServerApiImpl(cxt, loaderWrapper);
                }
            }
        }

        return apiInstance;

    }

    public interface VaidLoader {
        String getVaid();
    }
}
