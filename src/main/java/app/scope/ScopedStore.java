/*
 * Gives each instance a private namespace inside one static map that all instances share, by
 * prefixing every key with the instance's random UUID so that equal keys from two stores never
 * collide. Entries are added once per key and read back raw or checked against a class. The
 * finalizer removes the instance's own entries. Every access to the shared map synchronizes on the
 * map itself.
 */
package app.scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class ScopedStore {
    public static final HashMap<String, Object> cache = new HashMap<>();
    public final String scopeId = UUID.randomUUID().toString();

    public ArrayList<String> keys = new ArrayList<>();

    public final String buildKey(String key) {
        // concat keys:
        return scopeId + key;
    }

    public boolean add(String key, Object value) {
        String hashkey = buildKey(key);
        synchronized (cache) {
            // An existing key is never overwritten; the first value stays and false is returned.
            if (cache.containsKey(hashkey))
                return false;
            cache.put(hashkey, value);
            keys.add(hashkey);
            return true;
        }
    }

    @Override
    public final void finalize() throws Throwable {
        synchronized (cache) {
            for (String key :
                    keys) {
                cache.remove(key);
            }
        }

        keys.clear();
        keys = null;
        super.finalize();
    }

    public <T> T get(String key, Class<T> classOfT) {
        String hashKey = buildKey(key);

        Object cached;
        synchronized (cache) {
            cached = cache.get(hashKey);
        }
        if (cached == null)
            return null;
        boolean check;
        try {
            check = classOfT.isInstance(cached);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // A stored value of another type yields null, the same as a missing key.
        if (!check)
            return null;
        // cast values:
        @SuppressWarnings("unchecked")
        T result = (T) cached;
        return result;
    }

    public Object get(String key) {
        String hashKey = buildKey(key);
        synchronized (cache) {
            return cache.get(hashKey);
        }
    }
}
