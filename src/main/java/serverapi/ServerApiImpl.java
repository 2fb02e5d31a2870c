/*
 * Serves server configuration (license, license host, address lists, logos, source data) from a
 * ServerConfigDataV2 kept in a volatile field. Blocking getters reject the main thread and call
 * ensureConfigLoaded, which polls ServerCacheManager every 50 ms until a non-empty config arrives
 * or the fetch throws. Async getters answer at once when the config is filled. Otherwise
 * enqueueCallback stores the callback by key under the lock and posts refreshTask to
 * HandlerHolder; that task loads the config and flushes every pending callback. getDefaultConfig
 * is separate: it builds a config from persisted values, or from an asset JSON file named after
 * the system license.
 */
package serverapi;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.ralvifen.cooui.cache.IMMKVPersistence;
import com.selsarix.server.v2.HostAddrLoaderManager;
import com.selsarix.server.v2.api.ServerApiInterface;
import com.selsarix.server.v2.api.ServerCallBack;
import com.selsarix.server.v2.data.ServerConfigDataV2;
import com.selsarix.server.v2.impl.ServerCacheManager;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import app.handler.HandlerHolder;
import app.player.log.Logger2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

public class ServerApiImpl implements ServerApiInterface {

    public final Context context;
    /**
     * Starts as an empty instance so isEmpty() can be called before any load. ensureConfigLoaded
     * replaces it with each fetched instance.
     */
    public volatile ServerConfigDataV2 config = new ServerConfigDataV2();
    /**
     * Maps a request key (a server name, or "all" from getAllConfigAsync) to the callbacks waiting
     * for config. It is only touched while holding lock, and refreshTask empties it.
     */
    public final HashMap<String, List<ServerCallBack>> pendingCallbacks = new HashMap<>();
    public final ReentrantLock lock = new ReentrantLock();
    /** Loads the config, then hands it to each pending callback once (under the lock) and clears them. */
    public final Runnable refreshTask = () -> {
        // Loads outside the lock, so enqueueCallback is not blocked during polling. Callbacks
        // queued while this waits are still delivered in this pass.
        ensureConfigLoaded();
        lock.lock();
        try {
            for (String key : pendingCallbacks.keySet()) {
                for (ServerCallBack callBack : pendingCallbacks.get(key)) {
                    // Callbacks queued under "all" receive config.getAddress("all") as the first
                    // argument, while the immediate path in getAllConfigAsync passes null.
                    callBack.onServerConfigLoaded(config.getAddress(key), config.address);
                }
            }
            // Clearing before the lock is released means a callback added concurrently is either
            // delivered above or left for the refreshTask run its enqueue posted.
            pendingCallbacks.clear();
        } finally {
            lock.unlock();
        }
    };

    public ServerApiImpl(Context context, HostAddrLoaderManager.HeaderLoader headerLoader) {
        Log.i("ServerVerificationApi", "ApiImpl: ");

        // Keeps an application context so an Activity is not retained. If getApplicationContext
        // returns null, the given context is used.
        if (context instanceof Application) {
            this.context = context;
        } else {
            Context appContext = context.getApplicationContext();
            this.context = appContext != null ? appContext : context;
        }

        // Initialises the shared cache manager that ensureConfigLoaded later fetches from. It gets
        // the caller's context as passed, not this.context.
        ServerCacheManager.INSTANCE.init(context, headerLoader);
    }

    @Override
    public ServerConfigDataV2 getDefaultConfig() {
        ServerConfigDataV2 defaultConfig = new ServerConfigDataV2();
        try {
            // Two sources. If the persisted store holds a license, the config is rebuilt from its
            // cached JSON; otherwise the system license names an asset file to read.
            IMMKVPersistence ccPersistence = IMMKVPersistence.get("server-verification");
            // The assignment stores the persisted license, or "" when absent, in the result before
            // it is tested.
            if (TextUtils.isEmpty(defaultConfig.license = ccPersistence.getString("value_license", ""))) {
                final String license = SkyGeneralProperties.getProperty("license");
                if (TextUtils.isEmpty(license)) {
                    // This exception, a missing asset and malformed JSON all reach the catch
                    // below, so the method returns null.
                    throw new Exception("system config license is empty");
                }

                String host = SkyGeneralProperties.getProperty("licenseHost");
                // Several hosts may be configured, separated by '|'; the first one is used
                if (!TextUtils.isEmpty(host)) {
                    // split takes a regex, so the pipe is escaped. For example, "a.com|b.com"
                    // gives {"a.com", "b.com"} and host becomes "a.com"; a value without '|' stays
                    // unchanged.
                    String[] arr = host.split("\\|");
                    if (arr.length > 0) {
                        host = arr[0];
                    }
                }
                Logger2.w("ServerVerificationApi", "local license host : " + host + " / license : " + license);

                // The asset is named after the license: license "abc" reads abc.json from assets.
                String jsonStr = readJsonFromAssetsOrThrow(license + ".json");
                defaultConfig.license = license;
                defaultConfig.licenseHost = host;
                // The file is a JSON object whose "address" entry is read as a string and parsed a
                // second time into a name-to-address-list map. OrderedField keeps the key order.
                Map<String, String> configMap = JSON.parseObject(jsonStr, new ConfigStringMapRef(), Feature.OrderedField);
                String addressJson = configMap.get("address");
                defaultConfig.address = JSON.parseObject(addressJson, new ConfigAddressMapRef(), Feature.OrderedField);
            } else {
                // This branch fills only license, licenseHost and address; logoList and sourceData
                // are not set here.
                defaultConfig.licenseHost = ccPersistence.getString("value_license_host", "");
                String cachedConfig = ccPersistence.getString("value_config", "");
                CachedStringMapRef cachedTypeRef = new CachedStringMapRef();
                Map<String, String> configMap = JSON.parseObject(cachedConfig, cachedTypeRef, Feature.OrderedField);
                String addressJson = configMap.get("address");
                CachedAddressMapRef cachedAddressRef = new CachedAddressMapRef();
                defaultConfig.address = JSON.parseObject(addressJson, cachedAddressRef, Feature.OrderedField);
            }
            return defaultConfig;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private String readJsonFromAssetsOrThrow(final String fileName) throws Exception {
        // Sizes the buffer with available(), fills it with a single read and decodes it as UTF-8.
        // Exceptions propagate to the catch in getDefaultConfig.
        InputStream inputStream = context.getResources().getAssets().open(fileName);
        final int size = inputStream.available();
        byte[] bytes = new byte[size];
        inputStream.read(bytes);
        inputStream.close();
        return new String(bytes, "UTF-8");
    }
    @Override
    public String getLiscenseHost() {
        // Blocking getters reject the main thread because ensureConfigLoaded keeps sleeping in 50
        // ms steps for as long as the config stays empty.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("getLiscenseHost method cannot be called in main thread");
        }
        ensureConfigLoaded();
        return config.licenseHost;
    }
    @Override
    public String getLiscense() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("getLiscense method cannot be called in main thread");
        }
        ensureConfigLoaded();
        // Falls back to the system "license" property when the config has no license, for example
        // after a fetch exception left it empty.
        return (config != null && !TextUtils.isEmpty(config.license)) ? config.license : SkyGeneralProperties.getProperty("license");
    }

    @Override
    public String getLiscenseWait() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("getLiscense method cannot be called in main thread");
        }
        ensureConfigLoaded();
        return (config != null && !TextUtils.isEmpty(config.license)) ? config.license : SkyGeneralProperties.getProperty("license");
    }

    @Override
    public String getLiscenseOrNull() {
        // Never waits. Before loading finishes this returns the system property.
        return (config != null && !TextUtils.isEmpty(config.license)) ? config.license : SkyGeneralProperties.getProperty("license");
    }

    @Override
    public List<String> getServerNameList(String name) {
        // An empty name returns null before the thread check, so that case is allowed on the main
        // thread.
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("getServerNameList method cannot be called in main thread,you can use getServerNameListAsync method instead.");
        }

        ensureConfigLoaded();
        return config.getAddress(name);
    }

    @Override
    public void getServerNameListAsync(String name, ServerCallBack serverCallBack) {

        // When the config is filled, the callback runs synchronously on the caller's thread.
        // Otherwise it runs later inside refreshTask.
        if (!config.isEmpty()) {
            serverCallBack.onServerConfigLoaded(config.getAddress(name),config.address);
        } else {
            enqueueCallback(name, serverCallBack);
        }

    }

    @Override
    @Nullable
    public List<ServerConfigDataV2.LicenseLogo> getLicenseLogoList() {
        // Returns a new empty list when no logos are loaded, and does not wait for loading.
        return (config != null && config.logoList != null) ? config.logoList : new ArrayList<>();
    }

    @Override
    @Nullable
    public List<ServerConfigDataV2.LicenseLogo> getLicenseLogoListWait() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("getLiscenseLogoListWait method cannot be called in main thread");
        }
        ensureConfigLoaded();
        return (config != null && config.logoList != null) ? config.logoList : new ArrayList<>();
    }

    @Override
    public Map<String, List<String>> getAllConfig() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("getAllConfig method cannot be called in main thread,you can use getAllConfigAsync method instead.");
        }
        ensureConfigLoaded();
        // Returns the address map of the current config object itself.
        return config.address;
    }

    @Override
    public void getAllConfigAsync(ServerCallBack callback) {
        if (!config.isEmpty()) {
            // The first argument is null because no single name was requested.
            callback.onServerConfigLoaded(null,config.address);
        } else {
            enqueueCallback("all", callback);
        }
    }

    @Override
    public Map<String, List<String>> getAllConfigOrNull() {
        return config == null ? null : config.address;
    }

    @Override
    public String getSourceWait() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("getLiscense method cannot be called in main thread");
        }
        ensureConfigLoaded();
        // Without source data this falls back to the license property, whereas getSourceOrNull
        // returns null.
        return (config != null && config.sourceData != null) ? config.sourceData.source : SkyGeneralProperties.getProperty("license");
    }

    @Override
    public String getSourceOrNull() {
        return (config != null && config.sourceData != null) ? config.sourceData.source : null;
    }

    @Override
    public String getTVSourceSignOrNull() {
        return (config != null && config.sourceData != null) ? config.sourceData.source_sign : null;
    }

    /**
     * Busy-waits by re-fetching from ServerCacheManager every 50 ms until isEmpty() is false. The
     * early return skips the loop when the config is already loaded.
     */
    public final void ensureConfigLoaded() {
        if (!config.isEmpty()) {
            return;
        }
        while (config.isEmpty()) {
            try {
                config = ServerCacheManager.INSTANCE.getConfigData();
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.w("ServerVerificationApi", "provider not exist, no need wait.");
                // A failing fetch ends the wait and leaves config unchanged, so callers may read
                // empty or null fields.
                break;
            }

            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt is swallowed and polling continues.
                e.printStackTrace();
            }
        }


    }

    public final void enqueueCallback(String key, ServerCallBack callback) {
        lock.lock();
        try {
            HashMap<String, List<ServerCallBack>> callbacks = pendingCallbacks;
            // The first callback for a key creates its list and later ones append, so duplicates
            // are kept and each one is invoked.
            if (callbacks.get(key) == null) {
                Vector<ServerCallBack> list = new Vector<>();
                list.add(callback);
                callbacks.put(key, list);
            } else {
                List<ServerCallBack> serverCallBacks = callbacks.get(key);
                serverCallBacks.add(callback);
            }
        } finally {
            lock.unlock();
        }

        HandlerHolder handlerHolder = HandlerHolder.INSTANCE;
        // Removing before posting leaves at most one pending refreshTask on the handler, so
        // several quick enqueues lead to a single load-and-flush.
        handlerHolder.removeCallbacks(refreshTask);
        handlerHolder.post(refreshTask);
    }
}
