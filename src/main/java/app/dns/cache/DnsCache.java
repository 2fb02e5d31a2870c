/*
 * Keeps DNS lookup results per hostname in a concurrent in-memory map. Whenever config flag t is
 * set, each put, remove and clear is also passed on to the lookupStore object. loadPersistedCache
 * fills the map from lookupStore.b(), so it should run before lookups depend on it. Every hostname
 * entry point rejects a null or empty name with IllegalArgumentException, and clearHosts splits a
 * comma list and hands each name to removeHost.
 */
package app.dns.cache;

import android.text.TextUtils;

import com.tencent.msdk.dns.core.LookupResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import dnsenv.DnsEnvironment;
import dnslog.DnsLog;
import dnsrecord.LookupRecord;

/**
 * DNS 缓存
 */
public final class DnsCache {

    public final ConcurrentHashMap<String, LookupResult> cache; // 全局DNS缓存Map
    public final com.tencent.msdk.dns.core.m.b.a_2 lookupStore;

    /**
     * The shared instance is built on the first getInstance() call, and lookupStore is created
     * from DnsEnvironment's context at that moment.
     */
    public static final class SingletonHolder {
        public static final DnsCache instance = new DnsCache();
    }

    public static DnsCache getInstance() {
        return SingletonHolder.instance;
    }

    public DnsCache() {
        cache = new ConcurrentHashMap<>();
        lookupStore = new com.tencent.msdk.dns.core.m.b.a_2(DnsEnvironment.getContext());
    }

    /**
     * Does nothing unless flag t is set. A later record for the same hostname overwrites an
     * earlier one in the map, and only records whose isAvailable() is true go into the array
     * handed back to lookupStore.
     */
    public void loadPersistedCache() {
        if (DnsEnvironment.getDnsConfig().t) {
            List<LookupRecord> records = lookupStore.b();
            ArrayList<String> availableHosts = new ArrayList<>();
            for (LookupRecord orig : records) {
                // Copy all items to cache without check
                cache.put(orig.hostname, orig.lookupResult);
                if (orig.isAvailable()) {
                    availableHosts.add(orig.hostname);
                }
            }
            // Pass the flagged hosts back to the persisted store
            lookupStore.a(availableHosts.toArray(new String[availableHosts.size()]));
        }
    }

    /**
     * Returns null when the hostname has no entry.
     */
    public LookupResult getCachedResult(String hostname) {
        if (TextUtils.isEmpty(hostname)) {
            throw new IllegalArgumentException("hostname" + " can not be empty");
        } else {
            return cache.get(hostname);
        }
    }

    public void putResult(String hostname, LookupResult lookupResult) {
        if (TextUtils.isEmpty(hostname)) {
            throw new IllegalArgumentException("hostname" + " can not be empty");
        }
        // Checked before anything is logged or stored, and the map would refuse a null value
        // anyway.
        if (lookupResult == null) {
            throw new IllegalArgumentException("lookupResult" + " can not be null");
        }

        DnsLog.log("Cache %s for %s", lookupResult, hostname);
        // Update in-memory cache
        cache.put(hostname, lookupResult);

        // Update persisted cache
        if (DnsEnvironment.getDnsConfig().t) {
            LookupRecord persisted = new LookupRecord(hostname, lookupResult);
            lookupStore.a(persisted);
        }
    }

    public void removeHost(String hostname) {
        if (TextUtils.isEmpty(hostname)) {
            throw new IllegalArgumentException("hostname" + " can not be empty");
        } else {
            // Update in-memory cache
            cache.remove(hostname);

            // Update persisted cache
            if (DnsEnvironment.getDnsConfig().t) {
                lookupStore.a(hostname);
            }
        }
    }

    /**
     * For example, "a.com,b.com" is removed name by name and "a.com" is removed directly. An empty
     * segment, as in "a.com,,b.com", reaches removeHost and throws.
     */
    public void clearHosts(String hostnames) {
        if (TextUtils.isEmpty(hostnames)) {
            // Clear entire cache if no hostname provided
            getInstance().clearAll();
        } else {
            String[] split = hostnames.split(",");
            if (split.length > 1) {
                // remove all hosts
                for (String split_host : split) {
                    getInstance().removeHost(split_host);
                }
            } else {
                // remove specified host
                getInstance().removeHost(hostnames);
            }
        }
    }

    public void clearAll() {
        // Clear in-memory cache
        cache.clear();

        // Clear persisted cache
        if (DnsEnvironment.getDnsConfig().t) {
            lookupStore.a();
        }
    }
}
