package com.selsarix.server.v2;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.serverloader.ServerLoaderClient;

import com.ralvifen.cooui.cache.IMMKVPersistence;

import app.handler.HandlerHolder;

import com.obbetia.framework.skysdk.properties.SkySystemProperties;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

public class HostAddrLoaderManager {

    /**
     * Shared instance; getConfigService and refreshAsync synchronize on it.
     */
    public static final HostAddrLoaderManager loader = new HostAddrLoaderManager();
    public static final String SP_NAME = "server-verification";
    public static final String SP_VALUE_CONFIG = "value_config";
    public static final String SP_VALUE_LICENSE = "value_license";
    public static final String SP_VALUE_SOURCE = "value_source";
    public static final String SP_VALUE_LOGO_LIST = "value_logo_list";
    public static final String SP_VALUE_LICENSE_HOST = "value_license_host";
    public static final String SP_VALUE_ExpirationTime = "value_et";
    public static final String SP_NAME_LICENSE = "server-license";
    public static final String HEADER_VIRTUAL_MODEL = "cVirtualModel";


    // 在线更新状态：null-未在更新；""-正在更新
    public String refreshState = null;
    /**
     * Filled from HeaderLoader in load. putAll adds to or overwrites earlier entries but never
     * removes keys.
     */
    public final HashMap headers = new HashMap();
    public ServerLoaderClient configService;

    public final synchronized ServerLoaderClient getConfigService() {
        if (configService == null) {
            configService = new ServerLoaderClient();
        }
        return configService;
    }

    /**
     * Reads the cache written by saveConfig. The return in finally means this always yields the
     * builder and never throws.
     */
    public static Result2.Builder loadCachedConfig(Result2.Builder builder) {
        try {
            builder.appendMsg("LFN", "start");

            IMMKVPersistence persistence = IMMKVPersistence.get(SP_NAME);


            String license = persistence.getString(SP_VALUE_LICENSE, "");
            builder.appendMsg("LFN", "load license:" + license);
            builder.setLicense(license);


            String source = persistence.getString(SP_VALUE_SOURCE, "");
            builder.appendMsg("LFN", "load source:" + source);
            builder.setSource(source);

            String logoList = persistence.getString(SP_VALUE_LOGO_LIST, "");
            builder.appendMsg("LFN", "load logo list:" + logoList);
            builder.setLogoList(logoList);

            String liscenseHost = persistence.getString(SP_VALUE_LICENSE_HOST, "");
            builder.appendMsg("LFN", "load license host:" + liscenseHost);
            builder.setLiscenseHost(liscenseHost);

            // A missing value gives -1, which is always in the past. A cached config without a
            // stored time is therefore treated as expired by load.
            long expirationTime = persistence.getLong(SP_VALUE_ExpirationTime, -1);
            builder.appendMsg("LFN", "load ExpirationTime:" + expirationTime);
            builder.setExpirationTime(expirationTime);

            String json = persistence.getString(SP_VALUE_CONFIG, "");
            builder.appendMsg("LFN", "load config:" + json);
            String virtualModel = persistence.getString("value_virtual_model", "");
            builder.appendMsg("LFN", "load virtualModel:" + virtualModel);
            builder.setVirtualModel(virtualModel);

            // An empty json leaves builder.config unchanged, null for a fresh builder. load treats
            // that as no cache and fetches synchronously.
            if (TextUtils.isEmpty(json)) {
                return builder;
            }

            HostAddrConfig.parse(json, builder);

        } catch (Exception err) {
            err.printStackTrace();
            builder.appendException("LFN", err);
        } finally {
            builder.appendMsg("LFN", "end");
            return builder;
        }
    }

    /**
     * Returns the builder from loadServerConfig, which may be a different object. If that call
     * throws, the builder passed in is returned with the stack trace appended.
     */
    public final Result2.Builder fetchFromServer(final HashMap headers, Result2.Builder builder) {
        try {
            builder.appendMsg("LFS", "start");
            Log.i("ConfigService", "loadFromServer1: ");
            builder = getConfigService().loadServerConfig(headers, builder);
        } catch (Exception err) {
            err.printStackTrace();
            builder.appendException("LFS", err);
        } finally {
            builder.appendMsg("LFS", "end");
            return builder;
        }
    }

    public void clearNative(Context context) {
        try {
            IMMKVPersistence persistence = IMMKVPersistence.get(SP_NAME);
            persistence.clear();
        } catch (Exception fodder) {
            fodder.printStackTrace();
        }
    }

    /**
     * Returns false only when lastResult is present and not yet expired. Otherwise it fetches and
     * saves, and returns true even if that fails.
     */
    public boolean updateIfNeed(Context context, final Result2 lastResult) {
        if (lastResult != null && lastResult.expirationTime > System.currentTimeMillis()) {
            Log.i("ConfigService", "updateIfNeed: lastResult.expirationTime > System.currentTimeMillis() return.");
            return false;
        }
        Log.i("ConfigService", "updateIfNeed: 网络连接后更新缓存!");
        try {
            Result2.Builder builder = new Result2.Builder();
            Result2.Builder refreshed = fetchFromServer(this.headers, builder);
            saveConfig(refreshed);
        } catch (Throwable w) {
            Log.w("ConfigService", "updateIfNeed: ", w);
        }

        return true;
    }

    /**
     * Takes the headers from headerLoader and the last result from the cache, as load does.
     */
    public boolean updateIfNeed(Context context, HeaderLoader headerLoader) {
        if (headerLoader != null) {
            this.headers.putAll(headerLoader.load());
        }
        return updateIfNeed(context, loadCachedConfig(new Result2.Builder()).build());
    }

    /**
     * The synchronized check-and-set allows one pending RefreshTask at a time. Calls made while
     * one is in flight are dropped and their callback is never invoked.
     */
    public final synchronized void refreshAsync(Context context, final RefreshLoader loader, Result2.Builder cached, final Callback callback) {
        if (refreshState == null) {
            refreshState = "";
        } else {
            return;
        }
        Log.i("ConfigService", "refresh in HandleThreads: ");

        // refreshState goes back to null only at the end of RefreshTask.run.
        HandlerHolder.INSTANCE.post(new RefreshTask(this, loader, cached, context, callback));
    }

    public final void saveConfig(Result2.Builder refreshed) {
        refreshed.appendMsg("save", "save config:" + refreshed.config.json);
        refreshed.appendMsg("save", "save license:" + refreshed.license);
        refreshed.appendMsg("save", "save source:" + refreshed.source);
        refreshed.appendMsg("save", "save logoList:" + refreshed.logoList);
        refreshed.appendMsg("save", "save ExpirationTim:" + refreshed.expirationTime);
        refreshed.appendMsg("save", "save license host :" + refreshed.licenseHost);
        refreshed.appendMsg("save", "save license host :" + refreshed.virtualModel);
        try {
            IMMKVPersistence persistence = IMMKVPersistence.get(SP_NAME);
            persistence.putString(SP_VALUE_CONFIG, refreshed.config.json);
            persistence.putString(SP_VALUE_LICENSE, refreshed.license);
            persistence.putString(SP_VALUE_SOURCE, refreshed.source);
            persistence.putLong(SP_VALUE_ExpirationTime, refreshed.expirationTime);
            persistence.putString(SP_VALUE_LICENSE_HOST, refreshed.licenseHost);
            persistence.putString(SP_VALUE_LOGO_LIST, refreshed.logoList);
            // The virtual model is taken from the current request headers, not from the fetched
            // builder. A missing header keeps the previously stored value.
            Object virtualModelObj = headers.get(HEADER_VIRTUAL_MODEL);
            if (virtualModelObj != null) {
                persistence.putString("value_virtual_model", (String) virtualModelObj);
            }
            refreshed.appendMsg("save", "end");
        } catch (Exception e) {
            Log.e("ConfigService", "save: ", e);
        }
        // A separate try, so the license still reaches the system property and the license store
        // if the main store write fails. loadLicenseNative reads it back from here.
        try {
            SkySystemProperties.setProperty("persist.get.license.my", refreshed.license);
            IMMKVPersistence.get(SP_NAME_LICENSE).putString(SP_VALUE_LICENSE, refreshed.license);
        } catch (Exception e) {
            Log.e("ConfigService", "save: ", e);
        }
    }

    /**
     * The system property takes precedence. The SP_NAME_LICENSE store is used only when the
     * property is empty. Returns "" if either read throws.
     */
    public String loadLicenseNative() {
        try {
            String license = SkySystemProperties.getProperty("persist.get.license.my");
            if (!TextUtils.isEmpty(license)) {
                return license;
            }
            IMMKVPersistence persistence = IMMKVPersistence.get(SP_NAME_LICENSE);
            long current = SystemClock.uptimeMillis();
            license = persistence.getString(SP_VALUE_LICENSE, "");
            Log.i("ConfigService", "loadFromNative: get license cos: " + (SystemClock.uptimeMillis() - current));
            return license;
        } catch (Exception err) {
            Log.e("ConfigService", "loadLicenseNative: ", err);
        }
        return "";
    }

    /**
     * A cache counts only if it has a config and a non-empty source. A non-empty virtual model
     * header that differs from the cached one forces a blocking fetch. An expired cache is
     * returned now and refreshed in the background, with callback receiving the new result. A
     * fresh cache sets useLocal.
     */
    public final Result2 load(final Context context, HeaderLoader headerLoader, final Callback callback) {
        Result2.Builder builder = new Result2.Builder();
        Log.i("ConfigService", "load: ");
        if (headerLoader != null) {
            Map loaded = headerLoader.load();
            this.headers.putAll(loaded);
        }
        try {
            builder.appendMsg("load", "load start");
            loadCachedConfig(builder);
            if (builder.config != null && !TextUtils.isEmpty(builder.source)) {
                Log.i("ConfigService", "load: builder.virtualModel: " + builder.virtualModel + " headers.get(HEADER_VIRTUAL_MODEL) " + (String) this.headers.get(HEADER_VIRTUAL_MODEL));
                if (!TextUtils.isEmpty((CharSequence) this.headers.get(HEADER_VIRTUAL_MODEL)) && !TextUtils.equals(builder.virtualModel, (CharSequence) this.headers.get(HEADER_VIRTUAL_MODEL))) {
                    Log.i("ConfigService", "load: builder.virtualModel: refresh by virtualModel no cache.");
                    HostAddrConfig cachedConfig = builder.config;
                    builder.config = null;
                    builder = fetchFromServer(headers, builder);
                    if (builder.config != null) {
                        saveConfig(builder);
                    } else {
                        builder.config = cachedConfig;
                    }
                } else if (builder.expirationTime <= System.currentTimeMillis()) {
                    Log.i("ConfigService", "load: cache expire.");
                    refreshAsync(context, new RefreshLoader() {
                        @Override
                        public Result2.Builder load(Result2.Builder builder) {
                            return fetchFromServer(headers, builder);
                        }
                    }, builder, callback);
                } else {
                    builder.useLocal = true;
                }
                builder.build();
            } else {
                builder = fetchFromServer(headers, builder);
                saveConfig(builder);
            }
        } catch (Exception err) {
            err.printStackTrace();
            builder.appendException("load", err);
        } finally {
            builder.appendMsg("load", "load end");
            // Returning from finally means a result is always produced, with any exception
            // recorded in msg instead of thrown.
            return builder.build();
        }
    }

    public static final void main(String[] args) throws Exception {

    }


    public interface HeaderLoader {
        Map<String, String> load();
    }

    public interface RefreshLoader {
        Result2.Builder load(Result2.Builder last);
    }

    public interface Callback {
        void onRefresh(Result2 result);
    }

    public interface DNSProvicer {
        String getIP(String host);
    }


    public static final class Result2 {

        public String license;
        public String source;
        public String logoList;
        public HostAddrConfig config;
        public String msg;
        public boolean useLocal;
        public long expirationTime;
        public String licenseHost;

        @Override
        public String toString() {
            return "Result{" +
                    "license='" + license + '\'' +
                    ", source='" + source + '\'' +
                    ", logoList='" + logoList + '\'' +
                    ", useLocal='" + useLocal + '\'' +
                    ", expirationTime=" + expirationTime +
                    ", liscenseHost='" + licenseHost + '\'' +
                    ", msg='" + msg + '\'' +
                    '}';
        }

        public static class Builder {
            /**
             * Log of every step. appendMsg("LFN", "start") adds "[LFN]start\n", which build copies
             * into Result2.msg.
             */
            public final StringBuffer messages = new StringBuffer();
            public HostAddrConfig config;
            public String license;
            public String source;
            public String virtualModel;
            public long expirationTime;
            public String licenseHost;
            public String logoList;
            public boolean useLocal = false;


            /**
             * Stores the full stack trace text as one message under the tag.
             */
            public Builder appendException(String tag, Exception err) {
                ByteArrayOutputStream temp = new ByteArrayOutputStream();
                try {
                    err.printStackTrace(new PrintStream(temp));
                } finally {
                    try {
                        temp.close();
                    } catch (IOException io) {
                        io.printStackTrace();
                    }
                }
                return appendMsg(tag, temp.toString());
            }

            public Builder appendMsg(String tag, String msg) {
                msg = "[" + tag + "]" + msg + "\n";
                messages.append(msg);
                Log.d("ConfigService", msg);
                return this;
            }

            public Builder setConfig(HostAddrConfig config) {
                this.config = config;
                return this;
            }

            public Builder setLicense(String license) {
                this.license = license;
                return this;
            }

            public Builder setSource(String source) {
                this.source = source;
                return this;
            }

            public Builder setVirtualModel(String source) {
                this.virtualModel = source;
                return this;
            }

            public void setLogoList(String logoList) {
                this.logoList = logoList;
            }


            public Result2 build() {
                Result2 result = new Result2();
                result.config = this.config;
                result.license = this.license;
                result.source = this.source;
                result.logoList = this.logoList;
                result.expirationTime = this.expirationTime;
                result.licenseHost = this.licenseHost;
                result.msg = this.messages.toString();
                result.useLocal = this.useLocal;
                return result;
            }

            public Builder setExpirationTime(long expirationTime) {
                this.expirationTime = expirationTime;
                return this;
            }

            public Builder setLiscenseHost(String licenseHost) {
                this.licenseHost = licenseHost;
                return this;
            }
        }
    }


}
